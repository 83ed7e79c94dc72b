/*
 * Binds or changes the account's phone number in two server calls. The get-code click checks the
 * number and calls requestPhoneCode. When that call is accepted, a 60-second CodeCountDownTimer
 * keeps both code buttons disabled and shows the seconds left. The bind click checks the number
 * and code again and sends them with the session token. On success it updates the cached user,
 * posts a UserInfoUpdate, sets BIND_RESULT_CODE and closes. Both calls run on the io scheduler and
 * deliver their results on the main thread, where the views are touched.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class BindMobileActivity extends BaseActivity {
    /**
     * Result code given back to the caller when binding succeeds; it is the only result this class
     * sets.
     */
    public static final int BIND_RESULT_CODE = 100;

    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_checkcode)
    EditText etCheckCode;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.btn_get_code_back)
    TextView btnGetCodeBack;
    @BindView(R.id.btn_bind_mobile)
    Button btnBindMobile;

    /**
     * Created once in initView and reused for every code request; cancel() in onError and
     * onDestroy stops further onTick and onFinish calls.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Number last read by either click handler. The bind success handler reads this field when the
     * reply arrives, so it saves the value read by the most recent click.
     */
    private String inputMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public String getTitleText() {
        // The caller's boolean extra "isBindMobile" picks the title: true gives "更换手机号" (change
        // phone number), while false or a missing extra gives "绑定手机号" (bind phone number).
        return getIntent().getBooleanExtra("isBindMobile", false) ? "更换手机号" : "绑定手机号";
    }

    @Override
    public void initView() {
        // 60000 ms in total, with a tick every 1000 ms, so the label counts down about once a
        // second.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_get_code)
    void getPhoneCheckCode() {
        inputMobile = etMobile.getText().toString().trim();
        // Only a minimum length is checked. "1381234567" (10 characters) is rejected, but any
        // entry of 11 or more characters goes to the server, which can still answer with code 104.
        if (TextUtils.isEmpty(inputMobile)) {
            ToastUtils.show(this, "请输入手机号");
        } else if (inputMobile.length() < 11) {
            ToastUtils.showLong(this, "您输入的手机号格式不正确");
        } else {
            requestPhoneCode(inputMobile);
        }
    }

    @OnClick(R.id.btn_bind_mobile)
    void bindMobile() {
        inputMobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(inputMobile)) {
            ToastUtils.showLong(this, "请输入手机号");
        } else if (inputMobile.length() < 11) {
            ToastUtils.showLong(this, "您输入的手机号格式不正确");
        } else {
            String checkCode = etCheckCode.getText().toString().trim();
            if (TextUtils.isEmpty(checkCode)) {
                ToastUtils.showLong(BindMobileActivity.this, "请输入验证码");
            } else {
                // The map holds the session token, the trimmed number and the code, and is passed
                // through SignUtils.sign before the call.
                Map<String, String> map = new HashMap<>();
                map.put("token", app.getToken());
                map.put("mobile", inputMobile);
                map.put("checkCode", checkCode);

                ApiManager.getInstance(BindMobileActivity.this).service.bindMobile(SignUtils.sign(map))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseEntity>() {
                            @Override
                            public void onNext(BaseEntity entity) {
                                handleResponse(entity);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any error from the request only shows a failure toast; the
                                // fields keep their contents for another try.
                                ToastUtils.showLong(BindMobileActivity.this, "手机号绑定失败");
                            }

                            private void handleResponse(BaseEntity entity) {
                                // A zero code means success: the number is written into the cached
                                // user and saved through DataManager, announced on the default
                                // EventBus, and the activity returns BIND_RESULT_CODE and
                                // finishes.
                                if (entity.code == 0) {
                                    UserEntity userEntity = app.getUserInfo();
                                    userEntity.mobile = inputMobile;
                                    DataManager.getInstance(BindMobileActivity.this).saveUser(userEntity);
                                    ToastUtils.showLong(BindMobileActivity.this, "手机号绑定成功");
                                    EventBus.getDefault().post(new UserInfoUpdate(true, ""));
                                    setResult(BIND_RESULT_CODE);
                                    finish();
                                }
                                // Runs for every reply, success included, so the server's message
                                // is always shown.
                                ToastUtils.showLong(BindMobileActivity.this, entity.message);
                            }
                        });
            }
        }
    }

    public void requestPhoneCode(final String mobile) {
        // The loading indicator is hidden in onCompleted or in onError, whichever ends the stream.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);

        ApiManager.getInstance(this).service.sendMobileCode(SignUtils.sign(map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity entity) {
                        handleResponse(entity);
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show(BindMobileActivity.this, "验证码获取失败");
                        // Cancelling the timer and re-enabling both code buttons puts the screen
                        // back in its idle state so the user can ask again.
                        countDownTimer.cancel();
                        btnGetCode.setClickable(true);
                        btnGetCode.setEnabled(true);
                        btnGetCodeBack.setEnabled(true);
                    }

                    private void handleResponse(BaseEntity entity) {
                        // The server time from every reply is stored on the application before the
                        // reply code is examined.
                        app.setServerTime(entity.server_time);
                        // Codes 0 and 107 both start the countdown. Code 104 gets a local format
                        // message, and 109 or any other code shows the server's message; each of
                        // these branches re-enables the buttons.
                        if (entity.code == 0 || entity.code == 107) {
                            countDownTimer.start();
                        } else if (104 == entity.code) {
                            ToastUtils.show(BindMobileActivity.this, "您输入的手机号格式有误");
                            btnGetCode.setClickable(true);
                            btnGetCode.setEnabled(true);
                            btnGetCodeBack.setEnabled(true);
                        } else if (entity.code == 109) {
                            ToastUtils.show(BindMobileActivity.this, entity.message);
                            btnGetCode.setClickable(true);
                            btnGetCode.setEnabled(true);
                            btnGetCodeBack.setEnabled(true);
                        } else {
                            ToastUtils.show(BindMobileActivity.this, entity.message);
                            btnGetCode.setClickable(true);
                            btnGetCode.setEnabled(true);
                            btnGetCodeBack.setEnabled(true);
                        }
                    }
                });
    }

    class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetCode.setClickable(false);
            btnGetCode.setEnabled(false);
            btnGetCodeBack.setEnabled(false);
            btnGetCode.setText("倒计时(" + millisUntilFinished / 1000 + "s)");
            btnGetCode.setTextColor(getResources().getColor(R.color.color_949494));
        }

        @Override
        public void onFinish() {
            btnGetCode.setEnabled(true);
            btnGetCode.setClickable(true);
            btnGetCodeBack.setEnabled(true);
            btnGetCode.setText("获取验证码");
            btnGetCode.setTextColor(getResources().getColor(R.color.color_fb5e15));

            if (etMobile.getText().length() == 11) {
                btnGetCode.setEnabled(true);
                btnGetCode.setClickable(true);
                btnGetCodeBack.setEnabled(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first so that pending ticks cannot reach the views of a destroyed
        // activity; toasts are cancelled after the base teardown.
        countDownTimer.cancel();
        super.onDestroy();
        ToastUtils.cancel();
    }
}
