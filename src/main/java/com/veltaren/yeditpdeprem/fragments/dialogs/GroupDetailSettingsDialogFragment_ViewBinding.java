/*
 * Binds the settings dialog's views and clicks to the fragment. The constructor looks up each
 * required view, stores it in the fragment's package-visible fields and attaches listeners that
 * call the leave, delete and save handlers; unbind undoes all of this. The superclass binding is
 * set up first and released last, so it stays in place for the whole lifetime of this binding.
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

public class GroupDetailSettingsDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
    /**
     * Held only until unbind, which sets it to null; a second unbind is detected that way.
     */
    private GroupDetailSettingsDialogFragment target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View leaveGroupView;
    private View deleteGroupView;
    private View saveGroupView;

    @UiThread
    public GroupDetailSettingsDialogFragment_ViewBinding(final GroupDetailSettingsDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in the error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_toolbar_title, "field 'titleTv'", TextView.class);
        target.renameGroupEt = Utils.findRequiredViewAsType(source, R.id.rename_group_et, "field 'renameGroupEt'", EditText.class);
        target.statusUpdateSwitch = Utils.findRequiredViewAsType(source, R.id.status_update_switch, "field 'statusUpdateSwitch'", SwitchCompat.class);
        target.locationUpdateSwitch = Utils.findRequiredViewAsType(source, R.id.location_update_switch, "field 'locationUpdateSwitch'", SwitchCompat.class);
        // The leave view is looked up once, then cast into the field and given the click listener,
        // so a single lookup serves both bindings.
        view = Utils.findRequiredView(source, R.id.leave_group_settings, "field 'leaveGroupBtn' and method 'leaveGroupClicked'");
        target.leaveGroupBtn = Utils.castView(view, R.id.leave_group_settings, "field 'leaveGroupBtn'", TextView.class);
        leaveGroupView = view;
        // The debouncing listener drops a second tap that arrives before the first is handled, so
        // a quick double tap opens only one confirm dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leaveGroupClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_group_settings, "field 'deleteGroupBtn' and method 'deleteGroupClicked'");
        target.deleteGroupBtn = Utils.castView(view, R.id.delete_group_settings, "field 'deleteGroupBtn'", TextView.class);
        deleteGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteGroupClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.save_group_settings, "field 'saveGroupBtn' and method 'saveChangesClicked'");
        target.saveGroupBtn = Utils.castView(view, R.id.save_group_settings, "field 'saveGroupBtn'", TextView.class);
        saveGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveChangesClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GroupDetailSettingsDialogFragment target = this.target;
        // Calling unbind twice throws instead of clearing already-null fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes the fragment let go of its views.
        target.titleTv = null;
        target.renameGroupEt = null;
        target.statusUpdateSwitch = null;
        target.locationUpdateSwitch = null;
        target.leaveGroupBtn = null;
        target.deleteGroupBtn = null;
        target.saveGroupBtn = null;

        // Removing the listeners drops their references to the fragment held through target.
        leaveGroupView.setOnClickListener(null);
        leaveGroupView = null;
        deleteGroupView.setOnClickListener(null);
        deleteGroupView = null;
        saveGroupView.setOnClickListener(null);
        saveGroupView = null;

        super.unbind();
    }
}
