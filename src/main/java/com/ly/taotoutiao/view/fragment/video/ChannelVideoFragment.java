/*
 * Lists one video channel's items page by page. The channel arrives as a Parcelable argument.
 * onVisibleChanged(true) resets to page 1 and loads, and loadMore fetches the next page through
 * NewsLoader using the video-list slot. The loading flag, pageNo and backData are shared by these
 * entry points and the callback, so new requests start only while loading is false, and each
 * success advances the page. Clicks open the detail activity, and a VideoEntityEvent from EventBus
 * updates the matching row. Ad results become a red-packet reward request when a token exists.
 */
package com.ly.taotoutiao.view.fragment.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.ResultListener;
import com.ly.taotoutiao.model.eventbus.VideoEntityEvent;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.model.videos.Video;
import com.ly.taotoutiao.news.NewsLoader;
import com.ly.taotoutiao.news.callback.DataCallback;
import com.ly.taotoutiao.utils.AdRedPacketUtils;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.view.activity.VideoDetialActivity;
import com.ly.taotoutiao.view.adapter.video.VideoAdapter;
import com.ly.taotoutiao.view.fragment.LazyBaseLoadMoreFragment;
import com.ly.taotoutiao.widget.loadrecycleview.LoadMoreHelper;
import com.ly.taotoutiao.widget.loadrecycleview.widget.LoadingFooter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频频道fragment：按频道的视频源分页加载视频列表，点击进入视频详情
 */
public class ChannelVideoFragment extends LazyBaseLoadMoreFragment implements VideoAdapter.OnVideoClickListener, ResultListener {
    public static final String KEY_CHANNEL_ENTITY = "CHANNEL_ENTITY";
    /**
     * 视频列表的来源设置位（0 资讯列表，1 资讯推荐，2 视频列表，3 视频推荐）
     */
    private static final int VIDEO_LIST_SLOT = 2;

    MultipleStatusView multipleStatusView;
    CategoryEntity channel;
    VideoAdapter adapter;
    private SwitchInfoEntity switchInfo;
    /**
     * True from the start of a request until its callback runs. While it is true, both loadMore
     * and a refresh are skipped.
     */
    private boolean loading = false;
    /**
     * The page to request next. It is reset to 1 on refresh and incremented after every successful
     * load.
     */
    private int pageNo = 1;
    /**
     * 部分视频源（快视频）分页时需回传上次返回的数据
     */
    private String backData;

    /**
     * The channel goes into the arguments, so it is available again if the fragment is recreated.
     */
    public static ChannelVideoFragment newInstance(CategoryEntity channel) {
        ChannelVideoFragment fragment = new ChannelVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_CHANNEL_ENTITY, channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_video;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void loadMore() {
        if (!loading) {
            loadVideos(false);
        }
    }

    @Override
    public void initViews() {
        // The status view is looked up by id in the fragment's root instead of being bound through
        // an annotation.
        multipleStatusView = (MultipleStatusView) viewRef2.get().findViewById(R.id.main_multiplestatusview);
        // 与资讯频道相同：没有开关配置时按广告开启处理
        switchInfo = app.getSwitchInfo();
        adapter = new VideoAdapter(context, switchInfo == null ? true : switchInfo.ads);
        // The second flag is true only when user info exists and its token is not null.
        adapter.setAdFlags(switchInfo == null ? true : switchInfo.ads, !(app.getUserInfo() == null || app.getUserInfo().getToken() == null));
        adapter.setAdClickListener(this);
        adapter.setResultListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        super.initViews();
    }

    @Override
    public void initListeners() {
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading state and then reloads from page 1 through the same path
                // as becoming visible.
                multipleStatusView.showLoading();
                onVisibleChanged(true);
            }
        });
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber is registered twice, so initData must check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        channel = getArguments().getParcelable(KEY_CHANNEL_ENTITY);
        onVisibleChanged(true);
    }

    /**
     * 重新从第一页加载
     */
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        // When the page is hidden, or a request is still running, nothing reloads. A refresh asked
        // for during a load-more is dropped, not queued.
        if (visible && !loading) {
            pageNo = 1;
            backData = null;
            loadVideos(true);
        }
    }

    public void loadVideos(final boolean refresh) {
        // Without a network, no request starts and loading stays false, so a later call can try
        // again.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            multipleStatusView.showNoNetwork();
            return;
        }
        // A channel without a video-source detail shows the empty state, because NewsLoader has
        // nothing to request.
        if (channel == null || channel.detail == null) {
            multipleStatusView.showEmpty();
            return;
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        // The flag is inverted: a refresh sends "0" and a next-page load sends "1".
        params.put("isRefresh", refresh ? "0" : "1");
        params.put("pageNo", String.valueOf(pageNo));
        // backData is null on the first page; HashMap accepts a null value.
        params.put("backdata", backData);
        NewsLoader.getInstance(activity).loadNews(channel.detail, params, VIDEO_LIST_SLOT, new DataCallback() {
            @Override
            public void onSuccess(List<Object> data, boolean isAddAd, int adDistance) {
                loading = false;
                if (refresh) {
                    // Only a refresh clears the list, so page 1 replaces the old items while later
                    // pages are appended.
                    adapter.clear();
                }
                adapter.addItems(data, isAddAd, adDistance);
                // The page advances even when data is empty. For example, after a refresh succeeds
                // pageNo goes from 1 to 2, so the next loadMore asks for page 2.
                pageNo++;
                // backData is taken only from a last item that is a Video. Otherwise the previous
                // value is kept and sent again with the next page.
                if (data != null && data.size() > 0 && data.get(data.size() - 1) instanceof Video) {
                    backData = ((Video) data.get(data.size() - 1)).KKanBackdata;
                }
                LoadMoreHelper.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                if (adapter.getItemCount() == 0) {
                    multipleStatusView.showEmpty();
                } else if (multipleStatusView.getViewStatus() != MultipleStatusView.STATUS_CONTENT) {
                    multipleStatusView.showContent();
                }
            }

            @Override
            public void onFailure(String msg) {
                loading = false;
                // With nothing listed, the whole view shows the error state. Otherwise only the
                // footer shows a network error with the retry listener. pageNo is unchanged, so a
                // retry asks for the same page.
                if (adapter.getItemCount() == 0) {
                    multipleStatusView.showError();
                } else {
                    LoadMoreHelper.setFooterViewState(activity, mRecyclerView, 10, LoadingFooter.State.NetWorkError, retryClickListener);
                }
            }
        });
    }

    @Override
    public void onVideoClick(int index, Video video) {
        Intent intent = new Intent(activity, VideoDetialActivity.class);
        intent.putExtra(VideoDetialActivity.VIDEO_EXTRA, video);
        intent.putExtra(VideoDetialActivity.POSITION_EXTRA, index);
        // The channel's desc is passed as the category name shown by the detail screen.
        intent.putExtra(VideoDetialActivity.CATEGORY_NAME_EXTRA, channel.desc);
        startActivity(intent);
        // The video is marked clicked after the activity starts, and only that row is refreshed.
        video.isClick = true;
        adapter.updateVideoItem(index, video);
    }

    /**
     * 详情页领取奖励后回传，同步列表项状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEntityEvent event) {
        if (adapter != null) {
            // Events that arrive before initViews has created the adapter are ignored.
            adapter.updateVideoItem(event.position, event.videoEntity);
        }
    }

    @Override
    public void onResult2(boolean success, int id, String url) {
        // Without a token, no reward request is made.
        if (TextUtils.isEmpty(app.getToken())) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        // The ad callback's id is sent as type and its url as platform.
        params.put("type", String.valueOf(id));
        params.put("platform", url);
        AdRedPacketUtils.scheduleRedPacketReward(activity, success, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 未显示过的频道页没有注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
