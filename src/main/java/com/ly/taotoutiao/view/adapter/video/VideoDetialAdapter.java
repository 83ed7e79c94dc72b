/*
 * Feeds a RecyclerView on the video page. An optional header row for the current video sits at
 * position 0, followed by rows built from a mixed list of Video objects, Integer view-type markers
 * and String ad slot ids. getItemViewType picks each row's kind from the entry's class, and
 * toListIndex turns adapter positions into list indexes by skipping the header. Ad rows load
 * lazily: binding an empty ad row stores a null model under its adapter position and requests ads,
 * and the callback fills that entry and redraws the row. The ad maps are keyed by adapter
 * position, so anything that shifts rows must clear them.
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
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.TimeUtils;
import com.ly.taotoutiao.view.adapter.news.ChannlAdapter;
import com.ly.taotoutiao.widget.LetterSpacingEllipsisTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 视频播放页
 */
public class VideoDetialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries are a Video, an Integer holding a TYPE_ constant, or a String slot id; the class of
     * each entry alone decides its row type, and String entries are passed to requestAd as the
     * slot.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Keyed by adapter position, not list index. A key mapped to null means a request for that row
     * is pending, and the callbacks only fill null entries. Key 1 holds the large ad.
     */
    Map<Integer, NativeAdModel> adModels = new HashMap<>();
    /**
     * Holds, per adapter position, the result of AdRedPacketUtils.isRedPacketAllowed; it is read
     * back through toString, so a null or missing entry hides the reward hint.
     */
    Map<Integer, Object> redPacketFlags = new HashMap<>();
    Context context;
    private Video video;
    private static final int TYPE_VIDEO_ITEM = 1;
    private static final int TYPE_RECOMMEND = 2;
    private static final int TYPE_SMALL_AD = 3;
    private static final int TYPE_LARGE_AD = 4;
    private static final int TYPE_VIDEO_HEADER = 5;
    /**
     * When true, appendItems and prependItems add no ad slots or large ad marker, whatever showAd
     * says.
     */
    private boolean interleave = true;
    private VideoClickListener itemClickListener;
    private ResultListener adClickListener;
    private boolean showRedPacketHint = false; // 是否显示现金红包提示

    /**
     * Maps each ad holder to the download listener bound to it most recently. A listener updates
     * its button only while it is still this map's value for its holder, so an older ad's download
     * events cannot rename the button of a recycled row. Weak keys let entries for dropped holders
     * go away.
     */
    private Map<TodayAdViewHolder, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();


    public VideoDetialAdapter(Context context, boolean interleave) {
        this.context = context;
        this.interleave = interleave;
    }

    /**
     * The header row exists only while video is non-null, so a change between null and non-null
     * shifts every adapter position by one. The position-keyed ad maps are then stale and are
     * cleared before a full refresh. Setting one video over another only redraws row 0.
     */
    public void setVideo(Video video) {
        boolean shifted = (this.video == null) != (video == null);
        this.video = video;
        if (shifted) {
            adModels.clear();
            redPacketFlags.clear();
            notifyDataSetChanged();
        } else {
            notifyItemChanged(0);
        }
    }

    public void setItemClickListener(VideoClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAdClickListener(ResultListener listener) {
        this.adClickListener = listener;
    }

    public void setShowRedPacketHint(boolean showRedPacketHint) {
        this.showRedPacketHint = showRedPacketHint;
    }

    private boolean canShowAds() {
        return true;
    }

    /**
     * 插入视频
     *
     * @param items    要加入的视频
     * @param showAd   是否显示广告
     * @param adOffset 广告显示间隔
     */
    public void appendItems(List<Object> items, boolean showAd, int adOffset) {

        // Only the first element is type-checked; a list whose first entry is a Video is accepted
        // whole.
        if (items == null || items.size() == 0 || !(items.get(0) instanceof Video)) return;

        // Taken before anything is added and counted with the header, so it is the adapter
        // position of the first new row.
        int insertPosition = getItemCount();
        int adCount = 0;
        //混插广告
        if (!interleave && showAd && adOffset != 0) {
            for (int i = 0; i < items.size(); i++) {
                // A slot goes in before every adOffset-th video, alternating between the two slot
                // ids and starting with the first. With adOffset 3 and 7 videos, slots go before
                // videos 2 and 5, giving v0 v1 A v2 v3 v4 B v5 v6, and 9 rows are reported.
                if ((i + 1) % adOffset == 0) {
                    this.items.add(adCount % 2 == 0 ? "0d051ca2ab0397a8b9a2d25601512d36" : "476738529d12d629472e6d25606814f7");
                    adCount++;
                }
                this.items.add(items.get(i));
            }
        } else {
            this.items.addAll(items);
        }

        notifyItemRangeInserted(insertPosition, items.size() + adCount);

    }

    /**
     * Puts the TYPE_RECOMMEND marker at list index 0 and, when ads are interleaved, TYPE_LARGE_AD
     * in front of it, so the list starts LARGE_AD, RECOMMEND. With the header set, the large ad
     * lands at adapter position 1, the key the large ad code uses. The videos themselves are added
     * after all existing entries.
     */
    public void prependItems(List<Object> items, boolean showAd, int adOffset) {

        if (items == null || items.size() == 0 || !(items.get(0) instanceof Video)) return;

        int insertPosition = getItemCount();
        int adCount = 0;

        this.items.add(0, TYPE_RECOMMEND);

        //混插广告
        if (!interleave && showAd && adOffset != 0) {

            this.items.add(0, TYPE_LARGE_AD);

            for (int i = 0; i < items.size(); i++) {
                // Here the test is i % adOffset, so a slot also precedes the first video: adOffset
                // 3 and 4 videos give A v0 v1 v2 B v3.
                if (i % adOffset == 0) {
                    this.items.add(adCount % 2 == 0 ? "0d051ca2ab0397a8b9a2d25601512d36" : "476738529d12d629472e6d25606814f7");
                    adCount++;
                }
                this.items.add(items.get(i));
            }
        } else {
            this.items.addAll(items);
        }

        // Entries were inserted at index 0, shifting all rows, so a full refresh is used instead
        // of a range insert.
        notifyDataSetChanged();

    }

    /**
     * 标记视频已经点击观看
     *
     * @param position 视频位置
     * @param video    要标记的视频
     */
    public void markVideoClicked(int position, Video video) {

        // position is an adapter position, as passed to onVideoClick. video must be non-null.
        int index = toListIndex(position);
        // An index past the end, as after the list was cleared, is ignored.
        if (items == null || items.size() == 0 || index >= items.size()) return;

        if (items.get(index) instanceof Video) {

            // The id check keeps a position that has gone stale from marking some other video. The
            // stored Video gets isClick set and isReceiveReward copied from the passed one.
            if (TextUtils.equals(((Video) items.get(index)).videoId, video.videoId)) {
                ((Video) items.get(index)).isClick = true;
                ((Video) items.get(index)).isReceiveReward = video.isReceiveReward;
                notifyItemChanged(position);
            }
        }
    }

    public List<Object> getItems() {
        // Returns the live list, so changes made through it need a notify call from the caller.
        return items;
    }

    //清空items里面的数据
    public void clearItems() {
        if (items != null) {
            // Only the list and ad models are cleared; the header video stays, so while one is set
            // getItemCount is 1 afterwards.
            items.clear();
            adModels.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Integer entries in items must hold one of these five constants; any other view type
        // leaves holder null.
        switch (viewType) {
            case TYPE_VIDEO_HEADER:
                holder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vedio_detial, parent, false));
                break;
            case TYPE_RECOMMEND:
                holder = new RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_related_recommend, parent, false));
                break;
            case TYPE_VIDEO_ITEM:
                holder = new VideoItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_details, parent, false));
                break;
            case TYPE_LARGE_AD:
                holder = new LargeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_large_pic, parent, false));
                break;
            case TYPE_SMALL_AD:
                holder = new SmallAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_small_pic, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof VideoViewHolder) {
            final VideoViewHolder viewHolder = (VideoViewHolder) holder;

            // Row 0 is only a header while video is non-null, so video is set whenever this branch
            // runs.
            viewHolder.tvVideoTitle.setText(video.title);
            viewHolder.tvPlaycutPushtime.setText(String.format(Locale.US, "%d次观看 %s发布", video.playCnt, video.publish_time));

        } else if (holder instanceof RecommendViewHolder) {


        } else if (holder instanceof VideoItemViewHolder) {
            final VideoItemViewHolder viewHolder = (VideoItemViewHolder) holder;
            // With the header set, adapter position 3 reads list index 2.
            final Video item = (Video) this.items.get(toListIndex(position));

            viewHolder.tvPlaycutPushtime.setText(String.format(Locale.US, "%d次观看 %s 发布", item.playCnt, item.publish_time));
            viewHolder.tvVideoTitle.setText(item.title);
            viewHolder.tvPlayTime.setText(TimeUtils.formatDuration(item.duration));
            viewHolder.tvVideoTitle.setSpacing(-0.8f);      //标题的字间距

            // When the cover URL contains .jpg, _480_270 is inserted before its first .jpg, so
            // a/b.jpg becomes a/b_480_270.jpg. Other non-empty URLs load unchanged, and an empty
            // one shows the default image directly.
            if (!TextUtils.isEmpty(item.cover) ) {
                StringBuffer sb = new StringBuffer(item.cover);
                if(item.cover.contains(".jpg")){
                    int endIndex = sb.indexOf(".jpg");
                    sb.insert(endIndex,"_480_270");
                }
                Glide.with(context).load(sb.toString())
                        .placeholder(R.mipmap.default_video)
                        .centerCrop()
                        .dontAnimate()
                        .into(viewHolder.ivVideoCover);
            } else {
                viewHolder.ivVideoCover.setImageResource(R.mipmap.default_video);
            }

            // The listener captures the position and item from this bind; the position passed back
            // is the adapter position that markVideoClicked expects.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onVideoClick(position, item);
                    }
                }
            });

        } else if (holder instanceof LargeAdViewHolder) {

            final LargeAdViewHolder largeHolder = (LargeAdViewHolder) holder;

            // The model is reloaded from the map on every bind, so a recycled holder drops the
            // previous row's ad.
            largeHolder.adModel = adModels.get(position);

            // The reward callback fires only on an ad's first click and only while its hint is
            // visible. It passes 11, the code also given to isRedPacketAllowed for this row. The
            // ad's own onClick runs whenever a model exists.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (largeHolder.adModel == null) return;

                    if (!largeHolder.adModel.isClick()) {
                        if (largeHolder.tvRedPacketHint.getVisibility() == View.VISIBLE) {
                            if (adClickListener != null) {
                                adClickListener.onResult2(largeHolder.adModel.isApp(), 11, largeHolder.adModel.getAdModel().getNa());
                            }
                        }
                    }

                    largeHolder.adModel.onClick(v);

                }
            });


            // In the pending state, the null entry marks this row for the ad callback, the views
            // are blanked, and the hint and button stay hidden until an ad arrives. A null model
            // on a later bind requests again.
            if (largeHolder.adModel == null) {
                adModels.put(position, null);
                largeHolder.mTitle.setText("");
                largeHolder.mLargeImage.setImageResource(R.mipmap.img_ad_placeholder);
                largeHolder.mDescription.setText("");
                largeHolder.mSource.setText("");
                largeHolder.tvRedPacketHint.setVisibility(View.GONE);
                largeHolder.mCreativeButton.setVisibility(View.INVISIBLE);

                AdViewNativeManager.getInstance(holder.itemView.getContext()).requestAd(holder.itemView.getContext(),
                        "e7a2e0e26f5544740393eecf61c918be",3,new AdViewNativeListener() {
                            @Override
                            public void onAdStatusChanged(String key, int status) {

                            }

                            @Override
                            public void onAdRecieved(String key, ArrayList arrayList) {
                                // An empty map means the entries were cleared while the request
                                // was running, for example by setVideo or clearItems, so the
                                // result is dropped.
                                if (adModels.isEmpty() || arrayList == null || arrayList.size() == 0)
                                {
                                    return;
                                }
                                Iterator<Map.Entry<Integer, NativeAdModel>> iterator = adModels.entrySet().iterator();

                                while (iterator.hasNext()) {
                                    Map.Entry<Integer, NativeAdModel> next = iterator.next();
                                    // The loop only looks for some pending entry. Whichever it
                                    // finds, the chosen ad is stored under key 1 and row 1 is
                                    // redrawn, and that rebind takes the branch that shows the
                                    // model. Math.random() * size truncates to an index from 0 to
                                    // size - 1.
                                    if (null == next.getValue()) {
                                        // 大图广告固定放在第 1 项
                                        NativeAdModel model = (NativeAdModel) arrayList.get((int) (Math.random() * arrayList.size()));
                                        adModels.put(1, model);
                                        redPacketFlags.put(1, AdRedPacketUtils.isRedPacketAllowed(context, 11, model.getAdModel().getNa()));
                                        notifyItemChanged(1);
                                        break;
                                    }
                                }

                            }

                            @Override
                            public void onAdFailed(String key) {

                            }
                        });

            } else {

                // The adapter position goes into the row's tag because the click callback in
                // registerFeedAd uses the tag as its adModels key.
                if (largeHolder.adModel.getOrigin() instanceof TTFeedAd) {

                    TTFeedAd ttFeedAd = (TTFeedAd) largeHolder.adModel.getOrigin();
                    holder.itemView.setTag(holder.getAdapterPosition());
                    registerFeedAd(holder.itemView, largeHolder, ttFeedAd);

                } else {

                    String title = largeHolder.adModel.getTitle();
                    String description = largeHolder.adModel.getDescription();
                    // The longer text goes to the title and the shorter to the description: title
                    // "ab" and description "abcd" show "abcd" then "ab". With equal lengths each
                    // shows its own text.
                    largeHolder.mTitle.setText(title.length() >= description.length() ? title : description);
                    largeHolder.mDescription.setText(title.length() < description.length() ? title : description);
                }

                // Boolean.valueOf gives true only for the text true, ignoring case, so the hint
                // shows only when the global switch is on and the stored flag is true.
                if (showRedPacketHint && redPacketFlags.get(position) != null && Boolean.valueOf(redPacketFlags.get(position).toString())) {
                    largeHolder.tvRedPacketHint.setVisibility(View.VISIBLE);
                    largeHolder.tvRedPacketHint.setText(largeHolder.adModel.isApp() ? "下载领取奖励" : "点击阅读获得金币奖励");
                } else {
                    largeHolder.tvRedPacketHint.setVisibility(View.GONE);
                }

                // Runs for both kinds of large ad, after the text and hint are set.
                largeHolder.adModel.onDisplay(largeHolder.itemView);

                // skipMemoryCache keeps ad images out of Glide's memory cache, so each bind
                // reloads the image.
                Glide.with(context).load(largeHolder.adModel.getImageUrl())
                        .asBitmap()
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.img_ad_placeholder)
                        .into(largeHolder.mLargeImage);

            }

        } else if (holder instanceof SmallAdViewHolder) {

            final SmallAdViewHolder smallHolder = (SmallAdViewHolder) holder;

            smallHolder.adModel = adModels.get(position);

            // Same rule as the large ad click, except the code is 12 when this row's slot string
            // equals the first slot id and 13 otherwise. The position captured here selects that
            // slot.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (smallHolder.adModel == null) return;

                    if (!smallHolder.adModel.isClick()) {
                        // 按广告位 id 区分奖励类型
                        if (smallHolder.tvRedPacketHint.getVisibility() == View.VISIBLE) {
                            if (adClickListener != null) {
                                adClickListener.onResult2(smallHolder.adModel.isApp(), TextUtils.equals((String) items.get(toListIndex(position)), "0d051ca2ab0397a8b9a2d25601512d36") ? 12 : 13, smallHolder.adModel.getAdModel().getNa());
                            }
                        }
                    }

                    smallHolder.adModel.onClick(v);
                }
            });

            if (smallHolder.adModel == null) {

                // Both maps get a null entry for this row, and the request uses this row's own
                // slot string from items.
                adModels.put(position, null);
                redPacketFlags.put(position, null);
                smallHolder.mTitle.setText("");
                smallHolder.mSmallImage.setImageResource(R.mipmap.img_ad_placeholder);
                smallHolder.tvRedPacketHint.setVisibility(View.GONE);

                AdViewNativeManager.getInstance(holder.itemView.getContext()).requestAd(holder.itemView.getContext(), (String) items.get(toListIndex(position)),3, new AdViewNativeListener() {
                    @Override
                    public void onAdStatusChanged(String key, int status) {

                    }

                    @Override
                    public void onAdRecieved(String key, ArrayList arrayList) {

                        if (adModels.isEmpty() || arrayList == null || arrayList.size() == 0) {
                            return;
                        }

                        Set<Map.Entry<Integer, NativeAdModel>> entries = adModels.entrySet();

                        for (Map.Entry<Integer, NativeAdModel> entry : entries) {

                            // Key 1 is reserved for the large ad, so this fills only the
                            // pending key of the position that issued this request.
                            if (entry.getValue() == null && entry.getKey() != 1 && entry.getKey() == position) {
                                NativeAdModel model = (NativeAdModel) arrayList.get((int) (Math.random() * arrayList.size()));
                                // Replacing the value of an existing key is not a structural
                                // change to the HashMap, so writing during the loop does not break
                                // the iteration; the loop stops right after anyway.
                                adModels.put(entry.getKey(), model);
                                // The reward type comes from the slot at the position that issued
                                // this request, which is the key being filled.
                                redPacketFlags.put(entry.getKey(), AdRedPacketUtils.isRedPacketAllowed(context, TextUtils.equals((String) items.get(toListIndex(position)), "0d051ca2ab0397a8b9a2d25601512d36") ? 12 : 13, model.getAdModel().getNa()));
                                notifyItemChanged(entry.getKey());
                                break;
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(String key) {
                        // Only logs. The null entry stays, so the row keeps its placeholder until
                        // it is bound again and requests again.
                        Log.i(ChannlAdapter.class.getName(), "=======onAdFailed");
                    }
                });

            } else {

                if (smallHolder.adModel.getOrigin() instanceof TTFeedAd) {

                    TTFeedAd ttFeedAd = (TTFeedAd) smallHolder.adModel.getOrigin();
                    holder.itemView.setTag(holder.getAdapterPosition());
                    registerFeedAd(holder.itemView, smallHolder, ttFeedAd);

                } else {
                    String title = smallHolder.adModel.getTitle();
                    String description = smallHolder.adModel.getDescription();
                    // A small row shows only the longer text; on equal lengths the description
                    // wins, since the test is strict.
                    smallHolder.mTitle.setText(title.length() > description.length() ? title : description);

                    // Unlike the large ad, onDisplay runs here only for ads that are not a
                    // TTFeedAd.
                    smallHolder.adModel.onDisplay(smallHolder.itemView);
                }

                if (showRedPacketHint && redPacketFlags.get(position) != null && Boolean.valueOf(redPacketFlags.get(position).toString())) {
                    smallHolder.tvRedPacketHint.setVisibility(View.VISIBLE);
                    smallHolder.tvRedPacketHint.setText(smallHolder.adModel.isApp() ? "下载领取奖励" : "点击阅读获得金币奖励");
                } else {
                    smallHolder.tvRedPacketHint.setVisibility(View.GONE);
                }


                Glide.with(holder.itemView.getContext()).load(smallHolder.adModel.getImageUrl())
                        .asBitmap()
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.img_ad_placeholder)
                        .into(smallHolder.mSmallImage);
            }


        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_vedio_title)
        TextView tvVideoTitle;

        @BindView(R.id.tv_playcut_pushtime)
        TextView tvPlaycutPushtime;

        @BindView(R.id.mRelativeLayout)
        RelativeLayout mRelativeLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The cast requires the container to be the row's root inside the RecyclerView, since
            // only then are its params RecyclerView.LayoutParams. The top margin is screen width
            // times 0.5638888888888889, about 609 px on a 1080 px wide screen.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mRelativeLayout.getLayoutParams();
            params.setMargins(0, (int) (ScreenUtils.getScreenWidth(itemView.getContext()) * 0.5638888888888889), 0, 0);
            mRelativeLayout.setLayoutParams(params);
        }
    }

    /**
     * The recommend row has a fixed layout with no bound views, and onBindViewHolder does nothing
     * for it.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder {

        public RecommendViewHolder(View itemView) {
            super(itemView);

        }
    }

    class VideoItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_video_title)
        LetterSpacingEllipsisTextView tvVideoTitle;

        @BindView(R.id.iv_video_cover)
        ImageView ivVideoCover;

        @BindView(R.id.tv_playcut_pushtime)
        TextView tvPlaycutPushtime;

        @BindView(R.id.tv_play_time)
        TextView tvPlayTime;


        public VideoItemViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * This base never calls ButterKnife.bind itself; each subclass's bind goes through a binding
     * that also fills these shared fields.
     */
    public abstract class TodayAdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_listitem_creative)
        TextView mCreativeButton;

        @BindView(R.id.tv_listitem_ad_title)
        TextView mTitle;

        @BindView(R.id.tv_listitem_ad_desc)
        TextView mDescription;

        @BindView(R.id.tv_source_desc_layout)
        RelativeLayout tvSourceDescLayout;

        @BindView(R.id.tv_red_packet_hint)
        TextView tvRedPacketHint;

        public TodayAdViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class LargeAdViewHolder extends TodayAdViewHolder {

        /**
         * The ad shown in this row, reassigned from adModels on each bind; it is null while the
         * row's request is pending.
         */
        NativeAdModel adModel;

        @BindView(R.id.iv_listitem_image)
        ImageView mLargeImage;

        @BindView(R.id.tv_listitem_ad_source)
        TextView mSource;

        public LargeAdViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }


    public class SmallAdViewHolder extends TodayAdViewHolder {

        NativeAdModel adModel;

        @BindView(R.id.iv_listitem_image)
        ImageView mSmallImage;

        public SmallAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Position 0 always maps to index 0, and other positions shift down by one while the header
     * exists. With a header, position 1 reads index 0; without one, it reads index 1.
     */
    private int toListIndex(int adapterIndex) {
        if (adapterIndex == 0) return adapterIndex;
        return adapterIndex - (this.video != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (video != null && position == 0) return TYPE_VIDEO_HEADER;

        if (items.get(toListIndex(position)) instanceof Video) {
            return TYPE_VIDEO_ITEM;
        } else if (items.get(toListIndex(position)) instanceof Integer) {
            // An Integer entry is its own view type: the TYPE_LARGE_AD marker 4 gives the large ad
            // row.
            return Integer.parseInt(items.get(toListIndex(position)).toString());
        } else {
            // Every other entry, such as a slot id String, is a small ad row.
            return TYPE_SMALL_AD;
        }
    }

    /**
     * Marks row 1 pending so its next bind requests a new large ad. The rebind runs during a later
     * layout pass, after the put below has happened.
     */
    public void resetFirstAd() {
        notifyItemChanged(1);
        adModels.put(1, null);
    }

    @Override
    public int getItemCount() {
        return (video != null ? 1 : 0) + (this.items != null ? items.size() : 0);
    }

    public interface VideoClickListener {
        /**
         * position is the adapter position at bind time.
         */
        void onVideoClick(int position, Video video);
    }

    /**
     * Lets the ad SDK handle clicks on the whole row and on the creative button, then fills the
     * title and description and sets up the button by the ad's interaction type.
     */
    private void registerFeedAd(View itemView, final TodayAdViewHolder holder, TTFeedAd ttFeedAd) {

        List<View> clickViews = new ArrayList<>();
        clickViews.add(itemView);

        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(holder.mCreativeButton);

        ttFeedAd.registerViewForInteraction((ViewGroup) itemView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {

                if (ttNativeAd != null) {
                    // Reads the clicked view's tag as the adModels key; the caller tags the row
                    // view with its adapter position, and a boxed Integer tag matches the map's
                    // Integer keys.
                    NativeAdModel model = adModels.get(view.getTag());
                    if (model != null) {
                        if (!model.isClick()) {
                            if (holder.tvRedPacketHint.getVisibility() == View.VISIBLE) {
                                if (adClickListener != null) {

                                    // The reward code follows the ad's slot id: 12 for the first
                                    // slot, 13 for the second and 11 for anything else, matching
                                    // the codes the bind branches use.
                                    int adType = TextUtils.equals(String.valueOf(model.getAdModel().getSid()), "0d051ca2ab0397a8b9a2d25601512d36") ? 12 :
                                            TextUtils.equals(String.valueOf(model.getAdModel().getSid()), "476738529d12d629472e6d25606814f7") ? 13 : 11;
                                    adClickListener.onResult2(model.isApp(), adType, model.getAdModel().getNa());
                                }
                            }
                        }

                        model.onClick(view);
                    }

                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {

            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {

            }
        });

        String title = ttFeedAd.getTitle();
        String description = ttFeedAd.getDescription();
        holder.mTitle.setText(title.length() >= description.length() ? title : description);
        holder.mDescription.setText(title.length() < description.length() ? title : description);

        final TextView button = holder.mCreativeButton;
        // Made visible first so that a recycled row hidden by types 2 or 3 gets its source layout
        // back.
        holder.tvSourceDescLayout.setVisibility(View.VISIBLE);

        switch (ttFeedAd.getInteractionType()) {

            case 2:
            case 3:


                // For types 2 and 3 the button text is set but the button stays hidden.
                holder.tvSourceDescLayout.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                button.setText("查看详情");
                break;

            case 4:

                // The activity is handed over only when the adapter's context is one; otherwise
                // the call is skipped.
                if (context instanceof Activity) {
                    ttFeedAd.setActivityForDownloadApp((Activity) context);
                }

                button.setVisibility(View.VISIBLE);
                bindDownloadButton(button, holder, ttFeedAd);

                break;

            case 5:

                button.setVisibility(View.VISIBLE);
                button.setText("立即拨打");
                break;

            default:
                // Unknown types hide the button but keep the source layout.
                button.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 绑定下载按钮
     */
    private void bindDownloadButton(final TextView button, final TodayAdViewHolder holder, TTFeedAd feedAd) {

        // Weak references keep the SDK-held listener from holding the row alive; once the holder
        // or button is collected, the callbacks do nothing.
        final WeakReference<TodayAdViewHolder> holderRef = new WeakReference<>(holder);
        final WeakReference<TextView> buttonRef = new WeakReference<>(button);

        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {

                if (!isCurrentListener()) return;

                setButtonText("立即下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                if (!isCurrentListener()) return;

                setButtonText("正在下载");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                if (!isCurrentListener()) return;

                setButtonText("继续下载");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                if (!isCurrentListener()) return;

                setButtonText("重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {

                if (!isCurrentListener()) return;

                setButtonText("立即打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                if (!isCurrentListener()) return;

                setButtonText("马上安装");
            }

            // True only while the holder still exists and its most recent listener in
            // downloadListeners is this one; binding another ad to the holder replaces the value
            // and silences this listener.
            private boolean isCurrentListener() {
                TodayAdViewHolder current = holderRef.get();
                return current != null && downloadListeners.get(current) == this;
            }

            private void setButtonText(String text) {
                TextView current = buttonRef.get();
                if (current != null) current.setText(text);
            }
        };

        feedAd.setDownloadListener(downloadListener);
        // Callbacks are checked against this entry, so any that run before the put are ignored.
        downloadListeners.put(holder, downloadListener);
    }


}
