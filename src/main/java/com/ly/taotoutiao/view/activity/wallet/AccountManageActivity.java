/*
 * Shows the user's linked phone, WeChat and Alipay accounts. It lets the user open the Alipay
 * binding screen, open the phone binding screen while no phone is linked, and bind or unbind
 * WeChat. Every onResume fetches account info from the server with a signed token request and
 * caches it in accountEntity. The WeChat row click and the unbind dialog read that cache, so the
 * WeChat row does nothing until a load has returned code 0. Binding runs the social SDK's WeChat
 * authorization and posts the returned profile to the server. Unbinding first removes the SDK's
 * local authorization and only then tells the server, and each server success patches the cache
 * and the WeChat row in place without reloading.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.cashout.WxEntity;
import com.ly.taotoutiao.model.user.AccountManagerEntity;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.dialog.CustomDialog;
import com.ly.taotoutiao.view.dialog.viewholder.CancelWChatAuthorViewHolder;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 账号管理
 */
public class AccountManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by AccountManageActivity_ViewBinding from the layout. The phone
     * row's tag also records whether a phone is linked: loadAccountInfo sets it and onClick reads
     * it.
     */
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_wchat)
    RelativeLayout rlWchat;
    @BindView(R.id.tv_wchat)
    TextView tvWchat;
    @BindView(R.id.rl_alipay)
    RelativeLayout rlAlipay;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;

    /**
     * Created on the first showBindDialog call, together with dialogView and cancelViewHolder, and
     * then reused for both the no-phone notice and the unbind prompt.
     */
    CustomDialog dialog;    //是否解绑微信dialog
    View dialogView;
    CancelWChatAuthorViewHolder cancelViewHolder;

    /**
     * The last account response with code 0, null until then. bindWechat and unbindWechatOnServer
     * patch its weixin part locally instead of reloading.
     */
    AccountManagerEntity accountEntity;
    /**
     * Used for WeChat authorization and deauthorization, and it must also receive
     * onActivityResult.
     */
    UMShareAPI shareAPI;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manage;
    }

    @Override
    public void initListeners() {
        rlPhone.setOnClickListener(this);
        rlWchat.setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
    }

    @Override
    public void initData() {
        shareAPI = UMShareAPI.get(this);
    }

    @Override
    public String getActivityTitle() {
        return "账号管理";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a phone or Alipay account bound on the screens opened
        // from this page once the user comes back.
        loadAccountInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_alipay:
                openActivity(BindAliPayActivity.class, new Bundle());
                break;
            case R.id.rl_wchat:
                onWechatRowClick();      //点击微信账户
                break;
            case R.id.rl_phone:
                // The tag is true only after a load found a phone number, so a linked phone opens
                // nothing. Before the first load the tag is unset and the click goes through.
                if (Boolean.TRUE.equals(v.getTag())) return;
                Bundle bundle = new Bundle();
                // This line is reached only when the tag is not true, so the extra put here is
                // false.
                bundle.putBoolean("isBindMobile", Boolean.TRUE.equals(v.getTag()));
                openActivity(BindMobileActivity.class, bundle);
                break;
        }
    }

    /**
     * Sends a signed token-only request on the IO scheduler and handles the reply on the main
     * thread. The loading indicator is hidden on completion or on error. A nonzero code leaves
     * both the screen and accountEntity unchanged.
     */
    private void loadAccountInfo() {
        Map<String, String> params = new HashMap<>();
        showLoading();
        params.put("token", app.getToken());
        ApiManager.getInstance(this).apiService.getAccountInfo(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<AccountManagerEntity>>() {
                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(BaseEntity<AccountManagerEntity> accountBaseEntity) {
                        handleResponse(accountBaseEntity);
                    }

                    public void handleResponse(BaseEntity<AccountManagerEntity> result) {
                        if (result.code == 0) {
                            accountEntity = result.data;
                            //手机号设置
                            if (!TextUtils.isEmpty(result.data.mobile)) {
                                tvPhone.setText(result.data.mobile);
                                // The Boolean tag is what onClick compares with Boolean.TRUE to
                                // block the phone row.
                                rlPhone.setTag(true);
                                // Removing the compound drawables drops any icon drawn beside the
                                // number once a phone is linked.
                                tvPhone.setCompoundDrawables(null, null, null, null);
                            } else {
                                rlPhone.setTag(false);
                                tvPhone.setText("");
                            }

                            //微信设置
                            if (result.data.weixin.is_auth == 1) {
                                tvWchat.setText(result.data.weixin.nick);
                                tvWchat.setCompoundDrawables(null, null, null, null);
                            } else {
                                tvWchat.setText("");
                                tvWchat.setHint("待绑定");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result gives the SDK what it needs to deliver the WeChat authorization
        // started in authorizeWechat to its listener.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    private void onWechatRowClick() {
        // Ignored until account info has loaded. A bound account gets the unbind dialog, so the row
        // never starts a second bind.
        if (accountEntity == null) return;
        if (accountEntity.weixin.is_auth == 1) {
            showBindDialog();
            return;
        }
        authorizeWechat();
    }

    /**
     * 微信授权
     */
    void authorizeWechat() {
        // Sets the WeChat credentials and asks the SDK to authorize when it fetches user info, so
        // the map passed to onComplete carries tokens as well as profile fields.
        // app.initSocialConfig then runs before the request.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);

        app.initSocialConfig();
        // onError and onCancel do nothing, so a failed or abandoned authorization leaves the row
        // unbound with no message.
        shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                LogUtils2.log(AccountManageActivity.class.getName(), "=========map===" + map);
                String openId, accessToken, refreshToken, gender, nickName, headerPhoto, unionid;
                WxEntity wxEntity = new WxEntity();
                // Every key that is missing or empty becomes "", so no WxEntity field is null when
                // it is serialized in bindWechat.
                openId = TextUtils.isEmpty(map.get("openid")) ? "" : map.get("openid");
                accessToken = TextUtils.isEmpty(map.get("access_token")) ? "" : map.get("access_token");
                refreshToken = TextUtils.isEmpty(map.get("refreshToken")) ? "" : map.get("refreshToken");
                gender = TextUtils.isEmpty(map.get("gender")) ? "" : map.get("gender");
                nickName = TextUtils.isEmpty(map.get("screen_name")) ? "" : map.get("screen_name");
                headerPhoto = TextUtils.isEmpty(map.get("iconurl")) ? "" : map.get("iconurl");
                unionid = TextUtils.isEmpty(map.get("unionid")) ? "" : map.get("unionid");
                wxEntity.openid = openId;
                wxEntity.accesstoken = accessToken;
                wxEntity.refreshtoken = refreshToken;
                wxEntity.gender = gender;
                wxEntity.name = nickName;
                wxEntity.iconurl = headerPhoto;
                wxEntity.unionid = unionid;
                // The real name is always sent empty from this path.
                wxEntity.real_name = "";

                bindWechat(wxEntity);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {

            }
        });
    }

    /**
     * With no phone linked, the dialog only says so, and its single 确定 button closes it, because
     * the cancel text is empty and its listener null. Otherwise it asks for confirmation, and 确定
     * dismisses the dialog and then starts unbindWechat. It reads accountEntity.mobile, which
     * onWechatRowClick guarantees is loaded.
     */
    private void showBindDialog() {
        // The view and holder are built once. The title, message and both buttons are set again on
        // every call, so switching between the two variants leaves no old text or listener behind.
        if (dialog == null) {
            dialogView = View.inflate(this, R.layout.layout_cancel_wchat_author, null);
            cancelViewHolder = new CancelWChatAuthorViewHolder(dialogView);
            dialog = new CustomDialog(this, dialogView, R.style.custom_dialog, 0.8f);
        }
        if (TextUtils.isEmpty(accountEntity.mobile)) {
            cancelViewHolder.setTitle("未绑定手机号！")
                    .setMessage("")
                    .setSureButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                        }
                    })
                    .setCancelButton("", null);

        } else {
            cancelViewHolder.setTitle("解绑微信")
                    .setMessage("解绑微信后，该账户将无法进行登录和提现，确定解绑吗？")
                    .setSureButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                            unbindWechat();
                        }
                    })
                    .setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null && dialog.isShowing())
                                dialog.dismiss();
                        }
                    });
        }
        // Any exception from show is swallowed, so a failed show leaves no dialog and no message.
        try {
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * 微信绑定
     */
    private void bindWechat(WxEntity wxEntity) {
        // Posts the token and the WxEntity as JSON under wxInfo, signed. On code 0 the cache is
        // marked bound with the WeChat nickname and the row shows it. Otherwise the server message
        // is toasted, and network errors toast a generic retry message.
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("wxInfo", JsonUtils.toJson(wxEntity));

        ApiManager.getInstance(this).apiService.bindWeixin(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<Object>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(AccountManageActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity<Object> baseEntity) {
                        handleResponse(baseEntity);
                    }

                    public void handleResponse(BaseEntity<Object> result) {
                        if (result.code == 0) {
                            if (accountEntity != null) {
                                accountEntity.weixin.is_auth = 1;
                                accountEntity.weixin.nick = wxEntity.name;
                            }

                            // After the update above this branch shows the bound state whenever
                            // accountEntity is set.
                            if (accountEntity.weixin.is_auth == 1) {
                                tvWchat.setText(accountEntity.weixin.nick);
                                tvWchat.setCompoundDrawables(null, null, null, null);
                            } else {
                                tvWchat.setText("");
                                tvWchat.setHint("待绑定");
                            }
                            ToastUtils.show(AccountManageActivity.this, "微信绑定成功");
                        } else {
                            ToastUtils.show(AccountManageActivity.this, result.message);
                        }
                    }
                });
    }

    /**
     * 解绑微信
     */
    private void unbindWechat() {

        // The local SDK authorization is removed first, and only its onComplete reaches the
        // server. On an error or a cancel, the server binding stays and the user sees nothing.
        shareAPI.deleteOauth(AccountManageActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                //解绑
                unbindWechatOnServer();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * 服务器解绑微信
     */
    private void unbindWechatOnServer() {
        // Signs a token-only unbind request. On code 0 the cache is marked unbound with an empty
        // nickname and the row falls back to the 待绑定 hint. A server error is toasted, while a
        // network failure is ignored silently.
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        ApiManager.getInstance(this).apiService.unbindWeixin(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<Object>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseEntity<Object> objectBaseEntity) {
                        handleResponse(objectBaseEntity);
                    }

                    public void handleResponse(BaseEntity<Object> result) {
                        if (result.code == 0) {
                            if (accountEntity != null) {
                                accountEntity.weixin.is_auth = 0;
                                accountEntity.weixin.nick = "";
                            }

                            if (accountEntity.weixin.is_auth == 1) {
                                tvWchat.setText(accountEntity.weixin.nick);
                            } else {
                                tvWchat.setText("");
                                tvWchat.setHint("待绑定");
                            }
                            ToastUtils.show(AccountManageActivity.this, "微信解绑成功");
                        } else {
                            ToastUtils.show(AccountManageActivity.this, result.message);
                        }
                    }
                });
    }

}
