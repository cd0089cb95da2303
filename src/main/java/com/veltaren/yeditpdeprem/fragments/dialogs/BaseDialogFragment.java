/*
 * Shared base for the app's dialogs. A subclass names its layout through getLayout. This class
 * inflates that layout in a title-less dialog window, binds its views with ButterKnife, and wires
 * the close button to dismiss. On every resume it sets the window width to 85 percent of the
 * screen width.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltaren.yeditpdeprem.R;

/**
 * Base class for fragments shown in a modal dialog.
 * It should be extended by its children to have a common layout.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Share of the screen width given to the dialog. A screen 1080 pixels wide gives 918 pixels.
     */
    private static float DIALOG_WIDTH_PERCENT = 0.85f;

    public BaseDialogFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Requested before inflating, because a window feature must be set before content is added
        // to the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayout(), container);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, so the width is applied again each time the dialog comes back.
        setDialogWidth();
    }

    /**
     * Every subclass layout must contain dialog_close_btn, because the binding looks it up as a
     * required view.
     */
    @OnClick(R.id.dialog_close_btn)
    public void closeDialog() {
        dismiss();
    }

    public abstract int getLayout();

    private void setDialogWidth() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = calculateDialogWidth();
        getDialog().getWindow().setAttributes(params);
    }

    /**
     * A width of 0 means the screen lookup failed, so the dialog falls back to MATCH_PARENT
     * instead of zero width.
     */
    private int calculateDialogWidth() {
        int screenWidth = getScreenWidth();
        if (screenWidth > 0) {
            return (int) (screenWidth * DIALOG_WIDTH_PERCENT);
        } else {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * Returns the display width in pixels. If a null context or service causes a
     * NullPointerException, the error is printed and 0 is returned.
     */
    private int getScreenWidth() {
        try {
            WindowManager windowManager =
                (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            final Point deviceDisplay = new Point();
            display.getSize(deviceDisplay);
            return deviceDisplay.x;
        } catch (NullPointerException exception) {
            exception.printStackTrace();
        }
        return 0;
    }
}
