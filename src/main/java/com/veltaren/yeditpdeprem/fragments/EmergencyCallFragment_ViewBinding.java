/*
 * Wires an EmergencyCallFragment's views to its fields and click handlers from a given root view,
 * and undoes that wiring later. The constructor finds the toolbar, title and two image views by
 * id, stores them on the fragment, and attaches debouncing click listeners that forward to
 * callAmbulance, callPolice and drawerToggleClicked. It keeps its own references to every clicked
 * view so unbind can detach those listeners. unbind may run only once per binding; a second call
 * throws.
 */
package com.veltaren.yeditpdeprem.fragments;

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

public class EmergencyCallFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mean the bindings are already
   * cleared.
   */
  private EmergencyCallFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can remove the listener, and because the
   * drawer toggle has no field on the fragment at all.
   */
  private View callAmbulanceView;

  private View callPoliceView;

  private View drawerToggleView;

  @UiThread
  public EmergencyCallFragment_ViewBinding(final EmergencyCallFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.the_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // One lookup serves both the field and the click binding; the description string is what the
    // lookup reports if the id is missing from source.
    view = Utils.findRequiredView(source, R.id.call_ambulance, "field 'callAmbulance' and method 'callAmbulance'");
    target.callAmbulance = Utils.castView(view, R.id.call_ambulance, "field 'callAmbulance'", ImageView.class);
    callAmbulanceView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callAmbulance();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_police, "field 'callPolice' and method 'callPolice'");
    target.callPolice = Utils.castView(view, R.id.call_police, "field 'callPolice'", ImageView.class);
    callPoliceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPolice();
      }
    });
    // Bound only to a method, so nothing is stored on the fragment for this view.
    view = Utils.findRequiredView(source, R.id.drawer_toggle, "method 'drawerToggleClicked'");
    drawerToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawerToggleClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read into a local and the field cleared first, so a second unbind fails on the
    // null check.
    EmergencyCallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.callAmbulance = null;
    target.callPolice = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the fragment.
    callAmbulanceView.setOnClickListener(null);
    callAmbulanceView = null;
    callPoliceView.setOnClickListener(null);
    callPoliceView = null;
    drawerToggleView.setOnClickListener(null);
    drawerToggleView = null;
  }
}
