/*
 * Robolectric tests for the profile tab: showing and saving fields, server failure and late
 * answers, phone verification through a sign-in activity, subscription and gift purchases, and
 * sending a gift to a picked contact. openProfile seeds one server user with fixed name, phone,
 * premium, verified and gift counts, launches, switches to the profile tab and waits for the name
 * to load. Purchase tests install a billing client through billing(main, succeed) before clicking,
 * since that flag decides whether a flow ends in the success or the fail dialog. Outcomes are read
 * from dialogs in the activity's fragment manager, from toasts and from the server's user record.
 */
package com.veltaren.yeditpdeprem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.google.gson.JsonObject;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.fragments.ProfileFragment;
import com.veltaren.yeditpdeprem.fragments.SendGiftFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.BuyDialogFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.BuyMonthlyDialogFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.PurchaseFailDialogFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.PurchaseSuccessDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class ProfileTest extends TestSupport {

    /**
     * Set by openProfile and reused by the helpers. user is the seeded record, which a later test
     * changes before refreshing.
     */
    private MainActivity main;
    private JsonObject user;

    private void openProfile(boolean premium, boolean verified) throws Exception {
        user = newUser("device-1");
        user.addProperty("FirstName", "Ayşe");
        user.addProperty("LastName", "Yılmaz");
        user.addProperty("PhoneNumber", "5321234567");
        user.addProperty("IsPremium", premium);
        user.addProperty("IsPhoneNumberVerified", verified);
        user.addProperty("GiftCount", 3);
        user.addProperty("GiftPendingCount", 1);
        main = launchMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navview)).setSelectedItemId(R.id.navigation_myprofile);
        // Waiting for the name means the profile data has arrived before any test asserts on it.
        waitFor(() -> "Ayşe".equals(text(R.id.profile_name_text)));
    }

    /**
     * Reads from whichever fragment is shown now, so it follows navigation between screens.
     */
    private String text(int id) {
        return ((TextView) shown(main).getView().findViewById(id)).getText().toString();
    }

    /**
     * Overloads the inherited click(View) to click a view found by id in the shown fragment.
     */
    private void click(int id) {
        click(shown(main).getView().findViewById(id));
    }

    /**
     * Dialog fragments are looked up in the activity's manager, so a null result means none is
     * attached.
     */
    private <T extends Fragment> T dialog(Class<T> type) {
        return fragment(type, main.getSupportFragmentManager());
    }

    /**
     * With GiftCount 3 and GiftPendingCount 1, the send button reads 2 (3 minus 1). A non-premium
     * user sees the buy button, while send-gifts is hidden. Updating with nothing changed sends
     * nothing and shows no toast. Changing only the surname updates LastName on the server and
     * leaves FirstName as it was.
     */
    @Test
    public void profileShowsTheUserAndSavesOnlyChangedFields() throws Exception {
        openProfile(false, false);
        assertEquals("Yılmaz", text(R.id.profile_surname_text));
        assertEquals("532 123 45 67", text(R.id.profile_phone_text));
        assertEquals("Hediye Et (2)", text(R.id.profile_send_gifts_btn));
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.profile_buy_btn).getVisibility());
        assertEquals(View.GONE, shown(main).getView().findViewById(R.id.profile_send_gifts_btn).getVisibility());

        click(R.id.profile_update_btn);
        // settle(300) gives any request time to complete, so a null toast shows that none was
        // made.
        settle(300);
        assertNull(ShadowToast.getTextOfLatestToast());

        // The surname field stays disabled until its edit icon is clicked.
        click(R.id.activate_surname_edit);
        EditText surname = shown(main).getView().findViewById(R.id.profile_surname_text);
        assertTrue(surname.isEnabled());
        surname.setText("Demir");
        click(R.id.profile_update_btn);
        waitFor(() -> "Bilgileriniz güncellendi.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Demir", server.user("device-1").get("LastName").getAsString());
        assertEquals("Ayşe", server.user("device-1").get("FirstName").getAsString());
    }

    /**
     * The server is stopped before the tab opens, so the save request cannot be answered and must
     * end in the failure toast.
     */
    @Test
    public void profileSaysSoWhenTheServerCannotBeReached() throws Exception {
        main = launchMain();
        server.stop();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navview)).setSelectedItemId(R.id.navigation_myprofile);

        click(R.id.activate_name_edit);
        ((EditText) shown(main).getView().findViewById(R.id.profile_name_text)).setText("Ayşe");
        click(R.id.profile_update_btn);

        waitFor(() -> "Bilgileriniz güncellenemedi.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The synchronized block holds the server's lock across the click and the activity teardown. A
     * server that answers under that same lock therefore cannot reply before the activity is
     * destroyed. The save still reaches the server, but its late answer must produce no toast.
     */
    @Test
    public void answerArrivingAfterTheProfileClosedIsDropped() throws Exception {
        openProfile(false, false);
        click(R.id.activate_surname_edit);
        ((EditText) shown(main).getView().findViewById(R.id.profile_surname_text)).setText("Demir");
        synchronized (server) {
            click(R.id.profile_update_btn);
            mainController.pause().stop().destroy();
        }

        waitFor(() -> "Demir".equals(server.user("device-1").get("LastName").getAsString()));
        settle(300);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * The phone edit starts the sign-in activity for a result. The test runs that activity, types
     * a number with a leading 0 and spaces into its first child, and submits with the second
     * child. Its result is then fed back to the main activity. 0555 111 22 33 is stored as the ten
     * digits 5551112233, marked verified, and shown grouped as 555 111 22 33.
     */
    @Test
    public void phoneVerifiedOnTheSignInScreenIsSaved() throws Exception {
        openProfile(false, false);
        click(R.id.activate_phone_edit);
        Intent signIn = shadowOf(main).getNextStartedActivityForResult().intent;
        AccountKitActivity accountKit = Robolectric.buildActivity(AccountKitActivity.class, signIn).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) accountKit.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("0555 111 22 33");
        form.getChildAt(1).performClick();

        shadowOf(main).receiveResult(signIn, shadowOf(accountKit).getResultCode(), shadowOf(accountKit).getResultIntent());

        waitFor(() -> server.user("device-1").get("IsPhoneNumberVerified").getAsBoolean());
        assertEquals("5551112233", server.user("device-1").get("PhoneNumber").getAsString());
        waitFor(() -> "555 111 22 33".equals(text(R.id.profile_phone_text)));
    }

    /**
     * Without a verified phone, the monthly purchase stops at the verification toast, stays on the
     * profile and launches no billing flow.
     */
    @Test
    public void unverifiedPhoneCannotSubscribe() throws Exception {
        openProfile(false, false);
        TestBillingClient billing = billing(main, true);
        click(R.id.profile_buy_monthly_btn);
        click(dialog(BuyMonthlyDialogFragment.class).getView().findViewById(R.id.buy_subscription_btn));

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Telefon numaranızı teyit edip"));
        assertTrue(shown(main) instanceof ProfileFragment);
        assertTrue(billing.launched.isEmpty());
    }

    /**
     * With a failing client, both the one-off and the monthly buttons launch their flows, recorded
     * by product id in order. They end in the fail dialog and no success dialog. A USER_CANCELED
     * update with null purchases must not add a success dialog either. After a succeeding client
     * is swapped in, the monthly flow shows the success dialog and the server marks the user
     * premium.
     */
    @Test
    public void verifiedPhoneStartsTheFlowsThatEndUnpaidOrPaid() throws Exception {
        openProfile(false, true);
        TestBillingClient unpaid = billing(main, false);
        click(R.id.profile_buy_btn);
        click(dialog(BuyDialogFragment.class).getView().findViewById(R.id.buy_subscription_btn));
        click(R.id.profile_buy_monthly_btn);
        click(dialog(BuyMonthlyDialogFragment.class).getView().findViewById(R.id.buy_subscription_btn));
        assertEquals(java.util.Arrays.asList("subscriptionself", "subscriptionselfmonthly"), unpaid.launched);
        assertTrue(dialog(PurchaseFailDialogFragment.class) != null);
        assertNull(dialog(PurchaseSuccessDialogFragment.class));

        main.onPurchasesUpdated(BillingClient.BillingResponse.USER_CANCELED, null);
        assertNull(dialog(PurchaseSuccessDialogFragment.class));

        // The new client replaces the failing one for later clicks; its return value is not needed
        // here.
        billing(main, true);
        click(R.id.profile_buy_monthly_btn);
        click(dialog(BuyMonthlyDialogFragment.class).getView().findViewById(R.id.buy_subscription_btn));
        assertTrue(dialog(PurchaseSuccessDialogFragment.class) != null);
        waitFor(() -> server.user("device-1").get("IsPremium").getAsBoolean());
    }

    /**
     * Pausing and resuming with a succeeding client is enough, without any click, to set both
     * IsPremium and DoesUserBuyIt on the server.
     */
    @Test
    public void subscriptionFoundOnResumeMakesTheUserPremium() throws Exception {
        openProfile(false, true);
        billing(main, true);

        mainController.pause().resume();

        waitFor(() -> server.user("device-1").get("IsPremium").getAsBoolean());
        assertTrue(server.user("device-1").get("DoesUserBuyIt").getAsBoolean());
    }

    /**
     * A premium user has no buy button. Buying through button_gift_two raises GiftCount from 3 to
     * 5, so the send button shows 4 after up-navigation (5 minus 1 pending). Picking a contact
     * written with a country prefix shows the confirmation with 555 111 22 33. Confirming leaves 3
     * and activates the gift on the friend whose stored phone is 5551112233.
     */
    @Test
    public void giftsAreBoughtAndSent() throws Exception {
        JsonObject friend = newUser("friend");
        friend.addProperty("PhoneNumber", "5551112233");
        openProfile(true, true);
        assertEquals(View.GONE, shown(main).getView().findViewById(R.id.profile_buy_btn).getVisibility());

        billing(main, true);
        click(R.id.profile_buy_gift_btn);
        SendGiftFragment sendGift = (SendGiftFragment) shown(main);
        click(sendGift.getView().findViewById(R.id.button_gift_two));
        // Polling for exactly 5 shows that this button adds two gifts to the stored count of 3.
        waitFor(() -> server.user("device-1").get("GiftCount").getAsInt() == 5);
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        waitFor(() -> shown(main) instanceof ProfileFragment && "Hediye Et (4)".equals(text(R.id.profile_send_gifts_btn)));

        click(R.id.profile_send_gifts_btn);
        pickContact(main, "+90 555 111 22 33");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().startsWith("555 111 22 33 numaralı"));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "Hediyeniz gönderildi.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "Hediye Et (3)".equals(text(R.id.profile_send_gifts_btn)));
        assertTrue(server.user("friend").get("Gift_Activate").getAsBoolean());
    }

    @Test
    public void giftsNeedPremiumAndGiftsLeft() throws Exception {
        openProfile(false, true);
        main.onBuyGiftClicked();
        TestBillingClient billing = billing(main, true);
        click(shown(main).getView().findViewById(R.id.button_gift_one));
        assertEquals("Hediye alabilmek için abone olmanız gerekmektedir.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof ProfileFragment);
        assertTrue(billing.launched.isEmpty());
        // Coming back refreshes the profile more than once; those answers come in first.
        settle(300);

        // Changing the seeded record and refreshing makes the button read 1 minus 1 pending, that
        // is 0, so sending must be refused with the no-gifts toast.
        user.addProperty("GiftCount", 1);
        ((ProfileFragment) shown(main)).refresh();
        waitFor(() -> "Hediye Et (0)".equals(text(R.id.profile_send_gifts_btn)));
        ((ProfileFragment) shown(main)).sendGiftClicked();
        assertEquals("Mevcut hediyeniz bulunmamaktadır.", ShadowToast.getTextOfLatestToast());
    }
}
