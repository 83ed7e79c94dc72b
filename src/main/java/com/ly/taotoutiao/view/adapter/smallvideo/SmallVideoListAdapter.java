/*
 * Feeds a RecyclerView of short videos mixed with two kinds of ad rows, and keeps like and share
 * counts on screen in step with the entities. Each VideoEntity's ad_key picks the row type in
 * getItemType. onCreateHolder then inflates the matching layout and onBindHolder fills it, wiring
 * taps to the VideoActionListener the host sets. Pages enter through addVideos, appendVideos or
 * appendVideosSuper, which first splice ads taken from the AdManager pools in insertAds. Likes go
 * through toggleCollection, which stores the views when logged out so that setCollected can update
 * them after login.
 */
package com.ly.taotoutiao.view.adapter.smallvideo;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.ad.AdManager;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.smallvideo.VideoEntity;
import com.ly.taotoutiao.utils.CountFormatter;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.SourceSettingManager;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.widget.ExpandTextView;
import com.ly.taotoutiao.widget.MyConstraintLayout;
import com.umeng.analytics.MobclickAgent;
import com.video.VideoUrlHandler;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SmallVideoListAdapter extends BaseVideoAdapter<VideoEntity, RecyclerView.ViewHolder> {

    private static final String TAG = SmallVideoListAdapter.class.getSimpleName();

    /**
     * Row types returned by getItemType and switched on in onCreateHolder.
     */
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_LY_AD = 2;
    private static final int TYPE_SN_AD = 3;
    /**
     * Values of VideoEntity.ad_key that mark ad entries. An ad_key of 0 marks a plain video.
     */
    private static final int AD_KEY_LY = 100;
    public static final int AD_KEY_SN = 101;
    /**
     * Like views saved by toggleCollection while logged out. setCollected updates them once login
     * completes.
     */
    private ImageView lastLikeIcon;
    private TextView lastLikeText;
    private int position;

    public SmallVideoListAdapter(List list) {
        super(list);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // A viewType with no case below falls through and returns null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_VIDEO:
                viewHolder = new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_small_video_list, parent, false));
                break;
            case TYPE_SN_AD:
                viewHolder = new SNAdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_small_video_list_snad, parent, false));
                break;
            case TYPE_LY_AD:
                // LY ads reuse the SN ad layout, which is why both ad bindings look up the same
                // ids, with iv_ad_img added for LY.
                viewHolder = new LYAdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_small_video_list_snad, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindHolder(RecyclerView.ViewHolder holder, VideoEntity item, int pos) {
        // Dispatch is by holder class, and an ad entry's adObj is cast without a check. Its object
        // must therefore match the ad_key that chose the row type.
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder vh = ((VideoViewHolder) holder);
            // The icon follows is_coll only. The like count text is set separately just below.
            refreshLikeIcon(item, ((VideoViewHolder) holder).ivLike);
            // The listener captures pos at bind time. This is why removeItem asks the following
            // rows to rebind.
            vh.vItem.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (videoActionListener != null) {
                        videoActionListener.onItemClick(item, pos);
                    }
                }
            });
            vh.vLike.setEnabled(true);
            vh.tvLike.setText(CountFormatter.format(item.getLike_count()));
            vh.tvShare.setText(CountFormatter.format(item.getShare_count()));
            vh.tvTitle.setText(item.getTitle());
            if (context != null) {
                // A null placeholder leaves the image empty until the cover loads. The load is
                // skipped while context is unset.
                Glide.with(context).load(item.getCover()).placeholder((Drawable) null).into(vh.ivIcon);
            }
        } else if (holder instanceof LYAdViewHolder) {
            final NativeAdModel adModel = (NativeAdModel) item.adObj;
            LYAdViewHolder vh = (LYAdViewHolder) holder;
            // Ad type 5 is shown as a video view inside videoLayout. Any other type is shown as a
            // single image in ivAd, and the other container is hidden in each case.
            if (adModel.getAdType() == 5) {
                vh.ivAd.setVisibility(View.GONE);
                vh.videoLayout.setVisibility(View.VISIBLE);
                View adView;
                if (adModel.getOrigin() instanceof TTDrawFeedAd) {
                    TTDrawFeedAd drawAd = (TTDrawFeedAd) adModel.getOrigin();
                    // context is cast to MainActivity. The adapter must be bound inside that
                    // activity, or this cast throws.
                    drawAd.setActivityForDownloadApp((MainActivity) context);
                    drawAd.setCanInterruptVideoPlay(true);
                    drawAd.setPauseIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.small_video_play), 60);
                    adView = drawAd.getAdView();
                } else {
                    adView = adModel.getVideoView();
                }
                // Android rejects adding a view that already has a parent. An ad view still
                // attached elsewhere is therefore left in place, and this container keeps its
                // previous content.
                if (adView != null && adView.getParent() == null) {
                    vh.videoLayout.removeAllViews();
                    vh.videoLayout.addView(adView);
                }
            } else {
                vh.ivAd.setVisibility(View.VISIBLE);
                vh.videoLayout.setVisibility(View.GONE);
                Glide.with(context).load(adModel.getImageUrl()).into(((LYAdViewHolder) holder).ivAd);
            }
            // Ad rows show random counts, drawn anew on each bind. randomInRange(6000, 4000)
            // yields 4000 to 9999, and randomInRange(4000, 2000) yields 2000 to 5999.
            vh.tvLike.setText(String.valueOf(randomInRange(6000, 4000)));
            vh.tvShare.setText(String.valueOf(randomInRange(4000, 2000)));
            ((LYAdViewHolder) holder).tvAdTitle.setText(adModel.getDescription());
            // Reports the row as displayed to the ad model, passing the whole item view.
            adModel.onDisplay(((LYAdViewHolder) holder).vItem);
            ((LYAdViewHolder) holder).vClick.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // Both analytics events fire only when a listener is set, together with the
                    // item tap.
                    if (videoActionListener != null) {
                        videoActionListener.onItemClick(item, pos);
                        MobclickAgent.onEvent(context, "splbdjgg");
                        com.baidu.mobstat.StatService.onEvent(context, "splbdjgg", "baidu");
                    }
                }
            });
        } else if (holder instanceof SNAdViewHolder) {
            // SN entries carry the draw-feed ad object directly. It is configured the same way as
            // the LY video case, with the same MainActivity cast.
            TTDrawFeedAd drawAd = (TTDrawFeedAd) item.adObj;
            SNAdViewHolder vh = (SNAdViewHolder) holder;
            drawAd.setActivityForDownloadApp((MainActivity) context);
            drawAd.setCanInterruptVideoPlay(true);
            drawAd.setPauseIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.small_video_play), 60);
            View adView = drawAd.getAdView();
            if (adView != null && adView.getParent() == null) {
                vh.videoLayout.removeAllViews();
                vh.videoLayout.addView(adView);
            }
            ((SNAdViewHolder) holder).tvAdTitle.setText(drawAd.getDescription());
            vh.tvLike.setText(String.valueOf(randomInRange(6000, 4000)));
            vh.tvShare.setText(String.valueOf(randomInRange(4000, 2000)));
            ((SNAdViewHolder) holder).vClick.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (videoActionListener != null) {
                        videoActionListener.onItemClick(item, pos);
                        MobclickAgent.onEvent(context, "splbdjgg");
                        com.baidu.mobstat.StatService.onEvent(context, "splbdjgg", "baidu");
                    }
                }
            });
        }
        // Runs for every row, ads included, passing the entity's url.
        VideoUrlHandler.getInstance().handle(item.getUrl());
    }

    /**
     * Returns a value in [base, base + bound). bound must be positive, or nextInt throws.
     */
    public int randomInRange(int bound, int base) {
        Random random = new Random();
        return random.nextInt(bound) + base;
    }

    @Override
    public int getItemType(int position, VideoEntity videoEntity) {
        // Any ad_key other than 0, AD_KEY_LY or AD_KEY_SN defers to the base class.
        if (videoEntity.ad_key == 0) {
            return TYPE_VIDEO;
        } else if (videoEntity.ad_key == AD_KEY_LY) {
            return TYPE_LY_AD;
        } else if (videoEntity.ad_key == AD_KEY_SN) {
            return TYPE_SN_AD;
        }
        return super.getItemType(position, videoEntity);
    }

    /**
     * Rows after the removed one rebind because their click listeners still hold their old pos.
     * For example, with nine rows left after removing position 3, getItemCount() - position marks
     * six rows, from 3 on, as changed.
     */
    public void removeItem(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    /**
     * A null items leaves the rows unchanged, though a missing list is still created first. The
     * rows are reported as inserted at location.
     */
    public void addItems(int location, List<VideoEntity> items) {
        if (dataList == null)
            dataList = new ArrayList<>();
        if (items == null)
            return;
        if (dataList == null) {
            dataList = items;
        } else {
            // location must lie between 0 and the current size, as List.addAll requires.
            dataList.addAll(location, items);
        }
        notifyItemRangeInserted(location, items.size());
    }

    public VideoEntity getItem(int pos) {
        // -1 equals RecyclerView.NO_POSITION and yields null instead of an index error. Other
        // out-of-range values still throw.
        if (pos == -1) return null;
        return getData().get(pos);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_item)
        View vItem;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.v_like)
        View vLike;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.v_share)
        View vShare;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_share)
        TextView tvShare;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Static, unlike VideoViewHolder, so it holds no reference to the adapter instance.
     */
    public static class LYAdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_layout)
        FrameLayout videoLayout;
        @BindView(R.id.iv_ad_img)
        ImageView ivAd;
        @BindView(R.id.tv_ad_title)
        ExpandTextView tvAdTitle;
        @BindView(R.id.v_click)
        View vClick;
        @BindView(R.id.v_like)
        View vLike;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.v_share)
        View vShare;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.v_item)
        MyConstraintLayout vItem;
        @BindView(R.id.tv_test)
        TextView tvTest;

        public LYAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class SNAdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_layout)
        FrameLayout videoLayout;
        @BindView(R.id.tv_ad_title)
        ExpandTextView tvAdTitle;
        @BindView(R.id.v_click)
        View vClick;
        @BindView(R.id.v_like)
        View vLike;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.v_share)
        View vShare;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.v_item)
        MyConstraintLayout vItem;
        @BindView(R.id.tv_test)
        TextView tvTest;

        public SNAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Read by incrementShareCount, which leaves the count and text alone while either is null.
     */
    private VideoEntity currentVideo;
    private TextView currentShareText;

    public void incrementShareCount() {
        if (currentVideo != null) {
            // The action is reported whenever a current video exists, even when no share text view
            // is set.
            SourceSettingManager.getInstance(context).reportAction("3", currentVideo.id, null);
        }
        if (currentShareText != null && currentVideo != null) {
            // Increments the stored count, then shows the formatted result; for example, 99
            // becomes 100.
            int share_count = currentVideo.getShare_count() + 1;
            currentVideo.setShare_count(share_count);
            String sc = CountFormatter.format(share_count);
            currentShareText.setText(sc);
        }
    }

    private void refreshLikeIcon(VideoEntity item, ImageView ivLike) {
        // An is_coll of 1 shows the liked icon. Any other value shows the unliked one.
        setLikeIcon(ivLike, item.is_coll == 1);
    }

    private void setLikeIcon(ImageView ivLike, boolean isLike) {
        if (isLike) {
            ivLike.setImageResource(R.mipmap.small_video_like_check);
        } else {
            ivLike.setImageResource(R.mipmap.small_video_like);
        }
    }

    /**
     * Steps the stored count by one in the direction of the new is_coll, so it must run exactly
     * once after is_coll changes. For example, with like_count 12 and is_coll just set to 1, it
     * stores and shows 13. After is_coll is set back to 0, it returns to 12.
     */
    private void refreshLikeView(VideoEntity item, TextView tvLike, ImageView ivLike) {
        LogUtils2.log(TAG, "refreshLikeView");
        boolean isLike = item.is_coll == 1;
        setLikeIcon(ivLike, isLike);
        int like_count = item.getLike_count();
        if (isLike) {
            ivLike.setImageResource(R.mipmap.small_video_like_check);
            like_count++;
            item.setLike_count(like_count);
            String lc = CountFormatter.format(like_count);
            tvLike.setText(lc);
        } else {
            like_count--;
            item.setLike_count(like_count);
            String lc = CountFormatter.format(like_count);
            tvLike.setText(lc);
            ivLike.setImageResource(R.mipmap.small_video_like);
        }
    }

    private VideoActionListener videoActionListener;
    private ItemViewClickListener itemViewClickListener;

    /**
     * When logged out, nothing on the item changes. The views are saved for setCollected, and the
     * listener is asked to start login.
     */
    private void toggleCollection(final VideoEntity item, final TextView tvLike, final ImageView ivLike, boolean isChecked) {
        if (!TaoApplication.getInstance().isLogin()) {
            lastLikeIcon = ivLike;
            lastLikeText = tvLike;
            if (videoActionListener != null) {
                videoActionListener.onLoginRequired(item);
            }
            return;
        }
        // Not yet liked: the item is added to the collection. Only a successful callback marks it
        // liked and bumps the count, so a failure leaves the item and views as they were.
        if (item.getIs_coll() == 0) {
            if (isChecked) {
                MobclickAgent.onEvent(context, "xiaoshipinxihuan");
            } else {
                MobclickAgent.onEvent(context, "xiaoshipinxihuan");
            }
            SourceSettingManager.getInstance(context).addCollection(item, new SourceSettingManager.CollectionCallback() {
                @Override
                public void onCallBack(boolean success, String msg) {
                    if (success) {
                        item.setIs_coll(1);
                        LogUtils2.log(TAG, "saveVideoCollection");
                        refreshLikeView(item, tvLike, ivLike);
                    }
                }
            });
        } else {
            // Already liked: a true isChecked means a request to like, so nothing happens. Only
            // false removes it from the collection and decrements the count on success.
            if (isChecked) return;
            SourceSettingManager.getInstance(context).removeCollection(item, new SourceSettingManager.CollectionCallback() {
                @Override
                public void onCallBack(boolean success, String msg) {
                    if (success) {
                        ToastUtils.showShort("取消喜欢成功");
                        item.setIs_coll(0);
                        refreshLikeView(item, tvLike, ivLike);
                    }
                }
            });
        }
    }


    private void onLikeClicked(VideoEntity item, TextView tvLike, ImageView ivLike) {
        // Always passes false, so clicking a liked video removes the like.
        toggleCollection(item, tvLike, ivLike, false);
    }

    /**
     * is_coll is set before refreshLikeView so the count rises by one. The views updated are the
     * ones saved by the last logged-out toggleCollection call.
     */
    public void setCollected(VideoEntity video) {
        video.setIs_coll(1);
        refreshLikeView(video, lastLikeText, lastLikeIcon);
    }

    /**
     * The page, with ads spliced in, goes to the front of the list.
     */
    public void addVideos(List<VideoEntity> mList, boolean hasAD, int videoCount) {
        insertAds(mList, hasAD, videoCount);
        addItems(0, mList);
    }

    /**
     * The page, with ads spliced in, is appended at the end through the base adapter.
     */
    public void appendVideos(List<VideoEntity> mList, boolean hasAD, int videoCount) {
        insertAds(mList, hasAD, videoCount);
        addData(mList);
    }

    // Every videoCount items one ad is inserted, alternating between the two ad pools;
    // afterwards the list is trimmed so the total item count stays even.
    private void insertAds(List<VideoEntity> mList, boolean hasAD, int videoCount) {
        // Without a level of at least 7 and a true hasAD, the page is left untouched, including
        // the parity trim below.
        if (!(TaoApplication.getInstance().getLevel() >= 7) || !hasAD) return;
        int listSize = mList.size();
        int adCount = 0;
        int offset = 0;
        // i runs through listSize inclusive, so a slot right after the last video counts too.
        // videoCount must be positive because it is used as a divisor. Example: with 7 videos and
        // videoCount 3, slots fall at i = 3 and 6. An LY ad goes to index 3, offset becomes 1, and
        // an SN ad goes to index 7, after the sixth video.
        for (int i = 0; i <= listSize; i++) {
            if (i > 0 && i % videoCount == 0) {
                VideoEntity adItem = new VideoEntity();
                // adCount counts slots, not inserted ads. A slot whose pool is empty still hands
                // the next slot to the other pool.
                if (adCount % 2 == 0) {
                    adItem.ad_key = AD_KEY_LY;
                    if (AdManager.lyAdObjects.size() > 0) {
                        // Ads are taken from the front of the shared static pools and removed
                        // there, so each ad object is placed at most once.
                        Object adObj = AdManager.lyAdObjects.get(0);
                        AdManager.lyAdObjects.remove(0);
                        if (adObj != null) {
                            adItem.adObj = adObj;
                            try {
                                mList.add(i + offset, adItem);
                                offset++;
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    adItem.ad_key = AD_KEY_SN;
                    if (AdManager.snAdObjects.size() > 0) {
                        Object adObj = AdManager.snAdObjects.get(0);
                        AdManager.snAdObjects.remove(0);
                        if (adObj != null) {
                            adItem.adObj = adObj;
                            try {
                                mList.add(i + offset, adItem);
                                offset++;
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                adCount++;
            }
        }
        // Asks AdManager to load and preload again after ads have been taken from the pools.
        AdManager.getInstance().load(context, null);
        AdManager.getInstance().preload();
        // Parity counts rows already in the adapter plus this page. For example, 10 existing rows
        // and a 9-entry page make 19, so the page's last entry, whether video or ad, is dropped to
        // leave 8.
        int size = dataList != null ? dataList.size() : 0;
        if (mList.size() > 0 && (size + mList.size()) % 2 == 1) {
            int position = mList.size() - 1;
            mList.remove(position);
        }
    }

    /**
     * After splicing ads, replaces all adapter data with this page. appendMore serves as the hasAD
     * flag and cicleCount as the slot spacing.
     */
    public void appendVideosSuper(List<VideoEntity> videos, boolean appendMore, int cicleCount) {
        insertAds(videos, appendMore, cicleCount);
        super.setNewData(videos);
    }

    /**
     * Host callbacks: onItemClick comes from row taps, with the position captured at bind time.
     * onLoginRequired comes from likes made while logged out.
     */
    public interface VideoActionListener {
        void onItemClick(VideoEntity os, int position);

        void onLoginRequired(VideoEntity videoEntity);

        void onVideoClick(VideoEntity videoEntity);
    }

    public void setVideoActionListener(VideoActionListener videoActionListener) {
        this.videoActionListener = videoActionListener;
    }

    /**
     * Holds a per-view click callback set by the host. The adapter only stores it through
     * setItemViewClickListener.
     */
    public interface ItemViewClickListener {
        void onViewClick(View view, int position);
    }

    public void setItemViewClickListener(SmallVideoListAdapter.ItemViewClickListener itemlListener) {
        this.itemViewClickListener = itemlListener;
    }
}
