/*
 * Shows a two-tab message screen: system notices first and the message center second. initViews
 * binds the tab indicator to the ViewPager with the titles array, and loadData supplies the two
 * fragments in the same order so tab and page match. Tab changes log analytics events by title,
 * and when the caller passed the marker extra, leaving the screen sets result code 18.
 */
package com.ly.taotoutiao.view.activity.wallet;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.adapter.sharetask.TaskPagerAdapter;
import com.ly.taotoutiao.view.fragment.message.MessageCenterFragment;
import com.ly.taotoutiao.view.fragment.message.SystemNoticeFragment;
import com.ly.taotoutiao.widget.PagerTabs;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 消息中心
 */

public class MessageActivity extends BaseActivity {
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.viewpager)
    ViewPager viewpager;


    /**
     * Order must match the fragment list built in loadData, and onPageSelected compares these
     * exact strings to choose an event.
     */
    String[] titles = {"系统公告","消息中心"};
    TaskPagerAdapter pagerAdapter;
    public String requestType;

    public static final String EXTRA_REQUEST_TYPE = "REQURST_TYPE";


    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public String getTitleText() {
        return null;
    }


    @Override
    public void initViews() {
        PagerTabs.bind(this, magicIndicator, viewpager, titles, Color.parseColor("#3A3A3A"));

        // Logged on opening for the first tab, which onPageSelected does not report before any
        // page change.
        MobclickAgent.onEvent(context,"gonggaotab");

    }


    @Override
    public void loadData() {
        List<Fragment> list = new ArrayList<>();
        list.add(SystemNoticeFragment.newInstance());
        list.add(MessageCenterFragment.newInstance());

        pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager(),list);
        viewpager.setAdapter(pagerAdapter);

        // Holds the extra value; only a string equal to EXTRA_REQUEST_TYPE itself triggers the
        // result code.
        requestType = getIntent().getStringExtra(EXTRA_REQUEST_TYPE);

        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(requestType,EXTRA_REQUEST_TYPE)){
                    // Result 18 is set again in onBackPressed, which this then calls, so either
                    // way the caller sees it.
                    MessageActivity.this.setResult(18);
                }
                MessageActivity.this.onBackPressed();
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position indexes titles, so the page at index 1 logs the message-center event.
                if(titles[position].equals("系统公告")){
                    MobclickAgent.onEvent(context,"gonggaotab");
                }
                if(titles[position].equals("消息中心")){
                    MobclickAgent.onEvent(context,"xiaoxitab");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    public void onBackPressed() {
        if (TextUtils.equals(requestType,EXTRA_REQUEST_TYPE)){
            MessageActivity.this.setResult(18);
        }
        finish();
    }

}
