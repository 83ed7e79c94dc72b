/*
 * Runs the task-center screen. It loads the task list and the seven-day sign-in state from the
 * server and shows them in one RecyclerView, with the sign-in grid as a header and an optional
 * timed red-packet row. Each task tap leads to a login screen, another screen or a reward claim.
 * Every server reply first stores the server time in the app object, and a one-second Handler loop
 * advances that time and drives the red-packet countdown from the schedule loaded in onResume.
 * Reward replies add to the cached user, save it, clear the "UPDATE_TASK_CENTER" preference and
 * post a UserInfoUpdate event. Screens started with request code 12 trigger a reload when they
 * return, and onStop halts the countdown loop until the next onResume starts it again.
 */
package com.ly.taotoutiao.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.ActionListener;
import com.ly.taotoutiao.callback.OpenCloseListener;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.RedPacketEntity;
import com.ly.taotoutiao.model.RedPacketRewardEntity;
import com.ly.taotoutiao.model.RedPacketTime;
import com.ly.taotoutiao.model.RewardEntity;
import com.ly.taotoutiao.model.SharePyqMsgEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.task.TaskCenterEntity;
import com.ly.taotoutiao.model.task.TaskInfoEntity;
import com.ly.taotoutiao.model.task.TaskRewardEntity;
import com.ly.taotoutiao.model.tuia.MdEntity;
import com.ly.taotoutiao.model.user.RewardMsgEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.ClipboardUtils;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.DeviceUtils;
import com.ly.taotoutiao.utils.EncodeUtils;
import com.ly.taotoutiao.utils.FeatureLauncher;
import com.ly.taotoutiao.utils.HashUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.ShareUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.TimeUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.WebViewActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.costdetail.CostDetailActivity;
import com.ly.taotoutiao.view.activity.login.InviteCodeTaskActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.activity.sharetask.ShareTaskActivity;
import com.ly.taotoutiao.view.activity.wallet.InviteFriendsActivity;
import com.ly.taotoutiao.view.activity.wallet.ShareErCodeActivity;
import com.ly.taotoutiao.view.adapter.SevenSignAdapter;
import com.ly.taotoutiao.view.adapter.task.MultTaskAdapter;
import com.ly.taotoutiao.view.dialog.CustomDialog;
import com.ly.taotoutiao.view.dialog.viewholder.InviteTuDiViewHolder;
import com.ly.taotoutiao.view.dialog.viewholder.RedPacketViewHolder;
import com.ly.taotoutiao.view.dialog.viewholder.SignTaskViewHolder;
import com.ly.taotoutiao.widget.BackgroundImageSpan;
import com.ly.taotoutiao.widget.BalanceRewardToast;
import com.ly.taotoutiao.widget.CoinRewardToast;
import com.ly.taotoutiao.widget.WrapContentLinearLayoutManager;
import com.sdk.searchsdk.SearchActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the listener for both adapters: taps in the sign-in grid arrive in onItemClick, and task
 * rows call onTaskClick and onTaskPositionChanged.
 */
public class TaskCenterFragment extends BaseFragment implements SevenSignAdapter.OnSignClickListener, MultTaskAdapter.OnTaskItemListener {

    /**
     * The sign, red-packet and invite dialogs, with their views and holders, are built once on
     * first show and then reused; each show rebinds content and listeners.
     */
    private CustomDialog signDialog;
    private CustomDialog redPacketDialog;
    private RedPacketViewHolder redPacketHolder;

    @BindView(R.id.mMultipleStatusView)
    public MultipleStatusView mMultipleStatusView;

    /**
     * Every startActivityForResult call in this class passes the literal 12, which equals this
     * constant, so onActivityResult reloads the list when any of those screens returns.
     */
    public static final int REQUEST_CODE_TASK = 12;
    public static final int RESULT_CODE_REFRESH = 13;

    MultTaskAdapter taskAdapter;
    /**
     * Number of days already signed, taken from the last task-center load. It is also the grid
     * index of the cell whose tap triggers sign-in, because cells are zero-based.
     */
    int totalSignDays;

    /**
     * 签到Dialog
     */
    private View signDialogView;
    private SignTaskViewHolder signTaskHolder;

    private CustomDialog inviteDialog;

    RecyclerView signRecyclerView;
    TextView signTipsView;
    SevenSignAdapter signAdapter;
    TextView redPacketTimeView;
    TextView redPacketHintView;
    TextView redPacketCountdownView;
    TextView grabButton;
    RelativeLayout redPacketLayout;
    @BindView(R.id.task_recyclerview)
    RecyclerView recyclerView;

    /**
     * Mixed list of section-marker strings and TaskInfoEntity rows passed to the adapter. It stays
     * null until the first successful load, and onTaskPositionChanged checks for that.
     */
    List<Object> taskList;
    /**
     * Created lazily by getRandom and used only to pick a share message.
     */
    Random random;
    /**
     * Red-packet schedule from the server. time_arr holds round start times on the same seconds
     * scale as the app's server time, flag indexes the current round, and minute is the length of
     * each grab window.
     */
    private RedPacketTime redPacketTime;
    View inviteDialogView;
    InviteTuDiViewHolder inviteHolder;

    private View redPacketDialogView;
    /**
     * Passed as the duration argument to the coin and balance reward toasts.
     */
    int dialogDuration = 5000;
    /**
     * Static, so all instances of this fragment share it. It holds the result of handler.post, is
     * true once the countdown Runnable is queued, and onStop clears it so that loadRedPacketTime
     * can queue the Runnable again.
     */
    private static boolean redPacketTimerRunning;
    View redPacketItemView;
    /**
     * Increased on every onResume and sent as page_access_times inside the activity-page payload.
     */
    int pageAccessCount = 0;

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that builds the
     * fragment; the countdown Runnable it runs updates views.
     */
    private Handler handler = new Handler();
    /**
     * True only while the current round's grab window is open; onGrabRedPacket checks it before
     * opening the dialog.
     */
    private boolean redPacketReady = false;
    /**
     * Set when the last round is used up or the packet switch is off. Once set, the countdown
     * shows the finished state when it reaches the "can grab" branch.
     */
    private boolean redPacketFinished = false;
    /**
     * Set by a successful grab reply so the next tick moves on to the following round.
     */
    private boolean grabRequested = false;
    /**
     * Set when the countdown itself moved flag forward at the end of a window, so the next
     * grab-triggered pass clears this flag instead of advancing flag a second time.
     */
    boolean skipNextIncrement = false;
    /**
     * Runs once a second. It adds one second to the app's server time, then works out whether the
     * current round is still waiting, open for grabbing or over, and updates the red-packet row to
     * match.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // 更新服务器本地时间
            long serverTime = app.getServerTime() + 1;
            app.setServerTime(serverTime);
            // 定时回调
            handler.postDelayed(this, 1000);

            // The loop reschedules itself before these early returns, so it keeps ticking and
            // keeps the server time current even when no schedule is loaded or the switch is off.
            if (redPacketTime == null || redPacketTime.time_arr == null) {
                return;
            }
            if (redPacketTime.packet_switch == 0) {
                return;
            }
            // 抢完
            if (grabRequested || redPacketTime.grab_packet == 1) {
                // When the countdown already advanced flag at the exact end of a window, this pass
                // only clears the skip flag, so one round is never counted twice.
                if (skipNextIncrement) {
                    skipNextIncrement = false;
                } else {
                    redPacketTime.flag++;
                }
                grabRequested = false;
                // Example: with three rounds and flag at 1, a grab moves flag to 2 and resets
                // grab_packet. A grab at flag 2 moves flag to 3, which is past the last index of
                // 2, so the packet is marked finished.
                if (redPacketTime.flag <= redPacketTime.time_arr.length - 1) {
                    redPacketTime.grab_packet = 0;
                } else {
                    redPacketFinished = true;
                }
            }
            // Brings flag back to the last index, so the array lookup below stays in bounds after
            // the last round has been passed.
            if (redPacketTime.flag > redPacketTime.time_arr.length - 1) {
                redPacketTime.flag = redPacketTime.time_arr.length - 1;
            }
            // Start time of the current round. Below, it is compared with serverTime in whole
            // seconds.
            long targetTime = redPacketTime.time_arr[redPacketTime.flag];
            // 准备倒计时
            if (targetTime > serverTime) {
                // Example: target 1000 and server time 990 give a 10-second countdown. This button
                // text is replaced by "准备中" later in the same tick; the remaining time is shown in
                // the countdown line instead.
                grabButton.setText(TimeUtils.formatCountdown(targetTime - serverTime));
                Spanned msg;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    msg = Html.fromHtml(
                            String.format(Locale.US, "距离下次抢红包剩余：<font color='#FF0000'>%s</font>",
                                    TimeUtils.formatCountdown(targetTime - serverTime)), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    msg = Html.fromHtml(
                            String.format(Locale.US, "距离下次抢红包剩余：<font color='#FF0000'>%s</font>",
                                    TimeUtils.formatCountdown(targetTime - serverTime)));
                }
                redPacketCountdownView.setText(msg);
                redPacketReady = false;
                grabButton.setEnabled(false);
                grabButton.setText("准备中");
            } else {
                // 红包可以抢了
                long secInterval = serverTime - targetTime;
                // The window can only be open within an hour of the round start and while rounds
                // remain. Otherwise the else branch shows the ended state.
                if (secInterval < DateUtils.HOUR_IN_MILLIS / 1000 && !redPacketFinished) {
                    long interval = secInterval;
                    // Window length in seconds. Example: minute 10 gives 600, so at 300 seconds
                    // past the start the line shows 300 seconds left and the button is enabled.
                    long endInterval = redPacketTime.minute * 60;
                    if (interval <= endInterval) {
                        Spanned msg;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            msg = Html.fromHtml(
                                    String.format(Locale.US, "红包已开抢 剩余时间：<font color='#FF0000'>%s</font>",
                                            TimeUtils.formatCountdown(endInterval - interval)), Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            msg = Html.fromHtml(
                                    String.format(Locale.US, "红包已开抢 剩余时间：<font color='#FF0000'>%s</font>",
                                            TimeUtils.formatCountdown(endInterval - interval)));
                        }
                        redPacketCountdownView.setText(msg);
                        grabButton.setEnabled(true);
                        grabButton.setText("开抢");
                        redPacketReady = true;
                        // On the exact last second of the window, flag moves to the next round
                        // here, and skipNextIncrement stops a grab flag seen on a later tick from
                        // moving it again.
                        if (interval == endInterval) {
                            redPacketTime.flag ++;
                            skipNextIncrement = true;
                        }
                    } else {
                        // Past the window but within the hour: if later rounds remain, nothing is
                        // changed this tick and the views keep their last text. On the last round
                        // the packet is marked finished, so the next tick shows the ended state.
                        if (redPacketTime.flag < redPacketTime.time_arr.length - 1) {
                            // 剩下的场次
                        } else {
                            // 抢完
                            redPacketFinished = true;
                        }
                    }
                } else {
                    // Reached when the round started an hour or more ago, or when every round is
                    // used up.
                    grabButton.setEnabled(false);
                    grabButton.setText("已结束");
                    redPacketCountdownView.setText("今日红包已抢完，明天继续");
                }
            }
            // The grab button may start out hidden, so it is shown on the first tick that reaches
            // this point.
            if (grabButton.getVisibility() != View.VISIBLE) {
                grabButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onResume() {
        // The schedule is fetched again on every resume. Its reply also restarts the countdown
        // loop that onStop removed.
        super.onResume();
        loadRedPacketTime();
        pageAccessCount ++ ;
    }

    @Override
    public void initViews() {
        // Shows the loading state until loadTaskCenter's subscriber reports completion or an
        // error.
        mMultipleStatusView.showLoading();
        SwitchInfoEntity switchInfo = app.getSwitchInfo();
        // Ads are enabled when no switch info has been loaded yet.
        taskAdapter = new MultTaskAdapter(getContext(), (switchInfo == null) ? true : switchInfo.ads);
        taskAdapter.setLoginState(app.getUserInfo() == null || app.getUserInfo().getToken() == null);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(taskAdapter);
        taskAdapter.setOnTaskItemListener(this);

        // The root view is passed only for layout parameters; attachToRoot is false because the
        // adapter owns the header view.
        View headerSignView = LayoutInflater.from(hostContext).inflate(R.layout.item_task_sign,
                (ViewGroup) recyclerView.getRootView(), false);
        signRecyclerView = (RecyclerView) headerSignView.findViewById(R.id.sign_recycleview);
        signTipsView = (TextView) headerSignView.findViewById(R.id.tv_sign_tips);

        // The red-packet row is inflated here but not added. loadRedPacketTime adds it to the
        // adapter or removes it, depending on the server's packet switch.
        redPacketItemView = LayoutInflater.from(hostContext).inflate(R.layout.item_task_redpack,
                (ViewGroup) recyclerView.getRootView(), false);
        redPacketTimeView = (TextView) redPacketItemView.findViewById(R.id.tv_time_redpack);
        redPacketHintView = (TextView) redPacketItemView.findViewById(R.id.tv_red_packet_hint);
        redPacketCountdownView = (TextView) redPacketItemView.findViewById(R.id.tv_red_packet_time);
        grabButton = (TextView) redPacketItemView.findViewById(R.id.btn_grab_redpack);
        grabButton.setOnClickListener(redPacketClickListener);
        redPacketLayout = (RelativeLayout) redPacketItemView.findViewById(R.id.rl_redpack);

        // Only the sign-in header is added now, so it sits above the red-packet row and the tasks.
        taskAdapter.addHeaderView(headerSignView);

        signAdapter = new SevenSignAdapter(hostContext);
        signAdapter.setOnSignClickListener(this);
        signRecyclerView.setAdapter(signAdapter);
        // Seven columns, one per day of the sign-in week. Scrolling is disabled so the grid does
        // not scroll inside the outer list.
        signRecyclerView.setLayoutManager(new NonScrollGridLayoutManager(hostContext, 7));
        recyclerView.getItemAnimator().setChangeDuration(0);
        disableItemAnimations(recyclerView);
        Spanned msg;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            msg = Html.fromHtml(getString(R.string.red_packet_hint), Html.FROM_HTML_MODE_LEGACY);
        } else {
            msg = Html.fromHtml(getString(R.string.red_packet_hint));
        }
        redPacketHintView.setText(msg);
        // The first load runs here; later loads come from visibility changes, returning screens,
        // retry taps and user updates.
        loadTaskCenter();
        LogUtils2.log("===========", "初始化init -任务中心");

    }

    /**
     * Sets every ItemAnimator duration to zero and turns off change animations, so rows updated in
     * place are redrawn directly instead of cross-fading.
     */
    public void disableItemAnimations(RecyclerView rv) {
        rv.getItemAnimator().setAddDuration(0);
        rv.getItemAnimator().setChangeDuration(0);
        rv.getItemAnimator().setMoveDuration(0);
        rv.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Fills the tip under the sign-in grid and tells the adapter the login state. A logged-in user
     * (token present) gets the signed or unsigned text; otherwise a login prompt is shown.
     */
    public void updateSignTips(int totalDays, int todaySign, String rewardType, float rewardValue) {
        if (app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (todaySign == 1) {
                builder.append(getString(R.string.signin_btn_explain_already, totalDays));
            } else {
                builder.append(getString(R.string.signin_btn_explain_not, totalDays));
                // Offsets 7 to 12 color characters 7 through 11, since the end index is exclusive.
                // The string resource must keep its day count and reward text at those positions.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7F00")), 7, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // Puts a background image behind the single character at index 3. Both tip strings
            // must have that character at the same position.
            builder.setSpan(new BackgroundImageSpan(getResources().getDrawable(R.mipmap.bg_qd_ts), getResources().getColor(R.color.color_FF7F00)), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            signTipsView.setText(builder);
            if (taskAdapter != null) {
                taskAdapter.setLoginState(true);
            }
        } else {
            signTipsView.setText(Html.fromHtml(getString(R.string.signin_btn_nologin_explain)));
            if (taskAdapter != null) {
                taskAdapter.setLoginState(false);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(UserInfoUpdate info) {
        if (info.isUpdate()) {
            boolean shouldUpdate = (boolean) SpUtils.get(hostContext, "UPDATE_TASK_CENTER", false);
            if (shouldUpdate) {
                LogUtils2.log("===========", "用户更新-任务中心" + "isRefreshSearch:");
                loadTaskCenter();
                SpUtils.put(hostContext, "UPDATE_TASK_CENTER", false);
            }
        }
    }

    @Override
    public void initListeners() {
        // The retry button on the error and no-network views shows loading again and reloads.
        mMultipleStatusView.setOnRetryClickListener(retryListener);
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        if (app != null && app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
            loadTaskCenter();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the page becomes visible to a logged-in user.
        if (isVisibleToUser && app != null && app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
            loadTaskCenter();
            LogUtils2.log("===========", "setUserVisibleHint-任务中心");
        }

    }

    /**
     * Fetches tasks, sign-in state and focus items on the IO scheduler and handles the reply on
     * the main thread. An empty parameter string is sent when there is no token.
     */
    public void loadTaskCenter() {
        // With no network the request is skipped, and the no-network view appears after 2.5
        // seconds. The view is checked again inside the Runnable because it may be gone by then.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            if (mMultipleStatusView == null) return;
            mMultipleStatusView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mMultipleStatusView == null) return;
                    mMultipleStatusView.showNoNetwork();
                }
            }, 2500);
            return;
        }
        String param = "";
        if (!TextUtils.isEmpty(app.getToken())) {
            String token = "token=" + app.getToken();
            param += token;
        }
        // One reply is expected: onNext fills the list, and onCompleted then switches the status
        // view to content.
        ApiManager.getInstance(this.getActivity()).apiService.getTaskCenter(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<TaskCenterEntity>>() {
                    @Override
                    public void onNext(BaseEntity<TaskCenterEntity> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onCompleted() {
                        mMultipleStatusView.showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 0: content is being shown
                        if(TaskCenterFragment.this.mMultipleStatusView.getViewStatus() != 0) {
                            // When content is not showing, an error whose message is "data empty"
                            // shows the empty view, and any other error shows the error view.
                            if ("data empty".equals(e.getMessage())) {
                                TaskCenterFragment.this.mMultipleStatusView.showEmpty();
                            } else {
                                TaskCenterFragment.this.mMultipleStatusView.showError();
                            }
                        }
                    }

                    public void handleResponse(BaseEntity<TaskCenterEntity> response) {
                        // The server time is stored before the code check, so the countdown stays
                        // in step even with error replies.
                        app.setServerTime(response.server_time);
                        if (response.code != 0) {
                            // Code 142 logs the user out before showing the message; every other
                            // non-zero code only shows the message. In both cases the list is left
                            // as it was.
                            if (response.code == 142) {
                                app.logout();
                                ToastUtils.show(activity, response.message);
                            } else {
                                ToastUtils.show(activity, response.message);
                            }
                            return;
                        }
                        // The sign-in section is updated only when the reply includes it;
                        // totalSignDays then takes the server's count.
                        if (response.data.continuous_sign != null) {
                            TaskCenterEntity.SignEntity data = response.data.continuous_sign;
                            totalSignDays = data.total_days;
                            updateSignTips(data.total_days, data.today_sign, data.now_reward.reward_type, data.now_reward.reward_value);
                            signAdapter.setSignData(data.today_sign, response.data.continuous_sign.list, data.total_days);
                        }

                        // A new list is built on every load, so earlier rows are dropped, not
                        // merged.
                        taskList = new ArrayList<>();
                        if (response.data.focus_list != null && response.data.focus_list.size() != 0) {
                            taskAdapter.setFocusList(response.data.focus_list);
                        }

                        if (response.data.new_task_list != null && response.data.new_task_list.size() != 0) {
                            // Each section starts with a marker string that the adapter uses as a
                            // header. Example: 2 new and 3 daily tasks give ["xsrw", n1, n2,
                            // "rcrw", d1, d2, d3].
                            taskList.add("xsrw");
                            taskList.addAll(response.data.new_task_list);
                        }

                        if (response.data.normal_task_list != null && response.data.normal_task_list.size() != 0) {
                            taskList.add("rcrw");
                            ArrayList<TaskInfoEntity> tas = response.data.normal_task_list;
                            // The first daily task starts expanded.
                            tas.get(0).isOpen = true;
                            taskList.addAll(tas);
                        }
                        // The number of new tasks tells the adapter where the first section ends;
                        // in the example above it is 2.
                        TaskCenterFragment.this.taskAdapter.setTaskList(taskList,response.data.new_task_list == null ? 0 : response.data.new_task_list.size());
                    }
                });

    }

    /**
     * Shows loading before reloading, so the error view is replaced right away.
     */
    private final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override public void onClick(View view) {
            TaskCenterFragment.this.mMultipleStatusView.showLoading();
            TaskCenterFragment.this.loadTaskCenter();
        }
    };

    @Override
    public void onItemClick(int position) {
        if (TextUtils.isEmpty(app.getToken())) {
            Bundle bundle = new Bundle();
            int TYPE = 3;
            bundle.putInt("TYPE", TYPE);

            openActivityWithExtras(WChatLoginActivity.class, bundle);
        } else {
            if (position == totalSignDays) {
                MobclickAgent.onEvent(hostContext, "qiandaobutton");
                signIn();
            }
        }
    }

    @Override
    public void onTaskClick(TaskInfoEntity item) {
        switch (item.status) {
            case 1:
                Bundle bundle = new Bundle();
                // redirect_type "1" routes to a native screen chosen by channel; any other value
                // opens the task in the web view.
                if(item.redirect_type.equals("1")){
                    if(TextUtils.isEmpty(item.channel)){
                        return;
                    }
                    // The channel must be a number: Integer.valueOf throws NumberFormatException
                    // for non-numeric text. Unknown numbers match no case and do nothing.
                    switch (Integer.valueOf(item.channel)){
                        case 1://立即邀请
                            // This case checks only the app token; the other cases check the
                            // cached user's token. Each login screen gets its own TYPE value.
                            if (app.getToken() == null) {

                                bundle.putInt("TYPE", 1);
                                startWChatLogin(bundle);
                                return;
                            }
                            openActivityForResult(InviteFriendsActivity.class, 12);
                            break;
                        case 2://输入邀请码
                            if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) {
                                bundle.putInt("TYPE", 11);
                                startWChatLogin(bundle);
                                return;
                            }
                            openActivityForResult(InviteCodeTaskActivity.class, 12);
                            break;
                        case 3:
                            if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) {
                                bundle.putInt("TYPE", 14);
                                openActivityWithExtras(WChatLoginActivity.class, bundle);
                                return;
                            }
                            ((MainActivity)hostContext).selectTab(0);
                            break;
                        case 4:
                            if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) {
                                bundle.putInt("TYPE", 15);
                                openActivityWithExtras(WChatLoginActivity.class, bundle);
                                return;
                            }
                            ((MainActivity)hostContext).selectTab(1);
                            break;
                        case 5:
                            if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) {
                                bundle.putInt("TYPE",12);
                                startWChatLogin(bundle);
                                return;
                            }
                            openActivityForResult(ShareErCodeActivity.class, 12);
                            break;
                        case 6://进入明细
                            if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) {
                                bundle.putInt("TYPE", 8);
                                startWChatLogin(bundle);
                                return;
                            }
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("COST_TYPE", "coin");//获得金币的明细
                            bundle1.putString("RESULT_CODE_TYPE", "TASK_CENTER");
                            Intent ints = new Intent(getContext(), CostDetailActivity.class);
                            ints.putExtras(bundle1);
                            startActivityForResult(ints, 12);
                            break;
                        case 7://立即搜索
                            if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) {
                                bundle.putInt("TYPE", 13);
                                startWChatLogin(bundle);
                                return;
                            }
                            startActivityForResult(new Intent(getContext(), SearchActivity.class),12);
                            break;
                        case 8:
                            if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) {
                                bundle.putInt("TYPE", 16);
                                startWChatLogin(bundle);
                                return;
                            }
                            openActivity(ShareTaskActivity.class);
                            break;
                        case 9:
                            if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) {
                                bundle.putInt("TYPE", 17);
                                startWChatLogin(bundle);
                                return;
                            }
                            FeatureLauncher.getInstance(activity).launch();
                            break;
                        // Cash-out opens without a login check, unlike the other channels.
                        case 10://进入提现
                            openActivity(CashOutActivity.class);
                            break;
                    }
                }else{
                    // Task id "16" gets a signed activity URL built on the device; other web tasks
                    // use the URL sent by the server.
                    Bundle bundle1 = new Bundle();
                    String url;
                    if (item.id.equals("16")) {
                        url = buildActivityUrl();
                    } else {
                        url = item.url;
                    }
                    bundle1.putString("URL", url);
                    openActivityWithExtras(WebViewActivity.class, bundle1);
                }
                // After any status-1 navigation, including the web-view path, an analytics event
                // named after the task id is sent. Ids with no case send nothing. The id must be
                // numeric or valueOf throws.
                int undoId = Integer.valueOf(item.id);
                switch (undoId) {
                    case 5:
                        MobclickAgent.onEvent(hostContext, "shouyaorenwu");
                        break;
                    case 7:
                        MobclickAgent.onEvent(hostContext, "yaoqingmarenwu");
                        break;
                    case 8:
                        MobclickAgent.onEvent(hostContext, "shouciyuedurenwu");
                        break;
                    case 9:
                        MobclickAgent.onEvent(hostContext, "shouciguankanrenwu");
                        break;
                    case 10:
                        MobclickAgent.onEvent(hostContext, "meitianyaoqingrenwu");
                        break;
                    case 11:
                        MobclickAgent.onEvent(hostContext, "sousuorenwu");
                        break;
                    case 12:
                        MobclickAgent.onEvent(hostContext, "richangyuedurenwu");
                        break;
                    case 13:
                        MobclickAgent.onEvent(hostContext, "richangguangkanrenwu");
                        break;
                    case 14:
                        MobclickAgent.onEvent(hostContext, "shaishoururenwu");
                        break;
                    case 15:
                        MobclickAgent.onEvent(hostContext, "zhongshenjianglirenwu");
                        break;
                    case 16:
                        MobclickAgent.onEvent(hostContext, "tuiahuodong");
                        break;
                    case 17:
                        MobclickAgent.onEvent(hostContext, "youjiangfenxiang");
                        break;
                    case 18:
                        MobclickAgent.onEvent(hostContext, "shiwanrenwu");
                        break;
                    case 101:
                        MobclickAgent.onEvent(hostContext, "xinshourenwuyiyuantixian");
                        break;
                }

                break;
            case 2:
                completeTask(item.id);
                break;
            default:
                break;
        }
    }

    /**
     * Claims a finished task's reward. It needs both a token and a task id; if either is empty
     * nothing is sent.
     */
    public void completeTask(String id) {
        if (TextUtils.isEmpty(app.getToken())) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("task_id", id);
        // The token and task id are turned into one signed query string by SignUtils.
        String paramQuery = SignUtils.buildQuery(params);

        ApiManager.getInstance(hostContext).apiService.completeTask(paramQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<TaskRewardEntity>>() {
                    @Override
                    public void onNext(BaseEntity<TaskRewardEntity> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    public void handleResponse(BaseEntity<TaskRewardEntity> response) {
                        // As with the other replies, the server time is stored first. Code 142
                        // logs out, and other failures only show the server message.
                        app.setServerTime(response.server_time);
                        if (response.code != 0) {
                            if (response.code == 142) {
                                app.logout();
                                ToastUtils.show(activity, response.message);
                            } else {
                                ToastUtils.showText(hostContext, response.message);
                            }
                            return;
                        }
                        UserEntity userEntity = app.getUserInfo();
                        // A coin reward is cut to an int for the toast and the coin total. Any
                        // other type is treated as balance.
                        if(response.data.reward.reward_type.equals("coin")){
                            CoinRewardToast rewardToast = CoinRewardToast.make(hostContext, (int) response.data.reward.num, dialogDuration, response.data.msg);
                            rewardToast.setGravity(Gravity.CENTER, 0, 0);
                            rewardToast.show();
                            userEntity.coin = userEntity.getCoin() + (int) response.data.reward.num;

                        }else{
                            // A balance reward is shown with two decimals, so 0.5 is shown as
                            // "0.50".
                            BalanceRewardToast rewardToast = BalanceRewardToast.make(hostContext,
                                    String.format(Locale.US, "%.2f", response.data.reward.num),
                                    dialogDuration, response.data.msg);
                            rewardToast.setGravity(Gravity.CENTER, 0, 0);
                            rewardToast.show();
                            userEntity.balance = userEntity.getBalance() + response.data.reward.num;

                        }
                        DataManager.getInstance(hostContext).saveUser(userEntity);
                        // The flag is cleared before the event is posted, so this fragment's own
                        // subscriber does not reload the whole list; the row is updated in place
                        // below.
                        SpUtils.put(getContext(),"UPDATE_TASK_CENTER",false);
                        EventBus.getDefault().post(new UserInfoUpdate(true, "coin".equals(response.data.reward.reward_type) ? "coin" : "cash"));
                        // Updates only the claimed row with the button text, status and count from
                        // the reply.
                        taskAdapter.updateTask(response.data.type,id,response.data.button_msg, response.data.status,response.data.cnt);
                    }
                });
    }

    /**
     * Builds the URL for task "16". Device and usage details become a JSON payload, which is
     * encoded and Base64-wrapped, then signed with a nonce and a timestamp, and all of it is
     * appended as query parameters.
     */
    public String buildActivityUrl() {
        MdEntity md = new MdEntity();
        md.imei = DeviceUtils.getDeviceId(hostContext);
        md.device_id = DeviceUtils.getDeviceId(hostContext);
        md.api_version = "1.0.0";
        md.apps = DeviceUtils.getInstalledApps(hostContext);
        md.os = DeviceUtils.getOs();
        md.nt = NetworkUtils.getNetworkTypeName(hostContext);
        // Login period is derived from the stored "LOGIN_TIME"; it defaults to 0 when none is
        // saved.
        md.app_login_period = TimeUtils.formatLoginPeriod((long) SpUtils.get(hostContext, "LOGIN_TIME", 0L));
        md.page_access_times = String.valueOf(pageAccessCount);
        md.home_needs = "否";
        md.have_child = "否";
        Gson json = new Gson();
        String value;
        String md_encode;
        String md_sign;
        String nonce;
        String timestamp;
        value = json.toJson(md);
        // The JSON payload is passed through EncodeUtils, then Base64 with NO_WRAP, so the result
        // has no line breaks.
        byte[] md_string = EncodeUtils.encode(value);
        md_encode = Base64.encodeToString(md_string, Base64.NO_WRAP);
        // the signed md is encoded separately from the one sent
        md_sign = Base64.encodeToString(EncodeUtils.encode(value), Base64.NO_WRAP);
        timestamp = String.valueOf(System.currentTimeMillis());
        // A six-digit nonce: nextInt(900000) gives 0 to 899999, so the sum lies between 100000 and
        // 999999.
        nonce = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        // The string to sign lists its keys in alphabetical order: appSecret, md, nonce,
        // timestamp.
        String queryParam = "appSecret=YOUR_APP_SECRET&md=" + md_sign + "&nonce=" + nonce + "&timestamp=" + timestamp;
        String signature = null;
        try {
            // If the digest algorithm is not available, the signature stays null and is still put
            // into the parameter map.
            signature = HashUtils.digest(queryParam);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String md_timestamp = null;
        try {
            // The sent payload is URL-encoded because Base64 output can hold '+', '/' and '='. If
            // encoding fails the value stays null.
            md_timestamp = URLEncoder.encode(md_encode, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", DeviceUtils.getDeviceId(hostContext));
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("md", md_timestamp);

        String url = "http://engine.tuicoco.com/index/activity?appKey=YOUR_APP_KEY&adslotId=8793&" + SignUtils.buildQuery(params);

        return url;
    }

    @Override
    public void onTaskPositionChanged(int position) {
        if (taskList == null || taskList.size() == 0) {
            return;
        }
        if (position >= taskAdapter.getHeaderCount()) {
            taskAdapter.toggleItem(position);
        }
        if (position == taskAdapter.getItemCount() - taskAdapter.getHeaderCount()) {
            recyclerView.scrollToPosition(taskAdapter.getItemCount() - taskAdapter.getHeaderCount() - 1);
        }
    }

    /**
     * Opens login with request code 12, so returning from it reloads the task list.
     */
    public void startWChatLogin(Bundle bundle) {
        Intent intent = new Intent(hostContext, WChatLoginActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, 12);
    }

    /**
     * Signs in for today with a signed token query. The reply updates the balance, grid and tip
     * locally, without reloading.
     */
    private void signIn() {
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        String paramQuery = SignUtils.buildQuery(params);
        ApiManager.getInstance(hostContext).apiService.signIn(paramQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<RewardEntity>>() {
                    @Override
                    public void onNext(BaseEntity<RewardEntity> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    public void handleResponse(BaseEntity<RewardEntity> response) {
                        app.setServerTime(response.server_time);
                        if (response.code != 0) {
                            // Code 142 logs out. Every other non-zero code returns without any
                            // message.
                            if (response.code != 108 && response.code == 142) {
                                app.logout();
                                ToastUtils.show(activity, response.message);
                            }
                            return;
                        }

                        UserEntity userEntity = app.getUserInfo();
                        // Only a "cash" reward goes to balance; any other type is added to coins
                        // as an int.
                        if ("cash".equals(response.data.reward.reward_type)) {
                            userEntity.setBalance(userEntity.balance + response.data.reward.num);
                            LogUtils2.log(TaskCenterFragment.class.getName(), "================userEntity==" + userEntity.getBalance());
                        } else {
                            userEntity.setCoin(userEntity.getCoin() + (int) response.data.reward.num);
                        }
                        DataManager.getInstance(hostContext).saveUser(userEntity);
                        // Cleared before posting, as in completeTask, so this fragment does not
                        // reload because of its own event.
                        SpUtils.put(getContext(),"UPDATE_TASK_CENTER",false);
                        EventBus.getDefault().post(new UserInfoUpdate(true, "cash".equals(response.data.reward.reward_type) ? "cash" : "coin"));

                        // Marks the new day as signed. totalSignDays itself keeps its old value
                        // until the next task-center load replaces it.
                        signAdapter.updateSignFlag(1, totalSignDays + 1, response.data.reward.reward_type);
                        updateSignTips(totalSignDays + 1, 1, response.data.next.reward_type, response.data.next.reward_value);

                        // Shown last, after the user data and grid are up to date.
                        showSignRewardDialog(response.data);
                    }
                });
    }

    /**
     * Builds the sign reward dialog on first use and reuses it. The host context must be an
     * Activity, and the dialog is not shown while that Activity is finishing.
     */
    public void showSignRewardDialog(RewardEntity entity) {
        if (signDialogView == null){
            signDialogView = View.inflate(hostContext, R.layout.dialog_sign_task, null);
            signTaskHolder = null;
            signTaskHolder = new SignTaskViewHolder(signDialogView,hostContext);
            signDialog = new CustomDialog(hostContext, signDialogView, R.style.custom_dialog, 0.8f);
            signDialog.setCancelable(false);
        }
        signTaskHolder.bindReward(entity);
        // A new listener is set on each call, so its dismiss acts on the reused dialog.
        signTaskHolder.setListener(new OpenCloseListener() {
            @Override
            public void onOpen() {
                signDialog.dismiss();
            }

            @Override
            public void onClose() {

            }
        });
        if (!((Activity) hostContext).isFinishing()) {
            signDialog.show();
        }
    }

    /**
     * Builds the invite dialog on first use and then only changes its text. Both buttons just
     * dismiss it.
     */
    public void showInviteDialog(String title, String content, RewardMsgEntity entity, int id) {
        if (inviteDialogView == null) {
            inviteDialogView = View.inflate(hostContext, R.layout.dialog_invitetudi, null);
            inviteHolder = new InviteTuDiViewHolder(inviteDialogView);
            inviteDialog = new CustomDialog(hostContext, inviteDialogView, R.style.custom_dialog, 0.7f);
            inviteDialog.setCancelable(false);
        }
        inviteHolder.setContent(title, content);
        inviteHolder.setListener(new OpenCloseListener() {
            @Override
            public void onOpen() {
                inviteDialog.dismiss();
            }

            @Override
            public void onClose() {
                inviteDialog.dismiss();
            }
        });
        if (!((Activity) hostContext).isFinishing()) {
            inviteDialog.show();
        }
    }

    /**
     * Fetches the red-packet schedule, shows or hides the packet row to match the switch, and
     * starts the countdown loop if it is not already queued.
     */
    public void loadRedPacketTime() {
        String param = "";
        if (!TextUtils.isEmpty(app.getToken())) {
            String token = "token=" + app.getToken();
            param += token;
        }
        ApiManager.getInstance(hostContext).apiService.getRedPacketTime(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<RedPacketTime>>() {
                    @Override
                    public void onNext(BaseEntity<RedPacketTime> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    public void handleResponse(BaseEntity<RedPacketTime> response) {
                        app.setServerTime(response.server_time);
                        // Non-zero codes leave the old schedule and row as they are.
                        if (response.code == 0) {
                            redPacketTime = response.data;
                            // Switch 0 hides the row, removes it from the list and marks the
                            // packet finished. Any other value shows the row and clears the
                            // finished flag, so a new day's schedule can run.
                            if (redPacketTime.packet_switch == 0) {
                                redPacketLayout.setVisibility(View.GONE);
                                taskAdapter.removeRedPacketView();
                                redPacketFinished = true;
                            } else {
                                redPacketLayout.setVisibility(View.VISIBLE);
                                if (redPacketItemView != null) {
                                    taskAdapter.addRedPacketView(redPacketItemView);
                                }
                                redPacketFinished = false;
                            }
                            // handler.post returns true when the Runnable is queued, so the flag
                            // tracks whether the loop is running. onStop resets it.
                            if (!redPacketTimerRunning) {
                                redPacketTimerRunning = handler.post(countdownTask);
                            }
                        }
                    }
                });
    }

    /**
     * Without a token it opens login. With one, it opens the grab dialog only when the countdown
     * has the window open and the server has not already reported a grab.
     */
    private void onGrabRedPacket() {
        if (TextUtils.isEmpty(app.getToken())) {
            openActivity(WChatLoginActivity.class);
            return;
        }
        if (redPacketReady && redPacketTime.grab_packet != 1) {
            MobclickAgent.onEvent(hostContext, "xianshihongbao");
            showRedPacketDialog(null);
        }
    }

    /**
     * Shows the red-packet dialog; the reused holder first gets the given entity, which is null
     * before any grab. Each listener action closes the dialog, retries the grab, opens a detail
     * screen or shares.
     */
    public void showRedPacketDialog(RedPacketEntity entity) {
        if (redPacketDialogView == null) {
            redPacketDialogView = View.inflate(hostContext, R.layout.dialog_red_packet, null);
            redPacketHolder = new RedPacketViewHolder(hostContext, redPacketDialogView);
            redPacketDialog = new CustomDialog(hostContext, redPacketDialogView, R.style.custom_dialog);
            redPacketDialog.setCancelable(false);
        }
        redPacketHolder.showEntity(entity);
        redPacketHolder.setListener(new ActionListener() {
            @Override
            public void onStart() {
                redPacketDialog.dismiss();
                MobclickAgent.onEvent(hostContext, "xianshihongbaoguanbi");
            }

            @Override
            public void onRetry() {
                // Waits a random delay before the grab request. 10 + 2991 × [0, 1) lies in [10,
                // 3001), and the int cast gives 10 to 3000 ms.
                double random = 10 + 2991 * Math.random();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestRedPacketReward();
                    }
                }, (int) random);
            }

            @Override
            public void onError(String type) {
                if (redPacketDialog != null) {
                    redPacketDialog.dismiss();
                }
                Intent intent = new Intent(hostContext, CostDetailActivity.class);
                intent.putExtra("COST_TYPE", type);
                startActivity(intent);
            }

            @Override
            public void onFinish() {
                if (redPacketDialog != null) {
                    redPacketDialog.dismiss();
                    MobclickAgent.onEvent(hostContext, "xianshihongbaofenxiang");
                    shareInviteLink();
                }
            }
        });
        if (!((Activity) hostContext).isFinishing()) {
            redPacketDialog.show();
        }
    }

    /**
     * Sends the grab request. The reply either shows the reward in the open dialog or closes the
     * dialog with a message; a network error also closes it.
     */
    private void requestRedPacketReward() {
        String params = "token=" + app.getToken();
        ApiManager.getInstance(hostContext).apiService.grabRedPacket(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<RedPacketRewardEntity>>() {
                    @Override
                    public void onNext(BaseEntity<RedPacketRewardEntity> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (redPacketDialog != null) {
                            redPacketDialog.dismiss();
                        }
                    }

                    public void handleResponse(BaseEntity<RedPacketRewardEntity> response) {
                        app.setServerTime(response.server_time);
                        if (response.code == 0) {
                            // Any code-0 reply, even a repeat grab, sets this flag, so the next
                            // countdown tick moves to the next round.
                            grabRequested = true;
                            if (response.data.get_rewad == 1) {
                                // 重复发奖 => 不能再抢
                                ToastUtils.show(hostContext, "您已经抢到红包了，不能再抢了");
                                if (redPacketDialog != null) {
                                    redPacketDialog.dismiss();
                                }
                            } else {
                                // A new reward is shown in the holder and added to the cached
                                // user: cash to balance, anything else to coins as an int.
                                RewardEntity.Reward reward = response.data.reward;
                                RedPacketEntity packetEntity = new RedPacketEntity(reward.reward_type, reward.num, "");
                                redPacketHolder.showEntity(packetEntity);
                                UserEntity userEntity = app.getUserInfo();
                                if ("cash".equals(reward.reward_type)) {
                                    userEntity.setBalance(userEntity.balance + reward.num);
                                } else {
                                    userEntity.setCoin(userEntity.getCoin() + (int) reward.num);
                                }
                                DataManager.getInstance(hostContext).saveUser(userEntity);
                                SpUtils.put(getContext(),"UPDATE_TASK_CENTER",false);
                                EventBus.getDefault().post(new UserInfoUpdate(true, "coin".equals(reward.reward_type) ? "coin" : "cash"));
                            }
                        } else if (response.code == 800) {
                            // Code 800 keeps the dialog open and shows an empty entity carrying
                            // the "too slow" text.
                            RedPacketEntity packetEntity = new RedPacketEntity("", 0.0f, "手速慢了");
                            redPacketHolder.showEntity(packetEntity);
                        } else if (response.code == 802) {
                            ToastUtils.show(hostContext, "服务器正在维护中，请稍后再试");
                            if (redPacketDialog != null) {
                                redPacketDialog.dismiss();
                            }
                        } else if (response.code == 142) {
                            app.logout();
                            ToastUtils.show(activity, response.message);
                        } else {
                            ToastUtils.show(hostContext, "没抢着，再去抢一次");
                            if (redPacketDialog != null) {
                                redPacketDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Sharing is skipped when the app has no invite address.
     */
    public void shareInviteLink() {
        if (TextUtils.isEmpty(app.getInviteAddress())) {
            return;
        }
        shareToMoments();
    }

    /**
     * Creates the Random on first call. The check is repeated inside the lock, so two callers
     * cannot both create one.
     */
    public Random getRandom() {
        if (this.random == null) {
            synchronized(Random.class) {
                if(this.random == null) {
                    this.random = new Random();
                }
            }
        }
        return this.random;
    }

    /**
     * Fetches share messages for a logged-in user and picks one at random. The message plus invite
     * address is copied to the clipboard and shared with an image that carries the address as a QR
     * code. Failures and empty lists are ignored silently.
     */
    public void shareToMoments() {
        if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) {
            return;
        }
        String param = "token=" + app.getUserInfo().getToken();
        ApiManager.getInstance(getActivity()).apiService.getSharePyqMsg(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SharePyqMsgEntity>>() {
                    @Override
                    public void onNext(BaseEntity<SharePyqMsgEntity> data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    public void handleResponse(BaseEntity<SharePyqMsgEntity> response) {
                        if (response.code != 0) {
                            return;
                        }
                        if (response.data.share_balance_msg == null
                                || response.data.share_balance_msg.size() == 0) {
                            return;
                        }
                        ArrayList<String> data = response.data.share_balance_msg;
                        // nextInt(size) gives an index from 0 to size - 1, and the empty list was
                        // rejected above, so the index is always valid.
                        String title = data.get(getRandom().nextInt(data.size()));
                        ClipboardUtils.copy(getActivity(), title + "\n" + app.getInviteAddress());
                        ShareUtils.shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, title + "\n"
                                        + app.getInviteAddress(), buildShareBitmap(),
                                null);
                    }
                });
    }

    /**
     * A grid whose canScrollVertically returns false, so the sign-in grid never scrolls by itself
     * inside the task list.
     */
    class NonScrollGridLayoutManager extends GridLayoutManager {
        public NonScrollGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils2.log("--------------", "返回" + resultCode + "请求" + requestCode);
        // Because of the "||", this check reduces to the request code alone: any result from a
        // screen started with code 12 reloads the list.
        if (resultCode == RESULT_CODE_REFRESH && requestCode == REQUEST_CODE_TASK || requestCode == REQUEST_CODE_TASK) {
            loadTaskCenter();
            LogUtils2.log("===========", "onActivityResult-任务中心");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multiple_task_center;
    }

    @Override
    public void onStop() {
        super.onStop();
        redPacketTimerRunning = false;
        handler.removeCallbacks(countdownTask);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a fixed file name in the public DCIM directory
     * and returns that file. mkdir creates only the last directory level, and on an IOException
     * the file is still returned.
     */
    private File saveShareImage(Bitmap bitmap) {
        String parentPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        File file = new File(parentPath);
        if (!file.exists()) {
            file.mkdir();
        }
        parentPath = parentPath + "/_red_share1.jpg";
        File shareFile = new File(parentPath);
        try {
            shareFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(shareFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return shareFile;
    }

    /**
     * Inflates the share layout off-screen, puts the QR code into it, then measures and lays it
     * out by hand so the drawing cache can render it to a bitmap. No QR code is drawn when there
     * is no invite address.
     */
    public Bitmap buildShareBitmap() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_pyq_share, null);
        ImageView imgErcodes = (ImageView) view.findViewById(R.id.img_ercodes);
        if (!TextUtils.isEmpty(app.getInviteAddress())) {
            generateQrCode(app.getInviteAddress(), imgErcodes);
        }

        view.destroyDrawingCache();
        // With UNSPECIFIED specs, the view measures at the size its content wants.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
                0, View.MeasureSpec.UNSPECIFIED));

        // Centers the view across the screen and places it 75 dp from the top. Only the width and
        // height affect the cached bitmap.
        int leftMargin = (ScreenUtils.getScreenWidth(hostContext)- view.getMeasuredWidth()) / 2;
        int topMargin = ScreenUtils.dp2px(hostContext, 75);
        view.layout(leftMargin, topMargin, leftMargin + view.getMeasuredWidth(), topMargin + view.getMeasuredHeight());

        view.setDrawingCacheEnabled(true);

        return view.getDrawingCache(true);
    }

    /**
     * Encodes the text as a UTF-8 QR code and shows it in the given ImageView. Null or empty text
     * is ignored, and an encoding failure is only logged.
     */
    public void generateQrCode(String string_qr_code, ImageView two_dimension_code_img_view) {
        try {
            if (string_qr_code == null || "".equals(string_qr_code) || string_qr_code.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
            // 300 × 300 is the requested size; the matrix may come back in a different size, so
            // the real width and height are read from it below.
            int width = 300;
            int height = 300;
            int padding = 0;
            BitMatrix matrix = qrCodeWriter.encode(string_qr_code, barcodeFormat, width, height, hst);
            width = matrix.getWidth();
            height = matrix.getHeight();
            int leftPadding = padding;
            int[] pixels = new int[width * height];
            // With padding 0 the loops cover every cell, row by row. Each cell maps to index row ×
            // width + column, and set and unset cells get two different color values.
            for (int topPadding = padding; topPadding < height; ++topPadding) {
                for (int column = leftPadding; column < width; ++column) {
                    if (matrix.get(column, topPadding)) {
                        pixels[topPadding * width + column] = -16777216;
                    } else {
                        pixels[topPadding * width + column] = -1;
                    }
                }
            }

            Bitmap bitmap;
            // RGB_565 has no alpha channel, which the two opaque colors do not need.
            Bitmap qrBitmap = bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            two_dimension_code_img_view.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The grab button uses this throttled listener, so rapid taps are handled as one click before
     * onGrabRedPacket runs. Only the grab button's id is handled.
     */
    ThrottledClickListener redPacketClickListener = new ThrottledClickListener() {
        @Override
        public void onSafeClick(View v) {
            switch (v.getId()) {
                case R.id.btn_grab_redpack:
                    onGrabRedPacket();
                    break;
            }
        }
    };

}
