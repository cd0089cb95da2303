/*
 * Binds the new-group dialog's title, name field and two switches into the fragment's fields and
 * sends taps on the save button to createBtnPressed. unbind clears those fields, removes the
 * listener and then releases the superclass binding.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veltaren.yeditpdeprem.R;

public class NewGroupDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
    private NewGroupDialogFragment target;

    private View createView;

    @UiThread
    public NewGroupDialogFragment_ViewBinding(final NewGroupDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_toolbar_title, "field 'titleTv'", TextView.class);
        target.groupNameEt = Utils.findRequiredViewAsType(source, R.id.group_name_et, "field 'groupNameEt'", EditText.class);
        target.statusSwitch = Utils.findRequiredViewAsType(source, R.id.status_update_switch, "field 'statusSwitch'", SwitchCompat.class);
        target.locationSwitch = Utils.findRequiredViewAsType(source, R.id.location_update_switch, "field 'locationSwitch'", SwitchCompat.class);
        // The save button is bound only for its click and has no field, so the listener and this
        // reference are all that unbind must undo.
        view = Utils.findRequiredView(source, R.id.new_group_save_btn, "method 'createBtnPressed'");
        createView = view;
        // The debouncing listener ignores a second tap that arrives before the first is handled,
        // so a double tap does not enqueue two create calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.createBtnPressed();
            }
        });
    }

    @Override
    public void unbind() {
        NewGroupDialogFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.groupNameEt = null;
        target.statusSwitch = null;
        target.locationSwitch = null;

        createView.setOnClickListener(null);
        createView = null;

        super.unbind();
    }
}
