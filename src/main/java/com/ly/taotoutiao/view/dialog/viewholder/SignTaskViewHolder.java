/*
 * Fills a sign-in reward dialog. bindReward writes the reward headline and icon, lists the sign-in
 * tasks in a RecyclerView, and then requests a native ad for the ad area. Task taps come back
 * through onTaskClick, which starts the screen matching the task's redirect_type and channel_id
 * and then calls the OpenCloseListener's onOpen. The confirm button reports onOpen the same way.
 * ButterKnife injects the views in the constructor, and a listener must be set through setListener
 * before clicks reach the host.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.callback.OpenCloseListener;
import com.ly.taotoutiao.model.RewardEntity;
import com.ly.taotoutiao.model.SignTaskEntity;
import com.ly.taotoutiao.utils.FeatureLauncher;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.WebViewActivity;
import com.ly.taotoutiao.view.activity.active.ActivieActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.sharetask.ShareTaskActivity;
import com.ly.taotoutiao.view.activity.wallet.InviteFriendsActivity;
import com.ly.taotoutiao.view.activity.wallet.MessageActivity;
import com.ly.taotoutiao.view.activity.wallet.PaiHangActivity;
import com.ly.taotoutiao.view.adapter.SignTaskAdapter;
import com.ly.taotoutiao.view.fragment.MeFragment;
import com.ly.taotoutiao.widget.RLinearLayoutManager;
import com.sdk.searchsdk.SearchActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Acts as its own task-click listener, so the adapter built in bindReward routes taps back here.
 */
public class SignTaskViewHolder implements SignTaskAdapter.OnTaskClickListener {
    // ===========================广告=======================
    @BindView(R.id.sign_ad_view)
    RelativeLayout sign_ad_view;
    /**
     * The ad image, title and description are filled only when an ad arrives in loadAd. The longer
     * of the ad's title and description goes into the title view.
     */
    @BindView(R.id.iv_listitem_image)
    ImageView ivListitemImage;
    @BindView(R.id.tv_listitem_ad_title)
    TextView tvListitemAdTitle;
    @BindView(R.id.tv_listitem_ad_desc)
    TextView tvListitemAdDesc;
    //=========================广告===============================
    @BindView(R.id.tv_today_reward)
    TextView tvTodayReward;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.iv_hb)
    ImageView img;
    @BindView(R.id.sign_recycleview)
    RecyclerView signRecycleview;
    /**
     * Used by Glide, by the ad request and to start activities. Each Intent started here adds
     * FLAG_ACTIVITY_NEW_TASK so it can be started from a non-Activity Context.
     */
    Context context;
    /**
     * Gets onOpen from the confirm button and after every task tap. While it is null, clicks only
     * navigate.
     */
    private OpenCloseListener listener;

    /**
     * Binds the annotated views from the given root before anything else reads them.
     */
    public SignTaskViewHolder(View view, Context context) {
        ButterKnife.bind(this, view);
        this.context = context;
    }

    /**
     * Only btn_sure is wired here. It forwards to listener.onOpen when a listener is set.
     */
    @OnClick({R.id.btn_sure})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_sure :
                if (listener != null) listener.onOpen();
                break;
        }
    }

    /**
     * Returns at once on a null entity, but expects reward and its reward_type to be present. Each
     * call builds a fresh adapter and layout manager and starts another ad request.
     */
    public void bindReward(RewardEntity rewardEntity) {
        if (rewardEntity == null) return;
        Spanned spn;
        // API 24 and later pass the legacy mode flag, and older versions use the one-argument
        // fromHtml; both give the same bold amount. For example, cash with num 1.5 shows 1.5元现金 in
        // bold, while any other type with num 88.9 is cast to 88 and shows 88金币.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spn = Html.fromHtml(String.format(Locale.US, "恭喜获得<strong>%s</strong>", TextUtils.equals("cash", rewardEntity.reward.reward_type) ? rewardEntity.reward.num + "元现金" : (int) rewardEntity.reward.num + "金币"), Html.FROM_HTML_MODE_LEGACY);
        } else spn = Html.fromHtml(String.format(Locale.US,
                "恭喜获得<strong>%s</strong>", TextUtils.equals("cash", rewardEntity.reward.reward_type) ? rewardEntity.reward.num + "元现金" : (int) rewardEntity.reward.num + "金币"));
        tvTodayReward.setText(spn);
        // Cash rewards load icon_sign_hb and every other reward type loads icon_jin.
        Glide.with(context).load(Integer.valueOf(rewardEntity.reward.reward_type.equals("cash") ? R.mipmap.icon_sign_hb : R.mipmap.icon_jin)).into(img);
        // The adapter gets signin_list as it is, and its click callback is this holder, so taps
        // land in onTaskClick.
        SignTaskAdapter signTaskAdapter = new SignTaskAdapter(rewardEntity.signin_list);
        signTaskAdapter.setOnTaskClickListener(this);
        signRecycleview.setLayoutManager(new RLinearLayoutManager(context));
        signRecycleview.setAdapter(signTaskAdapter);
        // The ad is requested after the list is in place. Its result arrives later through the
        // listener callbacks.
        loadAd();
    }

    /**
     * redirect_type 1 opens an in-app screen chosen by channel_id, and 2 opens e.url in a web
     * page. Any other type navigates nowhere, but onOpen still runs at the end in every case.
     */
    @Override
    public void onTaskClick(int position, SignTaskEntity e) {
        switch (e.redirect_type) {
            case 1:
                Intent intent = new Intent();
                // channel_id 1, 2, 3 and 7 reopen MainActivity with JUMP_TYPE 0, 1, 4 and 3, so id
                // 3 sends 4. Ids 4 to 6 and 8 to 10 start their own activities, 11 hands off to
                // FeatureLauncher, and unknown ids show a toast asking the user to upgrade.
                switch (e.channel_id) {
                    case 1:
                        intent.putExtra("JUMP_TYPE", 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(context, MainActivity.class);
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent.putExtra("JUMP_TYPE", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(context, MainActivity.class);
                        context.startActivity(intent);
                        break;
                    case 3:
                        intent.putExtra("JUMP_TYPE", 4);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(context, MainActivity.class);
                        context.startActivity(intent);
                        break;
                    case 4:
                        intent.setClass(context, InviteFriendsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 5:
                        intent.setClass(context, CashOutActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 6:
                        intent.setClass(context, PaiHangActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 7:
                        intent.putExtra("JUMP_TYPE", 3);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(context, MainActivity.class);
                        context.startActivity(intent);
                        break;
                    case 8:
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(context, SearchActivity.class);
                        context.startActivity(intent);
                        break;
                    case 9:
                        intent.setClass(context, ShareTaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 10:
                        intent.setClass(context, MessageActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 11:
                        FeatureLauncher.getInstance(context).launch();
                        break;
                    default:
                        ToastUtils.showToast(context, "您当前的版本不支持该功能，请升级到最新版本！");
                        break;
                }
                break;
            case 2:
                Intent uIntent = new Intent();
                // is_activity 0 sends the URL inside a Bundle to WebViewActivity, and any other
                // value puts it as a direct extra for ActivieActivity. Both arrive under the same
                // "URL" key.
                if (e.is_activity==0){
                    Bundle b = new Bundle();
                    b.putString("URL", e.url);
                    uIntent.putExtras(b);
                    uIntent.setClass(context, WebViewActivity.class);
                }else {
                    uIntent.putExtra("URL",e.url);
                    uIntent.setClass(context, ActivieActivity.class);
                }
                uIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(uIntent);
                break;
        }

        // Runs after every tap, including unknown redirect types and the toast case.
        if (listener!=null) listener.onOpen();
    }

    /**
     * Requests native ads and shows one picked at random. Clicking the shown ad reports the click
     * and calls loadAd again, so the slot refreshes with a new pick.
     */
    private void loadAd() {
        AdViewNativeManager.getInstance(context).requestAd(context, "YOUR_AD_APP_KEY", 3, new AdViewNativeListener() {
            @Override
            public void onAdFailed(String key) {
                // A failure is only logged, and the ad views keep whatever they showed before.
                LogUtils2.log(MeFragment.class.getName(), "===============onAdFailed");
            }

            @Override
            public void onAdRecieved(String key, ArrayList arrayList) {
                // An empty batch leaves the ad views unchanged.
                if (arrayList.size() == 0) {
                    return;
                }
                // Math.random() is in [0,1), so the index stays below the size. For example, with
                // 3 ads and 0.7, 0.7*3 = 2.1 truncates to index 2.
                int position = (int) (Math.random() * arrayList.size());
                final NativeAdModel nativeAd = (NativeAdModel) arrayList.get(position);
                // Skips the memory cache for the ad image and shows the placeholder until the
                // image loads.
                Glide.with(context).load(nativeAd.getImageUrl()).asBitmap().skipMemoryCache(true).placeholder(R.mipmap.img_ad_placeholder).into(ivListitemImage);
                //展示广告
                nativeAd.onDisplay(sign_ad_view);

                String title = nativeAd.getTitle();
                String des = nativeAd.getDescription();

                // The longer string becomes the title and the shorter the description. On equal
                // length the title stays first. Both strings must be non-null.
                tvListitemAdTitle.setText(title.length() >= des.length() ? title : des);
                tvListitemAdDesc.setText(title.length() >= des.length() ? des : title);

                // Plain click path: reports the click to the ad model, then requests a fresh ad.
                sign_ad_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (nativeAd != null) {
                            //点击事件
                            nativeAd.onClick(sign_ad_view);
                            loadAd();
                        }
                    }
                });

                // When the underlying ad is a TTFeedAd, the container is also registered with that
                // SDK's own click handling. Its onAdClicked mirrors the plain click path, and the
                // other two callbacks do nothing.
                if (nativeAd.getOrigin() instanceof TTFeedAd) {
                    ((TTFeedAd) nativeAd.getOrigin()).registerViewForInteraction(sign_ad_view, sign_ad_view, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                            if (nativeAd != null) {
                                //点击事件
                                nativeAd.onClick(sign_ad_view);
                                loadAd();
                            }
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {

                        }

                        @Override
                        public void onAdShow(TTNativeAd ttNativeAd) {

                        }
                    });
                }
            }

            @Override
            public void onAdStatusChanged(String key, int status) {

            }
        });
    }
    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setListener(OpenCloseListener listener) {
        this.listener = listener;
    }
}
