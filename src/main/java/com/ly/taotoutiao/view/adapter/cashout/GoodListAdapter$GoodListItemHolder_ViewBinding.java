/*
 * Binds the two CheckBox fields of a good-list row holder to their views, and clears them on
 * unbind. unbind drops the holder reference before nulling the fields, so a second call throws
 * instead of running again.
 */
package com.ly.taotoutiao.view.adapter.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class GoodListAdapter$GoodListItemHolder_ViewBinding implements Unbinder {
    private GoodListAdapter.GoodListItemHolder target;

    @UiThread
    public GoodListAdapter$GoodListItemHolder_ViewBinding(GoodListAdapter.GoodListItemHolder target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view is not a CheckBox,
        // rather than leaving a null field.
        target.tvGoodListItemName = Utils.findRequiredViewAsType(source, R.id.tv_good_list_item_name, "field 'tvGoodListItemName'", CheckBox.class);
        target.tvGoodListItemTip = Utils.findRequiredViewAsType(source, R.id.tv_good_list_item_tip, "field 'tvGoodListItemTip'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodListAdapter.GoodListItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodListItemName = null;
        target.tvGoodListItemTip = null;
    }
}
