/*
 * Fills the group row holder's title, role and count fields with the text views found by id in the
 * given root, failing at once if any is absent or of another type. unbind nulls those three fields
 * and works only once; a second call throws.
 */
package com.veltaren.yeditpdeprem.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class GroupsRecyclerAdapter$GroupsViewHolder_ViewBinding implements Unbinder {
  private GroupsRecyclerAdapter.GroupsViewHolder target;

  @UiThread
  public GroupsRecyclerAdapter$GroupsViewHolder_ViewBinding(GroupsRecyclerAdapter.GroupsViewHolder target,
      View source) {
    this.target = target;

    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.my_groups_title, "field 'groupTitle'", TextView.class);
    target.groupRole = Utils.findRequiredViewAsType(source, R.id.my_groups_role, "field 'groupRole'", TextView.class);
    target.groupCount = Utils.findRequiredViewAsType(source, R.id.my_groups_user_count, "field 'groupCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupsRecyclerAdapter.GroupsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.groupTitle = null;
    target.groupRole = null;
    target.groupCount = null;
  }
}
