/*
 * Wraps one inflated row and caches its child views by id, so repeated binds skip findViewById.
 * The adapter sets the position each time the row is bound, and each setter casts the looked-up
 * view to the type it needs.
 */
package com.dalvavex.video.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvavex.video.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

/** One row of a list: its view, the row's position now, and its child views found by id. */
public class ItemViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Updated on every bind, so a recycled row reports the item it shows now.
     */
    private int position;

    public ItemViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // A missing id caches null, so the lookup runs again next time, and setters on such an
            // id throw NullPointerException.
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImageUrl(int id, String url) {
        // The view for this id must be a drawee view; any other type throws ClassCastException.
        ImageLoader.load((SimpleDraweeView) getView(id), url);
    }

    public void setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }
}
