/*
 * Builds one pager page for each CategoryInfoBase, creating the page's fragment through the
 * VideoSdk singleton and using the category's name as the page title.
 */
package com.ly.taotoutiao.view.adapter.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.sdk.CategoryInfoBase;

import java.util.List;

public class DynamicFragmentAdpter extends FragmentPagerAdapter {

    private List<CategoryInfoBase> categories;
    public DynamicFragmentAdpter(FragmentManager fm, List<CategoryInfoBase> datas) {
        super(fm);
        this.categories = datas;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null when the list is null or the position falls outside it; otherwise VideoSdk
        // creates the fragment for that category.
        if(categories == null){
            return null;
        }
        if(position < 0 || position >= categories.size()){
            return null;
        }
        CategoryInfoBase info = categories.get(position);
        return VideoSdk.getInstance().createCategoryFragment(info);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
