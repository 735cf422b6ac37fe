/*
 * Resolves a fixed app folder on external storage and writes bitmaps into it as JPEG files named
 * after the current time in milliseconds. saveBitmap returns the written path, or "" on failure.
 */
package com.syvilor.chat.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <h3>FileUtil</h3>
 * <p/>
 * 用于存储图片的工具类
 */
public class StorageUtils {


    private static final String TAG = "FileUtil";

    /**
     * Resolved once, when the class loads.
     */
    private static final File externalStorageDir = Environment.getExternalStorageDirectory();//获取内存卡目录

    private static final String APP_DIR_NAME = "Syvilor_chat";

    /**
     * Empty until the first getAppDir call, which builds and caches the path. Later calls return
     * the cached value without checking again that the folder exists.
     */
    private static String appDirPath = "";//所在App对应的文件目录

    /**
     * 获取所在App对应的文件目录
     *
     * @return
     */
    public static String getAppDir() {
        if (appDirPath.equals("")) {
            appDirPath = externalStorageDir.getAbsolutePath() + "/" + APP_DIR_NAME;//所在App对应的文件目录
            File f = new File(appDirPath);
            if (!f.exists()) {
                // mkdir creates only the last folder level, and its result is ignored.
                f.mkdir();
            }
        }
        return appDirPath;
    }

    /**
     * 保存bitmap到指定文件
     * @param bm 要保存的bitmap
     * @return 返回保存bitmap所在的文件地址 若出现异常则返回空字符串
     */
    public static String saveBitmap(Bitmap bm) {
        String jpegName = "";//要保存bitmap的文件路径，若保存失败，则为空
        // Gives a name like "<app dir>/<millis>.jpg". Two saves in the same millisecond get the
        // same name, and the second overwrites the first.
        jpegName = getAppDir() + "/" + System.currentTimeMillis() + ".jpg";//拼接JPEG文件名
        //图片是jpg图片，后缀.jpg
        Logger.println(TAG, "saveBitmap:jpegName = " + jpegName);
        // 创建图片文件
        try (FileOutputStream fos = new FileOutputStream(jpegName)) {
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            // 100 is the highest JPEG quality. The explicit flush pushes the buffered bytes into
            // fos before try-with-resources closes it.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);//采用压缩转档方法
            bos.flush();//刷新此缓冲区的输出流
            bos.close();//关闭此输出流并释放与此流有关的所有系统资源
            Logger.println(TAG, "saveBitmap完成");
        } catch (IOException e) {
            Logger.println(TAG, "saveBitmap:失败");
            e.printStackTrace();
            // Reset so that callers can detect failure by testing for an empty string.
            jpegName = "";//如果保存过程中发生了异常则保存的文件为空
        }
        return jpegName;
    }



}
