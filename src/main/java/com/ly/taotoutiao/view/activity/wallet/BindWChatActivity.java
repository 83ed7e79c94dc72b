/*
 * Screen for a WeChat account and the real name that withdrawals are checked against. Tapping the
 * account line opens a confirmation dialog that is built once and reused. Tapping save checks that
 * a real name was typed. Activity results are forwarded to the Umeng share API fetched in
 * initView, so the share SDK receives the results of screens it launches.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.dialog.CustomDialog;
import com.ly.taotoutiao.view.dialog.viewholder.CancelWChatAuthorViewHolder;
import com.umeng.socialize.UMShareAPI;

public class BindWChatActivity extends BaseActivity {
    @BindView(R.id.tv_wchat_account)
    TextView tvWchatAccount;
    @BindView(R.id.et_realname)
    EditText etRealname;
    @BindView(R.id.btn_save)
    Button btnSave;

    CustomDialog authDialog;
    View authDialogView;
    CancelWChatAuthorViewHolder cancelAuthViewHolder;

    UMShareAPI shareApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_wchat;
    }

    @Override
    public void initView() {
        // Fetched here so that it exists before onActivityResult can run.
        shareApi = UMShareAPI.get(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public String getTitleText() {
        return "微信账号";
    }

    @OnClick(R.id.tv_wchat_account)
    void authorWChat() {
        showAuthorDialog();
    }

    @OnClick(R.id.btn_save)
    void saveWChatAccount() {
        String realname = etRealname.getText().toString().trim();
        // A name that is empty after trimming, for example only spaces, shows the prompt asking
        // for a real name.
        if (TextUtils.isEmpty(realname)) {
            ToastUtils.showLong(this, "请输入您的真实姓名用于提现验证");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base handling, so the share SDK sees every result this activity
        // receives.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    private void showAuthorDialog() {
        // The dialog, its view and its holder are built on the first call and reused afterwards;
        // the title, message and buttons are set again on each call.
        if (authDialog == null) {
            authDialogView = View.inflate(this, R.layout.layout_cancel_wchat_author, null);
            cancelAuthViewHolder = new CancelWChatAuthorViewHolder(authDialogView);
            authDialog = new CustomDialog(this, authDialogView, R.style.custom_dialog, 0.8f);
        }

        // The title reads "未绑定手机号！" (phone number not bound). The confirm button's listener has an
        // empty body, and the cancel button gets empty text and no listener.
        cancelAuthViewHolder.setTitle("未绑定手机号！")
                .setMessage("")
                .setSureButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setCancelButton("", null);
        authDialog.show();
    }
}
