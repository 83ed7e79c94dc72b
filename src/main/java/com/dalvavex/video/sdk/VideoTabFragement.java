/*
 * A fragment that shows a PagerSlidingTab above a ViewPager, with one pager page per category.
 * onCreateView builds the views and the adapter, registers for category results and starts a
 * query. onCategoryQueryFinish refills the categories list that the adapter was given at creation,
 * then tells the adapter and the tabs to refresh. onDestroyView drops the registration made in
 * onCreateView.
 */
package com.dalvavex.video.sdk;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvavex.video.VideoSdk;
import com.dalvavex.video.datamanager.category.CategoryDataManager;
import com.dalvavex.video.datamanager.category.CategoryInfo;
import com.dalvavex.video.datamanager.category.CategoryQueryNotify;
import com.dalvavex.video.nav.CategoryPagerAdapter;
import com.dalvavex.video.widget.PagerSlidingTab;

import java.util.ArrayList;
import java.util.List;

/** The SDK's categories as tabbed pages of video lists; with tab ids set, only those categories. */
public class VideoTabFragement extends Fragment implements CategoryQueryNotify {
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<CategoryInfo> categories = new ArrayList<>();
    private PagerSlidingTab tabs;
    private CategoryPagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        tabs = new PagerSlidingTab(inflater.getContext());
        ViewPager pager = new ViewPager(inflater.getContext());
        // A ViewPager needs a view id to host fragment pages, and generateViewId supplies a unique
        // one.
        pager.setId(View.generateViewId());
        adapter = new CategoryPagerAdapter(getChildFragmentManager(), categories, this);
        pager.setAdapter(adapter);
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 makes the pager fill the space below the tabs.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        tabs.setViewPager(pager);
        CategoryDataManager.getInstance().registerNotify(this);
        // The notify is registered before the query, so a result delivered at once still reaches
        // this fragment.
        CategoryDataManager.getInstance().queryCategories(false);
        return root;
    }

    @Override
    public void onDestroyView() {
        CategoryDataManager.getInstance().unregisterNotify(this);
        super.onDestroyView();
    }

    @Override
    public void onCategoryQueryFinish(boolean success, List<CategoryInfoBase> categoryInfo) {
        // A failed query leaves the current pages as they are. Before onCreateView there is no
        // adapter to update.
        if (!success || adapter == null) return;
        // The categories come from CategoryDataManager's list, not from the categoryInfo argument.
        // A null tab-id list keeps every category; otherwise only listed ids are kept, in the
        // manager's order. For example, tab ids [3, 7] keep categories 3 and 7.
        List<Integer> tabIds = VideoSdk.getInstance().getTabIds();
        categories.clear();
        for (CategoryInfo ci : CategoryDataManager.getInstance().getCategoryList()) {
            if (tabIds == null || tabIds.contains(ci.mId)) {
                categories.add(ci);
            }
        }
        adapter.notifyDataSetChanged();
        tabs.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView there is no adapter, so the hint reaches only the base class.
        if (adapter != null) {
            adapter.setCurrentUserVisibleHint(isVisibleToUser);
        }
    }

    /** Refreshes the page shown; false when there is none yet. */
    public boolean refreshPrimaryVideolist() {
        // The page shown is the one the adapter reports through getCurrentFragment, so this
        // returns false until a page exists.
        if (adapter == null || adapter.getCurrentFragment() == null) return false;
        adapter.refreshCurrentList();
        return true;
    }
}
