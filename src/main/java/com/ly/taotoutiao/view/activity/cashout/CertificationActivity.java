/*
 * Collects a real name and an ID number and submits both with the session token to the real-name
 * endpoint; the ID field is prefilled from the launching intent. An empty field stops with a toast
 * before any request is made. On a zero code the screen returns RESULT_CODE_CERTIFIED with the
 * submitted ID under IDCARD_KEY and closes. Other codes and network failures leave the user on the
 * form.
 */
package com.ly.taotoutiao.view.activity.cashout;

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
 * 实名认证：提交真实姓名和身份证号，通过后以结果码200带回IDCARD_KEY
 */
public class CertificationActivity extends BaseActivity {

    /**
     * The same key carries both the incoming prefill and the outgoing result.
     */
    public static final String IDCARD_KEY = "IDCARD_KEY";
    /**
     * This is a custom result code, so callers must compare against this value rather than
     * RESULT_OK.
     */
    public static final int RESULT_CODE_CERTIFIED = 200;

    @BindView(R.id.et_realname)
    EditText etRealName;
    @BindView(R.id.et_idcard)
    EditText etIdCard;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public String getActivityTitle() {
        return "实名认证";
    }

    @Override
    public void initViews() {
        String idCard = getIntent().getStringExtra(IDCARD_KEY);
        // An absent or empty extra leaves the field blank.
        if (!TextUtils.isEmpty(idCard)) etIdCard.setText(idCard);
    }

    @OnClick(R.id.btn_save)
    void submit() {
        // Trimming makes input of only spaces count as empty.
        String realName = etRealName.getText().toString().trim();
        // Declared final so that the reply callback returns exactly the ID that was sent.
        final String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(this, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show(this, "请输入身份证号");
            return;
        }
        // showLoading is paired with hideLoading in both onError and onNext.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("real_name", realName);
        params.put("id_card", idCard);
        // The request runs on an IO thread and the reply is handled on the main thread.
        ApiManager.getInstance(this).apiService.realNameAuth(SignUtils.sign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.show(CertificationActivity.this, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseEntity<Object> entity) {
                        hideLoading();
                        // A non-zero code shows the server message and keeps the form open with no
                        // result set.
                        if (entity.code != 0) {
                            ToastUtils.show(CertificationActivity.this, entity.message);
                            return;
                        }
                        Intent data = new Intent();
                        data.putExtra(IDCARD_KEY, idCard);
                        setResult(RESULT_CODE_CERTIFIED, data);
                        finish();
                    }
                });
    }
}
