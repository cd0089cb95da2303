/*
 * Shows and edits the signed-in user's profile, using the notification id stored in Hawk to fetch
 * the server's copy of the user. That copy fills the name, surname and phone fields and decides
 * whether the purchase buttons or the gift controls are shown. Name and surname fields switch
 * between editable and locked. Update locks them and sends the user only when something differs
 * from the loaded copy. The phone number changes only through Account Kit phone login, which fills
 * the field and sends the update itself. Gifting picks a phone contact, asks for confirmation and
 * posts the invite. Every successful send ends in getUser, which reloads the server's copy,
 * redraws the screen and hands the user to MainActivity.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.PhoneNumber;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.orhanobut.hawk.Hawk;
import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.api.ApiClient;
import com.veltaren.yeditpdeprem.api.ApiService;
import com.veltaren.yeditpdeprem.fragments.dialogs.BuyDialogFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.BuyMonthlyDialogFragment;
import com.veltaren.yeditpdeprem.interfaces.OnBuyListener;
import com.veltaren.yeditpdeprem.interfaces.OnDrawerToggle;
import com.veltaren.yeditpdeprem.models.ServerResponse;
import com.veltaren.yeditpdeprem.models.UserInfo;
import com.veltaren.yeditpdeprem.models.friend.FriendInvite;
import com.veltaren.yeditpdeprem.models.user.User;
import com.veltaren.yeditpdeprem.models.user.UserWrapper;
import com.veltaren.yeditpdeprem.utils.MethodsMisc;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment implements OnBuyListener {

    /**
     * Request codes let onActivityResult tell a contact pick apart from an Account Kit login
     * result; the two must stay distinct.
     */
    private static final int REQUEST_PICK_CONTACT = 88;
    private final int APP_REQUEST_CODE = 99;

    @BindView(R.id.the_progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.profile_main_layout)
    ConstraintLayout mainLayout;
    @BindView(R.id.toolbar_profile)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_profile)
    TextView toolbarTitle;
    @BindView(R.id.profile_name_text)
    EditText nameEt;
    @BindView(R.id.profile_surname_text)
    EditText surnameEt;
    @BindView(R.id.profile_phone_text)
    EditText phoneEt;
    @BindView(R.id.profile_buy_btn)
    TextView buyBtn;
    @BindView(R.id.profile_buy_monthly_btn)
    TextView buyMonthlyBtn;
    @BindView(R.id.profile_buy_gift_btn)
    ImageView buyGiftBtn;
    @BindView(R.id.profile_send_gifts_btn)
    TextView sendMyGifts;

    /**
     * Key for every getUser call; read once from Hawk in onCreateView and reused by refresh and
     * both update callbacks.
     */
    private String notificationId;
    /**
     * Shared by every handler. getUser replaces it with the server's object, while updateUser
     * edits this same object in place before sending it.
     */
    private User user;

    private OnProfileFragmentInteractionListener listener;
    private OnDrawerToggle drawerListener;

    /**
     * Set true only in the Account Kit account callback and read by updateUser, which then clears
     * it. refresh clears it too, so a verification can't be credited to a later, unrelated update.
     */
    private boolean isPhoneVerifiedFromAccountKit;

    public ProfileFragment() {
    }

    @NonNull
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both listener interfaces; attaching to any other
        // activity fails at once with a RuntimeException.
        if (context instanceof OnProfileFragmentInteractionListener) {
            listener = (OnProfileFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnProfileFragmentInteractionListener");
        }

        if (context instanceof OnDrawerToggle) {
            drawerListener = (OnDrawerToggle) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnDrawerToggle");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // getUser is started here, after ButterKnife.bind, because its callback writes into the
        // bound views.
        notificationId = Hawk.get("UserNotificationId");

        // The main screen's user serves until the server's copy arrives.
        user = ((MainActivity) getActivity()).getCurrentUser();
        getUser(notificationId);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host references means a detached fragment can't call back into an activity
        // it no longer belongs to; drawerToggleClicked checks for this null.
        listener = null;
        drawerListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Public reload that also clears any pending phone-verification flag; it runs after a gift is
     * sent.
     */
    public void refresh() {
        isPhoneVerifiedFromAccountKit = false;
        getUser(notificationId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled contact picker or login screen leaves
        // everything as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == APP_REQUEST_CODE) { // confirm that this response matches your request
                // Account Kit reports an error, a cancel, or success with or without an access
                // token, checked in that order. The toast below is shown before the account lookup
                // finishes.
                AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
                String toastMessage;
                if (loginResult.getError() != null) {
                    isPhoneVerifiedFromAccountKit = false;
                    toastMessage = loginResult.getError().getErrorType().getMessage();
                } else if (loginResult.wasCancelled()) {
                    isPhoneVerifiedFromAccountKit = false;
                    toastMessage = "Doğrulama iptal edildi!";
                } else {
                    if (loginResult.getAccessToken() != null) {
                        toastMessage = "Numaranız doğrulandı";
                        // Runs later, once the account has been fetched. The number is normalised
                        // for the API, shown formatted and locked with the other fields. It is
                        // then sent straight through updateUser, skipping the isUserInfoEdited
                        // check, so a verified number is always saved.
                        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                            @Override
                            public void onSuccess(Account account) {
                                final PhoneNumber phoneNumber = account.getPhoneNumber();
                                if (phoneNumber != null) {
                                    isPhoneVerifiedFromAccountKit = true;
                                    String phoneNumberString = phoneNumber.getPhoneNumber();
                                    phoneNumberString = MethodsMisc.formatPhoneForApi(phoneNumberString);
                                    phoneEt.setText(MethodsMisc.formatPhoneNumber(phoneNumberString));
                                    disableAllInputsForUpdate();
                                    updateUser();
                                }
                            }

                            @Override
                            public void onError(final AccountKitError error) {
                                isPhoneVerifiedFromAccountKit = false;
                            }
                        });
                    } else {
                        isPhoneVerifiedFromAccountKit = false;
                        // With no access token the toast still appears, but with empty text.
                        toastMessage = "";
                    }
                }
                Toast.makeText(getContext(), toastMessage, Toast.LENGTH_LONG).show();
            } else if (requestCode == REQUEST_PICK_CONTACT) {
                Uri contactData = data.getData();
                String friendNumber = null;
                // Reads the NUMBER column of the first row returned for the picked phone-contact
                // URI. If no row comes back, friendNumber stays null and nothing is sent.
                Cursor c = getContext().getContentResolver().query(contactData, null, null, null, null);
                if (c.moveToFirst()) {
                    friendNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                c.close();
                if(friendNumber != null) {
                    friendNumber = MethodsMisc.formatPhoneForApi(friendNumber);
                    ArrayList<FriendInvite> list = new ArrayList<>();
                    // The API takes a list of invites, so the single picked number is wrapped as a
                    // one-item list.
                    list.add(new FriendInvite(friendNumber));
                    confirmSendingGift(friendNumber, list);
                }
            }
        }
    }

    @OnClick(R.id.profile_send_gifts_btn)
    public void sendGiftClicked() {
        // Gifts still available are the total minus those pending. For example, 3 gifts with 1
        // pending leaves 2, so the picker opens; 2 with 2 pending leaves 0, so only the toast
        // shows.
        if(user.getGiftCount() - user.getGiftPendingCount() > 0) {
            Intent in = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(in, REQUEST_PICK_CONTACT);
        } else {
            Toast.makeText(getContext(), "Mevcut hediyeniz bulunmamaktadır.", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.profile_buy_btn)
    public void buy() {
        BuyDialogFragment newFragment = BuyDialogFragment.newInstance();
        // The dialog gets this fragment, which implements OnBuyListener, as its target so it can
        // call back through getTargetFragment.
        newFragment.setTargetFragment(this, 0);
        newFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @OnClick(R.id.profile_buy_monthly_btn)
    public void buyMonthlyClicked() {
        BuyMonthlyDialogFragment newFragment = BuyMonthlyDialogFragment.newInstance();
        newFragment.setTargetFragment(this, 0);
        newFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @OnClick(R.id.activate_name_edit)
    public void activateNameEdit() {
        // A missing first name falls back to an empty string as the text to restore. Surname
        // passes getLastName unchecked.
        if (user.getFirstName() != null) {
            setEditTextStatus(nameEt, user.getFirstName());
        } else {
            setEditTextStatus(nameEt, "");
        }
    }

    @OnClick(R.id.activate_surname_edit)
    public void activateSurnameEdit() {
        setEditTextStatus(surnameEt, user.getLastName());
    }

    @OnClick(R.id.activate_phone_edit)
    public void activatePhoneEdit() {
        // The phone field is never typed into. This opens Account Kit phone login asking for a
        // token, and the result returns under APP_REQUEST_CODE.
        final Intent intent = new Intent(getContext(), AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        startActivityForResult(intent, APP_REQUEST_CODE);
    }

    @OnClick(R.id.profile_update_btn)
    public void updateProfileClicked() {
        // Locking first refills any field left empty with its loaded value. Because of that,
        // clearing a field and pressing update compares, and sends, the old value instead of an
        // empty one.
        disableAllInputsForUpdate();
        if (isUserInfoEdited()) {
            updateUser();
        }
    }

    @OnClick(R.id.profile_buy_gift_btn)
    public void openGiftsClicked() {
        listener.onBuyGiftClicked();
    }

    @OnClick(R.id.drawer_toggle)
    public void drawerToggleClicked() {
        if (drawerListener != null) {
            drawerListener.onDrawerToggleClicked();
        }
    }

    /**
     * Used when locking a field: an empty field gets its previous value back, so a cleared field
     * never stays blank.
     */
    private void disableEditText(EditText et, String oldText) {
        if (TextUtils.isEmpty(et.getText())) {
            et.setText(oldText);
        }
        et.setEnabled(false);
    }

    private void confirmSendingGift(String friendNumber, final ArrayList<FriendInvite> list) {
        // Not cancelable, so the user must answer. Only the positive button posts the gift; the
        // negative button just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle("")
                .setMessage(MethodsMisc.formatPhoneNumber(friendNumber) + " numaralı kullanıcıya hediye göndermek istiyor musunuz?")
                .setCancelable(false)
                .setPositiveButton("Evet", (dialog, which) -> sendGiftApi(list))
                .setNegativeButton("Vazgeç", (dialog, which) -> {}).show();
    }

    private void sendGiftApi(ArrayList<FriendInvite> list) {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        // Posts the invite list under the current user's id. On success with a body, refresh
        // reloads so the gift count label reflects the new pending gift.
        apiService.sendGift(user.getId(), list).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                // isAdded guards every toast here because the reply may arrive after the fragment
                // has left its activity, when getContext would be null.
                if(response.isSuccessful() && response.body() != null && isAdded()) {
                    Toast.makeText(getContext(), "Hediyeniz gönderildi.", Toast.LENGTH_LONG).show();
                    refresh();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
                if (isAdded())
                    Toast.makeText(getContext(), "Bir sorunla karşılaşıldı (CODE_19).", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Locks all three fields, restoring any empty one from the loaded user, before anything is
     * compared or sent.
     */
    private void disableAllInputsForUpdate() {
        disableEditText(nameEt, user.getFirstName());
        disableEditText(surnameEt, user.getLastName());
        disableEditText(phoneEt, user.getPhoneNumber());
    }

    private boolean isUserInfoEdited() {
        // The shown phone text may contain spaces that the stored number lacks, so spaces are
        // stripped on both sides before comparing. Any one difference counts as an edit.
        if (!nameEt.getText().toString().equals(user.getFirstName()) ||
                !surnameEt.getText().toString().equals(user.getLastName()) ||
                !phoneEt.getText().toString().replaceAll(" ", "").equals(user.getPhoneNumber().replaceAll(" ", ""))) {
            return true;
        }
        return false;
    }

    private void setEditTextStatus(EditText et, String oldText) {
        // Acts as a toggle for the pencil buttons. A locked field is cleared, enabled, focused and
        // given the keyboard. A second tap locks it again, restoring the old text if nothing was
        // typed.
        if (!et.isEnabled()) {
            et.requestFocus();
            et.setText(null);
            et.setEnabled(true);
            MethodsMisc.showKeyboard(getActivity());
        } else {
            if (TextUtils.isEmpty(et.getText())) {
                et.setText(oldText);
            }
            et.setEnabled(false);
        }
    }

    private void updateUser() {
        // u is the same object as user, so the new values are applied locally before the server
        // accepts them.
        User u = user;
        UserInfo info = new UserInfo();
        info.setDeviceOSVersion(MethodsMisc.getDeviceOsVersion());
        info.setDeviceModel(MethodsMisc.getDeviceModel());

        u.setFirstName(nameEt.getText().toString());
        u.setLastName(surnameEt.getText().toString());
        // Keeps only digits and plus signs; for example "+90 (555) 12" becomes "+9055512".
        u.setPhoneNumber(phoneEt.getText().toString().replaceAll("[^\\d+]", ""));
        // The verified flag is only ever set here, never cleared. Resetting the field afterwards
        // means only the update triggered by the Account Kit callback carries it.
        if (isPhoneVerifiedFromAccountKit) {
            u.setIsPhoneNumberVerified(true);
        }

        isPhoneVerifiedFromAccountKit = false;

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.updateUser(u).enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                // On success the user is reloaded from the server so the fields show what was
                // actually stored.
                if (response.isSuccessful() && isAdded()) {
                    Toast.makeText(getContext(), "Bilgileriniz güncellendi.", Toast.LENGTH_SHORT).show();
                    getUser(notificationId);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
                // The user was changed before sending, so the saved one is loaded back.
                if (isAdded()) {
                    Toast.makeText(getContext(), "Bilgileriniz güncellenemedi.", Toast.LENGTH_SHORT).show();
                    getUser(notificationId);
                }
            }
        });
    }

    private void getUser(String id) {
        // The progress layout replaces the main layout during the request and is hidden again on
        // both success and failure.
        MethodsMisc.showProgress(progressLayout, mainLayout, true);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getUser(id).enqueue(new Callback<UserWrapper>() {
            @Override
            public void onResponse(@NonNull Call<UserWrapper> call, @NonNull Response<UserWrapper> response) {
                MethodsMisc.showProgress(progressLayout, mainLayout, false);
                if (response.isSuccessful() && response.body() != null) {
                    // The fetched user replaces the local one and is passed to MainActivity, so
                    // both screens share the same object.
                    user = response.body().getUser();
                    FragmentActivity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).setUser(user);
                    }

                    nameEt.setText(user.getFirstName());
                    surnameEt.setText(user.getLastName());
                    phoneEt.setText(MethodsMisc.formatPhoneNumber(user.getPhoneNumber()));
                    // Same available-gift count as sendGiftClicked, shown on the gift button's
                    // label.
                    int giftCount = user.getGiftCount() - user.getGiftPendingCount();
                    sendMyGifts.setText("Hediye Et (" + giftCount + ")");

                    // Premium users see the gift buttons and not the purchase buttons; other users
                    // see the reverse.
                    if (user.isPremium()) {
                        buyBtn.setVisibility(View.GONE);
                        buyMonthlyBtn.setVisibility(View.GONE);
                        buyGiftBtn.setVisibility(View.VISIBLE);
                        sendMyGifts.setVisibility(View.VISIBLE);
                    } else {
                        buyBtn.setVisibility(View.VISIBLE);
                        buyMonthlyBtn.setVisibility(View.VISIBLE);
                        buyGiftBtn.setVisibility(View.GONE);
                        sendMyGifts.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserWrapper> call, @NonNull Throwable t) {
                MethodsMisc.showProgress(progressLayout, mainLayout, false);
            }
        });
    }

    @Override
    public void onBuyYearly() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openInAppPurchaseDialog();
        }
    }

    @Override
    public void onBuyMonthly() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).openMonthlyInAppPurchaseDialog();
        }
    }

    /**
     * The host activity must implement this (onAttach enforces it); it takes over when the gift
     * button is pressed.
     */
    public interface OnProfileFragmentInteractionListener {
        void onBuyGiftClicked();
    }
}
