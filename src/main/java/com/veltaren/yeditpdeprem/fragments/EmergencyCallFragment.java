/*
 * Shows two pictures that open the phone's dialer, one filled with 112 and one with 155, under a
 * toolbar whose up arrow and drawer button both hand off to the hosting activity. The host must
 * implement both callback interfaces. onAttach stores the host under each type and onDetach clears
 * both, so the click and menu handlers check for null before calling. Nothing here places a call:
 * the user still confirms it in the dialer.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
 * Dials the ambulance (112) or the police (155). The up arrow goes back through
 * OnEmergencyCallInteractionListener.
 */
public class EmergencyCallFragment extends Fragment {

    @BindView(R.id.the_toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.call_ambulance) ImageView callAmbulance;
    @BindView(R.id.call_police) ImageView callPolice;

    /**
     * Both fields point at the same host activity, cast to the two interfaces, and they are set
     * only in onAttach.
     */
    private OnEmergencyCallInteractionListener listener;
    private OnDrawerToggle drawerListener;

    public static EmergencyCallFragment newInstance() {
        return new EmergencyCallFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both checks must pass, so a host that implements only one interface fails here at attach
        // time rather than later on a click.
        if (context instanceof OnEmergencyCallInteractionListener && context instanceof OnDrawerToggle) {
            listener = (OnEmergencyCallInteractionListener) context;
            drawerListener = (OnDrawerToggle) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnEmergencyCallInteractionListener and OnDrawerToggle");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment is not offered menu callbacks, so the up arrow enabled in
        // onCreateView would never reach onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emergency_call, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getContext().getString(R.string.title_emergency_call));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        drawerListener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (listener != null) {
                listener.onEmergencyBackPressed();
            }
            // The home item is consumed even when listener is null after detach, so it never falls
            // through to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.call_ambulance)
    public void callAmbulance() {
        dial("112");
    }

    @OnClick(R.id.call_police)
    public void callPolice() {
        dial("155");
    }

    @OnClick(R.id.drawer_toggle)
    public void drawerToggleClicked() {
        if (drawerListener != null) {
            drawerListener.onDrawerToggleClicked();
        }
    }

    private void dial(String number) {
        // ACTION_DIAL only prefills the dialer: dial("112") opens it showing tel:112. No call is
        // started, so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public interface OnEmergencyCallInteractionListener {
        void onEmergencyBackPressed();
    }
}
