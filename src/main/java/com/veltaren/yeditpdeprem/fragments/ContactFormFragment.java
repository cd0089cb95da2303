/*
 * Shows a contact form with name, email, subject and message fields and forwards drawer-toggle
 * clicks to the host. On send, each field is checked in order for emptiness and the first empty
 * one stops the send. Otherwise the four values are posted as a ContactForm through
 * sendContactForm while progressLayout stands in for the form. Progress is hidden in both
 * callbacks, and only a successful HTTP response shows a confirmation toast.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.api.ApiClient;
import com.veltaren.yeditpdeprem.api.ApiService;
import com.veltaren.yeditpdeprem.interfaces.OnDrawerToggle;
import com.veltaren.yeditpdeprem.models.ContactForm;
import com.veltaren.yeditpdeprem.models.ServerResponse;
import com.veltaren.yeditpdeprem.utils.MethodsMisc;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactFormFragment extends Fragment {

    @BindView(R.id.the_progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.the_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.name_contact_form)
    EditText nameEt;
    @BindView(R.id.email_contact_form)
    EditText emailEt;
    @BindView(R.id.subject_contact_form)
    EditText subjectEt;
    @BindView(R.id.message_contact_form)
    EditText messageEt;

    /**
     * Set in onAttach and cleared in onDetach, which is why the click handler checks it for null.
     */
    private OnDrawerToggle drawerListener;

    public static ContactFormFragment newInstance() {
        return new ContactFormFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contact_form, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbarTitle.setText(getContext().getString(R.string.title_contact_form));

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnDrawerToggle) {
            drawerListener = (OnDrawerToggle) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        drawerListener = null;
    }

    @OnClick(R.id.drawer_toggle)
    public void drawerToggleClicked() {
        if (drawerListener != null) {
            drawerListener.onDrawerToggleClicked();
        }
    }

    /**
     * Runs when the send button is clicked and returns early from the first empty field without
     * sending anything.
     */
    @OnClick(R.id.send_btn_contact_form)
    public void sendBtnClicked() {
        // Every field is required. The first empty one gets the focus and the error, and nothing
        // is sent.
        for (EditText field : new EditText[]{nameEt, emailEt, subjectEt, messageEt}) {
            // Clearing first removes an error left from an earlier attempt. Fields after the first
            // empty one are neither checked nor cleared: if email is empty, subject and message
            // keep their old state.
            field.setError(null);
            if (TextUtils.isEmpty(field.getText())) {
                field.requestFocus();
                field.setError("Zorunlu alan!");
                return;
            }
        }
        // The form is the direct parent of the name field. showProgress gets it with true before
        // the request and with false in both callbacks.
        View form = (View) nameEt.getParent();
        MethodsMisc.showProgress(progressLayout, form, true);
        // The text is sent as typed; only emptiness is checked and the email format is not.
        ContactForm contactForm = new ContactForm(nameEt.getText().toString(), emailEt.getText().toString(),
                subjectEt.getText().toString(), messageEt.getText().toString());
        ApiClient.getClient().create(ApiService.class).sendContactForm(contactForm).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                MethodsMisc.showProgress(progressLayout, form, false);
                // An unsuccessful status shows no message. The fields keep their text in every
                // case.
                if (response.isSuccessful()) {
                    Toast.makeText(getContext(), "Mesajınız gönderildi.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
                MethodsMisc.showProgress(progressLayout, form, false);
            }
        });
    }
}
