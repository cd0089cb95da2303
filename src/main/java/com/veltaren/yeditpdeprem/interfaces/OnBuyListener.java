/*
 * Two callbacks, one for each purchase option: monthly and yearly.
 */
package com.veltaren.yeditpdeprem.interfaces;

public interface OnBuyListener {

    void onBuyMonthly();
    void onBuyYearly();
}
