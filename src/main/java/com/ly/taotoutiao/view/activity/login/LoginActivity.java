/*
 * Runs a phone-number login screen that uses a verification code sent by the server. initData
 * builds a 60-second countdown, reads the TYPE and LOGIN_OUT intent extras, and asks the server
 * whether voice codes are on, which sets the code button's label and the voice tip. Tapping the
 * code button checks that the phone number is present and requests a code; an accepted request
 * starts the countdown, which locks the button until the timer finishes. Tapping confirm validates
 * both fields and posts a signed login request. On success the session is stored in the app object
 * and SpUtils, two EventBus events are posted, the screen finishes, and TYPE picks which screen
 * opens next. A layout listener hides the icon while the soft keyboard appears to be open.
 */
package com.ly.taotoutiao.view.activity.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.listener.ViewClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.eventbus.ReadTimesEvent;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.user.DataEntity;
import com.ly.taotoutiao.model.version.SwitchEntity;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.costdetail.CostDetailActivity;
import com.ly.taotoutiao.view.activity.wallet.GoldCoinActivity;
import com.ly.taotoutiao.view.activity.wallet.InviteFriendsActivity;
import com.ly.taotoutiao.view.activity.wallet.PaiHangActivity;
import com.ly.taotoutiao.view.activity.wallet.ProblemFeedbackActivity;
import com.ly.taotoutiao.view.activity.wallet.SettingsActivity;
import com.ly.taotoutiao.view.activity.wallet.SigninActivity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class LoginActivity extends BaseActivity {
    /**
     * SpUtils keys that the login handler writes only when the server reports has_device as 0.
     */
    public static final String hasDeviceKey = "has_device";
    public static final String rewardCashKey = "reward_cash";
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.et_user_yzm)
    TextView etUserYzm;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.btn_get_code_back)
    TextView btnGetCodeBack;
    @BindView(R.id.v_lin_view)
    View vLinView;
    @BindView(R.id.tv_voice_tip)
    TextView tvVoiceTip;
    @BindView(R.id.btn_yzm_sure)
    Button btnYzmSure;
    /**
     * Filled from the LOGIN_OUT intent extra in initData; it stays null when the extra is absent.
     */
    String loginOutFlag = null;
    private CodeCountDownTimer countDownTimer;
    /**
     * Filled from the TYPE intent extra, defaulting to 0. Values 1 to 9 pick the screen opened
     * after a successful login; any other value, including 0, opens nothing and just finishes.
     */
    int loginType = 0;
    /**
     * Remembers the last detected keyboard state, so the icon's visibility changes only when the
     * state flips rather than on every layout pass.
     */
    private boolean keyboardShown;
    /**
     * Set from switch_login in the switch response, and false when the request fails or its code
     * is non-zero. It selects between the voice and plain labels, both on the button and in the
     * countdown prefix.
     */
    boolean voiceCodeEnabled;
    /**
     * One listener serves all four views registered in bindListeners. Clicks on the phone and code
     * fields match no case and do nothing.
     */
    private ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View view) {
            switch (view.getId()) {
                case R.id.btn_yzm_sure:
                    submitLogin();
                    break;
                case R.id.btn_get_code:
                    // The number is trimmed here, so an input of only spaces counts as empty and
                    // no request is sent.
                    String phone = etUserPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.show(LoginActivity.this, "请输入手机号");
                        return;
                    }
                    requestSmsCode(phone);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getPageTitle() {
        return "登录";
    }

    @Override
    public void initData() {
        // 60000 ms total with 1000 ms ticks, so the button label counts down from about 59s to 0s
        // before onFinish restores it.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        loginOutFlag = getIntent().getStringExtra("LOGIN_OUT");
        loginType = getIntent().getIntExtra("TYPE", 0);
        // Until this request answers, voiceCodeEnabled keeps its default of false and the plain
        // labels are used.
        loadVoiceSwitch();
    }

    /**
     * Checks run in order and stop at the first failure. Only a short number is rejected: a
     * 10-digit input fails, while 11 or more digits pass. Neither field is trimmed here, unlike
     * the phone number in the code-request path.
     */
    private void submitLogin() {
        String phone = etUserPhone.getText().toString();
        String code = etUserYzm.getText().toString();
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请输入手机号");
        } else if (phone.length() < 11) {
            ToastUtils.show(this, "输入的手机号格式不正确");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入验证码");
        } else {
            map.put("mobile", phone);
            map.put("checkCode", code);
            login(map);
        }
    }

    @Override
    public void initView() {
        // onGlobalLayout runs on every layout pass of the window, which is how keyboard open and
        // close are noticed.
        llLogin.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        bindListeners();
    }

    public void bindListeners() {
        etUserPhone.setOnClickListener(clickListener);
        etUserYzm.setOnClickListener(clickListener);
        btnGetCode.setOnClickListener(clickListener);
        btnYzmSure.setOnClickListener(clickListener);
    }

    public void login(Map<String, String> map) {
        // The loading indicator is hidden in onCompleted or in onError, whichever ends the stream.
        showLoading();
        ApiManager.getInstance(LoginActivity.this).apiService.login(SignUtils.sign(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<DataEntity>>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        e.printStackTrace();
                        ToastUtils.show(LoginActivity.this, "数据请求失败,请稍后再试");
                    }

                    @Override
                    public void onNext(BaseEntity<DataEntity> entity) {
                        // Only code 0 logs the user in. Codes 106 and 104 show fixed messages, and
                        // any other code shows the server's own message.
                        switch (entity.code) {
                            case 0:
                                // All session data is stored before the events are posted and
                                // before the screen closes.
                                app.setUser(entity.data.user_info);
                                app.setToken(entity.data.token);
                                app.setInviteAddress(entity.data.invite_url);
                                app.setDownloadUrl(entity.data.download_url);
                                app.setShareUrl(entity.data.rule_url);
                                SpUtils.put(LoginActivity.this, "READ_EXPLAIN", entity.data.times.msg);
                                SpUtils.put(LoginActivity.this, "READ_COUNT", entity.data.times.times);
                                SpUtils.put(context, "SHARE_TITLE", entity.data.share_message.title);
                                SpUtils.put(context, "SHARE_DESCRIBE", entity.data.share_message.describe);
                                SpUtils.put(context, "LOGIN_SUCCESS", true);
                                // When has_device is non-zero, neither key is written, so any
                                // values saved earlier stay as they were.
                                if (entity.data.has_device == 0){
                                    SpUtils.put(context, hasDeviceKey, entity.data.has_device);
                                    SpUtils.put(context, rewardCashKey, entity.data.reward_cash);
                                }
                                org.greenrobot.eventbus.EventBus.getDefault().post(new ReadTimesEvent(entity.data.times.times));
                                org.greenrobot.eventbus.EventBus.getDefault().post(new UserInfoUpdate(true));
                                // The login screen is finished first, so the follow-up screen
                                // chosen below opens in its place and Back does not return to
                                // login.
                                finish();
                                switch (loginType) {
                                    case 1:
                                        openActivity(InviteFriendsActivity.class);
                                        break;
                                    case 2:
                                        openActivity(GoldCoinActivity.class);
                                        break;
                                    case 3:
                                        openActivity(SigninActivity.class);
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
                                        // Types 7 and 8 both open CostDetailActivity; they differ
                                        // only in the COST_TYPE extra, "cash" or "coin".
                                        Bundle cashDateBundle = new Bundle();
                                        cashDateBundle.putString("COST_TYPE", "cash");
                                        openActivity(CostDetailActivity.class, cashDateBundle);
                                        break;
                                    case 8:
                                        Bundle coinDateBundle = new Bundle();
                                        coinDateBundle.putString("COST_TYPE", "coin");
                                        openActivity(CostDetailActivity.class, coinDateBundle);
                                        break;
                                    case 9:
                                        openActivity(PaiHangActivity.class);
                                        break;
                                }
                                break;
                            case 106:
                                ToastUtils.show(LoginActivity.this, "您输入的验证码有误,请重新获取");
                                break;
                            case 104:
                                ToastUtils.show(LoginActivity.this, "您输入的手机号格式有误");
                                break;
                            default:
                                ToastUtils.show(LoginActivity.this, entity.message);
                                break;
                        }
                    }
                });
    }

    public void loadVoiceSwitch() {
        // The response only sets voiceCodeEnabled, the tip's visibility and the code button's
        // label and colour. Every outcome, including an error, ends with the same color and a
        // label matching voiceCodeEnabled.
        ApiManager.getInstance(context).apiService.getSwitch().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new Subscriber<BaseEntity<SwitchEntity>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                voiceCodeEnabled = false;
                tvVoiceTip.setVisibility(!voiceCodeEnabled ? View.GONE : View.VISIBLE);
                btnGetCode.setTextColor(Color.parseColor("#fb5e15"));
                btnGetCode.setText(voiceCodeEnabled ? "获取语音验证码" : "获取验证码");
            }

            @Override
            public void onNext(BaseEntity<SwitchEntity> entity) {
                if (entity.code == 0) {
                    voiceCodeEnabled = entity.data.switch_login;
                } else {
                    voiceCodeEnabled = false;
                }
                tvVoiceTip.setVisibility(voiceCodeEnabled ? View.VISIBLE : View.GONE);
                btnGetCode.setTextColor(Color.parseColor("#fb5e15"));
                btnGetCode.setText(voiceCodeEnabled ? "获取语音验证码" : "获取验证码");
            }
        });
    }

    /**
     * The buttons are not disabled here; the countdown's first tick disables them. Every failure
     * path re-enables both code buttons, so the user can retry.
     */
    public void requestSmsCode(String phone) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        ApiManager.getInstance(LoginActivity.this).apiService.sendSmsCode(SignUtils.sign(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show(LoginActivity.this, "验证码获取失败");
                        // The timer is cancelled in case one is running from an earlier request;
                        // this also leaves the buttons unlocked for a retry.
                        countDownTimer.cancel();
                        btnGetCode.setClickable(true);
                        btnGetCode.setEnabled(true);
                        btnGetCodeBack.setEnabled(true);

                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // Codes 0 and 107 both start the countdown. CountDownTimer delivers its
                        // first tick right after start, and that tick locks the buttons.
                        if ((entity.code == 0) || (entity.code == 107)) {
                            countDownTimer.start();
                        } else if (104 == entity.code) {
                            ToastUtils.show(LoginActivity.this, "您输入的手机号格式有误");
                            btnGetCode.setClickable(true);
                            btnGetCode.setEnabled(true);
                            btnGetCodeBack.setEnabled(true);
                        } else {
                            ToastUtils.show(LoginActivity.this, entity.message);
                            btnGetCode.setClickable(true);
                            btnGetCode.setEnabled(true);
                            btnGetCodeBack.setEnabled(true);

                        }
                    }
                });
    }

    /**
     * This is an inner, non-static class, so its callbacks reach the activity's bound views and
     * voiceCodeEnabled directly.
     */
    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setClickable(false);
            btnGetCode.setEnabled(false);
            btnGetCodeBack.setEnabled(false);
            String prefix = (voiceCodeEnabled ? "呼叫中" : "倒计时");
            // Integer division drops the fraction, so 59400 ms remaining shows as 59s.
            btnGetCode.setText(prefix + "(" + millisUntilFinished / 1000 + "s)");//设置倒计时时间
            btnGetCode.setTextColor(getResources().getColor(R.color.color_949494));

        }

        @Override
        public void onFinish() {
            btnGetCode.setEnabled(true);
            btnGetCode.setClickable(true);
            btnGetCodeBack.setEnabled(true);
            btnGetCode.setText(voiceCodeEnabled ? "获取语音验证码" : "获取验证码");
            btnGetCode.setTextColor(getResources().getColor(R.color.color_fb5e15));
            if (etUserPhone.getText().length() == 11) {
                btnGetCode.setEnabled(true);
                btnGetCode.setClickable(true);
                btnGetCodeBack.setEnabled(true);
            }
        }
    }

    /**
     * Estimates the keyboard height as the root view's height minus the visible frame, less the
     * status bar height. For example, with a root of 1920 px, a visible frame of 1000 px and a
     * status bar of 72 px, the estimate is 848, which is over 200, so the icon is hidden. An
     * estimate of exactly 200 changes neither state.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            //r will be populated with the coordinates of your view that area still visible.
            llLogin.getWindowVisibleDisplayFrame(r);
            int statusBarHeight = getStatusBarHeight(LoginActivity.this);
            int heightDiff = llLogin.getRootView().getHeight() - (r.bottom - r.top);
            if (keyboardShown) {
                if (heightDiff - statusBarHeight < 200) {
                    keyboardShown = false;
                    imgIcon.setVisibility(View.VISIBLE);
                }
            } else {
                if (heightDiff - statusBarHeight > 200) {
                    keyboardShown = true;
                    imgIcon.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Reads the platform's internal status_bar_height dimension id by reflection and converts it
     * to pixels. Any failure is logged and returns 0, and the keyboard check then uses the whole
     * height difference.
     */
    private static int getStatusBarHeight(Context context) {
        Class<?> clazz;
        Object obj;
        Field field;
        int x;
        int sbar = 0;
        try {
            clazz = Class.forName("com.android.internal.R$dimen");
            obj = clazz.newInstance();
            field = clazz.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks, so the timer does not update views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
