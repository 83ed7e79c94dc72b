/*
 * Lets the user enter an Alipay account and a real name, prefilled from the launching intent when
 * it carries them, and saves both on the server. The save button, wired in
 * BindAliPayActivity_ViewBinding, checks the two fields and sends a signed request with the token.
 * On code 0 it hands both values back to the caller under RESULT_CODE_ALIPAY and closes.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 绑定支付宝账号
 */
public class BindAliPayActivity extends BaseActivity {

    /** The result a caller gets with the saved account and real name. */
    public static final int RESULT_CODE_ALIPAY = 101;

    @BindView(R.id.et_ali_account)
    EditText etAliAccount;
    @BindView(R.id.et_realname)
    EditText etRealName;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_aliaccount;
    }

    @Override
    public void initData() {
        // A caller may give the current account and name to edit.
        String account = getIntent().getStringExtra("account");
        String realName = getIntent().getStringExtra("realName");
        if (!TextUtils.isEmpty(account)) etAliAccount.setText(account);
        if (!TextUtils.isEmpty(realName)) etRealName.setText(realName);
    }

    /**
     * Both fields are trimmed, and the account is checked before the real name, so only the first
     * empty field is reported. The account goes to the server, and the page closes once it is kept.
     */
    @OnClick(R.id.btn_save)
    void saveAliAccount() {
        // Trimming makes input of only spaces count as empty, and the trimmed values are the ones
        // sent and returned.
        final String aliAccount = etAliAccount.getText().toString().trim();
        final String realName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(aliAccount)) {
            ToastUtils.show(this, "请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(this, "请输入真实姓名");
            return;
        }
        // The indicator is hidden in onNext or onError rather than in onCompleted, so it goes away
        // on a server reply and on a network failure alike.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("alipay_id", aliAccount);
        params.put("realname", realName);
        ApiManager.getInstance(this).apiService.bindAlipay(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show(BindAliPayActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        hideLoading();
                        // A nonzero code keeps the page open with the entered text intact, so the
                        // user can correct it and save again.
                        if (entity.code != 0) {
                            ToastUtils.show(BindAliPayActivity.this, entity.message);
                            return;
                        }
                        Intent data = new Intent();
                        data.putExtra("account", aliAccount);
                        data.putExtra("realName", realName);
                        // The extras use the same keys that initData reads, so a caller can pass
                        // them straight back in to prefill the next edit.
                        setResult(RESULT_CODE_ALIPAY, data);
                        finish();
                    }
                });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public String getActivityTitle() {
        return "支付宝提现账户";
    }
}
