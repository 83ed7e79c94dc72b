/*
 * Binds the rows of a mixed video feed and keeps one shared video player and one ad player in step
 * across those rows. The feed holds inline videos, subject cards, followed-media cards,
 * refresh-time markers, video pairs, three-media groups, hot-word pickers and three kinds of ad.
 * convert casts each item by its view type and hands it to a bind method. Playback callbacks from
 * the row controllers update a set of position fields, and later binds read those fields to decide
 * whether a row shows playing, paused or reset state. Starting one player stops the other. Rows
 * that are closed, confirmed or disliked collapse with an animation before they leave the item
 * list.
 */
package com.dalvavex.video.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvavex.net.NetworkUtil;
import com.dalvavex.stats.Analytics;
import com.dalvavex.utils.ActivityUtil;
import com.dalvavex.utils.AppContext;
import com.dalvavex.utils.FormatUtil;
import com.dalvavex.utils.LogUtil;
import com.dalvavex.utils.ToastUtil;
import com.dalvavex.video.R;
import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.VideoSetting;
import com.dalvavex.video.adapter.BaseListAdapter;
import com.dalvavex.video.adapter.DataSource;
import com.dalvavex.video.adapter.ItemViewHolder;
import com.dalvavex.video.adapter.recycler.HotWordViewHolder;
import com.dalvavex.video.adapter.recycler.SimpleItemAdapter;
import com.dalvavex.video.nav.UrlUtils;
import com.dalvavex.video.base.api.callback.ListRequestCallback;
import com.dalvavex.video.base.dataloader.BaseDataLoader;
import com.dalvavex.video.base.network.HttpClient;
import com.dalvavex.video.base.network.HttpError;
import com.dalvavex.video.base.network.HttpResponseListener;
import com.dalvavex.video.base.network.request.HttpPostRequest;
import com.dalvavex.video.datamanager.DislikeReasonArray;
import com.dalvavex.video.datamanager.MediaResInfo;
import com.dalvavex.video.datamanager.SubjectVideoResInfo;
import com.dalvavex.video.datamanager.VideoResInfo;
import com.dalvavex.video.datamanager.hotword.HotWordInfo;
import com.dalvavex.video.datamanager.hotword.HotWordInfo.HotWordItem;
import com.dalvavex.video.detail.builder.VideoActionBuilder;
import com.dalvavex.video.image.ImageLoader;
import com.dalvavex.video.income.playview.listener.IncomeVideoListener;
import com.dalvavex.video.income.playview.view.IncomePlayerView;
import com.dalvavex.video.income.playview.view.IncomeVideoController;
import com.dalvavex.video.income.view.videolist.AdViewListener2;
import com.dalvavex.video.income.view.videolist.CategoryNativeIncomeView;
import com.dalvavex.video.income.view.videolist.CategoryNativeMultiPicIncomeView;
import com.dalvavex.video.income.view.videolist.CategoryVideoIncomeView;
import com.dalvavex.video.playlist.PlayPolicy;
import com.dalvavex.video.playlist.VideoCacheManager;
import com.dalvavex.video.report.ExposureReporter;
import com.dalvavex.video.router.VideoRouter;
import com.dalvavex.video.sdk.IncomeData;
import com.dalvavex.video.sdk.ShareHelper;
import com.dalvavex.video.sdk.VideoOption;
import com.dalvavex.video.share.ShareCallback;
import com.dalvavex.video.thirdpart.widget.MoreMenuItemListener;
import com.dalvavex.video.thirdpart.widget.ShareDialog;
import com.dalvavex.video.thirdpart.widget.dislike.DislikeCallback;
import com.dalvavex.video.thirdpart.widget.dislike.DislikeDialogBuilder;
import com.dalvavex.video.video.BaseVideoListFragment;
import com.dalvavex.video.video.ShareMenuHelper;
import com.dalvavex.video.video.VideoEventListener;
import com.dalvavex.video.video.bean.FocusMediaInfo;
import com.dalvavex.video.video.bean.MediaGroupInfo;
import com.dalvavex.video.video.bean.RefreshTimeInfo;
import com.dalvavex.video.video.bean.VideoPairInfo;
import com.dalvavex.video.widget.HotWordWallLayout;
import com.dalvavex.video.widget.video.VideoController;
import com.dalvavex.video.widget.video.VideoControllerListener;
import com.dalvavex.video.widget.video.VideoReferHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import tv.danmaku.ijk.media.PlayerView;

/**
 * Serves as the item-click listener for the list and as the VideoPlaybackHost that reports which
 * video, view and position are currently playing.
 */
public class VideoListAdapter extends BaseListAdapter<BaseDataLoader>
        implements AdapterView.OnItemClickListener, VideoPlaybackHost {

    private static final String TAG = "VideoListAdapter";

    /**
     * Collapse length in milliseconds. It is shorter than the 500 ms removal fallback in
     * removeItemWithAnimation, so the animation end normally removes the item first.
     */
    private static final int COLLAPSE_DURATION = 300;

    /**
     * A single player shared by every video row; each bound VideoController is pointed at it
     * rather than owning its own.
     */
    private PlayerView playerView;
    /**
     * Player shared by video-ad rows. It stays null when the six-argument constructor is used.
     */
    private IncomePlayerView incomePlayerView;

    private final BaseVideoListFragment fragment;

    private Animation slideInAnimation;

    /**
     * Video of the row that last started playing. onPlayStart of an ad sets it back to null, so it
     * only describes regular videos.
     */
    private VideoResInfo playingVideo;
    /**
     * Controller view of whichever player, video or ad, last started. releasePreviousPlayer
     * compares against it to skip releasing a controller that is starting again.
     */
    private View playingView;
    private View playingIncomeView;

    /**
     * Created on the thread that constructs the adapter. Removal fallbacks are posted here with
     * the removed item as their token, so finishItemRemoval can cancel just that item's fallback.
     */
    private Handler handler = new Handler();
    /**
     * Shared guard between the animation end and the delayed fallback of a removal. Whichever runs
     * second sees it set with the item already gone and returns.
     */
    private boolean animating;
    /**
     * Row index whose player has prepared its data and is playing; -1 when none. Together with
     * focusPosition this feeds getPlayingPosition.
     */
    private int activePosition = -1;
    /**
     * Row index whose playback has started but not yet prepared. Binds use it to hide the avatar
     * block and show the playing state.
     */
    private int focusPosition = -1;
    /**
     * Last row that started or prepared. onPause reads it after resetPositions to carry that row
     * into pendingPosition.
     */
    private int lastPosition = -1;
    private boolean trackPlayback;
    private int videoHeight = 0;
    /**
     * Row whose playback was paused. Binds show it in paused state instead of resetting it, and
     * confirming a removal clears it.
     */
    private int pendingPosition = -1;
    /**
     * Row that should start playing when it is next bound. onStateChanged sets it after swapping
     * in a cached item, and bindVideoItem clears it once playback is started.
     */
    private int autoPlayPosition = -1;

    private int uiStyle;
    private AbsListView listView;

    /**
     * Tag passed to the detail screen when a row is opened. The constructor overwrites this
     * default.
     */
    private String listSource = "list";

    private VideoListItemListener listItemListener;
    private ItemRemovedListener hotWordSelectedListener;
    private VideoPlayListener2 playProgressListener;

    /**
     * Set true on every playback start and cleared from onProgress. Nothing else in this class
     * reads it.
     */
    private boolean exposureEnabled = true;
    /**
     * Page of the hot-word wall, cycling through 0, 1 and 2. It is shared by every hot-word row
     * and reset to 0 on each bind.
     */
    private int hotWordPage = 0;

    /**
     * Flag the resume runnable checks before resuming.
     */
    private boolean playerPaused = false;

    /**
     * Passed to the share dialog. It resumes only when playerPaused is set, and it clears the flag
     * first so that a second run does nothing.
     */
    private Runnable resumePlayerRunnable = new Runnable() {
        @Override
        public void run() {
            if (playerView != null && playerPaused) {
                playerPaused = false;
                playerView.resumePlayback();
            }
        }
    };

    /**
     * Acts only when playerView exists and its isPausedState() check returns true.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (playerView != null && playerView.isPausedState()) {
                playerView.resumePlayback();
            }
        }
    };

    /**
     * One decoration instance reused by every hot-word RecyclerView, which lets bindHotWordItem
     * remove it before adding it again.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Needed for onDataPrepared to scroll the prepared row into view. With no list set, that
     * scroll is skipped.
     */
    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    /**
     * When true, playback starts are recorded in VideoCacheManager and next or replacement videos
     * are taken from that cache.
     */
    public void setTrackPlayback(boolean trackPlayback) {
        this.trackPlayback = trackPlayback;
    }

    public interface VideoListItemListener {
        void onRefreshItemClicked();
    }

    public void setListItemListener(VideoListItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    public interface ItemRemovedListener {
        void onItemRemoved(HotWordInfo info, boolean switched);
    }

    public void setHotWordSelectedListener(ItemRemovedListener listener) {
        this.hotWordSelectedListener = listener;
    }

    /**
     * Receives every progress tick of the playing regular video together with its row position.
     */
    public interface VideoPlayListener2 {
        void onProgress(VideoResInfo info, int progress, int duration, int position);
    }

    public void setPlayProgressListener(VideoPlayListener2 listener) {
        this.playProgressListener = listener;
    }

    /**
     * Delegates with no ad player, so video-ad rows bound through this adapter get a null player.
     */
    public VideoListAdapter(final Context context, DataSource<BaseDataLoader> data,
                            final PlayerView playerView, BaseVideoListFragment fragment, int uiStyle, String listSource) {
        this(context, data, playerView, null, fragment, uiStyle, listSource);
    }

    public VideoListAdapter(final Context context, DataSource<BaseDataLoader> data,
                            final PlayerView playerView, final IncomePlayerView incomePlayerView,
                            BaseVideoListFragment fragment, int uiStyle, String listSource) {
        super(context, data);

        this.playerView = playerView;
        this.incomePlayerView = incomePlayerView;
        this.fragment = fragment;
        // Sizes the video area to 16:9 of the screen width. Multiplying before dividing keeps
        // precision: a width of 1080 gives 9720 / 16 = 607, while dividing first would give 67 * 9
        // = 603.
        videoHeight = context.getResources().getDisplayMetrics().widthPixels * 9 / 16;

        int hotWordSpacing = this.context.getResources().getDimensionPixelOffset(R.dimen.home_hot_word_item_space);
        // Each hot-word chip gets this spacing on its right edge.
        itemDecoration = new SpacingItemDecoration(hotWordSpacing);

        this.uiStyle = uiStyle;

        // Loaded once and shared by both share buttons of every row.
        slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.in_from_right);
        this.listSource = listSource;
    }

    /**
     * Dispatches on the row's view type from 1 to 10. Each case casts the item to the type its
     * binder expects, so an item must always come with its matching view type. Any other view type
     * binds nothing.
     */
    @Override
    public void convert(ItemViewHolder holder, BaseDataLoader data) {
        int type = getItemViewType(holder.getPosition());
        LogUtil.d("AD_test", "AD_test onConvert viewType " + type);
        switch (type) {
            case 1:
                bindVideoItem(holder, (VideoResInfo) data);
                break;
            case 2:
                bindSubjectItem(holder, (SubjectVideoResInfo) data);
                break;
            case 3:
                bindFocusMediaItem(holder, (FocusMediaInfo) data);
                break;
            case 4:
                bindRefreshTimeItem(holder, (RefreshTimeInfo) data);
                break;
            case 5:
                bindVideoPairItem(holder, (VideoPairInfo) data);
                break;
            case 6:
                bindMediaGroupItem(holder, (MediaGroupInfo) data);
                break;
            case 7:
                bindHotWordItem(holder, (HotWordInfo) data);
                break;
            case 8:
                bindNativeAd(holder, (IncomeData) data);
                break;
            case 9:
                bindVideoAd(holder, (IncomeData) data);
                break;
            case 10:
                bindMultiPicAd(holder, (IncomeData) data);
                break;
        }
    }

    /**
     * Shows a multi-picture ad. Closing it tells the fragment and then collapses the row away
     * without a toast or removal listener.
     */
    private void bindMultiPicAd(final ItemViewHolder holder, final IncomeData data) {
        if (data == null) {
            return;
        }
        final CategoryNativeMultiPicIncomeView adView =
                (CategoryNativeMultiPicIncomeView) holder.getConvertView();
        adView.setDataView(data);
        adView.setAdViewListener(new AdViewListener2() {
            @Override
            public void onClose() {
                if (fragment != null) {
                    fragment.onListItemRemoved();
                }
                removeItemWithAnimation(adView, data, null, null);
            }
        });
    }

    /**
     * Binds a video-ad row. It shares the position fields with regular video rows, so the two
     * kinds of player cannot both be marked as playing.
     */
    private void bindVideoAd(final ItemViewHolder holder, final IncomeData data) {
        holder.getView(R.id.ad_video_root).setLayoutParams(new RelativeLayout.LayoutParams(-1, videoHeight));
        final FrameLayout mediaLayout = (FrameLayout) holder.getView(R.id.category_ad_avatar_layout);
        // A row that is starting or paused hides its avatar block. Every other row shows it again,
        // which matters when a recycled view is reused.
        if (focusPosition == holder.getPosition() || pendingPosition == holder.getPosition()) {
            mediaLayout.setVisibility(View.GONE);
        } else {
            mediaLayout.setVisibility(View.VISIBLE);
        }
        final CategoryVideoIncomeView adView = (CategoryVideoIncomeView) holder.getConvertView();
        adView.setAdViewListener(new AdViewListener2() {
            @Override
            public void onClose() {
                // Clearing the paused row before removal keeps a later row that moves into this
                // index from being shown as paused.
                pendingPosition = -1;
                if (fragment != null) {
                    fragment.onListItemRemoved();
                }
                removeItemWithAnimation(adView, data, null, null);
            }
        });
        final IncomeVideoController controller = (IncomeVideoController) holder.getView(R.id.ad_video_controller_layout);
        controller.setUiStyle(1);
        adView.bind(data, holder.getPosition(), incomePlayerView, new IncomeVideoListener() {
            @Override
            public void onPlayStart(IncomeData data, int position) {
                releasePreviousPlayer(controller);
                activePosition = -1;
                focusPosition = position;

                playingVideo = null;
                lastPosition = focusPosition;
                playingView = controller;
                playingIncomeView = incomePlayerView;
                mediaLayout.setVisibility(View.GONE);
            }

            @Override
            public void onDataPrepared(int position) {
                pendingPosition = -1;

                activePosition = position;
                focusPosition = -1;
                lastPosition = position;
                incomePlayerView.resetController(0, true);
            }

            @Override
            public void onStop() {
                controller.stop();
            }

            @Override
            public void onPlayComplete() {
                incomePlayerView.resetController(0, true);
                controller.reset();
                resetPositions();
            }

            @Override
            public boolean onPause() {
                final int pos = lastPosition;
                resetPositions();
                pendingPosition = pos;
                return false;
            }

            @Override
            public void onProgress(int postion, int duration) {
                if (adView != null) {
                    adView.updateProgress(postion, duration);
                }
            }
        });
        // Rows that are neither starting nor paused are reset so that a recycled controller does
        // not keep another row's state. A paused row shows its paused controls.
        if (focusPosition != holder.getPosition() && pendingPosition != holder.getPosition()) {
            controller.reset();
        } else if (pendingPosition == holder.getPosition()) {
            controller.showPausedState();
        }
        // The controller is made visible except on the row that is starting.
        if (focusPosition != holder.getPosition()) {
            controller.setVisible(true);
        }
    }

    // Stops whichever of the two players (video or ad) is not the one now starting.
    private void releasePreviousPlayer(View view) {
        // A null view releases nothing.
        if (view == null) {
            return;
        }
        // The same controller restarting must not stop its own player.
        if (view == playingView) {
            return;
        }
        // A regular video is starting, so the static ad controller is reset and cleared and the ad
        // player is stopped and its controller reset.
        if (view instanceof VideoController) {
            if (IncomeVideoController.currentController != null) {
                IncomeVideoController.currentController.reset();
                IncomeVideoController.currentController = null;
            }
            if (incomePlayerView != null) {
                incomePlayerView.stopVideo();
                incomePlayerView.resetController(0, true);
            }
        } else if (view instanceof IncomeVideoController) {
            // An ad is starting, so the regular video's static controller is reset and cleared,
            // the player is paused, and the player and its controller are reset.
            if (VideoController.currentController != null) {
                VideoController.currentController.reset();
                VideoController.currentController = null;
                stopPlayer();
            }
            if (playerView != null) {
                playerView.resetPlayer();
                playerView.resetController(0, true);
            }
        }
    }

    /**
     * Returns a new list, never null, holding the words flagged as selected in their original
     * order. It is empty when the info, its word list or every flag is missing, and null entries
     * are skipped.
     */
    private List<HotWordItem> filterSelectedWords(HotWordInfo info) {
        List<HotWordItem> selected = new ArrayList<>();
        if (info == null || info.words == null || info.words.size() == 0) {
            return selected;
        }
        for (HotWordItem item : info.words) {
            if (item != null && item.selected) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Shows a single native ad. Closing it follows the same path as the multi-picture ad.
     */
    private void bindNativeAd(final ItemViewHolder holder, final IncomeData data) {
        if (data == null) {
            return;
        }

        final CategoryNativeIncomeView adView = (CategoryNativeIncomeView) holder.getConvertView();
        adView.setDataView(data);
        adView.setAdViewListener(new AdViewListener2() {
            @Override
            public void onClose() {
                if (fragment != null) {
                    fragment.onListItemRemoved();
                }
                removeItemWithAnimation(adView, data, null, null);
            }
        });
    }

    /**
     * Feeds the horizontal strip of chosen words. A tap on a chip reports that word through
     * HotWordSelectListener so the owning row can unselect it.
     */
    private static class HotWordAdapter extends SimpleItemAdapter<HotWordItem> {

        public static interface HotWordSelectListener {
            void onWordRemoved(HotWordItem item);
        }

        private HotWordSelectListener listener;

        public void setListener(HotWordSelectListener listener) {
            this.listener = listener;
        }

        private Context context;

        protected HotWordAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
            this.context = context;
        }

        /**
         * Styles each chip with the same background and title color and attaches a click handler
         * that reports the chip's item. With no listener set, the tap does nothing.
         */
        @Override
        public void convert(HotWordViewHolder holder, final HotWordItem item, int position) {
            TextView name = (TextView) holder.getView(R.id.hot_word_recycler_item_name);
            name.setText(item.word);
            name.setBackgroundResource(R.drawable.detail_share_button_bg);
            name.setTextColor(ActivityUtil.getColor(context.getResources(), R.color.common_list_title_color));

            holder.setOnItemClickListener(new HotWordViewHolder.HotWordClickListener() {
                @Override
                public void onItemClick() {
                    if (listener != null) {
                        listener.onWordRemoved(item);
                    }
                }
            });
        }
    }

    /**
     * Binds an interest picker. The wall shows one page of words, and tapping a word moves it into
     * the selected strip. Tapping a chip in the strip returns the word to the wall, confirm
     * removes the whole card, and switch pages through the wall.
     */
    private void bindHotWordItem(final ItemViewHolder holder, final HotWordInfo info) {
        if (info == null) {
            return;
        }
        // Marks the item as seen, and resets the wall page so each rebind starts on page 0.
        info.watched = true;
        hotWordPage = 0;

        // This list is shared by the wall click handler, the chip remove handler and the adapter.
        // Every add or remove is followed by setData so the strip stays in sync.
        final List<HotWordItem> selected = filterSelectedWords(info);

        final RelativeLayout confirmLayout = (RelativeLayout) holder.getView(R.id.hot_word_confirm_layout);

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.hot_word_recycler);

        final HotWordAdapter adapter =
                new HotWordAdapter(context, R.layout.video_list_hot_word_selected_item);
        StaggeredGridLayoutManager stagLayoutMannager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(stagLayoutMannager1);

        // Removing before adding keeps a rebound RecyclerView from holding the decoration twice,
        // which would double the chip spacing.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setAdapter(adapter);

        // The confirm bar is visible only while at least one word is selected.
        if (selected != null && selected.size() > 0) {
            confirmLayout.setVisibility(View.VISIBLE);
            adapter.setData(selected);
        } else {
            confirmLayout.setVisibility(View.GONE);
        }

        final HotWordWallLayout wallLayout =
                (HotWordWallLayout) holder.getView(R.id.hot_word_show_layout);
        wallLayout.setWords(info.words, hotWordPage);

        // New picks go to the front of the strip. A word already in the list is not added again,
        // although its selected flag is still set.
        wallLayout.setItemClickListener(new HotWordWallLayout.HotWordClickCallback() {
            @Override
            public void onWordClick(TextView hotWordItem, HotWordItem item) {
                if (item == null) {
                    return;
                }
                item.selected = true;

                if (selected != null && !selected.contains(item)) {
                    selected.add(0, item);
                    adapter.setData(selected);
                }

                if (selected != null && selected.size() > 0) {
                    confirmLayout.setVisibility(View.VISIBLE);
                } else {
                    confirmLayout.setVisibility(View.GONE);
                }
            }
        });

        // The strip adapter is given the list again after the wall listener is wired up.
        adapter.setData(selected);
        // Removing a chip drops the item from the strip, hides the confirm bar if nothing is left,
        // and clears the selected flag of the first word in info.words with the same text. The
        // wall is then redrawn on the current page. Items with an empty word are ignored.
        adapter.setListener(new HotWordAdapter.HotWordSelectListener() {
            @Override
            public void onWordRemoved(HotWordItem item) {
                if (item == null || TextUtils.isEmpty(item.word)) {
                    return;
                }
                if (selected != null && selected.contains(item)) {
                    selected.remove(item);
                    adapter.setData(selected);
                }

                if (selected != null && selected.size() > 0) {
                    confirmLayout.setVisibility(View.VISIBLE);
                } else {
                    confirmLayout.setVisibility(View.GONE);
                }

                for (HotWordItem temp : info.words) {
                    if (temp != null && item.word.equals(temp.word)) {
                        temp.selected = false;
                        break;
                    }
                }
                wallLayout.setWords(info.words, hotWordPage);
            }
        });

        // Confirm collapses the card and shows the hot-word toast. The registered removal listener
        // is called with switched set to true once the animation ends, and the click is logged.
        holder.setOnClickListener(R.id.hot_word_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingPosition = -1;
                removeItemWithAnimation(holder.getConvertView(), info, hotWordSelectedListener
                        , AppContext.getContext().getResources().getString(R.string.hot_word_select));
                fragment.onListItemRemoved();
                Analytics.onEvent(AppContext.getContext(), "scream_interestcard", "click_interestcard_conform");
            }
        });

        holder.setOnClickListener(R.id.hot_word_switch, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cycles the page through 0, 1 and 2: from page 2, the increment gives 3 and 3 % 3
                // returns to 0.
                ++hotWordPage;
                hotWordPage = hotWordPage % 3;
                wallLayout.setWords(info.words, hotWordPage);
                Analytics.onEvent(AppContext.getContext(), "scream_interestcard", "click_refreshinterest");
            }
        });
    }

    /**
     * Shared by the three media cells of a group row. The clicked view's id picks which of the
     * first three media is opened and logged.
     */
    private static class MediaGroupClickListener implements View.OnClickListener {
        MediaGroupInfo mediaGroup;

        MediaGroupClickListener(MediaGroupInfo mediaGroup) {
            this.mediaGroup = mediaGroup;
        }

        @Override
        public void onClick(View view) {
            // Fewer than three media make the click do nothing.
            if (mediaGroup == null || mediaGroup.medias.size() < 3) {
                return;
            }
            final int id = view.getId();
            if (id == R.id.media_left_layout) {
                VideoRouter.openMedia(AppContext.getContext(), mediaGroup.medias.get(0).mediaId);
                Analytics.onExtEvent(AppContext.getContext(), "scream_follow",
                        "click_author", "authorcard", "", mediaGroup.medias.get(0).mediaId);
            } else if (id == R.id.media_middle_layout) {
                VideoRouter.openMedia(AppContext.getContext(), mediaGroup.medias.get(1).mediaId);
                Analytics.onExtEvent(AppContext.getContext(), "scream_follow",
                        "click_author", "authorcard", "", mediaGroup.medias.get(1).mediaId);
            } else if (id == R.id.media_right_layout) {
                VideoRouter.openMedia(AppContext.getContext(), mediaGroup.medias.get(2).mediaId);
                Analytics.onExtEvent(AppContext.getContext(), "scream_follow",
                        "click_author", "authorcard", "", mediaGroup.medias.get(2).mediaId);
            }
        }
    }

    /**
     * Shows a three-media group only when the list has at least three entries and the first three
     * are non-null. Otherwise the whole root is hidden so a recycled view does not show stale
     * data.
     */
    private void bindMediaGroupItem(final ItemViewHolder holder, final MediaGroupInfo info) {
        if (info == null || info.medias == null || info.medias.size() < 3) {
            holder.setVisibility(R.id.recommend_media_root, View.GONE);
        } else {
            info.watched = true;
            final MediaResInfo left = info.medias.get(0);
            final MediaResInfo middle = info.medias.get(1);
            final MediaResInfo right = info.medias.get(2);
            if (left != null && middle != null && right != null) {
                holder.setVisibility(R.id.recommend_media_root, View.VISIBLE);
                final MediaGroupClickListener clickListener = new MediaGroupClickListener(info);
                holder.setText(R.id.media_left_user_name, left.name);
                holder.setText(R.id.media_left_user_des, left.description);
                holder.setImageUrl(R.id.media_left_user_avatar, left.avatarUrl);
                holder.setOnClickListener(R.id.media_left_layout, clickListener);
                // verifyType 1 shows the imageV marker; any other value hides it. The same rule
                // applies to the middle and right cells.
                if (left.verifyType == 1) {
                    holder.setVisibility(R.id.imageV_left, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imageV_left, View.GONE);
                }

                holder.setText(R.id.media_middle_user_name, middle.name);
                holder.setText(R.id.media_middle_user_des, middle.description);
                holder.setImageUrl(R.id.media_middle_user_avatar, middle.avatarUrl);
                holder.setOnClickListener(R.id.media_middle_layout, clickListener);
                if (middle.verifyType == 1) {
                    holder.setVisibility(R.id.imageV_middle, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imageV_middle, View.GONE);
                }

                holder.setText(R.id.media_right_user_name, right.name);
                holder.setText(R.id.media_right_user_des, right.description);
                holder.setImageUrl(R.id.media_right_user_avatar, right.avatarUrl);
                holder.setOnClickListener(R.id.media_right_layout, clickListener);
                if (right.verifyType == 1) {
                    holder.setVisibility(R.id.imageV_right, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imageV_right, View.GONE);
                }

                // Each follow button lives inside its own focus layout, so the lookup goes through
                // that layout to find the shared text_focus id.
                final Button leftFocus = (Button) holder.getView(R.id.media_left_focus_layout).findViewById(R.id.text_focus);
                final Button middleFocus = (Button) holder.getView(R.id.media_middle_focus_layout).findViewById(R.id.text_focus);
                final Button rightFocus = (Button) holder.getView(R.id.media_right_focus_layout).findViewById(R.id.text_focus);

                holder.setOnClickListener(R.id.media_left_focus_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleFocus(leftFocus, left, "authorcard");
                    }
                });
                holder.setOnClickListener(R.id.media_middle_focus_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleFocus(middleFocus, middle, "authorcard");
                    }
                });
                holder.setOnClickListener(R.id.media_right_focus_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleFocus(rightFocus, right, "authorcard");
                    }
                });
            } else {
                holder.setVisibility(R.id.recommend_media_root, View.GONE);
            }
        }
    }

    /**
     * Shared by both halves of a video-pair row. The cover or title opens the video's detail with
     * the focus_recommend source, and the user block opens the author page.
     */
    private static class VideoPairClickListener implements View.OnClickListener {
        VideoPairInfo videoPair;
        Context context;

        VideoPairClickListener(VideoPairInfo videoPair, Context context) {
            this.videoPair = videoPair;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // Fewer than two videos make the click do nothing.
            if (videoPair == null || videoPair.videos.size() < 2) {
                return;
            }
            final int id = view.getId();
            if (id == R.id.video_left_cover || id == R.id.video_left_title) {
                VideoRouter.open(context, new VideoActionBuilder().setVideo(videoPair.videos.get(0)).setFrom("focus_recommend").build());
                Analytics.onEvent(AppContext.getContext(), "scream_click", videoPair.videos.get(0).videoId, "click_card", "timeline_47");
            } else if (id == R.id.video_left_user_layout) {
                VideoRouter.openMedia(AppContext.getContext(), videoPair.videos.get(0).media.mediaId);
            } else if (id == R.id.video_right_cover || id == R.id.video_right_title) {
                VideoRouter.open(context, new VideoActionBuilder().setVideo(videoPair.videos.get(1)).setFrom("focus_recommend").build());
                Analytics.onEvent(AppContext.getContext(), "scream_click", videoPair.videos.get(1).videoId, "click_card", "timeline_47");
            } else if (id == R.id.video_right_user_layout) {
                VideoRouter.openMedia(AppContext.getContext(), videoPair.videos.get(1).media.mediaId);
            }
        }
    }

    /**
     * Needs at least two videos with the first two non-null. Otherwise the pair root is hidden.
     */
    private void bindVideoPairItem(final ItemViewHolder holder, VideoPairInfo data) {
        if (data == null || data.videos == null || data.videos.size() < 2) {
            holder.setVisibility(R.id.recommend_video_root, View.GONE);
        } else {
            data.watched = true;
            final VideoResInfo left = data.videos.get(0);
            final VideoResInfo right = data.videos.get(1);
            if (left != null && right != null) {
                holder.setVisibility(R.id.recommend_video_root, View.VISIBLE);

                final VideoPairClickListener clickListener = new VideoPairClickListener(data, context);
                // A video with status 200000 shows the error image and tip text in place of its
                // cover and title. Other statuses show the cover, and the error image is hidden
                // again on recycled views.
                if (left.status == 200000) {
                    holder.setImageResource(R.id.video_left_errorimg, R.drawable.video_offline_error);
                    holder.setVisible(R.id.video_left_errorimg, true);
                    holder.setVisible(R.id.video_left_cover, false);
                    holder.setText(R.id.video_left_title, AppContext.getContext().getString(R.string.text_error_offline_tips));
                } else {
                    holder.setImageUrl(R.id.video_left_cover, left.coverUrl);
                    holder.setText(R.id.video_left_title, left.title);
                    holder.setVisible(R.id.video_left_errorimg, false);
                    holder.setVisible(R.id.video_left_cover, true);
                }
                holder.setImageUrl(R.id.video_left_user_avatar, left.media.avatarUrl);
                holder.setText(R.id.video_left_user_name, left.media.name);
                holder.setOnClickListener(R.id.video_left_title, clickListener);
                holder.setOnClickListener(R.id.video_left_cover, clickListener);
                holder.setOnClickListener(R.id.video_left_user_layout, clickListener);
                if (left.media.verifyType == 1) {
                    holder.setVisibility(R.id.imageV_left, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imageV_left, View.GONE);
                }

                if (right.status == 200000) {
                    holder.setImageResource(R.id.video_right_errorimg, R.drawable.video_offline_error);
                    holder.setVisible(R.id.video_right_errorimg, true);
                    holder.setVisible(R.id.video_right_cover, false);
                    holder.setText(R.id.video_right_title, AppContext.getContext().getString(R.string.text_error_offline_tips));
                } else {
                    holder.setImageUrl(R.id.video_right_cover, right.coverUrl);
                    holder.setText(R.id.video_right_title, right.title);
                    holder.setVisible(R.id.video_right_errorimg, false);
                    holder.setVisible(R.id.video_right_cover, true);
                }
                holder.setImageUrl(R.id.video_right_user_avatar, right.media.avatarUrl);
                holder.setText(R.id.video_right_user_name, right.media.name);
                holder.setOnClickListener(R.id.video_right_title, clickListener);
                holder.setOnClickListener(R.id.video_right_cover, clickListener);
                holder.setOnClickListener(R.id.video_right_user_layout, clickListener);
                if (right.media.verifyType == 1) {
                    holder.setVisibility(R.id.imageV_right, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.imageV_right, View.GONE);
                }

                // A show event is logged for both videos on every bind, including rebinds.
                Analytics.onEvent(context, "scream_show", left.videoId, "show_card", "timeline_47");
                Analytics.onEvent(context, "scream_show", right.videoId, "show_card", "timeline_47");
            } else {
                holder.setVisibility(R.id.recommend_video_root, View.GONE);
            }
        }
    }

    /**
     * Inserts the formatted refresh time into the last-refresh string resource.
     */
    private void bindRefreshTimeItem(ItemViewHolder holder, RefreshTimeInfo info) {
        info.watched = true;
        String factRefreshTime = FormatUtil.formatRefreshTime(info.refreshTime);
        String refreshTime = context.getString(R.string.video_list_last_refresh, factRefreshTime);
        holder.setText(R.id.video_list_last_refresh_title, refreshTime);
    }

    /**
     * Followed media get the gray-stroke style with light gray text, and the rest get the
     * red-stroke style with white text.
     */
    private void updateFocusButton(Button button, MediaResInfo mediaInfo) {
        if (mediaInfo.followed) {
            button.setText(context.getResources().getString(R.string.focused));
            button.setBackgroundResource(R.drawable.shape_gray_stroke_bg);
            button.setTextColor(Color.parseColor("#CCCCCC"));
        } else {
            button.setText(context.getResources().getString(R.string.focus));
            button.setBackgroundResource(R.drawable.shape_red_stroke_bg);
            button.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void toggleFocus(final Button button, final MediaResInfo mediaInfo, final String from) {
        new ListRequestCallback<MediaResInfo>() {
            @Override
            public void onResult(boolean success, List<MediaResInfo> results) {
                if (success) {
                    mediaInfo.followed = !mediaInfo.followed;
                    if (mediaInfo.followed) {
                        ++mediaInfo.followerCount;
                    } else {
                        --mediaInfo.followerCount;
                    }
                    updateFocusButton(button, mediaInfo);
                } else {
                    ToastUtil.showShort(context, context.getResources().getString(R.string.operate_fail));
                }
            }
        };
    }

    /**
     * Binds a followed-media card: the author header and its follow button always, and two video
     * thumbnails only when the card has at least two videos.
     */
    private void bindFocusMediaItem(ItemViewHolder holder, final FocusMediaInfo info) {
        info.watched = true;
        holder.setImageUrl(R.id.user_avatar, info.avatarUrl);
        if (info.verifyType == 1) {
            holder.setVisibility(R.id.imageV, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.imageV, View.GONE);
        }
        holder.setText(R.id.user_name, info.name);
        holder.setText(R.id.user_desc, info.description);
        holder.setOnClickListener(R.id.user_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoRouter.openMedia(context, info.mediaId);
                Analytics.onMediaEvent(context, "scream_follow", "click_author", "guidpage", "", "", info.mediaId);
            }
        });
        final Button button = (Button) holder.getView(R.id.text_focus);
        holder.setOnClickListener(R.id.text_focus, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFocus(button, info, "");
            }
        });

        // With fewer than two videos, the thumbnail part is left as it is.
        if (info.videos == null || info.videos.size() < 2) {
            return;
        }
        SimpleDraweeView leftSdv = (SimpleDraweeView) holder.getView(R.id.video_left);
        SimpleDraweeView rightSdv = (SimpleDraweeView) holder.getView(R.id.video_right);
        if (info.videos.get(0).status == 200000) {
            holder.setVisible(R.id.video_left_errorimg, true);
            holder.setImageResource(R.id.video_left_errorimg, R.drawable.video_offline_error);
            leftSdv.setVisibility(View.GONE);
        } else {
            holder.setVisible(R.id.video_left_errorimg, false);
            leftSdv.setVisibility(View.VISIBLE);
            ImageLoader.load(leftSdv, info.videos.get(0).coverUrl);
        }
        if (info.videos.get(1).status == 200000) {
            holder.setVisible(R.id.video_right_errorimg, true);
            holder.setImageResource(R.id.video_right_errorimg, R.drawable.video_offline_error);
            rightSdv.setVisibility(View.GONE);
        } else {
            holder.setVisible(R.id.video_right_errorimg, false);
            rightSdv.setVisibility(View.VISIBLE);
            ImageLoader.load(rightSdv, info.videos.get(1).coverUrl);
        }

        // Each thumbnail opens its own video. No click callback is passed, so only routing and
        // logging happen.
        leftSdv.setOnClickListener(new IncomeClickListener(context, info.videos.get(0), null));
        rightSdv.setOnClickListener(new IncomeClickListener(context, info.videos.get(1), null));

        Analytics.onMediaEvent(context, "scream_follow", "show_video", "guidpage", "", info.videos.get(0).videoId, info.mediaId);
        Analytics.onMediaEvent(context, "scream_follow", "show_video", "guidpage", "", info.videos.get(1).videoId, info.mediaId);
    }

    /**
     * A null subject binds nothing. Otherwise the show event carries the timeline, list position
     * and subject ids.
     */
    private void bindSubjectItem(ItemViewHolder holder, SubjectVideoResInfo subjectVideo) {
        if (subjectVideo != null) {
            subjectVideo.watched = true;
            holder.setText(R.id.subject_title, subjectVideo.title);
            holder.setText(R.id.subject_desc, subjectVideo.description);
            holder.setImageUrl(R.id.subject_cover, subjectVideo.coverUrl);
            Analytics.onExtEvent(context, "scream_show", "show", "timeline_" + subjectVideo.timelineId,
                    "position_" + subjectVideo.listPosition, "subject_" + subjectVideo.subjectId);
        }
    }

    /**
     * Opens the subject's link and logs a click with the same ids as the show event.
     */
    private void reportSubjectClick(SubjectVideoResInfo subjectVideo) {
        if (subjectVideo == null) {
            return;
        }
        VideoRouter.openSubject(context, subjectVideo.link);
        Analytics.onExtEvent(context, "scream_click", "click_video", "timeline_" + subjectVideo.timelineId,
                "position_" + subjectVideo.listPosition, "subject_" + subjectVideo.subjectId);
    }

    /**
     * Binds an inline video row. It sets the row's visual state from the position fields and wires
     * the shared player, playback callbacks and click targets, and it starts playback if this row
     * was queued for auto-play.
     */
    private void bindVideoItem(final ItemViewHolder holder, final VideoResInfo video) {
        final FrameLayout mediaLayout = (FrameLayout) holder.getView(R.id.user_avatar_layout);
        final VideoSetting videoSetting = VideoSdk.getInstance().getVideoSetting();
        // A row that is starting or paused hides its avatar block. When the video setting allows
        // the share layout, it slides in the two share buttons.
        if (focusPosition == holder.getPosition() || pendingPosition == holder.getPosition()) {
            mediaLayout.setVisibility(View.GONE);

            if (videoSetting != null && videoSetting.UseShareLayout) {
                final Animation animation = slideInAnimation;
                View shareWechatButton = holder.getView(R.id.share_weixin_home);
                // The slide-in runs only when a button is not already visible, so repeated binds
                // of the same row do not replay it.
                if (shareWechatButton.getVisibility() != View.VISIBLE) {
                    shareWechatButton.startAnimation(animation);
                    holder.setVisible(R.id.share_weixin_home, true);
                }
                View shareMomentsButton = holder.getView(R.id.share_pengyouquan);
                if (shareMomentsButton.getVisibility() != View.VISIBLE) {
                    shareMomentsButton.startAnimation(animation);
                    holder.setVisible(R.id.share_pengyouquan, true);
                }
            }
        } else {
            // Any other row shows the avatar block and hides both share buttons.
            mediaLayout.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.share_weixin_home, false);
            holder.setVisible(R.id.share_pengyouquan, false);
        }
        final VideoController controller = (VideoController) holder.getView(R.id.video_controller_layout);
        // Fixes the video area to the 16:9 height computed in the constructor.
        holder.getView(R.id.adapter_video_root).setLayoutParams(new RelativeLayout.LayoutParams(-1, videoHeight));
        controller.setUiStyle(uiStyle);
        controller.setPlayer(playerView);
        controller.setShowTitle(true);
        controller.setShowFullscreen(false);
        controller.bind(holder.getPosition(), video, playerView, new VideoControllerListener() {
            @Override
            public void onPlayStart(VideoResInfo info, int position) {
                releasePreviousPlayer(controller);
                activePosition = -1;
                focusPosition = position;

                playingVideo = info;
                lastPosition = focusPosition;
                playingView = controller;
                playerView.setOnExtraCtrlListener(fragment);
                mediaLayout.setVisibility(View.GONE);
                notifyDataSetChanged();
                if (trackPlayback) {
                    VideoCacheManager.getInstance().record(info.videoId, info.source);
                }
                exposureEnabled = true;
            }

            @Override
            public void onDataPrepared(int position) {
                if (listView != null) {
                    int pos = holder.getPosition();
                    int count = 0;
                    if (listView instanceof ListView) {
                        count = ((ListView) listView).getHeaderViewsCount();
                    }
                    LogUtil.d(TAG, "onDataPrepared ,position:" + pos + ",header:" + count);
                    listView.smoothScrollToPosition(pos + count);
                }
                pendingPosition = -1;

                activePosition = position;
                focusPosition = -1;
                lastPosition = position;
                playerView.resetController(0, true);
            }

            @Override
            public void onPause() {
                final int pos = lastPosition;
                resetPositions();
                pendingPosition = pos;
            }

            @Override
            public void onStateChanged(int state) {
                if (trackPlayback && state == 1) {
                    VideoResInfo info = VideoCacheManager.getInstance().get(video.videoId);
                    if (info != null) {
                        int position = holder.getPosition();
                        items.remove(position);
                        items.add(position, info);
                        notifyDataSetChanged();
                        autoPlayPosition = pendingPosition;
                    } else {
                        controller.showCompleted();
                    }
                }
            }

            @Override
            public VideoResInfo onRequestNext(VideoController.VideoSourceRequest pendingRequest) {
                VideoResInfo info = null;
                if (trackPlayback) {
                    info = VideoCacheManager.getInstance().getNext(video.videoId);
                    if (info == null) {
                        controller.showCompleted();
                    }
                }
                return info;
            }

            @Override
            public boolean isAutoPlayNext() {
                return trackPlayback && PlayPolicy.isAutoPlayEnabled();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onProgress(int progress, int duration) {
                if (playProgressListener != null) {
                    playProgressListener.onProgress(video, progress, duration, holder.getPosition());
                }
                if (exposureEnabled && duration > 0.8 * progress) {
                    exposureEnabled = false;
                }
            }

            @Override
            public void onVideoLost(VideoResInfo video) {
                if (fragment instanceof VideoEventListener) {
                    ((VideoEventListener) (fragment)).onVideoLost(video);
                }
                Analytics.onEvent(AppContext.getContext(), "scream_error", video.videoId, "getlost", "player");
            }

            @Override
            public void onClickBlank() {
                handleItemViewClick(controller, holder, video);
            }
        });
        // Same reset, paused and visible rules as the ad row. In addition, the starting row shows
        // its playing state.
        if (focusPosition != holder.getPosition() && pendingPosition != holder.getPosition()) {
            controller.reset();
        } else if (pendingPosition == holder.getPosition()) {
            controller.showPausedState();
        }
        if (focusPosition != holder.getPosition()) {
            controller.setVisible(true);
        } else {
            controller.showPlayingState();
        }
        ExposureReporter.report(video);

        final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemViewClick(v, holder, video);
            }
        };

        // Marks the item as seen and no longer new each time it is bound.
        video.watched = true;
        video.isNew = false;
        holder.setImageUrl(R.id.user_avatar, video.media.avatarUrl);
        if (video.media.verifyType == 1) {
            holder.setVisibility(R.id.imageV, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.imageV, View.GONE);
        }
        holder.setText(R.id.user_name, video.media.name);
        holder.setOnClickListener(R.id.user_avatar, clickListener);
        holder.setOnClickListener(R.id.user_name, clickListener);
        holder.setOnClickListener(R.id.more_root, clickListener);
        holder.setOnClickListener(R.id.share_weixin_home, clickListener);
        holder.setOnClickListener(R.id.share_pengyouquan, clickListener);

        holder.setOnClickListener(R.id.detail_block, clickListener);

        // The bottom button bar appears only when the SDK option supplies a button listener, and
        // that listener is told which row and video it is showing on.
        final VideoOption videoOption = VideoSdk.getInstance().getVideoOption();
        if (videoOption != null && videoOption.videoItembtnListener != null) {
            holder.setVisible(R.id.video_item_bottom_buttons, true);
            videoOption.videoItembtnListener.onButtonShow(holder.getConvertView(), video.videoId);
        } else {
            holder.setVisible(R.id.video_item_bottom_buttons, false);
        }

        String refer = "";
        // The label is "timeline_" plus the timeline id for style 6 and "theme" for style 7. Every
        // other style sends an empty label.
        switch (uiStyle) {
            case 6:
                refer = "timeline_" + video.timelineId;
                break;
            case 7:
                refer = "theme";
                break;
        }
        String[] values = VideoReferHelper.getRefer(video, uiStyle, false);
        // The show event is sent only when the refer helper returns exactly two values.
        if (values != null && values.length == 2) {
            LogUtil.d(TAG, "show_video:" + video.videoId + ",label:" + refer + ",refer:" + values[0] + ",ext:" + values[1]);
            Analytics.onExtEvent(context, "scream_show", video.videoId, "show_video", refer, values[0], values[1]);
        }
        // Starts playback on the row queued by onStateChanged and clears the queue so later binds
        // do not start it again.
        if (autoPlayPosition == holder.getPosition()) {
            final VideoController vc = controller;
            vc.startPlay();
            autoPlayPosition = -1;
        }
    }

    /**
     * Counts of zero or below show an empty string. Positive counts are formatted by FormatUtil
     * with the two given patterns.
     */
    private void setCountText(TextView textView, int count) {
        String text = count > 0 ? FormatUtil.formatCount(count, "%1$d万",
                "%1$s亿") : "";
        textView.setText(text);
    }

    /**
     * Routes a click on a video row by the clicked view's id. Each branch decides its own
     * navigation, playback handling and analytics.
     */
    private void handleItemViewClick(View v, final ItemViewHolder holder, final VideoResInfo video) {
        int id = v.getId();
        if (id == R.id.user_avatar || id == R.id.user_name) {
            VideoSetting videoSetting = VideoSdk.getInstance().getVideoSetting();
            // The author page opens when there is no video setting or the setting allows it. Theme
            // videos log "theme" with the media id as extra; other videos log their timeline.
            if (videoSetting == null || videoSetting.CanToAuthor) {
                VideoRouter.openMedia(context, video.media.mediaId);
                String refer = "timeline_" + video.timelineId;
                String extra = "";
                if (!TextUtils.isEmpty(video.themeId)) {
                    refer = "theme";
                    extra = video.media.mediaId;
                }
                Analytics.onEvent(AppContext.getContext(), "scream_timeline", video.videoId,
                        "click_author", refer, "", extra);
            }
        } else if (id == R.id.more_root) {
            // The player is paused before the menu opens. The refer label is then chosen with
            // insert taking precedence over theme, and theme over timeline.
            stopPlayerForMenu();
            String refer = "timeline";
            if (!TextUtils.isEmpty(video.themeId)) {
                refer = "theme";
            }
            if (!TextUtils.isEmpty(video.insertId)) {
                refer = "insert";
            }
            final String from = refer;

            List<View.OnClickListener> moreClickListeners = createMoreMenuItems(v, holder, video);
            ShareDialog dialog = ShareMenuHelper.createShareDialog(context, video, refer, ShareHelper.ShareType.SHARE_VIDEO, "clickmore", moreClickListeners);
            // The dialog gets the resume runnable and the dismiss listener so playback can
            // continue when the menu closes. The show callback logs with the refer captured before
            // the dialog was built.
            ShareMenuHelper.showShareDialog(context, resumePlayerRunnable, refer, dismissListener, "clickmore", dialog, new ShareCallback() {
                @Override
                public void onShow() {
                    Analytics.onEvent(AppContext.getContext(), "scream_more", video.videoId, "clickmore", from);
                }

                @Override
                public void onShareSuccess() {

                }

                @Override
                public void onShareFail() {

                }
            });


            // Also pauses the playing controller when it is a regular video controller.
            pausePlaying();

            Analytics.onEvent(AppContext.getContext(), "scream_more", video.videoId, "clickmore", refer);
            Analytics.onEvent(AppContext.getContext(), "scream_timeline", video.videoId, "click_more", refer, "");
            return;
        } else if (id == R.id.share_weixin_home) {
            // The share buttons return here without acting.
            return;
        } else if (id == R.id.share_pengyouquan) {
        } else if (id == R.id.detail_block || id == R.id.video_controller_layout) {
            // Releases this row's controller before opening the detail screen, then logs the blank
            // click with the row position.
            VideoController controller = (VideoController) holder.getView(R.id.video_controller_layout);
            if (controller != null) {
                controller.release();
            }
            playVideo(v, holder.getView(R.id.adapter_video_iv_cover), video, holder);
            Analytics.onEvent(context, "scream_timeline", video.videoId, "click_blank",
                    "timeline_" + video.timelineId, String.valueOf(holder.getPosition()));
        } else if (id == R.id.comment_root) {
            // Opens the detail screen with a transition and logs a comment event tagged with the
            // theme id when there is one.
            playVideoWithTransition(v, holder.getView(R.id.adapter_video_iv_cover), video, holder);
            String tag = "timeline";
            String ext = "";
            if (!TextUtils.isEmpty(video.themeId)) {
                tag = "theme";
                ext = video.themeId;
            }
            Analytics.onEvent(AppContext.getContext(), "scream_commment", video.videoId, "listshow", tag, "", ext);
        }
    }

    /**
     * Builds seven menu listeners in a fixed order. The first five only run the base handler, the
     * sixth opens the dislike dialog, and the seventh opens the report screen and logs it.
     */
    private List<View.OnClickListener> createMoreMenuItems(final View v, final ItemViewHolder holder, final VideoResInfo video) {
        List<View.OnClickListener> items = new ArrayList<>();
        items.add(new MoreMenuItemListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
            }
        });
        items.add(new MoreMenuItemListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
            }
        });
        items.add(new MoreMenuItemListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
            }
        });
        items.add(new MoreMenuItemListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
            }
        });
        items.add(new MoreMenuItemListener() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
            }
        });
        items.add(new MoreMenuItemListener() {
            @Override
            public void onClick(View v) {
                showDislikeDialog(holder, video);
                super.onClick(v);
            }
        });
        items.add(new MoreMenuItemListener() {
            @Override
            public void onClick(View v) {
                VideoRouter.openReport(context, video);
                Analytics.onEvent(AppContext.getContext(), "scream_report", video.videoId, "click", "timeline", "timeline_" + video.timelineId);
                super.onClick(v);
            }
        });
        return items;
    }

    /**
     * Clears the paused row before the disliked item leaves, so a following row that moves into
     * its index is not shown as paused. The fragment is told after the request is queued.
     */
    private void onDislikeConfirmed(List<DislikeReasonArray.DislikeReason> reasons, ItemViewHolder holder, VideoResInfo video) {
        pendingPosition = -1;
        sendDislikeFeedback(reasons, holder, video);
        fragment.onListItemRemoved();
    }

    /**
     * Joins reason types with commas under a prefix. For example, types 2 and 5 build ",2,5", the
     * leading comma is dropped, and the result is "ReasonType_2,5". A null or empty list returns
     * null.
     */
    private String joinReasonTypes(List<DislikeReasonArray.DislikeReason> reasons) {
        if (reasons != null && reasons.size() > 0) {
            StringBuilder sb = new StringBuilder();

            int size = reasons.size();
            for (int i = 0; i < size; ++i) {
                sb.append("," + reasons.get(i).type);
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(0);
            }
            sb.insert(0, "ReasonType_");
            return sb.toString();
        }
        return null;
    }

    /**
     * With dislike reasons present, the choice dialog is shown and each way of closing it is
     * logged. Without reasons, the dislike is confirmed at once with a null list. The adapter's
     * context must be an Activity for the cast.
     */
    private void showDislikeDialog(final ItemViewHolder holder, final VideoResInfo info) {
        Analytics.onEvent(context, "scream_dislike", info.videoId, "click", "menu", "timeline");
        if (info == null) {
            return;
        }
        DislikeReasonArray reasons = info.dislikeReasons;
        if (reasons != null && reasons.size() > 0) {
            new DislikeDialogBuilder((Activity) context).setReasons(reasons).setCallback(new DislikeCallback() {
                @Override
                public void onBackClose() {
                    Analytics.onEvent(context, "scream_dislike", info.videoId, "click_backbtn_closedislike");
                }

                @Override
                public void onBlankClose() {
                    Analytics.onEvent(context, "scream_dislike", info.videoId, "click_blank_closedislike");
                }

                @Override
                public void onConfirm(List<DislikeReasonArray.DislikeReason> reasons) {
                    Analytics.onEvent(context, "scream_dislike", info.videoId, "click_dislike_conform");
                    String reasonTypes = joinReasonTypes(reasons);
                    // The reason event is sent only when at least one reason was joined.
                    if (!TextUtils.isEmpty(reasonTypes)) {
                        Analytics.onEvent(context, "scream_dislike", info.videoId, "click_dislikereason", null, null, reasonTypes);
                    }
                    onDislikeConfirmed(reasons, holder, info);
                }
            }).create().show();
        } else {
            onDislikeConfirmed((List<DislikeReasonArray.DislikeReason>) null, holder, info);
        }
    }

    /**
     * Each non-null reason adds its id to a JSON array in order. A null or empty list gives the
     * text of an empty array.
     */
    private String toJsonReasons(List<DislikeReasonArray.DislikeReason> reasons) {
        JSONArray array = new JSONArray();
        if (reasons != null && reasons.size() > 0) {
            int size = reasons.size();
            for (int i = 0; i < size; ++i) {
                DislikeReasonArray.DislikeReason reason = reasons.get(i);
                if (reason != null) {
                    array.put(reason.id);
                }
            }
            return array.toString();
        }
        return array.toString();
    }

    /**
     * A video without an id is neither removed nor reported. Otherwise the row collapses with the
     * dislike toast first, and then a POST carrying the reasons is queued. Its result is only
     * logged.
     */
    private void sendDislikeFeedback(List<DislikeReasonArray.DislikeReason> reasons, ItemViewHolder holder, VideoResInfo info) {
        if (info == null || TextUtils.isEmpty(info.videoId)) {
            return;
        }
        removeItemWithAnimation(holder.getConvertView(), info, null, AppContext.getContext().getResources()
                .getString(R.string.detail_dislike_toast));

        String value = toJsonReasons(reasons);
        StringBuilder builder = new StringBuilder(UrlUtils.getDislikeUrl());
        HttpPostRequest request = new HttpPostRequest(1,
                builder.toString(), builder.toString(), new HttpResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d(TAG, "dislikeVideo response:" + result);
            }

            @Override
            public void onError(HttpError error) {
                LogUtil.d(TAG, "dislikeVideo error:" + error.toString());
            }
        });

        request.addParam("reasons", value);
        HttpClient.enqueue(request);
    }

    /**
     * Removes one item by collapsing its view. Whichever comes first, the animation end or a
     * fallback 500 ms later, does the removal. The listener is told only from the animation end,
     * and only for hot-word items.
     */
    private void removeItemWithAnimation(final View view, final BaseDataLoader info,
                                         final ItemRemovedListener listener, final String toast) {
        // Reset here so the first of the two removal paths for this item always gets past the
        // guard in finishItemRemoval.
        animating = false;
        // Removes the item even if the collapse animation never reports its end.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                finishItemRemoval(view, info, toast);
            }
        }, info, SystemClock.uptimeMillis() + 500);

        collapseView(view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finishItemRemoval(view, info, toast);
                if (listener != null && info instanceof HotWordInfo) {
                    listener.onItemRemoved((HotWordInfo) info, true);
                }
            }
        }, info);
    }

    /**
     * Second and later calls for an item that is already gone return early. The view's visibility
     * and full height are restored before removal, so the collapse does not leave it hidden or
     * shrunk if it is handed out for another row.
     */
    private void finishItemRemoval(View view, BaseDataLoader info, String toast) {
        if (animating && !items.contains(info)) {
            return;
        }
        animating = true;
        view.setVisibility(View.VISIBLE);
        view.getLayoutParams().height = ViewGroup.LayoutParams.FILL_PARENT;
        view.requestLayout();

        // A finishing activity stops the removal after the view is restored.
        if (ActivityUtil.isFinishing(context)) {
            return;
        }
        // The item is removed and the toast shown only if it is still present, so a duplicate call
        // never shows the toast twice.
        if (items.contains(info)) {
            items.remove(info);

            notifyDataSetChanged();
            if (!TextUtils.isEmpty(toast)) {
                ToastUtil.showShort(AppContext.getContext(), toast);
            }
        }
        // This clears the pending fallback posted for this item only. Fallbacks for other
        // removals that have not finished yet stay posted.
        handler.removeCallbacksAndMessages(info);
    }

    /**
     * Shrinks the view from its current height toward zero over COLLAPSE_DURATION and hides it at
     * the end. Because the animation changes bounds, the layout updates on every frame.
     */
    private void collapseView(final View view, Animation.AnimationListener listener, final BaseDataLoader info) {
        // Captured once, so each frame computes from the starting height and not from the
        // shrinking one.
        final int height = view.getHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (ActivityUtil.isFinishing(context)) {
                    return;
                }
                // At the end the view is hidden rather than left at zero height. Before that, a
                // 300 px view at interpolated time 0.5 is set to 300 - 150 = 150 px.
                if (interpolatedTime >= 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = height - (int) (height * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        // The transform is not kept after the animation, because the end state is already applied
        // through visibility and layout params.
        animation.setFillAfter(false);
        animation.setFillEnabled(true);
        animation.setDuration(COLLAPSE_DURATION);
        view.startAnimation(animation);
    }

    /**
     * Needs a connection and shows a toast without one. It opens the detail screen with a
     * transition at the stored play position, where negative values become 0, logs the click, then
     * pauses the shared player and resets this row's controller.
     */
    private void playVideoWithTransition(View container, View coverView, VideoResInfo videoInfo, ItemViewHolder holder) {
        if (!NetworkUtil.isConnected(true)) {
            ToastUtil.showShort(AppContext.getContext(), R.string.network_failed);
            return;
        }
        int lastPlayPositionU = PlayerView.getStoredPosition(videoInfo.videoId);
        if (lastPlayPositionU < 0) {
            lastPlayPositionU = 0;
        }
        VideoRouter.openDetail(context, container, coverView, videoInfo, lastPlayPositionU, listSource, true);
        Analytics.onEvent(AppContext.getContext(), "scream_click", videoInfo.videoId,
                "click_video", "timeline_" + videoInfo.timelineId, "position_" + videoInfo.listPosition);
        playerView.resetController(0, true);
        stopPlayer();
        VideoController controller = (VideoController) holder.getView(R.id.video_controller_layout);
        if (controller != null) {
            controller.reset();
        }
    }

    /**
     * Same as the transition variant, without the transition flag and without the click event.
     */
    private void playVideo(View container, View coverView, VideoResInfo videoInfo, ItemViewHolder holder) {
        if (!NetworkUtil.isConnected(true)) {
            ToastUtil.showShort(AppContext.getContext(), R.string.network_failed);
            return;
        }
        int lastPlayPositionU = PlayerView.getStoredPosition(videoInfo.videoId);
        if (lastPlayPositionU < 0) {
            lastPlayPositionU = 0;
        }
        VideoRouter.openDetail(context, container, coverView, videoInfo, lastPlayPositionU, listSource);
        playerView.resetController(0, true);
        stopPlayer();
        VideoController controller = (VideoController) holder.getView(R.id.video_controller_layout);
        if (controller != null) {
            controller.reset();
        }
    }

    /**
     * Pauses the shared player so it does not keep playing behind the menu.
     */
    private void stopPlayerForMenu() {
        if (playerView != null) {
            playerView.pauseInternal();
        }
    }

    private void stopPlayer() {
        if (playerView != null) {
            playerView.pauseInternal();
        }
    }

    /**
     * Drops every posted runnable, including pending removal fallbacks. After this, an item is
     * removed only if its collapse animation reports its end.
     */
    public void clearCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public VideoResInfo getPlayingVideo() {
        return playingVideo;
    }

    @Override
    public View getPlayingView() {
        return playingView;
    }

    /**
     * Only regular video controllers are paused; an ad controller in playingView is left as it is.
     */
    @Override
    public void pausePlaying() {
        if (playingView != null && playingView instanceof VideoController) {
            ((VideoController) playingView).pause();
        }
    }

    /**
     * Returns every position field to -1. Callers that need the paused row read lastPosition
     * before calling this.
     */
    @Override
    public void resetPositions() {
        focusPosition = -1;
        activePosition = -1;
        autoPlayPosition = -1;
        pendingPosition = -1;
    }

    /**
     * Unset fields are -1, so the larger value is whichever one is set. For example, focus -1 and
     * active 4 give 4.
     */
    @Override
    public int getPlayingPosition() {
        return Math.max(activePosition, focusPosition);
    }

    /**
     * Reports the starting row, or otherwise the paused row, with -1 when neither is set.
     */
    @Override
    public int getFocusPosition() {
        return Math.max(focusPosition, pendingPosition);
    }

    /**
     * Needs a connection and shows a toast without one. Only refresh-time rows act here, and they
     * call the refresh listener when one is set.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!NetworkUtil.isConnected(true)) {
            ToastUtil.showShort(AppContext.getContext(), R.string.network_failed);
            return;
        }
        BaseDataLoader item = (BaseDataLoader) adapterView.getItemAtPosition(position);
        if (!(item instanceof SubjectVideoResInfo) && !(item instanceof VideoResInfo)
                && !(item instanceof FocusMediaInfo)
                && item instanceof RefreshTimeInfo && listItemListener != null) {
            listItemListener.onRefreshItemClicked();
        }
    }

    /**
     * Adds the given spacing to the right of each chip in the horizontal strip and leaves the
     * other sides at zero.
     */
    private static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = spacing;
        }
    }

    public interface ClickCallback {
        void onClicked();
    }

    /**
     * Opens the clicked thumbnail's video, when the view is video_left or video_right, and then
     * runs the optional callback and logs the click with the video and media ids. Other view ids
     * do nothing.
     */
    public static class IncomeClickListener implements View.OnClickListener {

        private Context context;
        private VideoResInfo videoInfo;
        private ClickCallback listener;

        public IncomeClickListener(Context context, VideoResInfo videoInfo, ClickCallback listener) {
            this.context = context;
            this.videoInfo = videoInfo;
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.video_left) {
                VideoRouter.openVideo(context, videoInfo, "");
                if (listener != null) {
                    listener.onClicked();
                }
                Analytics.onMediaEvent(context, "scream_follow",
                        "click_video", "guidpage", "", videoInfo.videoId, videoInfo.media.mediaId);
            } else if (id == R.id.video_right) {
                VideoRouter.openVideo(context, videoInfo, "");
                if (listener != null) {
                    listener.onClicked();
                }
                Analytics.onMediaEvent(context, "scream_follow",
                        "click_video", "guidpage", "", videoInfo.videoId, videoInfo.media.mediaId);
            }
        }
    }
}
