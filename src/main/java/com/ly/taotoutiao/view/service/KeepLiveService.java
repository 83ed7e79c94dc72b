/*
 * onStartCommand ignores its intent and returns START_STICKY. onBind returns null, so clients
 * cannot bind to this service.
 */
package com.ly.taotoutiao.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 常驻服务：本身不做任何工作，只返回START_STICKY，进程被回收后由系统重新拉起，使进程留在后台
 */
public class KeepLiveService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
