/*
 * Collects a new group's name and two sharing switches and creates the group on the server. The
 * owner's user id arrives through newInstance's arguments. The save button checks that the name is
 * not empty, then builds a Group and enqueues the create call, whose callback closes the dialog.
 * Whenever the dialog is dismissed, the dismissal is passed on to the parent fragment if that
 * fragment listens for dismissals.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.api.ApiClient;
import com.veltaren.yeditpdeprem.api.ApiService;
import com.veltaren.yeditpdeprem.models.ServerResponse;
import com.veltaren.yeditpdeprem.models.group.Group;
import com.veltaren.yeditpdeprem.utils.MethodsMisc;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewGroupDialogFragment extends BaseDialogFragment {

    private static final String USER_ID = "userId";

    @BindView(R.id.dialog_toolbar_title) TextView titleTv;
    @BindView(R.id.group_name_et) EditText groupNameEt;
    @BindView(R.id.status_update_switch) SwitchCompat statusSwitch;
    @BindView(R.id.location_update_switch) SwitchCompat locationSwitch;

    /**
     * Owner id read from the arguments; it stays 0 if the fragment was made without them.
     */
    private int userId;

    public NewGroupDialogFragment() {}

    /**
     * Non-cancelable, so back presses and outside taps leave the form open; it is closed from the
     * create callbacks.
     */
    @NonNull
    public static NewGroupDialogFragment newInstance(int userId) {
        NewGroupDialogFragment fragment = new NewGroupDialogFragment();
        Bundle args = new Bundle();
        args.putInt(USER_ID, userId);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getInt(USER_ID);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dialog_new_group;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleTv.setText(getContext().getString(R.string.label_new_group));
    }

    /**
     * Passes the dismissal to the parent fragment, not to the activity or a target fragment, so
     * the dialog has to be shown with the parent's child fragment manager for the parent to be
     * told.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Fragment fragment = getParentFragment();
        if (fragment instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) fragment).onDismiss(dialog);
        }
    }

    @OnClick(R.id.new_group_save_btn)
    public void createBtnPressed() {
        // The old error is cleared first so that a valid retry does not keep showing it. An empty
        // name (length 0) focuses the field and marks it required without calling the server; a
        // name of only spaces passes.
        groupNameEt.setError(null);
        if (!(TextUtils.isEmpty(groupNameEt.getText())))
            createNewGroup();
        else {
            groupNameEt.requestFocus();
            groupNameEt.setError("Zorunlu alan!");
        }
    }

    private void createNewGroup() {
        // Built without an id, using the four-argument constructor, from the typed name, the
        // stored user id and the switch states at the moment of the tap.
        Group newGroup = new Group(groupNameEt.getText().toString(), userId, locationSwitch.isChecked(), statusSwitch.isChecked());
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ServerResponse> createGroup = apiService.createNewGroup(newGroup);
        createGroup.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                // A non-2xx response leaves the dialog open. The keyboard is hidden only while an
                // activity is attached. A dialog already gone with its screen is left alone, and one
                // whose screen is in the background is closed all the same.
                if (response.isSuccessful()) {
                    if (getActivity() != null)
                        MethodsMisc.hideKeyboard(getActivity());
                    if (isAdded())
                        dismissAllowingStateLoss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
                // dismissAllowingStateLoss is used because the callback can arrive after the state
                // was saved, where a plain dismiss would throw; isAdded skips a fragment that is
                // already detached.
                if (isAdded())
                    dismissAllowingStateLoss();
            }
        });
    }

}
