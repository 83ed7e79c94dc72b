/*
 * A RecyclerView holder that caches child views by id and passes taps on the whole row to a
 * listener that takes no arguments.
 */
package com.dalvavex.video.adapter.recycler;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/** A word chip of a hot word list; a tap on the chip is passed on. */
public class HotWordViewHolder extends RecyclerView.ViewHolder {

    public interface HotWordClickListener {
        void onItemClick();
    }

    private final SparseArray<View> views = new SparseArray<>();

    public HotWordViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * Each call replaces the row's click listener. The listener must be non-null, because it is
     * called without a check.
     */
    public void setOnItemClickListener(final HotWordClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick();
            }
        });
    }
}
