/*
 * Binds the close button of any BaseDialogFragment to closeDialog and undoes that on unbind. The
 * dialog bindings that extend this class call its constructor first and its unbind last. So the
 * close button is wired before their own views and released after them.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class BaseDialogFragment_ViewBinding implements Unbinder {
  private BaseDialogFragment target;

  /**
   * The close button, kept so unbind can remove its listener.
   */
  private View view2131361921;

  @UiThread
  public BaseDialogFragment_ViewBinding(final BaseDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_close_btn, "method 'closeDialog'");
    view2131361921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361921.setOnClickListener(null);
    view2131361921 = null;
  }
}
