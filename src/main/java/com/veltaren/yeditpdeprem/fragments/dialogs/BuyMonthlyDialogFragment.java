/*
 * A dialog the user cannot cancel, showing the monthly subscription layout. Its buy button closes
 * the dialog and asks the target fragment to start the monthly purchase through
 * OnBuyListener.onBuyMonthly.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.content.Context;

import butterknife.OnClick;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.interfaces.OnBuyListener;

public class BuyMonthlyDialogFragment extends BaseDialogFragment {

    /**
     * Taken from the target fragment in onAttach. Before showing the dialog, the caller sets a
     * target fragment that implements OnBuyListener with setTargetFragment.
     */
    OnBuyListener listener;

    public BuyMonthlyDialogFragment() {
        // Required empty public constructor
    }

    /** @return A new instance of fragment {@link BuyMonthlyDialogFragment}. */
    public static BuyMonthlyDialogFragment newInstance() {
        BuyMonthlyDialogFragment fragment = new BuyMonthlyDialogFragment();
        // Back presses and taps outside do not close the dialog, so the user leaves it through the
        // close or buy button.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnBuyListener) getTargetFragment();
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
    }

    @OnClick(R.id.buy_subscription_btn)
    public void startBuyProcess() {
        // Dismissed before the callback, so the dialog is already closing when the purchase flow
        // starts.
        dismiss();
        listener.onBuyMonthly();
    }

    @Override public int getLayout() {
        return R.layout.fragment_dialog_buy_monthly;
    }
}
