/*
 * Wires a GroupDetailsFragment's views to its fields and click handlers from a given root view,
 * and undoes that wiring later. The constructor finds the toolbar, title, settings image, list and
 * progress layout by id and stores them on the fragment. It attaches debouncing click listeners
 * that forward to groupDetailSettings, drawerToggleClicked and inviteFriendsClicked. References to
 * those three clicked views are kept so unbind can detach their listeners, and unbind throws if
 * called a second time.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class GroupDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as bindings already cleared.
   */
  private GroupDetailsFragment target;

  private View settingsView;

  private View drawerToggleView;

  /**
   * Kept so unbind can remove its listener; the invite button has no field on the fragment.
   */
  private View inviteFriendsView;

  @UiThread
  public GroupDetailsFragment_ViewBinding(final GroupDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_group_details, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_group_details, "field 'toolbarTitle'", TextView.class);
    // One lookup feeds both the settings field and its click handler; the description is what gets
    // reported if the id is missing.
    view = Utils.findRequiredView(source, R.id.settings_group_details, "field 'settings' and method 'groupDetailSettings'");
    target.settings = Utils.castView(view, R.id.settings_group_details, "field 'settings'", ImageView.class);
    settingsView = view;
    // Debouncing keeps rapid repeated taps from opening the settings dialog several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupDetailSettings();
      }
    });
    target.groupDetailsRv = Utils.findRequiredViewAsType(source, R.id.group_details_rv, "field 'groupDetailsRv'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.the_progress_layout, "field 'progressLayout'", LinearLayout.class);
    // Method-only binding: the view is stored here but not on the fragment.
    view = Utils.findRequiredView(source, R.id.drawer_toggle, "method 'drawerToggleClicked'");
    drawerToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawerToggleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friends_btn, "method 'inviteFriendsClicked'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriendsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read into a local and the field cleared before the views, so a second call fails
    // on the null check.
    GroupDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.settings = null;
    target.groupDetailsRv = null;
    target.progressLayout = null;

    // Removing listeners drops the anonymous classes that hold the fragment, so views that outlive
    // the binding no longer reach it.
    settingsView.setOnClickListener(null);
    settingsView = null;
    drawerToggleView.setOnClickListener(null);
    drawerToggleView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
  }
}
