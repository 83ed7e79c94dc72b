/*
 * Binds SmallCollectionFragment's grid, clear-all button and status view from the layout, and
 * clears them on unbind. Each lookup fails if its id is missing or has the wrong view type. unbind
 * nulls target first, so a second call throws.
 */
package com.ly.taotoutiao.view.fragment.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;

public class SmallCollectionFragment_ViewBinding implements Unbinder {
    private SmallCollectionFragment target;

    @UiThread
    public SmallCollectionFragment_ViewBinding(SmallCollectionFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvCollectionDeleteAll = Utils.findRequiredViewAsType(source, R.id.tv_collection_delete_all, "field 'tvCollectionDeleteAll'", TextView.class);
        target.mainMultiplestatusview = Utils.findRequiredViewAsType(source, R.id.main_multiplestatusview, "field 'mainMultiplestatusview'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmallCollectionFragment target = this.target;
        // This check is what turns a repeated unbind into an error instead of a second pass over
        // null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvCollectionDeleteAll = null;
        target.mainMultiplestatusview = null;
    }
}
