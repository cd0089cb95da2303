/*
 * Base for the drawer's info screens: each subclass fixes a title string and a picture.
 * onCreateView inflates one shared layout, installs its toolbar as the action bar and fills in
 * both. The drawer button is the only interaction, and it goes to the host through OnDrawerToggle,
 * which is held only between onAttach and onDetach.
 */
package com.veltaren.yeditpdeprem.fragments.sidemenu;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.interfaces.OnDrawerToggle;

/**
 * An info screen of the drawer: a toolbar with its title and one picture.
 */
public abstract class SideMenuFragment extends Fragment {

    @BindView(R.id.the_toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.main_image) ImageView imageView;

    private final int titleRes;
    private final int imageRes;
    private OnDrawerToggle drawerListener;

    /**
     * Package-private, so only subclasses in this package can supply the resources. They do it
     * from public no-argument constructors, which the framework calls when it recreates a
     * fragment, so the values come back without any saved arguments.
     */
    SideMenuFragment(int titleRes, int imageRes) {
        this.titleRes = titleRes;
        this.imageRes = imageRes;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without OnDrawerToggle fails here at attach time instead of ignoring drawer
        // clicks later.
        if (context instanceof OnDrawerToggle) {
            drawerListener = (OnDrawerToggle) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnDrawerToggle");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_side_menu, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbarTitle.setText(getContext().getString(titleRes));
        imageView.setImageResource(imageRes);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        drawerListener = null;
    }

    @OnClick(R.id.drawer_toggle)
    public void drawerToggleClicked() {
        // drawerListener is null after onDetach, so a late click is dropped.
        if (drawerListener != null) {
            drawerListener.onDrawerToggleClicked();
        }
    }
}
