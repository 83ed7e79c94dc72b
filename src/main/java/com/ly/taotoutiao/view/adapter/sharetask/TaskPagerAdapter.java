/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry in list order.
 */
package com.ly.taotoutiao.view.adapter.sharetask;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TaskPagerAdapter  extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public TaskPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never asked for a page.
        return fragments == null?0:fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own fragment instance for that page; no new fragment is created.
        return fragments.get(position);
    }

}
