/*
 * Passes the how-it-works title string and picture to SideMenuFragment, which builds the whole
 * screen from them.
 */
package com.veltaren.yeditpdeprem.fragments.sidemenu;

import com.veltaren.yeditpdeprem.R;

public class HowItWorksFragment extends SideMenuFragment {

    public HowItWorksFragment() {
        super(R.string.title_how_it_works, R.drawable.how_it_works);
    }

    public static HowItWorksFragment newInstance() {
        return new HowItWorksFragment();
    }
}
