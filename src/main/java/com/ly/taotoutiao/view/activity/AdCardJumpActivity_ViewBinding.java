/*
 * Binds AdCardJumpActivity's five view fields by id and clears them again on unbind. Each lookup
 * is required, so a layout that lacks one of these ids, or holds a view of the wrong type, throws
 * during binding with the quoted field name in the message.
 */
package com.ly.taotoutiao.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.JumpCardWebview;

public class AdCardJumpActivity_ViewBinding implements Unbinder {
    private AdCardJumpActivity target;

    @UiThread
    public AdCardJumpActivity_ViewBinding(AdCardJumpActivity target) {
        // Looks the views up under the window's decor view, so binding must happen after the
        // activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdCardJumpActivity_ViewBinding(AdCardJumpActivity target, View source) {
        this.target = target;
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview,
                "field 'multipleStatusView'", MultipleStatusView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", JumpCardWebview.class);
        target.mNumberProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mNumberProgressBar'", NumberProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btnFinish = Utils.findRequiredViewAsType(source, R.id.im_item_finish, "field 'btnFinish'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AdCardJumpActivity target = this.target;
        // unbind works only once; the first call clears target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields after unbind means the activity no longer holds references to these
        // views.
        target.multipleStatusView = null;
        target.mWebView = null;
        target.mNumberProgressBar = null;
        target.tvTitle = null;
        target.btnFinish = null;
    }
}
