/*
 * Shows one category's videos in a ListView driven by VideoListAdapter, with the PlayerView the
 * manager holds for the activity used for inline play. The first view creation and each refresh
 * make one guarded request with direction "0"; the videos it returns are parsed, those whose id is
 * already listed are dropped, and the rest are cached, mixed with ads and inserted at the top. The
 * static ROWS source maps each item class to a view type and each type to its row layout. Leaving
 * the page pauses the playing video.
 */
package com.dalvavex.video.video;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvavex.utils.LogUtil;
import com.dalvavex.video.R;
import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.adapter.DataSource;
import com.dalvavex.video.base.dataloader.BaseDataLoader;
import com.dalvavex.video.base.network.HttpClient;
import com.dalvavex.video.base.network.HttpError;
import com.dalvavex.video.base.network.HttpResponseListener;
import com.dalvavex.video.base.network.request.UrlRequest;
import com.dalvavex.video.datamanager.SubjectVideoResInfo;
import com.dalvavex.video.datamanager.VideoResInfo;
import com.dalvavex.video.datamanager.hotword.HotWordInfo;
import com.dalvavex.video.income.IncomeLoaderManager;
import com.dalvavex.video.income.playview.view.IncomePlayerView;
import com.dalvavex.video.nav.UrlUtils;
import com.dalvavex.video.player.PlayCtrlForwarder;
import com.dalvavex.video.playlist.VideoCacheManager;
import com.dalvavex.video.sdk.IncomeData;
import com.dalvavex.video.sdk.IncomeLoader;
import com.dalvavex.video.video.adapter.VideoListAdapter;
import com.dalvavex.video.video.bean.FocusMediaInfo;
import com.dalvavex.video.video.bean.MediaGroupInfo;
import com.dalvavex.video.video.bean.RefreshTimeInfo;
import com.dalvavex.video.video.bean.VideoPairInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.PlayerView;
import tv.danmaku.ijk.media.PlayerViewManager;
import tv.danmaku.ijk.media.support.NetworkMonitor;

/**
 * The videos of one category from the SDK host, newest first; a refresh puts the new ones on top.
 * The list is the SDK's VideoListAdapter: a tap on a video plays it inline in the activity's
 * player, and the list's ad space puts its ads, when it has any, among a page's videos. The app's
 * play listener hears how the videos go.
 */
public class VideoListFragment extends BaseVideoListFragment implements VideoPageControl {
    private static final String TAG = "VideoListFragment";
    private static final String ARG_ID = "channel_id";
    private static final String ARG_NAME = "name";
    private static final String ARG_TYPE = "type";
    private static final String ARG_POSITION = "position";
    private static final String ARG_STYLE = "style";
    /** The player's page style of a category timeline (PlayerView.getPageTag). */
    private static final int UI_STYLE_TIMELINE = 6;

    /** The row layout of each view type, as VideoListAdapter binds the types 1 to 10. */
    private static final int[] ROW_LAYOUTS = {0, R.layout.video_list_item_video, R.layout.video_list_item_subject,
            R.layout.video_list_item_focus_media, R.layout.video_list_item_refresh_time, R.layout.video_list_item_video_pair,
            R.layout.video_list_item_media_group, R.layout.video_list_item_hot_word, R.layout.video_list_item_ad_native,
            R.layout.video_list_item_ad_video, R.layout.video_list_item_ad_multi_pic};

    /**
     * getViewTypeCount returns 11, the array's length, so types 1 to 10 index ROW_LAYOUTS
     * directly; no item maps to type 0.
     */
    private static final DataSource<BaseDataLoader> ROWS = new DataSource<BaseDataLoader>() {
        @Override
        public int getViewTypeCount() {
            return ROW_LAYOUTS.length;
        }

        @Override
        public int getItemViewType(BaseDataLoader item) {
            if (item instanceof VideoResInfo) return 1;
            if (item instanceof SubjectVideoResInfo) return 2;
            if (item instanceof FocusMediaInfo) return 3;
            if (item instanceof RefreshTimeInfo) return 4;
            if (item instanceof VideoPairInfo) return 5;
            if (item instanceof MediaGroupInfo) return 6;
            if (item instanceof HotWordInfo) return 7;
            // Precondition: any item not of the seven classes above must be an IncomeData, or this
            // cast throws ClassCastException.
            IncomeData ad = (IncomeData) item;
            // A video ad is type 9 whatever its style; otherwise a multi-picture ad is 10 and any
            // other ad 8.
            return ad.isVideoAd() ? 9 : ad.isMultiPicStyle() ? 10 : 8;
        }

        @Override
        public int getLayoutId(int viewType) {
            return ROW_LAYOUTS[viewType];
        }
    };

    private VideoListAdapter adapter;
    private int channelId;
    /**
     * True while a list request is in flight; both callbacks clear it.
     */
    private boolean loading;

    public static VideoListFragment newInstance(int channelId, String name, int type, int position, String style) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, channelId);
        args.putString(ARG_NAME, name);
        args.putInt(ARG_TYPE, type);
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_STYLE, style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the channel id is 0.
        channelId = getArguments() == null ? 0 : getArguments().getInt(ARG_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_list_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.video_list_view);
        Activity activity = getActivity();
        PlayerView playerView = PlayerViewManager.getInstance().getPlayerView(activity);
        // Each time the view is made, the player gets a new state listener for this activity.
        playerView.setStateListener(new PlayCtrlForwarder(activity, playerView));
        adapter = new VideoListAdapter(activity, ROWS, playerView, new IncomePlayerView(activity, new NetworkMonitor()),
                this, UI_STYLE_TIMELINE, "list");
        // Read once here, so a later change to autoPlay reaches the list only when its view is
        // made again.
        adapter.setTrackPlayback(VideoSdk.getInstance().getVideoSetting().autoPlay);
        adapter.setListView(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // load also needs the adapter, which onCreateView has set by now.
        if (adapter.getCount() == 0) {
            load("0");
        }
    }

    /** Asks the host for newer videos of the category. */
    public void refreshList() {
        // The same direction as the first load: new videos go on top and ids already listed are
        // skipped.
        load("0");
    }

    @Override
    public void refresh() {
        refreshList();
    }

    @Override
    public void setListVisible(boolean visible) {
        // With no view, before onCreateView or after it is destroyed, nothing happens; INVISIBLE
        // keeps the list's space in the layout.
        if (getView() != null) {
            getView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The page was left: its playing video pauses. */
    @Override
    public void onPageUnselected() {
        super.onPageUnselected();
        // adapter is null until onCreateView, so a page unselected before its view exists has
        // nothing to pause.
        if (adapter != null) {
            adapter.pausePlaying();
        }
    }

    @Override
    public void onListItemRemoved() {
        // Only tells the adapter to redraw; nothing is removed here.
        adapter.notifyDataSetChanged();
    }

    /** Before the list is made there is nothing to load into; making it loads. */
    private void load(String direction) {
        // A call during a request or before the adapter exists is dropped, not queued.
        if (loading || adapter == null) return;
        loading = true;
        HttpClient.request(new UrlRequest(UrlUtils.getVideoListUrl(direction, channelId), getContext(),
                new HttpResponseListener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        loading = false;
                        // An errno other than 0, or none at all (read as -1), counts as no data.
                        JSONArray data = json.optInt("errno", -1) == 0 ? json.optJSONArray("data") : null;
                        List<VideoResInfo> videos = new ArrayList<>();
                        for (int i = 0; data != null && i < data.length(); i++) {
                            VideoResInfo video = new VideoResInfo();
                            // listPosition is the index among the videos kept from this response:
                            // if the second of three fails, the third gets 1.
                            if (video.parse(data.optJSONObject(i)) && !contains(video.videoId)) {
                                video.listPosition = videos.size();
                                videos.add(video);
                            }
                        }
                        // An empty result changes nothing: no cache write, no ads taken.
                        if (videos.isEmpty()) return;
                        VideoCacheManager.getInstance().put(videos);
                        adapter.addItems(0, withAds(videos));
                    }

                    @Override
                    public void onError(HttpError error) {
                        loading = false;
                        LogUtil.e(TAG, "video list " + channelId + ": " + error);
                    }
                }));
    }

    /** The page's videos with the list ad space's ads for a page, spread evenly among them. */
    private List<BaseDataLoader> withAds(List<VideoResInfo> videos) {
        List<BaseDataLoader> page = new ArrayList<BaseDataLoader>(videos);
        IncomeLoader loader = IncomeLoaderManager.getVideoListLoader();
        int count = IncomeLoaderManager.getAdNum();
        // Splits the videos into count+1 runs: 9 videos and 2 ads give step 3, and ad i goes at
        // (i+1)*3+i, index 3 then 7, giving 3 videos, ad, 3 videos, ad, 3 videos; the +i skips ads
        // already placed.
        int step = Math.max(1, videos.size() / (count + 1));
        for (int i = 0; loader != null && i < count; i++) {
            IncomeData ad = loader.getAdItem(true);
            // Stops at the first missing ad, so a page may get fewer than count ads.
            if (ad == null) break;
            // Math.min keeps the index in range: 2 videos and 3 ads give step 1 and indexes 1, 3,
            // then 5 clamped to 4, so the extra ads go at the end.
            page.add(Math.min(page.size(), (i + 1) * step + i), ad);
        }
        return page;
    }

    /**
     * Scans every adapter item for each parsed video, comparing only VideoResInfo rows by videoId.
     */
    private boolean contains(String videoId) {
        for (int i = 0; i < adapter.getCount(); i++) {
            BaseDataLoader item = adapter.getItem(i);
            if (item instanceof VideoResInfo && ((VideoResInfo) item).videoId.equals(videoId)) return true;
        }
        return false;
    }
}
