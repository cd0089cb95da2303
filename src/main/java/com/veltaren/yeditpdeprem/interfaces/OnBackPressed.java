/*
 * Callback that receives the Fragment involved when a back press is reported.
 */
package com.veltaren.yeditpdeprem.interfaces;

import android.support.v4.app.Fragment;

public interface OnBackPressed  {
    void onBackPressedInfo(Fragment fragment);

}
