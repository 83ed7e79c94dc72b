/*
 * Binds MiniGameLadderActivity's recyclerView from the window's decor view and clears it on
 * unbind; binding throws if the layout lacks that id or the view there is not a RecyclerView.
 */
package com.ly.taotoutiao.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class MiniGameLadderActivity_ViewBinding implements Unbinder {
    private MiniGameLadderActivity target;

    @UiThread
    public MiniGameLadderActivity_ViewBinding(MiniGameLadderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiniGameLadderActivity_ViewBinding(MiniGameLadderActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MiniGameLadderActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
