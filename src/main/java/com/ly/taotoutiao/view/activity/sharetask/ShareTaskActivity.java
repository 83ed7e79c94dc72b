/*
 * Sets up a two-page pager holding the share task list and then the task record. It adds a tab bar
 * built from titles and a back icon that acts like the back key.
 */
package com.ly.taotoutiao.view.activity.sharetask;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.PagerTabs;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.adapter.sharetask.TaskPagerAdapter;
import com.ly.taotoutiao.view.fragment.sharetask.ShareTaskFragment;
import com.ly.taotoutiao.view.fragment.sharetask.TaskRecordFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 分享任务：任务列表与任务记录两页
 */
public class ShareTaskActivity extends BaseActivity {

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Tab labels, in the same order as the fragments added in initViews.
     */
    String[] titles = {"分享任务", "任务记录"};

    @Override
    public int getLayoutId() {
        hasToolbar = true;
        return R.layout.activity_msg;
    }

    @Override
    public void initViews() {
        List<Fragment> list = new ArrayList<>();
        list.add(ShareTaskFragment.newInstance());
        list.add(TaskRecordFragment.newInstance());
        // The adapter gets the fragments in this order, so page 0 is the task list.
        viewpager.setAdapter(new TaskPagerAdapter(getSupportFragmentManager(), list));

        PagerTabs.bind(this, magicIndicator, viewpager, titles, Color.parseColor("#3A3A3A"));
        // Routes the icon through onBackPressed, so it behaves exactly like the system back key.
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
