package com.dalvavex.video.video;

import android.support.v4.app.Fragment;

/**
 * A fragment whose content is loaded: 3 while loading, 1 loaded with data, 2 loaded without
 * (failed or empty).
 */
public abstract class CategoryBaseFragment extends Fragment {
    public static final int LOAD_STATE_DONE = 1;
    public static final int LOAD_STATE_EMPTY = 2;
    public static final int LOAD_STATE_LOADING = 3;

    private int loadState;

    public abstract boolean isEmpty();

    public abstract void loadData();

    protected void setLoadState(int state) {
        loadState = state;
    }

    public int getLoadState() {
        return loadState;
    }
}
