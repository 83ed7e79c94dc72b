/*
 * Handles the download-complete broadcast that carries the file path in EXTRA_PATH. It drops the
 * event when the path is empty or the file is gone, checks the package with ApkVerifier, and opens
 * the system installer only when the result is 0.
 */
package com.ly.taotoutiao.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ly.taotoutiao.utils.ApkVerifier;
import com.ly.taotoutiao.utils.ToastUtils;

import java.io.File;

/**
 * 新版本下载完成：校验安装包后打开系统安装界面
 */
public class DownloadComplateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String path = intent.getStringExtra(DownloadHelper.EXTRA_PATH);
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (!file.exists()) return;
        // 与升级弹窗相同：只有校验通过（0）才安装
        switch (ApkVerifier.verify(context, path)) {
            case 0:
                break;
            // Results 3 and 4 tell the user why with a toast. Any other non-zero result returns
            // without a message.
            case 3:
                ToastUtils.show(context, "升级包安全校验失败 请重新升级");
                return;
            case 4:
                ToastUtils.show(context, "升级包为盗版应用 请重新升级");
                return;
            default:
                return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // A receiver's context is not an Activity, so the installer has to start in a new task.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.ly.taotoutiao.fileProvider", file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(install);
    }
}
