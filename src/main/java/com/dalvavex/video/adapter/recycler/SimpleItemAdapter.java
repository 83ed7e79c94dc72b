package com.dalvavex.video.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A recycler adapter whose rows all use one layout; convert binds an item into its row. */
public abstract class SimpleItemAdapter<T> extends RecyclerView.Adapter<HotWordViewHolder> {
    private final Context context;
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();

    protected SimpleItemAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public abstract void convert(HotWordViewHolder holder, T item, int position);

    /** The rows now show these items; the list is copied. */
    public void setData(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public HotWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotWordViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(HotWordViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
