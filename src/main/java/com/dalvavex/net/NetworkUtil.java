package com.dalvavex.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvavex.utils.AppContext;

/** The network state as the video SDK sees it, through the SDK's context. */
public class NetworkUtil {
    private static NetworkInfo lastInfo;

    private static NetworkInfo info(boolean refresh) {
        if (refresh || lastInfo == null) {
            ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            lastInfo = cm == null ? null : cm.getActiveNetworkInfo();
        }
        return lastInfo;
    }

    /** Connected; refresh asks the system again instead of using the last state read. */
    public static boolean isConnected(boolean refresh) {
        NetworkInfo info = info(refresh);
        return info != null && info.isConnected();
    }

    public static boolean isAvailable() {
        NetworkInfo info = info(true);
        return info != null && info.isAvailable();
    }

    public static boolean isWifi(boolean refresh) {
        NetworkInfo info = info(refresh);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
