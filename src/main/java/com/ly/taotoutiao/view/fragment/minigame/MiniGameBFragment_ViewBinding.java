/*
 * Binds four views from an inflated layout onto fields of MiniGameBFragment and clears them again.
 * The constructor looks up each view by id and casts it to the field's type, failing if a view is
 * absent or of another type. unbind nulls the same fields and works once per binding: it drops
 * target first, so a second call throws.
 */
package com.ly.taotoutiao.view.fragment.minigame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class MiniGameBFragment_ViewBinding implements Unbinder {
    private MiniGameBFragment target;

    @UiThread
    public MiniGameBFragment_ViewBinding(MiniGameBFragment target, View source) {
        this.target = target;

        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.rcvLastPlayGame = Utils.findRequiredViewAsType(source, R.id.rcv_last_play_game, "field 'rcvLastPlayGame'", RecyclerView.class);
        target.rcvAllGame = Utils.findRequiredViewAsType(source, R.id.rcv_all_game, "field 'rcvAllGame'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniGameBFragment target = this.target;
        // target is nulled below, so this check is what makes a repeated unbind fail instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.nestedScrollView = null;
        target.rcvLastPlayGame = null;
        target.rcvAllGame = null;
    }
}
