/*
 * Builds the account page: the login header and avatar, two animated tickers for cash balance and
 * coins, a set of entries that switch info can hide, three share buttons and one native ad card.
 * Data comes from the app object (token, user info, share link, switch info), from preferences
 * read through SpUtils, and from two async sources: an RxJava request for share messages and the
 * ad SDK callback. initData sets up the header, the entries and the unread dots. onResume,
 * onHiddenChanged and the UserInfoUpdate event refresh them later. Every click goes through the
 * single onClick switch, which sends logged-out users to the login screen with a TYPE code.
 */
package com.ly.taotoutiao.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.google.gson.reflect.TypeToken;
import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.SharePyqMsgEntity;
import com.ly.taotoutiao.model.SystemMsgEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.initsetting.MyMsgEntity;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.utils.AdRedPacketUtils;
import com.ly.taotoutiao.utils.ClipboardUtils;
import com.ly.taotoutiao.utils.CircleTransform;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.FileUtils;
import com.ly.taotoutiao.utils.ImageCacheUtils;
import com.ly.taotoutiao.utils.ImageUtils;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.QrCodeUtils;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.ShareUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.activity.WebViewActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.costdetail.CostDetailActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.activity.wallet.ErCodeActivity;
import com.ly.taotoutiao.view.activity.wallet.InviteFriendsActivity;
import com.ly.taotoutiao.view.activity.wallet.MessageActivity;
import com.ly.taotoutiao.view.activity.wallet.ProblemFeedbackActivity;
import com.ly.taotoutiao.view.activity.wallet.SettingsActivity;
import com.ly.taotoutiao.view.dialog.NewUserRewardDialog;
import com.robinhood.ticker.TickerView;
import com.robinhood.ticker.TickerUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Account page: login header, cash and coin tickers, entries shown or hidden by the switch info,
 * share buttons and one native ad card. Balance reads assume app.getUserInfo() is non-null whenever
 * app.getToken() is non-empty.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, NewUserRewardDialog.OnRewardConfirmListener {

    /**
     * Bundle key under which a TYPE_* code is passed to the login screen or a target activity.
     */
    public static final String TYPE_KEY = "TYPE";
    /**
     * Preference key for the message-center time already seen on this device; initData compares it
     * with CENTER_TIME and openMessageCenter writes it.
     */
    public static final String NATIVE_CENTER_TIME_KEY = "NATIVE_CENTER_TIME";
    /**
     * Created on first use by getRandom and reused for picking share messages.
     */
    Random random;
    /**
     * Link used for QQ web shares; initData fills it from app.getShareLink(), and the QQ click
     * fills it again if it is still empty.
     */
    String shareUserId = null;

    @BindView(R.id.btn_share_wx)
    TextView btnShareWx;
    @BindView(R.id.btn_share_pyq)
    TextView btnSharePyq;
    @BindView(R.id.btn_share_qq)
    TextView btnShareQq;
    @BindView(R.id.img_invi)
    ImageView imgInvi;
    @BindView(R.id.tv_invi_text)
    TextView tvInviText;
    @BindView(R.id.rl_invi)
    RelativeLayout rlInvi;
    @BindView(R.id.img_info)
    ImageView imgInfo;
    @BindView(R.id.img_info_remind)
    ImageView imgInfoRemind;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_scroll_cash)
    TickerView tvScrollCash;
    @BindView(R.id.tv_scroll_coin)
    TickerView tvScrollCoin;
    @BindView(R.id.ll_user_account)
    LinearLayout llUserAccount;
    @BindView(R.id.ll_cash)
    LinearLayout llCash;
    @BindView(R.id.ll_coin)
    LinearLayout llCoin;
    @BindView(R.id.rl_txcz)
    RelativeLayout rlTxzx;
    @BindView(R.id.rl_xxzx)
    RelativeLayout rlXxzx;
    @BindView(R.id.rl_question)
    RelativeLayout rlQuest;
    @BindView(R.id.im_setting)
    ImageView rlSetting;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.btn_mdm)
    TextView btnMdm;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.img_news_tip)
    ImageView imgNewsTip;
    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.view_status)
    View view_status;
    @BindView(R.id.v0)
    View viewBottomDivider;
    @BindView(R.id.tv_listitem_ad_desc)
    TextView tvListitemAdDesc;
    @BindView(R.id.tv_listitem_ad_title)
    TextView tvListitemAdTitle;
    @BindView(R.id.iv_listitem_image)
    ImageView ivListitemImage;
    @BindView(R.id.fl_ad)
    FrameLayout fl_ad;
    @BindView(R.id.tv_red_packet_hint)
    TextView tvRedPacketHint;

    /**
     * Only onRewardConfirm touches this dialog, by dismissing it.
     */
    NewUserRewardDialog loadingDialog;
    /**
     * Server-side message-center time from preferences; a nonzero value above nativeCenterTime
     * means there are unseen messages.
     */
    long centerTime;
    long nativeCenterTime;
    /**
     * Id of the pending system-dialog message; sysDialogMsg is its saved local record, and null
     * means openMessageCenter has not yet stored it as seen.
     */
    long sysDialogMsgId;
    SystemMsgEntity sysDialogMsg;
    /**
     * sysDialogTime is the server value and nativeSysDialogTime the locally seen one; they follow
     * the same newer-than rule as the center times.
     */
    long sysDialogTime;
    long nativeSysDialogTime;

    /**
     * TYPE_* codes go under TYPE_KEY so the login screen knows which entry sent the user there.
     */
    public static final int TYPE_INVITE = 1;
    public final static int TYPE_CODE_2 = 2;
    public final static int TYPE_CODE_3 = 3;
    public final static int TYPE_CASH_OUT = 4;
    public final static int TYPE_QUESTION = 5;
    public final static int TYPE_CODE_6 = 6;
    public final static int TYPE_CASH_DETAIL = 7;
    public final static int TYPE_COIN_DETAIL = 8;
    public final static int TYPE_CODE_9 = 9;
    public final static int TYPE_CODE_24 = 24;
    public final static int TYPE_QR_CODE = 18;
    public final static int TYPE_CODE_19 = 19;
    public final static int TYPE_WX_LOGIN = 21;
    public final static int TYPE_QQ_LOGIN = 22;
    public final static int TYPE_PYQ_LOGIN = 23;
    private static final String DEFAULT_DOWNLOAD_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ly.taotoutiao";

    @Override
    public void initViews() {
        // Sizes the spacer view to the status bar height so the content starts below the bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_status.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(activity);
        view_status.setLayoutParams(params);

        // Both tickers roll through digits only; the 2000 ms duration applies to the animated
        // setText calls in refreshBalanceTicker.
        tvScrollCoin.setCharacterList(TickerUtils.getDefaultNumberList());
        tvScrollCash.setCharacterList(TickerUtils.getDefaultNumberList());
        tvScrollCoin.setAnimationDuration(2000);
        tvScrollCash.setAnimationDuration(2000);
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!TextUtils.isEmpty(app.getShareLink())) {
            shareUserId = app.getShareLink();
        }
        // The name label and the avatar are clickable only while logged out. With a token set, the
        // label reads the nick name from getUserInfo(), which must then be non-null.
        tvLogin.setEnabled(TextUtils.isEmpty(app.getToken()));
        tvLogin.setText(TextUtils.isEmpty(app.getToken()) ? "请登录" : app.getUserInfo().getNick_name());
        imgHead.setEnabled(TextUtils.isEmpty(app.getToken()));
        // Loads the avatar as a circle when an icon URL exists and shows the default head icon
        // otherwise.
        if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().icon)) {
            Glide.with(activity).load(app.getUserInfo().icon).placeholder(R.mipmap.head_icon)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(activity)}).into(imgHead);
        } else {
            imgHead.setImageDrawable(getResources().getDrawable(R.mipmap.head_icon));
        }
        // The ads flag false means an ad is wanted. If loadNativeAd throws before applySwitchInfo
        // runs, the catch still applies the switch info so the entries get their visibility.
        try {
            SwitchInfoEntity info = app.getSwitchInfo();
            if (info != null && !info.ads) {
                loadNativeAd();
            }
            applySwitchInfo(info);
        } catch (Exception e) {
            if (app.getSwitchInfo() != null) {
                applySwitchInfo(app.getSwitchInfo());
            }
            e.printStackTrace();
        }

        // SpUtils.get returns Object, so each stored value is cast to long, with 0L when the key
        // is absent.
        centerTime = (long) SpUtils.get(hostContext, "CENTER_TIME", 0L);
        nativeCenterTime = (long) SpUtils.get(hostContext, NATIVE_CENTER_TIME_KEY, 0L);
        sysDialogMsgId = (long) SpUtils.get(hostContext, "SYS_DIALOG_MSGID", 0L);
        // Looks up the saved record for the pending dialog id; openMessageCenter saves one, so a
        // null result means the message has not been seen.
        sysDialogMsg = DataManager.getInstance(hostContext).getSystemMsg(sysDialogMsgId);
        sysDialogTime = (long) SpUtils.get(hostContext, "SYS_DIALOG", 0L);
        nativeSysDialogTime = (long) SpUtils.get(hostContext, "NATIVE_SYS_DIALOG", 0L);

        LogUtils2.debug("=========", "serviceTime :" + centerTime + "nativeTime :" + nativeCenterTime + "消息id" + sysDialogMsg);

        // Because && binds tighter than ||, either group alone shows the dots. Example: centerTime
        // 5 and nativeCenterTime 3 show them. So do centerTime 0, no saved message, sysDialogTime
        // 10 and nativeSysDialogTime 4.
        if ((centerTime != 0L) && (centerTime > nativeCenterTime) ||
                (sysDialogMsg == null && (sysDialogTime > nativeSysDialogTime) && sysDialogTime > 0)) {
            imgNewsTip.setVisibility(View.VISIBLE);
            imgInfoRemind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs a logged-in user with a token. It fetches share messages, picks one at random and
     * shares it to WEIXIN_CIRCLE, then copies the message and a link to the clipboard.
     */
    public void shareBalanceToMoments() {
        if (app.getUserInfo() == null || app.getUserInfo().getToken() == null) return;

        // The service takes a single "token=<value>" string as its argument.
        String token = new StringBuilder()
                .append("token=")
                .append(app.getUserInfo().getToken())
                .toString();
        // A raw Subscriber whose onError is empty, so a failed request shares nothing and reports
        // nothing.
        rx.Subscriber observer = new rx.Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
                handleShareBalance((BaseEntity) o);
            }

            // A code of 0 means success; any other code, or a null or empty message list, ends
            // here without sharing.
            public void handleShareBalance(BaseEntity<SharePyqMsgEntity> t) {
                if (t.code != 0) {
                    return;
                }

                if (t.data.share_balance_msg == null || t.data.share_balance_msg.size() == 0) {
                    return;
                }
                ArrayList<String> datas = t.data.share_balance_msg;
                // Picks one message at random. The size check above rules out an empty list.
                int index = getRandom().nextInt(datas.size());
                StringBuffer buffer = new StringBuffer(datas.get(index));
                // A WEIXIN_CIRCLE_SHARE preference of 0 shares a generated image whose text is the
                // message alone, and only then appends the share link for the clipboard. Any other
                // value appends the download URL first and shares an invite picture with the full
                // text.
                if (Integer.parseInt(SpUtils.get(activity, "WEIXIN_CIRCLE_SHARE", 0).toString()) == 0) {
                    ShareUtils.shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, buffer.toString(),
                            ImageUtils.createShareImage(getActivity(), app.getShareLink()), null);
                    buffer.append(app.getShareLink());
                } else {
                    String downUrl = SpUtils.get(activity, "DOWNLOAD_URL_TYPE", DEFAULT_DOWNLOAD_URL).toString();
                    buffer.append(downUrl);
                    shareInvitePicture(SHARE_MEDIA.WEIXIN_CIRCLE, downUrl, buffer.toString());
                }
                // Whichever branch ran, the clipboard receives the message followed by the link.
                ClipboardUtils.copy(getActivity(), buffer.toString());
            }
        };
        // The request runs on the IO scheduler and results arrive on the main thread, where
        // handleShareBalance can touch the UI.
        ApiManager.getInstance(getActivity()).apiService.getSharePyqMsg(token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment becomes visible again, it asks for a fresh ad (if ads are wanted) and
        // updates the balances.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            SwitchInfoEntity info = app.getSwitchInfo();
            if (info != null && !info.ads) {
                loadNativeAd();
            }
            refreshBalanceTicker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the tickers up to date whenever the page resumes, for example after returning
        // from cash-out or login.
        refreshBalanceTicker();
    }

    @Override
    public void initListeners() {
        // Every listener is this fragment, so the clicks all reach onClick and are told apart by
        // view id.
        rlInvi.setOnClickListener(this);
        rlHelp.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        llCash.setOnClickListener(this);
        llCoin.setOnClickListener(this);
        imgInfo.setOnClickListener(this);
        rlQuest.setOnClickListener(this);
        imgHead.setOnClickListener(this);
        rlTxzx.setOnClickListener(this);
        rlSetting.setOnClickListener(this);
        rlXxzx.setOnClickListener(this);
        btnMdm.setOnClickListener(this);
        btnSharePyq.setOnClickListener(this);
        btnShareWx.setOnClickListener(this);
        btnShareQq.setOnClickListener(this);
    }

    /**
     * A true switch flag hides its entries. If switch_flag is false or the info is null,
     * everything is shown. If money is true, all five account views are hidden. Otherwise each
     * flag works on its own; for example, invite true with coin_detail false hides the invite row
     * and the share bar but shows and fills the balances.
     */
    public void applySwitchInfo(SwitchInfoEntity switchInfoEntity) {
        if (switchInfoEntity == null) {// 未配置
            showAllEntries();
        } else {// 已配置
            if (switchInfoEntity.switch_flag) {
                if (!switchInfoEntity.money) {
                    llUserAccount.setVisibility(switchInfoEntity.coin_detail ? View.GONE : View.VISIBLE);
                    rlInvi.setVisibility(switchInfoEntity.invite ? View.GONE : View.VISIBLE);
                    llShare.setVisibility(switchInfoEntity.invite ? View.GONE : View.VISIBLE);
                    rlTxzx.setVisibility(switchInfoEntity.getCashOut ? View.GONE : View.VISIBLE);
                    viewBottomDivider.setVisibility(switchInfoEntity.getCashOut ? View.GONE : View.VISIBLE);
                    if (!switchInfoEntity.invite) refreshInviteText();
                    if (!switchInfoEntity.coin_detail) {
                        // Two decimals with Locale.US, so a balance of 3.5 shows as "3.50" with a
                        // dot whatever the device locale.
                        tvScrollCash.setText(TextUtils.isEmpty(app.getToken()) ? "0" : String.format(Locale.US, "%.2f", app.getUserInfo().getBalance()));
                        tvScrollCoin.setText(TextUtils.isEmpty(app.getToken()) ? "0" : String.valueOf(app.getUserInfo().getCoin()));
                    }
                } else {
                    llUserAccount.setVisibility(View.GONE);
                    rlInvi.setVisibility(View.GONE);
                    llShare.setVisibility(View.GONE);
                    rlTxzx.setVisibility(View.GONE);
                    viewBottomDivider.setVisibility(View.GONE);
                }
            } else {
                showAllEntries();
            }
        }
    }

    /**
     * Shows every account entry, writes the balances without animation and fills the invite text.
     */
    public void showAllEntries() {
        llUserAccount.setVisibility(View.VISIBLE);
        rlInvi.setVisibility(View.VISIBLE);
        llShare.setVisibility(View.VISIBLE);
        rlTxzx.setVisibility(View.VISIBLE);
        viewBottomDivider.setVisibility(View.VISIBLE);
        tvScrollCash.setText(TextUtils.isEmpty(app.getToken()) ? "0" : String.format(Locale.US, "%.2f", app.getUserInfo().getBalance()));
        tvScrollCoin.setText(TextUtils.isEmpty(app.getToken()) ? "0" : String.valueOf(app.getUserInfo().getCoin()));
        refreshInviteText();
    }

    /**
     * Logged out, both tickers jump to "0" without animation. Logged in, they roll from their
     * current text to the new values, for example from "0" to "12.30".
     */
    private void refreshBalanceTicker() {
        if (TextUtils.isEmpty(app.getToken())) {
            tvScrollCash.setText("0", false);
            tvScrollCoin.setText("0", false);
        } else {
            tvScrollCash.setText(TextUtils.isEmpty(app.getToken()) ? "0" : String.format(Locale.US, "%.2f", app.getUserInfo().getBalance()), true);
            tvScrollCoin.setText(String.valueOf(app.getUserInfo().getCoin()), true);
        }
    }

    /**
     * Reads the invite titles from the ME_MSG JSON preference. If that is missing, or both titles
     * are empty, built-in defaults are used, so at least one title is non-empty and htmlText is
     * never null at setText.
     */
    public void refreshInviteText() {
        String msgValue = (String) SpUtils.get(hostContext, "ME_MSG", "");

        MyMsgEntity msgEntity = JsonUtils.fromJson(msgValue, MyMsgEntity.class);
        if (msgEntity == null ||
                (TextUtils.isEmpty(msgEntity.main_title) && TextUtils.isEmpty(msgEntity.vice_title))) {
            if (msgEntity == null) {
                msgEntity = new MyMsgEntity("一键收徒享终身受益，奖励无上限！", "收徒立享7日上万金币进贡奖励");
            } else {
                msgEntity.main_title = "一键收徒享终身受益，奖励无上限！";
                msgEntity.vice_title = "收徒立享7日上万金币进贡奖励";
            }
        }

        String htmlText = null;
        if (TextUtils.isEmpty(msgEntity.main_title) && !TextUtils.isEmpty(msgEntity.vice_title)) {
            // Main title empty, so the vice title goes on a second line. Main "A" with vice "B"
            // gives "<big>A</big><br/>B".
            htmlText = String.format("<br/>%s", msgEntity.vice_title);
        } else if (!TextUtils.isEmpty(msgEntity.main_title) && TextUtils.isEmpty(msgEntity.vice_title)) {
            htmlText = String.format("<big>%s</big>", msgEntity.main_title);
        } else if (!TextUtils.isEmpty(msgEntity.main_title) && !TextUtils.isEmpty(msgEntity.vice_title)) {
            htmlText = String.format("<big>%s</big><br/>%s", msgEntity.main_title, msgEntity.vice_title);
        }
        tvInviText.setText(Html.fromHtml(htmlText));
    }

    /**
     * The annotation sets no thread mode, so this runs on whichever thread posts the
     * UserInfoUpdate.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(UserInfoUpdate info) {
        // Events with isUpdate false are ignored. Otherwise the header is redone as in initData,
        // but the avatar choice here checks the token and not whether the user info is null.
        if (info.isUpdate()) {
            tvLogin.setEnabled(TextUtils.isEmpty(app.getToken()));
            tvLogin.setText(TextUtils.isEmpty(app.getToken()) ? "请登录" : app.getUserInfo().getNick_name());
            imgHead.setEnabled(TextUtils.isEmpty(app.getToken()));
            if (!TextUtils.isEmpty(app.getToken()) && !TextUtils.isEmpty(app.getUserInfo().icon)) {
                Glide.with(activity).load(app.getUserInfo().icon).placeholder(R.mipmap.head_icon)
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(activity)}).into(imgHead);
            } else {
                imgHead.setImageDrawable(getResources().getDrawable(R.mipmap.head_icon));
            }
            refreshBalanceTicker();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onRewardConfirm() {
        // Runs when the reward dialog is confirmed and closes it.
        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        // The bundle only ever carries the TYPE code to the login screen. The share title and
        // description come from preferences, with built-in defaults.
        Bundle bundle = new Bundle();
        String shareTitle = (String) SpUtils.get(hostContext, "SHARE_TITLE", "闲暇时间赚点外快！");
        String shareDescribe = (String) SpUtils.get(hostContext, "SHARE_DESCRIBE", "看新闻还能赚零钱，赶快试试~");
        switch (view.getId()) {
            // Both views are enabled only while logged out, so this path opens login.
            case R.id.tv_login:
            case R.id.img_head:
                openActivity(WChatLoginActivity.class);
                break;
            // Logged in here means user info and token are both non-null. In that case cost
            // details open with COST_TYPE "cash"; otherwise login opens with TYPE_CASH_DETAIL.
            case R.id.ll_cash:
                bundle.putInt(TYPE_KEY, TYPE_CASH_DETAIL);
                if (app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
                    Bundle cost_bundle = new Bundle();
                    cost_bundle.putString("COST_TYPE", "cash");
                    openActivityWithExtras(CostDetailActivity.class, cost_bundle);
                    MobclickAgent.onEvent(hostContext, "xianjin");
                } else {
                    openActivityWithExtras(WChatLoginActivity.class, bundle);
                }
                break;
            // Same as the cash entry, with COST_TYPE "coin" and TYPE_COIN_DETAIL.
            case R.id.ll_coin:
                bundle.putInt(TYPE_KEY, TYPE_COIN_DETAIL);
                if (app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
                    Bundle cost_bundle = new Bundle();
                    cost_bundle.putString("COST_TYPE", "coin");
                    openActivityWithExtras(CostDetailActivity.class, cost_bundle);
                    MobclickAgent.onEvent(hostContext, "jinbi");
                } else {
                    openActivityWithExtras(WChatLoginActivity.class, bundle);
                }
                break;
            case R.id.im_setting:
                openActivity(SettingsActivity.class);
                MobclickAgent.onEvent(hostContext, "xitongshezhi");
                break;
            case R.id.rl_invi:
                bundle.putInt(TYPE_KEY, TYPE_INVITE);
                startOrLogin(bundle, InviteFriendsActivity.class);
                MobclickAgent.onEvent(hostContext, "yaoqing");
                break;
            // With no user info, startOrLogin always sends the user to login. The early return
            // skips the analytics event below.
            case R.id.btn_mdm:
                if (app.getUserInfo() == null) {
                    bundle.putInt(TYPE_KEY, TYPE_QR_CODE);
                    startOrLogin(bundle, ErCodeActivity.class);
                    return;
                }
                openActivity(ErCodeActivity.class);
                MobclickAgent.onEvent(hostContext, "wodemianduimian");
                break;
            // The icon and the row do the same thing and differ only in the analytics event name.
            case R.id.img_info:
                openMessageCenter();
                MobclickAgent.onEvent(hostContext, "xiaoxizhongxin1");
                break;
            case R.id.rl_xxzx:
                openMessageCenter();
                MobclickAgent.onEvent(hostContext, "xiaoxizhongxin2");
                break;
            case R.id.rl_question:
                bundle.putInt(TYPE_KEY, TYPE_QUESTION);
                startOrLogin(bundle, ProblemFeedbackActivity.class);
                MobclickAgent.onEvent(hostContext, "wentifankui");
                break;
            case R.id.rl_txcz:
                bundle.putInt(TYPE_KEY, TYPE_CASH_OUT);
                startOrLogin(bundle, CashOutActivity.class);
                MobclickAgent.onEvent(hostContext, "tixianchongzhi");
                break;
            // Logged-out users go to login with TYPE_PYQ_LOGIN. Without a share link the click
            // ends before the share is recorded.
            case R.id.btn_share_pyq:
                if (app.getUserInfo() == null) {
                    bundle.putInt(TYPE_KEY, TYPE_PYQ_LOGIN);
                    Intent intent = new Intent(getActivity(), WChatLoginActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
                if (TextUtils.isEmpty(app.getShareLink())) return;
                app.recordShare();
                shareBalanceToMoments();
                MobclickAgent.onEvent(hostContext, "wodepengyouquan");
                break;
            case R.id.btn_share_wx:
                if (app.getUserInfo() == null) {
                    bundle.putInt(TYPE_KEY, TYPE_WX_LOGIN);
                    Intent intent = new Intent(getActivity(), WChatLoginActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
                app.recordShare();
                // A WEIXIN_SHARE preference of 0 shares a web page pointing at the share link. Any
                // other value shares an invite picture that carries a QR code of the download URL.
                if (Integer.parseInt(SpUtils.get(activity, "WEIXIN_SHARE", 0).toString()) == 0) {
                    ShareUtils.shareWeb(getActivity(), SHARE_MEDIA.WEIXIN, null, shareTitle,
                            shareDescribe, app.getShareLink());
                } else {
                    String downUrl = SpUtils.get(activity, "DOWNLOAD_URL_TYPE", DEFAULT_DOWNLOAD_URL).toString();
                    shareInvitePicture(SHARE_MEDIA.WEIXIN, downUrl, shareDescribe);
                }
                MobclickAgent.onEvent(hostContext, "wodeweixin");
                break;
            case R.id.btn_share_qq:
                if (app.getUserInfo() == null) {
                    bundle.putInt(TYPE_KEY, TYPE_QQ_LOGIN);
                    Intent intent = new Intent(getActivity(), WChatLoginActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    return;
                }
                app.recordShare();
                // The preference key is read exactly as written. A value of 0 shares shareUserId
                // as a web link, filled from the share link if it is empty.
                if (Integer.parseInt(SpUtils.get(activity, "QQ_SHATE", 0).toString()) == 0) {
                    if (TextUtils.isEmpty(shareUserId)) shareUserId = app.getShareLink();
                    ShareUtils.shareWeb(getActivity(), SHARE_MEDIA.QQ, null, shareTitle, shareDescribe, shareUserId);
                } else {
                    String downUrl = SpUtils.get(activity, "DOWNLOAD_URL_TYPE", DEFAULT_DOWNLOAD_URL).toString();
                    shareInvitePicture(SHARE_MEDIA.QQ, downUrl, shareDescribe);
                }
                MobclickAgent.onEvent(hostContext, "wodeqq");
                break;
            // Opens the help URL in the in-app web view with a fixed page title.
            case R.id.rl_help:
                String url = app.getHelpUrl();
                Bundle weburl = new Bundle();
                weburl.putString("URL", url);
                weburl.putString("WEB_TITLE", "帮助中心");
                openActivityWithExtras(WebViewActivity.class, weburl);
                MobclickAgent.onEvent(hostContext, "bangzhuzhongxin");
                break;
            default:
                break;
        }
    }

    /**
     * Marks the pending items as seen by copying the server times into the local preferences and
     * saving the dialog record, so the next initData finds nothing new. For example, centerTime 8,
     * nativeCenterTime 5 and sysDialogTime 0 only write 8 under NATIVE_CENTER_TIME. The dots are
     * then hidden and the message list opens in every case.
     */
    public void openMessageCenter() {
        if (centerTime != 0 && (centerTime > nativeCenterTime) &&
                sysDialogMsg == null && (sysDialogTime > nativeSysDialogTime) && sysDialogTime > 0) {
            SpUtils.put(getActivity(), NATIVE_CENTER_TIME_KEY, centerTime);
            SpUtils.put(getActivity(), "NATIVE_SYS_DIALOG", sysDialogTime);
            DataManager.getInstance(hostContext).saveSystemMsg(new SystemMsgEntity(sysDialogMsgId));
        } else if (centerTime != 0 && (centerTime > nativeCenterTime)) {
            SpUtils.put(getActivity(), NATIVE_CENTER_TIME_KEY, centerTime);
        } else if (sysDialogMsg == null && (sysDialogTime > nativeSysDialogTime) && sysDialogTime > 0) {
            SpUtils.put(getActivity(), "NATIVE_SYS_DIALOG", sysDialogTime);
            DataManager.getInstance(hostContext).saveSystemMsg(new SystemMsgEntity(sysDialogMsgId));
        }
        imgNewsTip.setVisibility(View.GONE);
        imgInfoRemind.setVisibility(View.GONE);
        openActivity(MessageActivity.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the Random on first use, under a lock held only while the field is null.
     */
    public Random getRandom() {
        if (random == null) {
            synchronized (Random.class) {
                if (random == null) {
                    random = new Random();
                }
            }
        }
        return random;
    }

    /**
     * Opens cls without extras when logged in. Otherwise the bundle, with its TYPE code, goes only
     * to the login screen.
     */
    public void startOrLogin(Bundle bundle, Class<?> cls) {
        if (app.getUserInfo() != null && app.getUserInfo().getToken() != null) {
            openActivity(cls);
        } else {
            openActivityWithExtras(WChatLoginActivity.class, bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the bus stops delivering to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Requests native ads and, on receipt, binds one at random into fl_ad. It shows a reward hint
     * when allowed and wires clicks so a reward is reported at most once per ad and a fresh ad
     * replaces the card.
     */
    private void loadNativeAd() {
        String adId = "YOUR_NATIVE_AD_ID";
        AdViewNativeManager adViewNativeManager = AdViewNativeManager.getInstance(activity);

        //request ad
        adViewNativeManager.requestAd(activity, adId, 3, new AdViewNativeListener() {
            @Override
            public void onAdRecieved(String placementId, final ArrayList adList) {
                // An empty result leaves the card as it was.
                if (adList.size() == 0) return;
                fl_ad.setVisibility(View.VISIBLE);
                // select one ad randomly if there are multiple ads rendered for a request
                final NativeAdModel nativeAd = (NativeAdModel) adList.get((int) (Math.random() * adList.size()));
                Glide.with(activity).load(nativeAd.getImageUrl()).asBitmap().skipMemoryCache(true).placeholder(R.mipmap.img_ad_placeholder).into(ivListitemImage);
                nativeAd.onDisplay(fl_ad);

                String title = nativeAd.getTitle();
                String desc = nativeAd.getDescription();
                // The longer of title and description goes in the title view. Example: title "Go"
                // and description "Big deals" show "Big deals" as the title and "Go" below it; a
                // tie keeps the title on top.
                tvListitemAdTitle.setText(title.length() >= desc.length() ? title : desc);
                tvListitemAdDesc.setText(title.length() >= desc.length() ? desc : title);

                // The hint needs a logged-in user and permission from AdRedPacketUtils for this
                // ad's source. Its text depends on whether the ad is an app download.
                if (!TextUtils.isEmpty(app.getToken()) &&
                        AdRedPacketUtils.isRedPacketAllowed(activity, 15, nativeAd.getAdModel().getNa())) {
                    tvRedPacketHint.setVisibility(View.VISIBLE);
                    tvRedPacketHint.setText(nativeAd.isApp() ? "下载领取奖励" : "点击阅读获得金币奖励");
                }
                // A reward is reported only if the ad has not been clicked before and the hint is
                // visible. The click is then passed to the ad and a new ad is requested.
                fl_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (nativeAd != null) {
                            if (!nativeAd.isClick() &&
                                    tvRedPacketHint.getVisibility() == View.VISIBLE) {
                                reportAdClick(nativeAd.isApp(), 15, nativeAd.getAdModel().getNa());
                            }
                            nativeAd.onClick(fl_ad);
                            loadNativeAd();
                        }
                    }
                });
                // Ads from the feed SDK also register fl_ad for that SDK's click handling, using
                // the same reward-and-reload steps.
                Object origin = nativeAd.getOrigin();
                if (origin instanceof TTFeedAd) {//register native ad view for interaction
                    ((TTFeedAd) origin).registerViewForInteraction(fl_ad,
                            fl_ad, new TTNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, TTNativeAd ad) {
                                    if (nativeAd != null) {
                                        if (!nativeAd.isClick() &&
                                                tvRedPacketHint.getVisibility() == View.VISIBLE) {
                                            reportAdClick(nativeAd.isApp(), 15, nativeAd.getAdModel().getNa());
                                        }
                                        nativeAd.onClick(fl_ad);
                                        loadNativeAd();
                                    }
                                }

                                @Override
                                public void onAdCreativeClick(View view, TTNativeAd ad) {

                                }

                                @Override
                                public void onAdShow(TTNativeAd ad) {

                                }
                            });
                }
            }

            @Override
            public void onAdFailed(String key) {
                // A failed request is only logged; the card keeps any earlier ad or stays as it
                // was.
                LogUtils2.debug(MeFragment.class.getName(), "===============onAdFailed");
            }

            @Override
            public void onAdStatusChanged(String key, int status) {

            }
        });
    }

    /**
     * Does nothing without a token. Otherwise it passes the token, the type and the ad source
     * under "platform" to AdRedPacketUtils to schedule the reward.
     */
    public void reportAdClick(boolean isApp, int type, String policyId) {
        if (TextUtils.isEmpty(app.getToken())) return;
        Map<String, String> params = new HashMap<>();
        params.put("token", app.getToken());
        params.put("type", String.valueOf(type));
        params.put("platform", policyId);
        AdRedPacketUtils.scheduleRedPacketReward(activity, isApp, params);
    }

    /**
     * Picks a random picture URL from the INVITE_PICS JSON list. It shares a cached copy if one
     * exists in the image dir, or else downloads the bytes, saves and decodes them. A missing or
     * empty list uses the bundled share_pic.png.
     */
    private void shareInvitePicture(SHARE_MEDIA platform, final String downUrl, final String text) {
        String picsJson = SpUtils.get(activity, "INVITE_PICS", "").toString();
        if (!TextUtils.isEmpty(picsJson)) {
            List<String> pics = JsonUtils.fromJson(picsJson, new TypeToken<List<String>>() {
            });
            if (pics != null && pics.size() > 0) {
                final String imageUrl = pics.get((int) (Math.random() * pics.size()));
                // The name keeps the leading slash, so ".../x/y.png" gives "/y.png", and File(dir,
                // "/y.png") resolves inside dir.
                String imageName = imageUrl.substring(imageUrl.lastIndexOf("/"), imageUrl.length());
                File imageFile = new File(FileUtils.getImageDir(activity), imageName);
                if (imageFile.exists()) {
                    shareBitmapWithInviteCode(text, platform, downUrl,
                            BitmapFactory.decodeFile(imageFile.getPath()));
                } else {
                    Glide.with(activity).load(imageUrl).asBitmap().toBytes().into(new com.bumptech.glide.request.target.SimpleTarget<byte[]>() {
                        public void onResourceReady(byte[] resource, com.bumptech.glide.request.animation.GlideAnimation<? super byte[]> glideAnimation) {
                            String imageName = imageUrl.substring(imageUrl.lastIndexOf("/"), imageUrl.length());
                            // A failed save or decode shares the bundled share_pic.png instead.
                            try {
                                Bitmap resourceBitmap = BitmapFactory.decodeFile(ImageCacheUtils.saveImage(activity, imageName, resource).getPath());
                                shareBitmapWithInviteCode(text, platform, downUrl, resourceBitmap);
                            } catch (Exception e) {
                                shareBitmapWithInviteCode(text, platform, downUrl, QrCodeUtils.loadAssetBitmap(activity, "share_pic.png"));
                            }
                        }
                    });
                }
                // Returns so the default asset is not also shared; on the download path the share
                // happens later in onResourceReady.
                return;
            }
        }
        Bitmap defaultBitmap = QrCodeUtils.loadAssetBitmap(activity, "share_pic.png");
        shareBitmapWithInviteCode(text, platform, downUrl, defaultBitmap);
    }

    /**
     * The code parameter holds the download URL that each caller passes. It is drawn as a QR code,
     * merged onto the picture, and captioned with the user id before sharing.
     */
    private void shareBitmapWithInviteCode(String text, SHARE_MEDIA platform, String code, Bitmap resourceBitmap) {
        Bitmap codeBitmap = QrCodeUtils.createQrCode(code,
                320, "utf-8", null, "0", 0xFF000000, 0xFFFFFFFF, null);
        Bitmap resultBitmap = QrCodeUtils.mergeQrCode(resourceBitmap, codeBitmap, 200, 524);
        // The caption uses app.getUserInfo(), so every caller checks for a user before reaching here.
        resultBitmap = QrCodeUtils.drawText(resultBitmap, "我的邀请码\nTTT" + app.getUserInfo().getUser_id());
        ShareUtils.shareImage(activity, platform, text, resultBitmap, null);
    }
}
