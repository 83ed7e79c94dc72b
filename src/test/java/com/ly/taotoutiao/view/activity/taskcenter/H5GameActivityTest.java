/*
 * Robolectric test of the H5 game screen's offline path. It clears both the wifi and mobile
 * network info, so the activity starts with no connection, and checks that the no-network status
 * is shown. It then sets a connected wifi network, runs the WebView's page-load callbacks and
 * clicks the visible retry view. After the main looper is idled, the status view must show content
 * and the WebView must be visible.
 */
package com.ly.taotoutiao.view.activity.taskcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.view.TaoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class H5GameActivityTest {

    /** Opened offline, the game waits behind the no-network view; a retry once online shows it. */
    @Test
    public void retryOnlineShowsTheGame() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are cleared; if either were left set, the activity would still see a
        // connection.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        H5GameActivity activity = Robolectric.buildActivity(H5GameActivity.class,
                new Intent().putExtra(H5GameActivity.URL_EXTRA, "about:blank")).setup().get();
        assertEquals(MultipleStatusView.STATUS_NO_NETWORK, activity.multipleStatusView.getViewStatus());

        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The shadow WebView does not load pages, so the client callbacks for a successful load
        // are run by hand before the retry.
        shadowOf(activity.mWebView).performSuccessfulPageLoadClientCallbacks();
        // The retry target is whichever child of the status view is visible, found by scanning, so
        // the test does not depend on a view id.
        for (int i = 0; i < activity.multipleStatusView.getChildCount(); i++) {
            View child = activity.multipleStatusView.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MultipleStatusView.STATUS_CONTENT, activity.multipleStatusView.getViewStatus());
        assertEquals(View.VISIBLE, activity.mWebView.getVisibility());
    }
}
