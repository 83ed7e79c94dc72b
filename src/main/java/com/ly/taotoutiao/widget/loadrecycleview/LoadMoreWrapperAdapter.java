/*
 * Wraps an inner adapter and shows fixed header views before its items and footer views after
 * them. Positions run as headers first, then inner items shifted by the header count, then
 * footers. The observer registered in the constructor forwards the inner adapter's change events
 * with that shift. Header and footer positions take view types from two reserved negative ranges,
 * and their holders are FixedViewHolder instances that are never bound or handed to the inner
 * adapter.
 */
package com.ly.taotoutiao.widget.loadrecycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装列表适配器，在其前后加上头部、底部View；内部适配器的数据变化按偏移转发
 */
public class LoadMoreWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header types count up from Integer.MIN_VALUE and footer types from Integer.MIN_VALUE / 2. An
     * inner view type that falls inside either range would be treated as a header or footer in
     * onCreateViewHolder.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Shifts inner positions by the header count. Example: with 1 header, inner item 3 is
            // list position 4.
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int headers = getHeaderViewsCount();
            notifyItemMoved(fromPosition + headers, toPosition + headers);
        }
    };

    public LoadMoreWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(observer);
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeaderView(View header) {
        headerViews.add(header);
        // Adding a header or footer shifts positions, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footerViews.add(footer);
        notifyDataSetChanged();
    }

    public View getFooterView() {
        // Returns only the first footer, or null when there are none.
        return footerViews.isEmpty() ? null : footerViews.get(0);
    }

    public int getHeaderViewsCount() {
        return headerViews.size();
    }

    public int getFooterViewsCount() {
        return footerViews.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderViewsCount() + innerAdapter.getItemCount() + getFooterViewsCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderViewsCount();
        int inner = innerAdapter.getItemCount();
        if (position < headers) {
            // Example: with 2 headers, positions 0 and 1 get types MIN_VALUE and MIN_VALUE + 1.
            return TYPE_HEADER_BASE + position;
        }
        if (position < headers + inner) {
            return innerAdapter.getItemViewType(position - headers);
        }
        // Example: with 2 headers and 5 inner items, position 7 is the first footer and gets type
        // MIN_VALUE / 2.
        return TYPE_FOOTER_BASE + position - headers - inner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Subtracting the base turns a type back into a list index, so each header type maps to
        // exactly one fixed view.
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
            return new FixedViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
        }
        if (viewType >= TYPE_FOOTER_BASE && viewType < TYPE_FOOTER_BASE + footerViews.size()) {
            return new FixedViewHolder(footerViews.get(viewType - TYPE_FOOTER_BASE));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headers = getHeaderViewsCount();
        // Header and footer holders already hold their views and need no binding.
        if (position >= headers && position < headers + innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position - headers);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Fixed holders were not created by the inner adapter, so its lifecycle callbacks only see
        // its own holders.
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            innerAdapter.onViewRecycled(holder);
        }
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
