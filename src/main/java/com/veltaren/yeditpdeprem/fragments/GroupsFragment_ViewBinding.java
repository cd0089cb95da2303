/*
 * Binds GroupsFragment's annotated fields and click handlers to the views under a root view, and
 * undoes this on unbind. The constructor looks up each view by id, checks its type and assigns it
 * to the target's field. It also attaches debounced click listeners that call drawerToggleClicked
 * and createGroup. The two clickable views are kept so that unbind can remove their listeners.
 * unbind may run once; a second call throws.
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

public class GroupsFragment_ViewBinding implements Unbinder {
  private GroupsFragment target;

  /**
   * Holds the drawer toggle view so that unbind can detach its listener.
   */
  private View view2131361932;

  /**
   * Holds the add-group button view for the same reason.
   */
  private View view2131361981;

  @UiThread
  public GroupsFragment_ViewBinding(final GroupsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.the_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.groupsRv = Utils.findRequiredViewAsType(source, R.id.my_groups_rv, "field 'groupsRv'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.the_progress_layout, "field 'progressLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.drawer_toggle, "method 'drawerToggleClicked'");
    view2131361932 = view;
    // The debounced listener keeps rapid repeated taps from calling the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawerToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.groups_fab, "method 'createGroup'");
    view2131361981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a repeated unbind hits the
    // null check and throws.
    GroupsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the views.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.groupsRv = null;
    target.progressLayout = null;

    // Removing the listeners stops the views from keeping the fragment alive through the anonymous
    // listeners.
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131361981.setOnClickListener(null);
    view2131361981 = null;
  }
}
