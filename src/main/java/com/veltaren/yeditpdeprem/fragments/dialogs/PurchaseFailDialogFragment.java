/*
 * Non-cancelable dialog that shows the purchase-failure layout; it holds no arguments or state, so
 * what it shows comes from that layout and the base class.
 */
package com.veltaren.yeditpdeprem.fragments.dialogs;

import com.veltaren.yeditpdeprem.R;

public class PurchaseFailDialogFragment extends BaseDialogFragment {

    public PurchaseFailDialogFragment() {}

    public static PurchaseFailDialogFragment newInstance() {
        PurchaseFailDialogFragment fragment = new PurchaseFailDialogFragment();
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dialog_purchase_fail;
    }
}
