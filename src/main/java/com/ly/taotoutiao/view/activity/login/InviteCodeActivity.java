/*
 * Collects an invite code and sends it, with the user's token, to the server. On success it
 * announces a user-info change and closes; the skip link closes without sending anything.
 * Subclasses decide through canSkip whether the skip link is shown, and initViews reads that
 * answer once.
 */
package com.ly.taotoutiao.view.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新用户填写邀请人的邀请码（TTT加用户id），可跳过
 */
public class InviteCodeActivity extends BaseActivity {

    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_invite_submit)
    Button btnSubmit;
    @BindView(R.id.tv_invite_skip)
    TextView tvSkip;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public String getActivityTitle() {
        return "填写邀请码";
    }

    @Override
    public void initViews() {
        tvSkip.setVisibility(canSkip() ? View.VISIBLE : View.GONE);
    }

    /**
     * 登录后的新用户可以跳过
     */
    protected boolean canSkip() {
        // InviteCodeTaskActivity overrides this to hide the skip link.
        return true;
    }

    @OnClick(R.id.tv_invite_skip)
    void skip() {
        finish();
    }

    @OnClick(R.id.btn_invite_submit)
    void submit() {
        // Trimming means a code made only of spaces counts as empty and is not sent.
        String code = etInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入邀请码");
            return;
        }
        // onError and onNext both hide the loading indicator again.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("invite_code", code);
        // The token and the code are signed together before the call. The request runs on an IO
        // thread and the result comes back on the main thread.
        ApiManager.getInstance(this).apiService.bindInviteCode(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show(InviteCodeActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        hideLoading();
                        // Server time is recorded before the code is checked, so failed replies
                        // update it too.
                        app.setServerTime(entity.server_time);
                        // A nonzero code shows the server's message and keeps the screen open for
                        // another try.
                        if (entity.code != 0) {
                            ToastUtils.show(InviteCodeActivity.this, entity.message);
                            return;
                        }
                        ToastUtils.show(InviteCodeActivity.this, "邀请码填写成功");
                        // Notifies other subscribers that user info has changed; the activity then
                        // closes.
                        EventBus.getDefault().post(new UserInfoUpdate(true, "0"));
                        finish();
                    }
                });
    }
}
