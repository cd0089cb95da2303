/*
 * A message dialog the user cannot cancel, with a title, body and two button labels set by the
 * caller. newInstance stores the four strings in the arguments bundle and onCreate reads them back
 * into fields. onViewCreated then copies them into the views bound by the base class. Button taps
 * go to an OnClickListener set through setClickListener; with none set, taps do nothing.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.veltaren.yeditpdeprem.R;

/**
 * {@link GenericDialogFragment} is a {@link DialogFragment} that shows any message to the user
 * as a modal dialog. Its title, body and button texts are passed as arguments via the static
 * factory method newInstance.
 */
public class GenericDialogFragment extends BaseDialogFragment {

    /**
     * Assigned when the base class binds the inflated layout, so they can be used from
     * onViewCreated on.
     */
    @BindView(R.id.dialog_toolbar_title) TextView titleTv;
    @BindView(R.id.generic_dialog_body_txt) TextView bodyTv;
    @BindView(R.id.generic_dialog_positive_btn) AppCompatButton positiveBtn;
    @BindView(R.id.generic_dialog_negative_btn) AppCompatButton negativeBtn;

    /**
     * Held only in this instance, not in the arguments. A fragment the system recreates has no
     * listener until setClickListener is called again.
     */
    private OnClickListener listener;

    public GenericDialogFragment() {}

    /**
     * Bundle keys shared by newInstance and onCreate. Changing a key on one side only leaves the
     * matching field null.
     */
    private static final String TITLE_STRING = "title_param";
    private static final String BODY_STRING = "body_param";
    private static final String POSITIVE_BTN_STRING = "positive_btn_str_param";
    private static final String NEGATIVE_BTN_STRING = "negative_btn_str_param";
    private String titleStr;
    private String bodyStr;
    private String positiveBtnStr;
    private String negativeBtnStr;

    /** @return A new instance of fragment {@link GenericDialogFragment}. */
    public static GenericDialogFragment newInstance(String title, String body, String posBtnStr,
        String negBtnStr) {
        GenericDialogFragment fragment = new GenericDialogFragment();
        fragment.setCancelable(false);
        Bundle args = new Bundle();
        args.putString(TITLE_STRING, title);
        args.putString(BODY_STRING, body);
        args.putString(POSITIVE_BTN_STRING, posBtnStr);
        args.putString(NEGATIVE_BTN_STRING, negBtnStr);
        // Arguments survive when the system recreates the fragment through the empty constructor,
        // so the texts are kept.
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, all four strings stay null.
        if (getArguments() != null) {
            titleStr = getArguments().getString(TITLE_STRING);
            bodyStr = getArguments().getString(BODY_STRING);
            positiveBtnStr = getArguments().getString(POSITIVE_BTN_STRING);
            negativeBtnStr = getArguments().getString(NEGATIVE_BTN_STRING);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the views and after onCreate has filled the strings.
        titleTv.setText(titleStr);
        bodyTv.setText(bodyStr);
        positiveBtn.setText(positiveBtnStr);
        negativeBtn.setText(negativeBtnStr);
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The positive handler passes nothing to the listener, while the negative one passes this
     * dialog. Neither handler dismisses the dialog itself.
     */
    @OnClick(R.id.generic_dialog_positive_btn)
    public void onPositiveBtnClicked() {
        if (listener != null) {
            listener.onPositiveBtnClicked();
        }
    }

    @OnClick(R.id.generic_dialog_negative_btn)
    public void onNegativeBtnClicked() {
        if (listener != null) {
            listener.onNegativeBtnClicked(this);
        }
    }

    @Override public int getLayout() {
        return R.layout.fragment_dialog_generic;
    }

    public interface OnClickListener {
        void onPositiveBtnClicked();

        void onNegativeBtnClicked(DialogFragment dialogFragment);
    }
}
