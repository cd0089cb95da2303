package com.veltaren.yeditpdeprem.fragments.dialogs;

import android.content.Context;

import butterknife.OnClick;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.interfaces.OnBuyListener;

/**
 * {@link BuyDialogFragment} is a dialog that starts the purchase of the yearly subscription
 * through the target fragment's {@link OnBuyListener}.
 */
public class BuyDialogFragment extends BaseDialogFragment {

    OnBuyListener buyListener;

    public BuyDialogFragment() {}

    /** @return A new instance of fragment {@link BuyDialogFragment}. */
    public static BuyDialogFragment newInstance() {
        BuyDialogFragment fragment = new BuyDialogFragment();
        fragment.setCancelable(false);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The listener is the target fragment that the caller set with setTargetFragment. If
            // no target is set, the field stays null. If the target is not an OnBuyListener, the
            // cast failure is only logged.
            buyListener = (OnBuyListener) getTargetFragment();
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }
    }

    @OnClick(R.id.buy_subscription_btn)
    public void startBuyProcess() {
        // The dialog is dismissed before the listener is told, so the yearly purchase starts with
        // the dialog already closed.
        dismiss();
        buyListener.onBuyYearly();
    }

    @Override public int getLayout() {
        return R.layout.fragment_dialog_buy;
    }
}
