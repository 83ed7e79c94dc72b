package com.ly.taotoutiao.view.activity.sharetask;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.view.activity.BaseActivity;
import com.ly.taotoutiao.view.adapter.sharetask.TaskPagerAdapter;
import com.ly.taotoutiao.view.fragment.sharetask.ShareTaskFragment;
import com.ly.taotoutiao.view.fragment.sharetask.TaskRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享任务：可做的分享任务与已做任务的记录两页
 */
public class ShareTaskActivity extends BaseActivity {
    private final String[] titles = new String[]{"分享任务", "任务记录"};

    @Override
    public int getLayoutId() {
        hasToolbar = true;
        return R.layout.activity_share_task;
    }

    @Override
    public void initViews() {
        findViewById(R.id.img_share_task_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShareTaskFragment.newInstance());
        fragments.add(TaskRecordFragment.newInstance());
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_share_task);
        viewPager.setAdapter(new TaskPagerAdapter(getSupportFragmentManager(), fragments));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_share_task);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setText(titles[i]);
            }
        }
    }
}
