/*
 * Hosts a tabbed task screen: a ViewPager of child fragments with a MagicIndicator title strip
 * above it. initData builds the parallel fragments and titles lists, with the task center page
 * first and optionally a second invite page chosen by the app's switch info. It then wires the
 * adapter, navigator and indicator together. Tabs change through title clicks, swipes, an intent
 * extra at start, and GoTaskCenterEvent posts on EventBus, which the fragment receives from
 * initViews until onDestroy.
 */
package com.ly.taotoutiao.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.eventbus.GoTaskCenterEvent;
import com.ly.taotoutiao.model.initsetting.SwitchInfoEntity;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.ScreenUtils;
import com.ly.taotoutiao.view.activity.login.WChatLoginActivity;
import com.ly.taotoutiao.view.adapter.sharetask.TaskPagerAdapter;
import com.ly.taotoutiao.view.fragment.task.InviteFriendsFragment;
import com.ly.taotoutiao.view.fragment.task.YunKongInviteFriendsFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskFragment extends BaseFragment {


    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.task_viewpager)
    ViewPager taskViewpager;
    /**
     * Created in initData. onVisibleChanged treats null here as the pager not being set up yet.
     */
    TaskPagerAdapter pagerAdapter;
    /**
     * fragments and titles are kept in the same order, so index i of one matches index i of the
     * other. Each holds one or two entries.
     */
    List<Fragment> fragments;
    List<String> titles;
    public static final String TASK_TYPE_KEY = "TASK_TYPE";
    public static final String TASK_CENTER_TAB = "taskCenter";
    public static final String INVITE_TAB = "inviteTab";
    /**
     * Value of the TASK_TYPE intent extra. Only INVITE_TAB has an effect, selecting the second tab
     * at start.
     */
    String taskType = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_task;
    }

    @Override
    public void initViews() {
        // The isRegistered guard avoids a second register call, which EventBus rejects with an
        // exception, if initViews runs again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The cast requires statusBar's parent to be a LinearLayout. Its height becomes the status
        // bar height.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        linearParams.height = ScreenUtils.getStatusBarHeight(activity);
        statusBar.setLayoutParams(linearParams);

    }
    @Override
    public void initData() {
        taskType = getActivity().getIntent().getStringExtra(TASK_TYPE_KEY);
        LogUtils2.log("=========", "taskType" + taskType);
        fragments = new ArrayList<>();
        // With a limit of 2, both possible pages stay alive off screen, so switching tabs does not
        // recreate them.
        taskViewpager.setOffscreenPageLimit(2);
        fragments.add(new TaskCenterFragment());
        //添加对应的fragment标签
        SwitchInfoEntity listEntity = app.getSwitchInfo();
        titles = new ArrayList<>();
        titles.add("任务中心");
        MobclickAgent.onEvent(hostContext, "renwuzhongxin");
        // The second tab exists only when switch info is present and sonmoneytab is false.
        // invite_page then picks either YunKongInviteFriendsFragment titled 邀请好友 or
        // InviteFriendsFragment titled with the title_stzq string. With null switch info, the
        // pager has only the task center page.
        if (listEntity != null && !listEntity.sonmoneytab) {
            if (listEntity.invite_page) {
                fragments.add(new YunKongInviteFriendsFragment());
                titles.add("邀请好友");
            } else {
                fragments.add(new InviteFriendsFragment());
                titles.add(getResources().getString(R.string.title_stzq));
            }
        }

        // The adapter uses the activity's fragment manager, not this fragment's child manager, so
        // the pages are attached at the activity level.
        pagerAdapter = new TaskPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        taskViewpager.setAdapter(pagerAdapter);
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            // Adjust mode spreads the one or two titles evenly across the indicator's width.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    return titles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    final CommonPagerTitleView titleView = new CommonPagerTitleView(getActivity());
                    titleView.setContentView(R.layout.item_red_point);
                    final ImageView redPoint = titleView.findViewById(R.id.img_red);
                    final TextView atv = titleView.findViewById(R.id.tv_title);
                    atv.setText(titles.get(index));
                    atv.setGravity(Gravity.CENTER_HORIZONTAL);
                    titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onSelected(int index, int totalCount) {
                            atv.setTextColor(Color.BLACK);
                            atv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            // The red dot is shown on selection only when the title text equals
                            // 收徒赚钱 or 邀请好友. With InviteFriendsFragment, it therefore appears only
                            // if title_stzq resolves to 收徒赚钱.
                            redPoint.setVisibility("收徒赚钱".equals(titles.get(index)) || "邀请好友".equals(titles.get(index)) ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {

                            // Deselection only resets the typeface to normal weight. The color
                            // stays black and the red dot's visibility is not changed.
                            atv.setTextColor(Color.BLACK);
                            atv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));



                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                        }

                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        }
                    });
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            taskViewpager.setCurrentItem(index);
                        }
                    });

                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(2);
                    // The line width is 120/720 of the screen width: on a 1080 px wide screen that
                    // is 1080 × 120 / 720 = 180 px.
                    indicator.setLineWidth(ScreenUtils.getScreenWidth((Context) getActivity()) * 120f / 720);
                    indicator.setColors(Color.parseColor("#FFFF8800"));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // ViewPagerHelper.bind forwards the pager's scrolling and selection to the indicator,
            // keeping the strip in step with swipes.
            ViewPagerHelper.bind(magicIndicator, taskViewpager);
        // This repeats the condition used to add the second tab, so setCurrentItem(1) runs only
        // when page 1 exists and TASK_TYPE was inviteTab.
        if (!TextUtils.isEmpty(taskType) && listEntity != null && !listEntity.sonmoneytab && taskType.equals(INVITE_TAB)) {
            taskViewpager.setCurrentItem(1);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        // Either can be null if visibility changes before initData has built the pager, or after
        // unbind has cleared taskViewpager.
        if (taskViewpager == null || pagerAdapter == null) {
            return;
        }
        // Every page must be a BaseFragment or this cast throws. The current page is told the
        // same visibility.
        BaseFragment item = (BaseFragment) pagerAdapter.getItem(taskViewpager.getCurrentItem());
        if (item == null) {
            return;
        }
        item.onVisibleChanged(isVisible);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible is forwarded. Hiding this fragment does not call
        // onVisibleChanged(false) from here.
        if (!hidden) {
            onVisibleChanged(true);
        }
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. Posts must come from
     * the main thread, because setCurrentItem touches views.
     */
    @Subscribe
    public void onEventMainThread(GoTaskCenterEvent event) {
        if (event.getType().equals(TASK_CENTER_TAB)) {
            taskViewpager.setCurrentItem(0);
        } else if (event.getType().equals(INVITE_TAB)) {
            // If the pager has only the task center page, ViewPager clamps index 1 to the last
            // page, so it stays on page 0.
            taskViewpager.setCurrentItem(1);
        }
    }

    @Override
    public void initListeners() {
        taskViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // not logged in: the invite tabs open the login screen
                if (app.getUserInfo() == null &&
                        (titles.get(position).equals("收徒赚钱") || titles.get(position).equals("邀请好友"))) {
                    // The login screen starts with TYPE 20 in its extras. The tab selection itself
                    // is not undone.
                    Bundle bundle = new Bundle();
                    bundle.putInt("TYPE", 20);
                    Intent intent = new Intent(getActivity(), WChatLoginActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // Analytics events are sent by title regardless of login state, and the strings
                // must match the titles set in initData.
                if (titles.get(position).equals("收徒赚钱")||titles.get(position).equals("邀请好友")) {
                    MobclickAgent.onEvent(hostContext, "shoutuzhuanqiantab");
                }
                if (titles.get(position).equals("任务中心")) {
                    MobclickAgent.onEvent(hostContext, "renwuzhongxin");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further GoTaskCenterEvent deliveries to this destroyed
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
