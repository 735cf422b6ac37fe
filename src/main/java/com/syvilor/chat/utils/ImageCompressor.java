package com.syvilor.chat.utils;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a bitmap to fit a box and saves it as JPEG.
 */
public class ImageCompressor {
    private static final ImageCompressor instance = new ImageCompressor();
    private static final int JPEG_QUALITY = 80;

    public static ImageCompressor getInstance() {
        return instance;
    }

    /**
     * Scales the bitmap down, keeping its proportions, until it fits maxWidth × maxHeight (a
     * smaller one keeps its size), and writes it to path.
     *
     * @throws FileNotFoundException when path can't be written
     */
    public void compressAndSave(Bitmap bitmap, String path, float maxWidth, float maxHeight)
            throws FileNotFoundException {
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        FileOutputStream out = new FileOutputStream(path);
        try {
            scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
