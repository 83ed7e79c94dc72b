/*
 * Drives a per-video reward ring: while a video plays, a one-second ticker fills a circular
 * progress bar, and each time the bar reaches 100 it either reports the watch to the server or,
 * with no login token, opens a full-screen login prompt. The SDK calls onVideoLoaded first, which
 * sets context, app and the video id. onViewCreated then binds the views and decides, from a saved
 * day stamp and the token, whether rewards are over, and the play callbacks start and stop the
 * ticker. Server replies add coin or balance to the stored user, show toasts or a tip popup, and
 * can set rewardFinished, which OnStart and OnResume check before restarting. The fill is mirrored
 * into the application's cash balance, so a new view resumes where the last one stopped.
 */
package com.ly.taotoutiao.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalvavex.video.sdk.listener.FragmentLifeCycle;
import com.dalvavex.video.sdk.listener.VideoPlayListener;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.RewardEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.report.NewsReadFlagEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.TimeUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.ReadIncomeDdetailActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.adapter.news.viewholder.RewardTipViewHolder;
import com.ly.taotoutiao.widget.BalanceRewardToast;
import com.ly.taotoutiao.widget.CoinRewardToast;
import com.ly.taotoutiao.widget.CustomPopupWindow;
import com.umeng.analytics.MobclickAgent;
import com.widget.CircleProgressBar;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class VideoRewardController extends FragmentLifeCycle implements VideoPlayListener {
    /**
     * Every start, stop and reschedule of the ticker goes through this one handler, so
     * removeCallbacks here clears all queued ticks.
     */
    private Handler handler = new Handler();
    private Context context;
    private TaoApplication app;
    private String videoId;
    /**
     * True while progressRunnable is taken to be queued. OnResume relies on it to avoid posting a
     * second copy, which would reschedule itself alongside the first and make the ring advance
     * twice per second.
     */
    private boolean timerRunning = false;
    /**
     * Once true, OnStart and OnResume no longer start the ticker. It is cleared only in
     * onVideoLoaded, when the video id changes.
     */
    private boolean rewardFinished = false;
    private View incomeContainer;
    private View rewardButton;
    /**
     * Null until onViewCreated binds it.
     */
    CircleProgressBar progressBar;
    /**
     * Holds whichever popup was built last, the reward tip or the cash dialog; OnResume will not
     * restart the ticker while it is showing.
     */
    CustomPopupWindow popupWindow;
    private View tipView;
    private RewardTipViewHolder tipViewHolder;
    private View cashDialogView;

    /**
     * Gives the percent added per one-second tick from the stored VIDEO_LOAD_SEC, which defaults
     * to 30. For 30 the step is 100 / 30 ≈ 3.33, so the ring fills in about 30 seconds; a stored
     * 20 gives 5 per tick. A stored 0 yields Infinity under float division, so the first tick
     * reaches 100.
     */
    private float computeProgressStep() {
        return 100f / Float.parseFloat(SpUtils.get(context, "VIDEO_LOAD_SEC", 30).toString());
    }

    /**
     * One tick of the reward ring; it reschedules itself every second until it is removed or
     * returns early.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // A video played outside the detail page (inline in a list) has no ring to fill.
            if (progressBar == null) {
                return;
            }
            float progress = progressBar.getCurrentProgress();
            // A ring left at 100 by the previous cycle starts over. With a step of 5, a tick takes
            // 95 to 100 and reports it; the next tick reads 100, resets it to 0 and shows 5.
            if (progress >= 100) {
                progress = 0;
            }
            progress += computeProgressStep();
            progressBar.setProgress(progress);
            // Mirrors the fill into the application so that onViewCreated can restore the ring on
            // a later screen.
            app.setCashBalance(progress);
            if (progress >= 100) {
                // Without a token the ticker returns without rescheduling. The cash dialog's
                // dismiss listener posts it again. timerRunning stays true meanwhile, and OnResume
                // skips restarting while the dialog shows.
                if (TextUtils.isEmpty(app.getToken())) {
                    showCashDialog();
                    return;
                } else {
                    // The report is built from the video id and the current Unix time in seconds.
                    // The ticker keeps running while the request is in flight, and the reply may
                    // stop it.
                    NewsReadFlagEntity flag = new NewsReadFlagEntity(videoId, "", "2",
                                                                     String.valueOf(System.currentTimeMillis() / 1000),
                                                                     "100");
                    reportReadFlag(flag);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Must run before onViewCreated and the ticker, since it sets app, which they dereference. The
     * title argument is taken as the video id. Reloading the same id therefore keeps a finished
     * state, while a new id clears it.
     */
    @Override
    public void onVideoLoaded(final Context c, Fragment f, String title) {
        super.onVideoLoaded(c, f, title);
        context = c;
        app = (TaoApplication) c.getApplicationContext();
        if (!TextUtils.equals(videoId, title)) {
            rewardFinished = false;
        }
        videoId = title;
    }

    @Override
    public void onViewCreated(final Context c, Fragment f, View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(c, f, view, savedInstanceState);
        incomeContainer = view.findViewById(R.id.news_income_container);
        rewardButton = view.findViewById(R.id.btn_circle);
        progressBar = view.findViewById(R.id.circle_progress);

        // Holds the server time saved when the server last reported all video rewards done; it is
        // 0 when none has been saved.
        long all_video_reward_over_time = Long.valueOf(SpUtils.get(c, "ALL_VIDEO_REWARD_OVER_TIME", 0L)
                                                              .toString());

        // Day numbers come from TimeUtils. If the stamp falls on the same day as the current
        // server time, today's video rewards are used up. If the server day is later, the stamp is
        // reset to 0. Example: a stamp on day N with the server on day N means finished; with the
        // server on day N+1, the stamp is cleared.
        if (TimeUtils.getDayNumber(all_video_reward_over_time) == TimeUtils.getDayNumber(app.getServerTime())) {
            rewardFinished = true;
        } else if (TimeUtils.getDayNumber(app.getServerTime()) > TimeUtils.getDayNumber(all_video_reward_over_time)) {
            SpUtils.put(app, "ALL_VIDEO_REWARD_OVER_TIME", 0L);
        }

        //有无token
        if (app.isNewDevice() || !TextUtils.isEmpty(app.getToken())) {
        } else {
            // Reached only on a device that is neither new nor logged in: the income area is
            // hidden and rewards are treated as finished.
            incomeContainer.setVisibility(View.INVISIBLE);
            rewardFinished = true;
        }

        if (rewardFinished) {
            rewardButton.setEnabled(false);
        } else {
            rewardButton.setEnabled(true);
        }
        // A finished state shows an empty ring; otherwise the ring shows the fill carried over
        // through the application's cash balance.
        progressBar.setProgress(rewardFinished ? 0f : app.getCashBalance());

        // Only with a token does a tap open the read-income page with TYPE=video and record an
        // analytics event; without one, the tap does nothing.
        incomeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否登录，没登录不做任何动作
                if (TextUtils.isEmpty(app.getToken())) {
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("TYPE", "video");
                    Intent intent = new Intent(c, ReadIncomeDdetailActivity.class);
                    intent.putExtras(bundle);
                    c.startActivity(intent);
                    MobclickAgent.onEvent(c, "shipinyuedubutton");
                }
            }
        });
    }

    /**
     * Posts the first tick immediately unless rewards are finished. timerRunning takes
     * Handler.post's result, which is false only if the queue refused the message.
     */
    @Override
    public void OnStart(Context context, String videoId, String url) {
        this.context = context;
        if (!rewardFinished) {
            timerRunning = handler.post(progressRunnable);
        }
        Log.i(VideoRewardController.class.getName(), "=========OnStart==" + "videoId==" + videoId + "====url===" + url);
    }

    /**
     * Stops the ticker but keeps the current fill, so a later resume continues from the same
     * progress.
     */
    @Override
    public void OnPause(Context context, String videoId, String url) {
        this.context = context;
        Log.i(VideoRewardController.class.getName(), "=========OnPause==");
        if (timerRunning) {
            handler.removeCallbacks(progressRunnable);
            timerRunning = false;
        }
    }

    /**
     * Leaves the ticker stopped while a popup is up; for the cash dialog, its dismiss listener
     * restarts the ticker instead.
     */
    @Override
    public void OnResume(Context context, String videoId, String url) {
        this.context = context;
        Log.i(VideoRewardController.class.getName(), "=========OnResume==");
        if ((popupWindow != null) && (popupWindow.isShowing())) {
            return;
        }
        if (!timerRunning && !rewardFinished) {
            timerRunning = handler.post(progressRunnable);
        }
    }

    /**
     * Full-screen changes do not affect the ticker.
     */
    @Override
    public void OnFullScreen(Context context, String videoId, boolean fullScreen, String url) {

    }

    /**
     * Removes every queued tick without checking timerRunning; the fill is kept for the next
     * start.
     */
    @Override
    public void OnPlayFinish(Context context, String videoId, String url) {
        handler.removeCallbacks(progressRunnable);
        timerRunning = false;
    }

    @Override
    public void OnPlayExit(Context context, String videoId, String url) {
        handler.removeCallbacks(progressRunnable);
        timerRunning = false;
    }

    /**
     * Sends one completed fill to the server and applies the reply on the main thread. The entity
     * is signed into data_info, then the map holding the token and data_info is signed as a whole.
     * Failures reach the empty onError, so the ticker keeps its current state.
     */
    private void reportReadFlag(NewsReadFlagEntity entity) {
        if (TextUtils.isEmpty(app.getToken())) {
            return;
        }
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("token", app.getToken());
        String data_info = SignUtils.sign(entity);
        reqMap.put("data_info", data_info);
        ApiManager.get(context).api.reportVideoReward(SignUtils.sign(reqMap)).subscribeOn(rx.schedulers.Schedulers.io())
                                   .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                   .subscribe(new Subscriber() {
                                   @Override
                                   public void onCompleted() {
                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                   }

                                   @Override
                                   public void onNext(Object o) {
                                   handleResponse((BaseEntity<RewardEntity>) o);
                                   }

                                   public void handleResponse(BaseEntity<RewardEntity> response) {
                                   // Server time is stored first, so the day comparison below and
                                   // the one in onViewCreated use the latest value.
                                   app.setServerTime(response.server_time);
                                   if (response.code == 0) {
                                   //判断是否有奖励
                                   if (response.data.reward != null && response.data.reward.num != 0) {
                                   UserEntity user = app.getUserInfo();
                                   RewardEntity.Reward reward = response.data.reward;
                                   if (TextUtils.equals("coin", reward.reward_type)) {
                                   // Coin amounts are cast to int before they are shown and added;
                                   // any reward_type other than coin is added to the balance.
                                   CoinRewardToast toast = CoinRewardToast.make(context, (int) reward.num, 1, context.getString(
                                                                                                                                                           R.string.video_reward));
                                   toast.setGravity(Gravity.CENTER, 0, 0);
                                   toast.show();
                                   user.setCoin(user.getCoin() + (int) reward.num); //加入
                                   } else {
                                   BalanceRewardToast toast = BalanceRewardToast.make(context, String.valueOf(reward.num), 1, context.getString(
                                                                                                                                                                        R.string.video_reward));
                                   toast.setGravity(Gravity.CENTER, 0, 0);
                                   toast.show();
                                   user.setBalance(user.getBalance() + reward.num); //加入
                                   }
                                   // The updated user is persisted, and an event names the changed
                                   // field, coin or cash, so other screens can refresh.
                                   DataManager.get(context).saveUser(user);
                                   org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoUpdate(true, TextUtils.equals("coin", reward.reward_type) ? "coin" : "cash"));
                                   }
                                   // is_finish 1 means all video rewards are done for today.
                                   // Storing server_time under ALL_VIDEO_REWARD_OVER_TIME makes
                                   // onViewCreated disable the button until the server day
                                   // changes. Any is_finish other than 1 or 2 leaves the ticker
                                   // running for the next cycle.
                                   if (response.data.is_finish == 1) {
                                   rewardFinished = true;
                                   rewardButton.setEnabled(false);
                                   progressBar.setProgress(0);
                                   SpUtils.put(context, "ALL_VIDEO_REWARD_OVER_TIME", response.server_time);
                                   showRewardTip("今天的视频奖励已经全部领取完了！");
                                   if ((handler != null) && (progressRunnable != null)) {
                                   // Clearing the application's cash balance makes the next view
                                   // start its ring at 0.
                                   app.setCashBalance(0);
                                   handler.removeCallbacks(progressRunnable);
                                   timerRunning = false;
                                   }
                                   } else if (response.data.is_finish == 2) {
                                   //代表本条视频
                                   rewardFinished = true;
                                   rewardButton.setEnabled(false);
                                   progressBar.setProgress(0);
                                   // The per-video tip appears at most once per server day. It
                                   // shows only when the previous SIGNLE_VIDEO_REWARD_OVER_TIME
                                   // stamp lies on another day, and the stamp is then rewritten
                                   // with the current server time.
                                   long time = Long.valueOf(SpUtils.get(context, "SIGNLE_VIDEO_REWARD_OVER_TIME", 0L)
                                                                    .toString());
                                   if (TimeUtils.getDayNumber(time) != TimeUtils.getDayNumber(app.getServerTime())) {
                                   showRewardTip("这篇视频的奖励已经领取完了！");
                                   }
                                   SpUtils.put(context, "SIGNLE_VIDEO_REWARD_OVER_TIME", response.server_time);
                                   if ((handler != null) && (progressRunnable != null)) {
                                   app.setCashBalance(0);
                                   handler.removeCallbacks(progressRunnable);
                                   timerRunning = false;
                                   }
                                   }
                                   } else if (response.code == 142) {
                                   // Code 142 logs the user out, shows the server message and
                                   // stops rewards in the same way as the branch below.
                                   app.logout();
                                   ToastUtils.show(context, response.message);

                                   rewardFinished = true;
                                   rewardButton.setEnabled(false);
                                   progressBar.setProgress(0);
                                   if ((handler != null) && (progressRunnable != null)) {
                                   app.setCashBalance(0);
                                   handler.removeCallbacks(progressRunnable);
                                   timerRunning = false;

                                   }
                                   } else {
                                   // Every other code shows the server message and stops rewards.
                                   // 5002 and 5001 also stamp server_time, and 5001 writes the key
                                   // that onViewCreated checks at startup.
                                   if (response.code == 5002) {
                                   // 一小段视频
                                   SpUtils.put(context, "SIGNLE_VIDEO_REWARD_OVER_TIME", response.server_time);
                                   } else if (response.code == 5001) {
                                   // 所有视频
                                   SpUtils.put(context, "ALL_VIDEO_REWARD_OVER_TIME", response.server_time);
                                   }
                                   ToastUtils.show(context, response.message);

                                   rewardFinished = true;
                                   rewardButton.setEnabled(false);
                                   progressBar.setProgress(0);
                                   if ((handler != null) && (progressRunnable != null)) {
                                   app.setCashBalance(0);
                                   handler.removeCallbacks(progressRunnable);
                                   timerRunning = false;

                                   }
                                   }
                                   }
                                   });
    }

    /**
     * Shows a tip to the right of the income area that closes itself after three seconds. The
     * content view is inflated once and reused, but each call builds a new popup and stores it in
     * popupWindow. With the container at screen position (40, 200) and 120×60 in size, the popup's
     * corner goes to (160, 210).
     */
    public void showRewardTip(String text) {
        if (tipView == null) {
            tipView = android.view.View.inflate(context, R.layout.toast_limit, null);
            tipViewHolder = new RewardTipViewHolder(tipView);
        }
        tipViewHolder.setToastText(text);
        this.popupWindow = new CustomPopupWindow.Builder(context).setContentView(tipView)
                                                                 .setSize(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                          ViewGroup.LayoutParams.WRAP_CONTENT)
                                                                 .setBackgroundAlpha(1f).setFocusable(true).build();

        int location[] = new int[2];
        incomeContainer.getLocationOnScreen(location);
        popupWindow.showAtLocation(incomeContainer, Gravity.NO_GRAVITY, location[0] + incomeContainer.getWidth(),
                                   location[1] + incomeContainer.getHeight() / 6);
        // After three seconds this dismisses whatever popupWindow then holds, if it is still
        // showing; exceptions from dismissal are swallowed.
        incomeContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((popupWindow != null) && (popupWindow.isShowing())) {
                    try {
                        popupWindow.dismiss();
                    } catch (Exception e) {
                        //do nothing
                    }
                }
            }
        }, 3000);
    }

    /**
     * Shows a full-screen prompt when a fill completes without a login token. Dismissal by any
     * route posts the ticker again, and because the bar sits at 100, the next tick restarts from
     * 0. Exceptions are swallowed; if building or showing the popup fails, nothing reposts the
     * ticker.
     */
    public void showCashDialog() {
        if (cashDialogView == null) {
            cashDialogView = View.inflate(context, R.layout.dialog_reward_cash, null);
        }
        try {
            this.popupWindow = new CustomPopupWindow.Builder(context).setContentView(cashDialogView)
                                                                     .setSize(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                              ViewGroup.LayoutParams.MATCH_PARENT)
                                                                     .setBackgroundAlpha(1f).setFocusable(true).build();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    timerRunning = handler.post(progressRunnable);
                }
            });
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAtLocation(incomeContainer, Gravity.TOP, 0, 0);
            cashDialogView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    //拦住背景事件
                    return true;
                }

            });
            // Dismissing first fires the dismiss listener, which restarts the ticker, before the
            // login screen opens.
            cashDialogView.findViewById(R.id.rl_reward_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if ((popupWindow != null) && (popupWindow.isShowing())) {
                        popupWindow.dismiss();
                    }
                    Intent intent = new Intent(context, WChatLoginActivity.class);
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            //do nothing
        }
    }
}
