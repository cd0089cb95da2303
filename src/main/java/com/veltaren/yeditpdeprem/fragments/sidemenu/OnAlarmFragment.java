/*
 * Passes the on-alarm title string and picture to SideMenuFragment, which builds the whole screen
 * from them.
 */
package com.veltaren.yeditpdeprem.fragments.sidemenu;

import com.veltaren.yeditpdeprem.R;

public class OnAlarmFragment extends SideMenuFragment {

    public OnAlarmFragment() {
        super(R.string.title_on_alarm, R.drawable.on_alarm);
    }

    public static OnAlarmFragment newInstance() {
        return new OnAlarmFragment();
    }
}
