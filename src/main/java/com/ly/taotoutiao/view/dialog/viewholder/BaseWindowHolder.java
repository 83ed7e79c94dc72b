package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

/**
 * Content of a popup window: inflates its layout (the one given to the constructor, else
 * getLayoutId()), binds its views, fills them from the params, and hands the answer of type T to
 * the window's listener.
 */
public abstract class BaseWindowHolder<T> {

    /** Gets the answer; returns true when the window should close. */
    public interface WindowListener<T> {
        boolean onClick(T result);
    }

    private final Context context;
    private final Map<String, Object> params;
    private final int layoutId;
    private WindowListener<T> listener;
    private View rootView;

    public BaseWindowHolder(Context context) {
        this(context, new HashMap<String, Object>(), 0);
    }

    public BaseWindowHolder(Context context, Map<String, Object> params, int layoutId) {
        this.context = context;
        this.params = params != null ? params : new HashMap<String, Object>();
        this.layoutId = layoutId;
    }

    public abstract int getLayoutId();

    /** Sets up fixed content after binding. */
    public void setupContent() {
    }

    /** Fills the views from the params after setupContent. */
    public void populateViews() {
    }

    /** Inflates and binds once; later calls give the same view. */
    public View getView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(layoutId != 0 ? layoutId : getLayoutId(), null);
            ButterKnife.bind(this, rootView);
            setupContent();
            populateViews();
        }
        return rootView;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public WindowListener<T> getListener() {
        return listener;
    }

    public void setListener(WindowListener<T> listener) {
        this.listener = listener;
    }
}
