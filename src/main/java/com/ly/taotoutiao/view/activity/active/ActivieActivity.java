/*
 * Loads a web page that needs a signed-in user. With no stored token, it hands the page address to
 * the WeChat login screen and closes itself. Otherwise it appends the token as a query parameter
 * at most once and lets the base web view load the address.
 */
package com.ly.taotoutiao.view.activity.active;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ly.taotoutiao.view.activity.WebViewActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;

/**
 * 活动页：需要登录的H5活动。已登录时带上token打开；未登录时先去登录，
 * 登录页在登录后重新打开本页（TYPE_ACTIVITY_URL）。
 */
public class ActivieActivity extends WebViewActivity {

    @Override
    public void loadData() {
        String token = app.getToken();
        if (TextUtils.isEmpty(token)) {
            // With no token and no address there is no page to come back to after login, so the
            // base loading runs as it is.
            if (TextUtils.isEmpty(url)) {
                super.loadData();
                return;
            }
            Intent intent = new Intent(this, WChatLoginActivity.class);
            intent.putExtra("TYPE", WChatLoginActivity.TYPE_ACTIVITY_URL);
            intent.putExtra(WChatLoginActivity.ACTIVITY_URL_KEY, url);
            startActivity(intent);
            finish();
            return;
        }
        // 重试时地址已带token
        if (!TextUtils.isEmpty(url) && Uri.parse(url).getQueryParameter("token") == null) {
            // buildUpon keeps the existing parameters, so for example a?x=1 becomes
            // a?x=1&token=<token>.
            url = Uri.parse(url).buildUpon().appendQueryParameter("token", token).build().toString();
        }
        super.loadData();
    }
}
