/*
 * Binds a WeChat account for cash-out. The user enters a real name and the social SDK authorizes
 * WeChat; the returned profile fields and the name are packed into a WxEntity, converted to JSON
 * and sent with the session token to the bind endpoint. On success the screen returns
 * WXFragment_231.RESULT_CODE_WX_ACCOUNT with the openid, avatar, nickname and real name as extras,
 * then closes. The SDK instance created in initViews also receives forwarded activity results.
 */
package com.ly.taotoutiao.view.activity.cashout;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.cashout.WxEntity;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.fragment.cashout.WXFragment_231;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置微信提现账户：填写真实姓名后经微信授权取得账户信息并绑定到服务器，
 * 成功后以RESULT_CODE_WX_ACCOUNT带回WX_ID/WX_ICON/WX_NICK/WX_REAL_NAME
 */
public class WXAccountActivity extends BaseActivity {

    /**
     * Shows the nickname from the intent, or 未绑定微信; it is not updated after a new authorization on
     * this screen.
     */
    @BindView(R.id.tv_wx_nick)
    TextView tvWxNick;
    @BindView(R.id.et_realname)
    EditText etRealName;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Set in initViews and used both to start authorization and to receive forwarded activity
     * results.
     */
    UMShareAPI shareAPI;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_account;
    }

    @Override
    public String getActivityTitle() {
        return "微信提现账户";
    }

    @Override
    public void initViews() {
        shareAPI = UMShareAPI.get(this);
        // The prefill comes from extras whose keys are defined in WXFragment_231.
        String nick = getIntent().getStringExtra(WXFragment_231.EXTRA_NICK_NAME);
        String realName = getIntent().getStringExtra(WXFragment_231.EXTRA_REAL_NAME);
        tvWxNick.setText(TextUtils.isEmpty(nick) ? "未绑定微信" : nick);
        if (!TextUtils.isEmpty(realName)) etRealName.setText(realName);
    }

    @OnClick(R.id.btn_save)
    void authorizeWechat() {
        // Declared final so the callback can read it; an empty name stops before authorization
        // starts.
        final String realName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(this, "请输入真实姓名");
            return;
        }
        shareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                // Every field goes through valueOf, so a key absent from the map becomes an empty
                // string in the JSON rather than null. Each key is read exactly as spelled here.
                WxEntity wxEntity = new WxEntity();
                wxEntity.openid = valueOf(map, "openid");
                wxEntity.accesstoken = valueOf(map, "access_token");
                wxEntity.refreshtoken = valueOf(map, "refreshToken");
                wxEntity.gender = valueOf(map, "gender");
                wxEntity.name = valueOf(map, "screen_name");
                wxEntity.iconurl = valueOf(map, "iconurl");
                wxEntity.unionid = valueOf(map, "unionid");
                // This is the name captured when the button was tapped; it is not read again after
                // authorization.
                wxEntity.real_name = realName;
                bindWechat(wxEntity);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                ToastUtils.show(WXAccountActivity.this, "微信授权失败");
            }

            // A cancelled authorization shows nothing and sends nothing.
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * Both null and empty values become "". For example, a map without iconurl gives iconurl "".
     */
    private static String valueOf(Map<String, String> map, String key) {
        return TextUtils.isEmpty(map.get(key)) ? "" : map.get(key);
    }

    private void bindWechat(final WxEntity wxEntity) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        // The whole entity is sent as one JSON string parameter, which is signed along with the
        // token.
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
                        hideLoading();
                        ToastUtils.show(WXAccountActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        hideLoading();
                        // A non-zero code shows the server message, sets no result and keeps the
                        // screen open.
                        if (entity.code != 0) {
                            ToastUtils.show(WXAccountActivity.this, entity.message);
                            return;
                        }
                        // The result extras use plain string keys, so the receiver must read
                        // exactly WX_ID, WX_ICON, WX_NICK and WX_REAL_NAME.
                        Intent data = new Intent();
                        data.putExtra("WX_ID", wxEntity.openid);
                        data.putExtra("WX_ICON", wxEntity.iconurl);
                        data.putExtra("WX_NICK", wxEntity.name);
                        data.putExtra("WX_REAL_NAME", wxEntity.real_name);
                        setResult(WXFragment_231.RESULT_CODE_WX_ACCOUNT, data);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the WeChat authorization started in authorizeWechat report back to its
        // listener.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
