/*
 * Finds two text views and two clickable views in the fragment's root view. It stores the text
 * views in TrafficFragment_231's fields and routes clicks to onllSetPhoneGoClicked and
 * onBtnTxGoClicked. The superclass binding runs first in the constructor and last in unbind. The
 * clickable views are kept here only so unbind can detach their listeners.
 */
package com.ly.taotoutiao.view.fragment.cashout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import com.ly.taotoutiao.R;

/**
 * Binds the views of TrafficFragment_231 and sends its clicks to its handlers.
 */
public class TrafficFragment_231_ViewBinding extends LazyBaseFragment_231_ViewBinding {
  private TrafficFragment_231 target;

  private View viewLlSetPhoneGo;
  private View viewBtnTxGo;

  @UiThread
  public TrafficFragment_231_ViewBinding(final TrafficFragment_231 target, View source) {
    // Lets the superclass bind its own fields before the ones declared for this fragment.
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not a TextView, and puts the quoted
    // description in the message.
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvManufacturer = Utils.findRequiredViewAsType(source, R.id.tv_manufacturer, "field 'tvManufacturer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_phone_go, "method 'onllSetPhoneGoClicked'");
    viewLlSetPhoneGo = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onllSetPhoneGoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tx_go, "method 'onBtnTxGoClicked'");
    viewBtnTxGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnTxGoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficFragment_231 target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.tvManufacturer = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous listener.
    viewLlSetPhoneGo.setOnClickListener(null);
    viewLlSetPhoneGo = null;

    viewBtnTxGo.setOnClickListener(null);
    viewBtnTxGo = null;

    // The superclass is unbound last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
