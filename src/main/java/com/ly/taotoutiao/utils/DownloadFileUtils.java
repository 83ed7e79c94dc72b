/*
 * Maps each download URL to a fixed apk path and runs a FileDownloader task that writes to that
 * path, passing the library's callbacks on to a DownloadListener. getDownloadFile prefers the
 * app-specific external Downloads folder and falls back to a "download" folder under internal
 * storage, so the same URL always resolves to the same file. startDownload takes its target path
 * from getDownloadFile and forwards the pending, progress, paused, completed and error callbacks
 * to the listener.
 */
package com.ly.taotoutiao.utils;

import android.content.Context;
import android.os.Environment;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ly.taotoutiao.download.DownloadListener;

import java.io.File;

/**
 * 试玩任务安装包下载：每个下载地址对应一个固定的apk文件（地址的MD5为文件名），
 * 已下载过的文件可直接安装。
 */
public class DownloadFileUtils {

    public static File getDownloadFile(Context context, String url) {
        // getExternalFilesDir returns null when external storage is not available, so the fallback
        // keeps the returned path non-null.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        // The MD5 hex of the URL is always 32 characters, so every file name is 32 characters plus
        // ".apk".
        return new File(dir, Md5Utils.md5(url) + ".apk");
    }

    public static void startDownload(Context context, String url, final DownloadListener listener) {
        // The large-file listener reports byte counts as long, so sizes above the int range are
        // reported correctly.
        FileDownloader.getImpl().create(url)
                .setPath(getDownloadFile(context, url).getPath())
                .setListener(new FileDownloadLargeFileListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        listener.onPending(task);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        listener.onProgress(task, soFarBytes, totalBytes, task.getSpeed());
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        listener.onPaused(task, soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        listener.onComplete(task);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        listener.onError2(task, e);
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                })
                .start();
    }
}
