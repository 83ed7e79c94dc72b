package com.ly.taotoutiao.view.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child of a reused item view once and keeps it in the view's tag, so later binds of the
 * same view skip findViewById.
 */
public class ViewHolderUtil {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
