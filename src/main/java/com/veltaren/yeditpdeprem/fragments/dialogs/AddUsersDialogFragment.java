package com.veltaren.yeditpdeprem.fragments.dialogs;

import com.veltaren.yeditpdeprem.R;

/**
 * {@link AddUsersDialogFragment} is a non-cancelable dialog for adding users.
 */
public class AddUsersDialogFragment extends BaseDialogFragment {

    public AddUsersDialogFragment() {}

    /** @return A new instance of fragment {@link AddUsersDialogFragment}. */
    public static AddUsersDialogFragment newInstance() {
        AddUsersDialogFragment fragment = new AddUsersDialogFragment();
        // The dialog is not cancelable, so back presses and outside touches do not dismiss it.
        // Only the close button bound in BaseDialogFragment closes it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override public int getLayout() {
        return R.layout.fragment_dialog_add_users;
    }
}
