package com.ly.taotoutiao.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ly.taotoutiao.callback.NewsItemCallback;
import com.ly.taotoutiao.callback.ResultListener;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.view.adapter.news.ChannlAdapter;

import java.util.List;

/**
 * The article detail list: the article's web item first, then the recommended news, shown as the
 * channel list shows them (news cells, ad slots and their rewards) by an inner ChannlAdapter.
 */
public class NewsDetialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_WEB = -100;

    private final View webItemView;
    private final ChannlAdapter newsAdapter;

    /**
     * @param adsSwitch the server's ads switch, handed to ChannlAdapter as the channel list does
     * @param hasToken  whether the user is logged in, which turns on ad rewards
     */
    public NewsDetialAdapter(Context context, View webItemView, boolean adsSwitch, boolean hasToken) {
        this.webItemView = webItemView;
        newsAdapter = new ChannlAdapter(context, adsSwitch);
        newsAdapter.setAdFlags(adsSwitch, hasToken);
        newsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setNewsItemCallback(NewsItemCallback callback) {
        newsAdapter.setNewsClickListener(callback);
    }

    public void setResultListener(ResultListener listener) {
        newsAdapter.setAdClickListener(listener);
    }

    /** Appends a page of recommendations, with ad slots every adDistance items when isAddAd. */
    public void addData(List<Object> data, boolean isAddAd, int adDistance) {
        newsAdapter.appendNews(data, isAddAd, adDistance);
    }

    /** Marks the recommendation at this list index as read with the news item's state. */
    public void updateItem(int position, News news) {
        newsAdapter.updateNewsClicked(position, news);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_WEB : newsAdapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_WEB) {
            // The one web item is never recycled: once off screen its holder is dropped, and a new
            // holder takes the same (detached) view, so the page keeps its state.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(webItemView) {
            };
            holder.setIsRecyclable(false);
            return holder;
        }
        return newsAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position > 0) {
            newsAdapter.onBindViewHolder(holder, position - 1);
        }
    }

    @Override
    public int getItemCount() {
        return newsAdapter.getItemCount() + 1;
    }
}
