/*
 * Single callback that is invoked when the drawer toggle is clicked.
 */
package com.veltaren.yeditpdeprem.interfaces;

public interface OnDrawerToggle  {
    void onDrawerToggleClicked();
}
