/*
 * Shows a settings dialog for one group. The logged-in user's id and the group come in through the
 * arguments Bundle from newInstance, are read back in onCreate, and fill the title, rename hint
 * and two switches once the view exists. The owner (user id equal to the group's user id) can
 * rename and delete, while anyone else sees only the leave action. Save builds a new Group from
 * the edits and hands it to the target fragment's listener with no network call. Leave and delete
 * each confirm in an AlertDialog, call the API asynchronously and, on a 2xx response, show a
 * result dialog whose OK calls onGroupDeleted and closes this dialog.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import com.veltaren.yeditpdeprem.models.friend.FriendDelete;
import com.veltaren.yeditpdeprem.models.group.Group;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupDetailSettingsDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads; both sides must use the same key for
     * the arguments to round-trip.
     */
    private static final String GROUP = "group";
    private static final String USERID = "userID";

    /**
     * Assigned in onAttach from the target fragment, not from the activity, so the caller has to
     * set a target fragment before showing the dialog; save, leave and delete all report through
     * it.
     */
    private OnGroupDetailsInteractionListener listener;

    @BindView(R.id.dialog_toolbar_title) TextView titleTv;
    @BindView(R.id.rename_group_et) EditText renameGroupEt;
    @BindView(R.id.status_update_switch) SwitchCompat statusUpdateSwitch;
    @BindView(R.id.location_update_switch) SwitchCompat locationUpdateSwitch;
    @BindView(R.id.leave_group_settings) TextView leaveGroupBtn;
    @BindView(R.id.delete_group_settings) TextView deleteGroupBtn;
    @BindView(R.id.save_group_settings) TextView saveGroupBtn;

    /**
     * Both are filled in onCreate from the arguments; onViewCreated and every click handler read
     * group, so it has to be non-null by the time the view is created.
     */
    private int loggedUserId;
    private Group group;

    public GroupDetailSettingsDialogFragment() {}

    /**
     * The arguments Bundle survives the fragment being recreated, unlike constructor parameters;
     * setCancelable(false) stops back presses and outside taps from closing the dialog.
     */
    public static GroupDetailSettingsDialogFragment newInstance(int currentUserId, Group group) {
        GroupDetailSettingsDialogFragment fragment = new GroupDetailSettingsDialogFragment();
        Bundle args = new Bundle();
        args.putInt(USERID, currentUserId);
        args.putParcelable(GROUP, group);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the target fragment does not implement the interface, the ClassCastException is
            // printed and listener is not assigned.
            listener = (OnGroupDetailsInteractionListener) getTargetFragment();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was built without newInstance; the fields
        // then keep their defaults, 0 and null.
        if (getArguments() != null) {
            loggedUserId = getArguments().getInt(USERID);
            group = getArguments().getParcelable(GROUP);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dialog_group_details_settings;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rename field gets the current name only as a hint, so it starts empty and
        // saveChangesClicked can tell whether the user typed a new name.
        titleTv.setText(group.getName() + " " + getContext().getString(R.string.group_detail_settings_title_append));
        renameGroupEt.setHint(group.getName());
        statusUpdateSwitch.setChecked(group.isShareStatus());
        locationUpdateSwitch.setChecked(group.isShareLocation());
        // Runs after the views are filled; the owner check decides whether leave or delete is
        // shown.
        enableEditing();
    }

    @OnClick(R.id.leave_group_settings)
    public void leaveGroupClicked() {
        showConfirmLeaveDialog(loggedUserId, group.getId());
    }

    @OnClick(R.id.delete_group_settings)
    public void deleteGroupClicked() {
        showConfirmDeleteDialog(group.getId());
    }

    @OnClick(R.id.save_group_settings)
    public void saveChangesClicked() {
        // Keeps the current name unless the field has text. For a group named A, an empty field
        // saves A and typing B saves B; whitespace counts as text and is saved as typed.
        String newName = group.getName();
        if (!TextUtils.isEmpty(renameGroupEt.getText()))
            newName = renameGroupEt.getText().toString();
        // The local Group shadows the field, so the stored group is not changed; it keeps the old
        // id and owner and takes the switch states at the moment of the tap.
        Group group = new Group(this.group.getId(), newName, this.group.getUserId(), locationUpdateSwitch.isChecked(), statusUpdateSwitch.isChecked());
        listener.onUpdateGroupClicked(group);
        dismiss();
    }

    // Only the group owner may rename or delete the group; other members may only leave it
    private void enableEditing() {
        // Compares the ids by value. With loggedUserId 7, an owner of 7 enables renaming and shows
        // delete, while an owner of 9 disables renaming and shows leave; GONE means the hidden
        // action takes no space.
        if (loggedUserId != group.getUserId()) {
            renameGroupEt.setEnabled(false);
            leaveGroupBtn.setVisibility(View.VISIBLE);
            deleteGroupBtn.setVisibility(View.GONE);
        } else {
            renameGroupEt.setEnabled(true);
            leaveGroupBtn.setVisibility(View.GONE);
            deleteGroupBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The positive button starts the leave request and the negative one only closes the alert;
     * setCancelable(false) means one of the two buttons has to be pressed.
     */
    private void showConfirmLeaveDialog(int loggedUserId, int groupId) {
        new AlertDialog.Builder(getContext())
                .setTitle("")
                .setMessage(group.getName() + " grubundan çıkmak istediğinizden emin misiniz?")
                .setCancelable(false)
                .setPositiveButton("Evet", (dialog, which) -> leaveGroup(loggedUserId, groupId))
                .setNegativeButton("Vazgeç", (dialog, which) -> {})
                .show();
    }

    /**
     * Reached only from a 2xx leave response. It reports through onGroupDeleted, the same callback
     * a deletion uses, and then closes the settings dialog.
     */
    private void showLeaveSuccessful() {
        new AlertDialog.Builder(getContext())
                .setTitle("")
                .setMessage(group.getName() + " grubundan çıktınız.")
                .setCancelable(false)
                .setPositiveButton("Tamam", (dialog, which) -> {
                    listener.onGroupDeleted();
                    dismiss();
                })
                .show();
    }

    /**
     * Same flow as the leave confirmation, but only the group id is needed because deletion sends
     * no member list.
     */
    private void showConfirmDeleteDialog(int groupId) {
        new AlertDialog.Builder(getContext())
                .setTitle("")
                .setMessage(group.getName() + " grubunu silmek istediğinizden emin misiniz?")
                .setCancelable(false)
                .setPositiveButton("Evet", (dialog, which) -> deleteGroup(groupId))
                .setNegativeButton("Vazgeç", (dialog, which) -> {})
                .show();
    }

    private void showDeleteSuccessful() {
        new AlertDialog.Builder(getContext())
                .setTitle("")
                .setMessage(group.getName() + " grubu başarıyla silindi")
                .setCancelable(false)
                .setPositiveButton("Tamam", (dialog, which) -> {
                    listener.onGroupDeleted();
                    dismiss();
                })
                .show();
    }

    /**
     * Sends a one-element list holding a FriendDelete for this group and user, with the group id
     * also passed as its own argument; enqueue runs the call off the main thread.
     */
    private void leaveGroup(int loggedUserId, int groupId) {
        FriendDelete bodyParam = new FriendDelete(groupId, loggedUserId);
        ArrayList<FriendDelete> bodyParamList = new ArrayList<>();
        bodyParamList.add(bodyParam);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ServerResponse> deleteMember = apiService.leaveGroup(groupId, bodyParamList);
        deleteMember.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                // Only a 2xx response shows the result dialog; any other response leaves the
                // settings dialog as it is.
                if (response.isSuccessful())
                    showLeaveSuccessful();
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Deletes by group id alone; the response and failure handling match leaveGroup.
     */
    private void deleteGroup(int groupId) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ServerResponse> deleteGroup = apiService.deleteGroup(groupId);
        deleteGroup.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                if (response.isSuccessful())
                    showDeleteSuccessful();
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * onUpdateGroupClicked receives the edited Group from save, and onGroupDeleted is called after
     * both a successful leave and a successful delete.
     */
    public interface OnGroupDetailsInteractionListener {
        void onUpdateGroupClicked(Group group);
        void onGroupDeleted();
    }

}
