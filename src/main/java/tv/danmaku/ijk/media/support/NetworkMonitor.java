/*
 * Turns connectivity broadcasts into listener calls. register hooks a receiver on the application
 * context, and each broadcast re-reads the active network; notifyState then picks one of the three
 * callbacks. The mobile-play flag is static, so one confirmation covers every monitor in the
 * process.
 */
package tv.danmaku.ijk.media.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalvavex.utils.AppContext;

/**
 * Watches the connection for a player: tells its listener when the network becomes wifi, mobile
 * or none. Whether the user agreed to play over mobile data is kept for the whole process.
 */
public class NetworkMonitor {

    public interface NetworkListener {
        void onWifi();

        void onMobile();

        void onDisconnect();
    }

    private static boolean mobilePlayConfirmed;

    private NetworkListener listener;
    /**
     * This flag guards both directions, so a second register or unregister does nothing.
     * Unregistering a receiver that isn't registered would throw.
     */
    private boolean registered;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent and its extras are ignored; the state is read afresh from
            // ConnectivityManager.
            notifyState();
        }
    };

    public static boolean isMobilePlayConfirmed() {
        return mobilePlayConfirmed;
    }

    public static void setMobilePlayConfirmed(boolean confirmed) {
        mobilePlayConfirmed = confirmed;
    }

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    public void register() {
        if (registered) return;
        registered = true;
        AppContext.getContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void unregister() {
        if (!registered) return;
        registered = false;
        AppContext.getContext().unregisterReceiver(receiver);
    }

    /** Connected through mobile data. */
    public boolean isMobile() {
        NetworkInfo info = activeNetwork();
        // Any connected type other than wifi counts, so ethernet would also read as mobile.
        return info != null && info.isConnected() && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private void notifyState() {
        // With no listener set, broadcasts are dropped and no state is kept for later.
        if (listener == null) return;
        NetworkInfo info = activeNetwork();
        // Both no active network and a network still connecting report a disconnect.
        if (info == null || !info.isConnected()) {
            listener.onDisconnect();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            listener.onWifi();
        } else {
            listener.onMobile();
        }
    }
}
