/*
 * setup must come before addTab, which needs the context and FragmentManager it stores. Each tab
 * keeps a TabInfo; its fragment is made by Fragment.instantiate and added under the tab's tag only
 * when the tab is first chosen, and later switches hide the old one and show the new one in one
 * transaction. The host is its own TabHost listener, and an outside listener set through
 * setOnTabChangedListener hears of each change after the fragments have switched.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * 底部tab宿主：每个tab对应一个Fragment。切换时隐藏上一个、显示下一个（不销毁），
 * 所以各页面保持状态，并通过onHiddenChanged得知自己是否可见。
 */
public class TabFragmentHost extends TabHost implements TabHost.OnTabChangeListener {

    private final ArrayList<TabInfo> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    /**
     * The tab now shown; null until the first switch.
     */
    private TabInfo mLastTab;

    public static final class TabInfo {
        public final String tag;
        public final Class<?> clss;
        public final Bundle args;
        public Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    /**
     * Tab内容由Fragment承担，TabHost自身只需一个空View
     */
    static class DummyTabFactory implements TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public TabFragmentHost(Context context) {
        super(context, null);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // super is needed here: this class's own setOnTabChangedListener only stores the outside
        // listener.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // Every tab's TabHost content is an empty view; the fragment lives in the container given
        // to setup.
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        // 恢复时重新关联已存在的Fragment，并先隐藏
        info.fragment = mFragmentManager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isHidden()) {
            // A separate transaction hides it; doTabChanged shows it again only when its tab is
            // chosen.
            mFragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
        }
        mTabs.add(info);
        addTab(tabSpec);
        // 第一个tab由TabHost直接选中，不一定回调onTabChanged，这里补上显示
        if (mLastTab == null && tag.equals(getCurrentTabTag())) {
            onTabChanged(tag);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // Null when the tab is already shown; the outside listener is still told.
        FragmentTransaction ft = doTabChanged(tabId);
        if (ft != null) {
            ft.commitAllowingStateLoss();
            // Runs the commit now, so the fragment is added or shown before the listener hears of
            // the change.
            mFragmentManager.executePendingTransactions();
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tabId) {
        TabInfo newTab = null;
        // No break, so with a repeated tag the last tab wins.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        if (newTab == null) {
            // An unknown tag is an error, not ignored.
            throw new IllegalStateException("No tab known for tag " + tabId);
        }
        if (mLastTab == newTab) {
            return null;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            ft.hide(mLastTab.fragment);
        }
        if (newTab.fragment == null) {
            // Made on first choice from the class name and args; the tag lets addTab find it again
            // after a restore.
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
        return ft;
    }

    /**
     * 当前显示的tab
     */
    public TabInfo getmLastTab() {
        return mLastTab;
    }
}
