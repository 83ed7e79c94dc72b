/*
 * Extends the parent binding with the start button. The constructor lets the parent bind its
 * fields first and then attaches a debounced click that calls btn_double_reward_toast_start.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class DoubleRewardToastViewHolder_ViewBinding extends RewardViewHolder_ViewBinding {

    /**
     * Kept apart from the parent's reference so this class can detect its own repeated unbind.
     */
    private DoubleRewardToastViewHolder target;

    private View viewDoubleRewardToastStart;

    @UiThread
    public DoubleRewardToastViewHolder_ViewBinding(final DoubleRewardToastViewHolder target, View source) {
        super(target, source);
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_double_reward_toast_start, "method 'btn_double_reward_toast_start'");
        viewDoubleRewardToastStart = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_double_reward_toast_start();
            }
        });
    }

    /**
     * Clears this class's listener before the parent unbind; a second call throws here, before it
     * reaches the parent.
     */
    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        viewDoubleRewardToastStart.setOnClickListener(null);
        viewDoubleRewardToastStart = null;
        super.unbind();
    }
}
