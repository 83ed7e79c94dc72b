/*
 * Shows the account-cancellation agreement with its embedded link made clickable in the app, and
 * keeps the confirm button inactive until the agreement checkbox is ticked. initView formats the
 * agreement HTML with a policy URL and passes it through toClickableText and makeLinkClickable, so
 * each link opens WebViewActivity. It then wires the checkbox to updateConfirmButton. Pressing
 * confirm reads the current user from the application and opens the WeChat or phone-number
 * verification page, depending on whether a mobile number is stored.
 */
package com.ly.taotoutiao.view.activity.cancelAccount;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.WebViewActivity;

public class CancelAccountActivity extends BaseActivity {
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.btn_confirm_cancel_account)
    FrameLayout btnConfirmCancelAccount;
    @BindView(R.id.tv_confirm_cancel_account)
    TextView tvConfirmCancelAccount;

    @Override
    public void initView() {
        // The resource string is a format pattern whose placeholder receives the policy URL; the
        // formatted text is HTML that toClickableText parses into spans.
        String cancelAccountAgreement = String.format(getResources().getString(R.string.cancel_account_agreement), "http://oss.newsapp.example/privacy-policy/off.html");
        CharSequence charSequence = toClickableText(cancelAccountAgreement);
        cbAgreement.setText(charSequence);
        // Without LinkMovementMethod the ClickableSpans set into the checkbox text would receive
        // no taps.
        cbAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Starts inactive so the button matches the unchecked checkbox before the listener below
        // has ever fired.
        updateConfirmButton(false);

        cbAgreement.setOnCheckedChangeListener(this::onAgreementChanged);
    }

    private void onAgreementChanged(CompoundButton compoundButton, boolean isChecked) {
        updateConfirmButton(isChecked);
    }

    @Override
    public void initData() {

    }

    @Override
    public String getPageTitle() {
        return getResources().getString(R.string.cancel_account);
    }

    /**
     * Changes both the look and the clickable flag. With clickable set to false the FrameLayout
     * does not perform clicks, so confirmCancelAccount can only run while the agreement is
     * checked.
     */
    private void updateConfirmButton(boolean isEnable) {
        if (isEnable) {
            btnConfirmCancelAccount.setBackground(getResources().getDrawable(R.drawable.bg_btn_login_mobile_enable));
            btnConfirmCancelAccount.setClickable(true);
            tvConfirmCancelAccount.setTextColor(0xFFFFFFFF);
        } else {
            btnConfirmCancelAccount.setBackground(getResources().getDrawable(R.drawable.bg_btn_login_mobile));
            btnConfirmCancelAccount.setClickable(false);
            tvConfirmCancelAccount.setTextColor(getResources().getColor(R.color.FF929292));
        }
    }

    @OnClick(R.id.btn_confirm_cancel_account)
    public void confirmCancelAccount() {
        // When no user is stored, a toast is shown and this page stays open instead of finishing.
        UserEntity user = TaoApplication.getInstance().getUserInfo();
        if (user != null) {
            String mobile = user.getMobile();
            // The verify page depends on StringUtils.isEmpty over the stored mobile. This page finishes either
            // way, so back does not return here.
            if (StringUtils.isEmpty(mobile)) {
                openActivity(CancelAccountWxVerifyActivity.class);
            } else {
                openActivity(CancelAccountPhoneNumVerifyActivity.class);
            }
            finish();
        } else {
            ToastUtils.showLong("userEntity is null");
        }
    }

    /**
     * 将string中的链接部分替换成可点击的文本
     */
    private CharSequence toClickableText(String string) {
        // Html.fromHtml turns anchor tags into URLSpans. Copying the result into a
        // SpannableStringBuilder gives a mutable copy, so extra spans can be added over them.
        Spanned spanned = Html.fromHtml(string);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spanned);
        // Collects every URLSpan in the whole text and wraps each one in place; the URLSpans
        // themselves are kept.
        URLSpan[] spans = stringBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan urlSpan : spans) {
            makeLinkClickable(stringBuilder, urlSpan);
        }
        return stringBuilder;
    }

    /**
     * Lays a ClickableSpan over exactly the same start, end and flags as the given URLSpan; its
     * click handler hands the span's URL to openWebView.
     */
    private void makeLinkClickable(SpannableStringBuilder stringBuilder, final URLSpan span) {
        int start = stringBuilder.getSpanStart(span);
        int end = stringBuilder.getSpanEnd(span);
        int flags = stringBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = span.getURL();
                openWebView(url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// 去除超链接的下划线
                // A fixed opaque blue is used for the link text, whatever the default link colour
                // is.
                ds.setColor(0xFF4F78D5);
                ds.setUnderlineText(false);
            }
        };
        stringBuilder.setSpan(clickable, start, end, flags);
    }

    private void openWebView(String url) {
        Bundle bundle = new Bundle();
        // The address travels in a Bundle under the key "URL" for WebViewActivity.
        bundle.putString("URL", url);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account;
    }
}
