/*
 * Looks up the four child views of one list row by resource id and stores them as typed fields on
 * the given holder, failing if any view is missing or of the wrong class. unbind later clears
 * those fields and the stored holder, so the row views are no longer reachable through it.
 */
package com.ly.taotoutiao.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class MeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled in the constructor; it is set to null by unbind, which marks
     * the binding as cleared.
     */
    private MeAdapter.ItemViewHolder itemViewHolder;

    @UiThread
    public MeAdapter$ItemViewHolder_ViewBinding(MeAdapter.ItemViewHolder itemViewHolder, View view) {
        this.itemViewHolder = itemViewHolder;
        itemViewHolder.ivItemIcon = Utils.findRequiredViewAsType(view, R.id.iv_item_icon, "field 'ivItemIcon'", ImageView.class);
        itemViewHolder.tvItemTitle = Utils.findRequiredViewAsType(view, R.id.tv_item_title, "field 'tvItemTitle'", TextView.class);
        itemViewHolder.tvNextTip = Utils.findRequiredViewAsType(view, R.id.tv_next_tip, "field 'tvNextTip'", TextView.class);
        itemViewHolder.imgnewsTip = Utils.findRequiredViewAsType(view, R.id.img_news_tip, "field 'imgnewsTip'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeAdapter.ItemViewHolder itemViewHolder = this.itemViewHolder;
        // A second unbind call finds null here and throws, so each binding can be cleared only
        // once.
        if (itemViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.itemViewHolder = null;
        itemViewHolder.ivItemIcon = null;
        itemViewHolder.tvItemTitle = null;
        itemViewHolder.tvNextTip = null;
        itemViewHolder.imgnewsTip = null;
    }
}
