/*
 * Pages through video categories, creating one ChannelVideoFragment per CategoryEntity. After
 * setCategories replaces the list, OpenPagerAdapter calls getItemData, getDataPosition and
 * areItemsEqual to match existing pages against the current categories. CategoryEntity.equals
 * therefore decides whether a page is kept or moved. getCurrentFragment returns the primary page
 * when it is a ChannelVideoFragment.
 */
package com.ly.taotoutiao.view.adapter.video;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.view.fragment.video.ChannelVideoFragment;
import com.ly.taotoutiao.widget.OpenPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoChannelAdapter extends OpenPagerAdapter {
    List<CategoryEntity> categories = new ArrayList<>();
    Context context;


    @Override
    protected int getDataPosition(Object object) {
        return indexOfCategory((CategoryEntity) object);
    }

    @Override
    protected boolean areItemsEqual(Object item1, Object item2) {
        return isSameCategory((CategoryEntity) item1, (CategoryEntity) item2);
    }

    @Override
    protected Object getItemData(int position) {
        return getCategory(position);
    }

    public VideoChannelAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * reach the pager until this is called again.
     */
    public void setCategories(List<CategoryEntity> categoryEntities) {
        categories.clear();
        categories.addAll(categoryEntities);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return ChannelVideoFragment.newInstance(categories.get(position));
    }

    protected CategoryEntity getCategory(final int position) {
        // Returns null past the end instead of throwing. For example, with 3 categories, position
        // 3 gives null.
        if (position > categories.size() - 1)
            return null;
        return categories.get(position);
    }

    protected boolean isSameCategory(final CategoryEntity item1, final CategoryEntity item2) {
        return item1.equals(item2);
    }

    protected int indexOfCategory(final CategoryEntity item1) {
        // Returns -1 when the category is no longer in the list.
        return categories.indexOf(item1);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).desc;
    }


    public ChannelVideoFragment getCurrentFragment() {
        if (getPrimaryItem() instanceof ChannelVideoFragment)
            return (ChannelVideoFragment) getPrimaryItem();
        return null;
    }
}
