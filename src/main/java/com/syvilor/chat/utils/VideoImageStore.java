/*
 * Stores bitmaps as JPEG files in a VideoImage folder inside the app's external cache directory,
 * and loads, checks, measures and deletes them by file name. The cache path is a static field set
 * by every constructor, so all instances share whichever path was set last. Clearing the app's
 * cache removes these files too.
 */
package com.syvilor.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <h3>视频图片存储工具类</h3>
 */

public class VideoImageStore {
    private static final String TAG = "FileManager";

    /**
     * Static, but assigned in the constructor, so the most recently created instance decides the
     * path.
     */
    private static String cacheDir;                             //缓存文件目录
    private static final String VIDEO_IMAGE_DIR = "/VideoImage";  //缓存中的图片目录

    /**
     * 构造函数, 初始化缓存目录
     * @param context
     */
    public VideoImageStore(Context context) {
        //获取外部缓存目录, 清除缓存时, cacheDir 下的文件也是会被清除的..
        cacheDir = context.getExternalCacheDir().getPath();
    }


    /**
     * 获取目录
     * @return
     */
    private String getVideoImageDir() {
        return cacheDir + VIDEO_IMAGE_DIR;
    }


    /**
     * 保存Bitmap到缓存目录
     * @param filename
     * @param bitmap
     * @throws IOException
     */
    public void saveBitmap(String filename, Bitmap bitmap) throws IOException {
        //如果Bitmap不为空
        if (bitmap != null) {
            // A null bitmap is skipped without error. The folder is created one level deep on the
            // first save, and an existing file is overwritten.
            String path = getVideoImageDir();
            File dir = new File(path);
            if (!dir.exists())
                dir.mkdir();
            //获取保存的文件目录, 文件名
            File file = new File(path + File.separator + filename);
            //创建文件
            file.createNewFile();
            //根据图片的文件路径创建输出流
            FileOutputStream fos = new FileOutputStream(file);
            //保存为jpg, 压缩质量为100%, 压缩后图片数据放到fos中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            //flush
            fos.flush();
            //关闭流
            fos.close();
        }
    }


    /**
     * 得到Bitmap
     * @param filename
     * @return
     */
    public Bitmap loadBitmap(String filename) {
        String path = getVideoImageDir();
        // A cache path "/x/cache" and the name "a.jpg" give "/x/cache/VideoImage/a.jpg".
        String filePath = path + File.separator + filename;
        // decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(filePath);
    }


    /**
     * 文件是否已存在
     * @param filename
     * @return
     */
    public boolean exists(String filename) {
        String path = getVideoImageDir();
        String filePath = path + File.separator + filename;
        File file = new File(filePath);
        return file.exists();
    }


    /**
     * 获得文件大小
     * @param filename
     * @return
     */
    public long fileSize(String filename) {
        String path = getVideoImageDir();
        String filePath = path + File.separator + filename;
        File file = new File(filePath);
        // Returns 0 for a missing file as well as an empty one.
        return file.length();
    }


    /**
     * 清除所有存储文件, 包括目录
     */
    public void clearAll() {
        String path = getVideoImageDir();
        File dir = new File(path);
        if (dir.exists()) {
            if (dir.isDirectory()) {
                // Deletes only direct children. A non-empty subfolder survives, and then the final
                // folder delete also fails.
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
            dir.delete();
        }
    }
}
