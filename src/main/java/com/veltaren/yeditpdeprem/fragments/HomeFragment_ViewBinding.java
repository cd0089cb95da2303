/*
 * Binds HomeFragment's setAlarm and toolbar fields and its three click handlers to views under a
 * root view. The set_alarm view is looked up once and used both as the field and as the click
 * source for setAlarm(). The emergency text and drawer toggle only get debounced listeners. All
 * three clickable views are kept so that unbind can detach their listeners. unbind may run once; a
 * second call throws.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These three fields hold the clickable views so that unbind can remove their listeners.
   */
  private View view2131362123;

  private View view2131361936;

  private View view2131361932;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // One required lookup serves both the field and the handler; castView then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.set_alarm, "field 'setAlarm' and method 'setAlarm'");
    target.setAlarm = Utils.castView(view, R.id.set_alarm, "field 'setAlarm'", ImageView.class);
    view2131362123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAlarm();
      }
    });
    // The toolbar throws like the other required views if it is missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.the_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.emergency_call_text, "method 'emergencyCall'");
    view2131361936 = view;
    // The debounced listener keeps rapid repeated taps from reaching the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emergencyCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.drawer_toggle, "method 'drawerToggleClicked'");
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawerToggleClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared before the work, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setAlarm = null;
    target.toolbar = null;

    // Removing the listeners stops the views from referring to the fragment after unbind.
    view2131362123.setOnClickListener(null);
    view2131362123 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
  }
}
