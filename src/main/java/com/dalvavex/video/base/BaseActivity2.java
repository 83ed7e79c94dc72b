package com.dalvavex.video.base;

import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dalvavex.stats.Analytics;

/** Base of the SDK's screens: window setup and a page-view record on resume. */
public abstract class BaseActivity2 extends AppCompatActivity {

    /** Fullscreen hides the status bar; otherwise it stays. */
    protected void configureWindow(boolean fullscreen) {
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    protected boolean isMainPage() {
        return false;
    }

    protected abstract String getPageName();

    @Override
    protected void onResume() {
        super.onResume();
        String page = getPageName();
        if (page != null) {
            Analytics.onEvent(this, "page_show", page);
        }
    }
}
