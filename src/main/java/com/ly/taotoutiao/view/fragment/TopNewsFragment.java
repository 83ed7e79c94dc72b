/*
 * Hosts the news tab of the main screen: a scrollable channel tab strip bound to a ViewPager, plus
 * a timed reading reward badge, a login prompt bar and a server-configured promo bar. initData
 * builds the channel pages, initViews and initListeners wire the views, and onResume refreshes bar
 * visibility from stored preferences before loadTimeReward fetches the reward state. A shared
 * one-second Handler task counts the reward's take_time down and redraws the badge, while
 * takeReward claims the reward and resets that countdown. onDestroyView stops both the ticker and
 * the login bar animation.
 */
package com.ly.taotoutiao.view.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.sdk.CategoryInfoBase;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.api.ApiManager;
import com.ly.taotoutiao.callback.OpenCloseListener;
import com.ly.taotoutiao.callback.ThrottledClickListener;
import com.ly.taotoutiao.model.BaseEntity;
import com.ly.taotoutiao.model.eventbus.UserInfoUpdate;
import com.ly.taotoutiao.model.initsetting.ComeIntoConfig;
import com.ly.taotoutiao.model.initsetting.GuestMsgEntity;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.model.timereward.TakeRewardEntity;
import com.ly.taotoutiao.model.timereward.TimeRewardEntity;
import com.ly.taotoutiao.model.user.UserEntity;
import com.ly.taotoutiao.utils.AssetUtils;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.utils.FeatureLauncher;
import com.ly.taotoutiao.utils.JsonUtils;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.NetworkUtils;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.utils.SignUtils;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.utils.TimeUtils;
import com.ly.taotoutiao.utils.ToastUtils;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.activity.MainActivity;
import com.ly.taotoutiao.view.activity.WebViewActivity;
import com.ly.taotoutiao.view.activity.active.ActivieActivity;
import com.ly.taotoutiao.view.activity.cashout.CashOutActivity;
import com.ly.taotoutiao.view.activity.channel.NewsChannelActivity;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.activity.sharetask.ShareTaskActivity;
import com.ly.taotoutiao.view.activity.wallet.InviteFriendsActivity;
import com.ly.taotoutiao.view.activity.wallet.MessageActivity;
import com.ly.taotoutiao.view.activity.wallet.PaiHangActivity;
import com.ly.taotoutiao.view.adapter.news.ChannelFragmentPagerAdapter;
import com.ly.taotoutiao.view.dialog.CustomDialog;
import com.ly.taotoutiao.view.dialog.viewholder.ReadRewardViewHolder;
import com.ly.taotoutiao.widget.BalanceRewardToast;
import com.ly.taotoutiao.widget.CoinRewardToast;
import com.ly.taotoutiao.widget.MessageToast;
import com.sdk.searchsdk.SearchActivity;
import com.sdk.searchsdk.SearchView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * 描述:头条 app界面中的新闻面板
 */
public class TopNewsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so the flag is shared by every instance; together with countdownHandler it keeps at
     * most one countdownTask chain posted, and onDestroyView resets it so a new view can start the
     * ticker again.
     */
    private static boolean isCountdownRunning = false;
    /**
     * Created on the thread that loads the class, and countdownTask touches views, so this is
     * expected to be the main thread.
     */
    private static Handler countdownHandler = new Handler();

    /**
     * Builds a fresh adapter on each call, so it serves both the first load in initData and the
     * rebuild after the channel editor returns in onActivityResult.
     */
    public void setupChannels(List<CategoryEntity> channelList) {
        pagerAdapter = new ChannelFragmentPagerAdapter(getActivity(), getChildFragmentManager(), channelList);

        // The video SDK's tab ids are cleared before the video categories are handed to the new
        // adapter.
        VideoSdk.getInstance().setTabIds((List) null);
        List<CategoryInfoBase> infoBases = app.getVideoCategories();
        // Video category info is only passed on when the app holds a non-empty list; otherwise the
        // adapter works from channelList alone.
        if (infoBases != null && infoBases.size() > 0) {
            pagerAdapter.setChannelInfos(infoBases);
        }

        // The listener goes first: it replaces the one of setupTabs, which the new adapter's tabs,
        // still without their custom view, would reach.
        tabNavigation.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpStore));
        vpStore.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching to nearby
        // channels does not recreate their fragments.
        vpStore.setOffscreenPageLimit(3);
        // setupWithViewPager recreates the tabs from the adapter, so setupTabs must run after it;
        // otherwise the custom views would be set on tabs that are then discarded.
        tabNavigation.setupWithViewPager(vpStore);
        tabNavigation.setTabMode(TabLayout.MODE_SCROLLABLE);

        setupTabs(channelList);
    }

    /**
     * Precondition: channelList has at least pagerAdapter.getCount() entries, because each tab's
     * label is read from channelList.get(i).
     */
    public void setupTabs(List<CategoryEntity> channelList) {
        tabNavigation.getChildAt(0);

        // Every tab gets the tabitem_normal layout; tab 0 starts selected at the px38 size and the
        // others at px34, matching what the listener below applies on later selection changes.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab2 = tabNavigation.getTabAt(i);
            tab2.setCustomView(R.layout.tabitem_normal);

            TextView tabChannelText = (TextView) tab2.getCustomView().findViewById(R.id.tab_channel_text);
            if (i == 0) {
                tab2.getCustomView().findViewById(R.id.tab_channel_text).setSelected(true);
                tabChannelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px38));
            } else {
                tabChannelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px34));
            }
            tabChannelText.setText(channelList.get(i).desc);
        }

        // Replaces the pager-syncing listener installed in setupChannels, so this listener must
        // also move the pager itself through setCurrentItem.
        tabNavigation.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on every tab having the custom view set in the loop above; a tab created
                // without it would make getCustomView() return null here.
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tab_channel_text);
                tabText.setSelected(true);
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px38));
                vpStore.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabText = (TextView) tab.getCustomView().findViewById(R.id.tab_channel_text);
                tabText.setSelected(false);
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.px34));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks arrive from the four views registered in initListeners.
        switch (v.getId()) {
            // The request code is passed back to onActivityResult, which rebuilds the channels
            // when the editor returns RESULT_CHANNEL_CHANGED.
            case R.id.img_channel_more:
                startActivityForResult(new Intent(getActivity(), NewsChannelActivity.class), REQUEST_CHANNEL);
                MobclickAgent.onEvent(hostContext,"xinwenpindao");
                break;
            // Storing the clicked flag hides the promo bar until onResume sees a new day and
            // clears the flag again.
            case R.id.img_comeinto_close:
                SpUtils.put(TopNewsFragment.this.getContext(), IS_CLICK_KEY, true);
                rlComeIntoLine.setVisibility(View.GONE);
                break;
            // A tap on the bar itself also counts as a click for today, then follows the stored
            // promo target.
            case R.id.rl_comeinto_line:
                SpUtils.put(TopNewsFragment.this.getContext(), IS_CLICK_KEY, true);
                handleComeIntoClick(comeIntoConfig);
                MobclickAgent.onEvent(TopNewsFragment.this.getContext(), "shouyexuanfulan");
                break;
            case R.id.rl_login_line:
                openActivity(WChatLoginActivity.class);
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The search widget gets the resume call on every resume, before the bars are refreshed.
        mSearchView.onResume();
        // The login bar is shown only for a guest, meaning an empty token, while the app allows
        // the login window.
        if (null != app && TextUtils.isEmpty(app.getToken()) && app.isLoginWindowEnabled()) {
            rlLoginLine.setVisibility(View.VISIBLE);
            // The default passed to SpUtils is a GuestMsgEntity built from string resources, used
            // when no LOGIN_WINDOW_MSG has been stored yet.
            String defaultTip = JsonUtils.toJson(new GuestMsgEntity(getResources().getString(R.string.login_window_tip_text), getResources().getString(R.string.login_window_btn_text)));
            String json = (String) SpUtils.get(getActivity(), "LOGIN_WINDOW_MSG", defaultTip);
            GuestMsgEntity guestMsgEntity = JsonUtils.fromJson(json, GuestMsgEntity.class);
            // Each text falls back to its resource separately, so a stored message with an empty
            // tip_text but a valid button_text still shows the stored button text.
            tvUnloginMsg.setText(guestMsgEntity != null && !TextUtils.isEmpty(guestMsgEntity.tip_text) ? guestMsgEntity.tip_text : getResources().getString(R.string.login_window_tip_text));
            btnUnloginMsg.setText(guestMsgEntity != null && !TextUtils.isEmpty(guestMsgEntity.button_text) ? guestMsgEntity.button_text : getResources().getString(R.string.login_window_btn_text));
        } else {
            rlLoginLine.setVisibility(View.GONE);
        }
        LogUtils2.debug(TopNewsFragment.class.getName(), "======getTimeRewardConfig");
        switchInfo = app.getSwitchInfo();
        // An empty or missing COME_INTO_JSON leaves any comeIntoConfig from an earlier resume in
        // place.
        String comeIntoStr = (String) SpUtils.get(getActivity(), "COME_INTO_JSON", "");
        if (!TextUtils.isEmpty(comeIntoStr)) {
            comeIntoConfig = JsonUtils.fromJson(comeIntoStr, ComeIntoConfig.class);
        }
        // Daily reset: the day number of the last stored click time is compared with today's; with
        // the default 0L (never clicked) the days differ, so IS_CLICK is cleared and now becomes
        // the stored time.
        long last_click_time = (long) SpUtils.get(getActivity(), CLICK_TIME_KEY, 0L);
        if (TimeUtils.getDayNumber(app.getCurrentTime()) != TimeUtils.getDayNumber(last_click_time)) {
            SpUtils.put(TopNewsFragment.this.getContext(), IS_CLICK_KEY, false);
            SpUtils.put(TopNewsFragment.this.getContext(), CLICK_TIME_KEY, app.getCurrentTime());
        }
        boolean isClick = (boolean) SpUtils.get(TopNewsFragment.this.getContext(), IS_CLICK_KEY, false);
        // The promo bar needs every condition: a logged-in user with a token, loaded switch info
        // whose index_top_suspension is false, a config with status 1, and no close or click
        // recorded today.
        if (app != null && app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getToken()) && switchInfo !=
                null && !switchInfo.index_top_suspension && comeIntoConfig != null && comeIntoConfig.status == 1 && !isClick) {
            rlComeIntoLine.setVisibility(View.VISIBLE);
            tvComeIntoMsg.setText(comeIntoConfig.content + "");
            btnComeIntoMsg.setText(comeIntoConfig.button_content + "");

        } else {
            rlComeIntoLine.setVisibility(View.GONE);
        }
        // 加载时段阅读奖励配置
        loadTimeReward();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any child activity returning RESULT_CHANNEL_CHANGED
        // rebuilds the channel pages from the stored type-1 categories.
        if (resultCode == RESULT_CHANNEL_CHANGED) {
            DataManager dataManager = DataManager.getInstance(activity);
            List<CategoryEntity> channelList = dataManager.getCategories(1);
            setupChannels(channelList);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 时段奖励配置
    TimeRewardEntity timeReward;
    /**
     * The dialog, its inflated view and its holder are created together on the first
     * showRewardHint call and reused after that; dialogView being null marks that none exist yet.
     */
    private ReadRewardViewHolder rewardHintHolder;
    private CustomDialog rewardHintDialog;
    private View dialogView;

    @Override
    public void initViews() {
        // Sizes the placeholder view to the system status bar height so the content below starts
        // under it.
        LinearLayout.LayoutParams statusBarLayouParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        //获取通知栏的高度
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
        statusBarLayouParams.height = statusBarHeight;
        statusBar.setLayoutParams(statusBarLayouParams);

        if (switchInfo == null) {
            switchInfo = app.getSwitchInfo();
        }
        // The reward badge stays hidden when the period switch is on and keeps its layout default
        // when no switch info is available.
        if (switchInfo != null) {
            llTimeReward.setVisibility(switchInfo.period ? View.GONE : View.VISIBLE);
        }
        // ThrottledClickListener delivers clicks through onSafeClick.
        llTimeReward.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Offline taps only show a toast and change no state.
                if (!NetworkUtils.isNetworkConnected(activity)) {
                    ToastUtils.show(activity, "网络状态不可用");
                    return;
                }
                if (TextUtils.isEmpty(app.getToken())) {
                    openActivity(WChatLoginActivity.class);
                } else {
                    // With no config loaded yet, a tap only fetches it; the user has to tap again
                    // once it arrives.
                    if (timeReward == null) {
                        loadTimeReward();
                    } else {
                        // take_time decides the tap: above 0 shows the waiting hint, -1 shows the
                        // finished hint, and any other value claims the reward.
                        if (timeReward.take_time > 0) {
                            // The stored coming text is used as a format string and filled with
                            // the stored interval, read back through toString so both Integer and
                            // String stored values parse.
                            int timeIntervalNew = Integer.valueOf(SpUtils.get(activity, "TIME_REWARD_TIEM_INTERVAL_NEW", Integer.valueOf(0)).toString());
                            String content = String.format(SpUtils.get(activity, "TIME_REWARD_COMING_TEXT_NEW", "").toString(), timeIntervalNew);
                            showRewardHint(content);
                            MobclickAgent.onEvent(getContext(), "shiduandaojishi");

                        } else if (timeReward.take_time == -1) {
                            String content = SpUtils.get(activity, "TIME_REWARD_FINISH_TEXT_NEW", "").toString();
                            showRewardHint(content);
                            MobclickAgent.onEvent(getContext(), "shiduanjieshu");
                        } else {
                            // Only reached with timeReward set, which handleTakeReward relies on
                            // when it updates take_time.
                            takeReward();
                            MobclickAgent.onEvent(getContext(), "shiduanlingqu");
                        }
                    }
                }
            }
        });
        //开始动画
        startLoginLineAnimation();
    }

    @Override
    public void initData() {
        // 查询分类
        categoryList = DataManager.getInstance(hostContext).getCategories(1);
        // Channels come from the stored type-1 categories; when none exist, the bundled
        // newscategory.json asset is parsed instead.
        if (categoryList != null && categoryList.size() > 0) {
            setupChannels(categoryList);
        } else {
            // 默认从本地文件里加载
            categoryList = JsonUtils.fromJsonType(AssetUtils.readText(activity, "newscategory.json"), new TypeToken<List<CategoryEntity>>() {
            });
            setupChannels(categoryList);
        }

        // Starts the countdown label empty in the ready colour until countdownTask draws a state.
        tvTimeCountdown.setText("");
        tvTimeCountdown.setTextColor(activity.getResources().getColor(R.color.color_FFFF6400));
    }

    @Override
    public void initListeners() {
        // All four views route to onClick; the reward badge has its own listener set in initViews.
        imgChannelMore.setOnClickListener(this);
        rlLoginLine.setOnClickListener(this);
        rlComeIntoLine.setOnClickListener(this);
        imgComeIntoClose.setOnClickListener(this);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // Forwards the change to the page currently shown, calling onVisibleChanged(true) on it
        // when it is a LazyBaseLoadMoreFragment, whatever value was passed in.
        if (vpStore != null && pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment instanceof LazyBaseLoadMoreFragment) {
                LazyBaseLoadMoreFragment baseFragment = (LazyBaseLoadMoreFragment) fragment;
                if (baseFragment != null) {
                    baseFragment.onVisibleChanged(true);
                }
            }
        }
    }

    List<CategoryEntity> categoryList;
    private ChannelFragmentPagerAdapter pagerAdapter;
    /**
     * Preference key for whether the promo bar was closed or tapped today; it is reset by the day
     * check in onResume.
     */
    public static final String IS_CLICK_KEY = "IS_CLICK";
    /**
     * Preference key for the time used by that day check.
     */
    public static final String CLICK_TIME_KEY = "CLICK_TIME";

    // 更多栏目
    @BindView(R.id.img_channel_more)
    ImageView imgChannelMore;

    @BindView(R.id.rl_comeinto_line)
    RelativeLayout rlComeIntoLine;

    @BindView(R.id.btn_comeinto_msg)
    TextView btnComeIntoMsg;

    @BindView(R.id.rl_login_line)
    RelativeLayout rlLoginLine;

    @BindView(R.id.tv_comeinto_msg)
    TextView tvComeIntoMsg;

    @BindView(R.id.tv_unlogin_msg)
    TextView tvUnloginMsg;

    @BindView(R.id.img_comeinto_close)
    ImageView imgComeIntoClose;


    @BindView(R.id.vp_store)
    ViewPager vpStore;

    @BindView(R.id.tab_navigation)
    TabLayout tabNavigation;

    @BindView(R.id.btn_unlogin_msg)
    TextView btnUnloginMsg;

    @BindView(R.id.ll_time_reward)
    RelativeLayout llTimeReward;

    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;

    @BindView(R.id.tv_time_countdown)
    TextView tvTimeCountdown;

    @BindView(R.id.status_bar)
    View statusBar;

    SwitchInfoEntity switchInfo;
    ComeIntoConfig comeIntoConfig;
    CategoryEntity category;

    @BindView(R.id.mSearchView)
    SearchView mSearchView;
    /**
     * Request code for the channel editor; RESULT_CHANNEL_CHANGED is the result code that triggers
     * the rebuild.
     */
    public static final int REQUEST_CHANNEL = 1;
    public static final int RESULT_CHANNEL_CHANGED = 2;

    // Cancelled with the view; initViews starts it again when the view comes back.
    private ObjectAnimator loginLineAnim;

    // 登录气泡动画
    private void startLoginLineAnimation() {
        // Nothing starts for a hidden login bar, so loginLineAnim can stay null, which
        // onDestroyView checks for.
        if (rlLoginLine.getVisibility() != View.VISIBLE) {
            return;
        }
        // Shrinks the bar to 90% and back on both axes for a pulse effect.
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f, 1.0f);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f, 1.0f);
        loginLineAnim = ObjectAnimator.ofPropertyValuesHolder(rlLoginLine, holderX, holderY);
        loginLineAnim.setDuration(300);
        // One repeat in REVERSE mode makes each run two 300 ms passes, about 600 ms in total.
        loginLineAnim.setRepeatCount(1);
        loginLineAnim.setRepeatMode(ObjectAnimator.REVERSE);
        loginLineAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        loginLineAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The loop only continues while the bar is visible; once onResume hides it, the
                // next end stops the pulsing.
                if (rlLoginLine.getVisibility() != View.VISIBLE) {
                    return;
                }
                // Restarts the same animator after a 2000 ms delay, so the bar pulses about every
                // 2.6 seconds.
                animation.setStartDelay(2000);
                animation.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        loginLineAnim.start();
    }

    /**
     * One tick per second, posted on the shared countdownHandler and started from the two network
     * callbacks below.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before any check, so a tick with no config or no attached
            // fragment still keeps the chain alive; the stop branches remove this just-posted
            // callback.
            countdownHandler.postDelayed(this, 1000);
            if (timeReward == null || !isAdded() || activity.isFinishing()) {
                return;
            }
            // A take_time of 0 means the reward can be claimed: the badge shows the coin or cash
            // background (and the stored coin amount for coin rewards), and the ticker stops.
            if (timeReward.take_time == 0) {
                tvTimeCountdown.setText("");
                tvTimeCountdown.setTextColor(activity.getResources().getColor(R.color.color_FFFF6400));
                tvRewardNum.setBackgroundDrawable("coin".equals(timeReward.reward_type) ? getResources().getDrawable(R.mipmap.bg_reward_jb) : getResources().getDrawable(R.mipmap.bg_reward_cash));
                tvRewardNum.setText(TextUtils.equals("coin", timeReward.reward_type) ? String.valueOf((SpUtils.get(activity, "TIME_REWARD_COIN_NUM_NEW", "0"))) : "");
                tvTimeCountdown.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.bg_time_bj));
                countdownHandler.removeCallbacks(this);
                isCountdownRunning = false;
            } else if (timeReward.take_time == -1) {
                tvRewardNum.setBackgroundDrawable("coin".equals(timeReward.reward_type) ? getResources().getDrawable(R.mipmap.bg_reward_jb_gray) : getResources().getDrawable(R.mipmap.bg_reward_cash_gray));
                tvRewardNum.setText("");
                tvTimeCountdown.setBackgroundDrawable(getResources().getDrawable(R.mipmap.bg_time_bj_b));
                tvTimeCountdown.setText("");
                tvTimeCountdown.setTextColor(getResources().getColor(R.color.color_999999));
                countdownHandler.removeCallbacks(this);
                isCountdownRunning = false;
            } else {
                // Any other value is treated as seconds left and lowered by one each tick; for
                // example 65 becomes 64 and is shown through TimeUtils.formatCountdown until it
                // reaches 0.
                timeReward.take_time -= 1;
                String countdownText = String.valueOf(TimeUtils.formatCountdown(timeReward.take_time));
                // An empty formatted string makes the tick also show a MessageToast.
                if(TextUtils.equals("", countdownText)){
                   MessageToast.make(getContext(),Toast.LENGTH_LONG).show();
                }
                tvTimeCountdown.setText(countdownText);
                tvTimeCountdown.setTextColor(getResources().getColor(R.color.color_FFFF6400));
                tvRewardNum.setText(TextUtils.equals("coin", timeReward.reward_type) ? String.valueOf((SpUtils.get(activity, "TIME_REWARD_COIN_NUM_NEW", "0"))) : "");
                tvRewardNum.setBackgroundDrawable("coin".equals(timeReward.reward_type) ? getResources().getDrawable(R.mipmap.bg_reward_jb) : getResources().getDrawable(R.mipmap.bg_reward_cash));
            }
        }
    };

    // 加载时段阅读配置信息
    private void loadTimeReward() {
        // Logging out resets the badge: the config is dropped, the ticker is stopped, and the
        // texts and background are cleared.
        if (TextUtils.isEmpty(app.getToken())) {
            LogUtils2.debug(TopNewsFragment.class.getName(), "===========getTimeRewardConfig");
            timeReward = null;
            countdownHandler.removeCallbacks(countdownTask);
            isCountdownRunning = false;
            tvTimeCountdown.setText("");
            tvTimeCountdown.setTextColor(activity.getResources().getColor(R.color.color_FFFF6400));
            tvRewardNum.setBackgroundDrawable(activity.getResources().getDrawable(R.mipmap.bg_reward_cash));
            tvRewardNum.setText("");
            return;
        }
        // The request carries only the token, signed through SignUtils.sign.
        Map<String, String> args = new HashMap<>();
        args.put("token", app.getToken());
        // The network call runs on the io scheduler and its callbacks on the main thread, so
        // handleTimeReward may touch views and the static flag.
        ApiManager.getInstance(activity).apiService.getTimeRewardConfig(SignUtils.sign(args)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseEntity<TimeRewardEntity>>() {
            @Override
            public void onNext(BaseEntity<TimeRewardEntity> result) {
                handleTimeReward(result);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            public void handleTimeReward(BaseEntity<TimeRewardEntity> result) {
                // Only a code 0 response with data replaces timeReward; on failure the previous
                // config and countdown stay as they were.
                if (result.code == 0 && result.data != null) {
                    timeReward = result.data;
                    // Handler.post returns whether the task was queued, so the flag only becomes
                    // true when a tick chain really started.
                    if (!isCountdownRunning) {
                        isCountdownRunning = countdownHandler.post(countdownTask);
                    }
                }
            }
        });
    }

    // 执行领取处理逻辑
    private void takeReward() {
        ((BaseActivity) activity).showLoading();
        // Same signed token-only argument map as loadTimeReward.
        Map<String, String> args = new HashMap<>();
        args.put("token", app.getToken());
        ApiManager.getInstance(activity).apiService.takeTimeReward(SignUtils.sign(args)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseEntity<TakeRewardEntity>>() {
            // The loading indicator shown above is hidden on both completion and error.
            @Override
            public void onCompleted() {
                ((BaseActivity) activity).hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                ((BaseActivity) activity).hideLoading();
            }

            @Override
            public void onNext(BaseEntity<TakeRewardEntity> result) {
                handleTakeReward(result);
            }

            public void handleTakeReward(BaseEntity<TakeRewardEntity> result) {
                // A nonzero code only shows the server message and leaves take_time unchanged.
                if (result.code == 0) {
                    // Restarts the ticker if a previous 0 or -1 state stopped it, so the new
                    // take_time below gets drawn.
                    if (!isCountdownRunning) {
                        isCountdownRunning = countdownHandler.post(countdownTask);
                    }
                    // The stored count is compared with the server's cnt: for example, with a
                    // stored 5, cnt 3 and take_time 1800 the badge counts down 1800 ticks, while
                    // cnt 5 or take_time -1 sets the finished state -1.
                    int timeReward_count_new=Integer.valueOf(SpUtils.get(activity,"TIME_REWARD_COUNT_NEW", Integer.valueOf(0)).toString());
                    if ((result.data.cnt) != timeReward_count_new && result.data.take_time != -1) {
                        //规定时间后再领取
                        timeReward.take_time = result.data.take_time;
                    } else {
                        //倒计时结束
                        timeReward.take_time = -1;
                    }
                    // The badge's coin or cash look follows the type of the next reward, not the
                    // one just claimed.
                    timeReward.reward_type = result.data.next_type;

                    // 领取后的提示处理
                    UserEntity localUser = app.getUserInfo();
                    // The claimed amount is shown in a centred toast and added to the cached user,
                    // truncated to int for coins and added as is to the balance for cash.
                    if ("coin".equals(result.data.reward_type)) {
                        CoinRewardToast coinRewardToast = CoinRewardToast.make(activity, (int) result.data.reward, Toast.LENGTH_LONG, TopNewsFragment.this.getString(R.string.time_reward));
                        coinRewardToast.setGravity(Gravity.CENTER, 0, 0);
                        coinRewardToast.show();
                        localUser.setCoin(localUser.getCoin() + (int) result.data.reward);
                    } else {
                        BalanceRewardToast cashRewardToast = BalanceRewardToast.make(activity, result.data.reward + "", Toast.LENGTH_LONG, TopNewsFragment.this.getString(R.string.time_reward));
                        cashRewardToast.setGravity(Gravity.CENTER, 0, 0);
                        cashRewardToast.show();
                        localUser.setBalance(localUser.getBalance() + result.data.reward);
                        LogUtils2.debug(TopNewsFragment.class.getName(), "===============setBalance===" + localUser.getBalance());
                    }

                    // The updated user is saved, and an event tells other screens which currency
                    // changed.
                    DataManager.getInstance(activity).saveUser(localUser);
                    EventBus.getDefault().post(new UserInfoUpdate(true, TextUtils.equals("coin", result.data.reward_type) ? "coin" : "cash"));
                } else {
                    ToastUtils.show(activity, result.message);
                }
            }
        });
    }

    /**
     * Shows the waiting or finished text in a non-cancelable dialog that only the holder's open
     * callback dismisses.
     */
    public void showRewardHint(String content) {
        if (dialogView == null) {
            dialogView = View.inflate(hostContext, R.layout.dialog_read_reward_hint, null);
            rewardHintHolder = new ReadRewardViewHolder(hostContext, dialogView);
            rewardHintDialog = new CustomDialog(hostContext, dialogView, R.style.custom_dialog, 0.8f);
            rewardHintDialog.setCancelable(false);
        }

        // The title is cleared and the listener set again on each call, because the holder is
        // shared across calls.
        rewardHintHolder.setTitle("");
        rewardHintHolder.setMessage(content);
        rewardHintHolder.setListener(new OpenCloseListener() {
            @Override
            public void onOpen() {
                rewardHintDialog.dismiss();
            }

            @Override
            public void onClose() {
            }
        });
        rewardHintDialog.show();
    }

    /**
     * Opens the promo target: type 1 opens a native page chosen by channel_id, type 2 opens the
     * config url in a web page, and other types show an upgrade toast.
     */
    public void handleComeIntoClick(ComeIntoConfig comeIntoConfig) {
        // Returns when the stored config is null; the rest of the method reads the parameter.
        if (this.comeIntoConfig == null) return;
        // Any exception thrown while building or starting an intent is only printed, so a bad
        // config does not crash the tap.
        try {
            switch (comeIntoConfig.type) {
                case 1:
                    // A channel_id of 1 returns before any intent is built.
                    if (1 == comeIntoConfig.channel_id) return;
                    Intent intent = new Intent();
                    // channel_id 1, 2, 3 and 7 reopen MainActivity with JUMP_TYPE 0, 1, 4 and 3;
                    // 4, 5, 6, 8, 9 and 10 open their own activities; 11 calls FeatureLauncher.
                    switch (comeIntoConfig.channel_id) {
                        case 1:
                            intent.putExtra("JUMP_TYPE", 0);
                            // Every start below adds FLAG_ACTIVITY_NEW_TASK because it goes
                            // through hostContext rather than an Activity reference.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(hostContext, MainActivity.class);
                            hostContext.startActivity(intent);
                            break;
                        case 2:
                            intent.putExtra("JUMP_TYPE", 1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(hostContext, MainActivity.class);
                            hostContext.startActivity(intent);
                            break;
                        case 3:
                            intent.putExtra("JUMP_TYPE", 4);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(hostContext, MainActivity.class);
                            hostContext.startActivity(intent);
                            break;
                        case 4:
                            intent.setClass(hostContext, InviteFriendsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            hostContext.startActivity(intent);
                            break;
                        case 5:
                            intent.setClass(hostContext, CashOutActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            hostContext.startActivity(intent);
                            break;
                        case 6:
                            intent.setClass(hostContext, PaiHangActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            hostContext.startActivity(intent);
                            break;
                        case 7:
                            intent.putExtra("JUMP_TYPE", 3);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setClass(hostContext, MainActivity.class);
                            hostContext.startActivity(intent);
                            break;
                        case 8:
                            intent.setClass(hostContext, SearchActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            hostContext.startActivity(intent);
                            break;
                        case 9:
                            intent.setClass(hostContext, ShareTaskActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            hostContext.startActivity(intent);
                            break;
                        case 10:
                            intent.setClass(hostContext, MessageActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            hostContext.startActivity(intent);
                            break;
                        case 11:
                            FeatureLauncher.getInstance(hostContext).launch();
                            break;
                        // Any channel_id not listed shows the upgrade toast.
                        default:
                            ToastUtils.show(hostContext, "您当前的版本不支持该功能，请升级到最新版本！");
                            break;
                    }
                    break;
                case 2:
                    Intent toH5 = new Intent();
                    // is_activity 0 sends the url to WebViewActivity inside a Bundle; any other
                    // value sends it to ActivieActivity as a plain extra under the same "URL" key.
                    if (comeIntoConfig.is_activity == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", comeIntoConfig.url);
                        toH5.putExtras(bundle);
                        toH5.setClass(hostContext, WebViewActivity.class);
                    } else {
                        toH5.putExtra("URL", comeIntoConfig.url);
                        toH5.setClass(hostContext, ActivieActivity.class);
                    }
                    toH5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    hostContext.startActivity(toH5);
                    break;
                default:
                    ToastUtils.show(hostContext, "您当前的版本不支持该功能，请升级到最新版本！");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static flag and the queued ticks lets the next created view start a new
        // chain through loadTimeReward.
        isCountdownRunning = false;
        countdownHandler.removeCallbacks(countdownTask);
        if (loginLineAnim != null) {
            // Without its listener, the cancel's end does not start the loop again.
            loginLineAnim.removeAllListeners();
            loginLineAnim.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topnews;
    }
}
