/*
 * Hosts a video surface with its overlay controls, drives a PlayerViewProxy through play, pause,
 * resume, seek, recording and snapshots, and reports what happens to a PlayListener, an
 * ExtraCtrlListener and a ViewStateListener. Most player callbacks are reposted to the main
 * thread, where they change the status field through setStatus. setStatus in turn shows or hides
 * controls and schedules work on the message handler: progress sync, delayed seeks after gestures,
 * control auto-hide, load timeouts and the recording countdown. A static map keeps each video's
 * last position across instances, and static flags hold global mute, playback speed and the
 * mobile-network confirmation state. canPlayNow gates playback on mobile networks, while
 * setFullscreenMode and switchOrientation move the view between its embedded layout and a
 * full-screen host.
 */
package tv.danmaku.ijk.media;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvavex.analytics.Analytics;
import com.dalvavex.net.NetworkUtil;
import com.dalvavex.utils.AppContext;
import com.dalvavex.utils.DensityUtils;
import com.dalvavex.utils.FormatUtil;
import com.dalvavex.utils.LogUtil;
import com.dalvavex.utils.PrefUtil;
import com.dalvavex.utils.ScreenUtil;
import com.dalvavex.utils.ToastUtil;
import com.dalvavex.utils.UrlUtil;
import com.dalvavex.video.R;
import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.player.PlayerEventListener;
import com.dalvavex.video.player.PlayerViewProxy;
import com.qihoo.videocloud.view.QHVCTextureView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.qihoo.videocloud.LocalServer;

import tv.danmaku.ijk.media.support.GestureHelper;
import tv.danmaku.ijk.media.support.NetworkMonitor;
import tv.danmaku.ijk.media.support.OrientationHelper;
import tv.danmaku.ijk.media.support.PlayerController;
import tv.danmaku.ijk.media.support.ViewBinder.ResourceResolver;
import tv.danmaku.ijk.media.support.ViewBinder.ViewHelper;
import tv.danmaku.ijk.media.support.ViewBinder.ViewId;

public class PlayerView extends RelativeLayout {
    private static final String TAG = "PlayerView";

    // Handler message ids
    private static final int MSG_SYNC_PROGRESS = 1;
    /**
     * Sent when a gesture ends; the handler applies the pending seekTarget, stores it as this
     * video's position, then resets seekTarget to -1.
     */
    private static final int MSG_SEEK = 2;
    /**
     * Carries the ended gesture's name in msg.obj, or null, and is handled by onHideDelayed after
     * DEFAULT_DELAY_MS.
     */
    private static final int MSG_GESTURE_END = 3;
    /**
     * Auto-hide tick for the controls; the handler ignores it while the view is in landscape and
     * ctrlLocked is set.
     */
    private static final int MSG_HIDE_CONTROLS = 4;
    /**
     * Restarts the current url from position 0 rather than from the cached position.
     */
    private static final int MSG_RETRY_PLAY = 5;
    /**
     * setStatus(STATE_PREPARING) schedules this 20000 ms ahead; leaving the preparing state
     * removes it, so it only fires when loading stalls.
     */
    private static final int MSG_LOAD_TIMEOUT = 6;
    /**
     * Fades the "at_once" tagged overlay views; hideExtraViews may re-send it every 2000 ms while
     * the extra listener reports playback as not open.
     */
    private static final int MSG_HIDE_EXTRA_VIEWS = 7;
    private static final int MSG_HIDE_RATE_LAYOUT = 8;
    /**
     * Both error toasts try to centre the system toast text and fall back to ToastUtil when any
     * step throws.
     */
    private static final int MSG_RECORD_ERROR = 9;
    private static final int MSG_RECORD_DISABLED = 10;
    private static final int MSG_ENABLE_RECORD = 11;
    /**
     * Sent 10000 ms after recording starts; sets recordStoppedByTimer so the stop is reported as
     * "over" instead of "stop".
     */
    private static final int MSG_AUTO_STOP_RECORD = 12;
    private static final int MSG_SHOT_ERROR = 13;
    private static final int MAX_RECORD_SECONDS = 10;
    private static final int HIDE_DELAY_MS = 2000;

    /**
     * Tags that controller overlays carry; they are looked up with findViewWithTag in this view's
     * grandparent or in the full-screen container, not inside this view.
     */
    public static final String CONTROL_VIEW_TAG = "player_control_view_tag";
    public static final String FULL_CONTROL_VIEW_TAG = "player_control_full_view_tag";
    public static final String END_VIEW_TAG = "player_control_end_view_tag";
    public static final String IDLE_VIEW_TAG = "player_control_idle_view_tag";
    public static final String SEEKBAR_CONTAINER_TAG = "float_seekbar_container_tag";

    // Network check types: before playing and when resuming
    private static final int NET_CHECK_PLAY = 1;
    /**
     * NET_CHECK_PLAY is used before a new playback starts and NET_CHECK_RESUME when resuming or
     * reacting to a network change; they select which tip text canPlayNow shows.
     */
    private static final int NET_CHECK_RESUME = 2;
    /**
     * When true, canPlayNow blocks mobile playback behind a confirmation tip.
     * initNetworkListenerFlag sets it from the "4g_on" preference (default true) unless mobile
     * play was confirmed earlier, and continuePlayOnMobile clears it. It is static, so all
     * instances share it.
     */
    private static volatile boolean is4gAllowed;
    /**
     * Delay in ms before MSG_GESTURE_END hides the gesture boxes and applies a pending seek.
     */
    private static final int DEFAULT_DELAY_MS = 500;
    // Actions of the tip's continue button
    private static final int TIP_ACTION_RETRY = 0;
    /**
     * Stored as the continue button's tag by showErrorTip and read back in the click listener to
     * choose between retrying and continuing on mobile data.
     */
    private static final int TIP_ACTION_CONTINUE = 1;
    /**
     * Shared by every instance; when set, applyGlobalMute mutes each new playback before it
     * starts, and setMute keeps it in step with the user's last choice.
     */
    private static volatile boolean globalMute;
    /**
     * Static path of the file being recorded, set once recording starts and handed to onPlayEvent
     * when the proxy reports the recording finished.
     */
    private static String recordPath;

    /**
     * Values for status and lastStatus. The error state is the literal -1, set by setStatus(-1)
     * and showErrorState, and is not one of these constants.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_ERROR = 5;
    public static final int STATE_LOADING = 6;
    public static final int STATE_STOPPED = 7;

    /**
     * Speeds cycled by togglePlayRate. Every check compares playRate to these with float equality,
     * so playRate must hold exactly one of these values.
     */
    public static final float SPEED_NORMAL = 1.0F;
    public static final float SPEED_DOUBLE = 1.8F;
    public static final float SPEED_FOURFOLD = 3.8F;

    public static final int SCALE_MODE_DEFAULT = 1;
    public static final int NO_VALUE = -1;
    public static final int SCALE_FIT = 0;
    public static final int SCALE_FILL = 1;
    public static final int SCALE_CROP = 2;

    /**
     * Last known position in ms per video id, shared across instances and guarded by the class
     * lock in getStoredPosition and storePosition.
     */
    private static final Map<String, Integer> positionCache = new HashMap<>();
    /**
     * Set through setGlobalMuteFlag; when true, playFrom shows "S" or "C" in the player_is_system
     * label depending on whether the proxy uses the system player.
     */
    private static boolean showDebugLabel = false;
    /**
     * Static, so a speed chosen in one instance is in force for all; resetPlayer and recording
     * both put it back to SPEED_NORMAL.
     */
    public static float playRate = 1.0F;
    /**
     * Resolved once at class load from the application context, so the app context must be ready
     * before this class is first used.
     */
    private static final int thumbOffset = AppContext.getContext().getResources().getDimensionPixelOffset(R.dimen.thumb_offset);

    private PlayListener playListener;
    private ExtraCtrlListener extraCtrlListener;
    private AudioManager audioManager;
    private int maxVolume;
    @ViewId(id = "video_view")
    private QHVCTextureView videoView;
    /**
     * Created once in initPlayer around videoView; every playback, pause, seek, mute and record
     * call goes through this proxy.
     */
    private PlayerViewProxy player;
    /**
     * Created lazily by setFullscreenMode inside the activity's content view, or supplied by
     * setFullEmbedView; while it is null the first full-screen switch builds it.
     */
    private FullEmbedView fullEmbedView;
    private View fullCtrlView;
    /**
     * Set when setFullCtrlView receives a different view than before; the next setFullscreenMode
     * removes the old full control view from the container and adds the new one.
     */
    private boolean fullCtrlChanged;
    /**
     * Wall-clock start of the open play span from trackPlayTime(1); zero means no span is open, so
     * ending a span twice reports once.
     */
    private long playStartTime;
    private String playStartId;
    /**
     * Start of the open buffering span; only spans that begin after the first onPrepared are
     * tracked.
     */
    private long bufferStartTime;
    private String bufferStartId;
    /**
     * True from onPrepared until resetPlayer; picks the error report refer ("playload" vs
     * "loadvideo") and whether buffering spans are timed.
     */
    private boolean hasStarted;
    /**
     * True while the player is buffering; startPlayOrShow then only shows the preparing state
     * instead of resuming the proxy.
     */
    private boolean needAccelometerGps;
    /**
     * Duration last seen by progress sync; the seek bar multiplies its 0 to 1000 progress by this
     * to get a position in ms.
     */
    private long cachedDuration;
    /**
     * While true, syncProgress neither moves the seek bar nor reschedules itself, and the hide
     * tick keeps pushing itself back by 3000 ms.
     */
    private boolean userSeeking;
    /**
     * Whether the control overlay is considered shown; toggleControls flips it,
     * controlsDelayedHide sets it and hideControlsQuick clears it.
     */
    private boolean coverShown;
    /**
     * Position captured when pausing or entering the error state; onResumeView seeks back to it
     * when it is positive.
     */
    private int savedPosition;
    /**
     * Baseline for the brightness gesture; a negative value makes adjustBrightness re-read the
     * window brightness on the next move.
     */
    private float brightness;
    /**
     * True once playback is prepared or resumed, false after an error; paused-state auto-hide in
     * setStatus and the control hide after a centre click depend on it.
     */
    private boolean prepared;
    private boolean gestureEnabled;
    private OrientationEventListener orientationListener;
    /**
     * Page style integer that picks which top-bar buttons, orientation rules, full-screen flags
     * and report tags apply; getPageTag maps it to a report page key.
     */
    private int style;
    private boolean hasPrevious;
    private boolean hasNext;
    @ViewId(id = "app_video_box")
    private PlayerController controlBox;
    @ViewId(id = "app_video_seekBar")
    private SeekBar seekBar;
    @ViewId(id = "bottom_progress")
    private ProgressBar bottomProgress;
    @ViewId(id = "app_video_currentTime")
    private TextView currentTimeView;
    @ViewId(id = "app_video_endTime")
    private TextView endTimeView;
    @ViewId(id = "app_video_center_box")
    private View centerBox;
    @ViewId(id = "app_video_ctrl_box")
    private View ctrlBox;
    @ViewId(id = "app_video_bottom_box")
    private View bottomBox;
    @ViewId(id = "app_video_top_box")
    private View topBox;
    @ViewId(id = "tips_info")
    private TextView tipsInfo;
    @ViewId(id = "app_video_top_share")
    private View shareButton;
    @ViewId(id = "app_video_top_share_video")
    private View shareVideoButton;
    @ViewId(id = "app_video_top_record")
    private View recordButton;
    @ViewId(id = "view_jky_player_cover")
    private SimpleDraweeView coverView;
    @ViewId(id = "app_video_mute")
    private ImageView muteButton;
    @ViewId(id = "app_video_mute_outer")
    private ImageView muteOuterButton;
    @ViewId(id = "video_danmu_switcher")
    private ImageView danmuSwitcher;
    @ViewId(id = "change_play_rate")
    private ImageView playRateIcon;
    @ViewId(id = "change_play_rate_layout")
    private RelativeLayout playRateLayout;
    @ViewId(id = "change_play_rate_tip")
    private TextView playRateTip;
    @ViewId(id = "video_record")
    private View recordView;
    @ViewId(id = "finish_record_image")
    private ImageView finishRecordImage;
    @ViewId(id = "video_player_share_lvping")
    private View lvpingButton;
    private String url;
    private String sourceTag;
    private String sourceExtra;
    @ViewId(id = "app_video_title")
    private TextView titleView;
    /**
     * Set when the user confirms continuing on mobile data; the next startPlayUrl consumes it,
     * skips the network check once and clears it.
     */
    private boolean skipNetCheck;
    /**
     * Mirrors the host's lifecycle through onResumeView and onPauseView; if a video becomes
     * prepared while this is false, it is paused at once.
     */
    private boolean resumed;
    /**
     * Recorded by onPauseView when the pause interrupted playing or preparing, so onResumeView
     * resumes even though status now reads paused.
     */
    private boolean resumeAfterPause;
    private ViewGroup playerContainer;
    /**
     * The activity's content view; holds fullEmbedView and the full control view while in full
     * screen.
     */
    private ViewGroup fullContainer;
    @ViewId(id = "view_jky_player_tip_control")
    private View tipControl;
    @ViewId(id = "view_jky_player_tip_text")
    private TextView tipText;
    @ViewId(id = "view_jky_player_tv_continue")
    private TextView continueButton;
    @ViewId(id = "view_jky_player_tv_watch_later")
    private TextView watchLaterButton;
    private GestureHelper gestureHelper;
    private Runnable gestureRunnable;
    @ViewId(id = "app_video_finish")
    private View finishView;
    @ViewId(id = "app_video_finish_alpha")
    private View finishAlpha;
    @ViewId(id = "app_video_finish_proxy")
    private View finishProxy;
    private String coverUrl;
    private String videoId;
    /**
     * Cache key for the local server; when empty, buildPlayUrl derives one from the url.
     */
    private String videoUrlId;
    /**
     * Text shown as the end time when the mobile network check blocks playback, since no duration
     * is known yet.
     */
    private String defaultDurationStr;
    /**
     * Buffered extent in thousandths of the duration, matching the seek bar max of 1000.
     */
    private long bufferProgress;
    /**
     * When set in landscape, the handler drops auto-hide ticks so the controls stay as they are.
     */
    private boolean ctrlLocked;
    /**
     * Wall-clock ms when recording started; the difference from recordEnd is reported as the
     * recording length.
     */
    private long recordStart;
    private long recordEnd;
    /**
     * Largest duration and furthest position seen for the current video; setVideoId resets both
     * when the id changes, and maxPosition is sent with the play stats.
     */
    private long maxDuration;
    private long maxPosition;
    /**
     * Position requested for the current playback, reported alongside the play stats.
     */
    private long startPosition;
    /**
     * Set directly from the size callback; onRenderingStart uses them to decide isLandscape.
     */
    private int videoWidth;
    private int videoHeight;
    private ViewStateListener stateListener;
    @ViewId(id = "app_video_finish2")
    private View finishView2;
    @ViewId(id = "app_video_menu")
    private View menuView;
    @ViewId(id = "app_video_shgk")
    private ImageView shgkView;
    @ViewId(id = "app_video_fastForward_box")
    private View fastForwardBox;
    @ViewId(id = "app_video_fastForward_target", parent = "app_video_fastForward_box")
    private View fastTargetView;
    @ViewId(id = "app_video_fastForward_all", parent = "app_video_fastForward_box")
    private View fastAllView;
    @ViewId(id = "fastForward_progress", parent = "app_video_fastForward_box")
    private ProgressBar fastProgress;
    @ViewId(id = "app_video_fastForward_icon", parent = "app_video_fastForward_box")
    private ImageView fastIcon;
    @ViewId(id = "app_video_volume_icon")
    private ImageView volumeIcon;
    @ViewId(id = "app_video_brightness_box")
    private View brightnessBox;
    @ViewId(id = "app_video_volume_box")
    private View volumeBox;
    @ViewId(id = "app_video_volume")
    private ProgressBar volumeBar;
    @ViewId(id = "app_video_brightness")
    private ProgressBar brightnessBar;
    @ViewId(id = "app_video_brightness_icon")
    private ImageView brightnessIcon;
    @ViewId(id = "view_jky_player_center_control")
    private View centerControl;
    @ViewId(id = "view_jky_player_center_play")
    private View centerPlay;
    @ViewId(id = "view_jky_player_center_pre")
    private View centerPrev;
    @ViewId(id = "view_jky_player_center_next")
    private View centerNext;
    @ViewId(id = "app_video_loading")
    private View loadingView;
    @ViewId(id = "view_jky_player_fullscreen")
    private View fullscreenButton;
    /**
     * Wall-clock ms when preparing began; trackLoadTime(false) reports the gap when it is under 30
     * s.
     */
    private long loadStartTime;
    /**
     * Extra bottom margins that resetLayoutMargins subtracts from the bottom box and bottom
     * progress bar before zeroing them.
     */
    private int extraBottomMarginA;
    private int extraBottomMarginB;
    /**
     * Starts false; enableOrientation and disableOrientation do nothing until it is true.
     */
    private boolean orientationEnabled = false;
    /**
     * Position in ms chosen by the seek gesture, applied by MSG_SEEK; -1 means no seek is pending.
     */
    private long seekTarget = -1L;
    private boolean portrait = true;
    /**
     * Baseline stream volume for the volume gesture; -1 makes adjustVolume read the current stream
     * volume first.
     */
    private int savedVolume = -1;
    private int status = STATE_IDLE;
    /**
     * Previous status as seen by updateControlStateViews; a change from playing or paused triggers
     * the animated play icon, anything else the static one.
     */
    private int lastStatus = STATE_IDLE;
    /**
     * Zero means use the default portrait size (screen width, 210 dp); setCustomSize only takes
     * effect while the width is still zero.
     */
    private int customWidthState = 0;
    private int customHeightState = 0;
    /**
     * Replaced by the monitor passed to the constructor before any listener is registered on it.
     */
    private NetworkMonitor networkMonitor = new NetworkMonitor();
    /**
     * Main-thread handler for player callbacks and tip hiding; unlike handler, release never nulls
     * it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private VolumeReceiver volumeReceiver = new VolumeReceiver();
    /**
     * Volatile because it is read through isRecording from places other than the click and handler
     * paths.
     */
    private volatile boolean recording = false;
    /**
     * True when the video is wider than tall; starts true until the first frame renders.
     * toggleFullscreen rotates the activity for landscape videos and expands in place otherwise.
     */
    private boolean isLandscape = true;
    /**
     * Cleared by onProgress when one second or less is left, which makes the record button do
     * nothing.
     */
    private boolean recordAllowed = true;
    /**
     * Set only by MSG_AUTO_STOP_RECORD and reset when recording starts; chooses "over" or "stop"
     * in the stop report.
     */
    private boolean recordStoppedByTimer = false;
    /**
     * Forwards tracker reports only when a listener exists and the network is connected.
     */
    private PlaybackTracker playbackTracker = new PlaybackTracker(new PlaybackTracker.PlaybackReportListener() {
        @Override
        public void onReport(String category, String videoId, String action, String label, String extra) {
            if (playListener != null && NetworkUtil.isConnected(true)) {
                playListener.onReportDetail(category, videoId, action, label, extra);
            }
        }
    });
    /**
     * Lets the mobile-network notice show once per playback; canPlayNow clears it after showing a
     * tip, and resetPlayer and the Wi-Fi notice turn it back on.
     */
    private boolean showTipsAllowed = true;
    /**
     * Per video id count of network tips shown, capped at 4 by canPlayNow and cleared by release.
     */
    private HashMap<String, Integer> retryCounts = new HashMap<>();
    /**
     * Posted 3000 ms after a network tip appears; canPlayNow removes any earlier post first so
     * only the latest tip timer runs.
     */
    private Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            ViewHelper.gone(tipsInfo);
        }
    };
    /**
     * 0 when the device was last seen in a portrait sector and 1 in a landscape sector; a change
     * of sector unlocks rotation.
     */
    private int orientationState = 0;
    /**
     * Dispatches by view id; some ids are resolved by name through ResourceResolver, others come
     * from R.id directly.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtil.debug(TAG, "onClick" + v);
            if (v.getId() == ResourceResolver.getId(context, "view_jky_player_fullscreen")) {
                toggleFullscreen();
            } else if (v.getId() == ResourceResolver.getId(context, "view_jky_player_center_play")) {
                onCenterPlayClick();
            } else if (v.getId() == ResourceResolver.getId(context, "app_video_finish_proxy")
                    || v.getId() == ResourceResolver.getId(context, "app_video_finish2")
                    || v.getId() == ResourceResolver.getId(context, "app_video_finish_alpha")) {
                onBackClicked();
            } else if (v.getId() == ResourceResolver.getId(context, "view_jky_player_tv_continue")) {
                // Relies on showErrorTip having stored an Integer action on the button before the
                // tip was shown.
                int action = (int) continueButton.getTag();
                if (action == TIP_ACTION_RETRY) {
                    // Retry restarts at the cached position for this video, which is -1 when none
                    // was stored.
                    startPlayUrl(url, getStoredPosition(videoId));
                    String pageTag = getPageTag(style);
                    // Styles 6 and 7 report through onReportDetail so sourceExtra goes along;
                    // every other style uses onReportEvent.
                    if (style != 6 && style != 7) {
                        if (playListener != null) {
                            playListener.onReportEvent("scream_play", videoId, "retryvideo", pageTag);
                        }
                    } else if (playListener != null) {
                        playListener.onReportDetail("scream_play", videoId, "retryvideo", pageTag, sourceExtra);
                    }
                } else if (action == TIP_ACTION_CONTINUE) {
                    if (playListener != null) {
                        playListener.onReportEvent("scream_detail", videoId, "confirmplay", "gprs_confirm");
                    }
                    // Set before continuePlayOnMobile so the startPlayUrl it may call skips the
                    // mobile check it just confirmed.
                    skipNetCheck = true;
                    continuePlayOnMobile();
                }
            } else if (v.getId() == ResourceResolver.getId(context, "view_jky_player_tv_watch_later")) {
                if (playListener != null) {
                    playListener.onPlayPause();
                }
                if (playListener != null) {
                    playListener.onReportEvent("scream_watchlater", videoId, "clicklater", "gprs_confirm");
                }
                // Marks the tip's watch-later button as added: it is hidden, disabled and greyed.
                updateShareBox(true);
            } else if (v.getId() == ResourceResolver.getId(context, "view_jky_player_center_pre")) {
                playPrevious();
            } else if (v.getId() == ResourceResolver.getId(context, "view_jky_player_center_next")) {
                playNext();
            } else if (v.getId() == R.id.video_player_share_weixin || v.getId() == R.id.video_player_share_weixin_circle || v.getId() == R.id.video_player_share_sina
                    || v.getId() == R.id.video_player_share_qq || v.getId() == R.id.video_player_share_qzone) {
                if (extraCtrlListener != null) {
                    extraCtrlListener.onExtraClick(v.getId());
                }
            } else if (v.getId() == R.id.app_video_mute) {
                setMute(!player.isMute());
            } else if (v.getId() == R.id.app_video_mute_outer) {
                // The outer mute button is also hidden after a toggle; updateMuteOuter shows it
                // again only while muted and controls are hidden.
                setMute(!player.isMute());
                updateMuteOuter(false);
            } else if (v.getId() == ResourceResolver.getId(context, "change_play_rate_layout")) {
                togglePlayRate();
            } else if (v.getId() == R.id.video_player_share_jieping) {
                if (extraCtrlListener != null) {
                    extraCtrlListener.onControlChange(false, true, "", "");
                    // Controls are hidden before taking the snapshot; the snapshot comes from the
                    // proxy, so only the video frame is captured.
                    hideControlsQuick();
                    takeScreenshot();
                }
            } else if (v.getId() == R.id.video_player_share_lvping) {
                // Recording is refused silently in the last second of the video and with a toast
                // when nothing is playing; it also needs an extra listener to receive the result.
                if (!recordAllowed) {
                    return;
                }
                if (!isPlaying()) {
                    sendMessage(MSG_RECORD_DISABLED);
                    return;
                }
                if (extraCtrlListener != null) {
                    extraCtrlListener.onControlChange(true, true, "", "");
                    // Recording always runs at normal speed, so a faster speed is reset and
                    // applied before starting.
                    if (playRate != SPEED_NORMAL) {
                        playRate = SPEED_NORMAL;
                        applyPlayRate(playRate);
                    }
                    hideControlsQuick();
                    startRecording();
                }
            } else if (v.getId() == R.id.finish_record_image && extraCtrlListener != null) {
                stopRecording();
            }
        }
    };
    private float lastScrollProgress = -1.0F;
    /**
     * Main-looper handler for all timed work; release removes its messages and nulls it, and every
     * send and remove helper checks for null, so later posts are dropped.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SYNC_PROGRESS:
                    syncProgress();
                    break;
                case MSG_SEEK:
                    // Seeks are not applied while idle or completed; the pending target then stays
                    // until the next gesture end.
                    if (status != STATE_IDLE && status != STATE_COMPLETED) {
                        if (seekTarget >= 0) {
                            seekTo((int) seekTarget);
                            storePosition(videoId, (int) seekTarget);
                            seekTarget = -1;
                        }
                    }
                    break;
                case MSG_GESTURE_END:
                    onHideDelayed(msg.obj);
                    break;
                case MSG_HIDE_CONTROLS:
                    // Landscape with ctrlLocked keeps the controls up by ignoring the tick.
                    if (!isPortrait() && ctrlLocked) {
                        break;
                    }
                    onControllerHideTick();
                    break;
                case MSG_RETRY_PLAY:
                    startPlayUrl(url, 0);
                    break;
                case MSG_LOAD_TIMEOUT:
                    showTimeOut();
                    break;
                case MSG_HIDE_EXTRA_VIEWS:
                    hideExtraViews();
                    break;
                case MSG_HIDE_RATE_LAYOUT:
                    ViewHelper.gone(playRateLayout);
                    break;
                case MSG_RECORD_ERROR:
                    try {
                        // Looks up the platform's toast "message" text view to centre the text;
                        // any failure, such as a toast without that view, falls back to ToastUtil.
                        Toast toast = Toast.makeText(AppContext.getContext(), getResources().getString(R.string.player_record_error), Toast.LENGTH_SHORT);
                        getResources();
                        int toastInt = Resources.getSystem().getIdentifier("message", "id", "android");
                        TextView tv = (TextView) toast.getView().findViewById(toastInt);
                        tv.setGravity(Gravity.CENTER);
                        toast.show();
                    } catch (Exception e) {
                        ToastUtil.showShort(getContext(), getResources().getString(R.string.player_record_error));
                    }
                    break;
                case MSG_RECORD_DISABLED:
                    ToastUtil.showShort(getContext(), getResources().getString(R.string.player_record_disable));
                    break;
                case MSG_ENABLE_RECORD:
                    // The stop button becomes usable one second after recording starts, after
                    // being dimmed and unclickable in startRecording.
                    finishRecordImage.setAlpha(1.0F);
                    finishRecordImage.setClickable(true);
                    break;
                case MSG_AUTO_STOP_RECORD:
                    // Marks the stop as timer-driven before stopRecording builds its report.
                    recordStoppedByTimer = true;
                    stopRecording();
                    break;
                case MSG_SHOT_ERROR:
                    try {
                        Toast toast = Toast.makeText(AppContext.getContext(), getResources().getString(R.string.player_shot_error), Toast.LENGTH_SHORT);
                        getResources();
                        int toastInt = Resources.getSystem().getIdentifier("message", "id", "android");
                        TextView tv = (TextView) toast.getView().findViewById(toastInt);
                        tv.setGravity(Gravity.CENTER);
                        toast.show();
                    } catch (Exception e) {
                        ToastUtil.showShort(getContext(), getResources().getString(R.string.player_shot_error));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private ArrayList<View> atOnceViews = new ArrayList<>();
    private Context context;
    private String entrance;

    /**
     * The monitor passed here replaces the default one before initAll registers its listener on
     * it.
     */
    public PlayerView(Context context, NetworkMonitor networkMonitor, String entrance) {
        super(context);
        this.context = context;
        this.networkMonitor = networkMonitor;
        this.entrance = entrance;
        initAll();
    }

    /**
     * Order matters: bindViews fills the annotated fields the later steps use, initPlayer needs
     * videoView, and initOrientationListener calls setPortrait, which updates style views.
     */
    private void initAll() {
        bindViews();
        initPlayer();
        initAudio();
        initGesture();
        initOrientationListener();
        initNetworkListener();
        updateMuteIcon();
    }

    /**
     * Applies the shared mute flag to a new playback; when the flag is off, the player's current
     * mute state is left alone.
     */
    private void applyGlobalMute() {
        if (player != null && globalMute) {
            setMute(true);
        }
    }

    /**
     * With show true, the outer mute button is visible only while muted; with show false it is
     * always hidden. Invisible keeps its layout space.
     */
    private void updateMuteOuter(boolean show) {
        if (show) {
            if (player != null) {
                if (player.isMute()) {
                    ViewHelper.visible(muteOuterButton);
                } else {
                    ViewHelper.invisible(muteOuterButton);
                }
            }
        } else {
            ViewHelper.invisible(muteOuterButton);
        }
    }

    private void bindViews() {
        ViewHelper.bind(this, View.inflate(context, R.layout.view_super_player, this));
        bindSeekBar(seekBar);
        ViewHelper.setOnClick(muteButton, clickListener);
        ViewHelper.setOnClick(muteOuterButton, clickListener);
        ViewHelper.setOnClick(fullscreenButton, clickListener);
        ViewHelper.setOnClick(finishProxy, clickListener);
        ViewHelper.setOnClick(finishAlpha, clickListener);
        ViewHelper.setOnClick(centerPlay, clickListener);
        ViewHelper.setOnClick(centerPrev, clickListener);
        ViewHelper.setOnClick(centerNext, clickListener);
        ViewHelper.setOnClick(continueButton, clickListener);
        ViewHelper.setOnClick(watchLaterButton, clickListener);
        ViewHelper.setOnClick(shgkView, clickListener);
        ViewHelper.setOnClick(menuView, clickListener);
        ViewHelper.setOnClick(playRateLayout, clickListener);
        ViewHelper.setOnClick(findViewById(R.id.video_player_share_weixin), clickListener);
        ViewHelper.setOnClick(findViewById(R.id.video_player_share_weixin_circle), clickListener);
        ViewHelper.setOnClick(findViewById(R.id.video_player_share_sina), clickListener);
        ViewHelper.setOnClick(findViewById(R.id.video_player_share_qq), clickListener);
        ViewHelper.setOnClick(findViewById(R.id.video_player_share_qzone), clickListener);
        ViewHelper.setOnClick(findViewById(R.id.video_player_share_jieping), clickListener);
        ViewHelper.setOnClick(findViewById(R.id.video_player_share_lvping), clickListener);
        ViewHelper.setOnClick(findViewById(R.id.finish_record_image), clickListener);
    }

    /**
     * Most callbacks are reposted to the main thread before touching views or status;
     * onVideoSizeChanged stores the size directly, and onProgress and the record callbacks run on
     * the caller's thread.
     */
    private void initPlayer() {
        player = new PlayerViewProxy(context, videoView);
        player.setPlayerListener(new PlayerEventListener() {
            @Override
            public void onPreparing() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateMuteOuter(true);
                        if (playListener != null) {
                            playListener.onPrepareStart();
                        }
                        trackLoadTime(true);
                    }
                });
            }

            @Override
            public void onBufferingStart() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Buffering marks the player as busy, so resumePlayback shows preparing
                        // instead of resuming until buffering ends.
                        needAccelometerGps = true;
                        if (hasStarted) {
                            trackPlayTime(3);
                        }
                        // Styles 3 and 4 never show the preparing state while buffering; at
                        // position 0 they only report "autoreplay".
                        if (style != 3 && style != 4) {
                            setStatus(STATE_PREPARING);
                        } else if (getCurrentPos() == 0) {
                            reportStatus("autoreplay");
                        }
                        // A recording is stopped whenever buffering starts.
                        stopRecording();
                    }
                });
            }

            @Override
            public void onBufferingEnd() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        needAccelometerGps = false;
                        // Buffering end is ignored while paused; if the status before was paused
                        // the player is paused again, otherwise the state returns to playing.
                        if (status != STATE_PAUSED) {
                            if (lastStatus == STATE_PAUSED) {
                                pausePlayback();
                                setStatus(STATE_PAUSED);
                                removeMessage(MSG_HIDE_EXTRA_VIEWS);
                            } else if (style != 3 && style != 4) {
                                setStatus(STATE_PLAYING);
                            } else {
                                // Styles 3 and 4 restart playback at 0 and rerun the prepared
                                // setup instead of changing the status.
                                startPlayback(0);
                                onPrepareCallback2();
                            }
                            if (hasStarted) {
                                trackPlayTime(4);
                            }
                            removeMessage(MSG_HIDE_CONTROLS);
                            finishControlHide();
                        }
                    }
                });
            }

            @Override
            public void onPrepared() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        needAccelometerGps = false;
                        prepared = true;
                        hideController();
                        onPrepareCallback2();
                        trackLoadTime(false);
                        hasStarted = true;
                        // If the host is not resumed, the video is paused at once and status set
                        // directly, skipping setStatus so no controls are shown.
                        if (!resumed) {
                            pausePlayback();
                            status = STATE_PAUSED;
                        }
                        // On a mobile network showMobileTip may pause again right away when the
                        // confirmation tip is required.
                        if (networkMonitor.isMobile()) {
                            showMobileTip();
                        }
                        // The static playRate is reapplied because the proxy may start at its own
                        // default speed.
                        player.setPlaybackRate(playRate);
                    }
                });
            }

            @Override
            public void onRenderingStart() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On the first frame the real video size is known, so orientation and
                        // isLandscape are updated and the cover removed.
                        enableOrientation();
                        updateVideoSizeState(videoWidth, videoHeight);
                        hideCover();
                    }
                });
            }

            @Override
            public void onError(final int what, final long extra) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The error is reported only when the tracker is not tracking this id; the
                        // label joins what and extra, e.g. what 1 and extra -5 give "1--5".
                        if (!playbackTracker.isTracking(videoId)) {
                            reportPlayError(String.format(Locale.getDefault(), "%d-%d", what, extra),
                                    hasStarted ? "playload" : "loadvideo");
                        }
                        stopRecording();
                        hideController();
                        resetPlayer();
                        // -1 enters the error state through setStatus, saving the position and
                        // showing the tip area before the tip text is filled in.
                        setStatus(-1);
                        if (NetworkUtil.isAvailable()) {
                            showErrorTip(context.getResources().getString(R.string.small_problem),
                                    context.getResources().getString(R.string.btn_text_retry), TIP_ACTION_RETRY);
                        } else {
                            showErrorTip(context.getResources().getString(R.string.small_problem2),
                                    context.getResources().getString(R.string.btn_text_retry), TIP_ACTION_RETRY);
                        }
                        if (playListener != null) {
                            playListener.onError(what, (int) extra);
                        }
                        if (stateListener != null) {
                            stateListener.onVideoReset(videoId);
                        }
                    }
                });
            }

            @Override
            public void onCompletion() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        stopRecording();
                        // Storing 0 makes the next playVideoById start this video from the
                        // beginning.
                        storePosition(videoId, 0);
                        setStatus(STATE_COMPLETED);
                        if (player != null) {
                            player.onCompleted();
                        }
                        trackPlayTime(2);
                        if (stateListener != null) {
                            stateListener.onVideoEnd(videoId);
                        }
                    }
                });
            }

            @Override
            public void onVideoSizeChanged(final int width, final int height) {
                // Stored on the callback thread and read later on the main thread by
                // onRenderingStart.
                videoWidth = width;
                videoHeight = height;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView != null) {
                            // Ratio of width to height, e.g. 1920 by 1080 gives about 1.78.
                            videoView.setVideoRatio((float) width / height);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int duration, int position) {
                if (extraCtrlListener != null) {
                    extraCtrlListener.onSizeChanged(duration, position);
                }
                if (playListener != null) {
                    playListener.onProgressUpdate(duration, position);
                }
                // recording needs more than one second left
                if (duration - position <= 1000) {
                    recordAllowed = false;
                } else {
                    recordAllowed = true;
                }
                // Every progress tick updates the shared position cache; maxDuration takes the
                // larger of the proxy's duration and the callback's.
                storePosition(videoId, position);
                maxDuration = Math.max(getDuration(), duration);
                maxPosition = Math.max(maxPosition, position);
            }

            @Override
            public void onBufferingUpdate(long percent) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Adds the local server's available amount beyond pos to pos, in the same
                        // unit as pos, and scales by duration into thousandths; pos 30000,
                        // available 15000 and duration 90000 give 500.
                        long pos = getCurrentPos();
                        long duration = getDuration();
                        int fileAvailedSize = LocalServer.getFileAvailedSize(videoUrlId, url, (int) pos, (int) duration);
                        bufferProgress = (int) ((fileAvailedSize + pos) * 1000.0F / duration);
                    }
                });
            }

            @Override
            public void onRecordFinished() {
                if (extraCtrlListener != null) {
                    // The recording length is elapsed ms followed by an apostrophe, e.g. 4230 ms
                    // gives "4230'".
                    extraCtrlListener.onPlayEvent(1, true, recordEnd - recordStart + "'", recordPath, isLandscape);
                }
            }

            @Override
            public void onRecordFailed() {
                if (extraCtrlListener != null) {
                    extraCtrlListener.onPlayEvent(1, false, "", "", isLandscape);
                }
            }
        });
    }

    /**
     * maxVolume scales the volume gesture and key presses into stream steps.
     */
    private void initAudio() {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setOnPlayListener(PlayListener listener) {
        playListener = listener;
    }

    /**
     * Class-level lock, the same one the position cache uses.
     */
    public static synchronized void setGlobalMute(boolean mute) {
        globalMute = mute;
    }

    public static void setGlobalMuteFlag(boolean show) {
        showDebugLabel = show;
    }

    /**
     * Stops animations, orientation and network listening, resets the player, then drops the
     * handler and context; afterwards the methods that use context must not be called.
     */
    public void release() {
        hideAllControls();
        disableOrientation();
        networkMonitor.setListener(null);
        networkMonitor.unregister();
        extraCtrlListener = null;
        resetPlayer();
        retryCounts.clear();
        if (handler != null) {
            // Null handler makes all later send and remove calls no-ops.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        context = null;
    }

    public void setVideoId(String id) {
        // Only a different id, ignoring case, resets the furthest-position and duration counters;
        // setting the same id again keeps them.
        if (this.videoId == null || !this.videoId.equalsIgnoreCase(id)) {
            maxDuration = 0L;
            maxPosition = 0L;
        }
        this.videoId = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setSupportGesture(boolean support) {
        this.gestureEnabled = support;
    }

    public boolean isGestureEnabled() {
        return gestureEnabled;
    }

    public boolean isPortrait() {
        return portrait;
    }

    /**
     * Tells the state listener full screen is on exactly when not portrait, then refreshes the
     * style-dependent back button.
     */
    private void setPortrait(boolean portrait) {
        this.portrait = portrait;
        if (stateListener != null) {
            stateListener.onVideoStart(videoId, !this.portrait);
        }
        updateStyleViews();
    }

    /**
     * The translucent back button shows only for style 2 in portrait.
     */
    private void updateStyleViews() {
        if (style == 2) {
            if (portrait) {
                ViewHelper.visible(finishAlpha);
            } else {
                ViewHelper.gone(finishAlpha);
            }
        } else {
            ViewHelper.gone(finishAlpha);
        }
    }

    /**
     * The first nonzero custom width wins; later calls return without change. Height is taken
     * together with that first width.
     */
    public PlayerView setCustomSize(int customWidth, int customHeight) {
        if (this.customWidthState != 0) {
            return this;
        }
        this.customWidthState = customWidth;
        this.customHeightState = customHeight;
        return this;
    }

    public PlayerView setTitle(String title) {
        ViewHelper.setText(titleView, title);
        return this;
    }

    public PlayerView setStateListener(ViewStateListener stateListener) {
        this.stateListener = stateListener;
        return this;
    }

    public void setStyle(int style) {
        this.style = style;
        updateStyleViews();
    }

    public void setFullEmbedView(FullEmbedView fullEmbedView) {
        this.fullEmbedView = fullEmbedView;
    }

    public FullEmbedView getFullEmbedView() {
        return fullEmbedView;
    }

    public void setFullCtrlView(View fullCtrlView) {
        // A replacement is only flagged when a previous view existed, so the first view set is
        // added by setFullscreenMode's creation branch instead.
        if (this.fullCtrlView != null && this.fullCtrlView != fullCtrlView) {
            this.fullCtrlChanged = true;
        }
        this.fullCtrlView = fullCtrlView;
    }

    /**
     * Looks the view up by tag in the full container, so it removes whatever view carries the full
     * control tag.
     */
    public void removeFullCtrlView() {
        if (fullCtrlView != null && fullContainer != null) {
            View view = fullContainer.findViewWithTag(FULL_CONTROL_VIEW_TAG);
            if (view != null) {
                fullContainer.removeView(view);
            }
        }
    }

    public View getFullCtrlView() {
        return fullCtrlView;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isCompleted() {
        return status == STATE_COMPLETED;
    }

    /**
     * True when the proxy reports paused; onCenterPlayClick uses it to resume instead of
     * restarting.
     */
    public boolean isLoadingNow() {
        return player != null && player.isPaused();
    }

    public boolean isRecording() {
        return recording;
    }

    public int getCurrentPos() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return 0;
    }

    /**
     * 释放播放器及关联资源
     */
    public void resetPlayer() {
        // Closes the open play span before stopping so its stats cover the whole playback, then
        // clears per-playback flags and timers.
        trackPlayTime(2);
        if (player != null) {
            player.stop();
        }
        if (playListener != null) {
            playListener.onReset();
        }
        removeMessage(MSG_LOAD_TIMEOUT);
        hasStarted = false;
        showTipsAllowed = true;
        unregisterVolumeReceiver();
        bufferProgress = 0L;
        // Resets the shared speed and applies it, which also hides the speed layout after 2000 ms.
        playRate = SPEED_NORMAL;
        applyPlayRate(SPEED_NORMAL);
        if (playRateTip != null) {
            playRateTip.setText(context.getString(R.string.change_play_rate));
        }
        if (stateListener != null) {
            stateListener.onVideoReset(videoId);
        }
    }

    /**
     * Cycles 1.0, 1.8, 3.8 and back to 1.0; refused with a toast while paused and not playing.
     */
    private void togglePlayRate() {
        if (isPausedState()) {
            ToastUtil.showShort(context, context.getResources().getString(R.string.change_play_rate_disable));
            return;
        }
        if (playRate == SPEED_NORMAL) {
            playRate = SPEED_DOUBLE;
            playRateTip.setText(context.getString(R.string.change_play_rate_double));
        } else if (playRate == SPEED_DOUBLE) {
            playRate = SPEED_FOURFOLD;
            playRateTip.setText(context.getString(R.string.change_play_rate_fourfold));
        } else if (playRate == SPEED_FOURFOLD) {
            playRate = SPEED_NORMAL;
            playRateTip.setText(context.getString(R.string.change_play_rate_normal));
        }
        applyPlayRate(playRate);
    }

    private void applyPlayRate(float rate) {
        removeMessage(MSG_HIDE_RATE_LAYOUT);
        // At normal speed the speed layout hides after 2000 ms; at faster speeds it stays visible.
        if (rate == SPEED_NORMAL) {
            sendEmptyMsgDelay(MSG_HIDE_RATE_LAYOUT, 2000L);
        }
        if (playListener != null) {
            playListener.onSpeedChange(rate);
        }
        updateRateIcon();
        if (player != null) {
            player.setPlaybackRate(rate);
        }
    }

    private void updateRateIcon() {
        if (isPausedState()) {
            return;
        }
        // Rotation period follows the speed: 500 ms per turn at 1.8, 250 ms at 3.8; normal speed
        // stops it. Nothing changes while paused.
        if (playRate == SPEED_NORMAL) {
            stopRateRotation();
        } else if (playRate == SPEED_DOUBLE) {
            startRateRotation(500);
        } else if (playRate == SPEED_FOURFOLD) {
            startRateRotation(250);
        }
    }

    private void startRateRotation(int duration) {
        playRateIcon.clearAnimation();
        playRateIcon.setImageResource(R.drawable.change_play_rate);
        // Rotates around the icon's own centre, linear and repeating without end until cleared.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
        rotateAnimation.setDuration(duration);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        playRateIcon.startAnimation(rotateAnimation);
    }

    private void stopRateRotation() {
        playRateIcon.clearAnimation();
        playRateIcon.setImageResource(R.drawable.change_play_rate_normal);
    }

    public void setVideoUrlId(String videoUrlId) {
        this.videoUrlId = videoUrlId;
    }

    public void setDefaultDurationStr(String defaultDurationStr) {
        this.defaultDurationStr = defaultDurationStr;
    }

    /**
     * Registered on the application context so it is not tied to the activity; startPlayUrl
     * registers it and resetPlayer removes it.
     */
    private void registerVolumeReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            context.getApplicationContext().registerReceiver(volumeReceiver, filter);
        } catch (Exception e) {
        }
    }

    /**
     * Unregistering a receiver that is not registered throws, which is caught and ignored.
     */
    private void unregisterVolumeReceiver() {
        try {
            context.getApplicationContext().unregisterReceiver(volumeReceiver);
        } catch (Exception e) {
        }
    }

    public void onBackPressedView() {
        resetPlayer();
    }

    /**
     * Closes the play span, stops any recording, dims the speed control to half and notifies both
     * listeners.
     */
    public void pausePlayback() {
        if (player != null) {
            player.pause();
        }
        if (playListener != null) {
            playListener.onPauseEvent();
        }
        stopRateRotation();
        playRateLayout.setAlpha(0.5F);
        trackPlayTime(2);
        stopRecording();
        if (stateListener != null) {
            stateListener.onVideoPause(videoId);
        }
    }

    /**
     * On mobile data canPlayNow may block the resume with a confirmation tip; otherwise playback
     * resumes.
     */
    public void resumePlayback() {
        if (networkMonitor.isMobile()) {
            if (canPlayNow(NET_CHECK_RESUME, false)) {
                startPlayOrShow();
            }
        } else {
            startPlayOrShow();
        }
        updateRateIcon();
        playRateLayout.setAlpha(1.0F);
    }

    private void startPlayOrShow() {
        // While buffering only the preparing state is shown; playback continues when buffering
        // ends.
        if (needAccelometerGps) {
            setStatus(STATE_PREPARING);
        } else {
            requestAudioFocus();
            if (player != null) {
                player.resume();
            }
            if (playListener != null) {
                playListener.onResumeEvent();
            }
            trackPlayTime(1);
            setStatus(STATE_PLAYING);
            prepared = true;
        }
        if (stateListener != null) {
            stateListener.onVideoResume(videoId);
        }
    }

    /**
     * Returns -1 when nothing is stored; storePosition ignores empty ids, so a null or empty id
     * always gives -1.
     */
    public static synchronized int getStoredPosition(String videoId) {
        if (positionCache.containsKey(videoId)) {
            return positionCache.get(videoId);
        }
        return -1;
    }

    /**
     * Empty ids are ignored, so positions are only shared by real video ids.
     */
    public static synchronized void storePosition(String videoId, int pos) {
        if (!TextUtils.isEmpty(videoId)) {
            positionCache.put(videoId, pos);
        }
    }

    /**
     * 使用url播放
     */
    public void playVideo(String url, int currentPosition, String videoId) {
        setVideoId(videoId);
        // Routes the url through the local server only when both url and video id are present;
        // otherwise it is played as given.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(videoId)) {
            this.url = buildPlayUrl(videoUrlId, url);
        } else {
            this.url = url;
        }
        startPlayUrl(this.url, currentPosition);
    }

    /**
     * Uses UrlUtil's key for the url when no cache id is given, so the same url maps to the same
     * cache key.
     */
    public static String buildPlayUrl(String videoUrlId, String url) {
        if (TextUtils.isEmpty(videoUrlId)) {
            videoUrlId = UrlUtil.getUrlKey(url);
        }
        return LocalServer.getPlayUrl(videoUrlId, url);
    }

    private void startPlayUrl(String url, int currentPosition) {
        LogUtil.debug(TAG, "play url= " + url + "currentPosition = " + currentPosition);
        // Recorded even when the url is empty, in which case nothing else happens.
        startPosition = currentPosition;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Rereads the mobile confirmation state before resetting, since resetPlayer re-enables
        // tips and the gate below depends on both.
        initNetworkListenerFlag();
        resetProgressViews();
        resetPlayer();
        updateMuteIcon();
        registerVolumeReceiver();
        onPrepareCallback();
        // skipNetCheck is consumed on the non-mobile path too, so a confirmation only ever skips
        // one check.
        if (!skipNetCheck && networkMonitor.isMobile()) {
            if (!canPlayNow(NET_CHECK_PLAY, false)) {
                hideController();
                ViewHelper.setText(endTimeView, defaultDurationStr);
            } else {
                playFrom(currentPosition);
            }
        } else {
            skipNetCheck = false;
            playFrom(currentPosition);
        }
    }

    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            try {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void playFrom(int position) {
        requestAudioFocus();
        if (handler != null) {
            // Clears every pending message, including old sync, hide and timeout messages, before
            // the new playback schedules its own.
            handler.removeCallbacksAndMessages(null);
        }
        hideControlsQuick();
        setStatus(STATE_PREPARING);
        // finishView2 shows during loading for styles other than 0, 1, 5, 6 and 7.
        if (style != 1 && style != 0 && style != 5 && style != 6 && style != 7) {
            ViewHelper.visible(finishView2);
        }
        startPlayback(position);
        reportStatus("playvideo");
        playbackTracker.startTracking(videoId);
        if (showDebugLabel) {
            String label = player.isSystemPlayer() ? "S" : "C";
            TextView tx = (TextView) findViewById(R.id.player_is_system);
            if (tx != null) {
                tx.setVisibility(View.VISIBLE);
                tx.setText(label);
            }
        }
    }

    public void playVideoById(String url, String videoId) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        playVideo(url, getStoredPosition(videoId), videoId);
    }

    /**
     * true 可以播放，false 不可以播放
     */
    private boolean canPlayNow(int checkType, boolean justMessage) {
        // Returns false only when is4gAllowed blocks a non-notice check; every other path shows at
        // most a notice and returns true. The played time comes from the listener and is blank
        // when zero.
        long playedPos;
        if (playListener == null) {
            playedPos = 0L;
        } else {
            playedPos = playListener.getPlayedPosition();
        }
        String playedTime;
        if (playedPos == 0L) {
            playedTime = "";
        } else {
            playedTime = FormatUtil.formatDuration(playedPos);
        }
        // The blocking tip shows the continue button and the watch-later button, then turns off
        // the short notice for this playback.
        if (is4gAllowed && !justMessage) {
            if (playListener != null) {
                playListener.onReportEvent("scream_detail", videoId, "show", "gprs_confirm");
            }
            if (checkType == NET_CHECK_PLAY) {
                showErrorTip(String.format(context.getResources().getString(R.string.net_check_text_1), playedTime),
                        context.getResources().getString(R.string.btn_text_continue), TIP_ACTION_CONTINUE);
                ViewHelper.visible(watchLaterButton);
                updateShareBoxState();
                showTipsAllowed = false;
            } else if (checkType == NET_CHECK_RESUME) {
                showErrorTip(String.format(context.getResources().getString(R.string.net_check_text_2), playedTime),
                        context.getResources().getString(R.string.btn_text_continue), TIP_ACTION_CONTINUE);
                ViewHelper.visible(watchLaterButton);
                updateShareBoxState();
                showTipsAllowed = false;
            }
            return false;
        }
        // show tips safe guard, at most display 4 times
        if (!TextUtils.isEmpty(videoId)) {
            Integer count = retryCounts.get(videoId);
            if (count == null) {
                count = 0;
            }
            // Worked example: the first four notices store counts 1 to 4; once the count is 4,
            // later calls return true at once without a notice or hide timer.
            if (count >= 4) {
                return true;
            }
            // The counter only grows when a notice will actually be shown, so suppressed checks do
            // not use up the four.
            if (justMessage || showTipsAllowed) {
                retryCounts.put(videoId, ++count);
            }
        }
        if (justMessage) {
            if (playListener != null) {
                playListener.onReportEvent("scream_detail", videoId, "show", "wifi_tip");
            }
            ViewHelper.visible(tipsInfo);
            tipsInfo.setText(context.getResources().getString(R.string.net_check_text_5));
            tipsInfo.setBackgroundColor(Color.parseColor("#b3019853"));
            showTipsAllowed = true;
        } else if (checkType == NET_CHECK_PLAY && showTipsAllowed) {
            if (playListener != null) {
                playListener.onReportEvent("scream_detail", videoId, "show", "gprs_tip");
            }
            // The wording differs when mobile playback was already confirmed earlier in the app.
            String text = NetworkMonitor.isMobilePlayConfirmed() ? String.format(context.getResources().getString(R.string.net_check_text_3), playedTime) : String.format(context.getResources().getString(R.string.net_check_text_1), playedTime);
            ViewHelper.visible(tipsInfo);
            tipsInfo.setText(text);
            tipsInfo.setBackgroundColor(Color.parseColor("#b3000000"));
            showTipsAllowed = false;
        } else if (checkType == NET_CHECK_RESUME && showTipsAllowed) {
            if (playListener != null) {
                playListener.onReportEvent("scream_detail", videoId, "show", "gprs_tip");
            }
            String text = NetworkMonitor.isMobilePlayConfirmed() ? String.format(context.getResources().getString(R.string.net_check_text_4), playedTime) : String.format(context.getResources().getString(R.string.net_check_text_2), playedTime);
            ViewHelper.visible(tipsInfo);
            tipsInfo.setText(text);
            tipsInfo.setBackgroundColor(Color.parseColor("#b3000000"));
            showTipsAllowed = false;
        }
        // Resets the 3000 ms hide timer so the latest notice gets its full time.
        mainHandler.removeCallbacks(hideTipsRunnable);
        mainHandler.postDelayed(hideTipsRunnable, 3000L);
        return true;
    }

    /**
     * Asks the listener whether the video counts as added, and styles the watch-later button to
     * match.
     */
    private void updateShareBoxState() {
        if (playListener != null) {
            updateShareBox(playListener.isPlayable(videoId));
        }
    }

    /**
     * Added hides and greys the button; not added restores its enabled look without making it
     * visible.
     */
    private void updateShareBox(boolean added) {
        if (watchLaterButton != null) {
            if (added) {
                ViewHelper.gone(watchLaterButton);
                watchLaterButton.setEnabled(false);
                watchLaterButton.setText(context.getResources().getString(R.string.text_shgk_added));
                watchLaterButton.setTextColor(Color.parseColor("#4cffffff"));
                watchLaterButton.setBackgroundResource(R.drawable.player_continue_gray_btn);
            } else {
                watchLaterButton.setEnabled(true);
                watchLaterButton.setText(context.getResources().getString(R.string.text_shgk));
                watchLaterButton.setTextColor(Color.parseColor("#ffffffff"));
                watchLaterButton.setBackgroundResource(R.drawable.player_continue_btn);
            }
        }
    }

    private void startPlayback(int position) {
        // The shared mute flag is applied before play so audio does not start unmuted.
        applyGlobalMute();
        if (player != null) {
            player.play(url, position);
        }
        if (playListener != null) {
            playListener.onStart();
        }
        trackPlayTime(1);
        if (stateListener != null) {
            stateListener.onVideoStart(videoId);
        }
        // Speed control is hidden when the proxy uses the system player.
        int visibility = player.isSystemPlayer() ? GONE : VISIBLE;
        playRateLayout.setVisibility(visibility);
    }

    private void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Stops the sensor listener and locks the activity to its current orientation.
     */
    public void disableOrientation() {
        if (orientationEnabled) {
            if (orientationListener != null) {
                orientationListener.disable();
            }
            setOrientationLock(false);
        }
    }

    // return: if true, orientation enabled
    public boolean enableOrientation() {
        // Refused for styles 1, 3 and 4, for a completed video in portrait, and while idle or in
        // error.
        if (orientationEnabled) {
            if (style == 3 || style == 4 || style == 1) {
                return false;
            }
            if (isPortrait() && status == STATE_COMPLETED) {
                return false;
            }
            if (status == STATE_IDLE || status == -1) {
                return false;
            }
            // Follows the system auto-rotate setting; with it off, orientation is locked instead.
            if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                if (orientationListener != null) {
                    orientationListener.enable();
                    setOrientationLock(true);
                    return true;
                }
            } else {
                disableOrientation();
            }
        }
        return false;
    }

    /**
     * Enabling hands rotation to the sensor; disabling locks landscape when the view is landscape
     * outside multi-window, and otherwise requests no-sensor orientation.
     */
    private void setOrientationLock(boolean enable) {
        if (context == null) {
            return;
        }
        // Requires the context to be an Activity.
        int orientation = (!isPortrait() && !ScreenUtil.isMultiWindow((Activity) context))
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
        ((Activity) context).setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : orientation);
    }

    /**
     * Zero width or height leaves isLandscape as it was.
     */
    private void updateVideoSizeState(int width, int height) {
        if (width != 0 && height != 0) {
            isLandscape = width > height;
        }
    }

    // lifecycle
    public void onResumeView(boolean flag) {
        // The proxy is resumed once per host resume; repeated calls skip it because resumed is
        // already true.
        LogUtil.debug(TAG, "onResume url= " + url + ",status = " + status + ",lastStatus" + lastStatus);
        if (!resumed) {
            if (player != null) {
                player.onResume();
                player.setBackground(false);
            }
            resumed = true;
        }
        // Playback resumes if it was playing or if the last pause interrupted it, after seeking
        // back to the saved position when positive.
        if (status == STATE_PLAYING || resumeAfterPause) {
            if (savedPosition > 0) {
                seekTo(savedPosition);
            }
            resumePlayback();
        }
        resumeAfterPause = false;
        // With flag set, the current status is applied again to refresh the controls.
        if (!TextUtils.isEmpty(url) && flag) {
            setStatus(status);
        }
        enableOrientation();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            if (player != null) {
                player.setBackground(false);
            }
        } else if (player != null) {
            player.setBackground(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            enableOrientation();
        }
    }

    /**
     * Returns whether playback was interrupted; resumeAfterPause is only updated when this pause
     * ended a resumed state, so a second pause does not clear it.
     */
    public boolean onPauseView() {
        LogUtil.debug(TAG, "onPause url= " + url + ",status = " + status + ",lastStatus" + lastStatus);
        boolean wasResumed = resumed;
        if (resumed) {
            if (player != null) {
                player.onPause();
                player.setBackground(true);
            }
            resumed = false;
        }
        boolean interrupted = pauseInternal();
        // A pause while already paused would report no interruption; skipping the update keeps the
        // earlier answer.
        if (wasResumed) {
            resumeAfterPause = interrupted;
        }
        return interrupted;
    }

    /**
     * Always pauses the proxy and saves the position; only a preparing or playing video moves to
     * paused and reports an interruption.
     */
    public boolean pauseInternal() {
        LogUtil.debug(TAG, "pauseOperation url= " + url + ",status = " + status + ",lastStatus" + lastStatus);
        pausePlayback();
        savedPosition = getCurrentPos();
        boolean interrupted;
        // setStatus(STATE_PAUSED) only schedules the control hide when the video was prepared.
        if (status != STATE_PREPARING && status != STATE_PLAYING) {
            interrupted = false;
        } else {
            status = STATE_PAUSED;
            setStatus(status);
            interrupted = true;
        }
        removeMessage(MSG_SYNC_PROGRESS);
        return interrupted;
    }

    /**
     * Returns true when the back press was used: stopping a recording or leaving full screen.
     */
    public boolean onBackPressed() {
        if (isRecording()) {
            stopRecording();
            return true;
        }
        // When the activity is not in a landscape orientation but the view is in full screen, the
        // view returns to its embedded layout; in a landscape activity, portrait is requested.
        if (OrientationHelper.getScreenOrientation((Activity) context) != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && OrientationHelper.getScreenOrientation((Activity) context) != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            if (!portrait) {
                setPortrait(true);
                setFullscreenMode(false);
                return true;
            }
            return false;
        }
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.debug(TAG, "onDetachedFromWindow url= " + url);
    }

    /**
     * Page action 3 is only sent while in portrait.
     */
    public void notifyCoverShown() {
        if (playListener != null && portrait) {
            playListener.onPageAction(3);
        }
    }

    private void notifyPrevClicked() {
        if (playListener != null) {
            playListener.onPageAction(1);
        }
    }

    /**
     * The listener receives the step, +1 here and -1 for previous, and is expected to change the
     * video.
     */
    private void playNext() {
        if (playListener != null) {
            playListener.onSeekStep(1);
        }
        reportClick("next");
    }

    private void playPrevious() {
        if (playListener != null) {
            playListener.onSeekStep(-1);
        }
        reportClick("last");
    }

    // Network action
    public int prepareCache(String fileName) {
        // Starts recording to the file as mp4; startRecording treats 0 as success, and -1 means no
        // player.
        if (player != null) {
            return player.startRecord(fileName, "mp4", null);
        }
        return -1;
    }

    /**
     * Stops recording; the proxy's result is returned, with 0 read as success by stopRecording.
     */
    public int getCacheStatus() {
        if (player != null) {
            return player.stopRecord();
        }
        return -1;
    }

    /**
     * Writes a snapshot of the current frame to the path; false without a player.
     */
    public boolean isCachedLocally(String path) {
        return player != null && player.snapshot(path);
    }

    /**
     * Looks up the overlay in the grandparent by tag, the full variant when the parent is a
     * FullEmbedView. clearViews also removes this view from the parent.
     */
    public void resetController(int visibility, boolean clearViews) {
        LogUtil.debug(TAG, "resetController");
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            if (clearViews) {
                viewGroup.removeAllViews();
            }
            if (viewGroup instanceof FullEmbedView) {
                setControllerVisibility(visibility, viewGroup, FULL_CONTROL_VIEW_TAG);
            } else {
                setControllerVisibility(visibility, viewGroup, CONTROL_VIEW_TAG);
            }
        }
        status = STATE_IDLE;
    }

    /**
     * Shows the overlay's idle view and hides its end view, returning it to the state before
     * playback.
     */
    private void setControllerVisibility(int visibility, ViewGroup viewGroup, Object tag) {
        View viewById = ((View) viewGroup.getParent()).findViewWithTag(tag);
        if (viewById != null) {
            viewById.setVisibility(visibility);
            View ctrlEnd = viewById.findViewWithTag(END_VIEW_TAG);
            View ctrlIdle = viewById.findViewWithTag(IDLE_VIEW_TAG);
            if (ctrlEnd != null) {
                ctrlEnd.setVisibility(View.INVISIBLE);
            }
            if (ctrlIdle != null) {
                ctrlIdle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides both the embedded and full control overlays found in the grandparent.
     */
    public void hideController() {
        ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null) {
            View itemView = (View) viewGroup.getParent();
            if (itemView != null) {
                View viewById = itemView.findViewWithTag(CONTROL_VIEW_TAG);
                if (viewById != null) {
                    LogUtil.debug(TAG, "hideController itemView = " + itemView + " viewById = " + viewById);
                    viewById.setVisibility(View.GONE);
                }
                //full控制view关闭
                View fullViewById = itemView.findViewWithTag(FULL_CONTROL_VIEW_TAG);
                if (fullViewById != null) {
                    fullViewById.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only shown when a cover url is set.
     */
    private void showCover() {
        if (!TextUtils.isEmpty(coverUrl) && coverView != null) {
            ViewHelper.visible(coverView);
            coverView.setImageURI(Uri.parse(coverUrl));
        }
    }

    private void hideCover() {
        ViewHelper.gone(coverView);
    }

    public void setPlayerContainer(ViewGroup playerContainer) {
        this.playerContainer = playerContainer;
    }

    public ViewGroup getPlayerContainer() {
        return playerContainer;
    }

    /**
     * Empties both the old parent and the new host, so this view is the only child of the new
     * host.
     */
    public void attachTo(ViewGroup view) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        view.removeAllViews();
        view.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        setPortrait(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        setFullscreenMode(false);
    }

    /**
     * 处理配置改变后的布局变化
     */
    private void setFullscreenMode(boolean flag) {
        // The first call creates the full-screen host in the content view, hidden, and adds the
        // full control view once. Later calls only swap the control view when it changed.
        if (fullEmbedView == null) {
            fullContainer = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
            fullEmbedView = new FullEmbedView(context, this);
            if (!flag) {
                fullEmbedView.setBackgroundColor(Color.BLACK);
            }
            fullEmbedView.setVisibility(GONE);
            fullContainer.addView(fullEmbedView);
            // Checking the tag first keeps the control view from being added twice.
            if (fullCtrlView != null && fullContainer.findViewWithTag(FULL_CONTROL_VIEW_TAG) == null) {
                fullContainer.addView(fullCtrlView);
            }
        } else if (fullCtrlChanged) {
            // Cleared first so a failure to add does not trigger another swap on every later call.
            fullCtrlChanged = false;
            removeFullCtrlView();
            if (fullCtrlView != null && fullContainer != null) {
                fullContainer.addView(fullCtrlView);
            }
        }

        if (fullEmbedView != null) {
            // When switchMode succeeds but the host is not yet in the wanted mode, the layout is
            // switched with animation and the black background set 500 ms later.
            if (fullEmbedView.switchMode(this, portrait)) {
                if (!fullEmbedView.isInMode(portrait)) {
                    switchOrientation(portrait, true, null, flag);
                    if (handler != null) {
                        // Posted only while the handler exists, that is, before release.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (fullEmbedView != null) {
                                    fullEmbedView.setBackgroundColor(Color.BLACK);
                                }
                            }
                        }, 500L);
                    }
                } else if (fullEmbedView != null) {
                    fullEmbedView.setBackgroundColor(Color.BLACK);
                }
            } else {
                setPortrait(true);
                updateFullScreenButton();
                if (fullEmbedView != null) {
                    fullEmbedView.setBackgroundColor(Color.BLACK);
                }
            }
        }
        if (isPortrait()) {
            getTextFromHToP();
        } else {
            getTextFromPToH();
        }
        // Window UI flags, mute reporting and share buttons follow the final orientation.
        applyFullscreenUi(!isPortrait());
        if (playListener != null) {
            playListener.onMuteChange(isPortrait());
        }
        updateShareVisibility();
    }

    /**
     * Two of the share buttons are hidden in multi-window mode and shown again otherwise.
     */
    private void updateShareVisibility() {
        if (ScreenUtil.isMultiWindow((Activity) context)) {
            findViewById(R.id.video_player_share_qq).setVisibility(GONE);
            findViewById(R.id.video_player_share_qzone).setVisibility(GONE);
        } else {
            findViewById(R.id.video_player_share_qq).setVisibility(VISIBLE);
            findViewById(R.id.video_player_share_qzone).setVisibility(VISIBLE);
        }
    }

    private void getTextFromPToH() {
        ViewGroup playerViewContainer = (ViewGroup) getParent();
        if (playerViewContainer == null) {
            return;
        }
        View playerViewItem = (View) playerViewContainer.getParent();
        if (playerViewItem == null) {
            return;
        }
        View playerRear = (View) playerViewItem.getParent();
        if (playerRear == null) {
            return;
        }
    }

    private void getTextFromHToP() {
        ViewGroup playerViewContainer = (ViewGroup) getParent();
        if (playerViewContainer == null) {
            return;
        }
        View playerViewItem = (View) playerViewContainer.getParent();
        if (playerViewItem == null) {
            return;
        }
        View playerRear = (View) playerViewItem.getParent();
        if (playerRear == null) {
            return;
        }
    }

    /**
     * In portrait, the size is the screen width or custom width by 210 dp or custom height. In
     * landscape it fills the display, animating the height for style 2 when flag is set.
     */
    public void switchOrientation(boolean portrait, boolean animate, Object info, boolean flag) {
        setPortrait(portrait);
        if (videoView != null) {
            setFullScreen(!portrait);
            if (portrait) {
                int widthPixels = ScreenUtil.getScreenWidth(context);
                ViewGroup.LayoutParams params = getLayoutParams();
                // Style 0 also clears the window full-screen flag when returning to portrait.
                if (style == 0) {
                    ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                if (customWidthState == 0) {
                    params.width = widthPixels;
                } else {
                    params.width = customWidthState;
                }
                if (customHeightState == 0) {
                    params.height = DensityUtils.dip2px(getContext(), 210.0F);
                } else {
                    params.height = customHeightState;
                }
                setLayoutParams(params);
                requestLayout();
            } else {
                final int height = context.getResources().getDisplayMetrics().heightPixels;
                int width = context.getResources().getDisplayMetrics().widthPixels;
                final ViewGroup.LayoutParams params = getLayoutParams();
                params.width = width;
                // The height grows over 500 ms but never below the current height; with a display
                // height of 1080 and a current height of 630, value 0.5 gives 630 rather than 540.
                if (flag && style == 2) {
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    animator.setDuration(500L);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            params.height = (int) Math.max(getHeight(), height * value);
                            setLayoutParams(params);
                        }
                    });
                    animator.start();
                } else {
                    params.height = height;
                    setLayoutParams(params);
                    requestLayout();
                }
            }
            updateFullScreenButton();
            // animate reschedules the 2000 ms control hide unless paused.
            if (animate) {
                removeMessage(MSG_HIDE_CONTROLS);
                if (status != STATE_PAUSED) {
                    sendDelayedMessageObj(MSG_HIDE_CONTROLS, 2000L);
                }
            }
            // A completed video switched with animation goes back to idle and tells the listener
            // in portrait; a switch without animation in portrait passes info on instead.
            if (animate && status == STATE_COMPLETED) {
                status = STATE_IDLE;
                if (portrait && playListener != null) {
                    playListener.onStatusChange(style);
                }
            } else if (!animate && portrait && playListener != null) {
                playListener.onInfo(info);
            }
        }
    }

    public void switchOrientationSimple(boolean portrait, boolean animate, Object info) {
        switchOrientation(portrait, animate, info, false);
    }

    /**
     * Entering full screen always sets the window flag; leaving clears it only for styles 0, 5, 6
     * and 7.
     */
    private void setFullScreen(boolean fullScreen) {
        if (context != null) {
            Activity activity = (Activity) context;
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            if (fullScreen) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                activity.getWindow().setAttributes(attrs);
            } else {
                if (style == 0 || style == 5 || style == 6 || style == 7) {
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                }
                activity.getWindow().setAttributes(attrs);
            }
        }
    }

    // network control
    private void initNetworkListenerFlag() {
        // Once mobile play is confirmed, no later playback is blocked; otherwise the preference
        // decides, defaulting to blocking.
        if (NetworkMonitor.isMobilePlayConfirmed()) {
            is4gAllowed = false;
        } else {
            is4gAllowed = PrefUtil.getBoolean("4g_on", true);
        }
    }

    /**
     * Registers for network changes. On Wi-Fi an active, resumed playback resumes or restarts; on
     * mobile it may be paused behind a tip.
     */
    private void initNetworkListener() {
        initNetworkListenerFlag();
        networkMonitor.setListener(new NetworkMonitor.NetworkListener() {
            @Override
            public void onWifi() {
                LogUtil.debug(TAG, "onWifi");
                // canPlayNow with a notice always returns true and shows the Wi-Fi notice; the
                // test mainly limits this to resumed, active playback.
                if (resumed && status != STATE_COMPLETED && status != STATE_IDLE
                        && canPlayNow(NET_CHECK_RESUME, true)) {
                    if (status == STATE_PAUSED) {
                        resumePlayback();
                    } else {
                        // A video that is not paused, for example in error or still preparing, is
                        // restarted at its current position.
                        startPlayUrl(url, getCurrentPos());
                    }
                    ViewHelper.gone(tipControl);
                }
            }

            @Override
            public void onMobile() {
                LogUtil.debug(TAG, "onMobile");
                showMobileTip();
            }

            @Override
            public void onDisconnect() {
                LogUtil.debug(TAG, "onDisConnect");
            }
        });
        networkMonitor.register();
    }

    /**
     * Only playing or preparing videos are paused, and only when canPlayNow blocks; the centre
     * controls are hidden behind the tip.
     */
    private void showMobileTip() {
        if ((status == STATE_PLAYING || status == STATE_PREPARING) && !canPlayNow(NET_CHECK_RESUME, false)) {
            setStatus(STATE_PAUSED);
            pausePlayback();
            ViewHelper.invisible(centerControl);
        }
    }

    /**
     * The action stored as the button tag tells the click listener whether to retry or continue on
     * mobile.
     */
    private void showErrorTip(String tips, String buttonName, int action) {
        ViewHelper.gone(watchLaterButton);
        ViewHelper.setText(tipText, tips);
        ViewHelper.setText(continueButton, buttonName);
        continueButton.setTag(action);
        showErrorState();
    }

    /**
     * Sets status to -1 directly, bypassing setStatus, and shows the tip area with the top bar.
     */
    private void showErrorState() {
        status = -1;
        prepared = false;
        updateTopBox(true);
        showCenterBox();
        ViewHelper.invisible(centerControl);
        ViewHelper.visible(tipControl);
        removeMessage(MSG_HIDE_CONTROLS);
        // The cover image shows only when no frame has been rendered.
        if (player != null && !player.isRendered()) {
            showCover();
        }
    }

    /**
     * Angles 0 to 30, 150 to 210 and 330 up count as portrait; 90 to 120 and 240 to 300 count as
     * landscape; others, including unknown, change nothing.
     */
    private void initOrientationListener() {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Moving from one sector type into the other unlocks rotation to the sensor; e.g.
                // a reading of 100 while portrait with state 0 enables sensor rotation.
                if (orientation >= 0 && orientation <= 30 || orientation >= 330 || orientation >= 150 && orientation <= 210) {
                    if (!portrait && orientationState == 1) {
                        setOrientationLock(true);
                    }
                    orientationState = 0;
                } else if (orientation >= 90 && orientation <= 120 || orientation >= 240 && orientation <= 300) {
                    if (portrait && orientationState == 0) {
                        setOrientationLock(true);
                    }
                    orientationState = 1;
                }
            }
        };
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so the starting flag follows the
        // activity's orientation.
        setPortrait(OrientationHelper.getScreenOrientation((Activity) context) == 1);
    }

    /**
     * The gesture end runnable closes the gesture, reports its kind, resets the type and schedules
     * the hint hide.
     */
    private void initGesture() {
        gestureEnabled = true;
        controlBox.setClickable(true);
        gestureHelper = new GestureHelper(context, this);
        controlBox.setGestureDetector(new GestureDetector(context, gestureHelper));
        gestureRunnable = new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.removeCallbacks(gestureRunnable);
                }
                gestureHelper.endGesture(true);
                String gesture = null;
                // Types 0, 1 and 2 map to fast, brightness and volume; any other type reports
                // nothing.
                switch (gestureHelper.gestureType) {
                    case 0:
                        gesture = "fast";
                        break;
                    case 1:
                        gesture = "brightness";
                        break;
                    case 2:
                        gesture = "volume";
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(gesture) && playListener != null) {
                    playListener.onReportEvent("scream_detail", videoId, gesture, "");
                }
                // Resetting to -1 keeps the next end from reporting the same gesture again.
                gestureHelper.gestureType = -1;
                showGestureHint(gesture);
            }
        };
        controlBox.setGestureEndRunnable(gestureRunnable);
    }

    /**
     * Volume keys are handled only in landscape while playing or paused; other keys and states
     * fall through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isPortrait()) {
            return super.onKeyDown(keyCode, event);
        }
        if (status != STATE_PLAYING && status != STATE_PAUSED) {
            return super.onKeyDown(keyCode, event);
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Each press moves 10 percent of the maximum volume, reusing the volume gesture's
                // display.
                adjustVolume(0.1F);
                gestureHelper.gestureType = 2;
                // Clearing the baseline makes the next press start from the real stream volume.
                savedVolume = -1;
                if (handler != null) {
                    handler.removeCallbacks(gestureRunnable);
                    handler.postDelayed(gestureRunnable, 2000L);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                adjustVolume(-0.1F);
                gestureHelper.gestureType = 2;
                savedVolume = -1;
                if (handler != null) {
                    handler.removeCallbacks(gestureRunnable);
                    handler.postDelayed(gestureRunnable, 2000L);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Resets the volume and brightness baselines, then hides the gesture boxes after
     * DEFAULT_DELAY_MS; a null type only hides the boxes.
     */
    private void showGestureHint(String type) {
        savedVolume = -1;
        brightness = -1.0F;
        if (handler != null) {
            removeMessage(MSG_GESTURE_END);
            Message msg = handler.obtainMessage(MSG_GESTURE_END);
            msg.what = MSG_GESTURE_END;
            msg.obj = type;
            handler.sendMessageDelayed(msg, DEFAULT_DELAY_MS);
        }
    }

    /**
     * Saves a png named with the current millis under external storage; a failed or throwing
     * snapshot shows the error toast. The listener is assumed set by the only caller.
     */
    private void takeScreenshot() {
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        String separator = File.separator;
        builder.append(separator);
        builder.append("vidplayer");
        builder.append(separator);
        builder.append(getResources().getString(R.string.player_shot_dir));
        File file = new File(builder.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        // A file with the same name is deleted before writing.
        StringBuilder builder2 = builder.append(separator).append("KSP").append(System.currentTimeMillis()).append(".png");
        file = new File(builder2.toString());
        if (file.exists()) {
            file.delete();
        }
        boolean success = false;
        try {
            // Exceptions from the snapshot count as failure.
            success = isCachedLocally(file.getAbsolutePath());
        } catch (Exception e) {
        }
        if (success) {
            extraCtrlListener.onPlayEvent(0, true, "", file.getAbsolutePath(), isLandscape);
        } else {
            sendMessage(MSG_SHOT_ERROR);
            extraCtrlListener.onPlayEvent(0, false, "", file.getAbsolutePath(), isLandscape);
        }
    }

    /**
     * Restarts the countdown animation, enables the stop button after 1000 ms and stops recording
     * after 10000 ms.
     */
    private void startRecordCountdown() {
        finishRecordImage.setImageResource(R.drawable.daojishi_animator);
        AnimationDrawable drawable = (AnimationDrawable) finishRecordImage.getDrawable();
        drawable.stop();
        drawable.start();
        // Both delays are cancelled by stopRecording.
        sendEmptyMsgDelay(MSG_ENABLE_RECORD, 1000L);
        sendEmptyMsgDelay(MSG_AUTO_STOP_RECORD, 10000L);
    }

    /**
     * Records to an mp4 named with the current millis; on success it locks orientation, shows the
     * recording overlay and starts the countdown.
     */
    private void startRecording() {
        StringBuilder builder = new StringBuilder();
        builder.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        String separator = File.separator;
        builder.append(separator);
        builder.append("vidplayer");
        builder.append(separator);
        builder.append(getResources().getString(R.string.player_record_dir));
        File file = new File(builder.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = builder.toString() + separator + "KSP" + System.currentTimeMillis() + ".mp4";
        file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
        // Cleared before every start so a manual stop is never reported as timer-driven.
        recordStoppedByTimer = false;
        //Success is 0
        int result = -1;
        try {
            result = prepareCache(fileName);
        } catch (Exception e) {
        }
        // Any result other than 0, or an exception, is a failure reported with the error toast.
        if (result == 0) {
            recording = true;
            recordStart = System.currentTimeMillis();
            disableOrientation();
            ViewHelper.gone(finishAlpha);
            ViewHelper.visible(recordView);
            recordPath = fileName;
            finishRecordImage.setAlpha(0.5F);
            finishRecordImage.setClickable(false);
            startRecordCountdown();
        } else {
            sendMessage(MSG_RECORD_ERROR);
            if (extraCtrlListener != null) {
                extraCtrlListener.onPlayEvent(1, false, "", "", isLandscape);
            }
        }
    }

    /**
     * Does nothing unless recording, so every caller can use it freely.
     */
    private void stopRecording() {
        if (!recording) {
            return;
        }
        recordEnd = System.currentTimeMillis();
        if (extraCtrlListener != null) {
            // The listener gets the elapsed ms and whether the stop came from the timer or the
            // user.
            extraCtrlListener.onControlChange(true, false, recordStoppedByTimer ? "over" : "stop", "" + (recordEnd - recordStart));
        }
        //Success is 0
        int result = -1;
        try {
            result = getCacheStatus();
        } catch (Exception e) {
        }
        updateStyleViews();
        removeMessage(MSG_AUTO_STOP_RECORD);
        removeMessage(MSG_ENABLE_RECORD);
        ViewHelper.gone(recordView);
        recording = false;
        // A failed stop is reported with the elapsed ms; a successful stop is reported later by
        // onRecordFinished.
        if (result != 0) {
            sendMessage(MSG_RECORD_ERROR);
            if (extraCtrlListener != null) {
                extraCtrlListener.onPlayEvent(1, false, "" + (recordEnd - recordStart), "", isLandscape);
            }
        }
    }

    /**
     * Reports the action about to happen: unmute when currently muted, mute otherwise.
     */
    private void updateMuteState() {
        if (playListener != null && player != null) {
            playListener.onReportDetail("scream_play", videoId, player.isMute() ? "unmute" : "mute", getPageTag(style), sourceExtra);
        }
    }

    /**
     * 设置静音状态
     *
     * @param isMute true,静音， false打开声音
     */
    private void setMute(boolean isMute) {
        // Reports only on a real change, then updates the proxy and the shared flag so new
        // playbacks inherit the choice.
        if (isMute) {
            if (player != null) {
                if (!player.isMute()) {
                    updateMuteState();
                }
                player.setMute(true);
                setGlobalMute(true);
            }
        } else if (player != null) {
            if (player.isMute()) {
                updateMuteState();
            }
            player.setMute(false);
            setGlobalMute(false);
        }
        updateMuteIcon();
    }

    /**
     * Page action 2 plus a click report with "report".
     */
    private void reportShare() {
        if (playListener != null) {
            playListener.onPageAction(2);
        }
        reportClick("report");
    }

    /**
     * Confirms mobile play for the whole app, then restarts a stopped video at 0 or resumes a
     * paused one.
     */
    private void continuePlayOnMobile() {
        NetworkMonitor.setMobilePlayConfirmed(true);
        is4gAllowed = false;
        ViewHelper.gone(tipControl);
        // Idle, completed and error states restart; paused resumes; playing or preparing only
        // hides the tip.
        if (status != STATE_PREPARING && status != STATE_PLAYING && status != STATE_PAUSED) {
            startPlayUrl(url, 0);
            showTipsAllowed = false;
        } else if (status != STATE_PLAYING && status != STATE_PREPARING) {
            resumePlayback();
            finishControlHide();
        }
    }

    /**
     * In full screen it requests portrait and toggles back; in portrait it finishes the activity.
     */
    private void onBackClicked() {
        reportClick("back");
        if (tipControl != null && tipControl.getVisibility() == VISIBLE && playListener != null) {
            playListener.onReportEvent("scream_detail", videoId, "back", "gprs_confirm");
        }
        // Requires the context to be an Activity.
        if (!portrait) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            toggleFullscreen();
        } else {
            ((Activity) context).finish();
        }
    }

    private void updatePlayIconVisibility(boolean playing) {
        if (playing) {
            lvpingButton.setAlpha(1.0F);
        } else {
            lvpingButton.setAlpha(0.5F);
        }
    }

    /**
     * Completed restarts at 0; stopped videos play or resume; playing videos pause. Controls are
     * then shown and timed to hide.
     */
    private void onCenterPlayClick() {
        if (status == STATE_COMPLETED) {
            ViewHelper.visible(centerControl);
            // Replay shows the centre controls and seeks to 0.
            setStatus(STATE_PLAYING);
            seekTo(0);
        } else if (status != STATE_PLAYING && !isPlaying()) {
            updatePlayIconVisibility(true);
            setStatus(STATE_PLAYING);
            // Since setStatus has just set STATE_PLAYING, the choice between restarting and
            // resuming rests on isLoadingNow.
            if (status != STATE_PAUSED && !isLoadingNow()) {
                startPlayUrl(url, 0);
            } else {
                resumePlayback();
            }
            reportStatus("continuevideo");
            reportClick("continuevideo");
        } else {
            updatePlayIconVisibility(false);
            setStatus(STATE_PAUSED);
            pausePlayback();
            reportStatus("stopvideo");
            reportClick("stopvideo");
        }
        updateControlStateViews();
        controlsDelayedHide(2000, true);
        // Before preparation finishes, controls stay visible instead of auto-hiding.
        if (!prepared) {
            removeMessage(MSG_HIDE_CONTROLS);
        }
    }

    /**
     * Landscape videos rotate the activity; taller videos expand in place through
     * setFullscreenMode(true) without rotating.
     */
    public void toggleFullscreen() {
        reportClick("fullscreenon");
        // When the activity is already landscape, any press returns to portrait.
        if (isLandscape) {
            if (OrientationHelper.getScreenOrientation((Activity) context) != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    && OrientationHelper.getScreenOrientation((Activity) context) != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                if (portrait) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setPortrait(false);
                } else {
                    setPortrait(true);
                    setFullscreenMode(false);
                }
            } else {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setPortrait(true);
            }
        } else if (OrientationHelper.getScreenOrientation((Activity) context) != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && OrientationHelper.getScreenOrientation((Activity) context) != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // Tall videos toggle the portrait flag and switch the in-place full-screen layout.
            setPortrait(!portrait);
            setFullscreenMode(true);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setPortrait(true);
        }
        updateFullScreenButton();
    }

    /**
     * Styles 1, 3 and 4 have no full-screen button; others switch its icon by orientation and hide
     * share buttons in portrait.
     */
    private void updateFullScreenButton() {
        LogUtil.debug(TAG, "updateFullScreenButton status = " + status);
        if (style != 3 && style != 4 && style != 1) {
            ViewHelper.visible(fullscreenButton);
            ViewHelper.setImageResource(fullscreenButton, portrait ? R.drawable.ic_enlarge : R.drawable.ic_not_fullscreen);
            if (portrait) {
                ViewHelper.gone(shareButton);
                ViewHelper.gone(shareVideoButton);
            } else {
                // In landscape the share button follows the SDK's share-layout setting.
                int visibility = VideoSdk.getInstance().getVideoSetting().UseShareLayout.booleanValue() ? VISIBLE : GONE;
                shareButton.setVisibility(visibility);
            }
        } else {
            ViewHelper.gone(fullscreenButton);
        }
        updateTopBox(false);
        updateControlStateViews();
    }

    private void updateMuteIcon() {
        muteButton.setImageResource(player != null && player.isMute() ? R.drawable.mute_on : R.drawable.mute_off);
    }

    /**
     * Progress runs from 0 to 1000, so each unit is a thousandth of the duration.
     */
    private void bindSeekBar(SeekBar seekBar) {
        if (seekBar != null) {
            seekBar.setClickable(true);
            // Drags are capped at 990, so the end of the bar seeks to 99 percent; with 200000 ms,
            // 1000 becomes 198000 ms.
            seekBar.setMax(1000);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        if (status != -1) {
                            ViewHelper.gone(tipControl);
                        }
                        // Shows the dragged time in seconds: 200000 ms at progress 500 gives
                        // 100000 ms, then 100 s.
                        int limited = Math.min(progress, 990);
                        double position = cachedDuration * limited;
                        String time = FormatUtil.formatTime((int) (position * 1.0 / 1000.0) / 1000);
                        ViewHelper.setText(currentTimeView, time);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stops sync and auto-hide while dragging and shows the pressed thumb.
                    userSeeking = true;
                    removeMessage(MSG_SYNC_PROGRESS);
                    removeMessage(MSG_HIDE_CONTROLS);
                    seekBar.setThumbOffset(thumbOffset);
                    seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_pressed));
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    userSeeking = false;
                    seekBar.setThumbOffset(thumbOffset);
                    seekBar.setThumb(getResources().getDrawable(R.drawable.ic_thumb_normal2));
                    // A completed video ignores the drag's end.
                    if (status == STATE_COMPLETED) {
                        return;
                    }
                    // Seeks, stores the position, restarts sync at once and reschedules the hide
                    // unless paused or in error.
                    int limited = Math.min(seekBar.getProgress(), 990);
                    double position = cachedDuration * limited;
                    int newPosition = (int) (position * 1.0 / 1000.0);
                    seekTo(newPosition);
                    storePosition(videoId, newPosition);
                    removeMessage(MSG_SYNC_PROGRESS);
                    sendMessage(MSG_SYNC_PROGRESS);
                    removeMessage(MSG_HIDE_CONTROLS);
                    if (status != STATE_PAUSED && status != -1) {
                        sendDelayedMessageObj(MSG_HIDE_CONTROLS, 2000L);
                    }
                }
            });
        }
    }

    /**
     * Marks playing, hides the controls, cancels the load timeout and starts progress sync;
     * "at_once" views hide at once and the rest fade after 2000 ms.
     */
    private void onPrepareCallback2() {
        status = STATE_PLAYING;
        hideControlsQuick();
        removeMessage(MSG_LOAD_TIMEOUT);
        ViewHelper.visible(bottomProgress);
        sendMessage(MSG_SYNC_PROGRESS);
        removeMessage(MSG_HIDE_EXTRA_VIEWS);
        if (atOnceViews != null && !atOnceViews.isEmpty()) {
            for (View v : atOnceViews) {
                if ("at_once".equals(v.getTag())) {
                    ViewHelper.invisible(v);
                }
            }
        }
        sendEmptyMsgDelay(MSG_HIDE_EXTRA_VIEWS, 2000L);
    }

    /**
     * Central state change: completion and error stop sync and show their views, preparing arms
     * the 20 s timeout, and playing or prepared pause shows controls with auto-hide.
     */
    private void setStatus(int status) {
        this.status = status;
        if (status == STATE_COMPLETED) {
            removeMessage(MSG_SYNC_PROGRESS);
            removeMessage(MSG_HIDE_CONTROLS);
            hideControlsQuick();
            showCenterBox();
            updateControlStateViews();
            onFinished();
        } else if (status == -1) {
            // Saves the position before showing the error so a retry can resume from it.
            removeMessage(MSG_SYNC_PROGRESS);
            removeMessage(MSG_LOAD_TIMEOUT);
            hideControlsQuick();
            savedPosition = getCurrentPos();
            showErrorState();
        } else if (status == STATE_PREPARING) {
            removeMessage(MSG_SYNC_PROGRESS);
            removeMessage(MSG_LOAD_TIMEOUT);
            // The timeout is removed first so only one is pending.
            sendEmptyMsgDelay(MSG_LOAD_TIMEOUT, 20000L);
            showCenterBox();
            updateControlStateViews();
            ViewHelper.invisible(centerNext);
            ViewHelper.invisible(centerPrev);
        } else if (status == STATE_PLAYING) {
            removeMessage(MSG_LOAD_TIMEOUT);
            controlsDelayedHide(2000, true);
        } else if (status == STATE_PAUSED && prepared) {
            // A pause before preparation shows no controls.
            removeMessage(MSG_LOAD_TIMEOUT);
            controlsDelayedHide(2000, true);
        }
    }

    /**
     * Tells the listener the style and reports "finishvideo".
     */
    private void onFinished() {
        if (playListener != null) {
            playListener.onStatusChange(style);
        }
        reportStatus("finishvideo");
    }

    /**
     * In portrait it tells the listener of a completed video; otherwise it leaves full screen like
     * a back press.
     */
    private void handleEndBack() {
        if (portrait) {
            if (status == STATE_COMPLETED && playListener != null) {
                playListener.onStatusChange(style);
            }
        } else if (OrientationHelper.getScreenOrientation((Activity) context) != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && OrientationHelper.getScreenOrientation((Activity) context) != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            setPortrait(true);
            setFullscreenMode(false);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Flips coverShown; showing animates the controls in and schedules sync and hide, hiding
     * animates them out.
     */
    public void toggleControls() {
        removeMessage(MSG_GESTURE_END);
        hideGestureBoxes();
        // XOR with true toggles the flag.
        coverShown ^= true;
        if (coverShown) {
            ViewHelper.invisible(ctrlBox);
            removeMessage(MSG_SYNC_PROGRESS);
            removeMessage(MSG_HIDE_CONTROLS);
            controlsDelayedHide(2000, false);
            animCtrlIn(new Runnable() {
                @Override
                public void run() {
                    sendMessage(MSG_SYNC_PROGRESS);
                    removeMessage(MSG_HIDE_CONTROLS);
                    if (status != STATE_PAUSED) {
                        sendDelayedMessageObj(MSG_HIDE_CONTROLS, 2000L);
                    }
                }
            });
            reportClick("coveron");
        } else {
            removeMessage(MSG_SYNC_PROGRESS);
            removeMessage(MSG_HIDE_CONTROLS);
            animCtrlOut(new Runnable() {
                @Override
                public void run() {
                    finishControlHide();
                }
            });
            reportClick("coveroff");
        }
    }

    /**
     * Shows every control, with the speed control only for the non-system player; delay 0 or
     * paused shows them without auto-hide.
     */
    private void controlsDelayedHide(int delay, boolean scheduleHide) {
        coverShown = true;
        updateTopBox(true);
        showBottomBox();
        showCenterBox();
        if (!player.isSystemPlayer()) {
            showPlayRateLayout();
        } else {
            ViewHelper.gone(playRateLayout);
        }
        updateControlStateViews();
        updateFullScreenButton();
        ViewHelper.gone(bottomProgress);
        ViewHelper.gone(finishView2);
        // scheduleHide also restarts progress sync.
        if (scheduleHide) {
            sendMessage(MSG_SYNC_PROGRESS);
            removeMessage(MSG_HIDE_CONTROLS);
            if (delay != 0 && status != STATE_PAUSED) {
                sendDelayedMessageObj(MSG_HIDE_CONTROLS, (long) delay);
            }
        }
    }

    private void showBottomBox() {
        LogUtil.debug(TAG, "showBottomBox");
        ViewHelper.visible(bottomBox);
        updateMuteOuter(false);
    }

    /**
     * Chooses title, back and menu buttons per style in portrait; landscape shows title, back and
     * menu for all styles.
     */
    private void updateTopBox(boolean showTop) {
        if (showTop) {
            ViewHelper.visible(topBox);
        }
        if (portrait) {
            if (style == 0) {
                ViewHelper.visible(titleView);
                ViewHelper.gone(finishView);
                ViewHelper.gone(finishProxy);
                ViewHelper.gone(finishAlpha);
                ViewHelper.gone(shgkView);
                ViewHelper.gone(menuView);
            } else if (style == 1) {
                ViewHelper.gone(titleView);
                ViewHelper.gone(finishView);
                ViewHelper.gone(finishProxy);
                ViewHelper.gone(finishAlpha);
                ViewHelper.gone(shgkView);
                ViewHelper.gone(menuView);
            } else if (style == 4) {
                ViewHelper.gone(titleView);
                ViewHelper.visible(finishView);
                ViewHelper.visible(finishProxy);
                ViewHelper.visible(finishAlpha);
                ViewHelper.gone(shgkView);
                ViewHelper.gone(menuView);
            } else if (style != 5 && style != 6 && style != 7) {
                // Style 2 hides the shgk button; other styles in this branch show it.
                if (style == 2) {
                    ViewHelper.gone(shgkView);
                } else {
                    ViewHelper.visible(shgkView);
                }
                ViewHelper.gone(titleView);
                ViewHelper.visible(finishView);
                ViewHelper.visible(finishProxy);
                ViewHelper.visible(finishAlpha);
                ViewHelper.visible(menuView);
            } else {
                ViewHelper.visible(titleView);
                ViewHelper.gone(finishView);
                ViewHelper.gone(finishProxy);
                ViewHelper.gone(finishAlpha);
                ViewHelper.gone(shgkView);
                ViewHelper.gone(menuView);
            }
        } else {
            // Landscape shows the same buttons for every style.
            ViewHelper.gone(shgkView);
            ViewHelper.visible(menuView);
            ViewHelper.visible(titleView);
            ViewHelper.visible(finishView);
            ViewHelper.visible(finishProxy);
            ViewHelper.visible(finishAlpha);
        }
    }

    /**
     * The speed control joins the animation only at normal speed, not recording, and on the
     * non-system player.
     */
    private void animCtrlIn(Runnable runnable) {
        LogUtil.debug(TAG, "animCtrlIn");
        ViewHelper.animateIn(ctrlBox, runnable);
        // The same runnable is given to both animations.
        if (playRate == SPEED_NORMAL && !isRecording() && !player.isSystemPlayer()) {
            ViewHelper.animateIn(playRateLayout, runnable);
        }
        showExtraViews();
    }

    private void animCtrlOut(Runnable runnable) {
        LogUtil.debug(TAG, "animCtrlOut");
        ViewHelper.animateOut(ctrlBox, 0, runnable);
        if (playRate == SPEED_NORMAL && !isRecording() && !player.isSystemPlayer()) {
            ViewHelper.animateOut(playRateLayout, 0, runnable);
        }
        hideExtraViews();
    }

    /**
     * When the extra listener reports playback not open, only "at_once" views fade and the check
     * repeats after 2000 ms; otherwise all extra views fade.
     */
    private void hideExtraViews() {
        removeMessage(MSG_HIDE_EXTRA_VIEWS);
        if (atOnceViews != null && !atOnceViews.isEmpty()) {
            // Without an extra listener, all extra views fade.
            if (extraCtrlListener != null && !extraCtrlListener.isPlaybackOpen()) {
                for (View view : atOnceViews) {
                    if ("at_once".equals(view.getTag())) {
                        ViewHelper.fadeOut(new View[]{view});
                    }
                }
                sendEmptyMsgDelay(MSG_HIDE_EXTRA_VIEWS, 2000L);
                return;
            }
            ViewHelper.fadeOut(atOnceViews.toArray(new View[atOnceViews.size()]));
        }
    }

    /**
     * Cancels a pending fade before fading all extra views in.
     */
    private void showExtraViews() {
        removeMessage(MSG_HIDE_EXTRA_VIEWS);
        if (atOnceViews != null && !atOnceViews.isEmpty()) {
            ViewHelper.fadeIn(atOnceViews.toArray(new View[atOnceViews.size()]));
        }
    }

    /**
     * Clears running animations on the controls and extra views.
     */
    private void hideAllControls() {
        ViewHelper.clearAnimation(ctrlBox);
        if (atOnceViews != null) {
            for (View view : atOnceViews) {
                ViewHelper.clearAnimation(view);
            }
        }
    }

    private void showCenterBox() {
        ViewHelper.visible(centerBox);
    }

    private void hideCenterBox() {
        ViewHelper.invisible(centerBox);
    }

    /**
     * Dims the speed control while paused and restarts its rotation for the current speed.
     */
    private void showPlayRateLayout() {
        removeMessage(MSG_HIDE_RATE_LAYOUT);
        ViewHelper.visible(playRateLayout);
        playRateLayout.setAlpha(isPausedState() ? 0.7F : 1.0F);
        updateRateIcon();
    }

    /**
     * Hides all controls at once; at a faster speed the speed control stays visible at 0.7 alpha.
     */
    private void hideControlsQuick() {
        coverShown = false;
        removeMessage(MSG_SYNC_PROGRESS);
        hideCenterBox();
        ViewHelper.gone(finishView2);
        ViewHelper.gone(topBox);
        ViewHelper.gone(bottomBox);
        ViewHelper.gone(bottomProgress);
        ViewHelper.gone(tipControl);
        removeMessage(MSG_HIDE_RATE_LAYOUT);
        // Normal speed hides the speed control and stops its rotation.
        if (playRate == SPEED_NORMAL) {
            stopRateRotation();
            playRateLayout.setAlpha(1.0F);
            ViewHelper.gone(playRateLayout);
        } else {
            playRateLayout.setAlpha(0.7F);
        }
        updateMuteOuter(true);
    }

    /**
     * Same rule as hideExtraViews but without animation.
     */
    private void hideExtraViewsNow() {
        if (atOnceViews != null) {
            if (extraCtrlListener != null && !extraCtrlListener.isPlaybackOpen()) {
                for (View view : atOnceViews) {
                    if ("at_once".equals(view.getTag())) {
                        ViewHelper.invisible(view);
                    }
                }
                sendEmptyMsgDelay(MSG_HIDE_EXTRA_VIEWS, 2000L);
                return;
            }
            for (View view : atOnceViews) {
                ViewHelper.invisible(view);
            }
        }
    }

    /**
     * Shows views tagged "delay", clearing any animation first.
     */
    public void showDelayedViews() {
        if (atOnceViews != null) {
            for (View view : atOnceViews) {
                if ("delay".equals(view.getTag())) {
                    ViewHelper.clearAnimation(view);
                    ViewHelper.visible(view);
                }
            }
        }
    }

    /**
     * Stops sync and auto-hide and leaves only the centre box for a gesture's display.
     */
    private void prepareGestureUi() {
        removeMessage(MSG_SYNC_PROGRESS);
        removeMessage(MSG_HIDE_CONTROLS);
        ViewHelper.gone(topBox);
        ViewHelper.gone(bottomBox);
        ViewHelper.gone(bottomProgress);
        updateMuteOuter(true);
        showCenterBox();
        ViewHelper.invisible(centerControl);
    }

    /**
     * A named gesture restores controls when paused or hides them otherwise; a null name only
     * hides the gesture boxes.
     */
    private void onHideDelayed(Object info) {
        hideGestureBoxes();
        // Paused videos show centre controls without auto-hide.
        if (info != null) {
            if (status == STATE_PAUSED) {
                ViewHelper.visible(centerControl);
                controlsDelayedHide(0, false);
            } else {
                finishControlHide();
            }
        }
    }

    /**
     * A pending seek is applied at once by sending MSG_SEEK now.
     */
    private void hideGestureBoxes() {
        if (seekTarget >= 0L) {
            removeMessage(MSG_SEEK);
            sendMessage(MSG_SEEK);
        }
        ViewHelper.gone(volumeBox);
        ViewHelper.gone(brightnessBox);
        ViewHelper.gone(fastForwardBox);
    }

    public boolean isCoverOpen() {
        return prepared;
    }

    public boolean isPausedState() {
        return status == STATE_PAUSED && !isPlaying();
    }

    public boolean isCoverShown() {
        return coverShown;
    }

    public float getVideoWidth() {
        return videoView.getWidth();
    }

    public float getVideoHeight() {
        return videoView.getHeight();
    }

    /**
     * Adds ratio times duration times 1.5 to the position; with 600000 ms and ratio 0.1, diff is
     * 90000, so a position of 100000 targets 190000.
     */
    public void seekByRatio(float ratio) {
        prepareGestureUi();
        long pos = getCurrentPos();
        long duration = getDuration();
        double offset = duration * ratio;
        // The target is clamped to the duration and to 0; at 0, diff becomes minus the position.
        long diff = (long) (offset * 1.5);
        seekTarget = diff + pos;
        if (seekTarget > duration) {
            seekTarget = duration;
        } else if (seekTarget <= 0L) {
            seekTarget = 0L;
            diff = -pos;
        }
        // Shows the box only when the change is at least one second.
        if ((int) diff / 1000 != 0) {
            ViewHelper.visible(fastForwardBox);
            fastProgress.setProgress((int) (seekTarget * 1000L / duration));
            ViewHelper.setText(fastTargetView, FormatUtil.formatTime((int) (seekTarget / 1000L)));
            ViewHelper.setText(fastAllView, " / " + FormatUtil.formatTime((int) (duration / 1000L)));
            boolean scrollBack;
            // The first move's direction comes from diff; later moves compare with the last ratio.
            if (lastScrollProgress == -1.0F) {
                scrollBack = diff < 0L;
            } else {
                scrollBack = ratio < lastScrollProgress;
            }
            ViewHelper.setImageResource(fastIcon, scrollBack ? R.drawable.player_scroll_back : R.drawable.player_scroll_forword);
        }
        lastScrollProgress = ratio;
    }

    /**
     * v is a fraction of the maximum volume added to the baseline; with max 15, baseline 6 and v
     * 0.1, the target is 7 and the bar shows 46.
     */
    public void adjustVolume(float v) {
        prepareGestureUi();
        // The baseline is read once per gesture and cleared when it ends.
        if (savedVolume == -1) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (savedVolume < 0) {
                savedVolume = 0;
            }
        }
        // The step is truncated before adding, so small fractions may change nothing.
        int targetVolume = (int) (v * maxVolume) + savedVolume;
        if (targetVolume > maxVolume) {
            targetVolume = maxVolume;
        } else if (targetVolume < 0) {
            targetVolume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        double target = targetVolume;
        double max = maxVolume;
        int progress = (int) (target * 1.0 / max * 100.0);
        ViewHelper.setImageResource(volumeIcon, progress == 0 ? R.drawable.ic_volume_off : R.drawable.ic_volume_up);
        ViewHelper.gone(brightnessBox);
        ViewHelper.visible(volumeBox);
        volumeBar.setProgress(progress);
    }

    /**
     * v is added to the baseline brightness and clamped to 0.01 to 1; baseline 0.5 and v 0.2 give
     * 0.7, shown as 70.
     */
    public void adjustBrightness(float v) {
        prepareGestureUi();
        // A non-positive window brightness means the system default, so 0.5 is used as the
        // baseline.
        if (brightness < 0.0F) {
            brightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.0F) {
                brightness = 0.5F;
            } else if (brightness < 0.01F) {
                brightness = 0.01F;
            }
        }
        ViewHelper.visible(brightnessBox);
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        // The window brightness is always set from the fixed baseline, so a drag sets an absolute
        // offset, not an accumulating one.
        attributes.screenBrightness = brightness + v;
        if (attributes.screenBrightness > 1.0F) {
            attributes.screenBrightness = 1.0F;
        } else if (attributes.screenBrightness < 0.01F) {
            attributes.screenBrightness = 0.01F;
        }
        int progress = (int) (attributes.screenBrightness * 100.0F);
        ViewHelper.setImageResource(brightnessIcon, progress <= 1 ? R.drawable.ic_brightness_off : R.drawable.ic_brightness);
        brightnessBar.setProgress(progress);
        ((Activity) context).getWindow().setAttributes(attributes);
    }

    /**
     * Send and remove helpers are no-ops once release has nulled the handler.
     */
    private void removeMessage(int messageType) {
        if (handler != null) {
            handler.removeMessages(messageType);
        }
    }

    private void sendMessage(int messageType) {
        if (handler != null) {
            handler.sendEmptyMessage(messageType);
        }
    }

    private void sendEmptyMsgDelay(int messageType, long delayInMills) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(messageType, delayInMills);
        }
    }

    private void sendDelayedMessageObj(int msg, long delayMillis) {
        if (handler != null) {
            Message message = handler.obtainMessage(msg);
            handler.sendMessageDelayed(message, delayMillis);
        }
    }

    /**
     * Acts only if still preparing; then it resets and shows a retry tip worded by network state.
     */
    private void showTimeOut() {
        LogUtil.debug(TAG, "showTimeOut");
        removeMessage(MSG_LOAD_TIMEOUT);
        // A state changed since scheduling ignores the timeout.
        if (status == STATE_PREPARING) {
            hideController();
            resetPlayer();
            if (NetworkUtil.isConnected(true)) {
                showErrorTip(context.getResources().getString(R.string.player_loading_timeout),
                        context.getResources().getString(R.string.btn_text_retry), TIP_ACTION_RETRY);
            } else {
                showErrorTip(context.getResources().getString(R.string.small_problem2),
                        context.getResources().getString(R.string.btn_text_retry), TIP_ACTION_RETRY);
            }
        }
    }

    /**
     * While dragging the hide waits 3000 ms more; while preparing 2000 ms; otherwise the controls
     * animate out.
     */
    private void onControllerHideTick() {
        removeMessage(MSG_HIDE_CONTROLS);
        // A paused video is not rescheduled.
        if (userSeeking) {
            if (status != STATE_PAUSED) {
                sendDelayedMessageObj(MSG_HIDE_CONTROLS, 3000L);
            }
            return;
        }
        // Controls stay while loading.
        if (status == STATE_PREPARING) {
            sendDelayedMessageObj(MSG_HIDE_CONTROLS, 2000L);
            return;
        }
        animCtrlOut(new Runnable() {
            @Override
            public void run() {
                finishControlHide();
            }
        });
    }

    /**
     * Kept out of the error state so the tip area stays visible.
     */
    private void finishControlHide() {
        if (status == -1) {
            return;
        }
        hideControlsQuick();
        hideExtraViewsNow();
        ViewHelper.visible(bottomProgress);
        sendMessage(MSG_SYNC_PROGRESS);
    }

    /**
     * Over 3 minutes ticks every 1000 ms; a playing video of 20 s or less ticks 100 ms; longer
     * ones tick 200 ms in portrait and 100 ms in landscape.
     */
    private int getSyncInterval(long duration) {
        if (duration > 180000L) {
            return 1000;
        }
        if (isPlaying()) {
            int interval = 100;
            if (duration <= 20000L) {
                return 100;
            }
            return portrait ? 200 : interval;
        }
        return 1000;
    }

    /**
     * Updates both bars, then reschedules only while playing or controls are shown and not
     * dragging.
     */
    private void syncProgress() {
        removeMessage(MSG_SYNC_PROGRESS);
        long position = getCurrentPos();
        long duration = getDuration();
        LogUtil.debug(TAG, "syncProgress position = " + position);
        int secondary = (int) bufferProgress;
        // Buffering above 950 snaps to full so the bar ends cleanly.
        if (secondary > 950) {
            secondary = 1000;
        }
        LogUtil.debug(TAG, "syncProgress fix position = " + position + " duration = " + duration + "secondaryProgress = " + secondary);
        updateSeekBar(seekBar, position, duration, secondary);
        updateBottomProgress(position, duration, secondary);
        // Sync stops itself when paused with controls hidden.
        if (!userSeeking && (isPlaying() || coverShown)) {
            sendEmptyMsgDelay(MSG_SYNC_PROGRESS, (long) getSyncInterval(duration));
        }
    }

    /**
     * The thumb is left alone while dragging; the buffer bar updates and the end time follows a
     * changed duration.
     */
    private void updateSeekBar(SeekBar bar, long position, long duration, int secondary) {
        if (userSeeking) {
            return;
        }
        if (bar != null) {
            if (duration > 0L && position <= duration) {
                // Thousandths of the duration: 45000 ms of 180000 ms gives 250.
                int progress = (int) (position * 1000L / duration);
                if (progress != bar.getProgress()) {
                    bar.setProgress(progress);
                    ViewHelper.setText(currentTimeView, FormatUtil.formatTime((int) (position / 1000L)));
                }
            }
            if (bar.getSecondaryProgress() != secondary) {
                bar.setSecondaryProgress(secondary);
            }
        }
        // The end time is redrawn only when the duration changes.
        if (cachedDuration != duration) {
            cachedDuration = duration;
            ViewHelper.setText(endTimeView, FormatUtil.formatTime((int) (duration / 1000L)));
        }
    }

    /**
     * Same thousandths scaling as the seek bar, without the dragging check.
     */
    private void updateBottomProgress(long position, long duration, int secondary) {
        if (bottomProgress != null) {
            if (duration > 0L && position <= duration) {
                long pos = position * 1000L / duration;
                int progress = bottomProgress.getProgress();
                int newProgress = (int) pos;
                if (progress != newProgress) {
                    bottomProgress.setProgress(newProgress);
                }
            }
            if (bottomProgress.getSecondaryProgress() != secondary) {
                bottomProgress.setSecondaryProgress(secondary);
            }
        }
        // Always refreshes cachedDuration for the seek bar math.
        cachedDuration = duration;
    }

    /**
     * Both bars go to zero, the time text to zero and both statuses to idle.
     */
    private void resetProgressViews() {
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        bottomProgress.setProgress(0);
        bottomProgress.setSecondaryProgress(0);
        ViewHelper.setText(currentTimeView, FormatUtil.formatTime(0));
        status = STATE_IDLE;
        lastStatus = STATE_IDLE;
    }

    /**
     * Centre controls are left alone in the error state or while a tip is shown.
     */
    private void updateControlStateViews() {
        if (status != -1 && tipControl.getVisibility() != View.VISIBLE) {
            ViewHelper.visible(centerControl);
            if (status == STATE_PREPARING) {
                ViewHelper.invisible(centerPlay);
                ViewHelper.visible(loadingView);
                ViewHelper.gone(shareButton);
                ViewHelper.gone(shareVideoButton);
            } else {
                ViewHelper.visible(centerPlay);
                ViewHelper.invisible(loadingView);
                LogUtil.debug(TAG, "lastStatus = " + lastStatus + " status = " + status);
                // Animation plays only on a change from paused or playing; lastStatus is updated
                // either way.
                if (lastStatus != status && (lastStatus == STATE_PAUSED || lastStatus == STATE_PLAYING)) {
                    lastStatus = status;
                    animatePlayIcon();
                } else {
                    lastStatus = status;
                    updatePlayIconStatic();
                }
                // Styles 1 and 2 show previous and next by the flags.
                if (style == 1 || style == 2) {
                    if (hasPrevious) {
                        ViewHelper.visible(centerPrev);
                    } else {
                        ViewHelper.invisible(centerPrev);
                    }
                    if (hasNext) {
                        ViewHelper.visible(centerNext);
                    } else {
                        ViewHelper.invisible(centerNext);
                    }
                }
                if (portrait) {
                    ViewHelper.gone(shareButton);
                    ViewHelper.gone(shareVideoButton);
                } else {
                    int visibility = VideoSdk.getInstance().getVideoSetting().UseShareLayout.booleanValue() ? VISIBLE : GONE;
                    shareButton.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Keeps a running animation if it already ends at the current status; otherwise shows the
     * static icon.
     */
    private void updatePlayIconStatic() {
        Drawable drawable = ((ImageView) centerPlay).getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                Object tag = centerPlay.getTag();
                if (!(tag instanceof Integer)) {
                    return;
                }
                // The tag holds the status the icon represents.
                if (((Integer) tag).intValue() == status) {
                    return;
                }
                animationDrawable.stop();
            }
        }
        ViewHelper.setImageResource(centerPlay, status == STATE_PAUSED ? R.drawable.bofang_zanting_010 : R.drawable.bofang_zanting_01);
        centerPlay.setTag(Integer.valueOf(status));
    }

    /**
     * Stops any running animation, then plays pause-to-play or play-to-pause for the new status.
     */
    private void animatePlayIcon() {
        Drawable drawable = ((ImageView) centerPlay).getDrawable();
        if (drawable != null && drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        centerPlay.setTag(Integer.valueOf(status));
        int playToPause = R.drawable.play_to_pause_animator;
        int resId = status == STATE_PAUSED ? R.drawable.pause_to_play_animator : playToPause;
        // Out of memory while loading frames leaves the icon as it was.
        try {
            ((ImageView) centerPlay).setImageResource(resId);
        } catch (OutOfMemoryError e) {
            return;
        }
        ((AnimationDrawable) ((ImageView) centerPlay).getDrawable()).start();
    }

    /**
     * Stored for updateControlStateViews and shown at once.
     */
    public void setHasPrevious(boolean hasPrevious) {
        this.hasPrevious = hasPrevious;
        if (hasPrevious) {
            ViewHelper.visible(centerPrev);
        } else {
            ViewHelper.invisible(centerPrev);
        }
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
        if (hasNext) {
            ViewHelper.visible(centerNext);
        } else {
            ViewHelper.invisible(centerNext);
        }
    }

    /**
     * sourceTag goes with status reports and sourceExtra with detailed ones.
     */
    public void setSource(String sourceTag, String sourceExtra) {
        this.sourceTag = sourceTag;
        this.sourceExtra = sourceExtra;
    }

    // 1: play start, 2: play end, 3: buffering start, 4: buffering end
    private void trackPlayTime(int type) {
        // An end is reported only for an open span and with a listener present; the start is then
        // zeroed, so repeated ends report once.
        if (type == 1) {
            playStartTime = System.currentTimeMillis();
            playStartId = videoId;
        } else if (type == 2 && playStartTime > 0L) {
            if (playListener != null) {
                playListener.onReportStats(playStartId, System.currentTimeMillis() - playStartTime, getDuration(), maxPosition, startPosition);
                playStartTime = 0L;
            }
        } else if (type == 3) {
            bufferStartTime = System.currentTimeMillis();
            bufferStartId = videoId;
        } else if (type == 4 && bufferStartTime > 0L && playListener != null) {
            playListener.onReportTime(bufferStartId, System.currentTimeMillis() - bufferStartTime);
            bufferStartTime = 0L;
        }
    }

    /**
     * Passes style, action, url, id and source tag to the listener.
     */
    private void reportStatus(String action) {
        if (playListener != null) {
            playListener.onReport(style, action, getUrl(), videoId, sourceTag);
        }
    }

    /**
     * Portrait reports under the detail category, or later-detail for style 1; landscape reports
     * under full screen.
     */
    private void reportClick(String action) {
        if (playListener != null) {
            String category;
            String page;
            if (portrait) {
                category = style == 1 ? "scream_laterdetail" : "scream_detail";
                page = style == 1 ? "laterplaying" : "playing";
            } else {
                category = "scream_fullscreen";
                page = "fullplaying";
            }
            playListener.onReportEvent(category, videoId, action, page);
        }
    }

    /**
     * Reports only while connected; the same text goes to analytics and the log.
     */
    private void reportPlayError(String label, String refer) {
        if (playListener != null && NetworkUtil.isConnected(true)) {
            playListener.onReportDetail("scream_error", videoId, "play_error", label, refer);
            String detail = new StringBuilder().append("videoId:").append(videoId).append(" lable:").append(label == null ? "" : label)
                    .append("  refer:").append(refer == null ? "" : refer).append("   url:").append(url == null ? "" : url)
                    .toString();
            Analytics.onEvent("play_error", detail);
            LogUtil.record(false, "loadvideo error " + detail);
        }
    }

    /**
     * Reports load time in seconds only under 30 s, e.g. 1250 ms gives "1.25".
     */
    private void trackLoadTime(boolean start) {
        if (start) {
            loadStartTime = System.currentTimeMillis();
            return;
        }
        if (playListener != null && loadStartTime != 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            // Longer loads are left unreported.
            if (currentTimeMillis > 0L && currentTimeMillis - loadStartTime < 30000L) {
                playListener.onReportEvent("scream_loadtime", videoId,
                        String.valueOf(currentTimeMillis - loadStartTime == 0L ? 0.0F : (currentTimeMillis - loadStartTime) / 1000.0F), "");
            }
        }
    }

    /**
     * Undoes the extra margins, clears the extra views and stops their animations.
     */
    public void resetLayoutMargins() {
        if (bottomProgress != null && extraBottomMarginB != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomProgress.getLayoutParams();
            // The margin was added by this amount before.
            layoutParams.bottomMargin -= extraBottomMarginB;
            bottomProgress.setLayoutParams(layoutParams);
        }
        if (bottomBox != null && extraBottomMarginA != 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBox.getLayoutParams();
            layoutParams.bottomMargin -= extraBottomMarginA;
            bottomBox.setLayoutParams(layoutParams);
        }
        extraBottomMarginA = 0;
        extraBottomMarginB = 0;
        atOnceViews.clear();
        hideAllControls();
    }

    /**
     * Needed for screenshots, recording and share clicks; release clears it.
     */
    public void setOnExtraCtrlListener(ExtraCtrlListener extraCtrlListener) {
        this.extraCtrlListener = extraCtrlListener;
    }

    public ExtraCtrlListener getOnExtraCtrlListener() {
        return extraCtrlListener;
    }

    public int getStatus() {
        return status;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Full sets immersive flags on API 19 and later and layout-fullscreen on older levels; leaving
     * clears UI flags and the window's full-screen, translucent-navigation and no-limits flags.
     */
    private void setWindoUiStyle(boolean isFull) {
        Activity activity = (Activity) context;
        View decorView = activity.getWindow().getDecorView();
        if (isFull) {
            int uiOptions;
            // API 12 to 18 set an extra visibility value before layout-fullscreen.
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                decorView.setSystemUiVisibility(8);
                uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            } else if (Build.VERSION.SDK_INT >= 19) {
                uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
            } else {
                uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            decorView.setSystemUiVisibility(uiOptions);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            // Clearing every visibility flag restores the bars.
            decorView.setSystemUiVisibility(0);
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Places the speed control 7 dp from the left and 110 dp from the bottom in full screen, 70 dp
     * embedded.
     */
    private void applyFullscreenUi(boolean isFull) {
        if (playRateLayout != null) {
            setWindoUiStyle(isFull);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(playRateLayout.getLayoutParams());
            if (isFull) {
                // The higher margin clears the larger full-screen controls.
                layoutParams.setMargins(DensityUtils.dip2px(context, 7.0F), 0, 0, DensityUtils.dip2px(context, 110.0F));
            } else {
                layoutParams.setMargins(DensityUtils.dip2px(context, 7.0F), 0, 0, DensityUtils.dip2px(context, 70.0F));
            }
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            playRateLayout.setLayoutParams(layoutParams);
        }
        updateRateIcon();
    }

    /**
     * Styles 3, 1, 5, 6 and 7 have their own page keys; every other style reports as "detail".
     */
    public static String getPageTag(int style) {
        String pageKey = "detail";
        switch (style) {
            case 3:
                pageKey = "detail2";
                break;
            case 1:
                pageKey = "laterdetail";
                break;
            case 5:
                pageKey = "subjectdetail";
                break;
            case 6:
                pageKey = "timeline";
                break;
            case 7:
                pageKey = "theme";
                break;
            default:
                break;
        }
        return pageKey;
    }

    /**
     * Empty hook that startPlayUrl calls before the network check.
     */
    public void onPrepareCallback() {
    }

    /**
     * Empty hook.
     */
    public void onFocusHint(boolean hasFocus) {
    }

    /**
     * Receives recording, screenshot and share events from this view.
     */
    public interface ExtraCtrlListener {
        void onSizeChanged(int duration, int position);

        /**
         * This class passes 0 for screenshots and 1 for recordings; recordTime holds elapsed ms,
         * with a trailing apostrophe on success.
         */
        void onPlayEvent(int type, boolean success, String recordTime, String localPath, boolean isLandscape);

        /**
         * Called with false, true before a screenshot, true, true before recording, and with the
         * stop kind and elapsed ms when recording stops.
         */
        void onControlChange(boolean pause, boolean addPlayMiss, String recordEvent, String localPath);

        void onExtraClick(int viewId);

        /**
         * False makes hideExtraViews hide only "at_once" views and recheck later.
         */
        boolean isPlaybackOpen();
    }

    /**
     * Receives playback events and reports from this view.
     */
    public interface PlayListener {
        void onPrepareStart();

        void onSpeedChange(float rate);

        /**
         * Receives the style when the video completes or leaves full screen after completion.
         */
        void onStatusChange(int style);

        void onError(int what, int extra);

        void onReport(int style, String action, String url, String videoId, String source);

        void onInfo(Object extra);

        void onReportTime(String videoId, long time);

        /**
         * Sent when a play span ends: play time, duration, furthest and start positions.
         */
        void onReportStats(String videoId, long playTime, long duration, long maxPosition, long startPosition);

        void onReportEvent(String category, String videoId, String type, String page);

        void onReportDetail(String category, String videoId, String type, String page, String extra);

        void onMuteChange(boolean portrait);

        boolean isPlayable(String videoId);

        void onPlayPause();

        void onSeekStep(int step);

        void onBufferUpdate(int percent, int factor);

        /**
         * Used for network tips; 0 leaves the played-time text blank.
         */
        long getPlayedPosition();

        void onPageAction(int type);

        void onProgressUpdate(int duration, int position);

        void onReplay();

        boolean isFullscreenNow();

        String getVideoSource();

        String getVideoTitle();

        void onStart();

        void onReset();

        void onResumeEvent();

        void onPauseEvent();
    }

    /**
     * Unmutes when the music volume is raised, using the platform's volume extras; lowering
     * changes nothing.
     */
    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.media.VOLUME_CHANGED_ACTION")) {
                int currentVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
                int lastVolume = intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0);
                // Only a rise unmutes and hides the outer mute button.
                if (currentVolume > lastVolume) {
                    setMute(false);
                    updateMuteOuter(false);
                }
            }
        }
    }

    /**
     * Receives start, pause, resume, end and reset events per video id.
     */
    public interface ViewStateListener {
        void onVideoStart(String videoId);

        void onVideoStart(String videoId, boolean isFullscreen);

        void onVideoPause(String videoId);

        void onVideoResume(String videoId);

        void onVideoEnd(String videoId);

        void onVideoReset(String videoId);
    }
}
