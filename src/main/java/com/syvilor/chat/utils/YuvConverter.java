/*
 * Converts between camera preview frames in NV21 and bitmaps. Decoding goes through an in-memory
 * JPEG. Encoding reads the bitmap's ARGB pixels and turns them into a Y plane followed by
 * interleaved chroma.
 */
package com.syvilor.chat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * Camera preview frames (NV21) to bitmaps, and bitmaps back to NV21.
 */
public class YuvConverter {
    /** Returns null when the frame can't be decoded. */
    public static Bitmap toBitmap(byte[] nv21, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // BitmapFactory can't read NV21 directly, so the frame is first compressed to JPEG at
        // quality 100.
        new YuvImage(nv21, ImageFormat.NV21, width, height, null)
                .compressToJpeg(new Rect(0, 0, width, height), 100, out);
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /**
     * The bitmap is recycled here, so the caller can't use it afterwards.
     */
    public static byte[] bitmapToYuv(int width, int height, Bitmap bitmap) {
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);

        // A full Y plane plus one V,U pair per 2x2 block: 640×480 gives 307200 + 153600 bytes.
        byte[] yuv = new byte[width * height * 3 / 2];
        encodeYuv(yuv, argb, width, height);
        bitmap.recycle();

        return yuv;
    }

    private static void encodeYuv(byte[] output, int[] input, int width, int height) {
        // Y 平面索引
        int yIndex = 0;
        // UV 平面索引
        int uvIndex = width * height;

        // 每个像素的 RGB 值和 Y、U、V 分量
        int R, G, B, Y, U, V;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                // 获取像素的 RGB 值
                R = (input[j * width + i] & 0xFF0000) >> 16;
                G = (input[j * width + i] & 0xFF00) >> 8;
                B = input[j * width + i] & 0xFF;

                // 计算 Y、U、V 分量
                Y = (((66 * R + 129 * G + 25 * B + 128) >> 8) + 16);
                Y = Math.max(0, Math.min(Y, 255));
                U = (((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128);
                U = Math.max(0, Math.min(U, 255));
                V = (((112 * R - 94 * G - 18 * B + 128) >> 8) + 128);
                V = Math.max(0, Math.min(V, 255));

                // 填充 Y 平面
                output[yIndex++] = (byte)Y;

                // 对于每 2x2 子块，只存储一个 UV 分量。
                if (j % 2 == 0 && i % 2 == 0) {
                    output[uvIndex++] = (byte)V;
                    output[uvIndex++] = (byte)U;
                }
            }
        }
    }
}
