/*
 * bind fills a MagicIndicator with a CommonNavigator whose adapter makes one title view per entry
 * in titles and one line indicator, then ViewPagerHelper.bind passes the pager's scrolls and page
 * changes to the indicator so the line and the selected color follow swipes. The titles work the
 * other way, turning the pager on tap.
 */
package com.ly.taotoutiao.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The wallet pages' tab bar: one title per page (dark grey, the selected one in selectedColor)
 * under an orange line indicator; tapping a title turns the pager to its page.
 */
public class PagerTabs {

    public static void bind(Context context, MagicIndicator magicIndicator, final ViewPager viewpager,
                            final String[] titles, final int selectedColor) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles across the bar's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // An empty titles array gives no tabs.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles[index]);
                // SimplePagerTitleView is a TextView, so 16 is in sp.
                titleView.setTextSize(16);
                titleView.setNormalColor(Color.parseColor("#3A3A3A"));
                titleView.setSelectedColor(selectedColor);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured final, so each title turns the pager to its own page.
                        viewpager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // Eight hex digits read as ARGB, so this orange is opaque.
                indicator.setColors(Color.parseColor("#FFFF8800"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Bound after setNavigator, so the navigator exists when the pager's changes start
        // arriving.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }
}
