/*
 * Checks the user's phone by SMS code before cancelling the account. initData prefills the mobile
 * field from the stored user. "Get code" checks the number, calls sendSmsCode and, on a success
 * code, starts a 60-second countdown driven by CountdownHandler messages that carry this activity
 * in obj. afterTextChanged styles the continue button. Continue checks the inputs again and shows
 * a yes/no dialog; yes calls submitCancel. A successful result shows a second dialog whose confirm
 * logs out, opens WChatLoginActivity and finishes this page half a second later.
 */
package com.ly.taotoutiao.view.activity.cancelAccount;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.listener.ViewClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.dialog.CommonDialog2;
import com.ly.taotoutiao.view.dialog.viewholder.DefaultWindowHolder;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class CancelAccountPhoneNumVerifyActivity extends BaseActivity implements TextWatcher {
    private static final String TAG = "CancelAccountPhoneNumVerifyActivity";
    @BindView(R.id.et_mobile_login_mobile)
    TextView etMobileLoginMobile;
    @BindView(R.id.et_mobile_login_authcode)
    EditText etMobileLoginAuthcode;
    @BindView(R.id.btn_continue_cancel)
    FrameLayout btnLoginMobile;
    @BindView(R.id.tv_continue_cancel)
    TextView tvContinueCancel;

    @BindView(R.id.btn_mobile_login_get_authcode)
    TextView btnMobileLoginGetAuthcode;

    /**
     * Filled in initData and used only there, to prefill the mobile field.
     */
    private UserEntity user;

    /**
     * One listener serves both buttons and branches on the clicked view's id.
     */
    private final ViewClickListener clickListener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.btn_continue_cancel:
                    String mobile = etMobileLoginMobile.getText().toString();
                    String authcode = etMobileLoginAuthcode.getText().toString();
                    if (TextUtils.isEmpty(mobile)) {
                        Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only a minimum length is checked here: 10 characters is rejected and 12
                    // passes. The enabled styling in afterTextChanged requires exactly 11.
                    if (mobile.length() < 11) {
                        Toast.makeText(getApplicationContext(), "输入的手机号格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(authcode)) {
                        Toast.makeText(getApplicationContext(), "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 弹出提示框
                    showCancelConfirmDialog();

                    break;
                case R.id.btn_mobile_login_get_authcode:
                    String newMobile = etMobileLoginMobile.getText().toString();
                    if (TextUtils.isEmpty(newMobile)) {
                        Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Same empty and minimum-length checks as for continue, applied before any
                    // request is sent.
                    if (newMobile.length() < 11) {
                        Toast.makeText(getApplicationContext(), "输入的手机号格式不正确", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    requestAuthCode(newMobile);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Preferences key under which startCountdown stores the time a code was sent; nothing in this
     * class reads it back.
     */
    private static final String SMS_TIME_KEY = "SMS_TIME";
    private static final int MSG_COUNTDOWN = 1001;
    /**
     * Its pending messages hold a reference to this activity in obj, which is why onDestroy clears
     * them.
     */
    CountdownHandler countdownHandler = new CountdownHandler();
    /**
     * Seconds still shown on the get-code button. startCountdown sets it to 60 and each handler
     * tick lowers it by one.
     */
    int countdownSeconds;

    @Override
    public void initView() {
        btnLoginMobile.setOnClickListener(clickListener);
        btnMobileLoginGetAuthcode.setOnClickListener(clickListener);
        etMobileLoginAuthcode.addTextChangedListener(this);
        etMobileLoginMobile.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        user = TaoApplication.getInstance().getUserInfo();
        if (user != null)
            etMobileLoginMobile.setText(user.getMobile());
    }

    @Override
    public String getPageTitle() {
        return getResources().getString(R.string.cancel_account);
    }

    /**
     * The loading indicator stays up until onCompleted or onError. The signed request carries only
     * the mobile number.
     */
    public void requestAuthCode(String mobile) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        ApiManager.getInstance(this).apiService.sendSmsCode(SignUtils.sign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showShort("验证码获取失败");
                        btnMobileLoginGetAuthcode.setEnabled(true);
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // The server clock is recorded from every response before the result code
                        // is checked.
                        app.setServerTime(entity.server_time);
                        // Codes 0 and 107 both count as sent and start the countdown. Every other
                        // code re-enables the button and shows a toast: 104 gets a fixed format
                        // message and all other codes show the server's message.
                        if (entity.code == 0 || entity.code == 107) {
                            // 验证码获取成功
                            btnMobileLoginGetAuthcode.setEnabled(false);
                            startCountdown();
                        } else if (104 == entity.code) {
                            ToastUtils.showShort("您输入的手机号格式有误");
                            btnMobileLoginGetAuthcode.setEnabled(true);
                        } else if (entity.code == 109) {
                            ToastUtils.showShort(entity.message);
                            btnMobileLoginGetAuthcode.setEnabled(true);
                        } else {
                            ToastUtils.showShort(entity.message);
                            btnMobileLoginGetAuthcode.setEnabled(true);
                        }
                    }

                });
    }

    /**
     * Each tick lowers the count by one and posts the next tick one second later. Trace:
     * startCountdown shows 60; after 1 s it shows 59, and after 59 s it shows 1. At 60 s the count
     * is 1, so the else branch restores the button's enabled state, background, colour and label.
     */
    static class CountdownHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_COUNTDOWN) {
                // The activity arrives through msg.obj because this nested class is static and
                // holds no reference to it.
                CancelAccountPhoneNumVerifyActivity activity = (CancelAccountPhoneNumVerifyActivity) msg.obj;
                if (activity.countdownSeconds > 1) {
                    activity.countdownSeconds--;
                    activity.btnMobileLoginGetAuthcode.setText(String.valueOf(activity.countdownSeconds));
                    Message msgDelay = new Message();
                    msgDelay.what = MSG_COUNTDOWN;
                    msgDelay.obj = activity;
                    sendMessageDelayed(msgDelay, 1000);
                } else {
                    activity.btnMobileLoginGetAuthcode.setEnabled(true);
                    activity.btnMobileLoginGetAuthcode.setBackground(activity.getResources().getDrawable(R.drawable.bg_btn_login_mobile_get_authcode));
                    activity.btnMobileLoginGetAuthcode.setTextColor(activity.getResources().getColor(R.color.color_white));
                    activity.btnMobileLoginGetAuthcode.setText(activity.getResources().getString(R.string.login_mobile_get_authcode));
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = etMobileLoginMobile.getText().toString();
        String authcode = etMobileLoginAuthcode.getText().toString();
        // The enabled look needs a mobile of exactly 11 characters and a code of at least 4. For
        // example, an 11-digit number with the code "123" stays inactive.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11 && !TextUtils.isEmpty(authcode) && authcode.length() >= 4) {
            btnLoginMobile.setBackground(getResources().getDrawable(R.drawable.bg_btn_login_mobile_enable));
            btnLoginMobile.setClickable(true);
            tvContinueCancel.setTextColor(0xFFFFFFFF);
        } else {
            btnLoginMobile.setBackground(getResources().getDrawable(R.drawable.bg_btn_login_mobile));
            btnLoginMobile.setClickable(false);
            tvContinueCancel.setTextColor(getResources().getColor(R.color.FF929292));
        }

    }

    @Override
    protected void onDestroy() {
        // Dropping every pending message stops the countdown from touching the views once the
        // activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showCancelConfirmDialog() {
        // Building a dialog on an activity that is already finishing is skipped.
        if (!isFinishing()) {
            CommonDialog2.Builder dialogBuilder = new CommonDialog2.Builder(this);
            Map map = new HashMap<>();
            map.put("content", "是否注销");
            map.put("cancel_text", "否");
            map.put("confirm_text", "是");
            // The map mixes string texts with a colour resource id, so a raw Map is used.
            map.put("confirm_text_color", R.color.FF2D2C2C);
            CommonDialog2.DialogWindow dialogWindow = dialogBuilder.setCancelable(false).setCanceledOnTouchOutside(false)
                    .create(new DefaultWindowHolder(this, map, R.layout.popupwindow_default_icon), this::onCancelConfirmed);
            CommonDialog2.getInstance().show(dialogWindow, false);
        }
    }

    private boolean onCancelConfirmed(Boolean isConfirmed) {
        if (isConfirmed) {
            submitCancel();
        }
        return true;
    }

    private void showCancelSuccessDialog() {
        if (!isFinishing()) {
            CommonDialog2.Builder dialogBuilder = new CommonDialog2.Builder(this);
            Map map = new HashMap<>();
            map.put("content", "注销完成 即将跳转到登陆页");
            map.put("confirm_text", "确定");
            map.put("confirm_text_color", R.color.FF2D2C2C);
            CommonDialog2.DialogWindow dialogWindow = dialogBuilder.setCancelable(false).setCanceledOnTouchOutside(false)
                    .create(new DefaultWindowHolder(this, map, R.layout.popupwindow_default), this::onSuccessDialogConfirmed);
            CommonDialog2.getInstance().show(dialogWindow, false);
        }
    }

    private boolean onSuccessDialogConfirmed(Boolean isConfirmed) {
        if (isConfirmed) {
            navigateToLogin();
        }
        return true;
    }

    private void navigateToLogin() {
        app.logout();
        openActivity(WChatLoginActivity.class);
        // The login page is started first, and this page finishes 500 ms later through a runnable
        // posted on the button's view.
        btnLoginMobile.postDelayed(this::finishActivity, 500);
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Sends the token, type "1" and the code currently in the field. The success dialog shows only
     * for code 0 with non-null data; other codes pass the server message to ToastUtils.showLong.
     */
    private void submitCancel() {
        // The code is read from the field when the dialog is confirmed, so edits made after the
        // check are what get sent; the mobile field itself is not part of this request.
        Map<String, String> map = new HashMap<>();
        map.put("token", app.getToken());
        map.put("type", "1");
        map.put("checkCode", etMobileLoginAuthcode.getText().toString());
        ApiManager.getInstance(context).apiService.cancelAccount(SignUtils.sign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request or parse failure only shows a toast, and the page stays open
                        // so the user can try again.
                        ToastUtils.showShort("注销失败，请重试");
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        // A null response does nothing, so the user sees neither a dialog nor a
                        // toast.
                        if (entity != null) {
                            if (entity.code == 0 && entity.data != null) {
                                showCancelSuccessDialog();
                            } else {
                                ToastUtils.showLong(entity.message);
                            }
                        }
                    }


                });


    }

    /**
     * Stores the send time in preferences, then shows 60 on the disabled grey button and schedules
     * the first tick one second later. The button stays disabled until the handler's final tick
     * re-enables it.
     */
    private void startCountdown() {
        long currentTime = System.currentTimeMillis();
        SpUtils.put(getApplicationContext(), SMS_TIME_KEY, currentTime);
        countdownSeconds = 60;
        btnMobileLoginGetAuthcode.setEnabled(false);
        btnMobileLoginGetAuthcode.setBackground(getResources().getDrawable(R.drawable.login_mobile_get_authcode_disable));
        btnMobileLoginGetAuthcode.setTextColor(getResources().getColor(R.color.FF929292));
        btnMobileLoginGetAuthcode.setText(String.valueOf(countdownSeconds));
        Message msg = new Message();
        msg.what = MSG_COUNTDOWN;
        msg.obj = this;
        countdownHandler.sendMessageDelayed(msg, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account_phone_num_verify;
    }
}
