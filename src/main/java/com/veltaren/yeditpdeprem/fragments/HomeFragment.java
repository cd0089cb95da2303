/*
 * Home screen that forwards emergency-call, set-alarm and drawer-toggle clicks to the host
 * activity. The host must implement OnHomeFragmentInteractionListener and OnDrawerToggle; onAttach
 * throws otherwise and onDetach clears them. On each view creation, the user is taken from
 * MainActivity. If that user's gift is activated but the popup flag is not set, a dialog that
 * cannot be cancelled is shown. Pressing its button reports to the server that the popup was
 * shown, and the result is ignored.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.api.ApiClient;
import com.veltaren.yeditpdeprem.api.ApiService;
import com.veltaren.yeditpdeprem.interfaces.OnDrawerToggle;
import com.veltaren.yeditpdeprem.models.ServerResponse;
import com.veltaren.yeditpdeprem.models.user.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    /**
     * Bound in onCreateView; the same view also triggers setAlarm() through the binding.
     */
    @BindView(R.id.set_alarm)
    ImageView setAlarm;
    @BindView(R.id.the_toolbar)
    Toolbar toolbar;

    /**
     * Null when the host is not MainActivity, and then the gift check is skipped.
     */
    private User user;

    private OnHomeFragmentInteractionListener listener;

    private OnDrawerToggle drawerListener;

    public HomeFragment() { }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before setSupportActionBar, because toolbar is null until bound.
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        FragmentActivity activity =  getActivity();
        if (activity instanceof MainActivity){
            user = ((MainActivity) activity).getCurrentUser();
        }

        // The check runs on every view creation and reads the user object held by the activity.
        if(user != null)
            checkForGiftReceived();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each interface is required at attach time, so a host that lacks one fails immediately.
        if (context instanceof OnHomeFragmentInteractionListener) {
            listener = (OnHomeFragmentInteractionListener) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof OnDrawerToggle) {
            drawerListener = (OnDrawerToggle) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnDrawerToggle");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        drawerListener = null;
    }

    public interface OnHomeFragmentInteractionListener {
        void onEmergencyCallClicked();
        void onSetAlarmClicked();
    }

    @OnClick(R.id.emergency_call_text)
    public void emergencyCall() {
        // The null check drops clicks that arrive after onDetach cleared the listener.
        if (listener != null)
            listener.onEmergencyCallClicked();
    }

    @OnClick(R.id.set_alarm)
    public void setAlarm() {
        if (listener != null)
            listener.onSetAlarmClicked();
    }

    @OnClick(R.id.drawer_toggle)
    public void drawerToggleClicked() {
        if (drawerListener != null)
            drawerListener.onDrawerToggleClicked();
    }

    private void checkForGiftReceived() {
        // The dialog is shown only for activated = true with popup = false; popup = true or
        // activated = false skips it.
        if (user.isGiftActivated() && !user.isGiftPopup())
            showGiftReceivedDialog();
    }

    private void showGiftReceivedDialog() {
        // The message text depends on whether the phone number is verified. Because the dialog
        // cannot be cancelled, only the positive button closes it, and that button always calls
        // giftPopupShown.
        new AlertDialog.Builder(getContext())
                .setTitle("")
                .setMessage(user.isIsPhoneNumberVerified() ? "Bir hediye aldınız. Uygulamanın premium özelliklerini kullanmaya başlayabilirsiniz!" : "Bir hediye aldınız. Telefon numaranızı teyit edip uygulamanın premium özelliklerini kullanmaya başlayabilirsiniz!")
                .setCancelable(false)
                .setPositiveButton("Tamam", (dialog, id) -> giftPopupShown())
                .show();
    }

    /**
     * The server call is fire-and-forget: both callbacks are empty, so a failure goes unnoticed
     * and the local user object is not changed.
     */
    private void giftPopupShown() {
        ApiClient
                .getClient()
                .create(ApiService.class)
                .giftPopUpShown(user.getId())
                .enqueue(new Callback<ServerResponse>() {
                    @Override
                    public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                    }

                    @Override
                    public void onFailure(Call<ServerResponse> call, Throwable t) {
                    }
                });
    }
}
