/*
 * Turns the system's package-added broadcast into onAppInstalled calls. The first register call
 * creates one receiver and registers it on the application context. Each call adds its listener as
 * a weak reference. dispatch passes the installed package name to every listener that is still
 * reachable and drops the cleared ones.
 */
package com.ly.taotoutiao.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ly.taotoutiao.view.TaoApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用安装事件：第一次注册时监听系统的安装广播，把装好的包名转给每个已注册且仍存活的监听者。
 */
public class DownloadEventHub {

    /**
     * Weak references let a registered object be garbage-collected without an unregister step. The
     * list is guarded by the class lock.
     */
    private static final List<WeakReference<DownloadEventListener>> listeners = new ArrayList<>();
    private static BroadcastReceiver receiver;

    public static synchronized void register(DownloadEventListener listener) {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The package name is the scheme-specific part of the package: data URI, e.g.
                    // package:com.example.app gives com.example.app.
                    if (intent.getData() != null) {
                        dispatch(intent.getData().getSchemeSpecificPart());
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            TaoApplication.getInstance().registerReceiver(receiver, filter);
        }
        // There is no duplicate check, so a listener registered twice is called twice for each
        // install.
        listeners.add(new WeakReference<>(listener));
    }

    private static void dispatch(String pkg) {
        // Live listeners are copied under the lock and called after it is released. A listener
        // that registers another during the callback therefore does not change the list while it
        // is being iterated.
        List<DownloadEventListener> alive = new ArrayList<>();
        synchronized (DownloadEventHub.class) {
            Iterator<WeakReference<DownloadEventListener>> it = listeners.iterator();
            while (it.hasNext()) {
                DownloadEventListener listener = it.next().get();
                if (listener == null) {
                    it.remove();
                } else {
                    alive.add(listener);
                }
            }
        }
        for (DownloadEventListener listener : alive) {
            listener.onAppInstalled(pkg);
        }
    }

    public interface DownloadEventListener {
        void onAppInstalled(String pkg);
    }
}
