/*
 * Runs the SDK's search page under Robolectric against StandInServer on port 18080 and checks that
 * a title containing an ampersand reaches the host as one query. The test types the title, fires
 * the search action, waits until the results view has text, then compares the first result line.
 */
package com.dalvavex.video.search;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ly.taotoutiao.stub.StandInServer;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.StandInLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's search page: a typed title is searched on the SDK host and the titles found are listed. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aTitleWithAnAmpersandIsSearchedWhole() throws Exception {
        TaoApplication app = (TaoApplication) RuntimeEnvironment.getApplication();
        StandInServer.start(18080);
        app.initSdks();
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The views are found by position, not by id: the content root's first child must hold the
        // input at index 0 and the results at index 1.
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        EditText input = (EditText) root.getChildAt(0);
        final TextView results = (TextView) root.getChildAt(1);

        input.setText("猫和老鼠 & 朋友");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results arrive asynchronously, so the test polls through StandInLogin.until before
        // reading them.
        StandInLogin.until(() -> results.getText().length() > 0);

        // The whole title, ampersand included, must head the first line, so a query cut at the
        // ampersand fails this check.
        assertEquals("猫和老鼠 & 朋友 第1条", results.getText().toString().split("\n")[0]);
    }
}
