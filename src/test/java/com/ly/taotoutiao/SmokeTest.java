package com.ly.taotoutiao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class SmokeTest {
    @Test
    public void resources() {
        assertEquals("Tao News", RuntimeEnvironment.getApplication().getString(R.string.app_name));
        RuntimeEnvironment.getApplication().getResources().getLayout(android.support.v7.appcompat.R.layout.abc_action_bar_title_item);
    }
}
