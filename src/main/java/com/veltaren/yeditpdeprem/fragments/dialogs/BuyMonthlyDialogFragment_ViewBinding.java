/*
 * Binding for BuyMonthlyDialogFragment. The parent binding wires the close button first. This
 * constructor then sends buy_subscription_btn clicks to startBuyProcess. unbind releases that
 * button before the parent releases its own.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class BuyMonthlyDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private BuyMonthlyDialogFragment target;

  /**
   * The buy button, kept so unbind can detach its listener and then set to null.
   */
  private View view2131361846;

  @UiThread
  public BuyMonthlyDialogFragment_ViewBinding(final BuyMonthlyDialogFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.buy_subscription_btn, "method 'startBuyProcess'");
    view2131361846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBuyProcess();
      }
    });
  }

  @Override
  public void unbind() {
    // Checks only this class's own target, so a repeated call throws here before the parent is
    // reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361846.setOnClickListener(null);
    view2131361846 = null;

    super.unbind();
  }
}
