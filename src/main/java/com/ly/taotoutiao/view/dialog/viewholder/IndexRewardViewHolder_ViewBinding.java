/*
 * Connects an IndexRewardViewHolder to its inflated layout. ButterKnife.bind finds this class from
 * the holder's class name and calls its constructor. The constructor assigns each annotated view
 * field and attaches click listeners that call the holder's four button methods. Each button view
 * is kept in a field so that unbind can detach its listener later. unbind clears the holder's view
 * fields and those listeners, and it may run only once.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class IndexRewardViewHolder_ViewBinding implements Unbinder {
    private IndexRewardViewHolder target;

    /**
     * Button views kept only so unbind can remove their listeners.
     */
    private View closeView;
    private View openView;
    private View confirmView;
    private View taskOpenView;

    /**
     * Must run on the UI thread. If an id is missing from source or has the wrong view type, an
     * IllegalStateException is thrown, and its message includes the quoted field or method
     * description.
     */
    @UiThread
    public IndexRewardViewHolder_ViewBinding(final IndexRewardViewHolder target, View source) {
        this.target = target;

        target.view_back_anim = Utils.findRequiredViewAsType(source, R.id.view_back_anim, "field 'view_back_anim'", ImageView.class);
        target.tv_index_reward_title = Utils.findRequiredViewAsType(source, R.id.tv_index_reward_title, "field 'tv_index_reward_title'", TextView.class);
        target.tv_index_reward_action = Utils.findRequiredViewAsType(source, R.id.tv_index_reward_action, "field 'tv_index_reward_action'", TextView.class);
        target.ll_reward_close = Utils.findRequiredViewAsType(source, R.id.ll_reward_close, "field 'll_reward_close'", LinearLayout.class);
        target.tv_index_reward_coin = Utils.findRequiredViewAsType(source, R.id.tv_index_reward_coin, "field 'tv_index_reward_coin'", TextView.class);
        target.tv_index_reward_type = Utils.findRequiredViewAsType(source, R.id.tv_index_reward_type, "field 'tv_index_reward_type'", TextView.class);
        target.ll_reward_open = Utils.findRequiredViewAsType(source, R.id.ll_reward_open, "field 'll_reward_open'", LinearLayout.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.tv_index_reward_task_coin = Utils.findRequiredViewAsType(source, R.id.tv_index_reward_task_coin, "field 'tv_index_reward_task_coin'", TextView.class);
        target.tv_index_reward_task_action = Utils.findRequiredViewAsType(source, R.id.tv_index_reward_task_action, "field 'tv_index_reward_task_action'", TextView.class);
        target.ll_reward_task = Utils.findRequiredViewAsType(source, R.id.ll_reward_task, "field 'll_reward_task'", LinearLayout.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.bgn_index_reward_close, "method 'bgn_index_reward_close'");
        closeView = view;
        // DebouncingOnClickListener drops taps that follow each other too quickly, so a double tap
        // does not call the handler twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bgn_index_reward_close();
            }
        });
        view = Utils.findRequiredView(source, R.id.bgn_index_reward_open, "method 'bgn_index_reward_open'");
        openView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bgn_index_reward_open();
            }
        });
        view = Utils.findRequiredView(source, R.id.bgn_index_reward_confirm, "method 'bgn_index_reward_confirm'");
        confirmView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bgn_index_reward_confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.bgn_index_reward_task_open, "method 'bgn_index_reward_task_open'");
        taskOpenView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bgn_index_reward_task_open();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled before cleanup; a second unbind then finds
        // null and throws.
        IndexRewardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder no longer references the view tree, and any holder method that
        // touches these views will hit null fields.
        target.view_back_anim = null;
        target.tv_index_reward_title = null;
        target.tv_index_reward_action = null;
        target.ll_reward_close = null;
        target.tv_index_reward_coin = null;
        target.tv_index_reward_type = null;
        target.ll_reward_open = null;
        target.fl = null;
        target.tv_index_reward_task_coin = null;
        target.tv_index_reward_task_action = null;
        target.ll_reward_task = null;
        target.ll_content = null;

        // Removing each listener breaks the link from the view back to the holder before the field
        // is dropped.
        closeView.setOnClickListener(null);
        closeView = null;
        openView.setOnClickListener(null);
        openView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        taskOpenView.setOnClickListener(null);
        taskOpenView = null;
    }
}
