/*
 * Supplies one pager page per news category. setCategories copies a new list into the adapter and
 * notifies the pager. getItem builds a fragment from the category at that position, and
 * getPageTitle shows its desc. The OpenPagerAdapter hooks getItemData, getDataPosition and
 * dataEquals all read that same list, so positions and titles stay in step after each update.
 */
package com.ly.taotoutiao.view.adapter.news;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.ly.taotoutiao.model.news.CategoryEntity;
import com.ly.taotoutiao.view.fragment.ChannelNewsFragment;
import com.ly.taotoutiao.view.fragment.video.ChannelVideoFragment;
import com.ly.taotoutiao.widget.OpenPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsChannelPagerAdapter extends OpenPagerAdapter {
    Context context;
    List<CategoryEntity> categories = new ArrayList<>();

    public NewsChannelPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    // Untyped hooks of OpenPagerAdapter, delegating to the CategoryEntity versions below
    @Override
    protected int getDataPosition(Object data) {
        return indexOfCategory((CategoryEntity) data);
    }

    @Override
    protected boolean dataEquals(Object oldData, Object newData) {
        return isSameCategory((CategoryEntity) oldData, (CategoryEntity) newData);
    }

    @Override
    protected Object getItemData(int position) {
        return getCategory(position);
    }

    public void setCategories(List<CategoryEntity> categories) {
        this.categories.clear();
        // The caller's list is copied, not kept, so later changes to it do not reach the pager
        // until setCategories is called again.
        this.categories.addAll(categories);
        // Must follow the copy, or the pager would keep asking for counts and items from its old
        // view of the list.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        CategoryEntity category = categories.get(position);

        // TextUtils.equals accepts null, so a category with a null desc gets a news fragment
        // rather than throwing.
        if (TextUtils.equals("短视频", category.desc)
            || TextUtils.equals("视频", category.desc)) {
            fragment = ChannelVideoFragment.newInstance(categories.get(position));
        } else {
            fragment = ChannelNewsFragment.newInstance(categories.get(position));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    protected CategoryEntity getCategory(int pos) {
        // Past-the-end positions give null; with an empty list, position 0 gives null, but a
        // negative position still reaches get and throws.
        if (pos > categories.size() - 1) {
            return null;
        }
        return categories.get(pos);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).desc;
    }

    protected boolean isSameCategory(CategoryEntity a, CategoryEntity b) {
        // A null on either side counts as different, even when both are null.
        return a != null && b != null && a.equals(b);
    }

    protected int indexOfCategory(CategoryEntity cat) {
        // Uses CategoryEntity.equals and gives -1 when the category is no longer in the list.
        return categories.indexOf(cat);
    }

    public Fragment getCurrentFragment() {
        return getCurrentPrimaryItem();
    }
}
