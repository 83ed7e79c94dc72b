/*
 * Downloads a new app package with FileDownloader. createTask builds a task for a URL and target
 * path and attaches the shared completion listener; the caller then starts it. On completion the
 * listener broadcasts ACTION_DOWNLOAD_COMPLATE with the file path, which DownloadComplateReceiver
 * reads to install the package. When set as FileDownloader's global monitor, the same singleton
 * logs request starts, task begins and task ends.
 */
package com.ly.taotoutiao.download;

import android.content.Intent;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.ly.taotoutiao.utils.LogUtils2;

/**
 * 新版本安装包下载：通过FileDownloader下载到指定路径，完成后发出
 * com.ly.taotoutiao.NEWVERSION_DOWNLOAD_COMPLATE 广播，由DownloadComplateReceiver安装。
 * 同时作为FileDownloader的全局监视器，记录每个任务的开始与结束。
 */
public class DownloadHelper implements FileDownloadMonitor.IMonitor {
    /**
     * The action and the extra name form the contract with DownloadComplateReceiver, which reads
     * the path under EXTRA_PATH.
     */
    public static final String ACTION_DOWNLOAD_COMPLATE = "com.ly.taotoutiao.NEWVERSION_DOWNLOAD_COMPLATE";
    public static final String EXTRA_PATH = "PATH";
    private static final String TAG = "DownloadHelper";

    private static DownloadHelper instance;

    /**
     * Creates one shared instance on first use. The method is synchronized, so concurrent first
     * calls get the same object.
     */
    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    /**
     * 创建下载任务，调用方再start()
     */
    public BaseDownloadTask createTask(String url, String path) {
        // The returned task is not started yet. Every task shares this one listener, so completion
        // handling is the same whichever caller created the task.
        return FileDownloader.getImpl().create(url)
                .setPath(path)
                .setListener(completeListener);
    }

    private final FileDownloadListener completeListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            Intent intent = new Intent(ACTION_DOWNLOAD_COMPLATE);
            // The target file path is the one the receiver checks for existence before it verifies
            // the package.
            intent.putExtra(EXTRA_PATH, task.getTargetFilePath());
            // Sends through FileDownloader's application context, so broadcasting does not depend
            // on any caller's Context.
            FileDownloadHelper.getAppContext().sendBroadcast(intent);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // A failed download is only logged. No broadcast is sent, so nothing gets installed.
            LogUtils2.e(TAG, "download failed: " + task.getUrl(), e);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };

    @Override
    public void onRequestStart(int count, boolean serial, FileDownloadListener lis) {
        LogUtils2.d(TAG, "request start: " + count + " tasks, serial " + serial);
    }

    @Override
    public void onRequestStart(BaseDownloadTask task) {
        LogUtils2.d(TAG, "request start: " + task.getUrl());
    }

    @Override
    public void onTaskBegin(BaseDownloadTask task) {
        LogUtils2.d(TAG, "task begin: " + task.getUrl());
    }

    @Override
    public void onTaskStarted(BaseDownloadTask task) {
        LogUtils2.d(TAG, "task started: " + task.getUrl());
    }

    @Override
    public void onTaskOver(BaseDownloadTask task) {
        LogUtils2.d(TAG, "task over: " + task.getUrl() + " status " + task.getStatus());
    }
}
