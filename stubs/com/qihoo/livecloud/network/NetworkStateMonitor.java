// Stand-in for the 360 LiveCloud SDK (com.qihoo.livecloud, not served by Maven Central; its
// player and P2P parts are bionic native code).
// Tells the registered listeners of connectivity changes.
package com.qihoo.livecloud.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qihoo.livecloud.tools.NetUtil;

import java.util.HashMap;
import java.util.Map;

public class NetworkStateMonitor {
    private static final NetworkStateMonitor INSTANCE = new NetworkStateMonitor();
    private final Map<NetworkChangeListener, BroadcastReceiver> receivers = new HashMap<>();

    public interface NetworkChangeListener {
        void onNetworkChange(NetworkInfo info, String type);
    }

    public static NetworkStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void registerNetworkChangeListener(Context context, final NetworkChangeListener listener) {
        if (listener == null || receivers.containsKey(listener)) return;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                if (info != null) listener.onNetworkChange(info, NetUtil.getNetworkTypeName(ctx));
            }
        };
        receivers.put(listener, receiver);
        context.getApplicationContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void unRegisterNetworkChangeListener(Context context, NetworkChangeListener listener) {
        BroadcastReceiver receiver = receivers.remove(listener);
        if (receiver != null) context.getApplicationContext().unregisterReceiver(receiver);
    }
}
