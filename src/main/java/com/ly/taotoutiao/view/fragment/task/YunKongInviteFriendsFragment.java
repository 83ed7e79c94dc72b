/*
 * Shows the server-configured invite page in a WebView with JavaScript and DOM storage turned on,
 * adding the user's token as a query parameter when one exists. The WebView stops loading when the
 * view is torn down and is destroyed together with the fragment.
 */
package com.ly.taotoutiao.view.fragment.task;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.fragment.BaseFragment;

/**
 * 邀请好友（服务器配置的网页版）：打开服务器下发的邀请规则页，登录后带上token
 */
public class YunKongInviteFriendsFragment extends BaseFragment {

    @BindView(R.id.web_invite)
    WebView webInvite;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yunkong_invite;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews() {
        webInvite.getSettings().setJavaScriptEnabled(true);
        webInvite.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webInvite.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        String url = app.getShareLink();
        if (TextUtils.isEmpty(url)) {
            // With no link, nothing is loaded and the page stays blank.
            return;
        }
        if (!TextUtils.isEmpty(app.getToken())) {
            // Uses & when the URL already has a query. For example, …/invite?a=1 becomes
            // …/invite?a=1&token=T, and …/invite becomes …/invite?token=T.
            url += (url.contains("?") ? "&" : "?") + "token=" + app.getToken();
        }
        webInvite.loadUrl(url);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onDestroyView() {
        // Loading stops when the view goes away, but the WebView itself is destroyed only in
        // onDestroy.
        webInvite.stopLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        webInvite.destroy();
        super.onDestroy();
    }
}
