/*
 * Base for the small-video lists. It holds the item list and maps RecyclerView's callbacks onto
 * onCreateHolder, onBindHolder and getItemType, which receive the item at each position. context
 * comes from the RecyclerView on attach and from the parent on each holder creation. A null list
 * counts as zero items, and getData creates an empty list on demand so that addData can append.
 */
package com.ly.taotoutiao.view.adapter.smallvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频列表适配器的基类：持有数据列表，子类按条目建立与绑定ViewHolder。
 * context取自所在的RecyclerView。
 */
public abstract class BaseVideoAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> dataList;
    /**
     * Only stored here, for subclasses to read.
     */
    protected int adStyle;

    public BaseVideoAdapter(List<T> list) {
        this.dataList = list;
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindHolder(VH holder, T item, int position);

    /**
     * Every row is view type 0 unless a subclass overrides this.
     */
    public int getItemType(int position, T item) {
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The subclass gets both the item and its index.
        onBindHolder(holder, dataList.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public List<T> getData() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    public void setNewData(List<T> list) {
        // The given list is kept as passed; null is allowed and shows no rows.
        dataList = list;
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        // getData runs first so that a null list is replaced by an empty one before addAll. For
        // example, with 10 items and 5 added, rows 10 to 14 are reported as inserted.
        int start = getData().size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }
}
