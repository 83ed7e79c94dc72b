/*
 * Full-screen page that shows one native ad; the lottery page opens it through startBigAd.
 * initView moves the close label below the status bar, requests one native ad and starts a
 * 3-second countdown that keeps the label disabled. Back presses are ignored, so the label is the
 * only way out. When the ad arrives, its description, button text and image are filled in and the
 * ad is told it was displayed.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.ad.AdManager;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;
import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;

import java.util.ArrayList;

public class ChoujiangBigImgAdActivity extends BaseActivity {

    @BindView(R.id.img_big_pic)
    ImageView imgBigPic;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_description)
    TextView tvDes;
    @BindView(R.id.btn_click)
    Button btnClick;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choujiang_bigimgad;
    }

    @Override
    public String getTitleName() {
        return null;
    }

    @Override
    public void initView() {
        int statusHeight = ScreenUtils.getStatusBarHeight(getApplicationContext());
        // The cast expects tvTime's parent to be a RelativeLayout; a top margin equal to the
        // status bar height keeps the label clear of it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTime.getLayoutParams();
        params.topMargin = statusHeight;
        tvTime.setLayoutParams(params);
        // Asks for a single ad; the result arrives in adListener, and the countdown starts at once
        // without waiting for it.
        AdManager.getInstance().loadNativeAd(activity, "YOUR_AD_SLOT_ID", 1, adListener);
        startCountdown();
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same event id the lottery page sends through its zpdjgbdtgg hook.
                MobclickAgent.onEvent(getApplicationContext(), "zpdjgbdtgg");
                finish();
            }
        });
    }

    /** 3秒倒计时，结束后才能关闭 */
    public void startCountdown() {
        // The count runs from 3 to 0 over 3000 ms with a linear interpolator, and the int values
        // are truncated. At 500 ms the fraction is about 0.167, giving 3 - 0.5 = 2.5, shown as 2.
        // So 3 appears only at the start, followed by about a second each of 2, 1 and 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(3, 0);
        valueAnimator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                tvTime.setText(String.valueOf(valueAnimator.getAnimatedValue()));
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The label can't be tapped while counting. onAnimationEnd swaps the number for
                // the close text and enables it.
                tvTime.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tvTime.setText("关闭");
                tvTime.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.setDuration(3000);
        valueAnimator.start();
    }


    @Override
    public void loadData() {

    }

    /**
     * Back does nothing, so the countdown can't be skipped this way.
     */
    @Override
    public void onBackPressed() {

    }

    private AdViewNativeListener adListener = new AdViewNativeListener() {

        @Override
        public void onAdRecieved(String slotId, ArrayList ads) {
            // Only the first ad is used; a null or empty list leaves the views unfilled.
            if (ads != null && ads.size() > 0) {
                final NativeAdModel adModel = (NativeAdModel) ads.get(0);
                tvDes.setText(adModel.getDescription());
                btnClick.setText(adModel.isApp() ? "下载" : "查看详情");
                btnClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button forwards to the image's click, so both reach the same ad
                        // handling.
                        imgBigPic.performClick();
                    }
                });
                Glide.with((Activity) activity).load(adModel.getImageUrl()).into(imgBigPic);
                // For a TTFeedAd origin, no click listener is set on the image here and only
                // onDisplay is called. Other origins get a listener that calls adModel.onClick
                // first.
                if (adModel.getOrigin() instanceof TTFeedAd) {
                    adModel.onDisplay(imgBigPic);
                } else {
                    imgBigPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            adModel.onClick(view);
                        }
                    });
                    adModel.onDisplay(imgBigPic);
                }
            }
        }

        // On failure the page stays without an ad; the close label still works once the countdown
        // ends.
        @Override
        public void onAdFailed(String slotId) {
        }

        @Override
        public void onAdStatusChanged(String slotId, int changedStatus) {

        }
    };
}
