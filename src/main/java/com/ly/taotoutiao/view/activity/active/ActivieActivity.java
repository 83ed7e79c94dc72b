package com.ly.taotoutiao.view.activity.active;

import android.content.Intent;
import android.text.TextUtils;

import com.ly.taotoutiao.view.activity.WebViewActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;

/**
 * 活动页：打开extras中URL指向的活动网页；未登录时先去登录，登录成功后登录页带着ACTIVITY_URL重新打开本页
 */
public class ActivieActivity extends WebViewActivity {

    @Override
    public void initViews() {
        super.initViews();
        if (TextUtils.isEmpty(app.getToken())) {
            Intent intent = new Intent(this, WChatLoginActivity.class);
            intent.putExtra("TYPE", WChatLoginActivity.TYPE_ACTIVITY_URL);
            intent.putExtra(WChatLoginActivity.ACTIVITY_URL_KEY, url);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void loadData() {
        if (isFinishing()) {
            return;
        }
        super.loadData();
    }
}
