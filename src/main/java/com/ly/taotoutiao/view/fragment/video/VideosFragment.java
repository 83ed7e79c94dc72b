/*
 * Builds the video tab. It loads the categories with flag 2 from DataManager, gives each one a
 * ChannelVideoFragment page in a ViewPager, and labels the TabLayout tabs with each category's
 * desc. Pages live in the child fragment manager. Visibility changes are passed on to the page
 * that the adapter reports as primary.
 */
package com.ly.taotoutiao.view.fragment.video;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.ly.taotoutiao.R;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.utils.DataManager;
import com.ly.taotoutiao.view.adapter.video.VideoChannelFragmentAdapter;
import com.ly.taotoutiao.view.fragment.BaseFragment;

import java.util.List;

/**
 * 视频tab：启动页保存的视频频道（分类标识2），每个频道一页ChannelVideoFragment
 */
public class VideosFragment extends BaseFragment {
    /**
     * 视频频道在数据库中的分类标识（1 资讯，2 视频）
     */
    private static final int VIDEO_CATEGORY_FLAG = 2;

    TabLayout tabChannel;
    ViewPager vpChannel;
    VideoChannelFragmentAdapter pagerAdapter;
    List<CategoryEntity> categories;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_videos;
    }

    @Override
    public void initViews() {
        tabChannel = (TabLayout) viewRef.get().findViewById(R.id.tab_video_channel);
        vpChannel = (ViewPager) viewRef.get().findViewById(R.id.vp_video_channel);
    }

    @Override
    public void initData() {
        // 视图复用时已有适配器，不再重建页面
        if (pagerAdapter != null) return;
        // Category order sets page order; tab i takes its title from categories.get(i).
        categories = DataManager.getInstance(activity).getCategories(VIDEO_CATEGORY_FLAG);
        pagerAdapter = new VideoChannelFragmentAdapter(activity, getChildFragmentManager(), categories);
        vpChannel.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set in the loop
        // below, after this call, and are not overwritten.
        tabChannel.setupWithViewPager(vpChannel);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabChannel.getTabAt(i);
            // getTabAt returns null for an index with no tab, and such a tab is skipped.
            if (tab != null) {
                tab.setText(categories.get(i).desc);
            }
        }
    }

    @Override
    public void initListeners() {
    }

    /**
     * 再次点击视频tab时刷新当前频道
     */
    @Override
    public void onVisibleChanged(boolean visibleToUser) {
        // Before initData has built the pages, there is nothing to pass the change to.
        if (pagerAdapter == null) return;
        ChannelVideoFragment fragment = pagerAdapter.getPrimaryChannelFragment();
        // A page whose adapter is not created yet, meaning its initViews has not run, is skipped
        // so it does not load before its views exist.
        if (fragment != null && fragment.getAdapter() != null) {
            fragment.onVisibleChanged(visibleToUser);
        }
    }
}
