/*
 * Pages through a fixed list of prebuilt views in a ViewPager. Each page's key object is the View
 * itself: it is added to the container when shown and removed when dropped, which is why
 * isViewFromObject compares by identity.
 */
package com.ly.taotoutiao.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ErCodePagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context context;

    public ErCodePagerAdapter(List<View> views, Context context) {
        this.views = views;
        this.context = context;
    }
    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the list's view at this position; it is the same View that instantiateItem
        // returned as the key object.
        container.removeView(views.get(position));
    }
}
