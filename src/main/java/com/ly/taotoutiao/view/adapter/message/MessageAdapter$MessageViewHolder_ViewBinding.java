/*
 * Connects each view field of a MessageAdapter.MessageViewHolder to its view in the inflated item
 * layout, and releases those references later. The constructor looks up all seven views by
 * resource id inside source and throws when one is missing or has another type. unbind then clears
 * the same seven fields. It may run only once per binding, because a second call finds target null
 * and throws.
 */
package com.ly.taotoutiao.view.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; unbind sets it to null, which marks the binding as cleared.
     */
    private MessageAdapter.MessageViewHolder target;

    @UiThread
    public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target, View source) {
        this.target = target;

        // The quoted field name only appears in the error raised when the id is absent from source
        // or the view has another type.
        target.imgReadNew = Utils.findRequiredViewAsType(source, R.id.img_read_new, "field 'imgReadNew'", ImageView.class);
        target.tvMsgSource = Utils.findRequiredViewAsType(source, R.id.tv_msg_source, "field 'tvMsgSource'", TextView.class);
        target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
        target.imgMsgPhone = Utils.findRequiredViewAsType(source, R.id.img_msg_phone, "field 'imgMsgPhone'", ImageView.class);
        target.tvMsgDes = Utils.findRequiredViewAsType(source, R.id.tv_msg_des, "field 'tvMsgDes'", TextView.class);
        target.tvCkxq = Utils.findRequiredViewAsType(source, R.id.tv_ckxq, "field 'tvCkxq'", TextView.class);
        target.rlMsg = Utils.findRequiredViewAsType(source, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageAdapter.MessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgReadNew = null;
        target.tvMsgSource = null;
        target.tvMsgTime = null;
        target.imgMsgPhone = null;
        target.tvMsgDes = null;
        target.tvCkxq = null;
        target.rlMsg = null;
    }
}
