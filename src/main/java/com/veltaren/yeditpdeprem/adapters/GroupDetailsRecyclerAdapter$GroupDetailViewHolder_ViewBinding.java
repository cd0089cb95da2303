/*
 * Fills the group member row holder's name and phone fields with the text views found by id in the
 * given root, failing at once if either is absent or of another type. unbind nulls both fields and
 * works only once; a second call throws.
 */
package com.veltaren.yeditpdeprem.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class GroupDetailsRecyclerAdapter$GroupDetailViewHolder_ViewBinding implements Unbinder {
  private GroupDetailsRecyclerAdapter.GroupDetailViewHolder target;

  @UiThread
  public GroupDetailsRecyclerAdapter$GroupDetailViewHolder_ViewBinding(
      GroupDetailsRecyclerAdapter.GroupDetailViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.group_detail_name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.group_detail_phone, "field 'phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailsRecyclerAdapter.GroupDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.name = null;
    target.phone = null;
  }
}
