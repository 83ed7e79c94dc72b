/*
 * Fills a popup with agreement text whose HTML links open in WebViewActivity. It reports cancel
 * and confirm taps by view id to the listener returned by getListener. setupContent formats a
 * string resource with the policy address, parses it as HTML and passes it through buildLinkText.
 * buildLinkText gives every URLSpan a styled ClickableSpan that starts the activity.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.activity.WebViewActivity;

public class RealnameAgreementWindowHolder extends BaseWindowHolder<Integer> {
    @BindView(R.id.btn_wondow_realname_agreement_tv)
    TextView btnWondowRealnameAgreementTv;

    public RealnameAgreementWindowHolder(Context context) {
        super(context);
    }

    @Override
    public void setupContent() {
        // Substituted by String.format, so the string resource must hold one format specifier for
        // it.
        String privacyPolicy = "http://docs.example/privacy-policy/privacy.html";
        String agreementHtml = String.format(getContext().getResources().getString(R.string.window_realname_agreement_tv),privacyPolicy);
        btnWondowRealnameAgreementTv.setText(buildLinkText(agreementHtml));
        // Without LinkMovementMethod the TextView would not pass taps to its clickable spans.
        btnWondowRealnameAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Adds a ClickableSpan over exactly the range and with the flags of urlSpan; the URLSpan
     * itself stays in place.
     */
    private void makeLinkClickable(SpannableStringBuilder spannableStringBuilder,
                                   final URLSpan urlSpan) {
        int start = spannableStringBuilder.getSpanStart(urlSpan);
        int end = spannableStringBuilder.getSpanEnd(urlSpan);
        int flags = spannableStringBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = urlSpan.getURL();
                Bundle bundle = new Bundle();
                // The link's address is passed to the activity under the key URL.
                bundle.putString("URL", url);
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // Needed because getContext may not be an Activity, and starting an activity from
                // a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Draws link text in a fixed opaque color with no underline, replacing the default
                // link style.
                textPaint.setColor(Color.argb(255, 70, 207, 137));
                textPaint.setUnderlineText(false);
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, start, end, flags);
    }

    /**
     * Parses the HTML into spans and wraps each link. Text with two anchors yields two URLSpans
     * and so two clickable spans; text with no anchors is returned without any clickable span.
     */
    private CharSequence buildLinkText(String rawText) {
        Spanned spanned = Html.fromHtml(rawText);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        URLSpan[] urls = ssb.getSpans(0, spanned.length(), URLSpan.class);
        for (URLSpan url : urls) {
            makeLinkClickable(ssb, url);
        }

        return ssb;
    }


    /**
     * Both buttons share this handler, and the listener tells them apart by view id.
     */
    @OnClick({R.id.btn_wondow_realname_agreement_cancel,R.id.btn_wondow_realname_agreement_confirm})
    public void onViewClicked(View view) {
        if(getListener() != null){
            getListener().onClick(view.getId());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.popupwindow_realname_useragreement;
    }
}
