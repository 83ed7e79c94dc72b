package com.ly.taotoutiao.view.adapter.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.d;

import com.ly.taotoutiao.R;

/**
 * Copies the four views found by id into the holder fields. Each id must exist in the layout with
 * the declared type.
 */
public class SystemNotityAdapter$SystemViewHolder_ViewBinding implements Unbinder {
    private SystemNotityAdapter.SystemViewHolder target;

    @UiThread
    public SystemNotityAdapter$SystemViewHolder_ViewBinding(SystemNotityAdapter.SystemViewHolder target, View source) {
        this.target = target;

        target.tvSysSource = d.b(source, R.id.tv_sys_source, "field 'tvSysSource'", TextView.class);
        target.tvSysTime = d.b(source, R.id.tv_sys_time, "field 'tvSysTime'", TextView.class);
        target.imgSysPhone = d.b(source, R.id.img_sys_phone, "field 'imgSysPhone'", ImageView.class);
        target.tvSysDes = d.b(source, R.id.tv_sys_des, "field 'tvSysDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemNotityAdapter.SystemViewHolder target = this.target;
        // Only one unbind is allowed. A repeated call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSysSource = null;
        target.tvSysTime = null;
        target.imgSysPhone = null;
        target.tvSysDes = null;
    }
}
