/*
 * Binds the game screen's views onto MiniGameFragment fields and clears them on unbind. The
 * constructor resolves six views by id, casting all but the status bar to their declared types.
 * unbind nulls each field and can run only once, since it clears target before touching the
 * fields.
 */
package com.ly.taotoutiao.view.fragment.minigame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cmcm.cmgame.GameView;
import com.ly.taotoutiao.R;

public class MiniGameFragment_ViewBinding implements Unbinder {
    private MiniGameFragment target;

    @UiThread
    public MiniGameFragment_ViewBinding(MiniGameFragment target, View source) {
        this.target = target;

        // findRequiredView does no cast, so statusBar stays a plain View; it still fails if the id
        // is missing.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        // The view with id gameView is the third-party GameView class and is stored in
        // gameTabsClassifyView.
        target.gameTabsClassifyView = Utils.findRequiredViewAsType(source, R.id.gameView, "field 'gameTabsClassifyView'", GameView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.flLastPlayGameTitle = Utils.findRequiredViewAsType(source, R.id.fl_last_play_game_title, "field 'flLastPlayGameTitle'", FrameLayout.class);
        // Both ll-prefixed fields are bound as RecyclerView, so the layout must use RecyclerView
        // for these ids or the cast fails.
        target.llLastPlayGame = Utils.findRequiredViewAsType(source, R.id.ll_last_play_game, "field 'llLastPlayGame'", RecyclerView.class);
        target.llTopGame = Utils.findRequiredViewAsType(source, R.id.ll_top_game, "field 'llTopGame'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiniGameFragment target = this.target;
        // Guards against a second unbind, because target is set to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.gameTabsClassifyView = null;
        target.nestedScrollView = null;
        target.flLastPlayGameTitle = null;
        target.llLastPlayGame = null;
        target.llTopGame = null;
    }
}
