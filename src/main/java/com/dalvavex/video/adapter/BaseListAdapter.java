package com.dalvavex.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items whose rows the data source lays out by type. Each row keeps an
 * ItemViewHolder, and convert binds an item into it.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items = new ArrayList<>();
    private final DataSource<T> data;

    public BaseListAdapter(Context context, DataSource<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract void convert(ItemViewHolder holder, T item);

    /** Shows the items from the location on, before the ones already there. */
    public void addItems(int location, List<T> list) {
        items.addAll(location, list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return data.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return data.getItemViewType(items.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(data.getLayoutId(getItemViewType(position)), parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.setPosition(position);
        convert(holder, items.get(position));
        return convertView;
    }
}
