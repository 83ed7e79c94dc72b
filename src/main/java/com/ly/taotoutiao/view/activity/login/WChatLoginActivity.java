/*
 * Signs a user in either with a phone number plus an SMS or voice verification code, or through
 * WeChat authorization, and then routes them on according to the screen that opened it. initView
 * shows one of the two login panels based on the saved LOGIN_MODE flag. initData reads the intent
 * extras and the voice-code switch. Both login paths send a signed RxJava request whose success
 * handler stores the user, token and URLs on app, sets several SpUtils flags and posts a
 * UserInfoUpdate event. It then finishes and opens a follow-up screen chosen by loginType. A
 * 60-second CodeCountdownTimer locks the get-code button between requests, and a global layout
 * listener hides the title while the soft keyboard is up.
 */
package com.ly.taotoutiao.view.activity.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.SharePyqMsgEntity;
import com.ly.taotoutiao.model.cashout.WxEntity;
import com.ly.taotoutiao.model.eventbus.GoTaskCenterEvent;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.user.DataEntity;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.utils.ShareUtils;
import com.ly.taotoutiao.utils.ImageUtils;
import com.ly.taotoutiao.utils.ClipboardUtils;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.active.ActivieActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.costdetail.CostDetailActivity;
import com.ly.taotoutiao.view.activity.sharetask.AdListActivity;
import com.ly.taotoutiao.view.activity.sharetask.ShareTaskActivity;
import com.ly.taotoutiao.view.activity.wallet.AccountManageActivity;
import com.ly.taotoutiao.view.activity.wallet.ErCodeActivity;
import com.ly.taotoutiao.view.activity.wallet.GoldCoinActivity;
import com.ly.taotoutiao.view.activity.wallet.InviteFriendsActivity;
import com.ly.taotoutiao.view.activity.wallet.PaiHangActivity;
import com.ly.taotoutiao.view.activity.wallet.ProblemFeedbackActivity;
import com.ly.taotoutiao.view.activity.wallet.SettingsActivity;
import com.ly.taotoutiao.view.activity.wallet.ShareErCodeActivity;
import com.ly.taotoutiao.view.dialog.CustomDialog;
import com.ly.taotoutiao.view.dialog.viewholder.WarningViewHolder;
import com.sdk.searchsdk.SearchActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import rx.Subscriber;

/**
 * login activity to get token for server to authenticate user
 */
public class WChatLoginActivity extends BaseActivity {

    private static final String LOGIN_WARNING_KEY = "LOGIN_WARNING";
    // 是否有手机
    public static final String HAS_DEVICE_KEY = "has_device";
    // 设备额度
    public static final String REWARD_CASH_KEY = "reward_cash";
    // 激活跳转的URL
    public static final String ACTIVITY_URL_KEY = "ACTIVITY_URL";
    // 判断否更新

    public static final String IS_UPDATE_KEY = "IS_UPDATE";
    // 是否更新任务中心

    public static final String UPDATE_TASK_CENTER_KEY = "UPDATE_TASK_CENTER";
    // 来源页面类型
    public static final int TYPE_ACTIVITY_URL = 10;
    /**
     * These source types, together with the literal values 1 to 9, 18 and 21 to 24, are the
     * possible values of the intent extra TYPE held in loginType. The switch in each login success
     * handler matches loginType against them to choose the screen to open after login.
     */
    public static final int TYPE_INVITE_CODE_TASK = 11;
    public static final int TYPE_SHARE_ER_CODE = 12;
    public static final int TYPE_SEARCH = 13;
    public static final int TYPE_MAIN = 14;
    public static final int TYPE_MAIN_JUMP = 15;
    public static final int TYPE_SHARE_TASK = 16;
    public static final int TYPE_AD_LIST = 17;
    /**
     * Neither post-login switch has a case for this value. It is read only in onBackPressed, to
     * decide whether leaving without logging in should send the user to the task center.
     */
    public static final int TYPE_TASK_CENTER = 20;
    /**
     * Spacer whose height initView sets to the status bar height, so the login content starts
     * below the transparent status bar requested in getLayoutId.
     */
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.btn_wchat_login)
    Button btnWchatLogin;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    /**
     * Verification code field. loginByMobile sends its trimmed text as checkCode.
     */
    @BindView(R.id.et_user_yzm)
    TextView etUserYzm;
    @BindView(R.id.btn_mobile_login)
    Button btnMobileLogin;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.btn_check_login)
    TextView btnCheckLogin;
    @BindView(R.id.view_wchat_login)
    View viewWchatLogin;
    @BindView(R.id.view_mobile_login)
    View viewMobileLogin;
    /**
     * Enabled and disabled together with btnGetCode whenever the countdown ticks or finishes or a
     * code request fails, so the two stay in the same state.
     */
    @BindView(R.id.btn_get_code_back)
    TextView btnGetCodeBack;
    @BindView(R.id.tv_wchat_login)
    TextView tvWchatLogin;
    @BindView(R.id.tv_mobile_login_title)
    TextView tvMobileLoginTitle;
    @BindView(R.id.tv_voice_tip)
    TextView tvVoiceTip;
    /**
     * Read once in initData from the SWITCH_LOGIN preference. It picks the voice or text wording
     * on the get-code button, both at rest and during the countdown, and shows or hides the voice
     * tip.
     */
    boolean voiceLoginMode;
    String logoutReason = null;
    /**
     * Created in initData and used for the WeChat install check and authorization, for forwarding
     * onActivityResult, and for release in onDestroy. Every one of these relies on initData having
     * run first.
     */
    UMShareAPI umShareApi;
    /**
     * Built in initData with a 60000 ms span and 1000 ms ticks. It is started only when the
     * get-code request answers with code 0 or 107.
     */
    CodeCountdownTimer codeCountdownTimer;
    // 判断来源页面
    int loginType = 0;
    /**
     * Taken from the ACTIVITY_URL extra and may be null. It is used only when loginType is
     * TYPE_ACTIVITY_URL, and an empty or null value means nothing is reopened.
     */
    String activityUrl;
    /**
     * Filled lazily by getRandom and then reused to pick a share message.
     */
    Random random;
    // 防止按钮重复点击
    private ThrottledClickListener clickListener =
            new ThrottledClickListener() {
                // Dispatches on the id of the clicked view; only the four views wired in initView
                // reach here. Get-code trims the phone text, so a field with only spaces counts as
                // empty and shows a toast without sending a request. It checks emptiness only,
                // while loginByMobile also rejects fewer than 11 characters. Both WeChat entries
                // call loginByWechat but log different analytics event ids, so the two buttons can
                // be told apart in the statistics.
                @Override
                public void onSafeClick(View view) {
                    switch (view.getId()) {
                        // 获取验证码
                        case R.id.btn_get_code:
                            String phone = etUserPhone.getText().toString().trim();
                            if (TextUtils.isEmpty(phone)) {
                                ToastUtils.show(WChatLoginActivity.this, "请输入手机号");
                                break;
                            }
                            requestVerifyCode(phone);
                            break;
                        // 手机登录
                        case R.id.btn_mobile_login:
                            loginByMobile();
                            break;
                        // 微信登录
                        case R.id.btn_wchat_login:
                            MobclickAgent.onEvent(WChatLoginActivity.this, "weixindengluanniu");
                            loginByWechat();
                            break;
                        // 微信登录
                        case R.id.tv_wchat_login:
                            MobclickAgent.onEvent(WChatLoginActivity.this, "weixindengluyeshouji");
                            loginByWechat();
                            break;

                    }
                }
            };
    // 判断键盘是否弹起
    private boolean keyboardVisible;
    // 错误弹窗
    private CustomDialog warningDialog;
    /**
     * Inflated once by the first showWarningDialog call, together with its holder and dialog, and
     * reused for every later warning.
     */
    private View warningView;
    private WarningViewHolder warningViewHolder;

    /**
     * Sets the inherited transparentStatusBar flag as a side effect before handing back the
     * layout, so the flag is in place by the time the layout id is requested.
     */
    @Override
    public int getLayoutId() {
        transparentStatusBar = true;
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The cast assumes the spacer's parent in activity_login is a LinearLayout. Any other
        // parent type makes this throw a ClassCastException.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        // globalLayoutListener is a field initialized when the activity is constructed, so it is
        // already non-null here even though it is declared further down.
        llLogin.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // 是否是手机登录
        boolean loginMode = (boolean) SpUtils.get(this, "LOGIN_MODE", false);
        // LOGIN_MODE is stored as true after a successful phone login and false after a WeChat
        // one. The panel used last time is shown first, and the default false starts with the
        // WeChat panel.
        if (loginMode) {
            viewMobileLogin.setVisibility(View.VISIBLE);
            viewWchatLogin.setVisibility(View.GONE);
        } else {
            viewWchatLogin.setVisibility(View.VISIBLE);
            viewMobileLogin.setVisibility(View.GONE);
        }
        // btn_check_login is left out here because it is bound through the @OnClick method
        // checkLogin instead.
        btnGetCode.setOnClickListener(clickListener);
        btnMobileLogin.setOnClickListener(clickListener);
        btnWchatLogin.setOnClickListener(clickListener);
        tvWchatLogin.setOnClickListener(clickListener);
    }

    @Override
    public void initData() {
        umShareApi = UMShareAPI.get(this);
        // Example: with 45300 ms left, onTick shows 45s, because the remaining milliseconds are
        // divided by 1000 with integer division.
        codeCountdownTimer = new CodeCountdownTimer(60000, 1000);
        // A missing string extra yields null and a missing TYPE yields 0. With 0, no case in the
        // post-login switch matches, so a successful login only finishes this screen.
        logoutReason = getIntent().getStringExtra("LOGIN_OUT");
        loginType = getIntent().getIntExtra("TYPE", 0);
        activityUrl = getIntent().getStringExtra(ACTIVITY_URL_KEY);
        // The preference is read through the application context. The value returned by SpUtils is
        // cast to boolean, so the default false sets the text-code mode.
        voiceLoginMode = (boolean) SpUtils.get(appContext, "SWITCH_LOGIN", false);
        tvVoiceTip.setVisibility(voiceLoginMode ? View.VISIBLE : View.GONE);
        // The idle colour is set here from a literal, while onFinish restores it from the
        // color_fb5e15 resource.
        btnGetCode.setTextColor(Color.parseColor("#fb5e15"));
        btnGetCode.setText(voiceLoginMode ? "获取语音验证码" : "获取验证码");
    }

    /**
     * 使用第三方登录
     */
    private void loginByWechat() {
        // Stops with a notice when the WeChat client is missing, so no authorization is started.
        if (!umShareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showNotice(this, "请先安装微信客户端");
            return;
        }
        // Registers the WeChat credentials and builds a fresh share config before every
        // authorization attempt, so each login runs with the same settings.
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        UMShareConfig config = new UMShareConfig();
        // Asks the Umeng SDK to go through authorization when getPlatformInfo fetches the user's
        // profile.
        config.isNeedAuthOnGetUserInfo(true);
        umShareApi.setShareConfig(config);
        app.initSocialConfig();
        // The result comes back through the listener below. onActivityResult forwards results to
        // umShareApi, which lets this callback run after WeChat returns.
        umShareApi.getPlatformInfo(
                this,
                SHARE_MEDIA.WEIXIN,
                new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(
                            SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // Logs only the key set of the returned map, not its values.
                        LogUtils2.log(WChatLoginActivity.class.getName(), "========map==" + map.keySet());
                        // 成功后的回调
                        WxEntity wxEntity = new WxEntity();
                        // Each field falls back to an empty string when its key is missing or its
                        // value is empty, so the JSON sent to the server never holds null for
                        // these fields. real_name is set to an empty string unconditionally.
                        wxEntity.openid = TextUtils.isEmpty(map.get("openid")) ? "" : map.get("openid");
                        wxEntity.accesstoken =
                                TextUtils.isEmpty(map.get("access_token")) ? "" : map.get("access_token");
                        wxEntity.refreshtoken =
                                TextUtils.isEmpty(map.get("refreshToken")) ? "" : map.get("refreshToken");
                        wxEntity.gender = TextUtils.isEmpty(map.get("gender")) ? "" : map.get("gender");
                        wxEntity.name = TextUtils.isEmpty(map.get("screen_name")) ? "" : map.get("screen_name");
                        wxEntity.iconurl = TextUtils.isEmpty(map.get("iconurl")) ? "" : map.get("iconurl");
                        wxEntity.unionid = TextUtils.isEmpty(map.get("unionid")) ? "" : map.get("unionid");
                        wxEntity.real_name = "";
                        // Passes the collected profile to the server login.
                        loginWithWechat(wxEntity);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        // An authorization error is only printed. onStart and onCancel are empty,
                        // so a failed or cancelled WeChat login gives the user no message.
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
    }

    /**
     * Switches to the phone panel without writing LOGIN_MODE; that preference changes only after a
     * successful login. It logs the same event id as loginByMobile.
     */
    @OnClick(R.id.btn_check_login)
    void checkLogin() {
        viewMobileLogin.setVisibility(View.VISIBLE);
        viewWchatLogin.setVisibility(View.GONE);
        MobclickAgent.onEvent(this, "shoujidengluanniu");
    }

    /**
     * 请求验证码
     */
    public void requestVerifyCode(String phone) {
        // The loading indicator is hidden in onCompleted on success and in onError on failure.
        showLoading();
        // The single mobile parameter is passed through SignUtils.sign before it is sent.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // The request runs on the io scheduler, and results come back on the main thread so the
        // callbacks can update the button and show toasts.
        ApiManager.getInstance(this)
                .apiService.getVerifyCode(SignUtils.sign(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A transport failure cancels any running countdown and re-enables
                                // the button pair, so the user can ask for a new code at once.
                                hideLoading();
                                ToastUtils.show(WChatLoginActivity.this, "验证码获取失败");
                                codeCountdownTimer.cancel();
                                btnGetCode.setClickable(true);
                                btnGetCode.setEnabled(true);
                                btnGetCodeBack.setEnabled(true);
                            }

                            @Override
                            public void onNext(Object o) {
                                handleResponse((BaseEntity) o);
                            }

                            // Records the server time first. Codes 0 and 107 both start the
                            // countdown. 104 reports a bad phone format, 109 and 142 open the
                            // warning dialog with the server message, and any other code shows the
                            // server message as a toast. Every branch that does not start the
                            // countdown leaves the get-code controls enabled.
                            public void handleResponse(BaseEntity baseEntity) {
                                app.setServerTime(baseEntity.server_time);
                                if (baseEntity.code == 0) {
                                    // Starting the timer triggers onTick, which disables the
                                    // button and shows the seconds left.
                                    codeCountdownTimer.start();
                                } else if (107 == baseEntity.code) {
                                    codeCountdownTimer.start();
                                } else if (104 == baseEntity.code) {
                                    ToastUtils.show(WChatLoginActivity.this, "您输入的手机号格式有误");
                                    btnGetCode.setClickable(true);
                                    btnGetCode.setEnabled(true);
                                    btnGetCodeBack.setEnabled(true);

                                } else if (109 == baseEntity.code
                                        || 142 == baseEntity.code) {
                                    showWarningDialog(baseEntity.message);
                                    btnGetCode.setClickable(true);
                                    btnGetCode.setEnabled(true);
                                    btnGetCodeBack.setEnabled(true);
                                } else {
                                    ToastUtils.show(WChatLoginActivity.this, baseEntity.message);
                                    btnGetCode.setClickable(true);
                                    btnGetCode.setEnabled(true);
                                    btnGetCodeBack.setEnabled(true);
                                }
                            }
                        });
    }

    /**
     * 手机登录
     */
    private void loginByMobile() {
        // The analytics event fires before validation, so clicks that end in a validation toast
        // are counted too.
        MobclickAgent.onEvent(this, "shoujidengluanniu");
        String phone = etUserPhone.getText().toString().trim();
        String verifyCode = etUserYzm.getText().toString().trim();

        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号");
            return;
        }
        // Only input shorter than 11 characters is rejected here. Longer strings or ones with
        // non-digits go to the server, which can answer with code 104.
        if (phone.length() < 11) {
            ToastUtils.show(this, "输入的手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }
        // The server expects the phone under mobile and the code under checkCode. loginWithCode
        // signs the map before sending it.
        map.put("mobile", phone);
        map.put("checkCode", verifyCode);
        loginWithCode(map);
    }

    /**
     * 登录（手机号）
     */
    public void loginWithCode(Map<String, String> map) {
        // The loading indicator is hidden in onCompleted on success and in onError on failure. A
        // failure shows a generic retry toast.
        showLoading();
        ApiManager.getInstance(this)
                .apiService.mobileLogin(SignUtils.sign(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                                hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoading();
                                e.printStackTrace();
                                ToastUtils.show(WChatLoginActivity.this, "数据请求失败,请稍后再试");
                            }

                            @Override
                            public void onNext(Object o) {
                                handleResponse((BaseEntity) o);
                            }

                            // Records the server time and then branches on the result code. Code 0
                            // expects data, data.user_info and data.share_message to be present.
                            // Codes 104 and 106 show fixed toasts, 142 opens the warning dialog,
                            // and any other code shows the server message.
                            public void handleResponse(BaseEntity<DataEntity> baseEntity) {
                                app.setServerTime(baseEntity.server_time);
                                switch (baseEntity.code) {
                                    case 0:

                                        // 登陆成功后判断登陆方式，微信登陆还是手机登陆
                                        SpUtils.put(WChatLoginActivity.this, "LOGIN_MODE", true);
                                        // These app setters hold the session for the rest of the
                                        // app. checkInviteCode relies on the invite address stored
                                        // here.
                                        app.setUser(baseEntity.data.user_info);
                                        app.setToken(baseEntity.data.token);
                                        app.setInviteAddress(baseEntity.data.invite_url);
                                        app.setDownloadUrl(baseEntity.data.download_url);
                                        app.setShareUrl(baseEntity.data.rule_url);
                                        // 存储分享打开的title和describe
                                        SpUtils.put(
                                                appContext,
                                                "SHARE_TITLE",
                                                baseEntity.data.share_message.title);
                                        // The stored title and description are read back below as
                                        // share text for loginType 21 and 22.
                                        SpUtils.put(
                                                appContext,
                                                "SHARE_DESCRIBE",
                                                baseEntity.data.share_message.describe);
                                        // 登录成功标记
                                        SpUtils.put(appContext, "LOGIN_SUCCESS", true);
                                        // 是否需要更新数据
                                        SpUtils.put(appContext, IS_UPDATE_KEY, true);
                                        // 登录成功的登录时间
                                        SpUtils.put(
                                                appContext, "LOGIN_TIME", System.currentTimeMillis() / 1000);
                                        // 任务中心需要更新
                                        SpUtils.put(appContext, UPDATE_TASK_CENTER_KEY, true);
                                        // 按文章/视频奖励状态重置奖励结束时间

                                        if (baseEntity.data.chanceless_article == 0) {
                                            // A chanceless_article of 0 resets the stored article
                                            // reward end time to 0L. Any other value leaves the
                                            // stored time as it was.
                                            SpUtils.put(
                                                    WChatLoginActivity.this,
                                                    "ALL_READ_REWARD_OVER_TIME",
                                                    0L);
                                        }
                                        // Same rule for videos: the stored end time is reset only
                                        // when chanceless_video is 0.
                                        if (baseEntity.data.chanceless_video == 0) {
                                            SpUtils.put(
                                                    WChatLoginActivity.this,
                                                    "ALL_VIDEO_REWARD_OVER_TIME",
                                                    0L);
                                        }
                                        // 登录设备状态
                                        if (baseEntity.data.has_device == 0) {
                                            // 是否有手机
                                            SpUtils.put(appContext, HAS_DEVICE_KEY,
                                                    Integer.valueOf(baseEntity.data.has_device));
                                            // 设备额度
                                            SpUtils.put(appContext, REWARD_CASH_KEY,
                                                    Float.valueOf(baseEntity.data.reward_cash));
                                        }
                                        // Subscribers get cash as the second argument when
                                        // has_device is 0, and 0 otherwise. The device keys above
                                        // are written only in the has_device 0 case.
                                        EventBus.getDefault()
                                                .post(
                                                        new UserInfoUpdate(
                                                                true, baseEntity.data.has_device == 0 ? "cash" : "0"));
                                        // The key keeps its spelling as written; readers elsewhere
                                        // have to use the same string.
                                        SpUtils.put(appContext, "SEATCH_REWARD_FLAG",
                                                Integer.valueOf(baseEntity.data.search_sdk_flag));
                                        //是否是新用户，弹出邀请码输入框
                                        if (baseEntity.data.is_new_user == 1) {
                                            // A new user is sent to InviteCodeActivity. The break
                                            // leaves the outer switch, so no source-based redirect
                                            // follows.
                                            openActivity(InviteCodeActivity.class);
                                            finish();
                                            break;
                                        } else {
                                            // For loginType 3 the result code 13 is set here
                                            // before finish, and case 3 below sets the same value
                                            // again.
                                            if (loginType == 3) {
                                                setResult(13);
                                            }
                                            // finish only asks Android to close the activity and
                                            // does not stop this method, so the redirect below
                                            // still runs and can open another screen.
                                            finish();
                                        }
                                        // 根据来源页面跳转
                                        String inviteTitle = (String) SpUtils.get(appContext, "SHARE_TITLE", "闲暇时间赚点外快！");
                                        // Both texts are read back with built-in defaults, which
                                        // apply when a key holds nothing. They are used only by
                                        // the share cases 21 and 22.
                                        String inviteDescribe = (String) SpUtils.get(appContext, "SHARE_DESCRIBE", "看新闻还能赚零钱，赶快试试~");
                                        // Example: TYPE 7 opens CostDetailActivity with COST_TYPE
                                        // cash, TYPE 8 opens it with coin, and an unknown value
                                        // such as 0 falls to default and opens nothing.
                                        switch (loginType) {
                                            case 1:
                                                openActivity(InviteFriendsActivity.class);
                                                break;
                                            case 2:
                                                openActivity(GoldCoinActivity.class);
                                                break;
                                            case 3:
                                                setResult(13);
                                                break;
                                            case 4:
                                                openActivity(CashOutActivity.class);
                                                break;
                                            case 5:
                                                openActivity(ProblemFeedbackActivity.class);
                                                break;
                                            case 6:
                                                openActivity(SettingsActivity.class);
                                                break;
                                            case 7:
                                                Bundle bundleCash = new Bundle();
                                                bundleCash.putString("COST_TYPE", "cash");
                                                openActivityWithExtras(CostDetailActivity.class, bundleCash);
                                                break;
                                            case 8:
                                                Bundle bundleCoin = new Bundle();
                                                bundleCoin.putString("COST_TYPE", "coin");
                                                openActivityWithExtras(CostDetailActivity.class, bundleCoin);
                                                break;
                                            case 9:
                                                openActivity(PaiHangActivity.class);
                                                break;
                                            case TYPE_ACTIVITY_URL:
                                                // 跳回激活界面
                                                if (!TextUtils.isEmpty(activityUrl)) {
                                                    // Reopened only when an ACTIVITY_URL extra was
                                                    // passed. Otherwise this source just closes. It
                                                    // starts from the application context, so in a
                                                    // new task.
                                                    Intent intent = new Intent(appContext, ActivieActivity.class);
                                                    // The activation screen receives the saved URL under
                                                    // the extra name URL.
                                                    intent.putExtra("URL", activityUrl);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    appContext.startActivity(intent);
                                                }
                                                break;
                                            case TYPE_INVITE_CODE_TASK:
                                                // A user who already has a non-zero f_user_id skips
                                                // the invite-code task screen and just leaves. Only
                                                // a zero value opens InviteCodeTaskActivity.
                                                if (baseEntity.data.user_info.f_user_id != 0) {
                                                    finish();
                                                    break;
                                                }
                                                openActivity(InviteCodeTaskActivity.class);
                                                break;
                                            case TYPE_SHARE_ER_CODE:
                                                openActivity(ShareErCodeActivity.class);
                                                break;
                                            case TYPE_SEARCH:
                                                openActivity(SearchActivity.class);
                                                break;
                                            case TYPE_MAIN:
                                                openActivity(MainActivity.class);
                                                break;
                                            case TYPE_MAIN_JUMP:
                                                // Unlike TYPE_MAIN, this starts MainActivity from
                                                // the application context in a new task and passes
                                                // JUMP_TYPE 1.
                                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                                intent.putExtra("JUMP_TYPE", 1);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                                break;
                                            case TYPE_SHARE_TASK:
                                                openActivity(ShareTaskActivity.class);
                                                break;
                                            case TYPE_AD_LIST:
                                                openActivity(AdListActivity.class);
                                                break;
                                            case 18:
                                                openActivity(ErCodeActivity.class);
                                                break;
                                            case 21:
                                                // Shares the invite URL from this response to
                                                // WeChat, with no image and with the stored or
                                                // default title and description. Case 22 does the
                                                // same for QQ.
                                                ShareUtils.shareWeb(WChatLoginActivity.this,
                                                        SHARE_MEDIA.WEIXIN, null, inviteTitle,
                                                        inviteDescribe, baseEntity.data.invite_url);
                                                break;
                                            case 22:
                                                ShareUtils.shareWeb(WChatLoginActivity.this, SHARE_MEDIA.QQ,
                                                        null, inviteTitle, inviteDescribe, baseEntity.data.invite_url);
                                                break;
                                            case 23:
                                                // Shares a random balance message and the invite
                                                // link to WeChat Moments if an invite address has
                                                // been stored.
                                                checkInviteCode();
                                                break;
                                            case 24:
                                                openActivity(AccountManageActivity.class);
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    // The same code can come from the get-code request, where it
                                    // is also treated as a phone format error.
                                    case 104:
                                        ToastUtils.show(WChatLoginActivity.this, "您输入的手机号格式有误");
                                        break;
                                    case 106:
                                        ToastUtils.show(WChatLoginActivity.this, "您输入的验证码有误,请重新获取");
                                        break;
                                    // Only 142 opens the warning dialog here. The get-code handler
                                    // opens it for 109 as well.
                                    case 142:
                                        showWarningDialog(baseEntity.message);
                                        break;
                                    default:
                                        ToastUtils.show(WChatLoginActivity.this, baseEntity.message);
                                        break;
                                }
                            }
                        });
    }

    /**
     * 邀请链接不为空时分享到朋友圈
     */
    public void checkInviteCode() {
        // Needs the invite address set by a successful login. Without one, nothing is requested or
        // shared.
        if (TextUtils.isEmpty(app.getInviteAddress())) {
            return;
        }
        showShareBalanceMsg();
    }

    /**
     * 初始化随机函数
     */
    public Random getRandom() {
        // Created on first use and reused for every later share message pick.
        if (random == null) {
            synchronized (Random.class) {
                if (random == null) {
                    random = new Random();
                }
            }
        }
        return random;
    }

    /**
     * 分享并复制到剪贴板
     */
    public void showShareBalanceMsg() {
        // Without a logged-in user or a token it returns before any request. The token is sent as
        // a plain token= query string rather than a signed map.
        if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) {
            return;
        }
        String urlParam = "token=" + app.getUserInfo().getToken();
        // No loading indicator is shown, and errors and completion are ignored, so a failed
        // request has no visible effect.
        ApiManager.getInstance(this)
                .apiService.getShareBalanceMsg(urlParam)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Object o) {
                                handleResponse((BaseEntity) o);
                            }

                            public void handleResponse(BaseEntity<SharePyqMsgEntity> entityBaseEntity) {
                                // Only code 0 acts. A null or empty message list ends here without
                                // copying or sharing.
                                if (entityBaseEntity.code == 0) {
                                    ArrayList<String> strings =
                                            entityBaseEntity.data.share_balance_msg;
                                    if (strings == null || strings.size() == 0) {
                                        return;
                                    }
                                    // Gives an index in [0, size).
                                    int randomNum = getRandom().nextInt(strings.size());
                                    // 微信分享默认邀请码图片
                                    Bitmap bitmap = ImageUtils.createCodeBitmap(WChatLoginActivity.this,
                                            app.getInviteAddress());
                                    // 复制的信息
                                    String shareMsg = strings.get(randomNum);
                                    // Example: with three messages, nextInt(3) returns 0, 1 or 2.
                                    // The chosen message, a newline and the invite address are
                                    // copied to the clipboard, and that same text goes with the
                                    // bitmap built from the invite address into the Moments share.
                                    ClipboardUtils.copy(WChatLoginActivity.this,
                                            shareMsg + "\n" + app.getInviteAddress());
                                    // 分享的信息
                                    ShareUtils.shareImage(appContext,
                                            SHARE_MEDIA.WEIXIN_CIRCLE,
                                            shareMsg + "\n" + app.getInviteAddress(),
                                            bitmap, null);
                                }
                            }
                        });
    }

    /**
     * 登录（微信）
     */
    private void loginWithWechat(WxEntity wxEntity) {
        // The whole WxEntity is serialized to JSON under the single key wxInfo, then the map is
        // signed like the phone requests.
        Map<String, String> map = new HashMap<>();
        map.put("wxInfo", JsonUtils.toJson(wxEntity));
        // There is no loading indicator, and onError and onCompleted are empty, so a network
        // failure on the WeChat path shows nothing to the user.
        ApiManager.getInstance(this)
                .apiService.wechatLogin(SignUtils.sign(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(Object o) {
                                handleResponse((BaseEntity) o);
                            }

                            // Works like the phone handler, with the same code branches and
                            // redirects. The difference is that it stores LOGIN_MODE as false, so
                            // the WeChat panel is shown first next time.
                            public void handleResponse(BaseEntity<DataEntity> baseEntity) {
                                app.setServerTime(baseEntity.server_time);
                                switch (baseEntity.code) {
                                    case 0:
                                        // 登陆成功后判断登陆方式，微信登陆还是手机登陆
                                        SpUtils.put(WChatLoginActivity.this, "LOGIN_MODE", false);
                                        // Stores the same session fields as the phone path.
                                        // checkInviteCode depends on the invite address set here.
                                        app.setUser(baseEntity.data.user_info);
                                        app.setToken(baseEntity.data.token);
                                        app.setInviteAddress(baseEntity.data.invite_url);
                                        app.setDownloadUrl(baseEntity.data.download_url);
                                        app.setShareUrl(baseEntity.data.rule_url);
                                        // 存储分享打开的title和describe
                                        SpUtils.put(
                                                appContext,
                                                "SHARE_TITLE",
                                                baseEntity.data.share_message.title);
                                        SpUtils.put(
                                                appContext,
                                                "SHARE_DESCRIBE",
                                                baseEntity.data.share_message.describe);
                                        // 登录成功标记
                                        SpUtils.put(appContext, "LOGIN_SUCCESS", true);
                                        // 是否需要更新数据
                                        SpUtils.put(appContext, IS_UPDATE_KEY, true);
                                        // 登录成功的登录时间
                                        SpUtils.put(
                                                appContext, "LOGIN_TIME", System.currentTimeMillis() / 1000);
                                        // 任务中心需要更新
                                        SpUtils.put(appContext, UPDATE_TASK_CENTER_KEY, true);
                                        // 按文章/视频奖励状态重置奖励结束时间
                                        if (baseEntity.data.chanceless_article == 0) {
                                            // The stored article reward end time is reset only
                                            // when chanceless_article is 0, as on the phone path.
                                            SpUtils.put(
                                                    WChatLoginActivity.this,
                                                    "ALL_READ_REWARD_OVER_TIME",
                                                    0L);
                                        }
                                        // The stored video reward end time is reset only when
                                        // chanceless_video is 0.
                                        if (baseEntity.data.chanceless_video == 0) {
                                            SpUtils.put(
                                                    WChatLoginActivity.this,
                                                    "ALL_VIDEO_REWARD_OVER_TIME",
                                                    0L);
                                        }
                                        // 登录设备状态
                                        if (baseEntity.data.has_device == 0) {
                                            // 是否有手机
                                            SpUtils.put(appContext, HAS_DEVICE_KEY,
                                                    Integer.valueOf(baseEntity.data.has_device));
                                            // 设备额度
                                            SpUtils.put(appContext, REWARD_CASH_KEY,
                                                    Float.valueOf(baseEntity.data.reward_cash));
                                        }
                                        EventBus.getDefault()
                                                .post(
                                                        new UserInfoUpdate(
                                                                true,
                                                                baseEntity.data.has_device == 0 ? "cash" : "0"));
                                        SpUtils.put(appContext, "SEATCH_REWARD_FLAG",
                                                Integer.valueOf(baseEntity.data.search_sdk_flag));
                                        //是否是新用户，弹出邀请码输入框
                                        if (baseEntity.data.is_new_user == 1) {
                                            // A new user goes to InviteCodeActivity, and the break
                                            // skips the redirect switch below.
                                            openActivity(InviteCodeActivity.class);
                                            finish();
                                            break;
                                        } else {
                                            // loginType 3 gets result code 13 before finishing,
                                            // and case 3 below sets it again.
                                            if (loginType == 3) {
                                                setResult(13);
                                            }
                                            // The method keeps running after finish, so the
                                            // redirect switch below still opens its screen.
                                            finish();
                                        }
                                        // 根据来源页面跳转
                                        String titleShare = (String) SpUtils.get(
                                                appContext,
                                                "SHARE_TITLE",
                                                "闲暇时间赚点外快！");
                                        String describeShare = (String) SpUtils.get(
                                                appContext,
                                                "SHARE_DESCRIBE",
                                                "看新闻还能赚零钱，赶快试试~");
                                        // The cases are listed in a different order than in the
                                        // phone handler, but switch matching does not depend on
                                        // order, so each loginType leads to the same screen on
                                        // both paths.
                                        switch (loginType) {
                                            case 1:
                                                openActivity(InviteFriendsActivity.class);
                                                break;
                                            case 2:
                                                openActivity(GoldCoinActivity.class);
                                                break;
                                            case 3:
                                                setResult(13);
                                                break;
                                            case 4:
                                                openActivity(CashOutActivity.class);
                                                break;
                                            case 5:
                                                openActivity(ProblemFeedbackActivity.class);
                                                break;
                                            case 6:
                                                openActivity(SettingsActivity.class);
                                                break;
                                            // A non-zero f_user_id skips the invite-code task;
                                            // only zero opens InviteCodeTaskActivity.
                                            case TYPE_INVITE_CODE_TASK:
                                                if (baseEntity.data.user_info.f_user_id != 0) {
                                                    finish();
                                                    break;
                                                }
                                                openActivity(InviteCodeTaskActivity.class);
                                                break;
                                            case 7:
                                                Bundle bundleCash = new Bundle();
                                                bundleCash.putString("COST_TYPE", "cash");
                                                openActivityWithExtras(CostDetailActivity.class, bundleCash);
                                                break;
                                            case 8:
                                                Bundle bundleCoin = new Bundle();
                                                bundleCoin.putString("COST_TYPE", "coin");
                                                openActivityWithExtras(CostDetailActivity.class, bundleCoin);
                                                break;
                                            case 9:
                                                openActivity(PaiHangActivity.class);
                                                break;
                                            case TYPE_ACTIVITY_URL:
                                                // 跳回激活界面
                                                if (!TextUtils.isEmpty(activityUrl)) {
                                                    // Started from the application context with
                                                    // NEW_TASK, and only when an ACTIVITY_URL extra was
                                                    // passed.
                                                    Intent intent = new Intent(appContext, ActivieActivity.class);
                                                    intent.putExtra("URL", activityUrl);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    appContext.startActivity(intent);
                                                }
                                                break;
                                            case TYPE_SHARE_ER_CODE:
                                                openActivity(ShareErCodeActivity.class);
                                                break;
                                            case TYPE_SEARCH:
                                                openActivity(SearchActivity.class);
                                                break;
                                            // Opens MainActivity in a new task with JUMP_TYPE 1,
                                            // while TYPE_MAIN uses a plain openActivity.
                                            case TYPE_MAIN_JUMP:
                                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                                intent.putExtra("JUMP_TYPE", 1);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                                break;
                                            case TYPE_MAIN:
                                                openActivity(MainActivity.class);
                                                break;
                                            case TYPE_SHARE_TASK:
                                                openActivity(ShareTaskActivity.class);
                                                break;
                                            case TYPE_AD_LIST:
                                                openActivity(AdListActivity.class);
                                                break;
                                            case 18:
                                                openActivity(ErCodeActivity.class);
                                                break;
                                            case 21:
                                                ShareUtils.shareWeb(WChatLoginActivity.this,
                                                        SHARE_MEDIA.WEIXIN, null, titleShare,
                                                        describeShare, baseEntity.data.invite_url);
                                                break;
                                            case 22:
                                                ShareUtils.shareWeb(WChatLoginActivity.this,
                                                        SHARE_MEDIA.QQ,
                                                        null,
                                                        titleShare,
                                                        describeShare,
                                                        baseEntity.data.invite_url);
                                                break;
                                            case 23:
                                                checkInviteCode();
                                                break;
                                            case 24:
                                                openActivity(AccountManageActivity.class);
                                                break;
                                            default:
                                                break;
                                        }
                                        break;
                                    // The WeChat login shares its error codes with the phone
                                    // login, so the phone-format and verification-code toasts can
                                    // appear here as well.
                                    case 104:
                                        ToastUtils.show(WChatLoginActivity.this, "您输入的手机号格式有误");
                                        break;
                                    case 106:
                                        ToastUtils.show(WChatLoginActivity.this, "您输入的验证码有误,请重新获取");
                                        break;
                                    case 142:
                                        showWarningDialog(baseEntity.message);
                                        break;
                                    default:
                                        ToastUtils.show(WChatLoginActivity.this, baseEntity.message);
                                        break;
                                }
                            }
                        });
    }

    /**
     * Forwards every activity result to umShareApi after the base class handles it, which is how
     * the WeChat authorization started in loginByWechat gets its answer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        umShareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Posts GoTaskCenterEvent only when this screen was opened with TYPE_TASK_CENTER, no user is
     * logged in and the task switch is off. In every case it logs the back event and finishes
     * without calling the base back handling.
     */
    @Override
    public void onBackPressed() {
        // 从任务中心进入且未登录时，通知切换到任务中心
        if (loginType == TYPE_TASK_CENTER && app.getUserInfo() == null && !app.getSwitchInfo().task) {
            EventBus.getDefault().post(new GoTaskCenterEvent("taskCenter"));
        }
        MobclickAgent.onEvent(this, "dengluyefanhui");
        finish();
    }

    /**
     * Releases the Umeng instance and cancels the timer so onTick and onFinish do not run on views
     * of a destroyed activity. A dialog still showing is dismissed so its window does not outlive
     * the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放资源
        umShareApi.release();
        if (codeCountdownTimer != null) {
            codeCountdownTimer.cancel();
        }
        if (warningDialog != null) {
            warningDialog.dismiss();
        }
    }

    /**
     * Returns an empty title for this page.
     */
    @Override
    public String getPageTitle() {
        return "";
    }

    /**
     * Non-static inner class, so its callbacks can reach the activity's buttons and voiceLoginMode
     * directly.
     */
    class CodeCountdownTimer extends CountDownTimer {

        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Disables the get-code pair on every tick and shows the seconds left, for example calling
         * (45s) in voice mode or countdown (45s) otherwise, in the grey color_949494.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setClickable(false);
            btnGetCode.setEnabled(false);
            btnGetCodeBack.setEnabled(false);
            String textStr = voiceLoginMode ? "呼叫中" : "倒计时";
            btnGetCode.setText(textStr + "(" + millisUntilFinished / 1000 + "s)");
            btnGetCode.setTextColor(getResources().getColor(R.color.color_949494));
        }

        /**
         * Re-enables both controls and restores the idle label for the current mode and the orange
         * colour. The check that follows only repeats the enabled states, so the button ends
         * enabled whatever the phone length.
         */
        @Override
        public void onFinish() {
            btnGetCode.setEnabled(true);
            btnGetCode.setClickable(true);
            btnGetCodeBack.setEnabled(true);
            btnGetCode.setText(voiceLoginMode ? "获取语音验证码" : "获取验证码");
            btnGetCode.setTextColor(getResources().getColor(R.color.color_fb5e15));
            if (etUserPhone.getText().length() == 11) {
                btnGetCode.setEnabled(true);
                btnGetCode.setClickable(true);
                btnGetCodeBack.setEnabled(true);
            }
        }
    }

    /**
     * The dialog, view and holder are built only on the first call and reused afterwards. Each
     * call sets the title, the message and the dismiss button again, so a second warning replaces
     * the first one's text.
     */
    private void showWarningDialog(String message) {
        if (warningDialog == null) {
            warningView = View.inflate(this, R.layout.dialog_login_warning, null);
            warningViewHolder = new WarningViewHolder(warningView);
            warningDialog =
                    new CustomDialog(this, warningView, R.style.custom_dialog, 0.8F);
        }
        warningViewHolder
                .setTitle("账户异常通知")
                .setMessage(message)
                .setButton(
                        "知道了",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismissing through the field covers a button press on any later
                                // reuse of the same dialog.
                                if (warningDialog != null) {
                                    warningDialog.dismiss();
                                }
                            }
                        });
        warningDialog.show();
    }

    /**
     * Keyboard detection with hysteresis: a difference above 200 pixels marks the keyboard as
     * shown, and only a drop below 200 marks it hidden again, so exactly 200 changes nothing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //判断窗口可见区域大小
                    Rect r = new Rect();
                    // Fills r with the part of the window not covered by the keyboard or system
                    // bars.
                    llLogin.getWindowVisibleDisplayFrame(r);
                    int statusBarHeight = ScreenUtils.getStatusBarHeight(WChatLoginActivity.this);
                    //根视图高度与可见区域高度之差减去状态栏高度超过200时，认为软键盘显示中，否则为隐藏状态。
                    int heightDifference = llLogin.getRootView().getHeight() - (r.bottom - r.top);
                    // Example: a root height of 2000 with a visible frame from 80 to 1180 gives a
                    // difference of 900. Minus an 80 pixel status bar that is 820, above 200, so
                    // the keyboard counts as shown and the title is hidden. With the keyboard
                    // closed, a frame from 80 to 2000 gives 0, which shows the title again.
                    if (keyboardVisible) { //如果软键盘显示
                        if (heightDifference - statusBarHeight < 200) {
                            keyboardVisible = false;
                            tvMobileLoginTitle.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (heightDifference - statusBarHeight > 200) {
                            keyboardVisible = true;
                            tvMobileLoginTitle.setVisibility(View.GONE);
                        }
                    }
                }
            };
}
