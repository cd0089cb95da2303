/*
 * Fills the alarm row holder's image, region text and switch fields with the matching views found
 * by id in the given root, failing at once if any is absent or of another type. unbind sets the
 * same fields back to null and works only once; a second call finds the target already gone and
 * throws.
 */
package com.veltaren.yeditpdeprem.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class AlarmsRecyclerAdapter$AlarmsViewHolder_ViewBinding implements Unbinder {
  private AlarmsRecyclerAdapter.AlarmsViewHolder target;

  @UiThread
  public AlarmsRecyclerAdapter$AlarmsViewHolder_ViewBinding(AlarmsRecyclerAdapter.AlarmsViewHolder target,
      View source) {
    this.target = target;

    target.infoImage = Utils.findRequiredViewAsType(source, R.id.info_imageview, "field 'infoImage'", ImageView.class);
    target.alarmRegionText = Utils.findRequiredViewAsType(source, R.id.alarm_region_text, "field 'alarmRegionText'", TextView.class);
    target.alarmSwitch = Utils.findRequiredViewAsType(source, R.id.alarm_switch, "field 'alarmSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmsRecyclerAdapter.AlarmsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails at the check above instead
    // of running twice.
    this.target = null;

    target.infoImage = null;
    target.alarmRegionText = null;
    target.alarmSwitch = null;
  }
}
