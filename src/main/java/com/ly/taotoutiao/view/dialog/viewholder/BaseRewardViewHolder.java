/*
 * Runs the shared part of a reward dialog. The constructor binds the views, hides the ad frame and
 * the divider, and starts the reward_dialog_anim animation on the optional anim image. Callers
 * then use tryLoadAd to request one native ad, updateCloseButton to lock closing behind a short
 * countdown, and releaseAd to drop the ad and its video. When an ad arrives, onAdRecieved fills
 * the text, the image or video, the click and long-click handlers and the reward hint, and it
 * registers TTFeedAd origins with that SDK. The shared adModel field is read by the later
 * callbacks and cleared by releaseAd.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.ly.taotoutiao.R;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.ly.taotoutiao.listener.DialogListener;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.AdRedPacketUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.TaoApplication;
import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class BaseRewardViewHolder {

    /**
     * Used for resources, Glide, animations and the ad manager.
     */
    Context context;

    /**
     * May stay null; every use below checks it first, so events are dropped until setListener is
     * called.
     */
    DialogListener listener;
    @BindView(R.id.btn_close)
    TextView btnClose;
    @BindView(R.id.sign_ad_view)
    FrameLayout sign_ad_view;
    @BindView(R.id.iv_listitem_video)
    FrameLayout ivListitemVideo;
    @BindView(R.id.iv_ad_big)
    ImageView ivAdBig;
    @BindView(R.id.btn_listitem_creative)
    Button btnListitemCreative;
    @BindView(R.id.tv_red_packet_hint)
    TextView tvRedPacketHint;
    @BindView(R.id.tv_ad_title)
    TextView tvAdTitle;
    @BindView(R.id.tv_source_desc_layout)
    TextView tvAdDesc;

    /**
     * The one ad currently shown. Each receipt replaces it and releaseAd nulls it, which is why
     * the delayed video start and the click and long-click handlers null-check it.
     */
    NativeAdModel adModel = null;

    /**
     * Looked up without binding, so a layout that lacks these ids leaves them null, and every use
     * is guarded.
     */
    private ImageView animView;
    private ImageView iconView;

    /**
     * Optional divider, hidden until an ad is received.
     */
    View lineView;

    public BaseRewardViewHolder(View rootView, Context context) {
        // Fills the @BindView fields and the close click. It must run before the sign_ad_view call
        // below, which would otherwise hit a null field.
        ButterKnife.bind(this, rootView);
        this.context = context;

        animView = (ImageView) rootView.findViewById(R.id.iv_reward_dialog_anim);
        iconView = (ImageView) rootView.findViewById(R.id.iv_reward_dialog_icon);
        lineView = rootView.findViewById(R.id.view_line);

        if (null != lineView) {
            lineView.setVisibility(View.GONE);
        }

        // The ad frame stays hidden until a non-empty ad list arrives, so a failed or skipped
        // request shows no empty frame.
        sign_ad_view.setVisibility(View.GONE);

        if (animView != null) {
            Animation operatingAnim = AnimationUtils.loadAnimation(this.context, R.anim.reward_dialog_anim);
            operatingAnim.setInterpolator(this.context, android.R.interpolator.linear);
            animView.setAnimation(operatingAnim);
            operatingAnim.start();
        }
    }

    @OnClick(R.id.btn_close)
    void btnClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Any value other than exactly "cash", including null, shows the coin icon.
     */
    public void setRewardIcon(String type) {
        if (iconView != null) {
            if (TextUtils.equals("cash", type)) {
                iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.reward_dialog_icon_cash));
            } else {
                iconView.setImageDrawable(context.getResources().getDrawable(R.mipmap.reward_dialog_icon_coin));
            }
        }
    }

    public void tryLoadAd() {
        // SpUtils returns an Object, defaulting to 0, which is parsed through its string form; a
        // stored value that is not an integer string would throw NumberFormatException.
        int isShowAd = Integer.parseInt(SpUtils.get(TaoApplication.getInstance(), "DIALOG_AD_IS_SHOW", 0).toString());
        // Loads only when the launch count is at least 5 and the flag is exactly 1; for example,
        // launch count 4 with flag 1 loads nothing.
        if (TaoApplication.getInstance().getLaunchCount() >= 5 && 1 == isShowAd) {
            loadNativeAd();
        }
    }

    /**
     * Passing true disables close until the countdown ends. Passing false re-enables it at once,
     * but a countdown already running is not cancelled and keeps writing digits until it ends.
     */
    public void updateCloseButton(boolean paused) {
        if (paused) {
            btnClose.setEnabled(false);
            startCountdown();
        } else {
            btnClose.setText("");
            btnClose.setEnabled(true);
        }
    }

    private void startCountdown() {
        // IntEvaluator truncates 4 - 4t over 3000 ms with a linear curve, so 4 shows only at the
        // start, then 3, 2 and 1 for about 750 ms each, and 0 at the end.
        ValueAnimator animator = ValueAnimator.ofInt(4, 0);
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                return t;
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                btnClose.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the end callback restores the button; cancel does nothing.
                btnClose.setText("");
                btnClose.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(3000);
        animator.start();
    }

    private void loadNativeAd() {
        // Asks for a single ad (count 1) for a fixed place id. A failure is only logged and status
        // changes are ignored.
        AdViewNativeManager.getInstance(context).requestAd(context, "UWJB09", 1, new AdViewNativeListener() {

            @Override
            public void onAdStatusChanged(String adPlaceId, int adEvent) {
            }

            @Override
            public void onAdFailed(String adPlaceId) {
                LogUtils2.log(BaseRewardViewHolder.class.getName(),"===============onAdFailed");
            }

            @Override
            public void onAdRecieved(String adPlaceId, ArrayList list) {
                // An empty result leaves the ad frame hidden.
                if (list.size() == 0) return;
                // Reveals the frame and divider only on the first success, so later receipts do
                // not toggle them.
                if (sign_ad_view.getVisibility() != View.VISIBLE) {
                    sign_ad_view.setVisibility(View.VISIBLE);
                    if (null != lineView) {
                        lineView.setVisibility(View.VISIBLE);
                    }
                }
                // Math.random() * size, truncated, gives an index from 0 to size-1; for example,
                // 0.7 * 3 = 2.1 gives 2.
                adModel = (NativeAdModel) list.get((int) (Math.random() * list.size()));
                adModel.onDisplay(sign_ad_view);

                String title = adModel.getTitle();
                String desc = adModel.getDescription();
                // The longer of title and description becomes the headline and the shorter goes in
                // the source line with a suffix; on equal length the title is the headline. With
                // title length 6 and description length 20, the description goes on top. A null
                // title or description would throw here.
                tvAdTitle.setText(title.length() >= desc.length() ? title : desc);
                tvAdDesc.setText(String.format(Locale.US, "%s 广告", title.length() >= desc.length() ? desc : title));

                // Starts hidden; only the TTFeedAd path may show it again.
                btnListitemCreative.setVisibility(View.GONE);

                // Type 5 is handled as video: the image is made INVISIBLE, keeping its space, and
                // the ad's video view goes into the video frame.
                if (adModel.getAdType() == 5) {
                    ivAdBig.setVisibility(View.INVISIBLE);
                    if (ivListitemVideo != null) {
                        View videoView = adModel.getVideoView();
                        // A video view that already has a parent is not re-added, because adding a
                        // view that has a parent throws. Play is delayed 500 ms and is skipped if
                        // releaseAd has nulled adModel by then.
                        if (videoView != null && videoView.getParent() == null) {
                            ivListitemVideo.removeAllViews();
                            ivListitemVideo.addView(videoView);
                            ivListitemVideo.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (adModel != null) adModel.onVideoPlay();
                                }
                            }, 500);
                        }
                    }
                } else {
                    ivAdBig.setVisibility(View.VISIBLE);
                    // Loads as a bitmap, bypasses Glide's memory cache, and shows a placeholder
                    // while loading.
                    Glide.with(context).load(adModel.getImageUrl()).asBitmap().skipMemoryCache(true).placeholder(R.mipmap.img_ad_placeholder).into(ivAdBig);
                }
                // Reports a reward only on the ad's first click and only while the reward hint is
                // visible, passing 13; it always forwards the click to the ad, records it and
                // notifies the listener.
                sign_ad_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adModel != null) {
                            if (!adModel.isClick()) {
                                if (tvRedPacketHint.getVisibility() == View.VISIBLE) {
                                    reportAdEvent(adModel.isApp(), 13, adModel.getAdModel().getNa());
                                }
                            }

                            adModel.onClick(sign_ad_view);
                            TaoApplication.getInstance().recordAdClick();
                            if (listener != null) listener.onAdClick();
                        }
                    }
                });

                if (adModel.getOrigin() instanceof TTFeedAd) {
                    registerAdInteraction(sign_ad_view, btnListitemCreative, adModel);
                }

                // The hint shows only for a user with a non-empty token whose reward
                // AdRedPacketUtils allows for 13 and this platform. Its visibility is what both
                // click paths check before reporting.
                if (!TextUtils.isEmpty(TaoApplication.getInstance().getToken()) &&
                        AdRedPacketUtils.isRedPacketAllowed(TaoApplication.getInstance(), 13, adModel.getAdModel().getNa())) {
                    tvRedPacketHint.setVisibility(View.VISIBLE);
                    tvRedPacketHint.setText(adModel.isApp() ? "下载领取奖励" : "点击阅读获得金币奖励");
                } else {
                    tvRedPacketHint.setVisibility(View.GONE);
                }
                // Shows a short label for getNa(): baidu becomes bd, qihu 360, sogou sg and snssdk
                // tt, while yungao and gdt stay as they are and any other name gives wb. It always
                // consumes the long press.
                sign_ad_view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (adModel == null) return true;
                        ToastUtils.show(v.getContext(), String.format(Locale.US, "%s", TextUtils.equals(adModel.getAdModel().getNa(), "baidu") ? "bd"
                                : TextUtils.equals(adModel.getAdModel().getNa(), "yungao") ? "yungao" : TextUtils.equals(adModel.getAdModel().getNa(), "gdt") ? "gdt"
                                : TextUtils.equals(adModel.getAdModel().getNa(), "qihu") ? "360" : TextUtils.equals(adModel.getAdModel().getNa(), "sogou") ? "sg" : TextUtils.equals(adModel.getAdModel().getNa(), "snssdk") ? "tt" : "wb"));
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Empties the video frame and, for type 5 ads, lets the ad tear down its video. Nulling
     * adModel stops the delayed play and the click handlers from acting on it, and a repeat call
     * only empties the frame.
     */
    public void releaseAd() {
        if (ivListitemVideo != null) {
            ivListitemVideo.removeAllViews();
        }
        if (adModel != null) {
            if (adModel.getAdType() == 5) {
                adModel.onVideoDestory();
            }
            adModel = null;
        }
    }

    /**
     * Registers the ad frame as container and click view and the creative button as creative view.
     * SDK-reported clicks go through the same first-click and hint check as the frame listener,
     * but pass 15 instead of 13.
     */
    private void registerAdInteraction(View clickView, View creationView, final NativeAdModel nativeAd) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(clickView);

        List<View> creationViewList = new ArrayList<>();
        creationViewList.add(creationView);

        // The caller checks instanceof TTFeedAd first; any other origin would fail this cast.
        TTFeedAd ttFeedAd = (TTFeedAd) nativeAd.getOrigin();
        ttFeedAd.registerViewForInteraction((ViewGroup) clickView, clickViewList, creationViewList,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                    }

                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        if (nativeAd != null) {
                            if (!nativeAd.isClick()) {
                                if (tvRedPacketHint.getVisibility() == View.VISIBLE) {
                                    reportAdEvent(nativeAd.isApp(), 15, nativeAd.getAdModel().getNa());
                                }
                            }

                            nativeAd.onClick(sign_ad_view);
                            TaoApplication.getInstance().recordAdClick();
                            if (listener != null) listener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {

                    }
                });

        // The creative button, typed as a TextView so its label can be set for each interaction
        // type.
        TextView bindView = btnListitemCreative;

        // interaction types: 2/3 browser or landing page, 4 app download, 5 phone call
        switch (ttFeedAd.getInteractionType()) {
            case 4:
                // The download activity is set only when the context is an Activity.
                if (context instanceof Activity) {
                    ttFeedAd.setActivityForDownloadApp((Activity) context);
                }
                bindView.setVisibility(View.VISIBLE);
                bindDownloadStatus(bindView, ttFeedAd);
                break;
            case 5:
                bindView.setVisibility(View.VISIBLE);
                bindView.setText("立即拨打");
                break;
            case 2:
            case 3:
                bindView.setVisibility(View.GONE);
                bindView.setText("查看详情");
                break;
            default:
                bindView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the SDK download state on the button label: idle, active, paused, failed, finished or
     * installed, each replacing the previous text.
     */
    private void bindDownloadStatus(final TextView bindView, TTFeedAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (!isDownloadReady()) return;
                bindView.setText("立即下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isDownloadReady()) return;
                bindView.setText("正在下载");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isDownloadReady()) return;
                bindView.setText("继续下载");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isDownloadReady()) return;
                bindView.setText("重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isDownloadReady()) return;
                bindView.setText("马上安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isDownloadReady()) return;
                bindView.setText("立即打开");
            }

            private boolean isDownloadReady() {
                return true;
            }
        });
    }

    /**
     * Does nothing without a login token. Otherwise it packs the token, the source number (13 or
     * 15) and the platform name into a map and passes it, with the isApp flag, to
     * AdRedPacketUtils.
     */
    private void reportAdEvent(boolean isApp, int from, String platform) {
        if (TextUtils.isEmpty(TaoApplication.getInstance().getToken())) return;
        Map<String, String> commitData = new HashMap<>();
        commitData.put("token", TaoApplication.getInstance().getToken());
        commitData.put("type", String.valueOf(from));
        commitData.put("platform", platform);
        AdRedPacketUtils.scheduleRedPacketReward(TaoApplication.getInstance(), isApp, commitData);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
