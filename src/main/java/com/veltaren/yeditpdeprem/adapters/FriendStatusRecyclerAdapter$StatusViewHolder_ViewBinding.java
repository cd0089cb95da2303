/*
 * Fills the friend row holder's name, status, location and date fields with the text views found
 * by id in the given root, failing at once if any is absent or of another type. unbind nulls those
 * four fields and works only once; a second call finds the target already gone and throws.
 */
package com.veltaren.yeditpdeprem.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class FriendStatusRecyclerAdapter$StatusViewHolder_ViewBinding implements Unbinder {
  private FriendStatusRecyclerAdapter.StatusViewHolder target;

  @UiThread
  public FriendStatusRecyclerAdapter$StatusViewHolder_ViewBinding(
      FriendStatusRecyclerAdapter.StatusViewHolder target, View source) {
    this.target = target;

    target.fullName = Utils.findRequiredViewAsType(source, R.id.name_friend_status, "field 'fullName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status_friend_status, "field 'status'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location_friend_status, "field 'location'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date_friend_status, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendStatusRecyclerAdapter.StatusViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.fullName = null;
    target.status = null;
    target.location = null;
    target.date = null;
  }
}
