/*
 * Logs every broadcast it receives. On screen on, screen off and user present, it also asks the
 * system to start KeepLiveService and swallows any exception from startService. Other actions are
 * only logged.
 */
package com.ly.taotoutiao.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.view.service.KeepLiveService;

/**
 * 亮屏、锁屏、解锁时确认常驻服务仍在运行
 */
public class ScreenLockReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtils2.d(ScreenLockReceiver.class.getName(), "screen state: " + action);
        // Only these three actions start the service; the log line above runs for every action.
        if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)
                || Intent.ACTION_USER_PRESENT.equals(action)) {
            try {
                context.startService(new Intent(context, KeepLiveService.class));
            } catch (Exception e) {
                // 后台不允许启动服务时忽略
            }
        }
    }
}
