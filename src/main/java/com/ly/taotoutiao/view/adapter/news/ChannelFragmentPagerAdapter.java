/*
 * Supplies the pager with one fragment per CategoryEntity: the page at index 1 is a video page and
 * every other page is a news page. The constructor reads the stored KUAI_VIDEO_SOURCE value once
 * to pick the video page. A value of 0 selects ChannelVideoFragment. Any other value selects the
 * VideoSdk fragment built from the first entry passed to setChannelInfos, and ChannelVideoFragment
 * is the fallback when there is none. setChannelInfos must therefore run before the pager first
 * asks for page 1, and setPrimaryItem records the page on screen for getCurrentFragment.
 */
package com.ly.taotoutiao.view.adapter.news;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.sdk.CategoryInfoBase;
import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.utils.LogUtils2;
import com.ly.taotoutiao.utils.SpUtils;
import com.ly.taotoutiao.view.fragment.ChannelNewsFragment;
import com.ly.taotoutiao.view.fragment.video.ChannelVideoFragment;

import java.util.List;

public class ChannelFragmentPagerAdapter extends FragmentPagerAdapter {
    Context context;
    List<CategoryEntity> categories;
    private boolean useDefaultVideoSource;

    public ChannelFragmentPagerAdapter(Context context, FragmentManager fm, List<CategoryEntity> categories) {
        super(fm);
        this.context = context;
        this.categories = categories;

        // The stored value is read back as text and parsed, so it must hold an integer or parseInt
        // throws.
        String kuai_video_source = SpUtils.get(context, "KUAI_VIDEO_SOURCE", 0).toString();
        int channelId = Integer.parseInt(kuai_video_source);
        LogUtils2.log(ChannelFragmentPagerAdapter.class.getName(), "==========kuai_video_source222===" + channelId);
        useDefaultVideoSource = (channelId == 0);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 1) {
            if (useDefaultVideoSource) {
                fragment = ChannelVideoFragment.newInstance(categories.get(position));
            } else {
                // For example, with three entries in channelInfos only the first builds the page;
                // a null or empty list falls back to the default video fragment.
                if (channelInfos != null && channelInfos.size() != 0) {
                    CategoryInfoBase categoryInfo = channelInfos.get(0);
                    fragment = VideoSdk.getInstance().createCategoryFragment(categoryInfo);
                } else {
                    fragment = ChannelVideoFragment.newInstance(categories.get(position));
                }
            }
        } else {
            fragment = ChannelNewsFragment.newInstance(categories.get(position));
        }

        return fragment;
    }

    // The pager finds a page's fragment by this id, so a tab keeps its own channel's fragment when
    // a new adapter with another channel order is set on the same fragment manager.
    @Override
    public long getItemId(int position) {
        return categories.get(position).desc.hashCode();
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }


    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    List<CategoryInfoBase> channelInfos;

    public void setChannelInfos(List<CategoryInfoBase> channelInfos) {
        this.channelInfos = channelInfos;
    }
}
