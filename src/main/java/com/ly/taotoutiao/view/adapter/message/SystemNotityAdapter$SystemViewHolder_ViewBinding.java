/*
 * Binds the four view fields of a SystemNotityAdapter.SystemViewHolder to their views in the item
 * layout, and clears them again in unbind. The constructor throws when any of the four ids is
 * absent or has another view type. unbind throws on a second call, since the first call sets
 * target to null.
 */
package com.ly.taotoutiao.view.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.taotoutiao.R;

public class SystemNotityAdapter$SystemViewHolder_ViewBinding implements Unbinder {
    private SystemNotityAdapter.SystemViewHolder target;

    @UiThread
    public SystemNotityAdapter$SystemViewHolder_ViewBinding(SystemNotityAdapter.SystemViewHolder target, View source) {
        this.target = target;

        target.tvSysSource = Utils.findRequiredViewAsType(source, R.id.tv_sys_source, "field 'tvSysSource'", TextView.class);
        target.tvSysTime = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'tvSysTime'", TextView.class);
        target.imgSysPhone = Utils.findRequiredViewAsType(source, R.id.img_sys_phone, "field 'imgSysPhone'", ImageView.class);
        target.tvSysDes = Utils.findRequiredViewAsType(source, R.id.tv_sys_des, "field 'tvSysDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemNotityAdapter.SystemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail at the check above.
        this.target = null;

        target.tvSysSource = null;
        target.tvSysTime = null;
        target.imgSysPhone = null;
        target.tvSysDes = null;
    }
}
