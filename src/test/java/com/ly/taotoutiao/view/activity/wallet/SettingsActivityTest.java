/*
 * Robolectric test that the settings screen shows its title text, found by a recursive search of
 * the window's view tree.
 */
package com.ly.taotoutiao.view.activity.wallet;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ly.taotoutiao.view.TaoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TaoApplication.class)
public class SettingsActivityTest {

    @Test
    public void settingsShowsItsTitle() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertTrue(shows(activity.getWindow().getDecorView(), "设置"));
    }

    /**
     * Depth-first search. A view that is not shown, which includes one with a hidden ancestor, is
     * skipped together with its children. Text must match exactly through contentEquals, and the
     * first match ends the search.
     */
    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
