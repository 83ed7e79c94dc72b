/*
 * Feeds a news channel list that mixes ordinary news rows, native ad slots and hot-word slots, all
 * stored as News objects in newsList. appendNews and prependNews add batches and may put slot
 * markers or a hot-word slot among them. getItemViewType picks a layout from ad_key and the cover
 * count, onCreateViewHolder inflates it, and onBindViewHolder fills it. Ad slots request an ad on
 * first bind and cache the chosen model in News.adObj, so later binds reuse it, while rewardFlags
 * keeps per-position red-packet eligibility. TT feed ads go through registerAdInteraction, which
 * finds the row again from the item view's tag.
 */
package com.ly.taotoutiao.view.adapter.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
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
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.HotWordListCallback;
import com.ly.taotoutiao.callback.HotWordViewCallback;
import com.ly.taotoutiao.callback.NewsItemCallback;
import com.ly.taotoutiao.callback.ResultListener;
import com.ly.taotoutiao.model.HotWordEntity;
import com.ly.taotoutiao.model.news.News;
import com.ly.taotoutiao.news.HotWordHelper;
import com.ly.taotoutiao.utils.AdRedPacketUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.widget.LetterSpacingEllipsisTextView;
import com.ly.taotoutiao.widget.LetterSpacingTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 频道列表
 */

public class ChannlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder. Each code
     * must stay distinct, because RecyclerView pools holders by code. VIEW_TYPE_THREE_IMG works
     * out to 2.
     */
    private static final int VIEW_TYPE_LEFT_AND_RIGHT = 1;//左右结构
    private static final int VIEW_TYPE_THREE_IMG = VIEW_TYPE_LEFT_AND_RIGHT + 1;//上图下文，增加 3 个图片
    private static final int VIEW_TYPE_LARGE_AD = 3;//穿插广告
    private static final int VIEW_TYPE_TODAY = 7;
    private static final int VIEW_TYPE_THREE_AD = 4;//三小图广告
    private static final int VIEW_TYPE_BIG_IMAGE_TODAY_1 = 8;
    private static final int VIEW_TYPE_NO_IMAGE = 5;//无图
    private static final int VIEW_TYPE_POSITION_LARGE_AD = 6;//位置广告
    private static final int VIEW_TYPE_BIG_IMAGE_TODAY_2 = 9;
    private static final int VIEW_TYPE_HOT_WORD = 10;
    /**
     * Backing list for every row, where a row's position is its index here. News rows, ad slots
     * and hot-word slots are all News objects. Ad rows keep their fetched NativeAdModel in adObj,
     * and hot-word rows keep a Boolean there.
     */
    List<News> newsList = new ArrayList<News>();
    /**
     * Red-packet eligibility per row position. It holds a Boolean from AdRedPacketUtils once an ad
     * arrives, or null while the slot is still loading. It is keyed by index, so its entries go
     * stale when rows shift.
     */
    Map<Integer, Object> rewardFlags = new HashMap<>();

    /**
     * Used for resources, Glide loads, ApiManager, SpUtils and starting the login screen. The
     * download case in registerAdInteraction hands it to the ad only when it is an Activity.
     */
    Context context;

    /**
     * All three listeners may stay null; every call site checks for null before calling.
     */
    private NewsItemCallback newsClickListener;//点击新闻 Item Part
    private ResultListener adClickListener;//点击广告 Part
    private HotWordViewCallback hotWordListener;//热词 Part

    // 弱引用应对位置变化的广告导致注册交互的缺失
    private Map<TodayAdViewHolder, TTAppDownloadListener> downloadListeners = new WeakHashMap<>();

    //为 true 时不在列表中穿插广告位
    private boolean adInsertEnabled = true;
    //是否获取奖励
    private boolean rewardEnabled = false;


    /**
     * rewardEnabled starts false until setAdFlags turns it on. The adInsertEnabled passed here
     * decides whether appendNews and prependNews insert slot markers.
     */
    public ChannlAdapter(Context context, boolean adInsertEnabled) {
        this.context = context;
        this.adInsertEnabled = adInsertEnabled;
    }


    /* 设置广告及奖励的标志 */
    public void setAdFlags(boolean adInsertEnabled, boolean rewardEnabled) {
        // Only later calls see the new values. Rows already in newsList keep their markers, and
        // bound rows update their red-packet hint only on their next bind.
        this.adInsertEnabled = adInsertEnabled;
        this.rewardEnabled = rewardEnabled;
    }

    /* 设置 新闻点击监听 */
    public void setNewsClickListener(NewsItemCallback newsClickListener) {
        this.newsClickListener = newsClickListener;
    }

    /* 设置 广告点击监听 */
    public void setAdClickListener(ResultListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    /* 设置 热词点击监听 */
    public void setHotWordListener(HotWordViewCallback hotWordListener) {
        this.hotWordListener = hotWordListener;
    }

    /* 追加新闻 后面追加新闻 */
    public void appendNews(List newsItems, boolean bIsSplit, int num) {
        // Null or empty input leaves both the list and the RecyclerView untouched.
        if (newsItems == null || newsItems.size() == 0) {
            return;
        }
        // Counts the slot markers added in the split branch, so the insert notification covers
        // them as well.
        int randomNum = 0;

        // Only batches whose first element is a News are taken. Every element must then be a News,
        // because the split branch casts each one.
        if (newsItems.get(0) instanceof News) {
            // 开启奖励且满足热词展示条件时插入热词位
            if (rewardEnabled && HotWordHelper.shouldShowHotWord(context)) {
                // randomInterval gives the index for the hot-word slot in the caller's list. The
                // slot goes in only when that index is within bounds: for a batch of 5, index 5
                // puts it at the end and 6 skips it. The caller's list is changed in place.
                int randomLocation = HotWordHelper.randomInterval(context);
                if (newsItems.size() >= randomLocation) {
                    News news = new News();
                    news.ad_key = "";
                    // adObj = false is what the hot-word bind reads as words not yet loaded.
                    news.adObj = false; //是否显示过热词
                    newsItems.add(randomLocation, news);
                }
            }

            // Taken before anything is added, so it is the index of the first new row.
            int position = getItemCount();
            // Without splitting, or when adInsertEnabled is set, the batch goes in as it is.
            // Otherwise a slot marker follows every num-th item.
            if (adInsertEnabled || !bIsSplit) {
                newsList.addAll(newsItems);
            } else {
                for (int i = 0; i < newsItems.size(); i++) {
                    newsList.add((News) newsItems.get(i));
                    // Example: num = 3 and 7 items puts markers after items 3 and 6, so 9 rows are
                    // added and randomNum ends at 2. num must not be 0, or the modulo throws
                    // ArithmeticException.
                    if ((i + 1) % num == 0) {
                        if (randomNum % 2 == 0) {
                            News news = new News();
                            news.ad_key = "";
                            newsList.add(news);
                        } else {
                            News news = new News();
                            news.ad_key = "";
                            newsList.add(news);
                        }
                        randomNum++;
                    }
                }
            }
            // The count includes the hot-word slot, which is already inside newsItems, plus the
            // markers. In the unsplit branch randomNum stays 0.
            notifyItemRangeInserted(position, newsItems.size() + randomNum);
        }
    }

    /* 头部插入新闻  */
    public void prependNews(List newsItems, boolean bIsSplit, int num) {
        // Null or empty input changes nothing and sends no notification.
        if (newsItems == null || newsItems.size() == 0) {
            return;
        }

        if (newsItems.get(0) instanceof News) {
            // 开启奖励且满足热词展示条件时插入热词位
            if (rewardEnabled && HotWordHelper.shouldShowHotWord(context)) {
                // Same hot-word insertion as appendNews, done on the incoming batch before it goes
                // on top.
                int randomLocation = HotWordHelper.randomInterval(context);
                if (newsItems.size() >= randomLocation) {
                    News news = new News();
                    news.ad_key = "";
                    news.adObj = false; //是否显示过热词
                    newsItems.add(randomLocation, news);
                }
            }

            if (adInsertEnabled || !bIsSplit) {
                // Unsplit case: the new items go in front of all existing rows in their given
                // order.
                newsList.addAll(0, newsItems);
            } else {
                int randomNum = 0;
                // Flags are keyed by position, and every old row is about to move, so the stored
                // flags would point at the wrong rows.
                if (!rewardFlags.isEmpty()) {
                    rewardFlags.clear();
                }

                // Markers are built into a separate list first, so the whole batch can go in at
                // index 0 with one addAll and keep its order.
                List<News> tmpNewsItems = new ArrayList<>();

                for (int i = 0; i < newsItems.size(); i++) {
                    tmpNewsItems.add((News) newsItems.get(i));
                    if ((i + 1) % num == 0) {
                        if (randomNum % 2 == 0) {
                            News news = new News();
                            news.ad_key = "";
                            tmpNewsItems.add(news);
                        } else {
                            News news = new News();
                            news.ad_key = "";
                            tmpNewsItems.add(news);
                        }
                        randomNum++;
                    }
                }
                //移除列表第二项
                if (newsList != null && newsList.size() > 2) {
                    // Runs only when more than 2 rows exist. It runs before the batch is
                    // prepended, so the row removed comes from the old content and not from the
                    // new batch.
                    newsList.remove(1);
                }
                newsList.addAll(0, tmpNewsItems);

                // After the prepend, if the row at index 1 has no ad_key, an ad row keyed 1 or 2
                // is put at index 1 and that row moves to index 2.
                if (newsList != null && newsList.size() > 2 && TextUtils.isEmpty(newsList.get(1).ad_key)) {
                    int randomAd = (int) (Math.random() * 2) + 1;//生成 1 或 2
                    News news = new News();
                    news.ad_key = randomAd + "";
                    newsList.add(1, news);
                }
            }

            // Rows shift all through the list, so everything is redrawn instead of announcing a
            // range insert.
            notifyDataSetChanged();
        }
    }

    /* 点击更新新闻 */
    public void updateNewsClicked(int index, News news) {
        // An index past the end, for example after the list was cleared since the click, is
        // ignored.
        if (index >= newsList.size()) {
            return;
        }

        // The id check makes sure the row at index is still the clicked item. Only the click-state
        // fields are copied, and only that row is redrawn. The row's id must be non-null.
        if (newsList.get(index) instanceof News && newsList.get(index).id.equals(news.id)) {
            newsList.get(index).isClick = true;
            newsList.get(index).isShowAll = news.isShowAll;
            newsList.get(index).isReceiveReward = news.isReceiveReward;
            notifyItemChanged(index);
        }
    }

    /* 清除所有新闻内容 */
    public void clearNews() {
        if (newsList != null) {
            newsList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Each code from getItemViewType maps to one layout and one holder class. The two large-ad
        // codes share listitem_ad_large_pic but get different holder classes, and those classes
        // take different branches in onBindViewHolder.
        switch (viewType) {
            case VIEW_TYPE_NO_IMAGE: //无图：普通新闻
                // attachToRoot is false because RecyclerView adds the view itself; the parent
                // still supplies the layout params.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_no_image, parent, false);
                holder = new NoImageViewHolder(view);
                break;
            case VIEW_TYPE_LEFT_AND_RIGHT:  //左右结构：普通新闻
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_leftandright, parent, false);
                holder = new LeftAndRightViewHolder(view);
                break;
            case VIEW_TYPE_THREE_IMG:  //上图下文，增加 3 个图片：普通新闻
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_multipic, parent, false);
                holder = new ThreeImgViewHolder(view);
                break;
            case VIEW_TYPE_LARGE_AD: //穿插大图广告
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_large_pic, parent, false);
                holder = new LargeAdViewHolder(view);
                break;
            case VIEW_TYPE_POSITION_LARGE_AD: //固定位置大图广告
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_large_pic, parent, false);
                holder = new PositionLargeAdViewHolder(view);
                break;
            case VIEW_TYPE_THREE_AD: //三小图广告
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ad_three_pic, parent, false);
                holder = new ThreeAdViewHolder(view);
                break;
            case VIEW_TYPE_HOT_WORD: //热词
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_hot_word, parent, false);
                holder = new HotWordViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders are told apart by class. The three news branches follow one pattern: a click
        // listener, the title coloured by read state, the label check with one-time impression
        // reports, then the source text.
        if (holder instanceof LeftAndRightViewHolder) { // 左右布局
            final News news = newsList.get(position);
            // A new listener replaces the one from whatever row this holder showed before. It
            // reports the position and News captured at this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsClickListener != null) { //回调
                        newsClickListener.onNewsAction(position, news);

                        // Click URLs are reported only when a news listener is set, because this
                        // code sits inside that check.
                        if (news.click_url != null) {
                            for (String clickUrl : news.click_url) {
                                ApiManager.getInstance(context).reportUrl(clickUrl);
                            }
                        }
                    }
                }
            });

            LeftAndRightViewHolder holder1 = (LeftAndRightViewHolder) holder;
            // Rows without covers get the default picture explicitly, so a recycled holder does
            // not keep the previous row's image.
            if (news.cover_image_list == null || news.cover_image_list.size() == 0) {
                holder1.imgLeftnewsPic.setImageResource(R.mipmap.bg_default_news);
            } else {
                loadCoverImage(news.cover_image_list.get(0).src, holder1.imgLeftnewsPic);
            }

            holder1.tvLeftnewsTitle.setText(news.title);

            // Set on every bind because holders are reused across rows.
            holder1.tvLeftnewsTitle.setSpacing(-0.8f);//文字字间距
            // Read rows get the lighter colour. Both colours are set explicitly, so a recycled
            // holder never keeps the other state.
            holder1.tvLeftnewsTitle.setTextColor(news.isClick ? context.getResources().getColor(R.color.color_bbbbbb) : context.getResources().getColor(R.color.color_333333));

            // When the label check passes, impressions are reported once per News. isReport is set
            // before the requests, so a rebind after scrolling back does not report again. Empty
            // show_url entries are skipped.
            if (TextUtils.equals("", news.label)) {
                if (!news.isReport) {
                    news.isReport = true;
                    if (!TextUtils.isEmpty(news.show_impression_url)) {
                        ApiManager.getInstance(context).reportUrl(news.show_impression_url);
                    }
                    if (news.show_url != null) {
                        for (String clickUrl : news.show_url) {
                            if (TextUtils.isEmpty(clickUrl)) {
                                continue;
                            }
                            ApiManager.getInstance(context).reportUrl(clickUrl);
                        }
                    }
                }
                holder1.tvAdLable.setVisibility(View.VISIBLE);
            } else {
                holder1.tvAdLable.setVisibility(View.GONE);
            }

            // The source line is styled only when a source exists. With no source, only its text
            // is cleared.
            if (TextUtils.isEmpty(news.source)) {
                holder1.tvLeftnewsTimeandsource.setText("");
            } else {
                holder1.tvLeftnewsTimeandsource.setText(news.source + "");
                holder1.tvLeftnewsTimeandsource.setBackgroundColor(holder1.itemView.getResources().getColor(R.color.color_ffffff));
                holder1.tvLeftnewsTimeandsource.setTextColor(holder1.itemView.getResources().getColor(R.color.color_FFBBBBBB));
                // The size is in raw pixels from the px24 dimension, not in scaled sp.
                holder1.tvLeftnewsTimeandsource.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder1.itemView.getResources().getDimension(R.dimen.px24));
            }

        } else if (holder instanceof NoImageViewHolder) { // 文字布局
            // Same flow as the left-and-right branch, without a cover image.
            final News news = newsList.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsClickListener != null) { //回调
                        newsClickListener.onNewsAction(position, news);

                        if (news.click_url != null) {
                            for (String clickUrl : news.click_url) {
                                ApiManager.getInstance(context).reportUrl(clickUrl);
                            }
                        }
                    }
                }
            });

            NoImageViewHolder holder1 = (NoImageViewHolder) holder;
            holder1.tvNewsTitle.setText(news.title);

            holder1.tvNewsTitle.setSpacing(-0.8f); //文字字间距
            holder1.tvNewsTitle.setTextColor(news.isClick ? context.getResources().getColor(R.color.color_bbbbbb) : context.getResources().getColor(R.color.color_333333));


            if (TextUtils.equals("", news.label)) {
                if (!news.isReport) {
                    news.isReport = true;
                    if (!TextUtils.isEmpty(news.show_impression_url)) {
                        ApiManager.getInstance(context).reportUrl(news.show_impression_url);
                    }
                    if (news.show_url != null) {
                        for (String clickUrl : news.show_url) {
                            if (TextUtils.isEmpty(clickUrl)) {
                                continue;
                            }
                            ApiManager.getInstance(context).reportUrl(clickUrl);
                        }
                    }
                }
                holder1.tvAdLable.setVisibility(View.VISIBLE);
            } else {
                holder1.tvAdLable.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(news.source)) {
                holder1.tvNewsSource.setText("");
            } else {
                holder1.tvNewsSource.setText(news.source + "");
                holder1.tvNewsSource.setBackgroundColor(holder1.itemView.getResources().getColor(R.color.color_ffffff));
                holder1.tvNewsSource.setTextColor(holder1.itemView.getResources().getColor(R.color.color_FFBBBBBB));
                holder1.tvNewsSource.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder1.itemView.getResources().getDimension(R.dimen.px24));
            }
        } else if (holder instanceof ThreeImgViewHolder) { // 上图下文布局
            // Same flow as the other news branches, plus three cover images.
            final News news = newsList.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newsClickListener != null) { //回调
                        newsClickListener.onNewsAction(position, news);

                        if (news.click_url != null) {
                            for (String clickUrl : news.click_url) {
                                ApiManager.getInstance(context).reportUrl(clickUrl);
                            }
                        }
                    }
                }
            });

            ThreeImgViewHolder holder1 = (ThreeImgViewHolder) holder;
            holder1.tvTopnewsTitle.setText(news.title);

            holder1.tvTopnewsTitle.setSpacing(-0.8f);//文字字间距
            holder1.tvTopnewsTitle.setTextColor(news.isClick ? context.getResources().getColor(R.color.color_bbbbbb) : context.getResources().getColor(R.color.color_333333));


            // A row with fewer than 3 covers, for example 2, shows three default pictures rather
            // than a partial set.
            if (news.cover_image_list == null || news.cover_image_list.size() < 3) { //默认显示图片
                holder1.imgTopnewsImg1.setImageResource(R.mipmap.bg_default_news);
                holder1.imgTopnewsImg2.setImageResource(R.mipmap.bg_default_news);
                holder1.imgTopnewsImg3.setImageResource(R.mipmap.bg_default_news);
            } else {
                String path1 = news.cover_image_list.get(0).src;
                String path2 = news.cover_image_list.get(1).src;
                String path3 = news.cover_image_list.get(2).src;
                // Each cover loads on its own, centre-cropped with the default picture as
                // placeholder. Covers after the third are not shown.
                Glide.with(context).load(path1).dontAnimate().centerCrop().placeholder(R.mipmap.bg_default_news).into(holder1.imgTopnewsImg1);
                Glide.with(context).load(path2).dontAnimate().centerCrop().placeholder(R.mipmap.bg_default_news).into(holder1.imgTopnewsImg2);
                Glide.with(context).load(path3).dontAnimate().centerCrop().placeholder(R.mipmap.bg_default_news).into(holder1.imgTopnewsImg3);
            }


            if (TextUtils.equals("", news.label)) {
                if (!news.isReport) {
                    news.isReport = true;
                    if (!TextUtils.isEmpty(news.show_impression_url)) {
                        ApiManager.getInstance(context).reportUrl(news.show_impression_url);
                    }
                    if (news.show_url != null) {
                        for (String clickUrl : news.show_url) {
                            if (TextUtils.isEmpty(clickUrl)) {
                                continue;
                            }
                            ApiManager.getInstance(context).reportUrl(clickUrl);
                        }
                    }
                }
                holder1.tvAdLable.setVisibility(View.VISIBLE);
            } else {
                holder1.tvAdLable.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(news.source)) {
                holder1.tvTopnewsTimeandsource.setText("");
            } else {
                holder1.tvTopnewsTimeandsource.setText(news.source + "");
                holder1.tvTopnewsTimeandsource.setBackgroundColor(holder1.itemView.getResources().getColor(R.color.color_ffffff));
                holder1.tvTopnewsTimeandsource.setTextColor(holder1.itemView.getResources().getColor(R.color.color_FFBBBBBB));
                holder1.tvTopnewsTimeandsource.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder1.itemView.getResources().getDimension(R.dimen.px24));
            }
        } else if (holder instanceof LargeAdViewHolder) { // 大图广告布局
            // The cached model, if any, and the bound News go onto the holder before anything
            // else. The click listener and stillShows read them from there.
            final LargeAdViewHolder holder1 = (LargeAdViewHolder) holder;
            // adObj must be null or a NativeAdModel for this row type, or the cast throws
            // ClassCastException.
            holder1.largeAdModel = (NativeAdModel) newsList.get(position).adObj;
            holder1.boundNews = newsList.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before the ad has loaded do nothing.
                    if (holder1.largeAdModel == null) {
                        return;
                    }

                    // The reward callback fires only on the first click, while the model is not
                    // yet clicked and the red-packet hint is showing. The click goes on to the
                    // model either way.
                    if (!holder1.largeAdModel.isClick() && holder1.tvRedPacketHint.getVisibility() == View.VISIBLE) {
                        //判断类型
                        if (adClickListener != null) {
                            // The scene code is 4 or 5, chosen by this row's ad_key in the same
                            // way as when the flag was stored.
                            adClickListener.onResult2(holder1.largeAdModel.isApp(), TextUtils.equals((newsList.get(position).ad_key), "") ? 4 : 5, holder1.largeAdModel.getAdModel().getNa());
                        }
                    }
                    holder1.largeAdModel.onClick(view);
                }
            });


            // No model yet: this recycled holder is reset to placeholders, the flag is marked as
            // loading, and ads are requested. The response fills the row later.
            if (holder1.largeAdModel == null) {
                rewardFlags.put(position, null);
                holder1.mTitle.setText("");
                holder1.mLargeImage.setImageResource(R.mipmap.img_ad_placeholder);
                holder1.mDescription.setText("");
                holder1.mSource.setText("");
                holder1.tvRedPacketHint.setVisibility(View.GONE);
                holder1.mCreativeButton.setVisibility(View.INVISIBLE);

                holder1.tvSourceDescLayout.setVisibility(View.GONE);
                // Asks for 3 ads under the row's ad_key. The callback can arrive after this holder
                // has moved on to another row.
                AdViewNativeManager.getInstance(holder.itemView.getContext()).requestAd(holder.itemView.getContext(), newsList.get(position).ad_key, 3, new AdViewNativeListener() {
                    @Override
                    public void onAdRecieved(String key, ArrayList models) {
                        // stillShows drops a response whose holder now shows a different row, so
                        // the ad never lands on the wrong item.
                        if (models == null || models.size() == 0 || !stillShows(holder1, position)) return;

                        double random = Math.random();
                        // A random pick from the returned list. With 3 models and a random value
                        // of 0.7, (int)(0.7 * 3) = 2 picks the last one. Math.random stays below
                        // 1, so the index is always in range.
                        NativeAdModel adModel = (NativeAdModel) models.get((int) (random * models.size()));
                        // Cached on the News, so the next bind of this row takes the else branch
                        // and reuses the model without a new request.
                        newsList.get(position).adObj = adModel;
                        holder1.largeAdModel = adModel;
                        //是否领取打赏
                        rewardFlags.put(position, AdRedPacketUtils.isRedPacketAllowed(context, TextUtils.equals(newsList.get(position).ad_key, "") ? 4 : 5, adModel.getAdModel().getNa()));
                        // Clears any video view left in this recycled container by an earlier ad.
                        if (holder1.ivListitemVideo != null) {
                            holder1.ivListitemVideo.removeAllViews();
                        }
                        holder1.largeAdModel.onDisplay(holder.itemView);

                        if (holder1.largeAdModel.getOrigin() instanceof TTFeedAd) {
                            TTFeedAd ad = (TTFeedAd) holder1.largeAdModel.getOrigin();
                            // The tag holds this row's adapter position. The click handler in
                            // registerAdInteraction reads it back to find the row's News.
                            holder.itemView.setTag(holder.getAdapterPosition());
                            registerAdInteraction(holder.itemView, (LargeAdViewHolder) holder, ad);
                            // In this case the image view goes INVISIBLE, not GONE, so it keeps
                            // its space in the layout while the video container is filled.
                            if (ad.getImageMode() == 5) { //视频大图
                                holder1.mLargeImage.setVisibility(View.INVISIBLE);
                                if (holder1.ivListitemVideo != null) { //设置视频渲染容器
                                    final View  adView = ad.getAdView();
                                    // An ad view that already has a parent is left where it is,
                                    // because Android throws if a view with a parent is added to
                                    // another one. removeAllViews clears the container's previous
                                    // child first.
                                    if (adView != null && adView.getParent() == null) {
                                        holder1.ivListitemVideo.removeAllViews();
                                        holder1.ivListitemVideo.addView(adView);
                                    }
                                }
                            } else {
                                holder1.mLargeImage.setVisibility(View.VISIBLE);

                                // skipMemoryCache keeps ad bitmaps out of Glide's memory cache.
                                // The placeholder shows until the load finishes.
                                Glide.with(context)
                                        .load(holder1.largeAdModel.getImageUrl())
                                        .asBitmap()
                                        .skipMemoryCache(true)
                                        .placeholder(R.mipmap.img_ad_placeholder)
                                        .into(holder1.mLargeImage);
                            }
                        } else {
                            holder1.mLargeImage.setVisibility(View.VISIBLE);
                            String title = holder1.largeAdModel.getTitle();
                            String desc = holder1.largeAdModel.getDescription();
                            // The longer text goes in the title slot and the shorter one below it.
                            // A 4-character title with a 12-character description swaps them, and
                            // equal lengths keep the title first.
                            holder1.mTitle.setText(title.length() >= desc.length() ? title : desc);
                            holder1.mDescription.setText(title.length() >= desc.length() ? desc : title);

                            Glide.with(context)
                                    .load(holder1.largeAdModel.getImageUrl())
                                    .asBitmap()
                                    .skipMemoryCache(true)
                                    .placeholder(R.mipmap.img_ad_placeholder)
                                    .into(holder1.mLargeImage);
                        }


                        // The hint appears only when rewards are on and the stored flag's text
                        // parses to true. A null flag leaves it hidden.
                        if (rewardEnabled && (rewardFlags.get(position) != null && Boolean.valueOf(rewardFlags.get(position).toString()))) {
                            holder1.tvRedPacketHint.setVisibility(View.VISIBLE);  //发放红包
                            holder1.tvRedPacketHint.setText(holder1.largeAdModel.isApp() ? "下载领取奖励" : "");
                        }
                    }

                    @Override
                    public void onAdStatusChanged(String key, int status) {
                    }

                    @Override
                    public void onAdFailed(String key) {
                        // On failure the row keeps its placeholders and nothing is cached, so its
                        // next bind requests again.
                        Log.i(ChannlAdapter.class.getName(), "=======onAdFailed");
                    }
                });

            } else {
                // A cached model exists, so the row is rebuilt from it without any request.
                if (holder1.ivListitemVideo != null) {
                    holder1.ivListitemVideo.removeAllViews();
                }

                // Hidden here; registerAdInteraction shows it again for TT ads unless the
                // interaction type is 2 or 3.
                holder1.tvSourceDescLayout.setVisibility(View.GONE);

                if (holder1.largeAdModel.getOrigin() instanceof TTFeedAd) {
                    TTFeedAd ad = (TTFeedAd) holder1.largeAdModel.getOrigin();
                    holder.itemView.setTag(holder.getAdapterPosition());
                    registerAdInteraction(holder.itemView, holder1, ad);

                    if (ad.getImageMode() == 5) { //视频大图
                        holder1.mLargeImage.setVisibility(View.INVISIBLE);
                        if (holder1.ivListitemVideo != null) { //设置视频渲染容器
                            final View adView = ad.getAdView();
                            if (adView != null && adView.getParent() == null) {
                                holder1.ivListitemVideo.removeAllViews();
                                holder1.ivListitemVideo.addView(adView);
                            }
                        }
                    } else {
                        holder1.mLargeImage.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .load(holder1.largeAdModel.getImageUrl())
                                .asBitmap()
                                .skipMemoryCache(true)
                                .placeholder(R.mipmap.img_ad_placeholder)
                                .into(holder1.mLargeImage);
                    }
                } else {
                    holder1.mLargeImage.setVisibility(View.VISIBLE);

                    String title =  holder1.largeAdModel.getTitle();
                    String desc =  holder1.largeAdModel.getDescription();
                    holder1.mTitle.setText(title.length() >= desc.length() ? title : desc);
                    holder1.mDescription.setText(title.length() >= desc.length() ? desc : title);

                    Glide.with(context)
                            .load(holder1.largeAdModel.getImageUrl())
                            .asBitmap()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.img_ad_placeholder)
                            .into(holder1.mLargeImage);
                }

                // Reset before the check, so a recycled holder never keeps a hint from its
                // previous row. The flag comes from the earlier response for this position.
                holder1.tvRedPacketHint.setVisibility(View.GONE);
                if (rewardEnabled && (rewardFlags.get(position) != null && Boolean.valueOf(rewardFlags.get(position).toString()))) {
                    holder1.tvRedPacketHint.setVisibility(View.VISIBLE);  //发放红包
                    holder1.tvRedPacketHint.setText(holder1.largeAdModel.isApp() ? "下载领取奖励" : "");
                }
                holder1.largeAdModel.onDisplay(holder.itemView);
            }
        } else if (holder instanceof ThreeAdViewHolder) { //三小图广告
            // Same flow as the large-ad branch, but it uses the shared adModel field, scene code 3
            // and three images instead of one.
            final ThreeAdViewHolder holder1 =(ThreeAdViewHolder) holder;
            holder1.adModel = (NativeAdModel) newsList.get(position).adObj;
            holder1.boundNews = newsList.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder1.adModel == null) {
                        return;
                    }

                    if (!holder1.adModel.isClick() && holder1.tvRedPacketHint.getVisibility() == View.VISIBLE) {
                        if (adClickListener != null) {
                            adClickListener.onResult2(holder1.adModel.isApp(),3, holder1.adModel.getAdModel().getNa());
                        }
                    }
                    holder1.adModel.onClick(view);
                }
            });

            // No model yet: the texts, hint and three images are reset to placeholders before the
            // request, since this holder may be recycled.
            if ( holder1.adModel== null) {
                rewardFlags.put(position, null);
                holder1.mTitle.setText("");
                holder1.mDescription.setText("");
                holder1.tvRedPacketHint.setVisibility(View.GONE);  //发放红包

                holder1.imgTopnewsImg1.setImageResource(R.mipmap.img_ad_placeholder);
                holder1.imgTopnewsImg2.setImageResource(R.mipmap.img_ad_placeholder);
                holder1.imgTopnewsImg3.setImageResource(R.mipmap.img_ad_placeholder);

                holder1.tvSourceDescLayout.setVisibility(View.GONE);

                // Requests with a fixed key instead of the row's ad_key, asking for 3 ads.
                AdViewNativeManager.getInstance(holder.itemView.getContext()).requestAd(holder.itemView.getContext(), "", 3, new AdViewNativeListener() {
                    @Override
                    public void onAdRecieved(String key, ArrayList models) {
                        if (models == null || models.size() == 0 || !stillShows(holder1, position)) return;

                        double random = Math.random();
                        NativeAdModel adModel = (NativeAdModel) models.get((int) (random * models.size()));
                        // Caching on the News makes later binds of this row skip the request.
                        newsList.get(position).adObj = adModel;
                        holder1.adModel = adModel;
                        //是否领取打赏
                        rewardFlags.put(position, AdRedPacketUtils.isRedPacketAllowed(context, 3, adModel.getAdModel().getNa()));
                        if (holder1.adModel.getOrigin() instanceof TTFeedAd) {
                            TTFeedAd ad = (TTFeedAd) holder1.adModel.getOrigin();
                            holder.itemView.setTag(holder.getAdapterPosition());
                            // For TT ads, registerAdInteraction fills both title and description.
                            // Other ads get only the title set below.
                            registerAdInteraction(holder.itemView, holder1, ad);
                        } else {
                            String title = holder1.adModel.getTitle();
                            String desc = holder1.adModel.getDescription();
                            // Uses strict >, so equal lengths put the description in the title
                            // slot. Only the title view is filled here.
                            holder1.mTitle.setText(title.length() > desc.length() ? title : desc);

                        }

                        if (rewardEnabled && (rewardFlags.get(position) != null && Boolean.valueOf(rewardFlags.get(position).toString()))) {
                            holder1.tvRedPacketHint.setVisibility(View.VISIBLE);  //发放红包
                            holder1.tvRedPacketHint.setText(holder1.adModel.isApp() ? "下载领取奖励" : "");
                        }
                        holder1.adModel.onDisplay(holder.itemView);
                        // Without multi-image URLs, the single image URL fills all three slots. A
                        // list with only 1 or 2 URLs fails the size check below, and no image
                        // loads in this bind.
                        List<String> picLists = holder1.adModel.getMultiPicUrls();
                        if (picLists == null || picLists.size() == 0) { //没有多图时用单图填充
                            picLists = new ArrayList<>();
                            picLists.add(holder1.adModel.getImageUrl());
                            picLists.add(holder1.adModel.getImageUrl());
                            picLists.add(holder1.adModel.getImageUrl());
                        }
                        if (picLists != null && picLists.size() >= 3) {
                            // These loads use the item view's context rather than the adapter's.
                            Glide.with(holder.itemView.getContext())
                                    .load(picLists.get(0))
                                    .asBitmap()
                                    .skipMemoryCache(true)
                                    .placeholder(R.mipmap.img_ad_placeholder)
                                    .into(holder1.imgTopnewsImg1);
                            Glide.with(holder.itemView.getContext())
                                    .load(picLists.get(1))
                                    .asBitmap()
                                    .skipMemoryCache(true)
                                    .placeholder(R.mipmap.img_ad_placeholder)
                                    .into(holder1.imgTopnewsImg2);
                            Glide.with(holder.itemView.getContext())
                                    .load(picLists.get(2))
                                    .asBitmap()
                                    .skipMemoryCache(true)
                                    .placeholder(R.mipmap.img_ad_placeholder)
                                    .into(holder1.imgTopnewsImg3);
                        }
                    }

                    @Override
                    public void onAdStatusChanged(String key, int status) {
                    }

                    @Override
                    public void onAdFailed(String key) {
                    }
                });


            } else {
                // The cached model is rebound without a request, following the same steps as the
                // response handler.
                holder1.tvSourceDescLayout.setVisibility(View.GONE);

                if (holder1.adModel.getOrigin() instanceof TTFeedAd) {
                    TTFeedAd ad = (TTFeedAd) holder1.adModel.getOrigin();
                    holder.itemView.setTag(holder.getAdapterPosition());
                    registerAdInteraction(holder.itemView, holder1, ad);
                } else {
                    String title = holder1.adModel.getTitle();
                    String desc = holder1.adModel.getDescription();
                    holder1.mTitle.setText(title.length() > desc.length() ? title : desc);
                }

                // Reset first so a recycled holder drops a hint shown for another row.
                holder1.tvRedPacketHint.setVisibility(View.GONE);
                if (rewardEnabled && (rewardFlags.get(position) != null && Boolean.valueOf(rewardFlags.get(position).toString()))) {
                    holder1.tvRedPacketHint.setVisibility(View.VISIBLE);  //发放红包
                    holder1.tvRedPacketHint.setText(holder1.adModel.isApp() ? "下载领取奖励" : "");
                }

                holder1.adModel.onDisplay(holder.itemView);
                List<String> picLists = holder1.adModel.getMultiPicUrls();
                if (picLists == null || picLists.size() == 0) { //没有多图时用单图填充
                    picLists = new ArrayList<>();
                    picLists.add(holder1.adModel.getImageUrl());
                    picLists.add(holder1.adModel.getImageUrl());
                    picLists.add(holder1.adModel.getImageUrl());
                }
                if (picLists != null && picLists.size() >= 3) {
                    Glide.with(holder.itemView.getContext())
                            .load(picLists.get(0))
                            .asBitmap()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.img_ad_placeholder)
                            .into(holder1.imgTopnewsImg1);

                    Glide.with(holder.itemView.getContext())
                            .load(picLists.get(1))
                            .asBitmap()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.img_ad_placeholder)
                            .into(holder1.imgTopnewsImg2);
                    Glide.with(holder.itemView.getContext())
                            .load(picLists.get(2))
                            .asBitmap()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.img_ad_placeholder)
                            .into(holder1.imgTopnewsImg3);
                }
            }

        } else if (holder instanceof PositionLargeAdViewHolder) { // 固定位置广告布局
            // Same flow as the large-ad branch, but it uses positionAdModel, scene code 2 and a
            // fixed request key.
            final PositionLargeAdViewHolder holder1 =(PositionLargeAdViewHolder) holder;
            holder1.positionAdModel = (NativeAdModel) newsList.get(position).adObj;
            holder1.boundNews = newsList.get(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder1.positionAdModel == null) {
                        return;
                    }

                    // First-click rule as in the other ad branches: the callback fires only for an
                    // unclicked model with a visible hint.
                    if (!holder1.positionAdModel.isClick() && holder1.tvRedPacketHint.getVisibility() == View.VISIBLE) {
                        if (adClickListener != null) {
                            adClickListener.onResult2(holder1.positionAdModel.isApp(), 2, holder1.positionAdModel.getAdModel().getNa());
                        }
                    }
                    holder1.positionAdModel.onClick(view);
                }
            });

            // No model yet: the title, image, hint and button are reset, and the flag for this
            // position is cleared before the request.
            if (holder1.positionAdModel == null) {
                holder1.mTitle.setText("");
                holder1.mLargeImage.setImageResource(R.mipmap.img_ad_placeholder);
                holder1.tvRedPacketHint.setVisibility(View.GONE);

                holder1.mCreativeButton.setVisibility(View.INVISIBLE);

                holder1.tvSourceDescLayout.setVisibility(View.GONE);

                rewardFlags.put(position, null);
                AdViewNativeManager.getInstance(holder.itemView.getContext()).requestAd(holder.itemView.getContext(), "", 3, new AdViewNativeListener() {
                    @Override
                    public void onAdRecieved(String key, ArrayList models) {
                        // Late responses for a holder that now shows another row are dropped.
                        if (models == null || models.size() == 0 || !stillShows(holder1, position)) return;

                        double random = Math.random();
                        NativeAdModel adModel = (NativeAdModel) models.get((int) (random * models.size()));

                        newsList.get(position).adObj = adModel;
                        holder1.positionAdModel = adModel;
                        //是否领取打赏
                        rewardFlags.put(position, AdRedPacketUtils.isRedPacketAllowed(context, 2, adModel.getAdModel().getNa()));
                        if (holder1.ivListitemVideo != null) {
                            holder1.ivListitemVideo.removeAllViews();
                        }
                        if (holder1.positionAdModel.getOrigin() instanceof TTFeedAd) {
                            TTFeedAd ad = (TTFeedAd) holder1.positionAdModel.getOrigin();
                            holder.itemView.setTag(holder.getAdapterPosition());
                            registerAdInteraction(holder.itemView, (PositionLargeAdViewHolder) holder, ad);
                            if (ad.getImageMode() == 5) { //视频大图
                                holder1.mLargeImage.setVisibility(View.INVISIBLE);
                                if (holder1.ivListitemVideo != null) { //设置视频渲染容器
                                    final View adView = ad.getAdView();
                                    if (adView != null && adView.getParent() == null) {
                                        holder1.ivListitemVideo.removeAllViews();
                                        holder1.ivListitemVideo.addView(adView);
                                    }
                                }
                            } else {
                                holder1.mLargeImage.setVisibility(View.VISIBLE);

                                Glide.with(context)
                                        .load(holder1.positionAdModel.getImageUrl())
                                        .asBitmap()
                                        .skipMemoryCache(true)
                                        .placeholder(R.mipmap.img_ad_placeholder)
                                        .into(holder1.mLargeImage);

                            }
                        } else {
                            // Non-TT ads: the image is shown, the source layout is hidden, and the
                            // title and description are split by length as in the large-ad branch.
                            holder1.mLargeImage.setVisibility(View.VISIBLE);

                            holder1.tvSourceDescLayout.setVisibility(View.GONE);
                            String title = holder1.positionAdModel.getTitle();
                            String description = holder1.positionAdModel.getDescription();
                            holder1.mTitle.setText(title.length() >= description.length() ? title : description);
                            holder1.mDescription.setText(title.length() >= description.length() ? description : title);

                            Glide.with(context)
                                    .load(holder1.positionAdModel.getImageUrl())
                                    .asBitmap()
                                    .skipMemoryCache(true)
                                    .placeholder(R.mipmap.img_ad_placeholder)
                                    .into(holder1.mLargeImage);
                        }

                        if (rewardEnabled && (rewardFlags.get(position) != null && Boolean.valueOf(rewardFlags.get(position).toString()))) {
                            holder1.tvRedPacketHint.setVisibility(View.VISIBLE);  //发放红包
                            holder1.tvRedPacketHint.setText(holder1.positionAdModel.isApp() ? "下载领取奖励" : "");
                        }
                        holder1.positionAdModel.onDisplay(holder.itemView);
                    }

                    @Override
                    public void onAdStatusChanged(String key, int status) {

                    }

                    @Override
                    public void onAdFailed(String key) {
                        Log.i(ChannlAdapter.class.getName(), "=======onAdFailed");
                    }
                });
            } else {
                // The cached model path clears any old video view before rebinding.
                if (holder1.ivListitemVideo != null) {
                    holder1.ivListitemVideo.removeAllViews();
                }

                if (holder1.positionAdModel.getOrigin() instanceof TTFeedAd) {
                    TTFeedAd ad = (TTFeedAd) holder1.positionAdModel.getOrigin();
                    holder.itemView.setTag(holder.getAdapterPosition());
                    registerAdInteraction(holder.itemView,holder1, ad);
                    if (ad.getImageMode() == 5) { //视频大图
                        holder1.mLargeImage.setVisibility(View.INVISIBLE);
                        if (holder1.ivListitemVideo != null) { //设置视频渲染容器
                            final View adView = ad.getAdView();
                            if (adView != null && adView.getParent() == null) {
                                holder1.ivListitemVideo.removeAllViews();
                                holder1.ivListitemVideo.addView(adView);
                            }
                        }
                    } else {
                        holder1.mLargeImage.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .load(holder1.positionAdModel.getImageUrl())
                                .asBitmap()
                                .skipMemoryCache(true)
                                .placeholder(R.mipmap.img_ad_placeholder)
                                .into(holder1.mLargeImage);
                    }
                } else {
                    holder1.mLargeImage.setVisibility(View.VISIBLE);
                    holder1.tvSourceDescLayout.setVisibility(View.GONE);

                    String title = holder1.positionAdModel.getTitle();
                    String description = holder1.positionAdModel.getDescription();
                    holder1.mTitle.setText(title.length() >= description.length() ? title : description);
                    holder1.mDescription.setText(title.length() >= description.length() ? description : title);

                    Glide.with(context)
                            .load(holder1.positionAdModel.getImageUrl())
                            .asBitmap()
                            .skipMemoryCache(true)
                            .placeholder(R.mipmap.img_ad_placeholder)
                            .into(holder1.mLargeImage);
                }

                // The hint is reset, then shown only if the flag stored for this position allows
                // it.
                holder1.tvRedPacketHint.setVisibility(View.GONE);
                if (rewardEnabled && (rewardFlags.get(position) != null && Boolean.valueOf(rewardFlags.get(position).toString()))) {
                    holder1.tvRedPacketHint.setVisibility(View.VISIBLE);  //发放红包
                    holder1.tvRedPacketHint.setText(holder1.positionAdModel.isApp() ? "下载领取奖励" : "");
                }
                holder1.positionAdModel.onDisplay(holder.itemView);
            }

        } else if (holder instanceof HotWordViewHolder) { //热词
            // The row's News doubles as state for this slot: adObj records whether the words
            // loaded, and isReport whether the reward was claimed.
            final HotWordViewHolder holder1 =(HotWordViewHolder) holder;
            final News news = newsList.get(position);
            // A new holder has no words yet, even for an item whose words were loaded before.
            if (!(boolean) news.adObj || holder1.hotWords == null) {
                holder1.btnGetReward.setVisibility(View.VISIBLE);
                HotWordHelper.loadHotWords(context, new HotWordListCallback() {
                    @Override
                    public void onHotWordsLoaded(List<HotWordEntity> hotWordEntities) {
                        // A null result leaves the flag false, so the next bind tries to load
                        // again.
                        if (hotWordEntities != null) {
                            holder1.hotWords = hotWordEntities;
                            holder1.bindHotWords(hotWordEntities);
                            // Set after binding, so later binds of a holder that kept its words
                            // skip the load.
                            news.adObj = true;
                        }
                    }
                });
            } else {
                // Reuses this holder's cached words without loading them again.
                holder1.bindHotWords(holder1.hotWords);
            }

            if (!news.isReport) {  //是否已领取
                // Read with false as the default. When it is true the daily search reward is used
                // up and the button is hidden.
                boolean isTodayReward = (boolean) SpUtils.get(context, "TODAY_SEARCH_REWARD_OVER", false);
                if (isTodayReward) {
                    holder1.btnGetReward.setVisibility(View.GONE);
                } else {
                    holder1.btnGetReward.setVisibility(View.VISIBLE);
                }
            } else {
                holder1.btnGetReward.setVisibility(View.GONE);
            }

            // With rewards off, a tap opens the login screen and changes nothing else. Otherwise
            // it hides the button, marks the row claimed so later binds keep it hidden, and tells
            // the listener.
            holder1.btnGetReward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!rewardEnabled) {
                        Intent intent = new Intent(context, WChatLoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    holder1.btnGetReward.setVisibility(View.GONE);
                    news.isReport = true;

                    if (hotWordListener != null) {
                        hotWordListener.onLoadFinished();
                    }
                }
            });

            // The more button only forwards to the listener's onLoading.
            holder1.btnHotMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hotWordListener != null) {
                        hotWordListener.onLoading();
                    }
                }
            });
        }
    }

    /** Whether the holder still shows the item at position, the one a late ad response is for. */
    private boolean stillShows(TodayAdViewHolder holder, int position) {
        // Compares by identity, not equals: the holder must still hold the same News object.
        // Example: a holder bound at position 5 to item A; after a prepend, position 5 holds item
        // B, so A's response is dropped. The size check covers a list that was cleared in the
        // meantime.
        return position < newsList.size() && holder.boundNews == newsList.get(position);
    }

    /* 加载封面图片 */
    public void loadCoverImage(String imgUrl, ImageView imgView) {
        // Loads centre-cropped without a fade, with the default news picture until it finishes. It
        // is used for the single cover of left-and-right rows.
        Glide.with(context).load(imgUrl).dontAnimate().centerCrop().placeholder(R.mipmap.bg_default_news).into(imgView);
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row's layout is chosen from its ad_key and, for news, from how many covers it has.
        News news = newsList.get(position);

        if (TextUtils.isEmpty(news.ad_key)) { //非广告
            // Example: 0 covers gives the text-only layout, 1 or 2 the left-and-right one, and 3
            // or more the three-image one.
            int size = (news.cover_image_list == null) ? 0 : news.cover_image_list.size();

            if (size == 0) {
                return VIEW_TYPE_NO_IMAGE; //无图(正常新闻)
            } else if (size >= 3) {
                return VIEW_TYPE_THREE_IMG; //三图(正常新闻)
            } else {
                return VIEW_TYPE_LEFT_AND_RIGHT; //一图(正常新闻)
            }
        } else if (news.ad_key.endsWith("")) { //三小图广告 | 固定位置大图广告
            if (TextUtils.equals("", news.ad_key)) {
                return VIEW_TYPE_THREE_AD;
            } else {
                return VIEW_TYPE_POSITION_LARGE_AD;
            }
        } else if (news.ad_key.endsWith("_big_image_ad_today")) {
            return (TextUtils.equals("1_big_image_ad_today", news.ad_key)) ? VIEW_TYPE_BIG_IMAGE_TODAY_1 : VIEW_TYPE_BIG_IMAGE_TODAY_2;
        } else if (news.ad_key.endsWith("_today_type")) {
            return VIEW_TYPE_TODAY;
        } else if (TextUtils.equals(news.ad_key, "hot_word")) {
            return VIEW_TYPE_HOT_WORD;
        } else {
            return VIEW_TYPE_LARGE_AD; //广告
        }
    }

    /**
     * Hooks a TT feed ad to one row. The whole item view is its click view and the creative button
     * its creative view. It then fills the title and description and sets the button up by
     * interaction type. Callers set the item view's tag to the adapter position before calling.
     */
    private void registerAdInteraction(final View view, final TodayAdViewHolder holder, TTFeedAd ad) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);

        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(holder.mCreativeButton);

        // The item view is cast to ViewGroup, so every ad item layout needs a ViewGroup root.
        ad.registerViewForInteraction((ViewGroup) view, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View clickedView, TTNativeAd nativeAd) {
                if (nativeAd == null) {
                    return;
                }

                // The row is found through the tag set at bind time. The tag must be an Integer
                // index inside newsList.
                NativeAdModel adModel = (NativeAdModel) newsList.get((Integer) clickedView.getTag()).adObj;
                if (adModel == null) {
                    return;
                }

                // Same first-click rule as the row's own listener: the callback fires only for an
                // unclicked model while the hint is visible.
                if (!adModel.isClick() && holder.tvRedPacketHint.getVisibility() == View.VISIBLE) {

                    //判断类型
                    if (adClickListener != null) {
                        String ad_key = newsList.get((Integer) clickedView.getTag()).ad_key;
                        LogUtils2.debug(ChannlAdapter.class.getName(), "=======result===" + ad_key);
                        adClickListener.onResult2(adModel.isApp(), TextUtils.equals(ad_key, "") ? 4 : (TextUtils.equals(ad_key, "") ? 5 : (TextUtils.equals(ad_key, "") ? 2 : 3)), adModel.getAdModel().getNa());
                    }
                }
                // The click reaches the model even when no callback ran.
                adModel.onClick(clickedView);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });

        //渲染标题
        String title = ad.getTitle();
        String desc = ad.getDescription();
        // The longer text goes in the title slot, as in the non-TT branches; equal lengths keep
        // the title first.
        holder.mTitle.setText(title.length() >= desc.length() ? title : desc);
        holder.mDescription.setText(title.length() >= desc.length() ? desc : title);

        // Visible by default, and hidden again below for interaction types 2 and 3.
        holder.tvSourceDescLayout.setVisibility(View.VISIBLE);

        final TextView button = holder.mCreativeButton;
        // Every case sets the button's visibility, so a recycled holder drops the previous ad's
        // button state.
        switch (ad.getInteractionType()) {
            case 2:
            case 3:
                holder.tvSourceDescLayout.setVisibility(View.GONE);
                button.setVisibility(View.GONE);
                button.setText("");
                break;
            case 4:  //下载按钮
                // 下载类广告需传入 Activity
                if (context instanceof Activity) {
                    ad.setActivityForDownloadApp((Activity) context);
                }
                button.setVisibility(View.VISIBLE);
                bindDownloadListener(button, holder, ad);
                break;
            case 5:
                button.setVisibility(View.VISIBLE);
                button.setText("");
                break;
            default:
                button.setVisibility(View.GONE);
                break;
        }
    }

    private void bindDownloadListener(final TextView button, final TodayAdViewHolder holder, final TTFeedAd ad) {
        // The ad keeps this listener, and the weak references stop it from holding the holder and
        // button alive after they are gone.
        final WeakReference<TodayAdViewHolder> holderRef = new WeakReference<>(holder);
        final WeakReference<TextView> buttonRef = new WeakReference<>(button);
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                // Each callback first checks that it is still the holder's current listener, then
                // updates the button text.
                if (!isCurrentListener()) return;
                setButtonText("");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentListener()) return;

                setButtonText("");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentListener()) return;
                setButtonText("");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isCurrentListener()) return;
                setButtonText("");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isCurrentListener()) return;
                setButtonText("");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isCurrentListener()) return;
                setButtonText("");
            }

            private boolean isCurrentListener() {
                TodayAdViewHolder current = holderRef.get();
                // The map holds the latest listener for each holder. Once the holder is registered
                // for another ad, this older listener stops touching the button. It also stops
                // once the holder has been collected.
                return current != null && downloadListeners.get(current) == this;
            }

            private void setButtonText(String text) {
                TextView current = buttonRef.get();
                // Skipped when the button has already been collected.
                if (current != null) current.setText(text);
            }
        };
        ad.setDownloadListener(downloadListener);
        // Replaces any earlier listener for this holder, which isCurrentListener then treats as
        // inactive.
        downloadListeners.put(holder, downloadListener);
    }

    //普通新闻：文字布局样式
    static class NoImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news_title)
        LetterSpacingTextView tvNewsTitle;
        @BindView(R.id.tv_topnews_timeandsource)
        TextView tvNewsSource;
        @BindView(R.id.tv_ad_lable)
        TextView tvAdLable;

        public NoImageViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through the matching binding class, and
            // a missing ID throws at once.
            ButterKnife.bind(this, itemView);
        }
    }

    //左右结构：一图(正常新闻) 样式
    class LeftAndRightViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_leftnews_pic)
        ImageView imgLeftnewsPic;
        @BindView(R.id.tv_leftnews_title)
        LetterSpacingEllipsisTextView tvLeftnewsTitle;
        @BindView(R.id.tv_leftnews_timeandsource)
        TextView tvLeftnewsTimeandsource;
        @BindView(R.id.tv_ad_lable)
        TextView tvAdLable;



        /**
         * As a non-static inner class, each holder keeps a reference to its adapter, unlike
         * NoImageViewHolder.
         */
        public LeftAndRightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //上图下文，增加 3 个图片：普通新闻样式
    class ThreeImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_topnews_title)
        LetterSpacingTextView tvTopnewsTitle;
        @BindView(R.id.img_topnews_img1)
        ImageView imgTopnewsImg1;
        @BindView(R.id.img_topnews_img2)
        ImageView imgTopnewsImg2;
        @BindView(R.id.img_topnews_img3)
        ImageView imgTopnewsImg3;
        @BindView(R.id.tv_topnews_timeandsource)
        TextView tvTopnewsTimeandsource;
        @BindView(R.id.tv_ad_lable)
        TextView tvAdLable;

        public ThreeImgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //广告样式基类
    public abstract class TodayAdViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are shared by all ad layouts, so each ad layout must contain these IDs.
         * This class does not bind them itself; each subclass's ButterKnife.bind runs a binding
         * that fills them through its parent binding.
         */
        @BindView(R.id.tv_listitem_ad_title)
        TextView mTitle;
        @BindView(R.id.btn_listitem_creative)
        TextView mCreativeButton;
        @BindView(R.id.tv_listitem_ad_desc)
        TextView mDescription;
        @BindView(R.id.tv_red_packet_hint)
        TextView tvRedPacketHint;  //发放奖励提示

        @BindView(R.id.tv_source_desc_layout)
        RelativeLayout tvSourceDescLayout;


        /**
         * Used by ThreeAdViewHolder. The large and position holders keep their models in their own
         * fields instead.
         */
        NativeAdModel adModel;
        // The item this holder shows now; a late ad response for another item is dropped.
        News boundNews;

        /**
         * No bind call here, since only the subclasses are created and each one binds itself.
         */
        public TodayAdViewHolder(View itemView) {
            super(itemView);
        }
    }

    //视频大图 | 穿插大图广告样式
    public class LargeAdViewHolder extends TodayAdViewHolder {
        @BindView(R.id.iv_listitem_image)
        ImageView mLargeImage;
        @BindView(R.id.tv_listitem_ad_source)
        TextView mSource;
        @BindView(R.id.iv_listitem_video)
        FrameLayout ivListitemVideo;

        /**
         * Taken from the row's adObj on every bind and replaced when a response arrives. Null
         * means the ad has not loaded yet.
         */
        NativeAdModel largeAdModel;


        public LargeAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //固定位置大图广告样式
    public class PositionLargeAdViewHolder extends TodayAdViewHolder {
        @BindView(R.id.iv_listitem_image)
        ImageView mLargeImage;
        @BindView(R.id.tv_listitem_ad_source)
        TextView mSource;
        @BindView(R.id.iv_listitem_video)
        FrameLayout ivListitemVideo;

        /**
         * Same role as largeAdModel, for the fixed-position ad rows.
         */
        NativeAdModel positionAdModel;

        public PositionLargeAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //三小图广告样式
    public class ThreeAdViewHolder extends TodayAdViewHolder {

        @BindView(R.id.img_topnews_img1)
        ImageView imgTopnewsImg1;
        @BindView(R.id.img_topnews_img2)
        ImageView imgTopnewsImg2;
        @BindView(R.id.img_topnews_img3)
        ImageView imgTopnewsImg3;

        public ThreeAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //热词
    public class HotWordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_hot_more)
        TextView btnHotMore;
        @BindView(R.id.btn_get_reward)
        TextView btnGetReward;
        @BindView(R.id.tl_hot_word)
        TableLayout tlHotWord;

        /**
         * Cached words for this holder. A newly created holder starts with null, which makes the
         * bind load the words even when the row says they were loaded.
         */
        List<HotWordEntity> hotWords;

        public HotWordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindHotWords(List<HotWordEntity> hotWords) {
            // The table is rebuilt from scratch, so repeated calls do not stack rows.
            tlHotWord.removeAllViews();

            // 两行两列，从第二个热词开始取
            // With fewer words, the table shows only those there are.
            int index = 0;
            // Shows up to four words, entries 1 to 4, and skips entry 0. With 3 words the first
            // row shows entries 1 and 2 and the second row stays empty. With 6 words, entries 5
            // and later are not shown.
            for (int i = 0; i < 2; i++) {
                TableRow tableRow = new TableRow(context);
                // 30px of bottom padding separates the rows.
                tableRow.setPadding(0, 0, 0, 30);
                for (int j = 0; j < 2 && index + 1 < hotWords.size(); j++) {
                    index++;
                    final HotWordEntity hotWordEntity = hotWords.get(index);
                    TextView textView = new TextView(context);
                    textView.setText(String.format("", hotWordEntity.getWord()));
                    textView.setTextColor(Color.parseColor(""));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
                    // Only the second column gets 20px of left padding.
                    textView.setPadding(j == 1 ? 20 : 0, 0, 0, 0);
                    // Width 0 with weight 1 splits each row evenly between its two columns.
                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.weight = 1;
                    textView.setLayoutParams(layoutParams);
                    tableRow.addView(textView);

                    // Each listener captures its own word, so a tap reports the word that was
                    // tapped.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (hotWordListener != null) {
                                hotWordListener.onHotWordClick(hotWordEntity);
                            }
                        }
                    });
                }
                // Every row is added to the table, even a row with no words.
                tlHotWord.addView(tableRow);
            }
        }
    }
}
