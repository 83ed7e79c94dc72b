package com.dalvavex.video.video;

import android.support.v4.app.Fragment;

/** A page of videos in the category pager: told when it becomes and stops being the shown page. */
public abstract class BaseVideoListFragment extends Fragment {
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
}
