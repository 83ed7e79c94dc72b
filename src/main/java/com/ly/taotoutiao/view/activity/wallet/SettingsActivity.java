/*
 * Settings screen with links to account management and account cancellation, and a logout entry
 * that is shown only while the user is logged in.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.cancelAccount.CancelAccountActivity;

/**
 * 设置：账号管理、注销账号、退出登录（未登录时不显示退出登录）
 */
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.tv_setting_logout)
    TextView tvLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public String getActivityTitle() {
        return "设置";
    }

    @Override
    public void initViews() {
        // The logout entry follows the login state as it is when initViews runs.
        tvLogout.setVisibility(app.isLogin() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @OnClick(R.id.tv_setting_account)
    void openAccountManage() {
        openActivity(AccountManageActivity.class);
    }

    @OnClick(R.id.tv_setting_cancel_account)
    void openCancelAccount() {
        openActivity(CancelAccountActivity.class);
    }

    @OnClick(R.id.tv_setting_logout)
    void logout() {
        // Logging out also closes the settings screen at once.
        app.logout();
        finish();
    }
}
