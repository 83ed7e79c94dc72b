/*
 * Assigns BaseRewardViewHolder's bound view fields from a root view by id and sends close-button
 * taps to its btnClose method. unbind undoes this and may run only once.
 */
package com.ly.taotoutiao.view.dialog.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class BaseRewardViewHolder_ViewBinding implements Unbinder {
    private BaseRewardViewHolder target;

    /**
     * Kept so that unbind can detach the click listener after the target's field has been nulled.
     */
    private View viewBtnClose;

    @UiThread
    public BaseRewardViewHolder_ViewBinding(final BaseRewardViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field and method, when the id is missing from
        // the layout, so every bound id must exist there.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'btnClose'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", TextView.class);
        viewBtnClose = view;
        // The debouncing listener ignores further taps until the current one has been posted
        // through, so a rapid double tap closes once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnClose();
            }
        });
        target.sign_ad_view = Utils.findRequiredViewAsType(source, R.id.sign_ad_view, "field 'sign_ad_view'", FrameLayout.class);
        target.ivListitemVideo = Utils.findRequiredViewAsType(source, R.id.iv_listitem_video, "field 'ivListitemVideo'", FrameLayout.class);
        target.ivAdBig = Utils.findRequiredViewAsType(source, R.id.iv_ad_big, "field 'ivAdBig'", ImageView.class);
        target.btnListitemCreative = Utils.findRequiredViewAsType(source, R.id.btn_listitem_creative, "field 'btnListitemCreative'", Button.class);
        target.tvRedPacketHint = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_hint, "field 'tvRedPacketHint'", TextView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
        target.tvAdDesc = Utils.findRequiredViewAsType(source, R.id.tv_source_desc_layout, "field 'tvAdDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRewardViewHolder target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnClose = null;
        target.sign_ad_view = null;
        target.ivListitemVideo = null;
        target.ivAdBig = null;
        target.btnListitemCreative = null;
        target.tvRedPacketHint = null;
        target.tvAdTitle = null;
        target.tvAdDesc = null;

        // Detaching the listener stops later taps from calling into the released holder.
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
    }
}
