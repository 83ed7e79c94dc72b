package com.dalvavex.video.video;

import android.support.v4.app.Fragment;

import tv.danmaku.ijk.media.PlayerView;

/**
 * A page of videos in the category pager: told when it becomes and stops being the shown page.
 * While one of its videos plays, the player tells it of its extra controls (share, screenshot,
 * recording); a list page has no panel of its own for them, so their views fade with the controls.
 */
public abstract class BaseVideoListFragment extends Fragment implements PlayerView.ExtraCtrlListener {
    private boolean pageSelected;

    public void onPageSelected() {
        pageSelected = true;
    }

    public void onPageUnselected() {
        pageSelected = false;
    }

    public boolean isPageSelected() {
        return pageSelected;
    }

    /** An item was taken out of the list (disliked or closed). */
    public abstract void onListItemRemoved();

    @Override
    public boolean isPlaybackOpen() {
        return true;
    }

    @Override
    public void onSizeChanged(int duration, int position) {
    }

    @Override
    public void onPlayEvent(int type, boolean success, String recordTime, String localPath, boolean isLandscape) {
    }

    @Override
    public void onControlChange(boolean pause, boolean addPlayMiss, String recordEvent, String localPath) {
    }

    @Override
    public void onExtraClick(int viewId) {
    }
}
