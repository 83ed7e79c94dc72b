/*
 * ViewPager gets an ItemInfo, not a fragment, as each page's object, and itemInfos keeps those
 * records at the index of their position, with null where no page lives. Fragment adds and removes
 * collect in one transaction that finishUpdate commits. During notifyDataSetChanged,
 * getItemPosition writes a moved page's new position into its record and raises positionsChanged;
 * reorderIfNeeded rebuilds the list at the next instantiateItem or finishUpdate. setPrimaryItem
 * moves the menu and user-visible flags to the page shown.
 */
package com.ly.taotoutiao.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A fragment pager adapter whose pages follow their data: each page remembers the data it was
 * made for (getItemData), and after notifyDataSetChanged a page whose data moved
 * (getDataPosition) keeps its fragment at the new position, while a page whose data is gone
 * (position -1) or changed (dataEquals) is removed and made anew. Pages out of the offscreen
 * limit are removed and made again when they come back, as in FragmentStatePagerAdapter.
 */
public abstract class OpenPagerAdapter extends PagerAdapter {

    private static class ItemInfo {
        Fragment fragment;
        Object data;
        /**
         * The page's current position; after a move it can differ from its index in itemInfos
         * until reorderIfNeeded runs.
         */
        int position;

        ItemInfo(Fragment fragment, Object data, int position) {
            this.fragment = fragment;
            this.data = data;
            this.position = position;
        }
    }

    private final FragmentManager fragmentManager;
    /**
     * Begun on first need and set back to null once finishUpdate commits it.
     */
    private FragmentTransaction curTransaction;
    private Fragment currentPrimaryItem;
    private final ArrayList<ItemInfo> itemInfos = new ArrayList<>();
    private boolean positionsChanged;

    public OpenPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    /** The data the page at this position shows. */
    protected abstract Object getItemData(int position);

    /** Where this data is now, -1 when it is gone. */
    protected abstract int getDataPosition(Object data);

    /** Whether a page made for oldData can still show newData. */
    protected boolean dataEquals(Object oldData, Object newData) {
        return areItemsEqual(oldData, newData);
    }

    protected boolean areItemsEqual(Object item1, Object item2) {
        return item1 == null ? item2 == null : item1.equals(item2);
    }

    public Fragment getPrimaryItem() {
        return currentPrimaryItem;
    }

    public Fragment getCurrentPrimaryItem() {
        return currentPrimaryItem;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Reordering first lets the lookup by position find pages that moved.
        reorderIfNeeded();
        if (itemInfos.size() > position) {
            ItemInfo info = itemInfos.get(position);
            if (info != null) {
                // A page is reused only if it still stands here and its data still equals the data
                // now at this position; otherwise its fragment is removed in the same transaction
                // as the new one's add.
                if (info.position == position && dataEquals(info.data, getItemData(position))) {
                    return info;
                }
                removeFragment(info.fragment);
                itemInfos.set(position, null);
            }
        }
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        // New pages start hidden from the menu and the user; setPrimaryItem shows the current one.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        // Pads with nulls: size 2 and position 4 add three nulls, giving size 5 with index 4 free.
        while (itemInfos.size() <= position) {
            itemInfos.add(null);
        }
        ItemInfo info = new ItemInfo(fragment, getItemData(position), position);
        itemInfos.set(position, info);
        curTransaction.add(container.getId(), fragment);
        return info;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ItemInfo info = (ItemInfo) object;
        // ItemInfo does not override equals, so this finds the very record; -1 when it was already
        // cleared, e.g. replaced in instantiateItem.
        int index = itemInfos.indexOf(info);
        if (index >= 0) {
            itemInfos.set(index, null);
        }
        removeFragment(info.fragment);
    }

    private void removeFragment(Fragment fragment) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        curTransaction.remove(fragment);
        if (fragment == currentPrimaryItem) {
            currentPrimaryItem = null;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        ItemInfo info = (ItemInfo) object;
        int oldPosition = info.position;
        // A page made at 2 whose data is now at 0 gets position 0 and 0 is returned, so ViewPager
        // moves it rather than rebuilding it.
        int newPosition = getDataPosition(info.data);
        if (newPosition < 0) {
            return POSITION_NONE;
        }
        if (newPosition == oldPosition) {
            // Same place but different data returns POSITION_NONE, so ViewPager destroys the page
            // and asks for a new one.
            return dataEquals(info.data, getItemData(newPosition)) ? POSITION_UNCHANGED : POSITION_NONE;
        }
        info.position = newPosition;
        positionsChanged = true;
        return newPosition;
    }

    /** After moves, puts each remembered page at its new index. */
    private void reorderIfNeeded() {
        if (!positionsChanged) {
            return;
        }
        positionsChanged = false;
        // Records go to their new positions: [A at 1, B at 0] becomes [B, A]; if two claim one
        // position, the later one in the old order stays.
        ArrayList<ItemInfo> moved = new ArrayList<>();
        for (ItemInfo info : itemInfos) {
            if (info != null) {
                moved.add(info);
            }
        }
        itemInfos.clear();
        for (ItemInfo info : moved) {
            while (itemInfos.size() <= info.position) {
                itemInfos.add(null);
            }
            itemInfos.set(info.position, info);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = ((ItemInfo) object).fragment;
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        reorderIfNeeded();
        if (curTransaction != null) {
            // Committing now, not queued, runs the adds and removes before this update returns,
            // and stays allowed after state is saved.
            curTransaction.commitNowAllowingStateLoss();
            curTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((ItemInfo) object).fragment.getView() == view;
    }
}
