/*
 * Runs a profile tab built on one RecyclerView. initView inflates three blocks and hands them to
 * MeAdapter2: a header with cash, coin, avatar and accelerator-card views, a second header with
 * invite text and a share button, and a banner footer. initData then fills them from the
 * application object, from SpUtils and from the me_task.json menu. SpUtils acts as shared state:
 * network results for the accelerator card are written there, and every render reads them back.
 * UserInfoUpdate events, visibility changes and onResume re-render the header, while header taps
 * go through menuClickListener and menu rows through onItemClick, several of which send users
 * without a token or login to WChatLoginActivity.
 */
package com.ly.taotoutiao.view.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.AcceletorCardEntity;
import com.ly.taotoutiao.model.BannerEntity;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.MeItemEntity;
import com.ly.taotoutiao.model.SystemMsgEntity;
import com.ly.taotoutiao.model.WalletBannerEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.initsetting.MyMsgEntity;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.AssetFileReader;
import com.ly.taotoutiao.utils.BitmapUtils;
import com.ly.taotoutiao.utils.CircleTransform;
import com.ly.taotoutiao.utils.FileUtil;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.PathUtil;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.ShareUtil;
import com.ly.taotoutiao.utils.SourceSettingManager;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.TimeFormatUtil;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.utils.TrackManager;
import com.ly.taotoutiao.view.TaoApplication;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.cashout.TXRecordActivity;
import com.ly.taotoutiao.view.activity.costdetail.CostDetailActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.activity.my.CollectionActivity;
import com.ly.taotoutiao.view.activity.my.HistoryActivity;
import com.ly.taotoutiao.view.activity.wallet.AccountManageActivity;
import com.ly.taotoutiao.view.activity.wallet.InviteFriendsActivity;
import com.ly.taotoutiao.view.activity.wallet.MessageActivity;
import com.ly.taotoutiao.view.activity.wallet.NovelActivity;
import com.ly.taotoutiao.view.activity.wallet.SettingsActivity;
import com.ly.taotoutiao.view.activity.wallet.ShouTuActivity;
import com.ly.taotoutiao.view.adapter.BannerAdapter;
import com.ly.taotoutiao.view.adapter.my.MeAdapter2;
import com.ly.taotoutiao.view.dialog.CustomDialog;
import com.ly.taotoutiao.view.dialog.viewholder.AcceleratorCardViewHolder;
import com.ly.taotoutiao.view.fragment.cashout.LazyBaseFragment;
import com.ly.taotoutiao.widget.AutoScrollViewPager;
import com.ly.taotoutiao.widget.RLinearLayoutManager;
import com.robinhood.ticker.TickerView;
import com.robinhood.ticker.TickerUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements MeAdapter2.ItemClickListener so the adapter, which receives this fragment through
 * setListener in initView, can report menu row taps to onItemClick.
 */
public class MeFragmentRecycle extends LazyBaseFragment implements MeAdapter2.ItemClickListener {
    /**
     * Type codes. The ones used below go into a Bundle under TYPE_EXTRA_KEY when a tap is routed
     * to login, and TYPE_VALUE_2 minus one also serves as the red-dot index that onItemClick
     * clears for item type 2.
     */
    public static final int TYPE_INVITE = 1;           //邀请好友
    public static final int TYPE_VALUE_2 = 2;        //我的-提现记录
    public static final int TYPE_VALUE_3 = 3;
    public static final int TYPE_CASH_OUT = 4;        //提现
    public static final int TYPE_VALUE_5 = 5;
    public static final int TYPE_VALUE_6 = 6;
    public static final int TYPE_VALUE_7 = 7;        //我的--现金
    public static final int TYPE_VALUE_8 = 8;        //我的--金币
    public static final int TYPE_VALUE_9 = 9;
    public static final int TYPE_VALUE_24 = 24;
    public static final int TYPE_VALUE_18 = 18;
    public static final int TYPE_VALUE_19 = 19;
    public static final int TYPE_LOGIN = 21;                //登录
    public static final int TYPE_VALUE_22 = 22;
    public static final int TYPE_VALUE_23 = 23;
    /**
     * Default download link for the invite poster's QR code, used when SpUtils holds no
     * DOWNLOAD_URL_TYPE value.
     */
    private static final String APP_SHARE_URL = "http://a.app.qq.com/o/simple.jsp?pkgname=com.ly.taotoutiao";
    public static final String TYPE_EXTRA_KEY = "TYPE";
    /**
     * SpUtils key for the message-center time the user has already seen. openMessageCenter stores
     * serviceTime under it, and initData compares the two values to decide whether the message row
     * shows a red dot.
     */
    public static final String NATIVE_CENTER_TIME_KEY = "NATIVE_CENTER_TIME";

    /**
     * Footer views. loadBanners hides bannerView when the server code is not 0, and setBannerData
     * fills bannerPager with pages and pointGroup with one dot per page.
     */
    View bannerView;
    AutoScrollViewPager bannerPager;
    RadioGroup pointGroup;
    /**
     * Container for SettingFragment; updateSwitch shows it and hides the account block when the
     * switch entity's money flag is true.
     */
    @BindView(R.id.mSetting)
    FrameLayout mFrameLayout;
    /**
     * Menu rows parsed from the bundled me_task.json asset in initData and handed to the adapter.
     */
    List<MeItemEntity> menuItems;
    MeAdapter2 adapter;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Header and invite views are looked up by id in initView and stay null until it runs, so
     * initData, setListener and the refresh methods all depend on initView having run first.
     */
    LinearLayout sunLayout;
    TextView sunNumText;
    /**
     * 小红点
     */
    View waitRewardView;
    LinearLayout userAccountLayout;
    FrameLayout rewardCardLayout;
    /**
     * 奖励倍数
     */
    TextView rewardTimesText;
    TextView inviteText;
    /**
     * 剩余时间
     */
    TextView rewardTimeText;
    LinearLayout cashLayout;
    TickerView cashTicker;
    LinearLayout coinLayout;
    TickerView coinTicker;
    LinearLayout loginBoxLayout;
    TextView loginText;
    TextView inviteCodeText;
    ImageView headImage;
    TextView shareButton;
    FrameLayout guestBindLayout;
    RelativeLayout inviteLayout;
    /**
     * Message-center state loaded from SpUtils in initData: the server and locally seen times for
     * the center and for the system dialog, plus the dialog message found by its stored id.
     * initData and openMessageCenter compare these values to show the red dot or mark messages as
     * seen.
     */
    long serviceTime;
    long nativeTime;
    long sysDialogMsgId;
    SystemMsgEntity sysDialogMsg;
    long sysDialogTime;
    long nativeSysDialogTime;

    @BindView(R.id.view_status)
    View view_status;
    /**
     * bannerAdapter is created on the first banner load and reused afterwards;
     * bannerPageChangeListener is kept so it can be removed before a new one is added.
     */
    private BannerAdapter bannerAdapter;
    private BannerPageChangeListener bannerPageChangeListener;

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void initView() {
        // Sizes the status-bar placeholder to the real status bar height, so the content below it
        // starts under the bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view_status.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(mActivity);
        view_status.setLayoutParams(layoutParams);
        mRecyclerView.setLayoutManager(new RLinearLayoutManager(mActivity));
        adapter = new MeAdapter2(mActivity);
        mRecyclerView.setAdapter(adapter);
        //头部
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_me_header, mRecyclerView, false);
        ImageView iv_bj_me = (ImageView) headerView.findViewById(R.id.iv_bj_me);
        Glide.with(mActivity).load(R.mipmap.bj_me).into(iv_bj_me);
        sunLayout = (LinearLayout) headerView.findViewById(R.id.ll_sun);
        sunNumText = (TextView) headerView.findViewById(R.id.tv_sun_num);
        waitRewardView = headerView.findViewById(R.id.iv_is_wait_reward);
        cashLayout = (LinearLayout) headerView.findViewById(R.id.ll_cash);
        cashTicker = (TickerView) headerView.findViewById(R.id.tv_scroll_cash);
        coinLayout = (LinearLayout) headerView.findViewById(R.id.ll_coin);
        coinTicker = (TickerView) headerView.findViewById(R.id.tv_scroll_coin);
        loginBoxLayout = (LinearLayout) headerView.findViewById(R.id.ll_login_box);
        loginText = (TextView) headerView.findViewById(R.id.tv_login);
        inviteCodeText = (TextView) headerView.findViewById(R.id.tv_invite_code);
        guestBindLayout = (FrameLayout) headerView.findViewById(R.id.fl_guest_bind);
        headImage = (ImageView) headerView.findViewById(R.id.img_head);
        userAccountLayout = (LinearLayout) headerView.findViewById(R.id.ll_user_account);
        rewardCardLayout = (FrameLayout) headerView.findViewById(R.id.rl_reward_card);
        rewardTimesText = (TextView) headerView.findViewById(R.id.tv_reward_times);
        rewardTimeText = (TextView) headerView.findViewById(R.id.tv_reward_time);
        // The accelerator card shares menuClickListener with the other header views; setListener
        // wires the rest, but this one is attached here.
        rewardCardLayout.setOnClickListener(menuClickListener);
        //邀请
        View inviteView = LayoutInflater.from(mContext).inflate(R.layout.layout_me_invite, mRecyclerView, false);
        inviteLayout = (RelativeLayout) inviteView.findViewById(R.id.rl_invi);
        inviteText = (TextView) inviteView.findViewById(R.id.tv_invi_text);
        shareButton = (TextView) inviteView.findViewById(R.id.btn_wchat_share);
        //Banner
        bannerView = LayoutInflater.from(mContext).inflate(R.layout.layout_banner, mRecyclerView, false);
        bannerPager = (AutoScrollViewPager) bannerView.findViewById(R.id.vp_banner);
        pointGroup = (RadioGroup) bannerView.findViewById(R.id.rg_point);
        //HEADER VIEW
        adapter.setHeaderView(headerView);
        adapter.setSecondHeaderView(inviteView);
        adapter.setFooterView(bannerView);
        adapter.setListener(this);
        //动画
        cashTicker.setCharacterList(TickerUtils.getDefaultNumberList());
        coinTicker.setCharacterList(TickerUtils.getDefaultNumberList());
        cashTicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        coinTicker.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        cashTicker.setAnimationDuration(1000);
        coinTicker.setAnimationDuration(1000);
        // Uses bannerPager, so it has to run after the banner layout is inflated above.
        adjustBannerSize();

    }

    @Override
    public void initData() {
        // Checked first because EventBus rejects registering the same subscriber twice; onDestroy
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadBanners();
        // cachedUserId is only overwritten when the app has a non-empty id, so an empty id keeps
        // the earlier value.
        if (!TextUtils.isEmpty(mApp.getUserId()))
            cachedUserId = mApp.getUserId();
        user = mApp.getUserInfo();
        // Guests see the bind-account block instead of the login box. A logged-in user sees the
        // nickname and a copyable invite code made of "TTT" plus the user id, while no user shows
        // the login prompt and no code.
        if (mApp.isGuest()) {//游客登录
            loginBoxLayout.setVisibility(View.GONE);
            guestBindLayout.setVisibility(View.VISIBLE);
        } else {
            guestBindLayout.setVisibility(View.GONE);
            loginBoxLayout.setVisibility(View.VISIBLE);
            loginText.setEnabled(user == null);
            loginText.setText(user == null ? "请登录" : "昵称:" + user.getNick_name());
            if (user == null) {
                inviteCodeText.setVisibility(View.GONE);
            } else {
                inviteCodeText.setVisibility(View.VISIBLE);
                inviteCodeText.setText(String.format("复制邀请码：TTT%s", user.getUser_id()));
            }
        }
        // The avatar and the login text are clickable only when there is no user, because both of
        // their taps open the login screen.
        headImage.setEnabled(user == null);
        // user was just read from mApp.getUserInfo(), so the null check also covers user.icon.
        if (mApp.getUserInfo() == null || TextUtils.isEmpty(user.icon)) {
            headImage.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.head_icon));
        } else {
            // Loads the icon URL cropped by CircleTransform, showing head_icon until the image
            // arrives.
            Glide.with(mActivity).load(user.icon).placeholder(R.mipmap.head_icon).transform(new CircleTransform(mActivity)).into(headImage);
        }
        // The menu comes from a bundled asset, not the server. setItems must come before
        // updateSwitch, which clears the items again when the money switch is on.
        menuItems = JsonUtils.fromJsonType(AssetFileReader.read(mActivity, "me_task.json"), new TypeToken<List<MeItemEntity>>() {
        });
        adapter.setItems(menuItems);
        updateSwitch(mApp.getSwitchInfo());
        // SpUtils returns the stored object, and the casts assume these keys always hold Long
        // values.
        serviceTime = (Long) SpUtils.get(mContext, "CENTER_TIME", 0L);
        nativeTime = (Long) SpUtils.get(mContext, NATIVE_CENTER_TIME_KEY, 0L);
        sysDialogMsgId = (Long) SpUtils.get(mContext, "SYS_DIALOG_MSGID", 0L);
        sysDialogMsg = SourceSettingManager.getInstance(mContext).findMessage(sysDialogMsgId);
        sysDialogTime = (Long) SpUtils.get(mContext, "SYS_DIALOG", 0L);
        nativeSysDialogTime = (Long) SpUtils.get(mContext, "NATIVE_SYS_DIALOG", 0L);
        LogUtils2.d("=========", "serviceTime :" + serviceTime + "nativeTime :" + nativeTime + "消息id" + sysDialogMsg);
        //消息入口红点
        if (serviceTime != 0L && serviceTime > nativeTime || sysDialogMsg == null && sysDialogTime > nativeSysDialogTime && sysDialogTime > 0L) {
            // Index 6 is the slot onItemClick clears for item type 7, the message entry.
            adapter.setRedPoint(6, true);
        } else {
            adapter.setRedPoint(6, false);
        }
        // Once the cash-out row has been tapped (see onItemClick type 1), its dot at index 0 stays
        // off on later loads. The flag is read through toString, so a stored Boolean parses.
        if (Boolean.parseBoolean(SpUtils.get(mActivity, "RED_POINT_TAKE_CASH_TWO", false).toString())) {
            adapter.setRedPoint(0, false);
        }
        refreshUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_recycle;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Runs only after setup. It reloads banners, numbers and the switch, then asks for card
        // status with isShowDialog false, so no spinner or dialog appears.
        if (isPrepared) {
            loadBanners();
            refreshUserInfo();
            updateSwitch(mApp.getSwitchInfo());
            requestDoubleCardStatus(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user on return so the balances shown are current; this is skipped while
        // isPrepared is false.
        if (isPrepared) {
            refreshUserInfo();
        }

    }

    @Override
    public void setListener() {
        // rl_reward_card is missing here because initView already attached the same listener to
        // it.
        inviteLayout.setOnClickListener(menuClickListener);
        loginText.setOnClickListener(menuClickListener);
        cashLayout.setOnClickListener(menuClickListener);
        coinLayout.setOnClickListener(menuClickListener);
        headImage.setOnClickListener(menuClickListener);
        sunLayout.setOnClickListener(menuClickListener);
        shareButton.setOnClickListener(menuClickListener);
        inviteCodeText.setOnClickListener(menuClickListener);
        guestBindLayout.setOnClickListener(menuClickListener);
    }

    private void updateSwitch(SwitchInfoEntity entity) {
        // A null switch entity leaves the tab exactly as it is.
        if (entity == null)
            return;
        // With money on, the account block is hidden, the menu emptied and SettingFragment placed
        // in mSetting. replace swaps out any earlier fragment in that container, so repeated calls
        // from onFragmentVisible do not stack copies.
        if (entity.money) {
            userAccountLayout.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
            adapter.clearItems();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.mSetting, SettingFragment.newInstance());
            fragmentTransaction.commit();
            // Raised above its sibling views so the settings container draws on top.
            mFrameLayout.bringToFront();
        } else {
            // With money off, the account block shows, the invite code's visibility follows
            // whether a user exists, and the invite text is re-rendered from SpUtils.
            mFrameLayout.setVisibility(View.GONE);
            userAccountLayout.setVisibility(View.VISIBLE);
            if (user != null)
                inviteCodeText.setVisibility(View.VISIBLE);
            else
                inviteCodeText.setVisibility(View.GONE);
            refreshInviteText();
        }
    }

    private void refreshUserInfo() {
        user = mApp.getUserInfo();
        // With no user, both tickers reset to "0" without animation, the wait-reward dot is hidden
        // but keeps its space (INVISIBLE) and the card is removed.
        if (user == null) {
            cashTicker.setText("0", false);
            coinTicker.setText("0", false);
            sunNumText.setText("0");
            waitRewardView.setVisibility(View.INVISIBLE);
            rewardCardLayout.setVisibility(View.GONE);
        } else {
            // Locale.US fixes the decimal separator as '.', so a balance of 12.5 shows as "12.50"
            // and rolls up from the previous value.
            cashTicker.setText(String.format(Locale.US, "%.2f", user.getBalance()), true);
            coinTicker.setText(String.valueOf(user.getCoin()), true);
            sunNumText.setText(String.valueOf(user.getSon_num()));
            refreshDoubleCardView();
            // When IS_WAIT_REWARD is 1, the dot is positioned after the next layout pass, because
            // view sizes are 0 before measuring.
            if (((Integer) SpUtils.get(mContext, "IS_WAIT_REWARD", Integer.valueOf(0))).intValue() == 1) {
                sunNumText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removes itself first so the positioning runs once per registration
                        // instead of on every later layout pass.
                        sunNumText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int radius = waitRewardView.getWidth();
                        // Places the dot at the count's top right. With sunLayout 100 tall, the
                        // text top at 30 and the dot 10 wide, bottomMargin is 60; with sunLayout
                        // 200 wide and the text right edge at 150, rightMargin is 40, and a
                        // negative result becomes 0.
                        int rightMargin = sunLayout.getHeight() - sunNumText.getTop() - radius;
                        int leftMargin = sunLayout.getWidth() - sunNumText.getRight() - radius;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) waitRewardView.getLayoutParams();
                        layoutParams.bottomMargin = rightMargin;
                        layoutParams.rightMargin =  leftMargin > 0 ? leftMargin : 0;
                        waitRewardView.setLayoutParams(layoutParams);
                        waitRewardView.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                waitRewardView.setVisibility(View.INVISIBLE);
            }
            // A CASH_MESSAGE value of 1 lights the dot at index TYPE_VALUE_2 - 1 = 1, the slot
            // onItemClick clears for item type 2.
            int cash_message = Integer.parseInt(SpUtils.get(mActivity, "CASH_MESSAGE", Integer.valueOf(0)).toString());
            if (adapter != null)
                adapter.setRedPoint(TYPE_VALUE_2 - 1, cash_message == 1 ? true : false);
        }
    }

    /**
     * Renders the accelerator card only from values cached in SpUtils by requestDoubleCardStatus.
     * It is visible only when the type is non-zero and the status is 1.
     */
    private void refreshDoubleCardView() {
        // Both values are read through toString and parsed; missing keys give 0, and a zero type
        // or any status other than 1 hides the card.
        int double_card_type = Integer.parseInt(SpUtils.get(mActivity, "DOUBLE_CARD_TYPE", Integer.valueOf(0)).toString());
        int double_card_status = Integer.parseInt(SpUtils.get(mActivity, "DOUBLE_CARD_STATUS", Integer.valueOf(0)).toString());
        if (double_card_type != 0 && double_card_status == 1) {
            rewardCardLayout.setVisibility(View.VISIBLE);
            // The Float default makes an unset value read "0.0"; a stored 1.5 renders as "奖励x1.5",
            // enlarged by three nested big tags.
            String double_card_pro = SpUtils.get(mActivity, "DOUBLE_CARD_PRO", Float.valueOf(0F)).toString();
            long double_card_remaining_sec = Long.parseLong(SpUtils.get(mActivity, "DOUBLE_CARD_REMAINING_SEC", Long.valueOf(0)).toString());
            // Types 1, 2 and 3 choose the background and text colours. Any other non-zero type
            // shows the card with its previous background and texts unchanged.
            switch (double_card_type) {
                case 1:
                    rewardCardLayout.setBackground(mActivity.getResources().getDrawable(R.mipmap.xr_card));
                    rewardTimesText.setText(Html.fromHtml(String.format(Locale.US, "<font color='#C16636'>奖励x<big><big><big>%s</big></big></big></font>", double_card_pro)));
                    rewardTimeText.setText(Html.fromHtml(String.format(Locale.US, "<font color='#EDDAB1'>%s</font>", TimeFormatUtil.formatCountdown(double_card_remaining_sec))));
                    break;
                case 2:
                    rewardCardLayout.setBackground(mActivity.getResources().getDrawable(R.mipmap.hy_card));
                    rewardTimesText.setText(Html.fromHtml(String.format(Locale.US, "<font color='#FFDF42'>奖励x<big><big><big>%s</big></big></big></font>", double_card_pro)));
                    rewardTimeText.setText(Html.fromHtml(String.format(Locale.US, "<font color='#F8393C'>%s</font>", TimeFormatUtil.formatCountdown(double_card_remaining_sec))));
                    break;
                case 3:
                    rewardCardLayout.setBackground(mActivity.getResources().getDrawable(R.mipmap.hg_card));
                    rewardTimesText.setText(Html.fromHtml(String.format(Locale.US, "<font color='#FFFFFF'>奖励x<big><big><big>%s</big></big></big></font>", double_card_pro)));
                    rewardTimeText.setText(Html.fromHtml(String.format(Locale.US, "<font color='#FFFFFF'>%s</font>", TimeFormatUtil.formatCountdown(double_card_remaining_sec))));
                    break;
                default:
                    break;
            }
        } else {
            rewardCardLayout.setVisibility(View.GONE);
        }
    }

    /***
     * 刷新顶部邀请文字
     */
    public void refreshInviteText() {
        String value = (String) SpUtils.get(mContext, "ME_MSG", "");
        MyMsgEntity myMsgEntity = JsonUtils.fromJson(value, MyMsgEntity.class);
        // A missing entity, or one with both titles empty, gets the two default titles, so at
        // least one title is always set below.
        if (myMsgEntity == null || (TextUtils.isEmpty(myMsgEntity.main_title) && TextUtils.isEmpty(myMsgEntity.vice_title))) {
            if (myMsgEntity == null) {
                myMsgEntity = new MyMsgEntity("一键邀请享终身受益，奖励无上限！", "邀请立享7日上万金币进贡奖励");
            } else {
                myMsgEntity.main_title = "一键邀请享终身受益，奖励无上限！";
                myMsgEntity.vice_title = "邀请立享7日上万金币进贡奖励";
            }
        }
        // One branch always matches, so formatString is never null here. For example, main "A"
        // with vice "" gives "<big><b>A</b></big>", and main "" with vice "B" gives "<br/>B",
        // pushing B to the second line.
        String formatString = null;
        if (TextUtils.isEmpty(myMsgEntity.main_title) && !TextUtils.isEmpty(myMsgEntity.vice_title)) {
            formatString = String.format("<br/>%s", myMsgEntity.vice_title);
        } else if (!TextUtils.isEmpty(myMsgEntity.main_title) && TextUtils.isEmpty(myMsgEntity.vice_title)) {
            formatString = String.format("<big><b>%s</b></big>", myMsgEntity.main_title);
        } else if (!TextUtils.isEmpty(myMsgEntity.main_title) && !TextUtils.isEmpty(myMsgEntity.vice_title)) {
            formatString = String.format("<big><b>%s</b></big><br/>%s", myMsgEntity.main_title, myMsgEntity.vice_title);
        }
        inviteText.setText(Html.fromHtml(formatString));
    }

    /**
     * The current user, re-read from mApp in initData, refreshUserInfo and the event handler. Null
     * means logged out; it drives the enabled state of the login views and the text drawn on the
     * invite poster.
     */
    UserEntity user;
    String cachedUserId = null;

    @org.greenrobot.eventbus.Subscribe
    public void onEventMainThread(UserInfoUpdate userInfoUpdate) {
        // Only updates flagged isUpdate are applied. A "double_card" type first redraws the card,
        // then the rest of the header is re-rendered for every update type.
        if (userInfoUpdate.isUpdate()) {
            if ("double_card".equals(userInfoUpdate.getType()))
                refreshDoubleCardView();
            if (mApp.isGuest()) {
                loginBoxLayout.setVisibility(View.GONE);
                guestBindLayout.setVisibility(View.VISIBLE);
            } else {
                guestBindLayout.setVisibility(View.GONE);
                loginBoxLayout.setVisibility(View.VISIBLE);
            }
            user = mApp.getUserInfo();
            loginText.setEnabled(user == null);
            loginText.setText(user == null ?
                    "请登录" : "昵称:" + mApp.getUserInfo().getNick_name());
            // bannerAdapter exists only after banners have loaded, so before then the login state
            // is not passed on.
            if (bannerAdapter != null)
                bannerAdapter.setLoggedIn(user != null);
            if (user == null) {
                inviteCodeText.setVisibility(View.GONE);
            } else {
                inviteCodeText.setVisibility(View.VISIBLE);
                inviteCodeText.setText(String.format("复制邀请码：TTT%s", user.getUser_id()));
            }
            headImage.setEnabled(user == null);
            if (user != null && !TextUtils.isEmpty(user.icon)) {
                Glide.with(mActivity).load(user.icon).placeholder(R.mipmap.head_icon).transform(new CircleTransform(mActivity)).into(headImage);
            } else {
                // Without an icon, the default image is loaded through Glide, which also replaces
                // any earlier circular avatar request on this view.
                Glide.with(mActivity).load(R.mipmap.head_icon).into(headImage);
            }
            refreshUserInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initData, so a destroyed fragment stops receiving
        // UserInfoUpdate events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Dispatches header taps by view id; the analytics and track calls in each case follow the
     * navigation.
     */
    private ThrottledClickListener menuClickListener = new ThrottledClickListener() {

        @Override
        public void onSafeClick(View v) {
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.rl_reward_card:
                    // Taps do nothing when no card type is cached. Otherwise a fresh status
                    // request shows a spinner and opens the card dialog once it completes.
                    int double_card_type = Integer.parseInt(SpUtils.get(mActivity, "DOUBLE_CARD_TYPE", Integer.valueOf(0)).toString());
                    if (double_card_type == 0) {
                        return;
                    }
                    requestDoubleCardStatus(true);
                    MobclickAgent.onEvent(mContext, "gerenzhongxindianjijiasuka");
                    StatService.onEvent(mContext, "gerenzhongxindianjijiasuka", "baidu");
                    break;
                case R.id.ll_sun:
                    Bundle sunBundle = new Bundle();
                    // TUDI_TYPE "1" travels only on the login path; gotoLoginOrActivity opens
                    // ShouTuActivity itself without this bundle.
                    sunBundle.putString("TUDI_TYPE", "1");
                    gotoLoginOrActivity(sunBundle, ShouTuActivity.class);
                    MobclickAgent.onEvent(mContext, "wodeyetudi");
                    TrackManager.getInstance().track(mApp.getTrackId(), "tab2", 4, "3", -1);
                    break;
                case R.id.ll_cash:
                    // The type code goes to the login screen when there is no user or token; with
                    // a token, the cost detail screen opens with COST_TYPE "cash", and the coin
                    // case below uses "coin".
                    bundle.putInt(TYPE_EXTRA_KEY, TYPE_VALUE_7);
                    if(mApp.getUserInfo() == null || mApp.getUserInfo().getToken() == null) {
                        openActivity(WChatLoginActivity.class,bundle);
                    } else {
                        Bundle costDetailBundle = new Bundle();
                        costDetailBundle.putString("COST_TYPE", "cash");
                        openActivity(CostDetailActivity.class, costDetailBundle);
                        MobclickAgent.onEvent(mContext, "xianjin");
                        TrackManager.getInstance().track(mApp.getTrackId(), "tab2", 4, "2", -1);
                    }
                    break;
                case R.id.ll_coin:
                    bundle.putInt(TYPE_EXTRA_KEY, TYPE_VALUE_8);
                    if(mApp.getUserInfo() == null || mApp.getUserInfo().getToken() == null) {
                        openActivity(WChatLoginActivity.class,bundle);
                    } else {
                        Bundle costDetailBundle2 = new Bundle();
                        costDetailBundle2.putString("COST_TYPE", "coin");
                        openActivity(CostDetailActivity.class,costDetailBundle2);
                        MobclickAgent.onEvent(mContext, "jinbi");
                        TrackManager.getInstance().track(mApp.getTrackId(), "tab2", 4, "1", -1);
                    }
                    break;
                case R.id.tv_login:
                // Both views are disabled while a user exists (see initData), so these taps only
                // arrive while logged out.
                case R.id.img_head:
                    openActivity(WChatLoginActivity.class);
                    MobclickAgent.onEvent(mContext, "bangdingdengluzhanghaodianji");
                    break;
                case R.id.tv_invite_code:
                    // Requires a token. Shown text such as "复制邀请码：TTT123" is stripped of its
                    // prefix, leaving "TTT123" for the clipboard.
                    if (TextUtils.isEmpty(mApp.getToken())) return;
                    String inviteCode = inviteCodeText.getText().toString().trim();
                    if (TextUtils.isEmpty(inviteCode))
                        return;
                    inviteCode = inviteCode.replace("复制邀请码：", "");
                    copyInviteCode(getActivity(), inviteCode);
                    break;
                case R.id.btn_wchat_share:
                    //分享
                    if (mApp.getUserInfo() == null) {
                        bundle.putInt(TYPE_EXTRA_KEY, TYPE_LOGIN);
                        Intent intent = new Intent(getActivity(), WChatLoginActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        return;
                    }

                    mApp.recordShare();
                    String share_title = (String) SpUtils.get(mContext, "SHARE_TITLE", "闲暇时间赚点外快！");
                    String share_describe = (String) SpUtils.get(mContext, "SHARE_DESCRIBE", "看新闻还能赚零钱，赶快试试~");
                    // A WEIXIN_SHARE value of 0 shares through ShareUtil with the stored title and
                    // description and no bitmap. Any other value builds an image poster whose QR
                    // code encodes DOWNLOAD_URL_TYPE, or APP_SHARE_URL when that key is unset.
                    if (Integer.parseInt(SpUtils.get(mActivity, "WEIXIN_SHARE", Integer.valueOf(0)).toString()) == 0) {
                        ShareUtil.share(mActivity, SHARE_MEDIA.WEIXIN, "YOUR_WECHAT_APP_ID", mApp.getUserId(),
                                share_title, share_describe, null);
                    } else {
                        String download_url = SpUtils.get(mActivity, "DOWNLOAD_URL_TYPE", APP_SHARE_URL).toString();
                        shareInvitePoster(SHARE_MEDIA.WEIXIN, download_url, share_describe);
                    }
                    MobclickAgent.onEvent(mContext, "wodeweixin");
                    TrackManager.getInstance().track(mApp.getTrackId(), "tab2", 4, "5", -1);
                    break;
                case R.id.fl_guest_bind:
                    openActivity(AccountManageActivity.class);
                    break;
                case R.id.rl_invi:
                    bundle.putInt(TYPE_EXTRA_KEY, TYPE_INVITE);
                    gotoLoginOrActivity(bundle, InviteFriendsActivity.class);
                    MobclickAgent.onEvent(mContext, "yaoqing");
                    TrackManager.getInstance().track(mApp.getTrackId(), "tab2", 4, "4", -1);
                    break;
                default:

            }

        }
    };

    /**
     * Puts the code on the system clipboard as plain text with no label, then confirms it with a
     * toast.
     */
    public void copyInviteCode(Context context, String inviteCode) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, inviteCode));
        ToastUtils.show(context, "邀请码复制成功");
    }

    /**
     * Marks pending messages as seen before opening MessageActivity. The first branch handles both
     * sources being new; otherwise only the newer one is stored. For example, serviceTime 500
     * against 400 with the dialog test false writes only NATIVE_CENTER_TIME = 500. The fields in
     * this fragment keep their old values until initData runs again.
     */
    public void openMessageCenter() {
        if (serviceTime != 0L && serviceTime > nativeTime && sysDialogMsg == null && sysDialogTime > nativeSysDialogTime && sysDialogTime > 0L) {
            SpUtils.put(mActivity, NATIVE_CENTER_TIME_KEY, serviceTime);
            SpUtils.put(mActivity, "NATIVE_SYS_DIALOG", sysDialogTime);
            SourceSettingManager.getInstance(mContext).saveMessage(sysDialogMsg);
        } else if (serviceTime != 0L && serviceTime > nativeTime) {//接口时间大于本地时间
            SpUtils.put(mActivity, NATIVE_CENTER_TIME_KEY, serviceTime);
        } else if (sysDialogMsg == null && sysDialogTime > nativeSysDialogTime && sysDialogTime > 0L) {//接口对话框时间大于本地对话框时间
            SpUtils.put(mActivity, "NATIVE_SYS_DIALOG", sysDialogTime);
            SourceSettingManager.getInstance(mContext).saveMessage(sysDialogMsg);
        }
        openActivity(MessageActivity.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * An empty token sends the bundle to the login screen; with a token, the target opens without
     * the bundle.
     */
    public void gotoLoginOrActivity(Bundle bundle, Class<?> cls) {
        if (TextUtils.isEmpty(mApp.getToken())) {
            openActivity(WChatLoginActivity.class, bundle);
        } else {
            openActivity(cls);
        }
    }

    /**
     * 调整banner大小
     */
    private void adjustBannerSize() {
        // Height follows width by a fixed factor: on a 1080 px wide screen the pager becomes 1080
        // by 219 px (1080 × 0.2027… = 219.0, cast to int).
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
        layoutParams.height = (int) (ScreenUtils.getScreenWidth((Context) mActivity) * 0.20277777777777778);
        layoutParams.width = ScreenUtils.getScreenWidth((Context) mActivity);
        layoutParams.setMargins(0, 0, 0, 0);
        bannerPager.setLayoutParams(layoutParams);
    }

    private void setBannerData(List<BannerEntity> bannerEntities) {
        // A null or empty list leaves the current banners and dots unchanged.
        if (bannerEntities == null || bannerEntities.size() == 0) {
            return;
        }
        int bannerListSize = bannerEntities.size();
        /**
         * 清空指示点
         */
        pointGroup.removeAllViews();
        if (bannerListSize > 1) {
            for (int i = 0; i < bannerListSize; i++) {
                RadioButton radioButton = (RadioButton) LayoutInflater.from(mActivity).inflate(R.layout.radiobutton, null);
                pointGroup.addView(radioButton);
            }
            RadioButton navBtn = (RadioButton) pointGroup.getChildAt(0);
            navBtn.setChecked(true);
        }
        // The adapter is created once with the current login state; later loads reuse it through
        // setData, because bannerPager already holds it.
        if (bannerAdapter == null) {
            bannerAdapter = new BannerAdapter(mActivity, bannerEntities, !TextUtils.isEmpty(mApp.getToken()), 1);
            bannerPager.setAdapter(bannerListSize > 1 ? bannerAdapter.setLoop(true) : bannerAdapter.setLoop(false));
            bannerAdapter.notifyDataSetChanged();
        } else {
            bannerAdapter.setData(bannerEntities);
            bannerAdapter.setLoop(bannerListSize > 1);
            bannerAdapter.notifyDataSetChanged();
        }
        // The old listener is removed first, so only one listener, with the current page count,
        // updates the dots.
        if (bannerPageChangeListener != null)
            bannerPager.removeOnPageChangeListener(bannerPageChangeListener);
        bannerPageChangeListener = new BannerPageChangeListener(bannerListSize);
        bannerPager.addOnPageChangeListener(bannerPageChangeListener);

    }

    @Override
    public void onItemClick(MeItemEntity itemEntity) {
        // Clears the row's dot first, using itemType - 1 as its index, which matches the indexes
        // lit by initData and refreshUserInfo.
        adapter.setRedPoint(itemEntity.itemType - 1, false);
        switch (itemEntity.itemType) {
            case 1://提现
                Bundle bundle = new Bundle();
                bundle.putInt(TYPE_EXTRA_KEY, TYPE_CASH_OUT);
                gotoLoginOrActivity(bundle, CashOutActivity.class);
                MobclickAgent.onEvent(mContext, "tixianchongzhi");
                TrackManager.getInstance().track(mApp.getTrackId(), "tab2", 4, "8", -1);
                // The first tap ever stores RED_POINT_TAKE_CASH_TWO and sends the first-click
                // events once; initData reads this flag to keep the dot off.
                boolean redPointTakeCash2 = Boolean.valueOf(SpUtils.get(mActivity, "RED_POINT_TAKE_CASH_TWO", Boolean.valueOf(false)).toString());
                if (!redPointTakeCash2) {
                    SpUtils.put(mActivity, "RED_POINT_TAKE_CASH_TWO", true);
                    MobclickAgent.onEvent(mContext, "shoucidianjitixian");
                    StatService.onEvent(mContext, "shoucidianjitixian", "baidu");
                }
                break;
            case 2://提现记录
                if (TaoApplication.getInstance().isLogin()) {
                    openActivity(TXRecordActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), WChatLoginActivity.class));
                }
                break;
            case 3://玩赚
                ((MainActivity) mContext).a("玩赚");
                break;
            case 4://小说入口
                openActivity(NovelActivity.class);
                MobclickAgent.onEvent(mContext, "wodeyexiaoshuo");
                TrackManager.getInstance().track(mApp.getTrackId(), "tab2", 4, "9", -1);
                break;
            case 5:    //我喜欢的
                MobclickAgent.onEvent(mContext, "woxihuanderukou");
                if (TaoApplication.getInstance().isLogin()) {
                    openActivity(CollectionActivity.class);
                } else {
                    startActivity(new Intent(getActivity(), WChatLoginActivity.class));
                }
                break;
            case 6:    //观看历史
                MobclickAgent.onEvent(mContext, "guankanlishirukou");
                openActivity(HistoryActivity.class);
                break;
            case 7://消息
                // Records the message times as seen before MessageActivity opens; the row's dot
                // was already cleared at the top of this method.
                openMessageCenter();
                MobclickAgent.onEvent(mContext, "xiaoxizhongxin2");
                TrackManager.getInstance().track(mApp.getTrackId(), "tab2", 4, "10", -1);
                break;
            case 8:    //系统设置
                openActivity(SettingsActivity.class);
                MobclickAgent.onEvent(mContext, "xitongshezhi");
                TrackManager.getInstance().track(mApp.getTrackId(), "tab2", 4, "12", -1);
                break;
        }
    }

    /**
     * Picks a random poster URL from the INVITE_PICS JSON list. Math.random() * size, truncated,
     * ranges over 0..size-1; for example, size 3 and 0.7 give index 2. A missing or empty list
     * falls back to the share_pic.png asset.
     */
    private void shareInvitePoster(SHARE_MEDIA media, final String url, final String describe) {
        String picsJson = SpUtils.get(mActivity, "INVITE_PICS", "").toString();
        if (!TextUtils.isEmpty(picsJson)) {
            List<String> picList = JsonUtils.fromJsonType(picsJson, new TypeToken<List<String>>() {
            });
            if (picList != null && picList.size() > 0) {
                final String picUrl = picList.get((int) (Math.random() * picList.size()));
                // The cache file name is the URL's part from the last "/" on, so each poster is
                // downloaded once and then read from the cache directory.
                String fileName = picUrl.substring(picUrl.lastIndexOf("/"), picUrl.length());
                File file = new File(PathUtil.getCacheDir(mActivity), fileName);
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    shareWithBitmap(describe, media, url, bitmap);
                } else {
                    // When the poster is not cached yet, Glide downloads it as bytes, which are
                    // saved under the same name and decoded. If an exception is thrown there, the
                    // asset picture is shared instead.
                    Glide.with(mActivity).load(picUrl).asBitmap().toBytes().into(new com.bumptech.glide.request.target.SimpleTarget<byte[]>() {
                        @Override
                        public void onResourceReady(byte[] resource, com.bumptech.glide.request.animation.GlideAnimation<? super byte[]> glideAnimation) {
                            String fileName = picUrl.substring(picUrl.lastIndexOf("/"), picUrl.length());
                            try {
                                File savedFile = FileUtil.saveBytes(mActivity, fileName, resource);
                                Bitmap bitmap = BitmapFactory.decodeFile(savedFile.getPath());
                                shareWithBitmap(describe, media, url, bitmap);
                            } catch (Exception e) {
                                shareWithBitmap(describe, media, url, BitmapUtils.fromAssets(mActivity, "share_pic.png"));
                            }

                        }
                    });
                }
            } else {
                shareWithBitmap(describe, media, url, BitmapUtils.fromAssets(mActivity, "share_pic.png"));
            }
        } else {
            shareWithBitmap(describe, media, url, BitmapUtils.fromAssets(mActivity, "share_pic.png"));
        }
    }

    /**
     * Combines the poster with a QR code of url (size argument 320) through BitmapUtils.combine
     * with 200 and 524, then draws "我的邀请码" and TTT plus the user id (empty without a user).
     * describe is passed in both places where the link share passes the title and the description.
     */
    private void shareWithBitmap(String describe, SHARE_MEDIA media, String url, Bitmap bitmap) {
        Bitmap bitmap2 = BitmapUtils.combine(bitmap,
                BitmapUtils.createQrCode(url, 320, "utf-8", null, "0", Color.BLACK, Color.WHITE, null), 200, 524);
        StringBuffer buffer = new StringBuffer("我的邀请码\nTTT");
        buffer.append(user != null ? user.getUser_id() : "");
        bitmap = BitmapUtils.drawText(bitmap2, buffer.toString());
        ShareUtil.share(mActivity, media, "YOUR_WECHAT_APP_ID", null, describe, describe, bitmap);
    }


    /**
     * Keeps the dot row in step with a looping pager; the page count is fixed when the listener is
     * created.
     */
    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        private int pageCount;

        public BannerPageChangeListener(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public void onPageSelected(int position) {
            // Returns early when there are no dots, as happens for a single banner.
            if (pointGroup == null || pointGroup.getChildCount() == 0) return;
            // Positions wrap: with 3 banners, pager position 7 checks dot 1. pageCount is at least
            // 1 because setBannerData returns on empty lists.
            int newPosition = position % pageCount;
            RadioButton navBtn = (RadioButton) pointGroup.getChildAt(newPosition);
            if (navBtn != null) {
                navBtn.setChecked(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }
    }

    /**
     * Fetches banners on the io scheduler and applies them on the main thread. Code 0 shows the
     * footer and loads focus_list, any other code hides it, and errors are ignored, so the footer
     * keeps its last state.
     */
    private void loadBanners() {
        ApiManager.getInstance(mContext).api.getWalletBanner()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseEntity<WalletBannerEntity>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<WalletBannerEntity> walletBannerEntityBaseEntity) {
                        if (walletBannerEntityBaseEntity.code == 0) {
                            bannerView.setVisibility(View.VISIBLE);
                            setBannerData(walletBannerEntityBaseEntity.data.focus_list);
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Shown only when the cached status is 1. The close button dismisses the dialog, and
     * dismissing releases the holder and redraws the card from the cache.
     */
    private void showAcceleratorCardDialog() {
        int double_card_status = Integer.parseInt(SpUtils.get(mActivity, "DOUBLE_CARD_STATUS", Integer.valueOf(0)).toString());
        if (double_card_status != 1) return;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_accelerator_card, null);
        final AcceleratorCardViewHolder holder = new AcceleratorCardViewHolder(view);
        final CustomDialog dialog = new CustomDialog(mActivity, view, R.style.custom_dialog);
        holder.bindData(mActivity);
        holder.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                holder.release();
                refreshDoubleCardView();
            }
        });
        dialog.show();
    }

    /**
     * Without a token, nothing is requested and no spinner appears. On code 0, onNext caches the
     * six card fields; onCompleted then hides the spinner, redraws the card from that cache and
     * opens the dialog if requested, while onError only hides the spinner.
     */
    private void requestDoubleCardStatus(boolean isShowDialog) {
        if (TextUtils.isEmpty(mApp.getToken())) return;
        StringBuffer token = new StringBuffer();
        token.append("token=").append(mApp.getToken());
        if (isShowDialog) mActivity.showLoading();
        ApiManager.getInstance(mActivity).api.getDoubleCardInfo(token.toString())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseEntity<AcceletorCardEntity>>() {
                    @Override
                    public void onCompleted() {
                        mActivity.hideLoading();
                        refreshDoubleCardView();
                        if (isShowDialog) showAcceleratorCardDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mActivity.hideLoading();
                    }

                    @Override
                    public void onNext(BaseEntity<AcceletorCardEntity> acceletorCardEntityBaseEntity) {
                        // These SpUtils keys are the ones read back by refreshDoubleCardView,
                        // showAcceleratorCardDialog and the card tap handler.
                        if (acceletorCardEntityBaseEntity.code == 0) {
                            SpUtils.put(mContext, "DOUBLE_CARD_EVENT_FLAG", acceletorCardEntityBaseEntity.data.double_card_event_flag);
                            SpUtils.put(mContext, "DOUBLE_CARD_PRO", acceletorCardEntityBaseEntity.data.double_card_pro);
                            SpUtils.put(mContext, "DOUBLE_CARD_REMAINING_SEC", acceletorCardEntityBaseEntity.data.double_card_remaining_sec);
                            SpUtils.put(mContext, "DOUBLE_CARD_TYPE", acceletorCardEntityBaseEntity.data.double_card_type);
                            SpUtils.put(mContext, "DOUBLE_CARD_EVENT_TEXT", acceletorCardEntityBaseEntity.data.double_card_event_text);
                            SpUtils.put(mContext, "DOUBLE_CARD_STATUS", acceletorCardEntityBaseEntity.data.double_card_status);
                        }
                    }
                });
    }
}
