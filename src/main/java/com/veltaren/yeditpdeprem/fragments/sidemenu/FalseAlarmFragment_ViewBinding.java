/*
 * Connects a FalseAlarmFragment to its layout. The constructor finds the toolbar, toolbar title
 * and main image inside the source view and stores them in the fragment's fields, then sends
 * drawer-toggle clicks to drawerToggleClicked. unbind undoes all of it and may run once after
 * construction; a second call throws IllegalStateException.
 */
package com.veltaren.yeditpdeprem.fragments.sidemenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class FalseAlarmFragment_ViewBinding implements Unbinder {
  private FalseAlarmFragment target;

  /**
   * Kept so unbind can remove the drawer toggle's click listener later.
   */
  private View view2131361932;

  @UiThread
  public FalseAlarmFragment_ViewBinding(final FalseAlarmFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.the_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.main_image, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.drawer_toggle, "method 'drawerToggleClicked'");
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.drawerToggleClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FalseAlarmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.imageView = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment reachable.
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
  }
}
