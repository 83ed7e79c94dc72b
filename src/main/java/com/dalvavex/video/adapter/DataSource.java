package com.dalvavex.video.adapter;

/**
 * What a list adapter shows for each kind of item: the item's view type (from 0 up to, not
 * including, getViewTypeCount()) and the row layout of each type.
 */
public abstract class DataSource<T> {
    public abstract int getViewTypeCount();

    public abstract int getItemViewType(T item);

    public abstract int getLayoutId(int viewType);
}
