/*
 * Drives a vertical RecyclerView in which every row fills the screen and holds a short video or
 * one of two kinds of native ad. getItemType maps each VideoEntity's ad_key to a view type,
 * onCreateHolder inflates the matching holder, and onBindHolder wires it. Video rows get a player
 * state listener that counts first plays and replays, reports them and forwards playback events to
 * the VideoActionListener. Ad rows hand their views to the ad object for display and click
 * handling. setNewData and addNewData splice ads, taken from AdManager's static pools, into
 * incoming lists. Fields such as currentVideo, the pending like, share and ad views,
 * playingPosition and the three DelayTimers carry a user action over to its later callback.
 */
package com.ly.taotoutiao.view.adapter.smallvideo;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.ad.AdManager;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.event.VideoCollectEvent;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.smallvideo.VideoEntity;
import com.ly.taotoutiao.utils.CountFormatter;
import com.ly.taotoutiao.utils.DelayTimer;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.SourceSettingManager;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.widget.ExpandTextView;
import com.ly.taotoutiao.widget.RewardTimerView;
import com.ly.taotoutiao.widget.SmallVideoJzvdStd;
import com.umeng.analytics.MobclickAgent;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SmallVideoAdapter extends BaseVideoAdapter<VideoEntity, RecyclerView.ViewHolder> {
    private static final String TAG = "SmallVideoAdapter";
    /**
     * Rows built in setNewData/addNewData with this key hold an object from AdManager.toutiaoAds,
     * which onBindHolder casts to TTDrawFeedAd. Any other object type fails with
     * ClassCastException at bind time.
     */
    public static final int AD_KEY_TOUTIAO = 101;
    /**
     * Rows with this key hold an object from AdManager.calroZaAds, which onBindHolder casts to
     * NativeAdModel.
     */
    private static final int AD_KEY_CALROZA = 100;
    /**
     * Number of consecutive onStatePlaying events for the same URL. It is reset to 0 when a
     * different URL starts playing.
     */
    private int replayCount = 0;
    private static final int VIEW_TYPE_VIDEO = 1;
    private static final int VIEW_TYPE_LY_AD = 2;
    private static final int VIEW_TYPE_SN_AD = 3;
    /**
     * Set to the last video that entered the playing state or whose share button was tapped;
     * onShareSuccess credits the share to it.
     */
    private VideoEntity currentVideo;
    /**
     * These two hold the like views from a tap made while logged out, so that markLiked can update
     * them after login.
     */
    private TextView pendingLikeTv;
    private ImageView pendingLikeIv;
    private VideoActionListener actionListener;
    private AdButtonListener adButtonListener;
    private boolean initialized = true;
    /**
     * URL of the last play that was counted as new; a later onStatePlaying with the same URL is
     * treated as a replay.
     */
    private String lastPlayedUrl;
    private boolean loadMoreEnabled = true;
    private TextView pendingShareTv;

    /**
     * Changed only by setAutoPlayMode. It gates scheduleAutoPlay and the popup-ad draw in
     * onStatePlaying.
     */
    private boolean autoPlayEnabled;

    private DelayTimer snAdTimer;
    private DelayTimer videoTimer;
    private DelayTimer lyAdTimer;
    /**
     * Ad button from the most recent scheduleAutoPlay on an ad row. setAdButtonHighlight recolors
     * this button only.
     */
    private Button pendingAdBtn;
    /**
     * Row whose player starts on its next bind; onStartPlay and setPlayingPosition update it.
     */
    private int playingPosition = 0;

    /**
     * Receives the view and adapter position from a scheduleAutoPlay timer once it fires.
     */
    public interface AdButtonListener {
        void onAdButtonReady(View view, int position);
    }

    public SmallVideoAdapter(List list) {
        super(list);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    /**
     * This only records the position. Playback starts when that row is next bound and passes the
     * check in onBindHolder.
     */
    public void setPlayingPosition(int position) {
        this.playingPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int type) {
        // Both ad types inflate the same layout; the holders differ only in which views they bind.
        // An unknown type returns null.
        switch (type) {
            case VIEW_TYPE_VIDEO:
                return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.small_video_item, viewGroup, false));
            case VIEW_TYPE_LY_AD:
                return new LYAdViewHolder(LayoutInflater.from(this.context).inflate(R.layout.small_video_snad_item, viewGroup, false));
            case VIEW_TYPE_SN_AD:
                return new SNAdViewHolder(LayoutInflater.from(this.context).inflate(R.layout.small_video_snad_item, viewGroup, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder viewHolder, final VideoEntity entity, final int position) {
        if (viewHolder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) viewHolder;
            ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
            // -1 is MATCH_PARENT, so each row takes the full height of the RecyclerView.
            lp.height = -1;
            viewHolder.itemView.setLayoutParams(lp);

            // startVideo reads the URL from the data list at this position, not from entity, and
            // only the row matching playingPosition starts on its own.
            if (position == playingPosition) {
                startVideo(videoHolder.videoPlayer, position);
            }
            videoHolder.videoPlayer.positionInList = position;
            // A new listener replaces the one set on the holder's previous row, so each callback
            // below uses the entity and position from this bind.
            videoHolder.videoPlayer.setVideoStateListener(new SmallVideoJzvdStd.VideoStateListener() {
                @Override
                public void onStatePlaying() {
                    LogUtils2.debug(SmallVideoAdapter.TAG, "onStatePlaying " + entity.getTitle());
                    currentVideo = entity;

                    // When loadMoreEnabled is false, nothing is counted or reported here, and only
                    // the listener below is notified.
                    if (loadMoreEnabled) {
                        // Example: the second time the same URL plays, replayCount becomes 1 and
                        // the event key ends in 1. Replays 2 and 3 are reported the same way, and
                        // from the fourth replay on nothing is reported.
                        if (lastPlayedUrl != null && lastPlayedUrl.equals(entity.getUrl())) {
                            replayCount++;
                            if (replayCount <= 3) {
                                SourceSettingManager.getInstance(context).reportAction("1", entity.id, null);

                                String eventKey = "xiaoshipinchongbo" + replayCount;
                                MobclickAgent.onEvent(context, eventKey);
                                StatService.onEvent(context, eventKey, "baidu");
                            }
                        } else {
                            replayCount = 0;
                            // Popup draw example: if SMALL_VIDEO_POPUP holds 30, random ranges
                            // over 1..100 and only 1..29 pass, so about 29% of new plays schedule.
                            // A stored 0 or 1 never schedules.
                            if (autoPlayEnabled && TaoApplication.getInstance().getLevel() > 8) {
                                AdManager.getInstance().loadPopupAds(context);

                                Object autoPlayCountObj = SpUtils.get(videoHolder.itemView.getContext(), "SMALL_VIDEO_POPUP", Integer.valueOf(0));
                                // The stored value is parsed through toString, so a non-numeric
                                // value throws NumberFormatException.
                                int threshold = Integer.parseInt(autoPlayCountObj.toString());
                                int random = new Random().nextInt(100) + 1;
                                if (random < threshold) {
                                    scheduleAutoPlay(viewHolder, position);
                                }
                            }

                            // A new URL is reported once here. Because lastPlayedUrl is then set,
                            // any later onStatePlaying with the same URL takes the replay branch.
                            SourceSettingManager.getInstance(context).reportAction("1", entity.id, null);
                            MobclickAgent.onEvent(context, "xiaoshipinbofang");
                            StatService.onEvent(context, "xiaoshipinbofang", "baidu");

                            SourceSettingManager.getInstance(context).addPlayHistory(entity);
                            lastPlayedUrl = entity.getUrl();
                        }
                    }

                    if (actionListener != null) {
                        actionListener.onPlayStarted(position);
                    }
                }

                @Override
                public void onStatePause() {
                    LogUtils2.debug(SmallVideoAdapter.TAG, "onStatePause-->" + entity.getTitle());
                    if (actionListener != null) {
                        actionListener.onPaused();
                    }
                }

                @Override
                public void onStateAutoComplete() {
                    LogUtils2.debug(SmallVideoAdapter.TAG, "onStateAutoComplete-->" + entity.getTitle());
                    if (actionListener != null) {
                        actionListener.onCompletion();
                    }
                }

                @Override
                public void onDoubleClick() {
                    // isFromPlayer is true, so a double tap can add a like but never removes one.
                    toggleLike(entity, videoHolder.videoPlayer.likeTv, videoHolder.videoPlayer.likeIv, true);
                }

                @Override
                public void onPlayEnd() {
                    // The play is reported even when loadMoreEnabled is false.
                    reportVideoPlay(entity);
                    if (actionListener != null) {
                        actionListener.onPlayEnded(position);
                    }
                }

                @Override
                public void onError() {
                    LogUtils2.debug(SmallVideoAdapter.TAG, "onError-->");
                    if (actionListener != null) {
                        actionListener.onPlayError();
                    }
                }

                @Override
                public void onStartPlay() {
                    // Recorded before the null check, so a rebind of this row restarts its video.
                    playingPosition = position;
                    if (entity == null) {
                        return;
                    }
                    // A failure while adding to play history is logged and does not stop the
                    // collection step below.
                    try {
                        SourceSettingManager.getInstance(context).addPlayHistory(entity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TaoApplication.getInstance().isLogin()) {
                        return;
                    }
                    // A video the server reports as liked is kept in the collections, as the
                    // icon shows it.
                    if (entity.is_coll == 1) {
                        SourceSettingManager.getInstance(context).addCollection(entity, new SourceSettingManager.CollectionCallback() {
                            @Override
                            public void onCallBack(boolean success, String result) {
                            }
                        });
                    }
                }

                @Override
                public void onInfo(int what, int msg) {
                    switch (what) {
                        // buffering started
                        case 701:
                            if (SmallVideoAdapter.this.actionListener != null) {
                                SmallVideoAdapter.this.actionListener.onPaused();
                                return;
                            }
                            return;
                        // buffering finished
                        case 702:
                            if (SmallVideoAdapter.this.actionListener != null) {
                                SmallVideoAdapter.this.actionListener.onPlayStarted(position);
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            });

            // The icon follows is_coll and the count is shown as stored. The ±1 change happens
            // only in refreshLikeView after a toggle.
            refreshLikeIcon(entity, videoHolder.videoPlayer.likeIv);
            videoHolder.videoPlayer.likeView.setEnabled(true);
            videoHolder.videoPlayer.likeTv.setText(CountFormatter.format(entity.getLike_count()));
            videoHolder.videoPlayer.likeView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Taps use isFromPlayer false, so unlike a double tap they can also remove a
                    // like.
                    onLikeClicked(entity, videoHolder.videoPlayer.likeTv, videoHolder.videoPlayer.likeIv);
                }
            });
            videoHolder.videoPlayer.shareTv.setText(CountFormatter.format(entity.getShare_count()));
            videoHolder.videoPlayer.shareView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Both are saved so that onShareSuccess, which runs after the share flow, can
                    // update this row's count.
                    pendingShareTv = videoHolder.videoPlayer.shareTv;
                    currentVideo = entity;
                    if (actionListener != null) {
                        actionListener.onShare(entity);
                    }
                }
            });
            videoHolder.videoPlayer.tvTitle.setText(entity.getTitle());

            // Fires only on the exact row nine from the end. For example, with 20 items it fires
            // when position 11 is bound, and binding past it without hitting 11 skips the request.
            if (loadMoreEnabled && position == getItemCount() - 9 && actionListener != null) {
                actionListener.onLoadMore();
            }

            if (context != null) {
                com.bumptech.glide.Glide.with(context).load(entity.getCover()).placeholder((Drawable) null).into(videoHolder.videoPlayer.thumbImageView);
            }

        } else if (viewHolder instanceof LYAdViewHolder) {
            viewHolder.itemView.getLayoutParams().height = -1;
            // This cast requires the row's adObj to be a NativeAdModel.
            final NativeAdModel adObj = (NativeAdModel) entity.adObj;
            LYAdViewHolder lyAdHolder = (LYAdViewHolder) viewHolder;
            // The button starts gray and not clickable. A scheduleAutoPlay timer later turns it
            // blue through setAdButtonHighlight.
            lyAdHolder.btnAd.setBackground(context.getResources().getDrawable(R.drawable.ad_btn_bg_gray));
            lyAdHolder.btnAd.setClickable(false);
            lyAdHolder.btnAd.setText(adObj.isApp() ? "立即下载" : "查看详情");

            View videoView;
            // Ad type 5 takes the video branch; every other type shows the image view instead.
            if (adObj.getAdType() == 5) {
                lyAdHolder.ivAd.setVisibility(View.GONE);
                lyAdHolder.videoLayout.setVisibility(View.VISIBLE);

                if (adObj.getOrigin() instanceof TTFeedAd) {
                    videoView = ((TTFeedAd) adObj.getOrigin()).getAdView();
                } else {
                    videoView = adObj.getVideoView();
                }
                // addView throws IllegalStateException if the child already has a parent. The view
                // is only moved in when it is detached, otherwise the container keeps its current
                // children.
                if (videoView != null && videoView.getParent() == null) {
                    lyAdHolder.videoLayout.removeAllViews();
                    lyAdHolder.videoLayout.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
                }
            } else {
                lyAdHolder.ivAd.setVisibility(View.VISIBLE);
                lyAdHolder.videoLayout.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(context).load(adObj.getImageUrl()).into(lyAdHolder.ivAd);
            }

            // The display event is logged only while the ad reports isShow() as false.
            if (!adObj.isShow()) {
                MobclickAgent.onEvent(context, "xiaoshipinguanggaodisplay");
            }

            Drawable labelDrawable = context.getResources().getDrawable(R.mipmap.gg_lable);
            // randomInRange(6000, 4000) gives 4000..9999, and the share figure below gives
            // 2000..5999.
            lyAdHolder.like_tv.setText(String.valueOf(randomInRange(6000, 4000)));
            lyAdHolder.share_tv.setText(String.valueOf(randomInRange(4000, 2000)));
            int tvJllMargin = ScreenUtils.getScreenWidth(context);
            // The title text width is the screen width minus 13dp and 91dp, converted to pixels.
            int labelWidth = tvJllMargin - ScreenUtils.dp2px(context, 13f) - ScreenUtils.dp2px(context, 91f);
            lyAdHolder.tvAdTitle.setTextWidth(labelWidth);
            lyAdHolder.tvAdTitle.setTextWithLabel(adObj.getDescription(), labelDrawable);

            // When the origin is a TTFeedAd, onDisplay gets vClick. Otherwise this adapter handles
            // the click itself, logs it, records it with TaoApplication, forwards it to the ad,
            // and passes the whole item view to onDisplay.
            if (adObj.getOrigin() instanceof TTFeedAd) {
                adObj.onDisplay(lyAdHolder.vClick);
            } else {
                lyAdHolder.vClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!adObj.isClick()) {
                            MobclickAgent.onEvent(context, "xiaoshipinguanggaoclick");
                        }
                        TaoApplication.getInstance().recordAdClick();
                        adObj.onClick(v);
                    }
                });
                adObj.onDisplay(viewHolder.itemView);
            }

        } else if (viewHolder instanceof SNAdViewHolder) {

            viewHolder.itemView.getLayoutParams().height = -1;
            // adObj must be a TTDrawFeedAd, and the adapter's context must be an Activity for the
            // cast below.
            TTDrawFeedAd drawFeedAd = (TTDrawFeedAd) entity.adObj;
            final SNAdViewHolder snAdHolder = (SNAdViewHolder) viewHolder;
            snAdHolder.btnAd.setBackground(context.getResources().getDrawable(R.drawable.ad_btn_bg_gray));
            drawFeedAd.setActivityForDownloadApp((Activity) context);
            drawFeedAd.setCanInterruptVideoPlay(true);
            drawFeedAd.setPauseIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.small_video_play), 60);

            View adView = drawFeedAd.getAdView();
            if (adView != null && adView.getParent() == null) {
                snAdHolder.videoLayout.removeAllViews();
                snAdHolder.videoLayout.addView(adView, new FrameLayout.LayoutParams(-1, -1));
            }

            snAdHolder.btnAd.setText(drawFeedAd.getButtonText());
            Drawable labelDrawable = context.getResources().getDrawable(R.mipmap.gg_lable);
            int labelWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 13f) - ScreenUtils.dp2px(context, 91f);
            snAdHolder.tvAdTitle.setTextWidth(labelWidth);
            snAdHolder.tvAdTitle.setTextWithLabel(drawFeedAd.getDescription(), labelDrawable);
            snAdHolder.like_tv.setText(String.valueOf(randomInRange(6000, 4000)));
            snAdHolder.share_tv.setText(String.valueOf(randomInRange(4000, 2000)));

            // vClick and btnAd go in as the first view list and videoLayout and tvAdTitle as the
            // second, with videoLayout as the container.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(snAdHolder.videoLayout);
            clickViews.add(snAdHolder.tvAdTitle);

            List<View> clickViewsExclude = new ArrayList<>();
            clickViewsExclude.add(snAdHolder.vClick);
            clickViewsExclude.add(snAdHolder.btnAd);
            drawFeedAd.registerViewForInteraction(snAdHolder.videoLayout, clickViewsExclude, clickViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                }
            });

            drawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                @Override
                public void onVideoLoad(TTFeedAd ttFeedAd) {
                    LogUtils2.debug(SmallVideoAdapter.TAG, "onVideoLoad");
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    LogUtils2.debug(SmallVideoAdapter.TAG, "onVideoError");
                }

                @Override
                public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
                    // Uses getAdapterPosition, which is the row's position when playback starts
                    // and can differ from the position at bind time.
                    scheduleAutoPlay(viewHolder, viewHolder.getAdapterPosition());
                }

                @Override
                public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                    LogUtils2.debug(SmallVideoAdapter.TAG, "onVideoAdPaused");
                }

                @Override
                public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                    LogUtils2.debug(SmallVideoAdapter.TAG, "onVideoAdContinuePlay");
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                }

                @Override
                public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                }
            });
        }

        // Runs for every row type, with whatever URL the entity holds.
        com.videocache.VideoPreloader.getInstance().preload(entity.getUrl());
    }

    /**
     * nextInt(range) yields 0..range-1, so the result lies in minVal..minVal+range-1. A range of
     * zero or less throws IllegalArgumentException.
     */
    public int randomInRange(int range, int minVal) {
        return new Random().nextInt(range) + minVal;
    }

    /**
     * Each branch starts timers for its row type, and the whole method does nothing unless
     * setAutoPlayMode(1) was called. Video rows wait SMALL_VIDEO_PLAY seconds. SN ad rows turn the
     * button blue at 8 s and call the listener at 10 s. LY ad rows only turn the button blue, at 2
     * s.
     */
    public void scheduleAutoPlay(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        if (!this.autoPlayEnabled) {
            return;
        }
        if (viewHolder instanceof VideoViewHolder) {
            Object autoPlayTimeObj = SpUtils.get(viewHolder.itemView.getContext(), "SMALL_VIDEO_PLAY", Integer.valueOf(0));
            // The stored value is in seconds, for example 5 gives a 5000 ms delay; the default of
            // 0 fires without delay.
            int delaySeconds = Integer.parseInt(autoPlayTimeObj.toString());
            final VideoViewHolder videoHolder = (VideoViewHolder) viewHolder;
            videoTimer = new DelayTimer();
            videoTimer.start(delaySeconds * 1000, new DelayTimer.DelayCallback() {
                @Override
                public void onDelay(long elapseTime) {
                    if (SmallVideoAdapter.this.adButtonListener != null) {
                        // The listener is called only while the popup-ad pool holds at least one
                        // ad.
                        if (AdManager.popupAds.size() > 0) {
                            SmallVideoAdapter.this.adButtonListener.onAdButtonReady(videoHolder.btnView, adapterPosition);
                        }
                    }
                }
            });
        } else if (viewHolder instanceof SNAdViewHolder) {
            final SNAdViewHolder snAdHolder = (SNAdViewHolder) viewHolder;
            // Stored so that the 8 s callback highlights this button through setAdButtonHighlight.
            pendingAdBtn = snAdHolder.btnAd;
            snAdTimer = new DelayTimer();
            snAdTimer.start(8000L, new DelayTimer.DelayCallback() {
                @Override
                public void onDelay(long elapseTime) {
                    SmallVideoAdapter.this.setAdButtonHighlight(true);
                }
            });
            videoTimer = new DelayTimer();
            videoTimer.start(10000L, new DelayTimer.DelayCallback() {
                @Override
                public void onDelay(long elapseTime) {
                    if (adButtonListener != null) {
                        adButtonListener.onAdButtonReady(snAdHolder.btnAd, adapterPosition);
                    }
                }
            });
        } else if (viewHolder instanceof LYAdViewHolder) {
            LYAdViewHolder lyAdHolder = (LYAdViewHolder) viewHolder;
            // No AdButtonListener call follows for LY ad rows, only the highlight.
            pendingAdBtn = lyAdHolder.btnAd;
            lyAdTimer = new DelayTimer();
            lyAdTimer.start(2000L, new DelayTimer.DelayCallback() {
                @Override
                public void onDelay(long elapseTime) {
                    setAdButtonHighlight(true);
                }
            });
        }
    }

    /**
     * Cancels the timer currently held in each field. An already highlighted button stays blue.
     */
    public void cancelTimers() {
        if (this.snAdTimer != null) {
            this.snAdTimer.cancel();
        }
        if (this.videoTimer != null) {
            this.videoTimer.cancel();
        }
        if (this.lyAdTimer != null) {
            this.lyAdTimer.cancel();
        }
    }

    /**
     * Does nothing until a scheduleAutoPlay call on an ad row has set pendingAdBtn.
     */
    public void setAdButtonHighlight(boolean highlight) {
        if (pendingAdBtn != null) {
            pendingAdBtn.setBackground(pendingAdBtn.getContext().getResources().getDrawable(
                    highlight ? R.drawable.ad_btn_bg_blue : R.drawable.ad_btn_bg_gray));
        }
    }

    @Override
    public int getItemType(int position, VideoEntity videoEntity) {
        // An ad_key of 0 marks a plain video. 100 and 101 select the two ad holders, and other
        // keys fall back to the base adapter's type.
        if (videoEntity.ad_key == 0) {
            return VIEW_TYPE_VIDEO;
        } else if (videoEntity.ad_key == AD_KEY_CALROZA) {
            return VIEW_TYPE_LY_AD;
        } else if (videoEntity.ad_key == AD_KEY_TOUTIAO) {
            return VIEW_TYPE_SN_AD;
        } else {
            return super.getItemType(position, videoEntity);
        }
    }

    private void reportVideoPlay(VideoEntity videoEntity) {
        Map<String, String> params = new HashMap<>();
        // Sends "0" as member_id when no user info is loaded.
        params.put("member_id", TaoApplication.getInstance().getUserInfo() == null ? "0" : TaoApplication.getInstance().getUserInfo().user_id);
        params.put("vid", videoEntity.id);
        params.put("type", "1");
        params.put("appid", "2");

        // subscribeOn moves the request to the io scheduler. No observeOn is set, so these
        // callbacks also run off the main thread and must not touch views.
        ApiManager.getInstance(context).service.reportPlay(params).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new rx.Subscriber() {
            @Override
            public void onNext(Object response) {
                onEntity((BaseEntity) response);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils2.error(TAG, e.getMessage());
            }

            @Override
            public void onCompleted() {
            }

            public void onEntity(BaseEntity entity) {
            }
        });
    }

    private void onVideoRemoved(VideoEntity videoEntity) {
    }

    public void removeItem(int position) {
        // notifyItemRangeChanged rebinds the rows that follow, so their listeners pick up the
        // shifted positions. Without it, their closures would keep the old indexes.
        getData().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * Inserts list at position and notifies just that range; a null list changes nothing.
     */
    public void insertItems(int position, List<VideoEntity> list) {
        if (dataList == null) {
            dataList = new ArrayList();
        }
        if (list == null) return;
        if (dataList == null) {
            dataList = list;
        } else {
            dataList.addAll(position, list);
        }
        notifyItemRangeInserted(position, list.size());
    }

    public VideoEntity getVideoAt(int position) {
        // -1 is RecyclerView.NO_POSITION, as returned by getAdapterPosition for a detached holder.
        // Other out-of-range values throw.
        if (position == -1) {
            return null;
        }
        return getData().get(position);
    }

    public void onShareSuccess() {
        // The share is credited to currentVideo, the last played or shared video, which may differ
        // from the row whose share button was tapped if playback moved on.
        if (currentVideo != null) {
            SourceSettingManager.getInstance(context).reportAction("3", currentVideo.id, null);
            onVideoRemoved(currentVideo);
        }
        if (pendingShareTv != null && currentVideo != null) {
            // The count grows by one locally, for example from 12 to 13, and the text is refreshed
            // without a server round trip.
            int shareCount = currentVideo.getShare_count() + 1;
            currentVideo.setShare_count(shareCount);
            pendingShareTv.setText(CountFormatter.format(shareCount));
        }
    }

    private void refreshLikeIcon(VideoEntity entity, ImageView imageView) {
        boolean isLiked = entity.is_coll == 1;
        setLikeIcon(imageView, isLiked);
    }

    private void setLikeIcon(ImageView imageView, boolean isLiked) {
        if (isLiked) {
            imageView.setImageResource(R.mipmap.small_video_like_check);
        } else {
            imageView.setImageResource(R.mipmap.small_video_like);
        }
    }

    /**
     * Moves like_count by one in the direction of the current is_coll, so is_coll must already be
     * updated and this must run once per toggle. For example, with like_count 10 and is_coll now
     * 1, the count becomes 11.
     */
    private void refreshLikeView(VideoEntity entity, TextView likeTv, ImageView likeIv) {
        LogUtils2.debug(TAG, "refreshLikeView");
        boolean isLiked = entity.is_coll == 1;
        setLikeIcon(likeIv, isLiked);
        int likeCount = entity.getLike_count();
        if (isLiked) {
            likeIv.setImageResource(R.mipmap.small_video_like_check);
            ++likeCount;
            entity.setLike_count(likeCount);
            likeTv.setText(CountFormatter.format(likeCount));
        } else {
            --likeCount;
            entity.setLike_count(likeCount);
            likeTv.setText(CountFormatter.format(likeCount));
            likeIv.setImageResource(R.mipmap.small_video_like);
        }
    }

    /**
     * When logged out, the views are stored for markLiked and the listener is asked to log in.
     * When logged in, the like is added if absent. A like that is present is removed only when
     * isFromPlayer is false.
     */
    private void toggleLike(final VideoEntity entity, final TextView likeTv, final ImageView likeIv, boolean isFromPlayer) {
        if (!TaoApplication.getInstance().isLogin()) {
            pendingLikeIv = likeIv;
            pendingLikeTv = likeTv;
            if (actionListener != null) {
                actionListener.onLoginRequired(entity);
            }
            return;
        }

        if (entity.getIs_coll() == 0) {
            MobclickAgent.onEvent(context, isFromPlayer ? "xiaoshipinxihuan" : "xiaoshipinxihuan");
            // is_coll and the count change only inside a successful callback, so a failed request
            // leaves the row as it was.
            SourceSettingManager.getInstance(context).addCollection(entity, new SourceSettingManager.CollectionCallback() {
                @Override
                public void onCallBack(boolean success, String result) {
                    if (success) {
                        entity.setIs_coll(1);
                        LogUtils2.debug(TAG, "saveVideoCollection");
                        refreshLikeView(entity, likeTv, likeIv);
                        // A VideoCollectEvent is posted after each successful change so that
                        // subscribers elsewhere can sync their like state.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new VideoCollectEvent(entity));
                    }
                }
            });
        } else if (isFromPlayer) {
            return;
        } else {
            SourceSettingManager.getInstance(context).removeCollection(entity, new SourceSettingManager.CollectionCallback() {
                @Override
                public void onCallBack(boolean success, String result) {
                    if (success) {
                        ToastUtils.showShort("取消喜欢成功");
                        entity.setIs_coll(0);
                        refreshLikeView(entity, likeTv, likeIv);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new VideoCollectEvent(entity));
                    }
                }
            });
        }
    }

    private void onLikeClicked(VideoEntity entity, TextView likeTv, ImageView likeIv) {
        toggleLike(entity, likeTv, likeIv, false);
    }

    /**
     * This needs an earlier logged-out toggleLike to have stored pendingLikeTv/pendingLikeIv.
     * Otherwise refreshLikeView fails on the null views.
     */
    public void markLiked(VideoEntity entity) {
        entity.setIs_coll(1);
        refreshLikeView(entity, pendingLikeTv, pendingLikeIv);
    }

    /**
     * Splices ads into newData, then inserts the whole list at the top. Ads are added only at user
     * level 7 or above and when shouldAddAds is true.
     */
    public void setNewData(List<VideoEntity> newData, boolean shouldAddAds, int adInterval) {
        if (TaoApplication.getInstance().getLevel() >= 7 && shouldAddAds) {
            int dataCount = newData.size();
            LogUtils2.info("setNewData AdManager_", "视频数:" + dataCount + ";  间隔数:" + adInterval);
            int adCount = 0;
            int insertedAds = 0;
            // after every adInterval videos, take one ad, alternating between the two pools
            for (int i = 0; i < dataCount + 1; ++i) {
                // adInterval must be positive, because i % 0 throws ArithmeticException. Looping
                // up to dataCount inclusive lets an ad follow the last video when the count
                // divides evenly.
                if (i > 0 && i % adInterval == 0) {
                    VideoEntity adEntity = new VideoEntity();
                    if (adCount % 2 == 0) {
                        adEntity.ad_key = AD_KEY_CALROZA;
                        Object ad = null;
                        if (AdManager.calroZaAds.size() > 0) {
                            LogUtils2.info("AdManager_", "小视频使用广告:龙云池内有广告[" + AdManager.calroZaAds.size() + "]");
                            ad = AdManager.calroZaAds.get(0);
                            AdManager.calroZaAds.remove(0);
                        } else {
                            LogUtils2.info("AdManager_", "小视频使用广告:龙云池内无广告");
                        }
                        if (ad != null) {
                            adEntity.adObj = ad;
                            // insertedAds shifts the index past ads already added. For example,
                            // with 10 videos and interval 5, ads land at index 5 and index 11,
                            // that is after the fifth and the tenth video.
                            newData.add(i + insertedAds, adEntity);
                            ++insertedAds;
                        }
                    } else {
                        adEntity.ad_key = AD_KEY_TOUTIAO;
                        Object ad = null;
                        if (AdManager.toutiaoAds.size() > 0) {
                            LogUtils2.info("AdManager_", "小视频使用广告:头条池内有广告[" + AdManager.toutiaoAds.size() + "]");
                            ad = AdManager.toutiaoAds.get(0);
                            AdManager.toutiaoAds.remove(0);
                        } else {
                            LogUtils2.info("AdManager_", "小视频使用广告:头条池内无广告");
                        }
                        if (ad != null) {
                            adEntity.adObj = ad;
                            newData.add(i + insertedAds, adEntity);
                            ++insertedAds;
                        }
                    }
                    // The count rises even when the pool was empty, so pool alternation follows
                    // slot order: slot 1 uses the first pool and slot 2 the second, whether slot 1
                    // got an ad or not.
                    ++adCount;
                }
            }
            // Both pools are reloaded after being drawn from.
            AdManager.getInstance().loadAds(context, null);
            AdManager.getInstance().loadDrawAds();
        }
        insertItems(0, newData);
    }

    /**
     * Uses the same ad splicing as setNewData, but the result is appended to the end through
     * addData instead of inserted at the top.
     */
    public void addNewData(List<VideoEntity> newData, boolean shouldAddAds, int adInterval) {
        if (TaoApplication.getInstance().getLevel() >= 7 && shouldAddAds) {
            int dataCount = newData.size();
            LogUtils2.info("addNewData AdManager_", "视频数:" + dataCount + ";  间隔数:" + adInterval);
            int adCount = 0;
            int insertedAds = 0;
            // after every adInterval videos, take one ad, alternating between the two pools
            for (int i = 0; i < dataCount + 1; ++i) {
                if (i > 0 && i % adInterval == 0) {
                    VideoEntity adEntity = new VideoEntity();
                    if (adCount % 2 == 0) {
                        adEntity.ad_key = AD_KEY_CALROZA;
                        Object ad = null;
                        if (AdManager.calroZaAds.size() > 0) {
                            LogUtils2.info("AdManager_", "小视频使用广告:龙云池内有广告[" + AdManager.calroZaAds.size() + "]");
                            ad = AdManager.calroZaAds.get(0);
                            AdManager.calroZaAds.remove(0);
                        } else {
                            LogUtils2.info("AdManager_", "小视频使用广告:龙云池内无广告");
                        }
                        if (ad != null) {
                            adEntity.adObj = ad;
                            newData.add(i + insertedAds, adEntity);
                            ++insertedAds;
                        }
                    } else {
                        adEntity.ad_key = AD_KEY_TOUTIAO;
                        Object ad = null;
                        if (AdManager.toutiaoAds.size() > 0) {
                            LogUtils2.info("AdManager_", "小视频使用广告:头条池内有广告[" + AdManager.toutiaoAds.size() + "]");
                            ad = AdManager.toutiaoAds.get(0);
                            AdManager.toutiaoAds.remove(0);
                        } else {
                            LogUtils2.info("AdManager_", "小视频使用广告:头条池内无广告");
                        }
                        if (ad != null) {
                            adEntity.adObj = ad;
                            newData.add(i + insertedAds, adEntity);
                            ++insertedAds;
                        }
                    }
                    ++adCount;
                }
            }
            AdManager.getInstance().loadAds(context, null);
            AdManager.getInstance().loadDrawAds();
        }
        addData(newData);
    }

    public void startVideo(SmallVideoJzvdStd videoPlayer, int position) {
        // Out-of-range positions are ignored, so no player is set up.
        if (position < 0 || position >= getData().size()) {
            return;
        }
        VideoEntity videoEntity = getData().get(position);
        videoPlayer.setUp(videoEntity.getUrl(), videoEntity.getTitle(), 1);
        videoPlayer.startVideo();
    }

    /**
     * Any mode other than 1 turns auto play off.
     */
    public void setAutoPlayMode(int mode) {
        this.autoPlayEnabled = mode == 1;
    }

    public void setActionListener(VideoActionListener listener) {
        actionListener = listener;
    }

    public void setAdButtonListener(AdButtonListener listener) {
        adButtonListener = listener;
    }

    /**
     * Looks its views up with findViewById instead of ButterKnife. btnView is the view passed to
     * AdButtonListener.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public View itemRoot;
        public SmallVideoJzvdStd videoPlayer;
        View btnView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            videoPlayer = (SmallVideoJzvdStd) itemView.findViewById(R.id.video);
            btnView = itemView.findViewById(R.id.btn_view);
        }
    }

    /**
     * The fields are package-private so that SmallVideoAdapter$LYAdViewHolder_ViewBinding can
     * assign them from ButterKnife.bind.
     */
    public static class LYAdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ad_img)
        ImageView ivAd;
        @BindView(R.id.video_layout)
        FrameLayout videoLayout;
        @BindView(R.id.tv_ad_title)
        ExpandTextView tvAdTitle;
        @BindView(R.id.btn_ad)
        Button btnAd;
        @BindView(R.id.like_tv)
        TextView like_tv;
        @BindView(R.id.like_ll)
        LinearLayout like_ll;
        @BindView(R.id.share_tv)
        TextView share_tv;
        @BindView(R.id.share_ll)
        LinearLayout share_ll;
        @BindView(R.id.v_click)
        View vClick;
        @BindView(R.id.tv_test)
        TextView tvTest;

        public LYAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The fields are package-private for SmallVideoAdapter$SNAdViewHolder_ViewBinding. rootView is
     * bound here but not used in onBindHolder.
     */
    public static class SNAdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.video_layout)
        FrameLayout videoLayout;
        @BindView(R.id.tv_ad_title)
        ExpandTextView tvAdTitle;
        @BindView(R.id.btn_ad)
        Button btnAd;
        @BindView(R.id.like_tv)
        TextView like_tv;
        @BindView(R.id.like_ll)
        LinearLayout like_ll;
        @BindView(R.id.share_tv)
        TextView share_tv;
        @BindView(R.id.share_ll)
        LinearLayout share_ll;
        @BindView(R.id.v_click)
        View vClick;
        @BindView(R.id.tv_test)
        TextView tvTest;

        public SNAdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The owner supplies this through setActionListener. Every call site checks for null, so
     * leaving it unset only drops the callbacks.
     */
    public interface VideoActionListener {
        void onRefresh();

        void onPlayStarted(int position);

        void onPlayEnded(int position);

        void onCompletion();

        void onPlayError();

        void onPaused();

        void onLoadMore();

        void onLoginRequired(VideoEntity entity);

        void onShare(VideoEntity entity);

        void onRewardTimerUpdate(RewardTimerView timerView);
    }
}
