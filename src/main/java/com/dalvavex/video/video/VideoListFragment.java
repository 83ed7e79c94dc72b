package com.dalvavex.video.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavex.utils.FormatUtil;
import com.dalvavex.utils.LogUtil;
import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.base.network.http.NetworkClient;
import com.dalvavex.video.nav.UrlUtils;
import com.dalvavex.video.sdk.listener.VideoPlayListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import tv.danmaku.ijk.media.PlayerView;
import tv.danmaku.ijk.media.PlayerViewManager;

/**
 * The videos of one category from the SDK host, newest first; a refresh puts the new ones on top.
 * Tapping a video plays it in the activity's player, inside its row; the app's play listener hears
 * how it goes.
 */
public class VideoListFragment extends BaseVideoListFragment implements VideoPageControl {
    private static final String TAG = "VideoListFragment";
    private static final String ARG_ID = "channel_id";
    private static final String ARG_NAME = "name";
    private static final String ARG_TYPE = "type";
    private static final String ARG_POSITION = "position";
    private static final String ARG_STYLE = "style";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<JSONObject> videos = new ArrayList<>();
    private final VideoAdapter adapter = new VideoAdapter();
    private int channelId;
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
        channelId = getArguments() == null ? 0 : getArguments().getInt(ARG_ID);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (videos.isEmpty()) {
            load("0");
        }
    }

    /** Asks the host for newer videos of the category. */
    public void refreshList() {
        load("0");
    }

    @Override
    public void refresh() {
        refreshList();
    }

    @Override
    public void setListVisible(boolean visible) {
        if (getView() != null) {
            getView().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The page was left: its player stops. */
    @Override
    public void onPageUnselected() {
        super.onPageUnselected();
        Activity activity = getActivity();
        if (activity != null) {
            PlayerViewManager.getInstance().release(activity);
        }
    }

    @Override
    public void onListItemRemoved() {
        adapter.notifyDataSetChanged();
    }

    public int getChannelId() {
        return channelId;
    }

    public int getVideoCount() {
        return videos.size();
    }

    private void load(String direction) {
        if (loading) return;
        loading = true;
        Request request = new Request.Builder().url(UrlUtils.getVideoListUrl(direction, channelId)).build();
        NetworkClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e(TAG, "video list " + channelId + ": " + e);
                deliver(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                List<JSONObject> items = null;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    JSONArray data = json.optInt("errno", -1) == 0 ? json.optJSONArray("data") : null;
                    if (data != null) {
                        items = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            items.add(data.getJSONObject(i));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "video list " + channelId + ": " + e);
                } finally {
                    response.close();
                }
                deliver(items);
            }
        });
    }

    private void deliver(final List<JSONObject> items) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (items == null || items.isEmpty()) return;
                List<JSONObject> fresh = new ArrayList<>();
                for (JSONObject item : items) {
                    if (!contains(item.optString("id"))) fresh.add(item);
                }
                videos.addAll(0, fresh);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private boolean contains(String id) {
        for (JSONObject video : videos) {
            if (video.optString("id").equals(id)) return true;
        }
        return false;
    }

    private void play(FrameLayout row, JSONObject video) {
        Activity activity = getActivity();
        if (activity == null) return;
        PlayerView playerView = PlayerViewManager.getInstance().getPlayerView(activity);
        if (playerView == null) return;
        playerView.attachTo(row);
        playerView.setTitle(video.optString("title"));
        playerView.setStateListener(new PlayStateForwarder(activity, video.optString("url")));
        playerView.playVideoById(video.optString("url"), video.optString("id"));
    }

    /** Tells the app's play listener (VideoOption.playCtrlListener) how the video goes. */
    private static class PlayStateForwarder implements PlayerView.ViewStateListener {
        private final Activity activity;
        private final String url;

        PlayStateForwarder(Activity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void onVideoStart(String videoId) {
            VideoPlayListener listener = VideoSdk.getInstance().getPlayCtrlListener();
            if (listener != null) listener.OnStart(activity, videoId, url);
        }

        @Override
        public void onVideoStart(String videoId, boolean isFullscreen) {
            VideoPlayListener listener = VideoSdk.getInstance().getPlayCtrlListener();
            if (listener != null) listener.OnFullScreen(activity, videoId, isFullscreen, url);
        }

        @Override
        public void onVideoPause(String videoId) {
            VideoPlayListener listener = VideoSdk.getInstance().getPlayCtrlListener();
            if (listener != null) listener.OnPause(activity, videoId, url);
        }

        @Override
        public void onVideoResume(String videoId) {
            VideoPlayListener listener = VideoSdk.getInstance().getPlayCtrlListener();
            if (listener != null) listener.OnResume(activity, videoId, url);
        }

        @Override
        public void onVideoEnd(String videoId) {
            VideoPlayListener listener = VideoSdk.getInstance().getPlayCtrlListener();
            if (listener != null) listener.OnPlayFinish(activity, videoId, url);
        }

        @Override
        public void onVideoReset(String videoId) {
            VideoPlayListener listener = VideoSdk.getInstance().getPlayCtrlListener();
            if (listener != null) listener.OnPlayExit(activity, videoId, url);
        }
    }

    private class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout playerBox = new FrameLayout(parent.getContext());
            item.addView(playerBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(parent.getContext());
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            title.setPadding(padding, padding, padding, padding);
            item.addView(title);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final JSONObject video = videos.get(position);
            LinearLayout item = (LinearLayout) holder.itemView;
            final FrameLayout playerBox = (FrameLayout) item.getChildAt(0);
            TextView title = (TextView) item.getChildAt(1);
            title.setText(video.optString("title") + "  " + FormatUtil.formatDuration(video.optInt("duration")));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    play(playerBox, video);
                }
            });
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}
