/*
 * Every lookup requires the view to exist and to have the named type, so a layout missing any of
 * the six ids fails when the binding is constructed. unbind may run only once. After it, the
 * fragment's view fields are null, so no code should touch them.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ly.taotoutiao.R;
import com.ly.taotoutiao.widget.MultiLineRadioGroup;

/**
 * Binds the six views of TrafficFragment. unbind nulls exactly the fields set here.
 */
public class TrafficFragment_ViewBinding implements Unbinder {
	private TrafficFragment target;

	@UiThread
	public TrafficFragment_ViewBinding(TrafficFragment target, View source) {
		// The target is kept only so unbind can clear its fields. Nulling it in unbind marks the
		// binding as used up.
		this.target = target;

		target.tvTraffic = Utils.findRequiredViewAsType(source, R.id.tv_traffic, "field 'tvTraffic'", TextView.class);
		target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'tvManufacturer'", TextView.class);
		target.tvTrafficUser = Utils.findRequiredViewAsType(source, R.id.tv_traffic_user, "field 'tvTrafficUser'", TextView.class);
		// The view with this id must be a MultiLineRadioGroup or a subclass of it, or the lookup
		// throws.
		target.radioMulTraffic = Utils.findRequiredViewAsType(source, R.id.radio_mul_traffic, "field 'radioMulTraffic'", MultiLineRadioGroup.class);
		target.btnAddtraffic = Utils.findRequiredViewAsType(source, R.id.btn_addtraffic, "field 'btnAddtraffic'", Button.class);
		target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mMultipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TrafficFragment target = this.target;
		// A second call throws instead of silently doing nothing.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// The binding forgets the target before clearing its fields, so a nested or repeated
		// unbind hits the check above.
		this.target = null;

		target.tvTraffic = null;
		target.tvManufacturer = null;
		target.tvTrafficUser = null;
		target.radioMulTraffic = null;
		target.btnAddtraffic = null;
		target.mMultipleStatusView = null;
	}
}
