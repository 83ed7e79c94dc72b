/*
 * Lets the user delete the account after authorizing with WeChat. A tap asks the social SDK for
 * WeChat platform info, and the returned openid is sent with the session token to the
 * cancel-account endpoint. On success the session is cleared and the login screen is opened. The
 * SDK instance created in initViews is used by the button handler and by onActivityResult, which
 * forwards results to it.
 */
package com.ly.taotoutiao.view.activity.cancelAccount;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注销账号（微信验证）：用本账号绑定的微信授权，服务器核对后注销，然后退出登录并打开登录页
 */
public class CancelAccountWxVerifyActivity extends BaseActivity {

    UMShareAPI shareAPI;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account_wx_verify;
    }

    @Override
    public String getActivityTitle() {
        return "注销账号";
    }

    @Override
    public void initViews() {
        shareAPI = UMShareAPI.get(this);
    }

    @OnClick(R.id.btn_wx_verify)
    void verifyWechat() {
        // The result arrives through this listener, and only onComplete with a non-empty openid
        // goes on to the server.
        shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                // Only openid is read from the platform map; an absent or empty value gets the
                // same message as an authorization error.
                String openId = map.get("openid");
                if (TextUtils.isEmpty(openId)) {
                    ToastUtils.show(CancelAccountWxVerifyActivity.this, "微信授权失败");
                    return;
                }
                submitCancel(openId);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                ToastUtils.show(CancelAccountWxVerifyActivity.this, "微信授权失败");
            }

            // Cancelling the authorization leaves the screen as it is, with no message and no
            // request.
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * Sends the signed request on an IO thread and handles the reply on the main thread. The
     * loading indicator shown here is hidden on both the error path and the reply path.
     */
    private void submitCancel(String openId) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("type", "2");
        params.put("openid", openId);
        ApiManager.getInstance(this).apiService.cancelAccount(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show(CancelAccountWxVerifyActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        hideLoading();
                        // Any non-zero code is a refusal: the server message is shown and the user
                        // stays on this screen.
                        if (entity.code != 0) {
                            ToastUtils.show(CancelAccountWxVerifyActivity.this, entity.message);
                            return;
                        }
                        // The session is cleared before the login screen opens, and finish removes
                        // this screen from the back stack.
                        app.logout();
                        openActivity(WChatLoginActivity.class);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the WeChat authorization started in verifyWechat report back to its
        // listener.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
