/*
 * Feeds a ViewPager one video list fragment per category, and gives the sliding tab strip tab
 * titles, badge counts and category lookups by the same positions. The category list is held by
 * reference as passed in. setPrimaryItem records which fragment is shown and moves menu
 * visibility, the user-visible hint and the selected/unselected callbacks from the old fragment to
 * the new one. setCurrentUserVisibleHint, setVideoListVisible, refreshCurrentList and
 * getCurrentFragment all act on that recorded fragment, so they have nothing to act on until the
 * pager has set a primary item.
 */
package com.dalvavex.video.nav;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dalvavex.video.datamanager.category.CategoryInfo;
import com.dalvavex.video.video.BaseVideoListFragment;
import com.dalvavex.video.video.VideoListFragment;
import com.dalvavex.video.video.VideoPageControl;
import com.dalvavex.video.video.badge.BadgeManager;
import com.dalvavex.video.widget.PagerSlidingTab;

import java.util.List;

/**
 * 导航Adapter类。
 */
public class CategoryPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTab.TabPageProvider {
    private List<CategoryInfo> mCategories;
    private Fragment mParentFragment;
    private Fragment mCurrentFragment;
    private int mCurrentPosition = -1;

    public CategoryPagerAdapter(FragmentManager fm, List<CategoryInfo> categories, Fragment parentFragment) {
        super(fm);
        mCategories = categories;
        mParentFragment = parentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager may call this repeatedly for the same page, and comparing positions first
        // skips the repeated work. The -1 start value ensures the first call always proceeds.
        if (mCurrentPosition == position) return;
        mCurrentPosition = position;
        Fragment fragment = (Fragment) object;
        if (fragment == mCurrentFragment) return;
        if (mCurrentFragment != null) {
            mCurrentFragment.setMenuVisibility(false);
            mCurrentFragment.setUserVisibleHint(false);
        }

        if (fragment != null) {
            fragment.setMenuVisibility(true);
            // The new page is marked visible only if the parent fragment is. A page selected while
            // the parent is hidden stays invisible until setCurrentUserVisibleHint is called.
            fragment.setUserVisibleHint(mParentFragment.getUserVisibleHint());
        }
        
        // The outgoing page gets onPageUnselected before the incoming page gets onPageSelected,
        // and only pages that are BaseVideoListFragment receive either call.
        if (mCurrentFragment instanceof BaseVideoListFragment) {
            ((BaseVideoListFragment) mCurrentFragment).onPageUnselected();
        }
        if (fragment instanceof BaseVideoListFragment) {
            ((BaseVideoListFragment) fragment).onPageSelected();
        }

        mCurrentFragment = fragment;
    }
    
    public void setCurrentUserVisibleHint(boolean visibleToUser) {
        if (mCurrentFragment != null) {
            mCurrentFragment.setUserVisibleHint(visibleToUser);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Fragment getItem(int position) {
        if (null != mCategories && position < mCategories.size()) {
            CategoryInfo ci = mCategories.get(position);
            return VideoListFragment.newInstance(ci.mId, ci.name, ci.type, position + 1, ci.style);
        }

        // A null list or a position past the end yields an empty placeholder Fragment instead of
        // throwing.
        return new Fragment();
    }

    @Override
    public int getCount() {
        return null == mCategories ? 0 : mCategories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to the fixed title 推荐 when there is no list or the position is past its end.
        return  (null == mCategories || position >= mCategories.size()) ? "推荐" : mCategories.get(position).name;
    }

    /**
     * 设置当前页面列表是否可见。
     */
    public void setVideoListVisible(boolean visible) {
        if (mCurrentFragment != null && mCurrentFragment instanceof VideoPageControl) {
            ((VideoPageControl)mCurrentFragment).setListVisible(visible);
        }
    }

    public void refreshCurrentList() {
        if (mCurrentFragment != null && mCurrentFragment instanceof VideoPageControl) {
            ((VideoPageControl)mCurrentFragment).refresh();
        }
    }

	@Override
	public int getPageIconRes(int position) {
		return 0;
	}

	@Override
	public int getBadgeCount(int position) {
		CategoryInfo ci = null;
		// Unlike getItem, this also rejects negative positions, and any out-of-range position
		// counts as having no badge.
		if (null != mCategories && position < mCategories.size() && position >= 0) {
			ci = mCategories.get(position);
		}
		if (ci == null) {
			return 0;
		}
		// A count is read by the category's badgeKey only when the badge manager reports a badge
		// for that category; otherwise the result is 0.
		if (BadgeManager.getInstance().hasBadge(ci)) {
			return BadgeManager.getInstance().getBadgeCount(ci.badgeKey);
		}
		return 0;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged treat every page as gone, so all pages are
		// rebuilt from the current list.
		return POSITION_NONE;
	}

	@Override
	public CategoryInfo getCategoryInfo(int position) {
		if (null != mCategories && position < mCategories.size() && position >= 0) {
			return mCategories.get(position);
		}
		return null;
	}
	
	public Fragment getCurrentFragment() {
		
		return mCurrentFragment;
	}
}
