/*
 * Controls a list row's inline playback around one PlayerView that the rows share. onFinishInflate
 * finds the box and the control views, bind fills the row's data, and startPlay moves the player
 * into this row's box and makes this row the static currentController. The row stops the player of
 * any other controller first. The player reports back through the PlayListener methods, which
 * mostly forward to the VideoControllerListener. onStatusChange handles a finished video by asking
 * the listener for the next one or showing the end view. Whether the player is "here" is decided
 * by its parent view, so reset, pause and release act only while it sits in this row's box.
 */
package com.dalvavex.video.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvavex.utils.FormatUtil;
import com.dalvavex.utils.ToastUtil;
import com.dalvavex.video.R;
import com.dalvavex.video.datamanager.VideoResInfo;
import com.dalvavex.video.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import tv.danmaku.ijk.media.PlayerView;

/**
 * A list row's inline video: its cover with the play icon before and between plays, the shared
 * player in its player box while playing, and the replay view after. The player finds the
 * controls by their tags (PlayerView.CONTROL_VIEW_TAG and the idle and end tags) and hides or
 * resets them itself. Only one controller plays at a time.
 */
public class VideoController extends FrameLayout implements View.OnClickListener, PlayerView.PlayListener {
    /** The controller whose video is playing, if any. */
    public static VideoController currentController;

    /** What the list is asked for when a video ends: the one to go on with. */
    public static class VideoSourceRequest {
        /**
         * The video that just ended, so the list can choose what follows it.
         */
        public final VideoResInfo video;

        public VideoSourceRequest(VideoResInfo video) {
            this.video = video;
        }
    }

    /**
     * The container the shared player is attached into; being the player's parent marks this row
     * as playing.
     */
    private ViewGroup playerBox;
    private View controlView;
    private View idleView;
    private View endView;
    private SimpleDraweeView coverView;
    private TextView titleView;
    private TextView durationView;

    /**
     * Shared between rows, so it may be attached in another row's box.
     */
    private PlayerView player;
    private VideoResInfo video;
    /**
     * The row's index in the list, passed back to the listener with play-start and data-prepared
     * events.
     */
    private int position;
    private VideoControllerListener listener;
    private int uiStyle;
    private boolean showTitle;
    private boolean showFullscreen;

    public VideoController(Context context) {
        super(context);
    }

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout must hold views tagged with all three PlayerView tags and a R.id.video_replay
     * view; a missing idle, end or replay view fails with a null pointer here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        playerBox = (ViewGroup) findViewById(R.id.video_player_box);
        controlView = findViewWithTag(PlayerView.CONTROL_VIEW_TAG);
        idleView = findViewWithTag(PlayerView.IDLE_VIEW_TAG);
        endView = findViewWithTag(PlayerView.END_VIEW_TAG);
        coverView = (SimpleDraweeView) findViewById(R.id.adapter_video_iv_cover);
        titleView = (TextView) findViewById(R.id.video_title);
        durationView = (TextView) findViewById(R.id.video_duration);
        idleView.setOnClickListener(this);
        endView.setOnClickListener(this);
        findViewById(R.id.video_replay).setOnClickListener(this);
    }

    public void setPlayer(PlayerView player) {
        this.player = player;
    }

    /** The player's page style while it plays here (PlayerView.getPageTag). */
    public void setUiStyle(int uiStyle) {
        this.uiStyle = uiStyle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /** Without fullscreen, turning the phone doesn't take the video to fullscreen. */
    public void setShowFullscreen(boolean showFullscreen) {
        this.showFullscreen = showFullscreen;
    }

    /**
     * Only fills the row's cover, title and duration and leaves the player where it is.
     * setShowTitle must be called first, because the title's visibility is read here. The video
     * must not be null.
     */
    public void bind(int position, VideoResInfo video, PlayerView player, VideoControllerListener listener) {
        this.position = position;
        this.video = video;
        this.player = player;
        this.listener = listener;
        ImageLoader.load(coverView, video.coverUrl);
        titleView.setText(video.title);
        titleView.setVisibility(showTitle ? VISIBLE : GONE);
        durationView.setText(FormatUtil.formatDuration(video.duration));
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /** Plays the row's video here, from where it was left; another row's video stops. */
    public void startPlay() {
        // Without bind or setPlayer there is nothing to play, so the call does nothing.
        if (player == null || video == null) {
            return;
        }
        // A video with status 200000 is not played: a toast is shown and the listener is told the
        // video is lost, and any current playback is left untouched.
        if (video.status == 200000) {
            ToastUtil.showShort(getContext(), R.string.text_error_offline_tips);
            if (listener != null) {
                listener.onVideoLost(video);
            }
            return;
        }
        // Stopping the previous row here keeps a single controller playing.
        if (currentController != null && currentController != this) {
            currentController.reset();
        }
        currentController = this;
        player.setStyle(uiStyle);
        player.setTitle(showTitle ? video.title : "");
        // The play listener is set before attaching and starting, so the player's first callbacks
        // reach this row.
        player.setOnPlayListener(this);
        player.attachTo(playerBox);
        player.playVideoById(video.playUrl, video.videoId);
        if (!showFullscreen) {
            // Called after playback starts; with fullscreen allowed, orientation is left as the
            // player has it.
            player.disableOrientation();
        }
        showPlayingState();
        if (listener != null) {
            listener.onPlayStart(video, position);
        }
    }

    public void pause() {
        // Pausing is ignored unless the player is in this row and actually playing.
        if (isPlayingHere() && player.isPlaying()) {
            player.pauseInternal();
            showPausedState();
        }
    }

    /** Back to the cover; the player stops and leaves if it was playing here. */
    public void reset() {
        if (isPlayingHere()) {
            // The play listener is removed before resetting, so no later player callback reaches
            // this row.
            player.setOnPlayListener(null);
            player.resetPlayer();
            player.resetController(VISIBLE, true);
        }
        if (currentController == this) {
            currentController = null;
        }
        // Always ends on the cover with the play icon, even when the player was elsewhere.
        showState(true, false);
    }

    /** The row lets go of the player, which stays where it is. */
    public void release() {
        // Unlike reset, the player keeps playing where it is; only the link to this row is
        // dropped.
        if (isPlayingHere()) {
            player.setOnPlayListener(null);
        }
        if (currentController == this) {
            currentController = null;
        }
    }

    public void showPlayingState() {
        controlView.setVisibility(GONE);
    }

    public void showPausedState() {
        showState(true, false);
    }

    public void showCompleted() {
        showState(false, true);
    }

    private void showState(boolean idle, boolean end) {
        controlView.setVisibility(VISIBLE);
        // INVISIBLE keeps the hidden view's space in the layout, unlike GONE.
        idleView.setVisibility(idle ? VISIBLE : INVISIBLE);
        endView.setVisibility(end ? VISIBLE : INVISIBLE);
    }

    private boolean isPlayingHere() {
        return player != null && player.getParent() == playerBox;
    }

    @Override
    public void onClick(View v) {
        // A tap on the play icon while this row's video is paused resumes it; the same tap with
        // the player elsewhere, or a tap on replay, starts over through startPlay; a tap on the
        // end view itself goes to onClickBlank.
        if (v == idleView && isPlayingHere() && player.isPausedState()) {
            player.resumePlayback();
            showPlayingState();
            if (listener != null) {
                listener.onPlayStart(video, position);
            }
        } else if (v == idleView || v.getId() == R.id.video_replay) {
            startPlay();
        } else if (v == endView && listener != null) {
            listener.onClickBlank();
        }
    }

    @Override
    public void onPrepareStart() {
        if (listener != null) {
            listener.onStateChanged(PlayerView.STATE_PREPARING);
        }
    }

    /** Called when the video ends (and when a finished fullscreen video goes back inline). */
    @Override
    public void onStatusChange(int style) {
        // Only a completed video is handled; with no listener even the end view is not shown.
        if (player.getStatus() != PlayerView.STATE_COMPLETED || listener == null) {
            return;
        }
        listener.onStateChanged(PlayerView.STATE_COMPLETED);
        // The next video is requested only when the listener allows autoplay; otherwise next stays
        // null.
        VideoResInfo next = listener.isAutoPlayNext() ? listener.onRequestNext(new VideoSourceRequest(video)) : null;
        if (next != null) {
            // The row keeps its position but now holds the next video. The player is still in this
            // box, so startPlay does not reset this controller.
            video = next;
            listener.onDataPrepared(position);
            startPlay();
        } else {
            showCompleted();
            listener.onFinish();
        }
    }

    @Override
    public void onPauseEvent() {
        if (listener != null) {
            listener.onPause();
        }
    }

    @Override
    public void onProgressUpdate(int duration, int position) {
        if (listener != null) {
            // The player gives (duration, position) while the listener takes (progress, duration),
            // so the order is swapped here.
            listener.onProgress(position, duration);
        }
    }

    @Override
    public long getPlayedPosition() {
        // Negative stored positions become 0; for example, -1 gives 0.
        return Math.max(0, PlayerView.getStoredPosition(video.videoId));
    }

    @Override
    public boolean isFullscreenNow() {
        // Any orientation other than portrait counts as fullscreen.
        return !player.isPortrait();
    }

    @Override
    public String getVideoSource() {
        return video.source;
    }

    @Override
    public String getVideoTitle() {
        return video.title;
    }

    @Override
    public boolean isPlayable(String videoId) {
        return false;
    }

    // The player's other calls need nothing of the row.

    @Override
    public void onSpeedChange(float rate) {
    }

    @Override
    public void onError(int what, int extra) {
    }

    @Override
    public void onReport(int style, String action, String url, String videoId, String source) {
    }

    @Override
    public void onInfo(Object extra) {
    }

    @Override
    public void onReportTime(String videoId, long time) {
    }

    @Override
    public void onReportStats(String videoId, long playTime, long duration, long maxPosition, long startPosition) {
    }

    @Override
    public void onReportEvent(String category, String videoId, String type, String page) {
    }

    @Override
    public void onReportDetail(String category, String videoId, String type, String page, String extra) {
    }

    @Override
    public void onMuteChange(boolean portrait) {
    }

    @Override
    public void onPlayPause() {
    }

    @Override
    public void onSeekStep(int step) {
    }

    @Override
    public void onBufferUpdate(int percent, int factor) {
    }

    @Override
    public void onPageAction(int type) {
    }

    @Override
    public void onReplay() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onResumeEvent() {
    }
}
