/*
 * Hosts the five bottom tabs of the main screen and drives a chain of start-up and reward popups
 * around them. Launch runs initViews, whose checkUpdate either shows an update dialog or falls
 * through to showNextDialog, which picks between the login prompt, a system-message dialog, the
 * global activity modal and the floating icon. Each onResume re-reads the server switch settings,
 * shows or hides the novel and task tabs, and may fetch the user's coin and cash; that fetch opens
 * at most one reward popup directly, and further popups are chained from their buttons. Shared
 * preferences keyed by the constants below carry the once-per-day limits and show/skip flags
 * between these steps. Fields such as lastRewardMsg, rewardType, requestCode and resultCode carry
 * state from a popup to the result of the screen it opened.
 */
package com.ly.taotoutiao.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.dalvavex.video.VideoSdk;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.OpenCloseListener;
import com.ly.taotoutiao.download.DownloadHelper;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.ReturnRewardEntity;
import com.ly.taotoutiao.model.SystemMsgEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.huodong.FloatIconEntity;
import com.ly.taotoutiao.model.huodong.GlobalModalEntity;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.user.RewardMsgEntity;
import com.ly.taotoutiao.model.user.UserCoinAndCoshEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.model.version.UpdateVersionEntity;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.TimeUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.utils.FeatureLauncher;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.view.activity.active.ActivieActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.costdetail.CostDetailActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.activity.sharetask.ShareTaskActivity;
import com.ly.taotoutiao.view.activity.wallet.InviteFriendsActivity;
import com.ly.taotoutiao.view.activity.wallet.MessageActivity;
import com.ly.taotoutiao.view.activity.wallet.PaiHangActivity;
import com.ly.taotoutiao.view.dialog.CustomDialog;
import com.ly.taotoutiao.view.dialog.NewUserRewardDialog;
import com.ly.taotoutiao.view.dialog.UpdateVersionDialog;
import com.ly.taotoutiao.view.dialog.SystemNotifyDialog;
import com.ly.taotoutiao.view.dialog.UnloginUserDialog;
import com.ly.taotoutiao.view.dialog.viewholder.HuoDongDialogViewHolder;
import com.ly.taotoutiao.view.dialog.viewholder.InviteTuDiViewHolder;
import com.ly.taotoutiao.view.dialog.viewholder.ReturnRewardViewHolder;
import com.ly.taotoutiao.view.dialog.viewholder.UnionRewardViewHolder;
import com.ly.taotoutiao.view.dialog.viewholder.WxOneDialogViewHolder;
import com.ly.taotoutiao.view.fragment.BaseFragment;
import com.ly.taotoutiao.view.fragment.MeFragment;
import com.ly.taotoutiao.view.fragment.NovelFragment;
import com.ly.taotoutiao.view.fragment.TaskFragment;
import com.ly.taotoutiao.view.fragment.TopNewsFragment;
import com.ly.taotoutiao.view.fragment.video.VideosFragment;
import com.ly.taotoutiao.view.receiver.ProcessReceiver;
import com.ly.taotoutiao.view.receiver.ScreenLockReceiver;
import com.ly.taotoutiao.widget.CoinRewardToast;
import com.ly.taotoutiao.widget.TabFragmentHost;
import com.meituan.android.walle.WalleChannelReader;
import com.sdk.searchsdk.SearchActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * 主界面Activity
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, NewUserRewardDialog.OnRewardConfirmListener, UnloginUserDialog.OnReceiveListener {
    /**
     * Preference key marking the new-user guide as shown; showNewUserGuide writes it before
     * showing, so the guide appears at most once while the preference is kept.
     */
    public static final String NEW_USER_GUIDE_KEY = "NEW_UESR_GUIDE";
    /**
     * Preference key holding the update_tip of the last dismissed update dialog. checkUpdate
     * treats 2 as once per day and 3 as once per seven days; the default 100000 matches neither
     * case, so the check always runs.
     */
    public static final String VER_UPDATE_RATE_KEY = "VER_UPDATE_RATE";
    /**
     * Preference key for the server time at which the update dialog was last dismissed, compared
     * by day number in checkUpdate.
     */
    public static final String REWARD_VER_DIALOG_TIME_KEY = "REWARD_VERDIALOG_TIME";
    /**
     * Set true by the first showGlobalModal call, which shows nothing; later calls go on to the
     * show flag and the alert_tip rules.
     */
    public static final String HD_DIALOG_KEY = "HD_DIALOG";
    /**
     * Time of the last activity modal shown under alert_tip 2 or 3; reset to 0 when the server
     * answers code 140, so the next allowed modal is not held back by an old date.
     */
    public static final String HD_DIALOG_TIME_KEY = "HD_DIALOG_TIME";
    /**
     * Gate read by updateFloatIcon; icon visibility is changed only while this is true.
     */
    public static final String HD_FLOAT_ICON_KEY = "HD_FLOAT_ICON";
    /**
     * showLoginDialog clears it when it opens the login prompt, and showGlobalModal then skips one
     * modal and sets it back to true.
     */
    public static final String HD_DIALOG_SHOW_KEY = "HD_DIALOG_SHOW";//控制活动弹窗是否显示
    /**
     * System message time the user has acted on, written when the system dialog is confirmed;
     * showNextDialog shows the dialog only for a newer SYS_DIALOG time.
     */
    public static final String NATIVE_SYS_DIALOG_KEY = "NATIVE_SYS_DIALOG";
    /**
     * Server time of the last shown one-yuan popup, compared by day number in fetchUserCoin so
     * that popup is offered at most once per day.
     */
    public static final String ONE_DIALOG_KEY = "ONE_DIALOG";
    /**
     * Allows the system-message dialog in showNextDialog; showLoginDialog sets it false while the
     * login prompt is open, so the two are not stacked.
     */
    public static final String XIAOXI_DIALOG_SHOW_KEY = "XIAOXI_DIALOG_SHOW";
    /**
     * True only between a showCashReward call that opened the new-user cash dialog and the next
     * showCashReward call, which writes false; while true, the one-yuan popup is not offered.
     */
    public static final String HAS_NEW_READ_KEY = "HAS_NEW_READ";
    /**
     * Custom host that exposes the last selected tab's fragment through getmLastTab; tab indices
     * follow tabFragments: 0 news, 1 video, 2 novel, 3 task, 4 me.
     */
    @BindView(android.R.id.tabhost)
    TabFragmentHost mTabHost;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabContent;

    @BindView(R.id.img_hd_entry)
    ImageView imgHdEntry; // 浮动icon

    /**
     * Overlay container for the new-user guide; hidden again after the last guide tap.
     */
    @BindView(R.id.rl_guide)
    RelativeLayout rlGudie;

    /**
     * Container of the float icon; loadFloatIcon shows it on code 0 and hides it on code 140.
     */
    @BindView(R.id.rl_hd_entry)
    RelativeLayout rlHdEntry;


    /**
     * Request code for the cash-out and cost detail screens opened from reward popups;
     * onActivityResult uses the two result codes below to decide which popup follows.
     */
    public final static int REQUEST_CODE_REWARD = 6;
    public final static int RESULT_CODE_REWARD_CASH = 7;//点击现金返回
    public final static int RESULT_CODE_REWARD_COIN = 8;//点击金币返回
    /**
     * Request and result code pair for the message screen opened from the system-message dialog;
     * that result triggers loadGlobalModal.
     */
    public static final int REQUEST_CODE_MESSAGE = 17;
    public static final int RESULT_CODE_MESSAGE = 18;


    /**
     * The three arrays are parallel and indexed by tab position. Titles also serve as TabSpec tags
     * and are compared as strings in the tab click handler, so renaming a title changes that logic
     * too.
     */
    private Class[] tabFragments = new Class[]{TopNewsFragment.class,
            VideosFragment.class, NovelFragment.class, TaskFragment.class, MeFragment.class};
    private int[] tabIcons = new int[]{R.drawable.bt_menu_topnews_selected, R.drawable.bt_menu_video_selected,
            R.drawable.bt_menu_novel_selected, R.drawable.bt_menu_task_selected,
            R.drawable.bt_menu_wallet_selected};
    private String[] tabTitles = new String[]{"头条", "视频", "小说", "任务", "我的"};

    /**
     * Set when a cash screen returns RESULT_CODE_REWARD_CASH; the next fetchUserCoin consumes it
     * and makes no request, so the popup chain started from onActivityResult is not overlapped by
     * a fresh fetch.
     */
    boolean skipNextRefresh = false;
    /**
     * Image level the guide overlay moves to on the next tap; it starts at 1 because the overlay
     * opens at the drawable's level 0.
     */
    int guideIndex = 1;
    /**
     * Wall-clock millis of the last back press that showed the exit hint; 0 makes the first press
     * always show the hint.
     */
    private long lastBackPressTime = 0;
    boolean firstResume = true;

    boolean tabHidden = false;//对应两个tab 小说，任务

    //更新
    UpdateVersionDialog updateDialog;
    /**
     * From the WELCOME intent extra. loadGlobalModal passes data to showGlobalModal only while
     * this is true; the last branch of showGlobalModal, a request error and code 140 all set it
     * false.
     */
    boolean showWelcome;
    /**
     * Last float icon answer; holds the icon positions and the jump target used by updateFloatIcon
     * and onClick.
     */
    FloatIconEntity floatIcon;


    UnloginUserDialog loginDialog;


    NewUserRewardDialog cashRewardDialog; //领取红包的弹框

    /**
     * Built once in initViews and reused; showSysMessageDialog only replaces its listener.
     */
    SystemNotifyDialog sysMessageDialog;

    private CustomDialog inviteDialog; //领取现金的

    /**
     * requestCode and resultCode keep the last onActivityResult values, so the following onResume
     * skips one user-info fetch and then zeroes them.
     */
    int resultCode;

    View inviteDialogView;
    InviteTuDiViewHolder inviteTuDiHolder;
    int requestCode;
    /**
     * Reward message from the latest user-info answer; onActivityResult reads it to open the next
     * popup after a reward screen returns.
     */
    RewardMsgEntity lastRewardMsg;


    /**
     * These popup views, holders and dialogs are built on first use and reused afterwards; only
     * their content and listeners change per call.
     */
    private View unionDialogView; //领取金币的弹框
    private UnionRewardViewHolder unionRewardHolder;
    private CustomDialog unionDialog;
    private View hdDialogView;
    private HuoDongDialogViewHolder hdDialogHolder;
    private CustomDialog hdDialog;


    /**
     * sysDialogTime, sysDialogAlter and sysDialogMsgId are read from preferences in initViews and
     * describe the newest system message; nativeSysDialogTime is the time already acted on.
     */
    long sysDialogTime;
    long nativeSysDialogTime;
    String sysDialogAlter;
    long sysDialogMsgId;

    /**
     * Server switch settings from app.getSwitchInfo(), refreshed on every onResume and filled in
     * by loadFloatIcon and loadGlobalModal when still null; null means no settings are loaded yet.
     */
    SwitchInfoEntity switchInfo;

    View oneDialogView;
    WxOneDialogViewHolder wxOneDialogHolder;
    CustomDialog oneDialog;

    /**
     * 2 when the cash popup was opened with type 1 and a positive cash amount, otherwise 3. A
     * RESULT_CODE_REWARD_CASH return then reopens the cash popup for 2 and the coin popup for
     * anything else.
     */
    int rewardType;
    private View returnRewardView;
    private CustomDialog returnRewardDialog;
    private ReturnRewardViewHolder returnRewardHolder;

    @Override
    public int getLayoutId() {
        hasToolbar = true;
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {

        initTabs();

        // The login prompt is built once here and reports back through onReceiveReward;
        // showLoginDialog only shows it.
        loginDialog = new UnloginUserDialog(this, this, app.getNotloginPopPic());

        showWelcome = getIntent().getBooleanExtra("WELCOME", false);

        // Clicks on the float icon go to this activity's onClick, which jumps to the icon's
        // target.
        imgHdEntry.setOnClickListener(this);

        sysMessageDialog = new SystemNotifyDialog(this);

        // The casts need the stored values to be long and String, matching the defaults given
        // here.
        sysDialogTime = (long) SpUtils.get(activity, "SYS_DIALOG", 0L);
        nativeSysDialogTime = (long) SpUtils.get(activity, NATIVE_SYS_DIALOG_KEY, 0L);

        sysDialogAlter = (String) SpUtils.get(activity, "SYS_DIALOG_ALTER", "off");
        sysDialogMsgId = (long) SpUtils.get(activity, "SYS_DIALOG_MSGID", 0L);
        // Last, because a skipped check runs showNextDialog at once, which reads the system
        // message fields above.
        checkUpdate();
    }

    /**
     * Picks the start-up popup that follows the update check. Without switch settings, it clears
     * the activity-dialog flag, handles a new system message, and requests the global modal when
     * no message qualifies. With settings, it first writes the float icon and activity flags and
     * runs showLoginDialog; the flags that call leaves then decide the system message step. Both
     * paths end by requesting the float icon.
     */
    public void showNextDialog() {
        if (switchInfo == null) {
            // A later showGlobalModal call that gets past its first-run check will read false
            // here, set it back to true and show nothing.
            SpUtils.put(MainActivity.this, HD_DIALOG_SHOW_KEY, false);
            // A message qualifies when a time was ever stored, it is newer than the one acted on,
            // and the server left the alert at open. Example: stored 1500, acted-on 1200, alter
            // open qualifies; acted-on 1500 falls through to loadGlobalModal.
            if (sysDialogTime != 0 && sysDialogTime > nativeSysDialogTime && sysDialogAlter.equals("open")) {
                // A saved entry for this id means the message was already handled, so the dialog
                // is not offered again.
                SystemMsgEntity m = DataManager.getInstance(activity).getSystemMsg(sysDialogMsgId);
                boolean xiaoxiDialogShow = (boolean) SpUtils.get(MainActivity.this, XIAOXI_DIALOG_SHOW_KEY, false);
                if (m == null && xiaoxiDialogShow) {
                    if (mTabHost != null && mTabHost.getmLastTab() != null && mTabHost.getmLastTab().fragment != null) {
                        if (!(mTabHost.getmLastTab().fragment instanceof TopNewsFragment)) {
                            //头条tab 保存数据库，免得进入头条tab时 再次弹窗
                        } else {
                            showSysMessageDialog(); //头条tab 展示系统消息弹框
                        }
                    } else {
                        showSysMessageDialog();
                    }
                    // The id is saved even when another tab kept the dialog from showing, so each
                    // message id is offered only once.
                    DataManager.getInstance(activity).saveSystemMsg(new SystemMsgEntity(Long.valueOf(sysDialogMsgId)));
                }
            } else {
                loadGlobalModal();
            }

            loadFloatIcon();

            return;
        }
        // Both branches run showLoginDialog and updateFloatIcon. showLoginDialog writes
        // HD_DIALOG_SHOW_KEY itself, so its value, not the one written here, is what later steps
        // read.
        if (!switchInfo.switch_flag) {
            //关闭开关
            SpUtils.put(MainActivity.this, HD_FLOAT_ICON_KEY, false);
            // With switch_flag off the float icon flag is false, so updateFloatIcon leaves the
            // icon as it is.
            showLoginDialog();
            updateFloatIcon();
        } else {
            SpUtils.put(MainActivity.this, HD_FLOAT_ICON_KEY, true);
            SpUtils.put(MainActivity.this, HD_DIALOG_SHOW_KEY, true);
            showLoginDialog();
            updateFloatIcon();
        }
        // Same message rule as above, but XIAOXI_DIALOG_SHOW_KEY was just written by
        // showLoginDialog: false while the login prompt is open, so the message waits and the
        // global modal is requested instead.
        if (sysDialogTime != 0 && sysDialogTime > nativeSysDialogTime && sysDialogAlter.equals("open")) {
            SystemMsgEntity m = DataManager.getInstance(MainActivity.this).getSystemMsg(sysDialogMsgId);
            boolean xiaoxiDialogShow = (boolean) SpUtils.get(MainActivity.this, XIAOXI_DIALOG_SHOW_KEY, false);
            if (m == null && xiaoxiDialogShow) {
                if (mTabHost != null && mTabHost.getmLastTab() != null && mTabHost.getmLastTab().fragment != null) {
                    // On other tabs the dialog is not shown, yet the id below is still saved.
                    if (mTabHost.getmLastTab().fragment instanceof TopNewsFragment) {
                        showSysMessageDialog(); //头条tab 展示系统消息弹框
                    }
                } else {
                    showSysMessageDialog();
                }
                DataManager.getInstance(MainActivity.this).saveSystemMsg(new SystemMsgEntity(Long.valueOf(sysDialogMsgId)));
            } else {
                // An already handled message or an open login prompt leads to the global modal
                // instead.
                loadGlobalModal();
            }
        } else {
            loadGlobalModal();
        }
        // loadFloatIcon returns early on its own when the floaticon switch is set.
        loadFloatIcon();
    }

    /**
     * Shows the login prompt to a user with neither a stored login nor a token, when the app
     * allows the login window. Both popup flags are set true first and stay true for logged-in
     * users. Opening the prompt writes them false, which holds back the system message on this
     * pass and makes the next activity modal be skipped; they are cleared even when the activity
     * is finishing.
     */
    public void showLoginDialog() {
        SpUtils.put(MainActivity.this, XIAOXI_DIALOG_SHOW_KEY, true);
        SpUtils.put(MainActivity.this, HD_DIALOG_SHOW_KEY, true);
        // Either a stored successful login or a non-empty token counts as logged in.
        if ((boolean) SpUtils.get(MainActivity.this, "LOGIN_SUCCESS", false) || !TextUtils.isEmpty(app.getToken())) {
            //不弹框
            return;
        } else {
            if (app.isLoginWindowEnabled()) {
                if (!activity.isFinishing()) {
                    loginDialog.show();
                }
                SpUtils.put(MainActivity.this, HD_DIALOG_SHOW_KEY, false);
                SpUtils.put(MainActivity.this, XIAOXI_DIALOG_SHOW_KEY, false);
            }
        }
    }

    @Override
    public void registerReceivers() {
        // Analytics event sent each time receivers are registered.
        MobclickAgent.onEvent(this, "toutiao");
        // Any exception during registration is swallowed, so a failure leaves the screen running
        // without one or both receivers.
        try {
            ScreenLockReceiver mScreenReceiver = new ScreenLockReceiver();
            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenFilter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(mScreenReceiver, screenFilter);

            ProcessReceiver processReceiver = new ProcessReceiver();
            IntentFilter processFilter = new IntentFilter();
            // Only intents with exactly this custom action reach ProcessReceiver.
            processFilter.addAction("com.action.process");
            registerReceiver(processReceiver, processFilter);
        } catch (Exception e) {
        }
    }

    /**
     * Throttles the version check by the update_tip stored from the last dismissed dialog, then
     * asks the server. A path that shows no update dialog continues with showNextDialog, except an
     * answer whose code is not 0 or whose data is null, which ends the chain there.
     */
    public void checkUpdate() {
        long day = (long) SpUtils.get(MainActivity.this, REWARD_VER_DIALOG_TIME_KEY, 0L);//上次的时间
        // Example with day numbers: last dismissal on day 100. Rate 2 skips the request on day 100
        // and checks on day 101. Rate 3 skips until day 107, since on day 106 the difference is 6
        // < 7.
        switch ((int) SpUtils.get(MainActivity.this, VER_UPDATE_RATE_KEY, 100000)) {
            case 2:
                if (TimeUtils.getDayNumber(app.getServerTime()) == TimeUtils.getDayNumber(day)) {
                    showNextDialog();
                    return;
                }
                break;
            case 3:
                if (TimeUtils.getDayNumber(app.getServerTime()) - TimeUtils.getDayNumber(day) < 7) {
                    showNextDialog();
                    return;
                }
                break;

        }

        // Signed parameters carry the package name and the channel string read for this package.
        Map<String, String> params = new HashMap<>();
        String channel = WalleChannelReader.getChannel(activity);
        params.put("bundleid", activity.getPackageName());
        params.put("channel", channel);
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // dialogs are created.
        ApiManager.getInstance(activity).api.checkVersion(SignUtils.sign(params)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseEntity<UpdateVersionEntity>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The try keeps an exception thrown by showNextDialog from escaping the error
                // callback.
                try {
                    e.printStackTrace();
                    //更新出错
                    showNextDialog();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseEntity<UpdateVersionEntity> entity) {
                handleResult(entity);
            }

            public void handleResult(final BaseEntity<UpdateVersionEntity> entity) {
                // Server time is updated before the code is checked, so any answer moves the clock
                // used by later day comparisons.
                MainActivity.this.app.setServerTime(entity.server_time);
                if (entity.code == 0) {
                    if (entity.data == null) return;
                    // update_tip 0 means no dialog; any other value opens it and is later stored
                    // as the throttling rate.
                    if (entity.data.update_tip == 0) {
                        showNextDialog();
                        return;
                    } else {
                        // Registers the download helper as the global monitor before the dialog
                        // can start a download.
                        FileDownloadMonitor.setGlobalMonitor(DownloadHelper.getInstance());
                        updateDialog = new UpdateVersionDialog(MainActivity.this, entity.data, getResources().getString(R.string.app_name));
                        if (!activity.isFinishing()) {
                            updateDialog.show();
                        }
                        // Time and rate are stored only on dismissal, so throttling counts from
                        // when the user leaves the dialog.
                        updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                SpUtils.put(MainActivity.this, REWARD_VER_DIALOG_TIME_KEY, entity.server_time);//对话框消失时更换时间
                                SpUtils.put(MainActivity.this, VER_UPDATE_RATE_KEY, entity.data.update_tip);
                            }
                        });
                    }
                    // Reached only when a dialog was built, since update_tip 0 returns above.
                    updateDialog.setListener(new UpdateVersionDialog.OnUpdateListener() {
                        @Override
                        public void onCloseClick() {
                            showNextDialog();
                        }

                        @Override
                        public void onKey(int keyCode, KeyEvent event) {
                            // For update_tip 4, a key reported by the dialog finishes this
                            // activity instead of letting the user continue.
                            if (4 == entity.data.update_tip) {
                                finish();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds one tab per entry of tabFragments and replaces each tab view's click handler, so
     * reselection can be reported to the fragment.
     */
    public void initTabs() {
        // 获取fragment管理者对象
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        LogUtils2.log("----------", "初始化 mTabHost");

        for (int i = 0, length = tabFragments.length; i < length; i++) {

            // 为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabHost = mTabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));

            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabHost, tabFragments[i], null);
            // The position is stored as the view tag and read back in the handler, so the listener
            // needs no captured index.
            View tabView = mTabHost.getTabWidget().getChildTabViewAt(i);
            tabView.setTag(i);
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = Integer.valueOf(v.getTag().toString());

                    //再次点击当前tab
                    if (mTabHost.getCurrentTab() == position) {
                        // Reselecting the current tab tells the visible BaseFragment it became
                        // visible again, then falls through to setCurrentTab, which leaves the tab
                        // unchanged.
                        LogUtils2.log(MainActivity.class.getName(), "=================getCurrentTab");
                        if (mTabHost == null || mTabHost.getmLastTab() == null || mTabHost.getmLastTab().fragment == null) {
                            return;
                        }
                        Fragment fragment = mTabHost.getmLastTab().fragment;
                        if (fragment instanceof BaseFragment) {
                            ((BaseFragment) fragment).onVisibleChanged(true);
                        }
                    }
                    // After selection, the me tab fetches coins, analytics events are logged by
                    // title, and the float icon is re-evaluated for the new tab.
                    mTabHost.setCurrentTab(position);
                    if ("我的".equals(tabTitles[position])) {
                        fetchUserCoin();
                        MobclickAgent.onEvent(MainActivity.this, "qianbao");
                    }
                    if ("任务".equals(tabTitles[position])) {
                        MobclickAgent.onEvent(MainActivity.this, "renwutab");
                    } else if (tabTitles[position].equals("视频")) {
                        MobclickAgent.onEvent(MainActivity.this, "shipin");
                    } else if (tabTitles[position].equals("头条")) {
                        MobclickAgent.onEvent(MainActivity.this, "toutiao");
                    } else if (tabTitles[position].equals("小说")) {
                        MobclickAgent.onEvent(MainActivity.this, "xiaoshuotab");
                    }
                    updateFloatIcon();
                }
            });

        }
    }

    /**
     * Shows the float icon on the current tab only when the server position list contains that
     * tab's code: 1 news, 2 video, 3 me, 4 task, 5 novel, which differ from the tab indices.
     * Example: icon_pos [1,4] with the task tab current makes it visible; on the video tab it is
     * gone. Nothing changes when no icon is loaded, the flag is off or no tab is known.
     */
    public void updateFloatIcon() {
        if (floatIcon == null || floatIcon.icon_pos == null || !(boolean) SpUtils.get(activity, HD_FLOAT_ICON_KEY, false)) return;
        ArrayList<Integer> positions = floatIcon.icon_pos;
        if (mTabHost == null || mTabHost.getmLastTab() == null) return;
        Fragment fragment = mTabHost.getmLastTab().fragment;
        if (fragment instanceof TopNewsFragment) {
            imgHdEntry.setVisibility(positions.contains(1)?View.VISIBLE:View.GONE);
        }
        if (fragment instanceof VideosFragment) {
            imgHdEntry.setVisibility(positions.contains(2)?View.VISIBLE:View.GONE);
        }
        if (fragment instanceof TaskFragment) {
            imgHdEntry.setVisibility(positions.contains(4)?View.VISIBLE:View.GONE);
        }
        if (fragment instanceof MeFragment) {
            imgHdEntry.setVisibility(positions.contains(3)?View.VISIBLE:View.GONE);
        }
        if (fragment instanceof NovelFragment) {
            imgHdEntry.setVisibility(positions.contains(5)?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Inflates the tab indicator with the icon and title at the same position.
     */
    private View createTabView(final int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_bottom, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(tabIcons[position]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(tabTitles[position]);
        return view;
    }

    /**
     * Shows the guide overlay once for a logged-in user. The flag is written before showing, so
     * the guide will not return even if the user leaves part-way. Taps move the level drawable
     * from level 0 to level 1, and the tap after that hides the overlay and drops the image.
     */
    public void showNewUserGuide() {
        //用户未登录 不弹框
        if (!app.isLogin()) return;
        boolean guideShown = (boolean) SpUtils.get(MainActivity.this, NEW_USER_GUIDE_KEY, false);
        if (guideShown) return;
        SpUtils.put(MainActivity.this, NEW_USER_GUIDE_KEY, true);
        rlGudie.setVisibility(View.VISIBLE);
        final int[] guides = new int[]{R.mipmap.guide_1, R.mipmap.guide_2};
        final ImageView guideView = new ImageView(this);
        guideView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        guideView.setAdjustViewBounds(true);
        guideView.setImageDrawable(getResources().getDrawable(R.drawable.new_user_guide_level));
        rlGudie.addView(guideView);
        rlGudie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With two guide images: the first tap sets level 1 and guideIndex becomes 2; the
                // second tap sees 2 > 1 and hides the overlay.
                if (guideIndex > guides.length - 1) {
                    rlGudie.setVisibility(View.GONE);
                    guideView.setImageDrawable(null);
                    return;
                }
                guideView.setImageLevel(guideIndex);
                guideIndex++;
            }
        });
    }

    /**
     * Called by the login prompt's receive button: closes it and opens the login screen.
     */
    @Override
    public void onReceiveReward() {
        loginDialog.dismiss();
        openActivity(WChatLoginActivity.class);
        MobclickAgent.onEvent(this, "dengluhongbao1");
    }

    /**
     * Closes the new-user cash dialog and moves to the task tab, or to the me tab when the task
     * tab view is hidden.
     */
    @Override
    public void onRewardConfirm() {
        cashRewardDialog.dismiss();
        //跳转到任务tab 任务tab隐藏时跳转到我的tab
        if (mTabHost.getTabWidget().getChildTabViewAt(3).getVisibility() != View.VISIBLE)
            mTabHost.setCurrentTab(4);
        else
            mTabHost.setCurrentTab(3);
    }

    public void selectTab(int index) {
        mTabHost.setCurrentTab(index);
    }

    /**
     * 弹窗提示获得现金红包
     *
     */
    public void showCashReward() {
        // Does nothing until user info exists. has_device defaults to 1, so only a stored 0 opens
        // the dialog; it is then written back as 1, so the dialog shows once.
        if (app.getUserInfo() == null) return;
        int hasDevice = (int) SpUtils.get(activity, "has_device", 1);
        if (hasDevice == 0) {
            //未领取 则显示现金领取弹框
            float cash = (float) SpUtils.get(activity, "reward_cash", 0f);
            cashRewardDialog = new NewUserRewardDialog(this, cash, this);
            if (!activity.isFinishing()) {
                cashRewardDialog.show();
            }
            //保存现金余额
            UserEntity user = app.getUserInfo();
            user.balance = cash;
            DataManager.getInstance(MainActivity.this).saveUser(user);

            SpUtils.put(activity, "has_device", 1);
        }

        // Written on every call, so it is true only for the resume that just showed the cash
        // dialog and false again on the next call.
        SpUtils.put(activity, HAS_NEW_READ_KEY, hasDevice == 0);

    }

    /**
     * 领取金币
     *
     */
    public void showUnionReward(String msg, final String num_str) {

        // Shows the coin reward popup with the given message and amount text. Open leads to the
        // coin detail screen only for a user with a token; otherwise the button does nothing and
        // the popup stays.
        if (unionDialogView == null) {
            unionDialogView = View.inflate(this, R.layout.dialog_union_reward, null);
            unionRewardHolder = new UnionRewardViewHolder(unionDialogView);
            unionDialog = new CustomDialog(this, unionDialogView, R.style.custom_dialog, 0.7f);
            unionDialog.setCancelable(false);
        }
        unionRewardHolder.setCoinInfo(msg, num_str);
        // Listeners are replaced on each call, so they act on the latest reward.
        unionRewardHolder.setListener(new OpenCloseListener() {
            @Override
            public void onOpen() {


                if (app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
                    //打开账变明细页面
                    Bundle bundle = new Bundle();
                    bundle.putString("COST_TYPE", "coin");
                    bundle.putString("RESULT_CODE_TYPE", "UNION");
                    openActivityWithExtras(CostDetailActivity.class, bundle);

                    unionDialog.dismiss();
                }

            }

            @Override
            public void onClose() {
                unionDialog.dismiss();
            }
        });
        if (!activity.isFinishing()) {
            unionDialog.show();
        }

        // Every dismissal, by either button, triggers a server time sync.
        unionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                //同步服务器时间
                syncServerTime();
                unionDialog.dismiss();
            }
        });
    }

    /**
     * 同步服务器时间
     *
     */
    public void syncServerTime() {
        // Only server_time is taken from the answer; errors are ignored, leaving the app clock
        // unchanged.
        String tokenStr = "token=" + app.getToken();
        ApiManager.getInstance(activity).api.syncTime(tokenStr).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseEntity baseEntity) {
                handleResult(baseEntity);
            }

            public void handleResult(BaseEntity entity) {
                MainActivity.this.app.setServerTime(entity.server_time);
            }
        });
    }


    /**
     * 点击返回键监听 两次点击应用退出;
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and not passed to the superclass, which turns it into the
        // two-press exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A second press within 2000 ms of the hint ends the process; a later press shows the hint
     * again and restarts the window. Example: presses at 0 ms and 1500 ms exit; presses at 0 ms
     * and 2500 ms show the hint twice.
     */
    public void handleBackExit() {
        try {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Analytics is notified before the activity finishes and the process is ended with
                // System.exit.
                MobclickAgent.onKillProcess(activity);
                finish();
                System.exit(0);// 保证完全退出应用
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tab visibility, user info and the new-user cash popup are refreshed on every return to
        // this screen.
        refreshTabVisibility();
        //toast温馨提示
        if (app.getPendingReward() > 0) {
            // The pending amount is zeroed before the toast shows, so it appears once even if
            // onResume runs again.
            CoinRewardToast toast = CoinRewardToast.create(this, app.getPendingReward(), 1, getString(R.string.update_reward));
            toast.setGravity(Gravity.CENTER, 0, 0);
            app.setPendingReward(0);
            toast.show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (firstResume) {
            firstResume = false;
        }
    }

    /**
     * Re-reads switch settings, fetches user info unless returning from a result, runs
     * showCashReward, then sets tab visibility. Novel (index 2) shows when settings are missing or
     * NOVEL_TAB_DISPLAY is true. Task (index 3) is hidden only when switch_flag and task are both
     * true.
     */
    private void refreshTabVisibility() {
        switchInfo = app.getSwitchInfo();

        // Any non-zero code left by onActivityResult makes this resume skip the fetch and clear
        // both, so the next resume fetches again.
        if (resultCode == 0 && requestCode == 0) {
            //拉取一次用户信息
            fetchUserCoin();
        } else {
            requestCode = 0;
            resultCode = 0;
        }


        showCashReward();

        if (switchInfo == null) {
            if (mTabHost != null) {
                mTabHost.getTabWidget().getChildTabViewAt(2).setVisibility(View.VISIBLE);
            }
        } else {
            if ((boolean) SpUtils.get(activity, "NOVEL_TAB_DISPLAY", false)) {
                if (mTabHost != null) {
                    mTabHost.getTabWidget().getChildTabViewAt(2).setVisibility(View.VISIBLE);
                }
            } else {
                tabHidden = true;
                if (mTabHost != null) {
                    mTabHost.getTabWidget().getChildTabViewAt(2).setVisibility(View.GONE);
                }
            }

            //判断 任务tab 展示
            if (!switchInfo.switch_flag) {
                //显示任务tab
                if (mTabHost != null) {
                    mTabHost.getTabWidget().getChildTabViewAt(3).setVisibility(View.VISIBLE);
                }
            } else {
                // switch_flag is already true here, so only the task field decides.
                if (!switchInfo.switch_flag || switchInfo.task) {
                    tabHidden = true;
                    if (mTabHost != null) {
                        mTabHost.getTabWidget().getChildTabViewAt(3).setVisibility(View.GONE);
                    }
                } else {
                    if (mTabHost != null) {
                        mTabHost.getTabWidget().getChildTabViewAt(3).setVisibility(View.VISIBLE);
                    }
                }
            }
        }


    }





    /**
     * Shows the one-yuan popup for a reward message. Open goes to the cash-out screen for a
     * result. Close chains to the cash popup when cash is positive, else to the coin popup when
     * coins are positive. The given server time is stored only when the popup actually shows,
     * which starts the once-per-day limit.
     */
    public void showOneReward(final RewardMsgEntity reward, final long time) {
        final float cashAmount;
        final int coinAmount;

        if (oneDialogView == null) {
            oneDialogView = View.inflate(this, R.layout.dialog_weixin_one, null);
            wxOneDialogHolder = new WxOneDialogViewHolder(oneDialogView);
            oneDialog = new CustomDialog(this, oneDialogView, R.style.custom_dialog);
            oneDialog.setCancelable(false);
        }

        // Missing cash or coin parts count as 0, so the close chain skips them.
        cashAmount = reward.cash == null ? 0f : reward.cash.num;
        coinAmount = reward.coin == null ? 0 : reward.coin.num;


        wxOneDialogHolder.setListener(new OpenCloseListener() {
            @Override
            public void onOpen() {
                oneDialog.dismiss();
                Intent intent = new Intent(MainActivity.this, CashOutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RESULT_CODE_TYPE", "UNION");
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_REWARD);
            }

            @Override
            public void onClose() {
                oneDialog.dismiss();
                if (Float.compare(cashAmount, 0f) > 0) {
                    showInviteReward(reward.cash.msg, reward.cash.num_str, reward, 2);
                } else if (coinAmount > 0) {
                    if (reward != null) {
                        if (coinAmount > 0) {
                            showUnionReward(reward.coin.msg, reward.coin.num_str);
                        }
                    }
                }
            }
        });
        if (!activity.isFinishing()) {
            oneDialog.show();
            SpUtils.put(activity, ONE_DIALOG_KEY, time);
        }
    }

    /**
     * 首先拉取用户信息
     */
    public void fetchUserCoin() {
        // Requests the user's coin and cash and opens one reward popup: a returning reward first,
        // then the once-a-day one-yuan popup, then cash, then coins. It then brings the local coin
        // and balance in line with the server and posts an update event naming what changed.
        if (mTabHost == null || mTabHost.getmLastTab() == null) {
            return;
        }
        int currentTab = mTabHost.getCurrentTab();
        // No request on tab 0 or 1, on tab 3 when switchInfo.task is false, or on tab 2 when
        // novel_tab is false. Example: tab 3 with task false returns; with task true it goes on.
        if (currentTab == 0 || 1 == currentTab || (null != switchInfo && !switchInfo.task&&3 == currentTab) || ((null != switchInfo && !switchInfo.novel_tab) && 2 == currentTab)) return;
        if (skipNextRefresh) {
            skipNextRefresh = false;
            return;
        }
        String token = app.getToken();
        // Users without a token get no request and no popups.
        if (TextUtils.isEmpty(token)) return;
        final String tokenStr = "token=" + token;

        ApiManager.getInstance(activity).api.getUserCoin(tokenStr).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseEntity<UserCoinAndCoshEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseEntity<UserCoinAndCoshEntity> entity) {
                handleResult(entity);
            }

            public void handleResult(BaseEntity<UserCoinAndCoshEntity> entity) {
                // Server time is updated first, so the new-day comparison below uses the fresh
                // time.
                MainActivity.this.app.setServerTime(entity.server_time);
                if (entity.code == 0) {
                    float cashAmount;
                    int coinAmount;
                    // Without a reward message, the coin and cash sync below is skipped too.
                    if (entity.data == null || entity.data.reward_messge == null)
                        return;
                    RewardMsgEntity reward = entity.data.reward_messge;
                    // Kept for onActivityResult, which reopens popups from it after a reward
                    // screen returns.
                    lastRewardMsg = entity.data.reward_messge;
                    cashAmount = reward.cash == null ? 0f : reward.cash.num;
                    coinAmount = reward.coin == null ? 0 : reward.coin.num;

                    boolean oneRewardFlag = entity.data.wx_activity_flag;

                    //判断1元弹框 是否显示
                    long day = (long) SpUtils.get(MainActivity.this, ONE_DIALOG_KEY, 0L);
                    boolean isNewDay = false; //今日未领取一元微信红包
                    // Example: last one-yuan popup on day 200 and server now on day 201 gives a
                    // new day; the same day gives no offer.
                    if (TimeUtils.getDayNumber(MainActivity.this.app.getServerTime()) != TimeUtils.getDayNumber(day)) {
                        isNewDay = true;
                    }
                    boolean hasNewRead = (boolean) SpUtils.get(activity, HAS_NEW_READ_KEY, false);

                    if (entity.data.returning_reward > 0) {
                        showReturnReward(entity, isNewDay);
                    } else if (switchInfo != null && !switchInfo.wx_1yuan_pop && oneRewardFlag && isNewDay && !hasNewRead) {
                        showOneReward(entity.data.reward_messge, entity.server_time);
                    } else {
                        if (Float.compare(cashAmount, 0f) > 0) {
                            showInviteReward(entity.data.reward_messge.cash.msg, entity.data.reward_messge.cash.num_str, reward, 2);
                        } else if (coinAmount > 0) {
                            if (entity.data.reward_messge != null) {
                                if (coinAmount > 0) {
                                    showUnionReward(entity.data.reward_messge.coin.msg, entity.data.reward_messge.coin.num_str);
                                }
                            }
                        }
                    }

                    // Only fields that differ from the server are written, and the event names
                    // all, coin or cash to match. Example: local coin 100 and balance 1.5 against
                    // server 120 and 1.5 sets only the coin and posts coin.
                    UserEntity localUser = MainActivity.this.app.getUserInfo();
                    LogUtils2.log("=================", "本地用户: " + localUser.getCoin() + "用户金币:" + entity.data.coin);
                    if (localUser.getCoin() != entity.data.coin && localUser.getBalance() != entity.data.cash) {
                        //金币数量 和现金数量都不一样 则更新
                        localUser.setBalance(entity.data.cash);
                        localUser.setCoin(entity.data.coin);
                        DataManager.getInstance(MainActivity.this.activity).saveUser(localUser);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoUpdate(true, "all"));
                    } else if (localUser.getCoin() != entity.data.coin) {
                        localUser.setCoin(entity.data.coin);
                        DataManager.getInstance(MainActivity.this.activity).saveUser(localUser);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoUpdate(true, "coin"));
                    } else if (localUser.getBalance() != entity.data.cash) {
                        localUser.setBalance(entity.data.cash);
                        DataManager.getInstance(MainActivity.this.activity).saveUser(localUser);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoUpdate(true, "cash"));
                    }
                }
            }
        });
    }


    /**
     * Shows the cash popup with a message and amount text; type decides what follows. On open,
     * type 1 sets rewardType to 2 when cash is positive, else 3, and type 2 sets 3. On close, type
     * 1 chains to a type-2 cash popup or the coin popup, and type 2 chains to the coin popup when
     * coins are positive.
     */
    public void showInviteReward(String msg, final String coin, final RewardMsgEntity reward, final int type) {

        if (inviteDialogView == null) {
            inviteDialogView = View.inflate(activity, R.layout.dialog_invitetudi, null);
            inviteTuDiHolder = new InviteTuDiViewHolder(inviteDialogView);
            inviteDialog = new CustomDialog(activity, inviteDialogView, R.style.custom_dialog, 0.7f);
            inviteDialog.setCancelable(false);
        }
        inviteTuDiHolder.setContent(msg, coin);
        inviteTuDiHolder.setListener(new OpenCloseListener() {
            @Override
            public void onOpen() {
                //账变明细 显示现金
                Intent intent = new Intent(activity, CostDetailActivity.class);
                // Opened for a result, so onActivityResult can continue the chain using rewardType
                // and lastRewardMsg.
                Bundle bundle = new Bundle();
                bundle.putString("COST_TYPE", "cash");
                bundle.putString("RESULT_CODE_TYPE", "UNION");
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_REWARD);
                inviteDialog.dismiss();
                switch (type) {
                    case 1:
                        rewardType = Float.compare(reward.cash.num, 0f) > 0 ? 2 : 3;
                        break;
                    case 2:
                        rewardType = 3;
                        break;
                }
            }

            @Override
            public void onClose() {
                inviteDialog.dismiss();
                switch (type) {
                    case 1:
                        if (reward != null) {
                            float rewardFloat = reward.cash.num;
                            if (Float.compare(rewardFloat, 0f) > 0) {
                                //显示现金弹窗
                                showInviteReward(reward.cash.msg, reward.cash.num_str, reward, 2);
                            } else if (reward.coin.num > 0) {
                                showUnionReward(reward.coin.msg, reward.coin.num_str);
                            }
                        }
                        break;
                    case 2:
                        if (reward != null) {
                            // A missing coin part counts as 0 here.
                            int rewardInt = reward.coin == null ? 0 : reward.coin.num;
                            if (rewardInt > 0) {
                                showUnionReward(reward.coin.msg, reward.coin.num_str);
                            }
                        }
                        break;
                }
            }
        });
        if (!activity.isFinishing()) {
            inviteDialog.show();
        }

    }

    /**
     * Shows the returning-user reward popup. Receive reports is_close 0 and leaves the popup open,
     * where the answer shows the amount. When the holder reports its animation finished, or on
     * close (which reports is_close 1), the popup closes and showRewardOrCoinDialog continues with
     * the same answer and day flag.
     */
    public void showReturnReward(final BaseEntity<UserCoinAndCoshEntity> entity, final boolean isNewDay) {
        if (returnRewardHolder == null) {
            returnRewardView = View.inflate(activity, R.layout.dialog_return_reward, null);
            returnRewardHolder = new ReturnRewardViewHolder(activity, returnRewardView);
            returnRewardDialog = new CustomDialog(activity, returnRewardView, R.style.custom_dialog, 0.65f);
            returnRewardDialog.setCancelable(false);
        }

        returnRewardHolder.setCallback(new ReturnRewardViewHolder.ReturnRewardCallback() {
            @Override
            public void onReceiveClicked() {
                submitReturnRewardClose(0);
                //提交点击事件
                MobclickAgent.onEvent(activity, "huiguijianglilingqu");
            }

            @Override
            public void onCloseClicked() {
                returnRewardDialog.dismiss();
                submitReturnRewardClose(1);
                showRewardOrCoinDialog(entity, isNewDay);
            }

            @Override
            public void onAnimationFinished() {
                returnRewardDialog.dismiss();
                showRewardOrCoinDialog(entity, isNewDay);
            }
        });
        if (!activity.isFinishing()) {
            returnRewardDialog.show();
        }
        // Each dismissal puts the holder in its final state and logs a close event, whichever path
        // closed it.
        returnRewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils2.log("http", "==============弹窗消失");
                returnRewardHolder.showFinalState();
                MobclickAgent.onEvent(activity, "huiguijiangliguanbi");
            }
        });
    }

    /**
     * Same order as fetchUserCoin without the returning reward: one-yuan popup, then cash, then
     * coins. It reads reward_messge directly, which fetchUserCoin checked for null before calling
     * showReturnReward.
     */
    public void showRewardOrCoinDialog(BaseEntity<UserCoinAndCoshEntity> entity, boolean isNewDay) {
        float cashAmount;
        int coinAmount;
        //判断1元微信红包 是否展示
        boolean hasNewRead = (boolean) SpUtils.get(activity, HAS_NEW_READ_KEY, false);
        boolean oneRewardFlag = entity.data.wx_activity_flag;
        cashAmount = entity.data.reward_messge.cash == null ? 0f : entity.data.reward_messge.cash.num;
        coinAmount = entity.data.reward_messge.coin == null ? 0 : entity.data.reward_messge.coin.num;

        if (switchInfo != null && !switchInfo.wx_1yuan_pop && oneRewardFlag && isNewDay && !hasNewRead) {
            showOneReward(entity.data.reward_messge, entity.server_time);
        } else {
            if (Float.compare(cashAmount, 0f) > 0) {
                showInviteReward(entity.data.reward_messge.cash.msg, entity.data.reward_messge.cash.num_str, entity.data.reward_messge, 2);
            } else if (coinAmount > 0) {
                if (entity.data.reward_messge != null) {
                    if (coinAmount > 0) {
                        showUnionReward(entity.data.reward_messge.coin.msg, entity.data.reward_messge.coin.num_str);
                    }
                }
            }
        }
    }

    /**
     * Reports the receive (0) or close (1) choice; skipped offline or without a token. A positive
     * reward in the answer is shown in the holder, added to the local coin count, saved and
     * announced as a coin update.
     */
    public void submitReturnRewardClose(int isClose) {
        if (!NetworkUtils.isNetworkConnected(this)) return;
        if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getUserInfo().getToken());
        params.put("is_close", String.valueOf(isClose));
        ApiManager.getInstance(this).api.closeReturnReward(SignUtils.sign(params)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseEntity<ReturnRewardEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(BaseEntity<ReturnRewardEntity> entity) {
                handleResult(entity);
            }

            public void handleResult(BaseEntity<ReturnRewardEntity> entity) {
                if (entity.code == 0) {
                    if (entity.data.reward == 0) return;
                    if (returnRewardHolder != null && entity.data.reward > 0) {
                        returnRewardHolder.showReward(entity.data.reward);

                        UserEntity localUser = app.getUserInfo();
                        // Example: local coin 300 and reward 50 save 350.
                        localUser.setCoin(localUser.coin + entity.data.reward);
                        DataManager.getInstance(activity).saveUser(localUser);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoUpdate(true, "coin"));
                    }
                }
            }
        });
    }


    /**
     * Stores both codes for the next onResume, then continues the reward chain. A coin result
     * opens the cash popup if the last reward had cash, else the coin popup. A cash result sets
     * skipNextRefresh and reopens the cash popup for rewardType 2, or the coin popup otherwise. A
     * message result requests the global modal.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        if (requestCode == REQUEST_CODE_REWARD && resultCode == RESULT_CODE_REWARD_COIN) {//点击领取金币
            if (lastRewardMsg != null && Float.compare(lastRewardMsg.cash.num, 0f) > 0) {
                //显示现金弹窗
                showInviteReward(lastRewardMsg.cash.msg, lastRewardMsg.cash.num_str, lastRewardMsg, 2);
            } else if (lastRewardMsg != null && lastRewardMsg.coin.num > 0) {
                if (lastRewardMsg.coin.msg != null) {
                    if (lastRewardMsg.coin.num > 0) {
                        showUnionReward(lastRewardMsg.coin.msg, lastRewardMsg.coin.num_str);
                    }
                }
            }
        } else if (resultCode == RESULT_CODE_REWARD_CASH && requestCode == REQUEST_CODE_REWARD) {//点击领取现金
            skipNextRefresh = true;
            if (rewardType == 2) {
                if (lastRewardMsg != null && Float.compare(lastRewardMsg.cash.num, 0f) > 0) {
                    showInviteReward(lastRewardMsg.cash.msg, lastRewardMsg.cash.num_str, lastRewardMsg, 2);
                }
            } else {
                if (lastRewardMsg != null && lastRewardMsg.coin.num > 0) {
                    showUnionReward(lastRewardMsg.coin.msg, lastRewardMsg.coin.num_str);
                }
            }
        } else if (requestCode == REQUEST_CODE_MESSAGE && resultCode == RESULT_CODE_MESSAGE) {
            loadGlobalModal();
        }
    }

    /**
     * 获取浮动广告图标信息
     *
     */
    public void loadFloatIcon() {
        // Requests the float icon unless the floaticon switch is set. Code 0 stores the answer and
        // shows the container; with an image URL the image is loaded, the icon flag set true and
        // visibility updated for the current tab. Code 140 hides the container.
        if (switchInfo == null) {
            switchInfo = app.getSwitchInfo();
        }
        if (switchInfo != null && switchInfo.floaticon) {
            return;
        }
        ApiManager.getInstance(activity).api.getFloatIcon().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<FloatIconEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseEntity<FloatIconEntity> entity) {
                        handleResult(entity);
                    }

                    public void handleResult(BaseEntity<FloatIconEntity> entity) {
                        if (entity.code == 0) {
                            floatIcon = entity.data;
                            // The container becomes visible even when data is null or has no
                            // image; the icon flag is then left as it was.
                            rlHdEntry.setVisibility(View.VISIBLE);
                            if (entity.data == null || TextUtils.isEmpty(entity.data.image_url))
                                return;
                            com.bumptech.glide.Glide.with(activity).load(entity.data.image_url).dontAnimate().into(imgHdEntry);
                            SpUtils.put(activity, HD_FLOAT_ICON_KEY, true);
                            updateFloatIcon();
                        } else if (140 == entity.code) {
                            rlHdEntry.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * 获取全局活动弹窗信息
     *
     */
    public void loadGlobalModal() {
        // Requests the global activity modal only when the globalmodal switch is not set and the
        // current tab index is none of 1 to 4, which among the five tabs leaves the news tab.
        if (switchInfo == null) {
            switchInfo = app.getSwitchInfo();
        }
        if (switchInfo != null && switchInfo.globalmodal) return;
        int i = mTabHost.getCurrentTab();
        if (i == 1 || i == 2 || i == 3 || i == 4) {
            return;
        } else {
            ApiManager.getInstance(activity).api.getGlobalModal().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseEntity<GlobalModalEntity>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // After a failure showWelcome is false, so later answers in this
                            // activity do not show the modal.
                            showWelcome = false;
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(BaseEntity<GlobalModalEntity> entity) {
                            handleResult(entity);
                        }

                        public void handleResult(final BaseEntity<GlobalModalEntity> entity) {
                            if (entity.code == 0) {
                                if (entity.data == null) return;
                                if (showWelcome) {
                                    showGlobalModal(entity.data);
                                }
                                LogUtils2.log("-----------", "活动弹窗 +" + showWelcome);
                            } else if (140 == entity.code) {
                                // Code 140 also clears the stored time, so once modals return the
                                // daily and weekly limits start fresh.
                                showWelcome = false;
                                SpUtils.put(MainActivity.this, HD_DIALOG_TIME_KEY, 0L);
                            }
                        }
                    });

        }
    }

    /**
     * 展示系统消息弹框
     */
    public void showSysMessageDialog() {
        // Confirming opens the message screen for a result and stores sysDialogTime as acted on,
        // so showNextDialog will not offer this message time again. The listener is replaced on
        // each call.
        sysMessageDialog.setListener(new SystemNotifyDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                sysMessageDialog.dismiss();

                Intent intent = new Intent(MainActivity.this, MessageActivity.class);
                intent.putExtra("REQURST_TYPE", "REQURST_TYPE");
                startActivityForResult(intent, REQUEST_CODE_MESSAGE);

                SpUtils.put(activity, NATIVE_SYS_DIALOG_KEY, sysDialogTime);
            }
        });
        sysMessageDialog.show();

    }

    /**
     * The very first call only records HD_DIALOG_KEY; a false show flag is reset to true and this
     * modal skipped. Otherwise showWelcome is cleared and alert_tip picks always (1), once per day
     * (2) or once per seven days (3); other values show nothing. Uses the app's current time, not
     * server time. Example: tip 3, last shown on day 50, today day 56 gives 6 and is skipped; day
     * 57 shows and stores the time.
     */
    public void showGlobalModal(GlobalModalEntity entity) {
        boolean hdDialogFlag = (boolean) SpUtils.get(activity, HD_DIALOG_KEY, false);
        boolean hdDialogShowFlag = (boolean) SpUtils.get(activity, HD_DIALOG_SHOW_KEY, true);

        if (!hdDialogFlag) {
            SpUtils.put(MainActivity.this, HD_DIALOG_KEY, true); //首次不弹框,之后取决于服务端设置
        } else if (!hdDialogShowFlag) {
            SpUtils.put(MainActivity.this, HD_DIALOG_SHOW_KEY, true);
        } else {
            long day = (long) SpUtils.get(MainActivity.this, HD_DIALOG_TIME_KEY, 0L);//上次的时间
            showWelcome = false;
            switch (entity.alert_tip) {
                case 1:
                    showHdDialog(entity);
                    break;
                case 2:
                    if (TimeUtils.getDayNumber(app.getCurrentTime()) != TimeUtils.getDayNumber(day)) {
                        showHdDialog(entity);
                        SpUtils.put(MainActivity.this, HD_DIALOG_TIME_KEY, app.getCurrentTime());
                    }
                    break;
                case 3:
                    if (TimeUtils.getDayNumber(app.getCurrentTime()) - TimeUtils.getDayNumber(day) >= 7) {
                        showHdDialog(entity);
                        SpUtils.put(MainActivity.this, HD_DIALOG_TIME_KEY, app.getCurrentTime());
                    }
                    break;
            }
        }
    }

    /**
     * 展示活动弹窗
     *
     */
    public void showHdDialog(final GlobalModalEntity entity) {
        // The layout is attached to a new FrameLayout, and that FrameLayout is what hdDialogView
        // holds.
        if (hdDialogView == null) {
            hdDialogView = View.inflate(MainActivity.this, R.layout.dialog_hd_dialog, new FrameLayout(MainActivity.this));
            hdDialogHolder = new HuoDongDialogViewHolder(hdDialogView);
            hdDialog = new CustomDialog(MainActivity.this, hdDialogView, R.style.custom_dialog);
            hdDialog.setCancelable(false);
        }

        hdDialogHolder.loadImage(activity, entity.image_url);
        hdDialogHolder.setListener(new OpenCloseListener() {
            @Override
            public void onOpen() {
                handleJump(entity.is_activity, entity.redirect_type, entity.redirect_channel, entity.redirect_url);
                hdDialog.dismiss();
                MobclickAgent.onEvent(activity, "huodongtanchuang");
            }

            @Override
            public void onClose() {
                // Closing also runs fetchUserCoin, which may start the reward popups.
                hdDialog.dismiss();
                fetchUserCoin();
            }
        });
        if (!activity.isFinishing()) {
            hdDialog.show();
        }

    }

    /**
     * Routes a server-described jump. Type 1 selects a tab or opens an in-app screen by channel;
     * channel 0 does nothing and unknown channels show an upgrade toast. Type 2 opens the URL in
     * ActivieActivity when isActivity is 1, else in WebViewActivity. Other types show the upgrade
     * toast.
     */
    public void handleJump(int isActivity, int type, int channel, String url) {
        switch (type) {
            case 1://内部链接
            {
                Intent intent = new Intent();
                if (channel == 0) {
                    return;
                }
                switch (channel) {
                    case 1: //头条
                        // Channels map to tab indices: 1 news to 0, 2 video to 1, 3 me to 4, 7
                        // task to 3; tab visibility is not checked here.
                        mTabHost.setCurrentTab(0);
                        break;
                    case 2: //视频
                        mTabHost.setCurrentTab(1);
                        break;
                    case 3: //我的
                        mTabHost.setCurrentTab(4);
                        break;
                    case 4: //邀请好友
                        // The third argument is the TYPE passed to the login screen when the user
                        // has no token: 1 invite, 4 cash-out, 9 ranking, 16 share task; channel 11
                        // below uses 17.
                        startActivityWithLogin(intent, InviteFriendsActivity.class, 1);
                        break;
                    case 5: //我要提现  我要变现
                        startActivityWithLogin(intent, CashOutActivity.class, 4);
                        break;
                    case 6: //排行榜
                        startActivityWithLogin(intent, PaiHangActivity.class, 9);
                        break;
                    case 7: //任务
                        mTabHost.setCurrentTab(3);
                        break;
                    case 8: //搜索
                        openActivity(SearchActivity.class);
                        break;
                    case 9: //分享任务
                        startActivityWithLogin(intent, ShareTaskActivity.class, 16);
                        break;
                    case 10://消息通知
                        openActivity(MessageActivity.class);
                        break;
                    case 11://特色功能
                        if (app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
                            FeatureLauncher.getInstance(activity).launch();
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("TYPE", 17);
                            intent.putExtras(bundle);
                            intent.setClass(activity, WChatLoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    default:
                        ToastUtils.show(activity, "您当前的版本不支持该功能，请升级到最新版本！");
                        break;
                }
                break;
            }
            case 2://外部链接
            {
                Intent intent = new Intent();
                if (isActivity == 1) {
                    if (!TextUtils.isEmpty(url)) {
                        intent.putExtra("URL", url);
                        intent.setClass(activity, ActivieActivity.class);
                    }
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        intent.putExtra("URL", url);
                        intent.setClass(activity, WebViewActivity.class);
                    }
                }
                // An empty url leaves the intent without a screen, so nothing opens.
                if (intent.getComponent() != null) {
                    activity.startActivity(intent);
                }
                break;
            }
            default:
                ToastUtils.show(activity, "您当前的版本不支持该功能，请升级到最新版本！");
                break;
        }
    }

    /**
     * Opens clazz for a user with a token; otherwise opens the login screen with TYPE set to the
     * given code, reusing the caller's intent.
     */
    public void startActivityWithLogin(Intent intent, Class<?> clazz, int type) {
        if (app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
            intent.setClass(activity, clazz);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", type);
            intent.putExtras(bundle);
            intent.setClass(activity, WChatLoginActivity.class);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Ignored until an icon answer has been loaded.
        if (floatIcon == null) return;
        handleJump(floatIcon.is_activity, floatIcon.redirect_type, floatIcon.redirect_channel, floatIcon.redirect_url);
        MobclickAgent.onEvent(activity, "xuanfuicon");
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils2.log("================", "onNewIntent----");
        // The default 1000 means no tab was requested, so such intents only log and return. Hidden
        // tabs are not selected, and choosing the task tab first offers the new-user guide.
        final int jumpType = intent.getIntExtra(JUMP_TYPE_KEY, 1000);
        //0：显示头条，1：视频，2：小说，3：任务，4：我的
        if (jumpType > 4) return;
        LogUtils2.log("================", "onNewIntent----" + jumpType);
        View view = mTabHost.getTabWidget().getChildTabViewAt(jumpType);
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (jumpType == 3) {
            showNewUserGuide();
        }
        mTabHost.setCurrentTab(jumpType);
    }


    public static final String JUMP_TYPE_KEY = "JUMP_TYPE";

    @Override
    protected void onDestroy() {
        // The video player is released before the base teardown.
        VideoSdk.getInstance().releasePlayer(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the video player is not idle, back is swallowed here.
        if (!VideoSdk.getInstance().isPlayerIdle(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    /** The index of the tab shown now. */
    public int getCurrentTab() {
        return mTabHost.getCurrentTab();
    }
}
