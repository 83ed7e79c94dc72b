/*
 * Drives one splash request through AdViewSplashManager on a Robolectric activity. A listener
 * writes each callback into a list, and the test checks that the only event heard is one failure
 * carrying the request's key.
 */
package com.calroza.juhe_sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calroza.juhe_sdk.interfaces.AdViewSplashListener;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdViewSplashManagerTest {

    /** As WelComeActivity asks for its splash: each platform in turn says "no ad", then the app hears one failure. */
    @Test
    public void failsOnceWhenNoPlatformHasAnAd() {
        // setup() takes the activity through create, start and resume, so it is in use when the ad
        // is requested.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        AdViewSplashManager.getInstance(activity).requestAd(activity, "splash", new RelativeLayout(activity), new AdViewSplashListener() {
            public void onAdClick(String key) { events.add("click"); }
            public void onAdDisplay(String key) { events.add("display"); }
            public void onAdClose(String key) { events.add("close"); }
            public void onAdRecieved(String key) { events.add("received"); }
            public void onAdFailed(String key) { events.add("failed " + key); }
            public void onAdSplashNotifyCallback(String key, ViewGroup view, int width, int height) { }
        });
        // Runs everything posted to the main looper, so all attempts and the final callback finish
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The registry must list two keys under "_spread", yet the failure below must come out
        // once, not once per key.
        assertEquals(2, AdViewAdRegistry.getInstance().getKeys("_spread").size());
        List<String> expected = new ArrayList<>();
        expected.add("failed splash");
        // The list must match exactly: no display, receive, close or click event appears, and the
        // key is the one requested.
        assertEquals(expected, events);
    }
}
