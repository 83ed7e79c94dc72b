package com.dalvavex.video.sdk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.datamanager.category.CategoryDataManager;
import com.dalvavex.video.datamanager.category.CategoryInfo;
import com.dalvavex.video.datamanager.category.CategoryQueryNotify;
import com.dalvavex.video.video.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

/** The SDK's categories as pages of video lists; with tab ids set, only those categories. */
public class VideoTabFragement extends Fragment implements CategoryQueryNotify {
    private final List<CategoryInfo> categories = new ArrayList<>();
    private ViewPager pager;
    private FragmentStatePagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pager = new ViewPager(inflater.getContext());
        pager.setId(View.generateViewId());
        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                CategoryInfo ci = categories.get(position);
                return VideoListFragment.newInstance(ci.mId, ci.name, ci.type, position, ci.style);
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).name;
            }
        };
        pager.setAdapter(adapter);
        CategoryDataManager.getInstance().registerNotify(this);
        CategoryDataManager.getInstance().queryCategories(false);
        return pager;
    }

    @Override
    public void onCategoryQueryFinish(boolean success, List<CategoryInfoBase> categoryInfo) {
        if (!success || adapter == null) return;
        List<Integer> tabIds = VideoSdk.getInstance().getTabIds();
        categories.clear();
        for (CategoryInfo ci : CategoryDataManager.getInstance().getCategoryList()) {
            if (tabIds == null || tabIds.contains(ci.mId)) {
                categories.add(ci);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Refreshes the page shown; false when there is none yet. */
    public boolean refreshPrimaryVideolist() {
        if (pager == null || adapter == null || adapter.getCount() == 0) return false;
        Object page = adapter.instantiateItem(pager, pager.getCurrentItem());
        if (page instanceof VideoListFragment) {
            ((VideoListFragment) page).refreshList();
            return true;
        }
        return false;
    }
}
