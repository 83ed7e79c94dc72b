/*
 * Callbacks a caller implements to follow one download task: pending, progress with bytes so far,
 * total bytes and speed, pause, completion and error.
 */
package com.ly.taotoutiao.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 下载任务的进度回调，由DownloadFileUtils.startDownload转交。
 */
public interface DownloadListener {
    void onPending(BaseDownloadTask task);

    void onComplete(BaseDownloadTask task);

    /** speed: KB/s */
    void onProgress(BaseDownloadTask task, long soFarBytes, long totalBytes, long speed);

    void onPaused(BaseDownloadTask task, long soFarBytes, long totalBytes);

    void onError2(BaseDownloadTask task, Throwable throwable);
}
