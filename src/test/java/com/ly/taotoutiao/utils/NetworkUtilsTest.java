/*
 * Checks that NetworkUtils.getNetworkTypeName names a mobile connection by its generation.
 * Robolectric shadows set the active NetworkInfo and the roaming flag for each case. The mobile
 * helper builds the connection, and the test swaps it in before each call, so each assertion reads
 * the connection installed just before it.
 */
package com.ly.taotoutiao.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkUtilsTest {

    /** The network type sent with the activity page: HSPA is 3G, and LTE stays 4G while roaming. */
    @Test
    public void mobileNetworksAreNamedByTheirGeneration() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(mobile(TelephonyManager.NETWORK_TYPE_HSPA));
        assertEquals("3G", NetworkUtils.getNetworkTypeName(app));

        // Roaming is switched on before the LTE connection is installed, so the second assertion
        // shows that roaming leaves the "4G" name unchanged.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setIsNetworkRoaming(true);
        shadowOf(connectivity).setActiveNetworkInfo(mobile(TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals("4G", NetworkUtils.getNetworkTypeName(app));
    }

    /**
     * Builds a connected, available mobile NetworkInfo whose subtype is a TelephonyManager
     * NETWORK_TYPE constant; the subtype is the only value that varies between calls.
     */
    private static NetworkInfo mobile(int subtype) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, subtype, true, NetworkInfo.State.CONNECTED);
    }
}
