package com.ly.taotoutiao.view.activity.wallet;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;

/**
 * 绑定支付宝账号
 */
public class BindAliPayActivity extends BaseActivity {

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

    }

    /**
     * Both fields are trimmed, and the account is checked before the real name, so only the first
     * empty field is reported.
     */
    @OnClick(R.id.btn_save)
    void saveAliAccount() {
        String aliAccount = etAliAccount.getText().toString().trim();
        String realName = etRealName.getText().toString().trim();
        if (TextUtils.isEmpty(aliAccount)) {
            ToastUtils.show(this, "请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(this, "请输入真实姓名");
            return;
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public String getActivityTitle() {
        return "支付宝提现账户";
    }
}
