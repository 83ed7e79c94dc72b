/*
 * Wraps a PlayerViewProxy around the layout's QHVCTextureView and turns player callbacks, network
 * changes and taps into one status value: idle, loading, playing, paused, completed, or -1 for the
 * error state. That value decides which overlays are shown: the center play or loading control,
 * the top and bottom boxes, the thin bottom progress bar, and the tip and continue panel. Player
 * callbacks are reposted onto the main looper through mainHandler, except onProgress. A second
 * main-looper handler runs three delayed messages: a progress sync that reschedules itself, a
 * control auto-hide, and a 20-second loading timeout. A static position map and a static
 * mobile-data flag are shared by every instance. Views are bound in the constructor, init runs on
 * first attach, and onPause/resumeIfNeeded follow the host's lifecycle until release tears
 * everything down.
 */
package com.dalvavex.video.income.playview.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvavex.net.NetworkUtil;
import com.dalvavex.stats.Analytics;
import com.dalvavex.utils.AppContext;
import com.dalvavex.utils.DensityUtils;
import com.dalvavex.utils.IntentUtils;
import com.dalvavex.utils.LogUtil;
import com.dalvavex.utils.PrefUtil;
import com.dalvavex.utils.UrlUtil;
import com.dalvavex.video.R;
import com.dalvavex.video.image.ImageLoader;
import com.dalvavex.video.income.playview.gesture.PlayerGestureListener;
import com.dalvavex.video.player.PlayerEventListener;
import com.dalvavex.video.player.PlayerViewProxy;
import com.qihoo.videocloud.view.QHVCTextureView;

import java.util.HashMap;
import java.util.Map;

import net.qihoo.videocloud.LocalServer;

import tv.danmaku.ijk.media.support.PlayerController;
import tv.danmaku.ijk.media.support.NetworkMonitor;
import tv.danmaku.ijk.media.support.ViewBinder.ViewHelper;

/**
 * Status writes go through setStatus when the overlays must change, and are assigned directly when
 * only the stored value should change, as in onStart, showErrorState and resetController.
 */
public class IncomePlayerView extends RelativeLayout{
    public static final String PLAYER_CONTROL_VIEW_TAG = "player_control_view_tag";
    public static final String PLAYER_CONTROL_END_VIEW_TAG = "player_control_end_view_tag";
    public static final String PLAYER_CONTROL_IDLE_VIEW_TAG = "player_control_idle_view_tag";
    /**
     * Values held in status and lastStatus; the error state uses -1, which has no constant and is
     * set by setStatus(-1) and showErrorState.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_PLAYING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_COMPLETED = 4;
    public static final int STATUS_STOPPED = 5;
    private static final String LOG_TAG = "IncomePlayerView";
    /**
     * Message codes handled by handler; every handler.removeMessages call uses one of these to
     * cancel a pending delayed step before posting it again.
     */
    private static final int MSG_SYNC_PROGRESS = 1;
    private static final int MSG_PLAYER_STATUS = 2;
    private static final int MSG_HIDE_CONTROLS = 3;
    private static final int MSG_TIMEOUT = 4;
    /**
     * Milliseconds that showControls waits before posting MSG_HIDE_CONTROLS; toggleControls and
     * onHideControls use the same 2000 ms as a literal.
     */
    private static final int CONTROL_HIDE_DELAY = 2000;
    /**
     * Starting value of status and lastStatus, restored by resetProgress and resetController;
     * onWifi and recheckNetwork do nothing in this state.
     */
    private static final int STATUS_IDLE = 0;
    private static final int STYLE_FULL = 1;
    private static final int STYLE_MEDIUM = 2;
    private static final int STYLE_SMALL = 1;
    /**
     * Shared by all instances and reached only through the static synchronized getSavedPosition
     * and savePosition, so the class lock guards it. Keys are the original video URL; onProgress
     * stores its secondaryProgress argument here, and onCompletion stores 0.
     */
    private static final Map<String, Integer> POSITION_CACHE = new HashMap();
    /**
     * Static and volatile, so every instance sees the same value; updateMobileNetSetting
     * recomputes it and onTipContinue clears it. While it is true, checkNetwork returns false
     * unless called with wifiOk.
     */
    private static volatile boolean mobileNetAllowed = false;
    private PlayerController playerController;
    private QHVCTextureView videoView;
    private RelativeLayout controlBox;
    private RelativeLayout centerBox;
    private SimpleDraweeView coverView;
    private RelativeLayout bottomBox;
    private RelativeLayout centerControl;
    private ProgressBar loadingProgress;
    private ProgressBar bottomProgress;
    private ImageView centerPlayButton;
    private LinearLayout tipControl;
    private TextView tipText;
    private TextView tipContinue;
    private TextView tipWatchLater;
    private ImageView muteIcon;
    private ImageView muteOuterIcon;
    private LinearLayout topBox;
    private TextView topTitle;
    private ImageView finishButton;
    private ImageView finishAlphaButton;
    private RelativeLayout muteLayout;
    private RelativeLayout muteOuterLayout;
    private PlayListener playListener;
    /**
     * Used only to post runnables: the reposted player callbacks and the delayed hideTipRunnable.
     * It does no message handling of its own.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private int status = STATUS_IDLE;
    /**
     * Status last shown by the center icon, written by refreshCenterState; onBufferingEnd reads it
     * to decide whether to pause again after buffering.
     */
    private int lastStatus = STATUS_IDLE;
    /**
     * Set by startVideo and resumeIfNeeded and cleared by onPause. onStart pauses at once when it
     * is false, and onWifi and recheckNetwork act only while it is true.
     */
    private boolean playerStarted;
    /**
     * Written by onPause from pauseOperation's result, then read and cleared by resumeIfNeeded;
     * releasePlayer also clears it, so a stopped player is never resumed.
     */
    private boolean resumeNeeded;
    /**
     * Becomes true when either mute layout is tapped and false on any non-replay play; while it is
     * false, toggleControls unmutes the player on every tap.
     */
    private boolean userMuted;
    /**
     * videoUrl is the URL as given, used as the key for POSITION_CACHE and LocalServer; playUrl is
     * the address that LocalServer.getPlayUrl returned, and it is what the proxy plays.
     */
    private String videoUrl;
    private String playUrl;
    private String coverUrl;
    private boolean isReplay;
    private PlayerViewProxy playerProxy;
    /**
     * Registered on the application context by startPlayback and unregistered by stopPlayback.
     */
    private VolumeReceiver volumeReceiver = new VolumeReceiver();
    /**
     * Starts true, so the first playback is muted. setMute writes it, and muteIfNeeded and
     * onRenderStart apply it to the proxy.
     */
    private boolean globalMute = true;
    /**
     * Read by applyStyle to place the finish buttons and title padding. checkNetwork shows the
     * watch-later button for every style except 2.
     */
    private int style = 2;
    private boolean initialized = false;
    private boolean attached;
    /**
     * Toggled by setNetCheck; when false, onStart, resume and startPlayback skip their mobile-data
     * checks.
     */
    private boolean netCheckEnabled = true;
    /**
     * One listener serves every clickable child, and the view id picks the branch.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtil.debug("IncomePlayerView", "onClick" + v);
            if(v.getId() == R.id.ad_video_player_center_play) {
                IncomePlayerView.this.onCenterPlayClick();
            } else if(v.getId() == R.id.ad_video_player_tip_continue) {
                // The tag is written by showErrorTip. Tag 0 comes from the error and timeout tips
                // and replays from the cached position (-1 when none is cached). Tag 1 comes from
                // checkNetwork's mobile-data tips.
                int type = ((Integer)IncomePlayerView.this.tipContinue.getTag()).intValue();
                if(type == 0) {
                    IncomePlayerView.this.playFrom(IncomePlayerView.this.videoUrl, IncomePlayerView.getSavedPosition(IncomePlayerView.this.videoUrl));
                } else if(type == 1) {
                    // Set before onTipContinue so that, if it goes on to playFrom, startPlayback
                    // skips the mobile check once; startPlayback clears the flag on that path.
                    IncomePlayerView.this.tipContinuePressed = true;
                    IncomePlayerView.this.onTipContinue();
                }
            } else if(v.getId() == R.id.ad_video_player_tip_watch_later) {
                // Only hides the tip and notifies the listener; the player itself is not touched.
                ViewHelper.gone(IncomePlayerView.this.tipControl);
                if(IncomePlayerView.this.playListener != null) {
                    IncomePlayerView.this.playListener.onPlayPaused();
                }
            } else if(v.getId() == R.id.ad_video_mute_layout) {
                // Marking the mute as the user's own stops toggleControls from forcing sound back
                // on; the call then flips the proxy's current mute state.
                IncomePlayerView.this.userMuted = true;
                IncomePlayerView.this.setMute(!IncomePlayerView.this.playerProxy.isMute());
            } else if(v.getId() == R.id.ad_video_mute_outer_layout) {
                IncomePlayerView.this.userMuted = true;
                IncomePlayerView.this.setMute(!IncomePlayerView.this.playerProxy.isMute());
                // The outer icon is hidden after its own tap whatever the new mute state is.
                IncomePlayerView.this.setMuteOuterVisible(false);
            } else if(v.getId() == R.id.ad_video_finish || v.getId() == R.id.ad_video_finish_alpha) {
                if(IncomePlayerView.this.playListener != null) {
                    IncomePlayerView.this.playListener.onFinishClick();
                }
            }
        }
    };
    /**
     * Runs on the main looper, so every handled step touches views on the UI thread.
     * removeCallbacksAndMessages(null) in release and startPlayer clears all four codes at once.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case MSG_SYNC_PROGRESS:
                    IncomePlayerView.this.syncProgress();
                    break;
                case MSG_PLAYER_STATUS:
                    IncomePlayerView.this.onPlayerMessage(msg.obj);
                    break;
                case MSG_HIDE_CONTROLS:
                    IncomePlayerView.this.onHideControls();
                    break;
                case MSG_TIMEOUT:
                    IncomePlayerView.this.onTimeout();
                    break;
            }
        }
    };
    /**
     * Buffered extent in thousandths of the duration, computed in onBufferingUpdate and read by
     * syncProgress as the secondary progress; stopPlayback resets it to 0.
     */
    private long bufferedPosition;
    private long maxCachedSize;
    /**
     * Position taken by pauseOperation and by setStatus(-1); resumeIfNeeded seeks here before
     * resuming when it is above 0.
     */
    private int savedPosition;
    /**
     * True after onStart or resumeOrPlay and false after showErrorState. setStatus shows controls
     * for STATUS_PAUSED only when it is true, and onCenterPlayClick keeps the controls up while it
     * is false.
     */
    private boolean hasStarted;
    private boolean tipContinuePressed;
    /**
     * Flipped by toggleControls, set by showControls and cleared by hideAllControls; while true,
     * syncProgress keeps rescheduling even when nothing is playing.
     */
    private boolean controlsVisible;
    /**
     * True between onBufferingStart and onBufferingEnd or onStart; while true, resumeOrPlay only
     * shows the loading state.
     */
    private boolean buffering;
    /**
     * Starts true. checkNetwork shows its passing mobile tip only while this is true and then
     * clears it, so that tip appears once per playback; stopPlayback sets it back to true.
     */
    private boolean netTipShown = true;
    private TextView tipsInfo;
    /**
     * checkNetwork's passing branch removes this and posts it again with a 3000 ms delay, so each
     * new tip gets a full three seconds before it is hidden.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            ViewHelper.gone(IncomePlayerView.this.tipsInfo);
        }
    };
    private Context context;
    /**
     * May be supplied by the caller; initNetworkMonitor creates one when it is null.
     */
    private NetworkMonitor networkMonitor;

    /**
     * Inflates and binds views at once but leaves the player, gestures and network listener to
     * init on first attach. resetOrientation casts the context to Activity, so release needs an
     * Activity context.
     */
    public IncomePlayerView(Context context, NetworkMonitor networkMonitor) {
        super(context);
        this.context = context;
        this.networkMonitor = networkMonitor;
        this.inflateViews();
    }

    /**
     * The attached flag makes this run once, so moving the view with attachTo does not set up a
     * second proxy or listener.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!this.attached) {
            this.init();
            this.resumeIfNeeded();
            this.attached = true;
        }
    }

    /**
     * Synchronized and guarded by initialized, so a direct call and the attach path never create
     * two proxies. The proxy must exist before updateMuteIcon reads it. pause, resume,
     * stopPlayback, onPause and resumeIfNeeded do nothing until this has run.
     */
    public synchronized void init() {
        if(!this.initialized) {
            this.initPlayerProxy();
            this.initGesture();
            this.initNetworkMonitor();
            this.updateMuteIcon();
            this.initialized = true;
        }

    }

    /**
     * Inflates into this view as the parent, so bindViews can find every child directly.
     */
    private void inflateViews() {
        View.inflate(this.context, R.layout.income_view_super_player, this);
        this.bindViews();
        this.bindClickListeners();
    }

    /**
     * Each cast must match the type of the view with that id in the layout; a mismatch throws
     * ClassCastException here, during construction.
     */
    private void bindViews() {
        this.videoView = (QHVCTextureView)this.findViewById(R.id.ad_video_view);
        this.tipsInfo = (TextView)this.findViewById(R.id.ad_tips_info);
        this.playerController = (PlayerController)this.findViewById(R.id.ad_video_box);
        this.controlBox = (RelativeLayout)this.findViewById(R.id.ad_video_ctrl_box);
        this.muteOuterIcon = (ImageView)this.findViewById(R.id.ad_video_mute_outer);
        this.bottomProgress = (ProgressBar)this.findViewById(R.id.ad_video_bottom_progress);
        this.centerBox = (RelativeLayout)this.findViewById(R.id.ad_video_player_center_box);
        this.coverView = (SimpleDraweeView)this.findViewById(R.id.ad_video_player_cover);
        this.bottomBox = (RelativeLayout)this.findViewById(R.id.ad_video_bottom_box);
        this.centerControl = (RelativeLayout)this.findViewById(R.id.ad_video_player_center_control);
        this.loadingProgress = (ProgressBar)this.findViewById(R.id.ad_video_player_loading);
        this.centerPlayButton = (ImageView)this.findViewById(R.id.ad_video_player_center_play);
        this.tipControl = (LinearLayout)this.findViewById(R.id.ad_video_player_tip_control);
        this.tipText = (TextView)this.findViewById(R.id.ad_video_player_tip_text);
        this.tipContinue = (TextView)this.findViewById(R.id.ad_video_player_tip_continue);
        this.tipWatchLater = (TextView)this.findViewById(R.id.ad_video_player_tip_watch_later);
        this.muteIcon = (ImageView)this.findViewById(R.id.ad_video_mute);
        this.topBox = (LinearLayout)this.findViewById(R.id.ad_video_top_box);
        this.topTitle = (TextView)this.findViewById(R.id.ad_video_top_title);
        this.finishButton = (ImageView)this.findViewById(R.id.ad_video_finish);
        this.finishAlphaButton = (ImageView)this.findViewById(R.id.ad_video_finish_alpha);
        this.muteLayout = (RelativeLayout)this.findViewById(R.id.ad_video_mute_layout);
        this.muteOuterLayout = (RelativeLayout)this.findViewById(R.id.ad_video_mute_outer_layout);
    }

    private void bindClickListeners() {
        ViewHelper.setOnClick(this.muteLayout, this.clickListener);
        ViewHelper.setOnClick(this.muteOuterLayout, this.clickListener);
        ViewHelper.setOnClick(this.centerPlayButton, this.clickListener);
        ViewHelper.setOnClick(this.tipContinue, this.clickListener);
        ViewHelper.setOnClick(this.tipWatchLater, this.clickListener);
        ViewHelper.setOnClick(this.finishButton, this.clickListener);
        ViewHelper.setOnClick(this.finishAlphaButton, this.clickListener);
    }

    /**
     * Every callback except onProgress posts its work to mainHandler, so status changes and view
     * updates happen on the main thread.
     */
    private void initPlayerProxy() {
        this.playerProxy = new PlayerViewProxy(this.context, this.videoView);
        this.playerProxy.setListener(new PlayerEventListener() {
            @Override
            public void onPrepared() {
                IncomePlayerView.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IncomePlayerView.this.setMuteOuterVisible(true);
                        if(IncomePlayerView.this.playListener != null) {
                            IncomePlayerView.this.playListener.onPlayStart();
                        }
                    }
                });
            }

            @Override
            public void onBufferingStart() {
                IncomePlayerView.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IncomePlayerView.this.buffering = true;
                    }
                });
            }

            @Override
            public void onBufferingEnd() {
                IncomePlayerView.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IncomePlayerView.this.buffering = false;
                        if(IncomePlayerView.this.status != STATUS_PAUSED) {
                            if(IncomePlayerView.this.lastStatus == STATUS_PAUSED) {
                                LogUtil.debug("AD_test", "AD_test  player pause() onBufferingEnd()");
                                IncomePlayerView.this.pause();
                                IncomePlayerView.this.setStatus(STATUS_PAUSED);
                            } else {
                                IncomePlayerView.this.setStatus(STATUS_PLAYING);
                            }

                            IncomePlayerView.this.handler.removeMessages(MSG_HIDE_CONTROLS);
                            IncomePlayerView.this.restoreControls();
                        }

                    }
                });
            }

            @Override
            public void onStart() {
                IncomePlayerView.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IncomePlayerView.this.buffering = false;
                        IncomePlayerView.this.hasStarted = true;
                        IncomePlayerView.this.hideController();
                        IncomePlayerView.this.showLoading();
                        // The view went to background before playback began
                        if(!IncomePlayerView.this.playerStarted) {
                            LogUtil.debug("AD_test", "AD_test  player pause() onStart()");
                            IncomePlayerView.this.pause();
                            IncomePlayerView.this.status = STATUS_PAUSED;
                        }

                        // Only when networkMonitor.isMobile() is true and checks are enabled.
                        // checkMobileNetwork itself acts only while loading or playing.
                        if(IncomePlayerView.this.networkMonitor.isMobile() && IncomePlayerView.this.netCheckEnabled) {
                            IncomePlayerView.this.checkMobileNetwork();
                        }

                        if(IncomePlayerView.this.playListener != null) {
                            IncomePlayerView.this.playListener.onPlayStarted();
                        }

                    }
                });
            }

            @Override
            public void onRenderStart() {
                IncomePlayerView.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(!IncomePlayerView.this.isReplay) {
                            IncomePlayerView.this.setMute(IncomePlayerView.this.globalMute);
                            IncomePlayerView.this.setMuteOuterVisible(IncomePlayerView.this.globalMute);
                        }

                    }
                });
            }

            @Override
            public void onError(final int errorCode, final long position) {
                IncomePlayerView.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IncomePlayerView.this.hideController();
                        IncomePlayerView.this.stopPlayback();
                        IncomePlayerView.this.setStatus(-1);
                        if(NetworkUtil.isAvailable()) {
                            IncomePlayerView.this.showErrorTip(IncomePlayerView.this.context.getResources().getString(R.string.small_problem), IncomePlayerView.this.context.getResources().getString(R.string.btn_text_retry), 0);
                        } else {
                            IncomePlayerView.this.showErrorTip(IncomePlayerView.this.context.getResources().getString(R.string.small_problem2), IncomePlayerView.this.context.getResources().getString(R.string.btn_text_retry), 0);
                        }

                        if(IncomePlayerView.this.playListener != null) {
                            IncomePlayerView.this.playListener.onPlayError(errorCode, (int)position);
                        }

                        Analytics.onEvent(IncomePlayerView.this.getContext(), "ad_fail", "click", (String)null, (String)null, errorCode + "");
                    }
                });
            }

            @Override
            public void onCompletion() {
                IncomePlayerView.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        IncomePlayerView.savePosition(IncomePlayerView.this.videoUrl, 0);
                        if(IncomePlayerView.this.playListener != null) {
                            IncomePlayerView.this.playListener.onPlayEnd();
                        }

                        IncomePlayerView.this.setStatus(STATUS_COMPLETED);
                        if(IncomePlayerView.this.playerProxy != null) {
                            IncomePlayerView.this.playerProxy.handleCompletion();
                        }

                    }
                });
            }

            @Override
            public void onVideoSizeChanged(final int width, final int height) {
                IncomePlayerView.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(IncomePlayerView.this.videoView != null) {
                            IncomePlayerView.this.videoView.setVideoRatio((float)width / (float)height);
                        }

                    }
                });
            }

            @Override
            public void onProgress(int progress, int secondaryProgress) {
                if(IncomePlayerView.this.playListener != null) {
                    IncomePlayerView.this.playListener.onBufferUpdate(progress, secondaryProgress);
                }

                IncomePlayerView.savePosition(IncomePlayerView.this.videoUrl, secondaryProgress);
                IncomePlayerView.this.maxCachedSize = Math.max(IncomePlayerView.this.maxCachedSize, (long)secondaryProgress);
            }

            @Override
            public void onBufferingUpdate(final long cur) {
                IncomePlayerView.this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        long pos = IncomePlayerView.this.getCurrentPos();
                        long duration = IncomePlayerView.this.getDuration();
                        int cached = LocalServer.getFileAvailedSize(UrlUtil.getCacheKey(IncomePlayerView.this.videoUrl), IncomePlayerView.this.videoUrl, (int)pos, (int)duration);
                        // Buffered part in thousandths of the duration
                        IncomePlayerView.this.bufferedPosition = (int)((float)((long)cached + pos) * 1000.0F / (float)duration);
                    }
                });
            }
        });
    }

    /**
     * The controller is made clickable so it receives touch events for the detector; the gesture
     * listener is given this view.
     */
    private void initGesture() {
        this.playerController.setClickable(true);
        this.playerController.setGestureDetector(new GestureDetector(this.context, new PlayerGestureListener(this.context, this)));
    }

    /**
     * The flag is refreshed before the listener is set and register is called, so the first
     * network callback sees the current setting.
     */
    private void initNetworkMonitor() {
        if(this.networkMonitor == null) {
            this.networkMonitor = new NetworkMonitor();
        }

        this.updateMobileNetSetting();
        this.networkMonitor.setListener(new NetworkMonitor.NetworkListener() {
            @Override
            public void onWifi() {
                LogUtil.debug("IncomePlayerView", "onWifi");
                if(IncomePlayerView.this.playerStarted && IncomePlayerView.this.status != STATUS_COMPLETED && IncomePlayerView.this.status != STATUS_IDLE && IncomePlayerView.this.checkNetwork(2, true)) {
                    if(IncomePlayerView.this.status == STATUS_PAUSED) {
                        IncomePlayerView.this.resume();
                    } else {
                        IncomePlayerView.this.playFrom(IncomePlayerView.this.videoUrl, IncomePlayerView.this.getCurrentPos());
                    }

                    ViewHelper.gone(IncomePlayerView.this.tipControl);
                }

            }

            @Override
            public void onMobile() {
                LogUtil.debug("IncomePlayerView", "onMobile");
                IncomePlayerView.this.checkMobileNetwork();
            }

            @Override
            public void onDisconnect() {
                LogUtil.debug("IncomePlayerView", "onDisConnect");
            }
        });
        this.networkMonitor.register();
    }

    /**
     * Once NetworkMonitor reports that mobile play was confirmed, the flag is false; otherwise it
     * follows the "4g_on" preference, default true. startPlayback calls this again, so a changed
     * preference takes effect on the next playback.
     */
    private void updateMobileNetSetting() {
        if(NetworkMonitor.isMobilePlayConfirmed()) {
            mobileNetAllowed = false;
        } else {
            mobileNetAllowed = PrefUtil.getBoolean("4g_on", true);
        }

    }

    /**
     * The outer icon is shown only when it is requested and the proxy is muted; it is made
     * invisible rather than gone, so it keeps its place in the layout. With no proxy, a show
     * request changes nothing.
     */
    private void setMuteOuterVisible(boolean show) {
        if(show) {
            if(this.playerProxy != null) {
                if(this.playerProxy.isMute()) {
                    ViewHelper.visible(this.muteOuterIcon);
                } else {
                    ViewHelper.invisible(this.muteOuterIcon);
                }
            }
        } else {
            ViewHelper.invisible(this.muteOuterIcon);
        }

    }

    public void setOnPlayListener(PlayListener listener) {
        this.playListener = listener;
    }

    /**
     * Animations and every pending handler message are cleared first, so no sync, hide or timeout
     * step runs during teardown. The network listener is detached before unregistering, and
     * stopPlayback runs last.
     */
    public void release() {
        this.cancelControlsAnim();
        this.handler.removeCallbacksAndMessages(null);
        this.resetOrientation();
        this.networkMonitor.setListener(null);
        this.networkMonitor.unregister();
        this.stopPlayback();
    }

    /**
     * An empty URL still replaces videoUrl but leaves playUrl as it was.
     */
    public void setPlayUrl(String playUrl) {
        this.videoUrl = playUrl;
        if(!TextUtils.isEmpty(this.videoUrl)) {
            this.playUrl = LocalServer.getPlayUrl(UrlUtil.getCacheKey(this.videoUrl), this.videoUrl);
        }

        LogUtil.debug("setPlayUrl", " " + this.videoUrl + " " + this.playUrl);
    }

    private void setIsReplay(boolean isReplay) {
        this.isReplay = isReplay;
    }

    /**
     * Returns this so calls can be chained.
     */
    public IncomePlayerView setTitle(String title) {
        ViewHelper.setText(this.topTitle, title);
        return this;
    }

    public void setStyle(int style) {
        this.style = style;
        this.applyStyle();
    }

    /**
     * Styles 1, 4 and 5 show both finish buttons and use 7 dp left title padding; every other
     * style hides them and uses 13 dp. Right padding is 13 dp for styles 1 and 2 and 80 dp for the
     * rest. For example, style 4 shows the buttons with 7 dp and 80 dp padding.
     */
    private void applyStyle() {
        if(this.style != 1 && this.style != 4 && this.style != 5) {
            ViewHelper.gone(this.finishButton);
            ViewHelper.gone(this.finishAlphaButton);
            if(this.style == 2) {
                this.topTitle.setPadding(DensityUtils.dip2px(AppContext.getContext(), 13.0F), this.topTitle.getPaddingTop(), DensityUtils.dip2px(AppContext.getContext(), 13.0F), this.topTitle.getPaddingBottom());
            } else {
                this.topTitle.setPadding(DensityUtils.dip2px(AppContext.getContext(), 13.0F), this.topTitle.getPaddingTop(), DensityUtils.dip2px(AppContext.getContext(), 80.0F), this.topTitle.getPaddingBottom());
            }
        } else {
            ViewHelper.visible(this.finishButton);
            ViewHelper.visible(this.finishAlphaButton);
            if(this.style == 1) {
                this.topTitle.setPadding(DensityUtils.dip2px(AppContext.getContext(), 7.0F), this.topTitle.getPaddingTop(), DensityUtils.dip2px(AppContext.getContext(), 13.0F), this.topTitle.getPaddingBottom());
            } else {
                this.topTitle.setPadding(DensityUtils.dip2px(AppContext.getContext(), 7.0F), this.topTitle.getPaddingTop(), DensityUtils.dip2px(AppContext.getContext(), 80.0F), this.topTitle.getPaddingBottom());
            }
        }

    }

    /**
     * True only while the proxy reports isPlaying. syncProgress, getControlDelay, isPaused and
     * onCenterPlayClick rely on it to tell active playback apart.
     */
    public boolean isPrepared() {
        return this.playerProxy != null && this.playerProxy.isPlaying();
    }

    public boolean isCompleted() {
        return this.status == STATUS_COMPLETED;
    }

    /**
     * Delegates to the proxy's isInPlaybackState, which is a different check from the isPlaying
     * call behind isPrepared.
     */
    public boolean isPlaying() {
        return this.playerProxy != null && this.playerProxy.isInPlaybackState();
    }

    /**
     * Returns 0 before init creates the proxy; getDuration does the same.
     */
    public int getCurrentPos() {
        return this.playerProxy != null? this.playerProxy.getCurrentPosition():0;
    }

    public int getDuration() {
        return this.playerProxy != null? this.playerProxy.getDuration():0;
    }

    /**
     * Does nothing before init. It notifies the listener before stopping the proxy, cancels the
     * loading timeout, re-arms the once-per-playback mobile tip and clears the buffered extent.
     */
    public void stopPlayback() {
        if(this.initialized) {
            if(this.playListener != null) {
                this.playListener.onPlayStop();
            }

            this.releasePlayer();
            this.handler.removeMessages(MSG_TIMEOUT);
            this.netTipShown = true;
            this.unregisterVolumeReceiver();
            this.bufferedPosition = 0L;
        }
    }

    /**
     * Clearing resumeNeeded keeps resumeIfNeeded from resuming a player that was stopped.
     */
    public void releasePlayer() {
        if(this.playerProxy != null) {
            this.playerProxy.stop();
        }

        this.resumeNeeded = false;
    }

    public void stopVideo() {
        LogUtil.debug("AD_test", "AD_test  player stopPlayVideo()");
        this.stopPlayback();
    }

    /**
     * Notifies the listener, then pauses the proxy; status is left to the caller, and each caller
     * sets it itself.
     */
    public void pause() {
        LogUtil.debug("AD_test", "AD_test  player pause()");
        if(this.initialized) {
            if(this.playListener != null) {
                this.playListener.onPauseRequested();
            }

            if(this.playerProxy != null) {
                this.playerProxy.pause();
            }

        }
    }

    /**
     * Does nothing before init.
     */
    public void resume() {
        LogUtil.debug("AD_test", "AD_test  player  resume() ");
        if(this.initialized) {
            // When networkMonitor.isMobile() is true and checks are enabled, resuming waits on
            // checkNetwork(2, false). If that fails, a continue tip is shown and nothing resumes.
            if(this.networkMonitor.isMobile() && this.netCheckEnabled) {
                if(this.checkNetwork(2, false)) {
                    this.resumeOrPlay();
                }
            } else {
                this.resumeOrPlay();
            }

        }
    }

    /**
     * While buffering, only the loading state is shown (arming the timeout), and onBufferingEnd
     * decides later. Otherwise an unprepared proxy is restarted through startPlayback from the
     * cached position, and a prepared one is resumed. The final setStatus(STATUS_PLAYING) replaces
     * the loading state that startPlayer set and cancels its timeout.
     */
    private void resumeOrPlay() {
        if(this.buffering) {
            this.setStatus(STATUS_LOADING);
        } else {
            this.requestAudioFocus();
            if(this.playListener != null) {
                this.playListener.onResumeRequested();
            }

            if(this.playerProxy != null) {
                if(!this.playerProxy.isPrepared()) {
                    this.startPlayback(getSavedPosition(this.videoUrl));
                } else {
                    this.playerProxy.resume();
                }
            }

            this.setStatus(STATUS_PLAYING);
            this.hasStarted = true;
        }
    }

    /**
     * Returns -1 for a URL that was never stored.
     */
    public static synchronized int getSavedPosition(String uri) {
        return POSITION_CACHE.containsKey(uri)?POSITION_CACHE.get(uri).intValue():-1;
    }

    /**
     * Null or empty URLs are ignored, so no entry is ever keyed by them.
     */
    public static synchronized void savePosition(String uri, int currentPos) {
        if(!TextUtils.isEmpty(uri)) {
            POSITION_CACHE.put(uri, Integer.valueOf(currentPos));
        }

    }

    /**
     * An empty URL does nothing. Otherwise playback starts from the cached value, which is -1 for
     * a URL that was never stored.
     */
    public void play(String playUrl, boolean isReplay) {
        if(!TextUtils.isEmpty(playUrl)) {
            int currentPosition = getSavedPosition(playUrl);
            this.playWithReplay(playUrl, currentPosition, isReplay);
        }
    }

    /**
     * Always a non-replay, so userMuted is reset and onRenderStart re-applies globalMute.
     */
    public void playFrom(String playUrl, int currentPosition) {
        this.playWithReplay(playUrl, currentPosition, false);
    }

    /**
     * A non-replay clears userMuted so the next tap unmutes again. The replay flag is stored
     * before startPlayback so onRenderStart can read it.
     */
    public void playWithReplay(String playUrl, int currentPosition, boolean isReplay) {
        LogUtil.debug("AD_test", "AD_test  player  play");
        if(!TextUtils.isEmpty(playUrl)) {
            if(!isReplay) {
                this.userMuted = false;
            }

            this.setPlayUrl(playUrl);
            this.setIsReplay(isReplay);
            this.startPlayback(currentPosition);
        }
    }

    /**
     * Order matters: the flag is refreshed, progress and status are reset to idle, the previous
     * playback is stopped (which unregisters the receiver), and then the receiver is registered
     * again. On mobile data, unless continue was just pressed, a failed checkNetwork(1, false)
     * shows the tip and the cover image instead of starting. tipContinuePressed is cleared only on
     * the path that starts playback.
     */
    private void startPlayback(int position) {
        if(!TextUtils.isEmpty(this.playUrl)) {
            this.updateMobileNetSetting();
            this.resetProgress();
            this.stopPlayback();
            this.registerVolumeReceiver();
            if(!this.tipContinuePressed && this.networkMonitor.isMobile() && this.netCheckEnabled) {
                if(!this.checkNetwork(1, false)) {
                    this.hideController();
                    if(!TextUtils.isEmpty(this.coverUrl)) {
                        this.coverView.setVisibility(0);
                        ImageLoader.load(this.coverView, this.coverUrl);
                    }
                } else {
                    this.startPlayer(position);
                }
            } else {
                this.tipContinuePressed = false;
                this.startPlayer(position);
            }

        }
    }

    /**
     * Exceptions are swallowed, so a failed registration does not stop playback. stopPlayback
     * pairs it with the unregister call.
     */
    private void registerVolumeReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            this.context.getApplicationContext().registerReceiver(this.volumeReceiver, filter);
        } catch (Exception ignored) {
            ;
        }

    }

    /**
     * Unregistering a receiver that is not registered throws; swallowing it makes this safe to
     * call from every stopPlayback.
     */
    private void unregisterVolumeReceiver() {
        try {
            this.context.getApplicationContext().unregisterReceiver(this.volumeReceiver);
        } catch (Exception ignored) {
            ;
        }

    }

    /**
     * The null listener means later focus changes are not reported back to this view; the
     * request's result is not checked.
     */
    private void requestAudioFocus() {
        AudioManager am = (AudioManager)this.context.getApplicationContext().getSystemService("audio");
        if(am != null) {
            try {
                am.requestAudioFocus((AudioManager.OnAudioFocusChangeListener)null, 3, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Every pending message is dropped before entering the loading state, which arms a fresh
     * 20-second timeout; the overlays are hidden before the proxy is asked to play.
     */
    private void startPlayer(int position) {
        LogUtil.debug("AD_test", "AD_test  player  start");
        this.requestAudioFocus();
        this.handler.removeCallbacksAndMessages(null);
        this.hideAllControls();
        this.setStatus(STATUS_LOADING);
        this.startVideo(position);
    }

    // Returns false when playback on mobile data has to be confirmed by the user first
    private boolean checkNetwork(int netType, boolean wifiOk) {
        // The first branch returns true: wifiOk shows the Wi-Fi tip and re-arms netTipShown.
        // Otherwise, while netTipShown holds, type 1 (start) or type 2 (mid-playback) shows a
        // notice whose text depends on whether mobile play was confirmed. The other branch returns
        // false and shows the continue panel with tag 1; a netType other than 1 or 2 shows nothing
        // there.
        if(!mobileNetAllowed || wifiOk) {
            if(wifiOk) {
                ViewHelper.visible(this.tipsInfo);
                this.tipsInfo.setText(this.context.getResources().getString(R.string.net_check_text_5));
                this.tipsInfo.setBackgroundColor(Color.parseColor("#b3019853"));
                this.netTipShown = true;
            } else if(netType == 1 && this.netTipShown) {
                String tipMessage;
                if(NetworkMonitor.isMobilePlayConfirmed()) {
                    tipMessage = String.format(this.context.getResources().getString(R.string.ad_video_net_check_text_3));
                } else {
                    tipMessage = String.format(this.context.getResources().getString(R.string.ad_video_net_check_text_1));
                }

                ViewHelper.visible(this.tipsInfo);
                this.tipsInfo.setText(tipMessage);
                this.tipsInfo.setBackgroundColor(Color.parseColor("#b3000000"));
                this.netTipShown = false;
            } else if(netType == 2 && this.netTipShown) {
                String tipMessage;
                if(NetworkMonitor.isMobilePlayConfirmed()) {
                    tipMessage = String.format(this.context.getResources().getString(R.string.ad_video_net_check_text_4));
                } else {
                    tipMessage = String.format(this.context.getResources().getString(R.string.ad_video_net_check_text_2));
                }

                ViewHelper.visible(this.tipsInfo);
                this.tipsInfo.setText(tipMessage);
                this.tipsInfo.setBackgroundColor(Color.parseColor("#b3000000"));
                this.netTipShown = false;
            }

            this.mainHandler.removeCallbacks(this.hideTipRunnable);
            this.mainHandler.postDelayed(this.hideTipRunnable, 3000L);
            return true;
        } else {
            if(netType == 1) {
                this.showErrorTip(String.format(this.context.getResources().getString(R.string.ad_video_net_check_text_1)), this.context.getResources().getString(R.string.btn_text_continue), 1);
                if(this.style != 2) {
                    ViewHelper.visible(this.tipWatchLater);
                }

                this.netTipShown = false;
            } else if(netType == 2) {
                this.showErrorTip(String.format(this.context.getResources().getString(R.string.ad_video_net_check_text_2)), this.context.getResources().getString(R.string.btn_text_continue), 1);
                if(this.style != 2) {
                    ViewHelper.visible(this.tipWatchLater);
                }

                this.netTipShown = false;
            }

            return false;
        }
    }

    /**
     * Mute is applied before play, so a muted setting is already in force when playback begins.
     * playerStarted is set so onStart does not pause. onPlayPrepare fires even when there is no
     * proxy.
     */
    private void startVideo(int position) {
        LogUtil.debug("AD_test", "AD_test  player   startVideo");
        if(this.playerProxy != null) {
            this.muteIfNeeded();
            this.playerStarted = true;
            this.playerProxy.play(this.playUrl, position);
        }

        if(this.playListener != null) {
            this.playListener.onPlayPrepare();
        }

    }

    private void muteIfNeeded() {
        if(this.playerProxy != null && this.globalMute) {
            this.setMute(true);
        }

    }

    private void seekTo(int position) {
        if(this.playerProxy != null) {
            this.playerProxy.seekTo(position);
        }

    }

    public void resetOrientation() {
        this.setOrientationLocked(false);
    }

    /**
     * Needs an Activity context; any other context type fails the cast.
     */
    private void setOrientationLocked(boolean locked) {
        if(this.context != null) {
            ((Activity)this.context).setRequestedOrientation(locked?5:4);
        }
    }

    /**
     * Mirrors onPause in three steps. First, if onPause ran, the proxy is told to resume and leave
     * the background. Next, when playing or marked by onPause, it seeks to the saved position and
     * resumes, which is still subject to the mobile check. Last, setStatus redraws the overlays,
     * and an error state showing a visible tag-1 continue tip is rechecked against the current
     * Wi-Fi state.
     */
    public void resumeIfNeeded() {
        if(this.initialized) {
            if(!this.playerStarted) {
                if(this.playerProxy != null) {
                    this.playerProxy.onResume();
                    this.playerProxy.setInBackground(false);
                }

                this.playerStarted = true;
            }

            if(this.status == STATUS_PLAYING || this.resumeNeeded) {
                if(this.savedPosition > 0) {
                    this.seekTo(this.savedPosition);
                }

                this.resume();
            }

            if(!TextUtils.isEmpty(this.playUrl)) {
                this.setStatus(this.status);
                Object v = this.tipContinue.getTag();
                if(v instanceof Integer) {
                    int type = ((Integer)v).intValue();
                    if(this.status == -1 && this.tipContinue.getVisibility() == 0 && type == 1) {
                        this.recheckNetwork(NetworkUtil.isWifi(false));
                    }
                }
            }

            this.resumeNeeded = false;
        }
    }

    /**
     * Works like onWifi but takes wifiOk from the caller and restarts through startPlayback, which
     * keeps userMuted and the replay flag. With wifiOk false and the flag set, checkNetwork shows
     * the continue panel again and nothing restarts.
     */
    private void recheckNetwork(boolean wifiOk) {
        if(this.playerStarted && this.status != STATUS_COMPLETED && this.status != STATUS_IDLE && this.checkNetwork(2, wifiOk)) {
            if(this.status == STATUS_PAUSED) {
                this.resume();
            } else {
                this.startPlayback(this.getCurrentPos());
            }

            ViewHelper.gone(this.tipControl);
        }
    }

    /**
     * The window's visibility is passed on, so a hidden window sends the player to the background.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.updatePlayerVisibility(visibility);
    }

    /**
     * Uses this view's own visibility, not the window's, whenever focus changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.updatePlayerVisibility(this.getVisibility());
    }

    /**
     * 0 is View.VISIBLE; both INVISIBLE and GONE put the proxy in the background.
     */
    private void updatePlayerVisibility(int visibility) {
        if(visibility == 0) {
            if(this.playerProxy != null) {
                this.playerProxy.setInBackground(false);
            }
        } else if(this.playerProxy != null) {
            this.playerProxy.setInBackground(true);
        }

    }

    /**
     * Returns whether a loading or playing state was actually paused. resumeNeeded is updated only
     * when the player had started, so a second onPause without a resume keeps the first answer.
     */
    public boolean onPause() {
        LogUtil.debug("AD_test", "AD_test  player   onPause()");
        if(!this.initialized) {
            return false;
        } else {
            boolean resumeNeeded = this.playerStarted;
            if(this.playerStarted) {
                if(this.playerProxy != null) {
                    this.playerProxy.onPause();
                    this.playerProxy.setInBackground(true);
                }

                this.playerStarted = false;
            }

            boolean paused = this.pauseOperation();
            if(resumeNeeded) {
                this.resumeNeeded = paused;
            }

            return paused;
        }
    }

    /**
     * Always pauses the proxy and records the position, but changes status only from loading or
     * playing. For example, when status is completed it returns false and status stays completed.
     * The progress sync is stopped either way.
     */
    public boolean pauseOperation() {
        if(!this.initialized) {
            return false;
        } else {
            LogUtil.debug("AD_test", "AD_test  player pause()  pauseOperation()");
            this.pause();
            this.savedPosition = this.getCurrentPos();
            boolean paused = false;
            if(this.status == STATUS_LOADING || this.status == STATUS_PLAYING) {
                this.status = STATUS_PAUSED;
                this.setStatus(this.status);
                paused = true;
            }

            this.handler.removeMessages(MSG_SYNC_PROGRESS);
            return paused;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Works on the host's hierarchy two levels up. When chageStatus is true, every child of the
     * current parent is removed, this view included. status is set to idle directly, so no
     * overlays are redrawn.
     */
    public void resetController(int visibility, boolean chageStatus) {
        LogUtil.debug("IncomePlayerView", "resetController");
        ViewGroup parent = (ViewGroup)this.getParent();
        if(parent != null) {
            if(chageStatus) {
                parent.removeAllViews();
            }

            this.setControllerVisibility(visibility, parent, "player_control_view_tag");
        }

        this.status = STATUS_IDLE;
    }

    /**
     * The parent must itself have a parent, since the cast runs unchecked. The tagged control is
     * given the requested visibility, its end page is made invisible and its idle page visible.
     */
    private void setControllerVisibility(int visibility, ViewGroup parent, Object tag) {
        View wholePlayer = (View)parent.getParent();
        View playerController = wholePlayer.findViewWithTag(tag);
        if(playerController != null) {
            playerController.setVisibility(visibility);
            View endPage = playerController.findViewWithTag("player_control_end_view_tag");
            View idlePage = playerController.findViewWithTag("player_control_idle_view_tag");
            if(endPage != null) {
                endPage.setVisibility(4);
            }

            if(idlePage != null) {
                idlePage.setVisibility(0);
            }
        }

    }

    /**
     * Hides the cover (8 is View.GONE) and, when present, the host control found by tag two levels
     * up.
     */
    public void hideController() {
        this.coverView.setVisibility(8);
        ViewGroup parent = (ViewGroup)this.getParent();
        if(parent != null) {
            View itemView = (View)parent.getParent();
            if(itemView != null) {
                View viewById = itemView.findViewWithTag("player_control_view_tag");
                if(viewById != null) {
                    LogUtil.debug("IncomePlayerView", "hideController itemView = " + itemView + " viewById = " + viewById);
                    viewById.setVisibility(8);
                }
            }
        }

    }

    /**
     * Empties both the current parent and the target, so this view becomes playLayout's only child
     * and fills it (-1 is MATCH_PARENT).
     */
    public void attachTo(ViewGroup playLayout) {
        ViewGroup parent = (ViewGroup)this.getParent();
        if(parent != null) {
            parent.removeAllViews();
        }

        playLayout.removeAllViews();
        playLayout.addView(this, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * When checkNetwork fails, its error tip sets status to -1, and the following
     * setStatus(STATUS_PAUSED) replaces that. A later tap on continue therefore takes the resume
     * branch of onTipContinue, and the hidden center control leaves only the tip on screen.
     */
    private void checkMobileNetwork() {
        if((this.status == STATUS_PLAYING || this.status == STATUS_LOADING) && !this.checkNetwork(2, false)) {
            this.setStatus(STATUS_PAUSED);
            LogUtil.debug("AD_test", "AD_test  player pause()  onMobileCheck()");
            this.pause();
            ViewHelper.invisible(this.centerControl);
        }

    }

    /**
     * The tag tells the continue click which action to run; the watch-later button is hidden here,
     * and checkNetwork shows it again when it needs it.
     */
    private void showErrorTip(String error, String retry, int tag) {
        ViewHelper.gone(this.tipWatchLater);
        ViewHelper.setText(this.tipText, error);
        ViewHelper.setText(this.tipContinue, retry);
        this.tipContinue.setTag(Integer.valueOf(tag));
        this.showErrorState();
    }

    /**
     * Sets -1 directly, so setStatus's error branch does not run twice. Clearing hasStarted keeps
     * later paused states from showing controls, and no auto-hide is scheduled, so the panel stays
     * until acted on.
     */
    private void showErrorState() {
        this.status = -1;
        this.hasStarted = false;
        this.showTopBox(true);
        this.showCenterBox();
        ViewHelper.gone(this.bottomBox);
        ViewHelper.gone(this.bottomProgress);
        ViewHelper.invisible(this.centerControl);
        ViewHelper.visible(this.tipControl);
        this.handler.removeMessages(MSG_HIDE_CONTROLS);
    }

    /**
     * globalMute is written first, so the choice carries over to the next playback through
     * muteIfNeeded and onRenderStart.
     */
    private void setMute(boolean mute) {
        LogUtil.debug("refreshMute", "mPlayerViewProxy.isMute() " + this.playerProxy.isMute() + " setMute is " + mute);
        this.setGlobalMute(mute);
        if(this.playerProxy != null) {
            this.playerProxy.setMute(mute);
        }

        this.updateMuteIcon();
    }

    /**
     * Changes only the field; the proxy follows at the next startVideo or first render.
     */
    public void setGlobalMute(boolean mute) {
        this.globalMute = mute;
    }

    public void setNetCheck(boolean check) {
        this.netCheckEnabled = check;
    }

    /**
     * Marks mobile play as confirmed and clears the flag, so later checkNetwork calls pass. A
     * paused player resumes and collapses its controls; loading or playing needs nothing more.
     * Idle, completed or error restarts from 0, and clearing netTipShown after playFrom (whose
     * stopPlayback had set it) suppresses the passing tip this once.
     */
    private void onTipContinue() {
        NetworkMonitor.setMobilePlayConfirmed(true);
        mobileNetAllowed = false;
        ViewHelper.gone(this.tipControl);
        if(this.status == STATUS_LOADING || this.status == STATUS_PLAYING || this.status == STATUS_PAUSED) {
            if(this.status != STATUS_PLAYING && this.status != STATUS_LOADING) {
                this.resume();
                this.restoreControls();
            }
        } else {
            this.playFrom(this.videoUrl, 0);
            this.netTipShown = false;
        }

    }

    /**
     * A completed video restarts by seeking to 0. If neither status nor proxy shows active play,
     * the status becomes playing; since that makes the paused test always true, isPlaying() alone
     * chooses between replaying from 0 and resuming. Otherwise it pauses. The controls then show
     * for 2 seconds, or stay up if playback has not started.
     */
    private void onCenterPlayClick() {
        if(this.status == STATUS_COMPLETED) {
            ViewHelper.visible(this.centerControl);
            this.setStatus(STATUS_PLAYING);
            this.seekTo(0);
        } else if(this.status != STATUS_PLAYING && !this.isPrepared()) {
            this.setStatus(STATUS_PLAYING);
            if(this.status != STATUS_PAUSED && !this.isPlaying()) {
                this.playFrom(this.videoUrl, 0);
            } else {
                this.resume();
            }
        } else {
            this.setStatus(STATUS_PAUSED);
            LogUtil.debug("AD_test", "AD_test  player pause()  continuePlay()");
            this.pause();
        }

        this.refreshCenterState();
        this.showControls(CONTROL_HIDE_DELAY, true);
        if(!this.hasStarted) {
            this.handler.removeMessages(MSG_HIDE_CONTROLS);
        }

    }

    /**
     * With no proxy, the unmuted icon is shown.
     */
    private void updateMuteIcon() {
        this.muteIcon.setImageResource(this.playerProxy != null && this.playerProxy.isMute()?R.drawable.mute_on:R.drawable.mute_off);
    }

    /**
     * setStatus(STATUS_PLAYING) first shows controls and arms an auto-hide; hideAllControls then
     * clears them, so only the bottom bar and the sync remain. The loading timeout is cancelled
     * because playback has begun.
     */
    private void showLoading() {
        this.setStatus(STATUS_PLAYING);
        this.hideAllControls();
        this.handler.removeMessages(MSG_TIMEOUT);
        ViewHelper.visible(this.bottomProgress);
        this.handler.sendEmptyMessage(MSG_SYNC_PROGRESS);
    }

    /**
     * Completed stops sync and hiding and shows the center icon. -1 records the position for a
     * later resume. Loading re-arms the timeout and shows the spinner. Playing, and paused after a
     * start, show controls for 2 s. Idle and other values are only stored.
     */
    private void setStatus(int status) {
        this.status = status;
        if(status == STATUS_COMPLETED) {
            this.handler.removeMessages(MSG_SYNC_PROGRESS);
            this.handler.removeMessages(MSG_HIDE_CONTROLS);
            this.hideAllControls();
            this.showCenterBox();
            this.refreshCenterState();
        } else if(status == -1) {
            this.handler.removeMessages(MSG_SYNC_PROGRESS);
            this.handler.removeMessages(MSG_TIMEOUT);
            this.hideAllControls();
            this.savedPosition = this.getCurrentPos();
            this.showErrorState();
        } else if(status == STATUS_LOADING) {
            this.handler.removeMessages(MSG_SYNC_PROGRESS);
            this.handler.removeMessages(MSG_TIMEOUT);
            // Loading timeout
            this.handler.sendEmptyMessageDelayed(MSG_TIMEOUT, 20000L);
            this.showCenterBox();
            this.refreshCenterState();
        } else if(status == STATUS_PLAYING) {
            this.handler.removeMessages(MSG_TIMEOUT);
            this.showControls(CONTROL_HIDE_DELAY, true);
        } else if(status == STATUS_PAUSED && this.hasStarted) {
            this.handler.removeMessages(MSG_TIMEOUT);
            this.showControls(CONTROL_HIDE_DELAY, true);
        }

    }

    /**
     * Unless the user chose mute, each tap unmutes. When showing, the box is made invisible before
     * animateIn, and once the animation ends the sync starts and a hide is scheduled unless
     * paused. When hiding, sync and hide are cancelled and the view collapses after the
     * out-animation.
     */
    public void toggleControls() {
        if(!this.userMuted) {
            this.setMute(false);
        }

        this.handler.removeMessages(MSG_PLAYER_STATUS);
        this.controlsVisible = !this.controlsVisible;
        if(this.controlsVisible) {
            ViewHelper.invisible(this.controlBox);
            this.handler.removeMessages(MSG_SYNC_PROGRESS);
            this.handler.removeMessages(MSG_HIDE_CONTROLS);
            this.showControls(CONTROL_HIDE_DELAY, false);
            this.animControlsIn(new Runnable() {
                @Override
                public void run() {
                    IncomePlayerView.this.handler.sendEmptyMessage(MSG_SYNC_PROGRESS);
                    IncomePlayerView.this.handler.removeMessages(MSG_HIDE_CONTROLS);
                    if(IncomePlayerView.this.status != STATUS_PAUSED) {
                        IncomePlayerView.this.handler.sendMessageDelayed(IncomePlayerView.this.handler.obtainMessage(MSG_HIDE_CONTROLS), 2000L);
                    }

                }
            });
        } else {
            this.handler.removeMessages(MSG_SYNC_PROGRESS);
            this.handler.removeMessages(MSG_HIDE_CONTROLS);
            this.animControlsOut(new Runnable() {
                @Override
                public void run() {
                    IncomePlayerView.this.restoreControls();
                }
            });
        }

    }

    /**
     * hideDelay 0 means no auto-hide, and a paused player never auto-hides. The thin bottom bar is
     * hidden because the full controls are shown.
     */
    private void showControls(int hideDelay, boolean updateProgress) {
        this.controlsVisible = true;
        this.showTopBox(true);
        this.showBottomBox();
        this.showCenterBox();
        this.refreshCenterState();
        ViewHelper.gone(this.bottomProgress);
        if(updateProgress) {
            this.handler.sendEmptyMessage(MSG_SYNC_PROGRESS);
            this.handler.removeMessages(MSG_HIDE_CONTROLS);
            if(hideDelay != 0 && this.status != STATUS_PAUSED) {
                this.handler.sendMessageDelayed(this.handler.obtainMessage(MSG_HIDE_CONTROLS), (long)hideDelay);
            }
        }

    }

    private void showBottomBox() {
        LogUtil.debug("IncomePlayerView", "showBottomBox");
        ViewHelper.visible(this.bottomBox);
        this.setMuteOuterVisible(false);
    }

    /**
     * The title is always made visible; the box holding it only when showTitle is true.
     */
    private void showTopBox(boolean showTitle) {
        if(showTitle) {
            ViewHelper.visible(this.topBox);
        }

        ViewHelper.visible(this.topTitle);
    }

    public void hideTopBox() {
        ViewHelper.gone(this.topBox);
    }

    private void animControlsIn(Runnable r) {
        LogUtil.debug("IncomePlayerView", "animCtrlIn");
        ViewHelper.animateIn(this.controlBox, r);
    }

    private void animControlsOut(Runnable r) {
        LogUtil.debug("IncomePlayerView", "animCtrlOut");
        ViewHelper.animateOut(this.controlBox, 0, r);
    }

    private void cancelControlsAnim() {
        ViewHelper.clearAnimation(this.controlBox);
    }

    private void showCenterBox() {
        ViewHelper.visible(this.centerBox);
    }

    private void hideCenterBox() {
        ViewHelper.invisible(this.centerBox);
    }

    /**
     * Removing the sync message here means the progress stops updating until restoreControls or
     * showLoading starts it again. The outer mute icon returns only when the proxy is muted.
     */
    private void hideAllControls() {
        this.controlsVisible = false;
        this.handler.removeMessages(MSG_SYNC_PROGRESS);
        this.hideCenterBox();
        ViewHelper.gone(this.topBox);
        ViewHelper.gone(this.bottomBox);
        ViewHelper.gone(this.bottomProgress);
        ViewHelper.gone(this.tipControl);
        this.setMuteOuterVisible(true);
    }

    /**
     * A null extra is ignored. A paused player shows its controls without auto-hide; otherwise the
     * view collapses to the bottom bar.
     */
    private void onPlayerMessage(Object extra) {
        if(extra != null) {
            if(this.status == STATUS_PAUSED) {
                ViewHelper.visible(this.centerControl);
                this.showControls(0, false);
            } else {
                this.restoreControls();
            }
        }

    }

    public boolean hasStarted() {
        return this.hasStarted;
    }

    /**
     * Paused status alone is not enough; the proxy must also not be reporting isPlaying.
     */
    public boolean isPaused() {
        return this.status == STATUS_PAUSED && !this.isPrepared();
    }

    public boolean isControlsVisible() {
        return this.controlsVisible;
    }

    /**
     * Acts only if status is still loading when the 20-second timer fires. NetworkUtil.isConnected
     * chooses the tip text and the reported reason, "timeout" or "neterror".
     */
    private void onTimeout() {
        LogUtil.debug("IncomePlayerView", "showTimeOut");
        this.handler.removeMessages(MSG_TIMEOUT);
        if(this.status == STATUS_LOADING) {
            this.hideController();
            this.stopPlayback();
            if(NetworkUtil.isConnected(true)) {
                this.showErrorTip(this.context.getResources().getString(R.string.player_loading_timeout), this.context.getResources().getString(R.string.btn_text_retry), 0);
                this.reportLoadFail("timeout");
            } else {
                this.showErrorTip(this.context.getResources().getString(R.string.small_problem2), this.context.getResources().getString(R.string.btn_text_retry), 0);
                this.reportLoadFail("neterror");
            }
        }

    }

    private void reportLoadFail(String reason) {
        Analytics.onEvent(this.getContext(), "ad_fail", "load_fail", reason, this.videoUrl, (String)null);
    }

    /**
     * While loading, hiding is postponed in 2-second steps until some other state is reached.
     */
    private void onHideControls() {
        this.handler.removeMessages(MSG_HIDE_CONTROLS);
        if(this.status == STATUS_LOADING) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(MSG_HIDE_CONTROLS), 2000L);
        } else {
            this.animControlsOut(new Runnable() {
                @Override
                public void run() {
                    IncomePlayerView.this.restoreControls();
                }
            });
        }

    }

    /**
     * Collapses to the bare progress bar and restarts the sync; the error state is skipped so its
     * tip panel stays on screen.
     */
    private void restoreControls() {
        if(this.status != -1) {
            this.hideAllControls();
            ViewHelper.visible(this.bottomProgress);
            this.handler.sendEmptyMessage(MSG_SYNC_PROGRESS);
        }
    }

    /**
     * Sets how often progress is refreshed. A video over 180000 ms always gets 1000 ms. While
     * playing, 15000 ms gives 100 ms and 60000 ms gives 200 ms. When not playing it is 1000 ms.
     */
    private int getControlDelay(long duration) {
        if(duration > 180000L) {
            return 1000;
        } else if(this.isPrepared()) {
            return duration <= 20000L?100:200;
        } else {
            return 1000;
        }
    }

    /**
     * Removes any pending sync first, so one message chain runs at a time. Buffered values above
     * 950 become 1000, so 960 shows a full buffer. The next sync is scheduled only while playing
     * or while controls are visible.
     */
    private void syncProgress() {
        this.handler.removeMessages(MSG_SYNC_PROGRESS);
        long position = (long)this.getCurrentPos();
        long duration = (long)this.getDuration();
        LogUtil.debug("IncomePlayerView", "syncProgress position = " + position);
        int secondaryProgress = (int)this.bufferedPosition;
        if(secondaryProgress > 950) {
            secondaryProgress = 1000;
        }

        LogUtil.debug("IncomePlayerView", "syncProgress fix position = " + position + " duration = " + duration + "secondaryProgress = " + secondaryProgress);
        this.updateProgress(position, duration, secondaryProgress);
        if(this.isPrepared() || this.controlsVisible) {
            this.handler.sendEmptyMessageDelayed(MSG_SYNC_PROGRESS, (long)this.getControlDelay(duration));
        }

    }

    /**
     * The bar works in thousandths: position 45000 of 60000 gives 750. A zero duration or a
     * position past the end leaves the main progress unchanged. Each value is written only when it
     * differs from the bar's current one.
     */
    private void updateProgress(long position, long duration, int secondaryProgress) {
        if(this.bottomProgress != null) {
            if(duration > 0L && position <= duration) {
                long pos = 1000L * position / duration;
                int currentProgress = this.bottomProgress.getProgress();
                if(currentProgress != (int)pos) {
                    this.bottomProgress.setProgress((int)pos);
                }
            }

            if(this.bottomProgress.getSecondaryProgress() != secondaryProgress) {
                this.bottomProgress.setSecondaryProgress(secondaryProgress);
            }
        }

    }

    /**
     * Resetting lastStatus along with status keeps refreshCenterState from animating away from a
     * previous playback's icon state.
     */
    private void resetProgress() {
        this.bottomProgress.setProgress(0);
        this.bottomProgress.setSecondaryProgress(0);
        this.status = STATUS_IDLE;
        this.lastStatus = STATUS_IDLE;
    }

    /**
     * Skipped in the error state or while the tip panel is visible (0 is View.VISIBLE). Loading
     * shows the spinner. A change away from paused or playing animates the icon, for example
     * PLAYING to PAUSED, while a change such as IDLE to PLAYING sets a static icon.
     */
    private void refreshCenterState() {
        if(this.status != -1 && this.tipControl.getVisibility() != 0) {
            ViewHelper.visible(this.centerControl);
            if(this.status == STATUS_LOADING) {
                ViewHelper.invisible(this.centerPlayButton);
                ViewHelper.visible(this.loadingProgress);
            } else {
                ViewHelper.visible(this.centerPlayButton);
                ViewHelper.invisible(this.loadingProgress);
                LogUtil.debug("IncomePlayerView", "lastStatus = " + this.lastStatus + " status = " + this.status);
                if(this.lastStatus != this.status && (this.lastStatus == STATUS_PAUSED || this.lastStatus == STATUS_PLAYING)) {
                    this.lastStatus = this.status;
                    this.animatePlayIcon();
                } else {
                    this.lastStatus = this.status;
                    this.updatePlayIcon();
                }
            }

        }
    }

    /**
     * A running animation whose tag equals the current status is left to finish. One for another
     * status is stopped and replaced, and a running one with no Integer tag is left untouched. The
     * static icon is chosen by whether status is paused, and the tag records the status shown.
     */
    private void updatePlayIcon() {
        Drawable d = this.centerPlayButton.getDrawable();
        if(d != null && d instanceof AnimationDrawable) {
            AnimationDrawable frameDrawable = (AnimationDrawable)d;
            if(frameDrawable.isRunning()) {
                Object obj = this.centerPlayButton.getTag();
                if(!(obj instanceof Integer)) {
                    return;
                }

                int lastStatus = ((Integer)obj).intValue();
                if(lastStatus != this.status) {
                    frameDrawable.stop();
                } else {
                    return;
                }
            }
        }

        ViewHelper.setImageResource(this.centerPlayButton, this.status == STATUS_PAUSED?R.drawable.bofang_zanting_010:R.drawable.bofang_zanting_01);
        this.centerPlayButton.setTag(Integer.valueOf(this.status));
    }

    /**
     * Any running animation is stopped before the drawable is swapped. The cast assumes both
     * animator resources inflate to AnimationDrawable. The tag lets updatePlayIcon tell which
     * status the animation belongs to.
     */
    private void animatePlayIcon() {
        Drawable d = this.centerPlayButton.getDrawable();
        if(d != null && d instanceof AnimationDrawable) {
            AnimationDrawable frameDrawable = (AnimationDrawable)d;
            if(frameDrawable.isRunning()) {
                frameDrawable.stop();
            }
        }

        if(this.status == STATUS_PAUSED) {
            this.centerPlayButton.setImageResource(R.drawable.pause_to_play_animator);
            ((AnimationDrawable)this.centerPlayButton.getDrawable()).start();
        } else {
            this.centerPlayButton.setImageResource(R.drawable.play_to_pause_animator);
            ((AnimationDrawable)this.centerPlayButton.getDrawable()).start();
        }

        this.centerPlayButton.setTag(Integer.valueOf(this.status));
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * The cover is loaded only when startPlayback holds playback back for a failed mobile check;
     * hideController hides it again.
     */
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    private class VolumeReceiver extends BroadcastReceiver {
        private VolumeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras read as 0. Only a rise from the previous stream value unmutes, so
            // lowering the volume or repeating the same value leaves mute alone.
            if(intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                int value = IntentUtils.getIntExtra(intent, "android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
                int oldValue = IntentUtils.getIntExtra(intent, "android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", 0);
                // Raising the volume unmutes the player
                if(value > oldValue) {
                    IncomePlayerView.this.setMute(false);
                    IncomePlayerView.this.setMuteOuterVisible(false);
                }
            }

        }
    }

    /**
     * Callbacks raised from player events run inside main-looper runnables; onBufferUpdate is
     * called straight from onProgress without reposting, and the rest run on the caller's thread.
     */
    public interface PlayListener {
        /**
         * Fired from onPrepared, after the outer mute icon is updated.
         */
        void onPlayStart();

        /**
         * The position arrives as an int cut from the player's long value.
         */
        void onPlayError(int errorCode, int position);

        /**
         * Fired on completion, before status becomes STATUS_COMPLETED.
         */
        void onPlayEnd();

        void onBufferUpdate(int progress, int secondaryProgress);

        /**
         * Raised only by the watch-later button, not by pause().
         */
        void onPlayPaused();

        /**
         * Raised by either finish button.
         */
        void onFinishClick();

        /**
         * Fired by startVideo after the play request, even when there is no proxy.
         */
        void onPlayPrepare();

        /**
         * Fired at the start of every stopPlayback once init has run, including the one inside
         * each startPlayback.
         */
        void onPlayStop();

        /**
         * Fired by resumeOrPlay only when not buffering, before the proxy resumes or restarts.
         */
        void onResumeRequested();

        /**
         * Fired by pause() before the proxy is paused.
         */
        void onPauseRequested();

        /**
         * Fired at the end of onStart, after the background and mobile-data checks.
         */
        void onPlayStarted();
    }
}
