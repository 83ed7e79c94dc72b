/*
 * Binds SmallHistoryFragment's views and routes clicks on the clear-all button to onViewClicked.
 * The button is found once and used both for the field and as the click source; that view is kept
 * in clickView so unbind can detach its listener. unbind can run only once per binding.
 */
package com.ly.taotoutiao.view.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

public class SmallHistoryFragment_ViewBinding implements Unbinder {
    private SmallHistoryFragment target;

    private View clickView;

    @UiThread
    public SmallHistoryFragment_ViewBinding(final SmallHistoryFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
        // The description names both the field and the method, so a missing view reports both uses
        // in its error.
        View view = Utils.findRequiredView(source, R.id.tv_collection_delete_all, "field 'tvCollectionDeleteAll' and method 'onViewClicked'");
        target.tvCollectionDeleteAll = Utils.castView(view, R.id.tv_collection_delete_all, "field 'tvCollectionDeleteAll'", TextView.class);
        clickView = view;
        // ButterKnife's debouncing listener ignores extra clicks that arrive while an earlier
        // click is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mainMultiplestatusview = null;
        target.tvCollectionDeleteAll = null;

        // Removing the listener stops the view from keeping a reference to the fragment through
        // the anonymous listener after unbinding.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
