/*
 * Passes the false-alarm title string and picture to SideMenuFragment, which builds the whole
 * screen from them.
 */
package com.veltaren.yeditpdeprem.fragments.sidemenu;

import com.veltaren.yeditpdeprem.R;

public class FalseAlarmFragment extends SideMenuFragment {

    public FalseAlarmFragment() {
        super(R.string.title_false_alarm, R.drawable.false_alarm);
    }

    public static FalseAlarmFragment newInstance() {
        return new FalseAlarmFragment();
    }
}
