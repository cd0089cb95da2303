/*
 * Asks whether to share the current location, using an AlertDialog built in onCreateDialog instead
 * of a layout and the base dialog class. It is non-cancelable, so the user must answer with yes or
 * no.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class ShareLocationDialogFragment extends DialogFragment {

    public ShareLocationDialogFragment() {}

    public static ShareLocationDialogFragment newInstance() {
        ShareLocationDialogFragment fragment = new ShareLocationDialogFragment();
        fragment.setCancelable(false);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity supplies the context, so the dialog can only be built while the fragment is
        // attached.
        return new AlertDialog.Builder(getActivity())
                .setTitle("")
                .setMessage("Şu anki konumunuz paylaşılsın mı?")
                .setPositiveButton(android.R.string.yes, (dialog, which) -> {})
                .setNegativeButton(android.R.string.no, (dialog, which) -> {})
                .create();
    }
}
