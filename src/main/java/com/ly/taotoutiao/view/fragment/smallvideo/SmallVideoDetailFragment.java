/*
 * Shows a vertically paged, full-screen list of small videos. Only the one snapped into view
 * plays. The list comes either from the locally stored history or from the server's small-video
 * list for the logged-in user. initData picks the source, and showVideos builds the RecyclerView,
 * adapter and PagerSnapHelper on first use and replaces or appends items afterwards. The scroll
 * listener, the lifecycle callbacks and the adapter's VideoActionListener callbacks together
 * decide which Jzvd player starts, pauses, resumes or is released. currentPosition, shareEntity
 * and the login-wait fields carry state between these callbacks.
 */
package com.ly.taotoutiao.view.fragment.smallvideo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdMgr;

import com.blankj.utilcode.util.ToastUtils;
import com.classic.common.MultipleStatusView;
import com.github.ikidou.fragmentBackHandler.FragmentBackHandler;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.smallvideo.VideoEntity;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SourceSettingManager;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.adapter.smallvideo.SmallVideoAdapter;
import com.ly.taotoutiao.view.dialog.ShareDialog;
import com.ly.taotoutiao.view.fragment.BaseFragment;
import com.ly.taotoutiao.widget.CountdownHelper;
import com.ly.taotoutiao.widget.RewardTimerView;
import com.ly.taotoutiao.widget.SmallVideoJzvdStd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 小视频详情
 */

public class SmallVideoDetailFragment extends BaseFragment implements View.OnClickListener, FragmentBackHandler,
        SmallVideoAdapter.VideoActionListener {
    /**
     * Tag for LogUtils2 output; it follows the class's simple name.
     */
    private static final String TAG = SmallVideoDetailFragment.class.getSimpleName();

    public static final int TYPE_REMOTE = 1;    // 远程视频
    public static final int TYPE_LOCAL = 2;     // 本地视频

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    // 点击分享后回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtils2.debug(TAG, "onStart");
            if (adapter != null) {
                adapter.onShareSuccess();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Reports the share to SourceSettingManager only when a video was recorded by onShare.
            LogUtils2.debug(TAG, "onResult" + share_media.toString());
            // shareEntity is the video passed to the most recent onShare.
            if (shareEntity != null) {
                SourceSettingManager.getInstance(app).reportAction("3",
                        shareEntity.id, null);
            }
        }

        @Override
        @SuppressLint("StringFormatInvalid")
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils2.debug(TAG, "onError" + throwable.getMessage());
            String errMsg = throwable.getMessage();
            // Only errors whose message contains "2008" produce a toast; every other error is just
            // logged.
            if (errMsg != null && errMsg.indexOf("2008") != -1) {
                String tip = null;
                String appName;
                String string = getResources().getString(R.string.share_error_not_install);
                // WEIXIN and WEIXIN_CIRCLE share one tip, QQ uses a literal name, and any other
                // platform leaves tip null so no toast appears.
                switch (share_media) {
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                        appName = getResources().getString(R.string.wchat);
                        tip = String.format(string, appName);
                        break;
                    case QZONE:
                        appName = getResources().getString(R.string.qzone);
                        tip = String.format(string, appName);
                        break;
                    case QQ:
                        appName = "QQ";
                        tip = String.format(string, appName);
                        break;
                }
                if (tip != null) {
                    ToastUtils.showShort(tip);
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtils2.debug(TAG, "onCancel");
        }
    };

    private SmallVideoAdapter adapter;
    private PagerSnapHelper snapHelper;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the video last started from a scroll; -1 means none has been started
     * yet.
     */
    private int currentPosition = -1;
    private boolean enabledFlag = true;
    private CountdownHelper countdownHelper;
    private int lastSavedA;
    private int lastSavedB;

    private ShareDialog shareDialog;
    /**
     * Video passed to the latest onShare, read back by shareListener.onResult.
     */
    private VideoEntity shareEntity;
    /**
     * Id from the "id" argument, used by indexOfVideo to pick the first video to show.
     */
    private String videoId;
    private int fragmentType;

    // 初次加载
    private boolean firstLoad = true;

    /**
     * Set by onLoginRequired and consumed in onResume once the user is logged in.
     */
    boolean waitingForLogin;
    /**
     * 由于登录成功会回调onResume，这里需要记录一下之前的数据
     */
    VideoEntity pendingEntity;


    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_small_video_detail;
    }

    @Override
    public void initListeners() {
        // Retry shows the loading state and reloads from the first batch, so the list is replaced
        // rather than appended.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multipleStatusView.showLoading();
                loadVideos(true);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // On SCROLL_STATE_IDLE, the item that snapped into place starts only if it differs
                // from currentPosition. This prevents a small drag that settles back from
                // restarting the same video.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        onPaused();

                        int firstVisiblePosition = findFirstVisiblePosition(recyclerView);

                        if (currentPosition != firstVisiblePosition) {
                            currentPosition = firstVisiblePosition;
                            View view = snapHelper.findSnapView(layoutManager);
                            // All players are released before the snapped one starts, so only one
                            // video plays at a time.
                            Jzvd.releaseAllVideos();

                            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                            if (childViewHolder != null && childViewHolder instanceof SmallVideoAdapter.VideoViewHolder) {
                                if (adapter != null) {
                                    // 播放视频
                                    adapter.startVideo(((SmallVideoAdapter.VideoViewHolder) childViewHolder).videoPlayer,
                                            firstVisiblePosition);
                                }
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // While the list settles toward a different item, the playing video is
                        // paused, but only if one was started before (currentPosition is not -1).
                        int position = findFirstVisiblePosition(recyclerView);
                        if (currentPosition != position) {
                            // 如果在滑动中已经播放过视频，终止一下
                            if (currentPosition != -1) {
                                SmallVideoJzvdStd.goOnPlayOnPause();
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The "type" argument defaults to 0 when absent, and 0 matches neither case, so nothing
        // loads. loadVideos, by contrast, treats every non-local type as remote.
        Bundle args = getArguments();
        if (args != null) {
            videoId = args.getString("id");
            fragmentType = args.getInt("type");
        }
        LogUtils2.debug(TAG, "type:" + fragmentType);

        switch (fragmentType) {
            case TYPE_REMOTE:
                loadRemoteVideos();
                break;
            case TYPE_LOCAL:
                loadLocalVideos();
                break;
        }
    }

    /**
     * refresh starts over from the first batch; otherwise the batch is appended.
     */
    private void loadVideos(boolean refresh) {
        if (refresh) {
            firstLoad = true;
        }
        if (fragmentType == TYPE_LOCAL) {
            loadLocalVideos();
        } else {
            loadRemoteVideos();
        }
    }

    private void loadLocalVideos() {
        // History is shown as-is. An empty or null list shows the empty state and creates no
        // adapter.
        List<VideoEntity> cached = SourceSettingManager.getInstance(activity).getHistoryList();
        if (cached != null && cached.size() > 0) {
            showVideos(cached);
        } else {
            multipleStatusView.showEmpty();
        }
    }

    // 远程
    private void loadRemoteVideos() {
        // No request is made without a network connection or without a login; each case shows its
        // own status view instead.
        if (!NetworkUtils.isNetworkConnected(mContext)) {
            multipleStatusView.showNoNetwork();
        } else {
            multipleStatusView.showLoading();
            if (app.isLogin()) {
                // The stored sign value is turned into a String by concatenating it with an empty
                // string.
                String sign = SpUtils.get(TaoApplication.getInstance(), "SMALL_VIDEO_SIGN", "taotoutiao_android") + "";
                Map<String, String> params = new HashMap<>();
                params.put("token", app.getToken());
                params.put("type", "1");
                params.put("sign", sign);
                ApiManager.getInstance(mContext).apiService.getSmallVideoList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new rx.Subscriber<BaseEntity<List<VideoEntity>>>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                multipleStatusView.showEmpty();
                            }

                            @Override
                            public void onNext(BaseEntity<List<VideoEntity>> data) {
                                handleEntity(data);
                            }

                            private void handleEntity(BaseEntity<List<VideoEntity>> data) {
                                // Only code 0 with a non-empty list shows content; a null body, a
                                // non-zero code, an empty list or a request error all show the
                                // empty state.
                                if (data != null && data.code == 0) {
                                    if (data.data != null && data.data.size() > 0) {
                                        multipleStatusView.showContent();
                                        // 已收藏
                                        for (VideoEntity entity : data.data) {
                                            // Every returned video gets is_coll set to 1 before it
                                            // is handed to the adapter.
                                            entity.is_coll = 1;
                                        }
                                        showVideos(data.data);
                                    } else {
                                        multipleStatusView.showEmpty();
                                    }
                                } else {
                                    multipleStatusView.showEmpty();
                                }
                            }
                        });
            } else {
                multipleStatusView.showEmpty();
            }
        }
    }

    /**
     * Returns the index of the first video whose id equals videoId, or 0 when none matches. For
     * example, ids [a, b, c] with videoId b give 1.
     */
    private int indexOfVideo(List<VideoEntity> list) {
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            VideoEntity entity = list.get(i);
            if (videoId.equals(entity.getId())) {
                LogUtils2.debug(TAG, "mId:" + videoId + " id:" + entity.getId());
                index = i;
                break;
            }
        }
        return index;
    }

    private void showVideos(List<VideoEntity> list) {
        // 只加载一次
        if (snapHelper == null) {
            snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mRecyclerView);
            adapter = new SmallVideoAdapter(list);
            adapter.setLoadMoreEnabled(false);
            adapter.setActionListener(this);
            layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(adapter);
        } else {
            if (firstLoad) {
                // Replacing the list releases players first, so a player bound to an old item
                // doesn't keep playing.
                Jzvd.releaseAllVideos();
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }

        if (firstLoad) {
            firstLoad = false;
            // The first batch after setup or a refresh jumps straight to the requested video and
            // tells the adapter which position is playing.
            int position = indexOfVideo(list);
            mRecyclerView.scrollToPosition(position);
            adapter.setPlayingPosition(position);
        }
    }

    private int findFirstVisiblePosition(RecyclerView recyclerView) {
        // Returns -1 before any adapter exists or when the layout manager is missing or not a
        // LinearLayoutManager. Callers treat -1 as "nothing visible".
        if (adapter == null) {
            return -1;
        }
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            return layoutManager.findFirstVisibleItemPosition();
        } catch (Exception e) {
            LogUtils2.error(TAG, e.getMessage());
            return -1;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every Jzvd player once the views are gone.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onBackPressed() {
        // Reports the back press as not handled, leaving it to default handling.
        return false;
    }

    private void playCurrentVideo() {
        // With no current Jzvd player, the player in the first visible holder starts from scratch;
        // otherwise the paused one resumes. A holder not yet laid out gives null, and nothing
        // starts.
        if (JzvdMgr.getCurrentJzvd() == null) {
            int position = findFirstVisiblePosition(mRecyclerView);
            if (position != -1) {
                SmallVideoAdapter.VideoViewHolder viewHolder = (SmallVideoAdapter.VideoViewHolder)
                        mRecyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    viewHolder.videoPlayer.startVideo();
                }
            }
        } else {
            SmallVideoJzvdStd.goOnPlayOnResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.debug(TAG, "visibleLoad");
        playCurrentVideo();

        // Returning from the login screen completes the like that was requested before login,
        // using the saved pendingEntity.
        if (TaoApplication.getInstance().isLogin() && waitingForLogin) {
            waitingForLogin = false;
            if (adapter != null) {
                adapter.markLiked(pendingEntity);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.debug(TAG, "onInvisible");
        // Pauses playback and closes any open share dialog when the fragment leaves the
        // foreground.
        SmallVideoJzvdStd.goOnPlayOnPause();

        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onPlayEnded(final int position) {
        // Nothing advances after the last item. For example, with 10 items an end at position 9
        // gives 9 + 1 = 10, which is not below 10, so it returns.
        if (position < 0 || position + 1 >= adapter.getItemCount()) {
            return;
        }
        // 播放下一个
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.removeItem(position);
                mRecyclerView.scrollToPosition(position);
                View nextView = snapHelper.findSnapView(layoutManager);
                RecyclerView.ViewHolder childViewHolder = mRecyclerView.getChildViewHolder(nextView);
                if (childViewHolder != null && childViewHolder instanceof SmallVideoAdapter.VideoViewHolder) {
                    if (adapter != null) {
                        // 播放视频
                        adapter.startVideo(((SmallVideoAdapter.VideoViewHolder) childViewHolder).videoPlayer,
                                position);
                    }
                }
            }
        }, 2000L);
    }

    @Override
    public void onPlayStarted(int position) {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    public void onRewardTimerUpdate(RewardTimerView timerView) {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Passes refresh false, so firstLoad is left as it is. After the first batch the new
        // videos are appended, not replaced.
        loadVideos(false);
    }

    @Override
    public void onShare(VideoEntity videoEntity) {
        // A new dialog is built for each share. The video is stored first so
        // shareListener.onResult can report it.
        shareEntity = videoEntity;
        shareDialog = new ShareDialog(mContext);
        shareDialog.setShareListener(shareListener);
        shareDialog.setShareInfo(videoEntity.getTitle(), videoEntity.getTitle(), videoEntity.getLink(), videoEntity.cover);
        shareDialog.show();

        MobclickAgent.onEvent(activity, "xiaoshipinxiangqingdianjifenxiang");
    }

    @Override
    public void onLoginRequired(VideoEntity videoEntity) {
        boolean isLogin = TaoApplication.getInstance().isLogin();
        // Only users who are not logged in are sent to the login screen; for a logged-in user the
        // call does nothing.
        if (!isLogin) {
            waitingForLogin = true;
            pendingEntity = videoEntity;
            openActivity(WChatLoginActivity.class);
        }
    }
}
