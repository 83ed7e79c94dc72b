/*
 * Keeps one TextView tab per adapter page in a horizontal LinearLayout inside this scroll view.
 * setViewPager stores the pager, listens for page changes, and builds the tabs.
 * notifyDataSetChanged rebuilds them from the adapter, so it must be called again whenever the
 * page count, titles or badges change. Both a page change and a rebuild end in updateSelection,
 * which recolours the tabs and scrolls the current one to the centre. The pager should already
 * have its adapter when setViewPager is called; otherwise no tabs appear until
 * notifyDataSetChanged runs again.
 */
package com.dalvavex.video.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavex.video.datamanager.category.CategoryInfo;

/**
 * The row of page titles over a ViewPager: a tap shows the page, the shown page's title is
 * highlighted and scrolled into view, and a page with a badge count shows it after its title.
 */
public class PagerSlidingTab extends HorizontalScrollView {

    /** What the tabs read from the pager's adapter besides the titles. */
    public interface TabPageProvider {
        /**
         * A return of 0 means no icon; any other value is drawn to the left of the title.
         */
        int getPageIconRes(int position);

        /**
         * The count is shown only when above 0; for example, title "News" with count 3 is shown as
         * "News 3".
         */
        int getBadgeCount(int position);

        CategoryInfo getCategoryInfo(int position);
    }

    /**
     * Its children are only the tab TextViews, one per page in page order, so a child's index
     * equals its page position.
     */
    private final LinearLayout tabsContainer;
    private ViewPager pager;

    public PagerSlidingTab(Context context) {
        this(context, null);
    }

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // The old tabs are always removed first, so an adapter that is missing or empty leaves the
        // strip with no tabs.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) return;
        // Padding is 12dp on the sides and half that (6dp) above and below.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the loop index, so each click listener opens its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            CharSequence title = adapter.getPageTitle(i);
            // Adapters that do not implement TabPageProvider get no badge and no icon.
            int badge = adapter instanceof TabPageProvider ? ((TabPageProvider) adapter).getBadgeCount(i) : 0;
            tab.setText(badge > 0 ? title + " " + badge : title);
            if (adapter instanceof TabPageProvider && ((TabPageProvider) adapter).getPageIconRes(i) != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(((TabPageProvider) adapter).getPageIconRes(i), 0, 0, 0);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab);
        }
        // The highlight is reapplied after a rebuild because the new tabs start without the
        // selected colour.
        updateSelection(pager.getCurrentItem());
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Red marks the current page and dark grey marks every other tab.
            tab.setTextColor(i == position ? Color.RED : Color.DKGRAY);
        }
        // getChildAt returns null for a position with no tab, and then no scroll happens.
        final View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            // Posted so that left and width are read later, when freshly added tabs have been laid
            // out instead of having no size yet.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab: left 300, strip width 400 and tab width 100 give 300 -
                    // (400-100)/2 = 150.
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }
}
