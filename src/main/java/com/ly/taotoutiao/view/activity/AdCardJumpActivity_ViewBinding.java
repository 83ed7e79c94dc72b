package com.ly.taotoutiao.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.d;

import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.JumpCardWebview;

public class AdCardJumpActivity_ViewBinding implements Unbinder {
    private AdCardJumpActivity target;

    @UiThread
    public AdCardJumpActivity_ViewBinding(AdCardJumpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdCardJumpActivity_ViewBinding(AdCardJumpActivity target, View source) {
        this.target = target;
        target.multipleStatusView = d.b(source, R.id.main_multiplestatusview,
                "field 'multipleStatusView'", MultipleStatusView.class);
        target.mWebView = d.b(source, R.id.web_view, "field 'mWebView'", JumpCardWebview.class);
        target.mNumberProgressBar = d.b(source, R.id.progressbar, "field 'mNumberProgressBar'", NumberProgressBar.class);
        target.tvTitle = d.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnFinish = d.b(source, R.id.im_item_finish, "field 'btnFinish'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AdCardJumpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multipleStatusView = null;
        target.mWebView = null;
        target.mNumberProgressBar = null;
        target.tvTitle = null;
        target.btnFinish = null;
    }
}
