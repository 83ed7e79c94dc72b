/*
 * Builds a ChannelVideoFragment for each CategoryEntity and remembers the fragment the pager last
 * made primary, so callers can reach the displayed channel through getPrimaryChannelFragment.
 * getCount reports 0 for a null list.
 */
package com.ly.taotoutiao.view.adapter.video;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.view.fragment.video.ChannelVideoFragment;

import java.util.List;

public class VideoChannelFragmentAdapter extends FragmentPagerAdapter {

    Context context;
    List<CategoryEntity> categories;

    /**
     * 主页面
     **/
    private Fragment primaryFragment;

    public VideoChannelFragmentAdapter(Context context, FragmentManager fm, List<CategoryEntity> channels_list) {
        super(fm);
        this.context = context;
        this.categories = channels_list;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for pages whose fragment it does not already hold. The list
        // must be non-null at this point.
        CategoryEntity channel = categories.get(position);
        return ChannelVideoFragment.newInstance(channel);
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this to report its current page, so primaryFragment follows the
        // displayed fragment.
        this.primaryFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }



    public ChannelVideoFragment getPrimaryChannelFragment(){
        // Returns null before the first setPrimaryItem call, or when the primary object is not a
        // ChannelVideoFragment.
        if(primaryFragment instanceof ChannelVideoFragment){
            return (ChannelVideoFragment) primaryFragment;
        }
        return null;
    }
}
