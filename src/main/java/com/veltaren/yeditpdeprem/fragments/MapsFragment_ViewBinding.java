/*
 * Connects MapsFragment's annotated fields and its drawer toggle click to views found in the
 * inflated layout, and loads the title string. The constructor does all the binding at once when
 * ButterKnife.bind runs. unbind later nulls every field and removes the click listener, and it may
 * run only once.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class MapsFragment_ViewBinding implements Unbinder {
  private MapsFragment target;

  private View drawerToggleView;

  @UiThread
  public MapsFragment_ViewBinding(final MapsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing from the layout or the view has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.the_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.the_progress_layout, "field 'progressLayout'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.map_main_layout, "field 'mainLayout'", ConstraintLayout.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.map_parent_layout, "field 'parentLayout'", ConstraintLayout.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline_resizer, "field 'guideline'", Guideline.class);
    target.dragHandle = Utils.findRequiredViewAsType(source, R.id.drag_handle_layout, "field 'dragHandle'", ImageView.class);
    target.selectGroupSpinner = Utils.findRequiredViewAsType(source, R.id.select_group_spinner, "field 'selectGroupSpinner'", Spinner.class);
    target.friendStatusRv = Utils.findRequiredViewAsType(source, R.id.friend_status_rv, "field 'friendStatusRv'", RecyclerView.class);
    // The toggle view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.drawer_toggle, "method 'drawerToggleClicked'");
    drawerToggleView = view;
    // The debouncing listener drops clicks that come in quick succession before calling
    // drawerToggleClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.drawerToggleClicked();
      }
    });
    // Reads the string through the source view's context, since the fragment is not involved.
    target.titleStr = source.getContext().getResources().getString(R.string.title_friends);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapsFragment target = this.target;
    // A second unbind call fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.progressLayout = null;
    target.mainLayout = null;
    target.parentLayout = null;
    target.guideline = null;
    target.dragHandle = null;
    target.selectGroupSpinner = null;
    target.friendStatusRv = null;

    // Removes the listener, which holds the fragment, so the view no longer refers to it.
    drawerToggleView.setOnClickListener(null);
    drawerToggleView = null;
  }
}
