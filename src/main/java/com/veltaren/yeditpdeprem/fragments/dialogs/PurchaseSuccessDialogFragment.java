/*
 * Non-cancelable dialog that shows the purchase-success layout; it holds no arguments or state, so
 * what it shows comes from that layout and the base class.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import com.veltaren.yeditpdeprem.R;

public class PurchaseSuccessDialogFragment extends BaseDialogFragment {

    public PurchaseSuccessDialogFragment() {}

    public static PurchaseSuccessDialogFragment newInstance() {
        PurchaseSuccessDialogFragment fragment = new PurchaseSuccessDialogFragment();
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dialog_purchase_success;
    }
}
