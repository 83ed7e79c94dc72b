/*
 * Starts KeepLiveService only when it receives the com.action.process action with a true flag
 * extra. Other actions, and a missing or false flag, do nothing, and any exception from
 * startService is swallowed.
 */
package com.ly.taotoutiao.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ly.taotoutiao.view.service.KeepLiveService;

/**
 * 接收 com.action.process（TaoApplication.sendProcessBroadcast），flag为true时拉起常驻服务
 */
public class ProcessReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores any other action that reaches this receiver.
        if (!"com.action.process".equals(intent.getAction())) return;
        if (intent.getBooleanExtra("flag", false)) {
            try {
                context.startService(new Intent(context, KeepLiveService.class));
            } catch (Exception e) {
                // 后台不允许启动服务时忽略
            }
        }
    }
}
