/*
 * Wraps the platform DownloadManager for one download at a time. startDownload enqueues a URL to a
 * file in the app directory and keeps the returned ID, and the query and cancel methods act on
 * that stored ID. A later startDownload replaces the ID, so the earlier download can no longer be
 * reached through this object. Progress and completion are only printed to standard output.
 */
package com.syvilor.chat.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

public class DownloadHelper {
    private Context context;
    /**
     * Zero until startDownload runs, so a query or cancel before then uses ID 0.
     */
    private long downloadId;              //下载ID

    public DownloadHelper(Context context) {
        this.context = context;
    }


    /**
     * 启动下载
     * @param Url
     * @param filename 文件名(带后缀)
     * @param visibility  下载是否展示到通知栏
     */
    public void startDownload(String Url, String filename, int visibility) {
        //创建请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(Url));
        //设置是否下载展示到通知栏 visibility = DownloadManager.Request.VISIBILITY_VISIBLE
        request.setNotificationVisibility(visibility);
        //设置标题
        request.setTitle("通知标题XXX");
        //设置描述
        request.setDescription("Lumora更新啦~~");
        //设置存储路径, 保存到App对应的文件目录
        request.setDestinationUri(Uri.fromFile(new File(StorageUtils.getAppDir(), filename)));
        //获取DownloadManager
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //将请求加入请求队列, 会自动开启异步下载
        downloadId = downloadManager.enqueue(request);
    }


    /**
     * 查询下载进度
     */
    public void queryDownloadProgress() {
        // The service is looked up on every call rather than cached, so the helper holds only the
        // context and the ID.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //必须创建一个过滤器, 精确查找当前正在下载的ID
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);

        // The ID filter limits the result to at most one row. An empty cursor means the ID is not
        // known to the manager, and the method then only closes it.
        Cursor cursor = downloadManager.query(query);
        if (!cursor.moveToFirst()) {
            cursor.close();
        } else {
            //取出ID
            long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
            //获取下载文件状态:STATUS_PENDING STATUS_RUNNING STATUS_PAUSED STATUS_SUCCESSFUL STATUS_FAILED
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            //获取本地文件路径
            String localFilename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            //获取已下载字节数
            long soFarBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            //总字节数
            long totalBytes = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // Every needed column is copied into locals first, so the cursor can be closed before
            // the values are used.
            cursor.close();
            // Printed as bytes so far over total, e.g. 512000/1048576. The total reads -1 while
            // the size is still unknown.
            System.out.println("下载进度: " + soFarBytes + '/' + totalBytes);
            //判断下载状态
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                //执行成功操作, 打开文件localFilename
                System.out.println("下载成功, 打开文件, 文件路径: " + localFilename);
            }
        }
    }


    /**
     * 取消下载
     */
    public void cancelDownload() {
        // DownloadManager.remove cancels the download and also deletes any file it has already
        // written.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        //移除ID下载
        downloadManager.remove(downloadId);
    }
}
