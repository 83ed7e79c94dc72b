/*
 * Feeds a RecyclerView with a mixed list of Video entries and ad-slot key strings. addItems can
 * interleave one of two keys after every step videos, and getItemViewType sends Videos to the
 * video layout and any other item to the large-ad layout. For an ad row, onBindViewHolder requests
 * native ads by the row's key, stores the result in adModels under the row position, computes a
 * reward tag into adTags, and rebinds the row to show it. Video taps go to the
 * OnVideoClickListener, while the first tap on a reward-tagged ad is reported to the
 * ResultListener before being passed to the ad model.
 */
package com.ly.taotoutiao.view.adapter.video;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.ResultListener;
import com.ly.taotoutiao.model.videos.Video;
import com.ly.taotoutiao.utils.AdRedPacketUtils;
import com.ly.taotoutiao.utils.TimeUtils;
import com.ly.taotoutiao.view.adapter.news.ChannlAdapter;
import com.ly.taotoutiao.widget.LetterSpacingTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the row position captured when the row was bound, together with the bound Video.
     */
    public interface OnVideoClickListener {
        /**
         * 视频项被点击
         *
         * @param index 当前视频顺序
         * @param newInfo 点击的视频项
         */
        void onVideoClick(int index, Video newInfo);
    }

    /**
     * getItemViewType returns this only for items that are Video objects.
     */
    private static final int TYPE_VIDEO = 1;
    /**
     * Used for every other item, which is an ad-slot key string added by addItems.
     */
    private static final int TYPE_AD = 3;

    Context context;
    /**
     * Rows in display order, holding Video objects and ad-slot key strings. Adapter positions
     * index straight into this list.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Loaded ad for each ad-row position. A key mapped to null marks a slot whose request is still
     * pending, and onAdRecieved fills only such entries.
     */
    Map<Integer, NativeAdModel> adModels = new HashMap<>();
    /**
     * Reward-hint flag for each ad-row position, from AdRedPacketUtils. It is read back through
     * toString and Boolean.valueOf.
     */
    Map<Integer, Object> adTags = new HashMap<>();
    private ResultListener adClickListener;
    /**
     * Latest download listener for each holder. Weak keys let recycled holders be collected, and a
     * listener whose holder no longer maps to it ignores its callbacks.
     */
    private Map<LargeAdViewHolder, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();
    private boolean showRedPacketHint = false;
    private boolean adInsertEnabled = true;
    private OnVideoClickListener videoClickListener;

    /**
     * showRedPacketHint starts false until setAdFlags turns it on.
     */
    public VideoAdapter(Context context, boolean adInsertEnabled) {
        this.context = context;
        this.adInsertEnabled = adInsertEnabled;
    }

    /**
     * 添加监听
     */
    public void setAdClickListener(OnVideoClickListener l) {
        // Stores the listener for taps on video rows. Ad clicks are reported through
        // setResultListener instead.
        this.videoClickListener = l;
    }

    public void setResultListener(ResultListener resultListener) {
        // This listener gets onResult2 calls for first clicks on ads whose reward hint is showing.
        this.adClickListener = resultListener;
    }

    /**
     * The new flags apply to later addItems calls and binds; rows already added or bound keep
     * their state.
     */
    public void setAdFlags(boolean insertEnabled, boolean showRedPacket) {
        this.adInsertEnabled = insertEnabled;
        this.showRedPacketHint = showRedPacket;
    }

    /**
     * Appends a page of videos, checking only that the first element is a Video. Ad keys are
     * interleaved only when adInsertEnabled is false and addAd is true. In that case one key is
     * added after every step-th video, alternating between the two keys.
     */
    public void addItems(List<Object> list, boolean addAd, int step) {
        if(list == null || list.size() == 0){
            return;
        }
        if(!(list.get(0) instanceof Video)){
            return;
        }
        // Taken before appending so that the insert notification starts at the first new row.
        int presize = getItemCount();
        int adCount = 0;
        if (adInsertEnabled || !addAd) {
            items.addAll(list);
        }else {
            // Example: 5 videos with step 2 give V V A V V B V and adCount 2, so 7 rows starting
            // at presize are reported as inserted. step must be positive here, because zero throws
            // ArithmeticException.
            for(int i = 0; i < list.size(); ++i) {
                items.add(list.get(i));
                if((i + 1) % step == 0) {
                    if (adCount % 2 == 0) {
                        items.add("11ab45ae386200237e2bd678fa0334e0");
                    } else {
                        items.add("42665fce025846e34f064fbd6eede8cf");
                    }
                    ++adCount;
                }
            }
        }
        // The range covers the videos plus every key added, so the notified positions match items.
        notifyItemRangeInserted(presize, list.size() + adCount);
    }

    public List<Object> getList() {
        return this.items;
    }

    /**
     * Marks the video at position as clicked and copies isReceiveReward, but only when the video
     * ids match. A stale position that points at another video or at an ad key is left alone.
     */
    public void updateVideoItem(int position, Video newVideo) {
        if(items == null || items.size() == 0 || position >= items.size()){
            return;
        }
        if(!(items.get(position) instanceof Video)){
            return;
        }

        if(TextUtils.equals(((Video)items.get(position)).videoId, newVideo.videoId)) {
            ((Video)items.get(position)).isClick = true;
            ((Video)items.get(position)).isReceiveReward = newVideo.isReceiveReward;
            notifyItemChanged(position);
        }
    }

    /**
     * Empties the rows and the loaded ads, so rows added afterwards request new ads at their
     * positions.
     */
    public void clear() {
        if(items != null){
            items.clear();
            adModels.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any other view type, but getItemViewType only produces the two types
        // handled here.
        switch (viewType) {
            case TYPE_VIDEO:
                return new VideoItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_info, parent, false));
            case TYPE_AD:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_large_pic, parent, false);
                return new LargeAdViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoItemViewHolder) {
            VideoItemViewHolder mVideoHolder = (VideoItemViewHolder)holder;
            // The holder type came from getItemViewType, so the item at this position is a Video.
            final Video video = (Video) items.get(position);
            mVideoHolder.tvPlayCut.setText(String.format(Locale.US, "%d次观看", video.playCnt));
            mVideoHolder.tvPlayTime.setText(TimeUtils.formatDuration(video.duration));
            mVideoHolder.tvVideoTitle.setText(video.title);
            mVideoHolder.tvVideoTitle.setSpacing(-0.8f);

            if (!TextUtils.isEmpty(video.cover)) {
                String url = video.cover;
                if (video.video_source == 7 && !video.cover.contains("http:")) {
                    url = "http:" + url;
                }
                StringBuffer buffer = new StringBuffer(url);
                if(video.cover.contains(".jpg")){
                    buffer.insert(buffer.indexOf(".jpg"), "_480_270");
                }
                Glide.with(context)
                        .load(buffer.toString())
                        .placeholder(R.mipmap.default_video)
                        .centerCrop()
                        .dontAnimate()
                        .into(mVideoHolder.imgVideoPic);
            } else {
                mVideoHolder.imgVideoPic.setImageResource(R.mipmap.default_video);
            }

            // The listener captures the position passed to this bind and keeps reporting that
            // index until the row is bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(videoClickListener != null){
                        videoClickListener.onVideoClick(position, video);
                    }
                }
            });
        } else if (holder instanceof LargeAdViewHolder) {
            final LargeAdViewHolder holder1 = (LargeAdViewHolder) holder;
            // Looked up by adapter position. Null means no ad has arrived for this row yet.
            holder1.adModel = adModels.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (holder1.adModel == null) {
                        return;
                    }
                    // Only a first click while the reward hint is visible is reported, with type 9
                    // for rows holding the first ad key and 10 otherwise. The click then always
                    // goes on to the ad model.
                    if (!holder1.adModel.isClick() && holder1.tvRedPacketHint.getVisibility() == View.VISIBLE) {
                        if(adClickListener != null){
                            int type = 10;
                            if(TextUtils.equals((String) items.get(position), "11ab45ae386200237e2bd678fa0334e0")){
                                type = 9;
                            }
                            adClickListener.onResult2(holder1.adModel.isApp(), type, holder1.adModel.getAdModel().getNa());
                        }
                    }
                    holder1.adModel.onClick(v);
                }
            });
            // Registers the slot as pending with null entries so that onAdRecieved can find it.
            // Each bind while the slot is still null sends another request; the first reply fills
            // the slot, and later replies find it non-null and skip it.
            if (holder1.adModel == null) {
                adModels.put(Integer.valueOf(position), null);
                adTags.put(Integer.valueOf(position), null);

                //广告未加载时先显示占位内容
                holder1.mTitle.setText("");
                holder1.mLargeImage.setImageResource(R.mipmap.img_ad_placeholder);
                holder1.mDescription.setText("");
                holder1.mSource.setText("");
                holder1.mCreativeButton.setVisibility(View.INVISIBLE);
                holder1.tvRedPacketHint.setVisibility(View.GONE);
                //加载广告信息请求
                AdViewNativeManager.getInstance(holder.itemView.getContext())
                        .requestAd(holder.itemView.getContext(), ((String) items.get(position)), 3, new AdViewNativeListener() {
                            @Override
                            public void onAdFailed(String key) {
                                Log.i(ChannlAdapter.class.getName(), "=======onAdFailed");
                            }

                            @Override
                            public void onAdRecieved(String key, ArrayList nativeAdModelList) {

                                // A reply with no models, or one that arrives after clear emptied
                                // adModels, is dropped.
                                if (adModels.isEmpty() || adModels.isEmpty() || nativeAdModelList == null || 0 == nativeAdModelList.size()) {
                                    return;
                                } else {
                                    // Fills only the pending slot of the position that started
                                    // this request, then stops.
                                    Iterator iterator = adModels.entrySet().iterator();
                                    for (; iterator.hasNext(); ) {
                                        Map.Entry entry = (Map.Entry) iterator.next();
                                        if (entry.getValue() != null || !entry.getKey().equals(position)) {
                                            continue;
                                        }

                                        // Picks one model at random. Because r is in [0,1), the
                                        // index runs from 0 to size-1; for example, 4 models and r
                                        // = 0.6 give index 2.
                                        double r = Math.random();

                                        NativeAdModel model = ((NativeAdModel) nativeAdModelList.get((int) (r * nativeAdModelList.size())));

                                        adModels.put(((Integer) entry.getKey()), model);
                                        //广告标签
                                        int type = 10;
                                        // The tag type comes from the key at the position that
                                        // started the request, which is the slot being filled.
                                        if(TextUtils.equals((String) items.get(position), "11ab45ae386200237e2bd678fa0334e0")){
                                            type = 9;
                                        }
                                        // The tag is computed once, when the ad arrives, and is
                                        // reused on every later bind of this row.
                                        adTags.put(Integer.valueOf(((Integer) entry.getKey())), AdRedPacketUtils.isRedPacketAllowed(context, type, model.getAdModel().getNa()));
                                        // Rebinding this row now finds the model and takes the
                                        // branch that renders it.
                                        notifyItemChanged(((Integer) entry.getKey()).intValue());
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onAdStatusChanged(String key, int status) {

                            }
                        });
            } else {
                // Ads whose origin is a TTFeedAd are rendered and wired by bindFeedAd; other
                // origins only fill the title and description here.
                if (holder1.adModel.getOrigin() instanceof TTFeedAd) {
                    //如果是头条
                    TTFeedAd ttNativeAd = (TTFeedAd) holder1.adModel.getOrigin();
                    // Stores the position on the item view, where bindFeedAd's click handler reads
                    // it to find the model and the slot key.
                    holder.itemView.setTag(holder.getAdapterPosition());
                    bindFeedAd(holder.itemView, holder1, ttNativeAd);

                } else {
                    String title = holder1.adModel.getTitle();
                    String description = holder1.adModel.getDescription();
                    // The longer text goes in the title and the shorter in the description. When
                    // both are the same length, each shows its own text.
                    holder1.mTitle.setText(title.length() >= description.length() ? title : description);
                    holder1.mDescription.setText(title.length() >= description.length() ? description : title);
                }
                //显示广告标签
                holder1.tvRedPacketHint.setVisibility(View.GONE);
                // The hint is hidden first so a recycled holder does not keep it. It shows only
                // when showRedPacketHint is on and the stored tag reads as true, and its text
                // depends on whether the ad is an app.
                if (showRedPacketHint && adTags.get(Integer.valueOf(position)) != null) {
                    if(Boolean.valueOf(adTags.get(Integer.valueOf(position)).toString())){
                        holder1.tvRedPacketHint.setVisibility(View.VISIBLE);
                        holder1.tvRedPacketHint.setText(holder1.adModel.isApp() ? "下载领取奖励" : "点击阅读获得金币奖励");
                    }
                }
                //监听视图当前显示，便于汇报
                // One listener a holder: the one from an earlier bind is replaced, so each attach
                // reports once.
                holder1.itemView.removeOnAttachStateChangeListener(holder1.displayListener);
                holder1.displayListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if(holder1.adModel != null) {
                            holder1.adModel.onDisplay(holder1.itemView);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                };
                holder1.itemView.addOnAttachStateChangeListener(holder1.displayListener);
                // skipMemoryCache keeps ad bitmaps out of Glide's memory cache, and the
                // placeholder shows until loading finishes.
                Glide.with(context).load(holder1.adModel.getImageUrl()).asBitmap().skipMemoryCache(true).placeholder(R.mipmap.img_ad_placeholder).into(holder1.mLargeImage);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a Video, meaning an ad key, gets the ad layout.
        if(items.get(position) instanceof Video){
            return TYPE_VIDEO;
        }
        return TYPE_AD;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class VideoItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_video_title)
        LetterSpacingTextView tvVideoTitle;
        @BindView(R.id.img_video_pic)
        ImageView imgVideoPic;
        @BindView(R.id.img_video_play)
        ImageView imgVideoPlay;
        @BindView(R.id.tv_playCut)
        TextView tvPlayCut;
        @BindView(R.id.tv_playTime)
        TextView tvPlayTime;
        public VideoItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class LargeAdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Model from the last bind. Click handlers and the attach listener read it.
         */
        NativeAdModel adModel;
        /**
         * Kept so that the next bind can remove it before adding its own.
         */
        View.OnAttachStateChangeListener displayListener;
        @BindView(R.id.btn_listitem_creative)
        TextView mCreativeButton;

        @BindView(R.id.tv_listitem_ad_title)
        TextView mTitle;

        @BindView(R.id.tv_listitem_ad_desc)
        TextView mDescription;

        @BindView(R.id.tv_source_desc_layout)
        RelativeLayout tvSourceDescLayout;

        @BindView(R.id.iv_listitem_image)
        ImageView mLargeImage;

        @BindView(R.id.tv_listitem_ad_source)
        TextView mSource;

        @BindView(R.id.tv_red_packet_hint)
        TextView tvRedPacketHint;

        public LargeAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Renders a feed ad and leaves tap handling to the ad SDK, with the whole item registered as
     * the click view and the creative button as the creative view. Title and description follow
     * the same rule as other ads, with the longer text first.
     */
    private void bindFeedAd(View container, final LargeAdViewHolder holder, TTFeedAd ad) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(container);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(holder.mCreativeButton);

        //监听事件
        ad.registerViewForInteraction((ViewGroup) container, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    // The model is looked up by the view's tag, the Integer position stored in
                    // onBindViewHolder, so the key matches adModels' Integer keys. Reporting
                    // follows the same first-click rule as the plain ad click.
                    NativeAdModel adModel = adModels.get(view.getTag());
                    if(adModel != null) {
                        if (!adModel.isClick() && holder.tvRedPacketHint.getVisibility() == View.VISIBLE) {
                            if(adClickListener != null){
                                int type = 10;
                                if(TextUtils.equals(String.valueOf(items.get(Integer.valueOf(view.getTag().toString()))), "11ab45ae386200237e2bd678fa0334e0")){
                                    type = 9;
                                }
                                adClickListener.onResult2(adModel.isApp(), type, adModel.getAdModel().getNa());
                            }
                        }
                        adModel.onClick(view);
                    }
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });

        String title = ad.getTitle();
        String description = ad.getDescription();
        holder.mTitle.setText(title.length() >= description.length() ? title : description);
        holder.mDescription.setText(title.length() >= description.length() ? description : title);
        TextView creativeBtn = holder.mCreativeButton;
        holder.tvSourceDescLayout.setVisibility(View.VISIBLE);
        // The interaction type chooses the creative button. Type 4 gets the activity when context
        // is one and gets live download text; type 5 shows a call label; types 2 and 3 hide the
        // button and the source row; any other type hides the button.
        switch (ad.getInteractionType()) {
            case 4:
                if (context instanceof Activity) {
                    ad.setActivityForDownloadApp((Activity) context);
                }
                creativeBtn.setVisibility(View.VISIBLE);
                bindDownloadButton(creativeBtn, holder, ad);
                break;
            case 5:
                creativeBtn.setVisibility(View.VISIBLE);
                creativeBtn.setText("立即拨打");
                break;
            case 2:
            case 3:
                holder.tvSourceDescLayout.setVisibility(View.GONE);
                creativeBtn.setVisibility(View.GONE);
                creativeBtn.setText("查看详情");
                break;
            default:
                creativeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true in every case.
     */
    private boolean isAdSupported() {
        return true;
    }

    /**
     * Installs a download listener whose callbacks write status text onto the button. The holder
     * and button are held weakly, so the ad SDK's reference to the listener does not keep them
     * alive.
     */
    private void bindDownloadButton(final TextView button, final LargeAdViewHolder holder, TTFeedAd ad) {
        final WeakReference<LargeAdViewHolder> holderRef = new WeakReference<>(holder);
        final WeakReference<TextView> buttonRef = new WeakReference<>(button);
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (!isCurrentListener()) {
                    return;
                }
                setButtonText("立即下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentListener()) {
                    return;
                }
                setButtonText("正在下载");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentListener()) {
                    return;
                }
                setButtonText("继续下载");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentListener()) {
                    return;
                }
                setButtonText("重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isCurrentListener()) {
                    return;
                }
                setButtonText("立即打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isCurrentListener()) {
                    return;
                }
                setButtonText("马上安装");
            }

            // A holder bound again to another ad gets a new listener in downloadListeners, so this
            // older listener finds a different entry and stops touching the button.
            private boolean isCurrentListener() {
                LargeAdViewHolder current = holderRef.get();
                return current != null && downloadListeners.get(current) == this;
            }

            private void setButtonText(String text) {
                TextView current = buttonRef.get();
                if (current != null) current.setText(text);
            }
        };
        ad.setDownloadListener(downloadListener);
        // Storing the listener here replaces any earlier listener for this holder, which makes
        // that earlier one stale.
        downloadListeners.put(holder, downloadListener);
    }
}
