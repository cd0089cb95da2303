/*
 * Wires AlarmsFragment's four view fields and its drawer-toggle click to views found under the
 * given source view; ButterKnife.bind in onCreateView builds it. unbind undoes all of it.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class AlarmsFragment_ViewBinding implements Unbinder {
  private AlarmsFragment target;

  /**
   * Holds the drawer toggle view so that unbind can remove its click listener.
   */
  private View view2131361932;

  @UiThread
  public AlarmsFragment_ViewBinding(final AlarmsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the view is missing or has the wrong type.
    target.alarmsRV = Utils.findRequiredViewAsType(source, R.id.alarms_rv, "field 'alarmsRV'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.the_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.the_progress_layout, "field 'progressLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.drawer_toggle, "method 'drawerToggleClicked'");
    view2131361932 = view;
    // Repeated clicks in quick succession are dropped before reaching drawerToggleClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawerToggleClicked();
      }
    });
  }

  /**
   * Can be called once; a second call throws. It nulls the fragment's views and detaches the
   * listener so that no references are kept.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlarmsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.alarmsRV = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.progressLayout = null;

    view2131361932.setOnClickListener(null);
    view2131361932 = null;
  }
}
