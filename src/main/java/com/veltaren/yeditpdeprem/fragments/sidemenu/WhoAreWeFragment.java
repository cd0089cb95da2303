/*
 * Passes the who-are-we title string and picture to SideMenuFragment, which builds the whole
 * screen from them.
 */
package com.veltaren.yeditpdeprem.fragments.sidemenu;

import com.veltaren.yeditpdeprem.R;

public class WhoAreWeFragment extends SideMenuFragment {

    public WhoAreWeFragment() {
        super(R.string.title_who_are_we, R.drawable.who_are_we);
    }

    public static WhoAreWeFragment newInstance() {
        return new WhoAreWeFragment();
    }
}
