// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central).
// A row of titles with an indicator drawn over it; in adjust mode the titles share the width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private int mSelectedIndex;
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mTitleContainer != null) init();
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    private void init() {
        removeAllViews();
        // The library's CommonNavigator puts the titles in a horizontal scroll view unless in
        // adjust mode, but this stub always uses a plain LinearLayout, so titles wider than the
        // view cannot be scrolled into sight.
        mTitleContainer = new LinearLayout(getContext());
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = null;
        if (mAdapter == null) return;
        for (int i = 0, count = mAdapter.getCount(); i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title, mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(mSelectedIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) return;
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            mPositionDataList.add(data);
        }
        if (mIndicator != null) mIndicator.onPositionDataProvide(mPositionDataList);
    }

    private IPagerTitleView title(int index) {
        View v = mTitleContainer == null ? null : mTitleContainer.getChildAt(index);
        return v instanceof IPagerTitleView ? (IPagerTitleView) v : null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
        IPagerTitleView current = title(position);
        IPagerTitleView next = title(position + 1);
        // The library works out the scroll direction and which titles are leaving and entering,
        // but this stub always passes leftToRight as true and only updates the titles at position
        // and position + 1.
        if (current != null) current.onLeave(position, count, positionOffset, true);
        if (next != null) next.onEnter(position + 1, count, positionOffset, true);
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        int count = mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView t = title(i);
            if (t == null) continue;
            if (i == position) {
                t.onSelected(i, count);
            } else {
                t.onDeselected(i, count);
            }
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }
}
