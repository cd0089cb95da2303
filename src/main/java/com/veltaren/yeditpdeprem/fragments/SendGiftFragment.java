/*
 * Shows a toolbar and five gift buttons, and reports what the user taps to the host activity.
 * onAttach takes the activity as two listeners. onCreateView makes the toolbar the activity's
 * action bar. Taps on the drawer toggle, the up arrow and the gift buttons are passed on through
 * those listeners. onDetach clears both listeners, so every handler checks for null first.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.interfaces.OnDrawerToggle;

/**
 * {@link SendGiftFragment} is a fragment that offers gift packages for one to five users.
 */
public class SendGiftFragment extends Fragment {

    /**
     * These stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.the_toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;

    private OnSendGiftInteractionListener listener;
    private OnDrawerToggle drawerListener;

    public SendGiftFragment() {
        // Required empty public constructor
    }

    /** Use this factory method to create a new instance of this fragment. */
    public static SendGiftFragment newInstance() {
        return new SendGiftFragment();
    }

    /**
     * The host must implement both OnSendGiftInteractionListener and OnDrawerToggle. If either
     * check fails, attaching stops with a RuntimeException that names the missing interface.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSendGiftInteractionListener) {
            listener = (OnSendGiftInteractionListener) context;
        } else {
            throw new RuntimeException(
                context.toString() + " must implement OnSendGiftInteractionListener");
        }

        if (context instanceof OnDrawerToggle) {
            drawerListener = (OnDrawerToggle) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnDrawerToggle");
        }
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_send_gift, container, false);
        // This has to run before the toolbar calls below, because it fills toolbar and
        // toolbarTitle from the inflated view. The host must also be an AppCompatActivity: its own
        // title is hidden, the text goes into toolbarTitle, and the home button shows as an up
        // arrow.
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle.setText(getContext().getString(R.string.title_send_gift));

        return view;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the up arrow enabled in onCreateView would never reach
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow. It is consumed here (returns true) even when listener was
            // cleared by onDetach.
            case android.R.id.home:
                if (listener != null) {
                    listener.onSendGiftBackPressed();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onDetach() {
        super.onDetach();
        listener = null;
        drawerListener = null;
    }

    @SuppressWarnings("unused") @OnClick(R.id.drawer_toggle)
    public void drawerToggleClicked() {
        if (drawerListener != null) {
            drawerListener.onDrawerToggleClicked();
        }
    }

    /**
     * Each gift button passes its user count, 1 to 5, to onBuyGiftClicked. For example,
     * button_gift_three calls onBuyGiftClicked(3).
     */
    @OnClick(R.id.button_gift_one)
    public void buyGiftForOne() {
        if (listener != null) {
            listener.onBuyGiftClicked(1);
        }
    }

    @OnClick(R.id.button_gift_two)
    public void buyGiftForTwo() {
        if (listener != null) {
            listener.onBuyGiftClicked(2);
        }
    }

    @OnClick(R.id.button_gift_three)
    public void buyGiftForThree() {
        if (listener != null) {
            listener.onBuyGiftClicked(3);
        }
    }

    @OnClick(R.id.button_gift_four)
    public void buyGiftForFour() {
        if (listener != null) {
            listener.onBuyGiftClicked(4);
        }
    }

    @OnClick(R.id.button_gift_five)
    public void buyGiftForFive() {
        if (listener != null) {
            listener.onBuyGiftClicked(5);
        }
    }

    /**
     * Implemented by the host activity. This fragment only ever sends a userCount from 1 to 5.
     */
    public interface OnSendGiftInteractionListener {

        void onSendGiftBackPressed();

        void onBuyGiftClicked(int userCount);
    }
}
