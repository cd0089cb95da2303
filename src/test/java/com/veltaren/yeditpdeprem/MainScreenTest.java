/*
 * Robolectric tests drive the main activity through its bottom tabs, its end-side drawer, the home
 * shortcuts, the gift announcement dialog and the contact form. They check which fragment is
 * visible, which intents start and what reaches the test server. Each test starts from launchMain
 * and reads the current screen through shown, so every assertion follows whatever fragment the
 * activity displays at that moment. Effects that land on the server or in toasts are polled with
 * waitFor rather than asserted at once.
 */
package com.veltaren.yeditpdeprem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.fragments.AlarmsFragment;
import com.veltaren.yeditpdeprem.fragments.ContactFormFragment;
import com.veltaren.yeditpdeprem.fragments.EmergencyCallFragment;
import com.veltaren.yeditpdeprem.fragments.GroupsFragment;
import com.veltaren.yeditpdeprem.fragments.HomeFragment;
import com.veltaren.yeditpdeprem.fragments.MapsFragment;
import com.veltaren.yeditpdeprem.fragments.ProfileFragment;
import com.veltaren.yeditpdeprem.fragments.sidemenu.FalseAlarmFragment;
import com.veltaren.yeditpdeprem.fragments.sidemenu.HowItWorksFragment;
import com.veltaren.yeditpdeprem.fragments.sidemenu.OnAlarmFragment;
import com.veltaren.yeditpdeprem.fragments.sidemenu.WhoAreWeFragment;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainScreenTest extends TestSupport {

    /**
     * Each tab must leave exactly one visible fragment, while fragments from earlier tabs stay in
     * the manager but hidden. Home comes last in the arrays, so the back-press part starts from a
     * known tab.
     */
    @Test
    public void bottomNavigationShowsEachTabAndBackGoesHomeThenCloses() throws Exception {
        MainActivity main = launchMain();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navview);
        int[] tabs = {R.id.navigation_alarms, R.id.navigation_map, R.id.navigation_groups, R.id.navigation_myprofile, R.id.navigation_home};
        Class<?>[] screens = {AlarmsFragment.class, MapsFragment.class, GroupsFragment.class, ProfileFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            assertEquals(screens[i], shown(main).getClass());
            for (Fragment other : main.getSupportFragmentManager().getFragments()) {
                // other == shown(main) holds for the visible fragment alone, so this equality
                // fails if any other fragment is not hidden or the shown one is hidden.
                assertEquals(other == shown(main), !other.isHidden());
            }
        }

        // Back from a non-home tab returns to Home and moves the bottom selection with it. A
        // second back, from Home, finishes the activity.
        navigation.setSelectedItemId(R.id.navigation_groups);
        assertEquals(GroupsFragment.class, shown(main).getClass());
        main.onBackPressed();
        assertEquals(HomeFragment.class, shown(main).getClass());
        assertEquals(R.id.navigation_home, navigation.getSelectedItemId());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Runs the drawer's slide to its end, as frames would. */
    private static void settle(DrawerLayout drawer) {
        // Fifty 20 ms steps give one second of looper time. computeScroll is called by hand
        // because no frames are drawn to drive the drawer's scroller.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    /**
     * Clicks the drawer_toggle found in the currently shown fragment's view, so this fails on any
     * screen lacking that view. Settling afterwards makes isDrawerOpen reflect the finished slide.
     */
    private static void toggle(MainActivity main) {
        click(shown(main).getView().findViewById(R.id.drawer_toggle));
        settle(main.findViewById(R.id.drawer_layout));
    }

    @Test
    public void drawerOpensItsScreensAndLinks() throws Exception {
        MainActivity main = launchMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        toggle(main);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // With the drawer open, back closes it and must not finish the activity, unlike back on
        // the Home tab.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertFalse(main.isFinishing());

        int[] items = {R.id.who_are_we_btn, R.id.what_to_do_on_alarm_btn, R.id.how_it_works_btn, R.id.chance_of_incorrect_alarm_btn, R.id.contact_us_btn};
        Class<?>[] screens = {WhoAreWeFragment.class, OnAlarmFragment.class, HowItWorksFragment.class, FalseAlarmFragment.class, ContactFormFragment.class};
        String[] titles = {"Biz Kimiz?", "Alarm Anında Ne Yapmalı?", "Nasıl Çalışır?", "Yanlış Alarm İhtimali", "Bize Ulaşın"};
        for (int i = 0; i < items.length; i++) {
            // The drawer is opened again before each item because choosing an item must close it.
            toggle(main);
            click(main.findViewById(items[i]));
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(Gravity.END));
            assertEquals(screens[i], shown(main).getClass());
            assertEquals(titles[i], ((TextView) shown(main).getView().findViewById(R.id.toolbar_title)).getText().toString());
            // The image check covers indices 0 to 3 only; the contact form at index 4 is not
            // checked for a main image.
            if (i < 4) {
                assertNotNull(((ImageView) shown(main).getView().findViewById(R.id.main_image)).getDrawable());
            }
        }

        // The drawer's own close button must also close it.
        toggle(main);
        click(main.findViewById(R.id.close_drawer_btn));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));

        // Link buttons are clicked with the drawer closed, and each must start an ACTION_VIEW
        // intent whose host equals the hosts entry at the same index.
        int[] links = {R.id.website_btn, R.id.facebook_btn, R.id.instagram_btn, R.id.twitter_btn, R.id.linkedn_btn, R.id.youtube_btn, R.id.googleplus_btn};
        String[] hosts = {"www.exampleapp.example", "www.facebook.com", "www.instagram.com", "twitter.com", "www.linkedin.com", "www.youtube.com", "plus.google.com"};
        for (int i = 0; i < links.length; i++) {
            click(main.findViewById(links[i]));
            // getNextStartedActivity removes the intent it returns, so each iteration reads only
            // the one its own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(hosts[i], intent.getData().getHost());
        }
    }

    /**
     * Home's emergency text opens the call screen, whose buttons start ACTION_DIAL intents rather
     * than placing calls: call_ambulance must give tel:112 and call_police tel:155.
     */
    @Test
    public void homeOpensEmergencyCallsAndAlarms() throws Exception {
        MainActivity main = launchMain();

        click(shown(main).getView().findViewById(R.id.emergency_call_text));
        EmergencyCallFragment emergency = (EmergencyCallFragment) shown(main);
        click(emergency.getView().findViewById(R.id.call_ambulance));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:112", dial.getDataString());
        click(emergency.getView().findViewById(R.id.call_police));
        assertEquals("tel:155", shadowOf(main).getNextStartedActivity().getDataString());

        // A home menu item, as the toolbar up button would send, must return from the call screen
        // to Home.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertEquals(HomeFragment.class, shown(main).getClass());

        // The set-alarm shortcut must show AlarmsFragment and also move the bottom selection,
        // keeping the tabs in step with the screen.
        click(shown(main).getView().findViewById(R.id.set_alarm));
        assertEquals(AlarmsFragment.class, shown(main).getClass());
        assertEquals(R.id.navigation_alarms, ((BottomNavigationView) main.findViewById(R.id.bottom_navview)).getSelectedItemId());
    }

    /**
     * The loop runs once with an unverified phone and once with a verified one. With the gift
     * active and Gift_Popup false, launching shows a dialog whose message carries the verification
     * prompt only when unverified. After both rounds, a fresh launch must show no dialog.
     */
    @Test
    public void activeGiftIsAnnouncedOnceByVerifiedPhone() throws Exception {
        for (boolean verified : new boolean[]{false, true}) {
            // Each round sets Gift_Popup false on its record, so the second round expects the
            // dialog again.
            JsonObject user = newUser("device-1");
            user.addProperty("Gift_Activate", true);
            user.addProperty("Gift_Popup", false);
            user.addProperty("IsPhoneNumberVerified", verified);
            launchMain();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
            assertEquals(!verified, message.contains("Telefon numaranızı teyit edip"));

            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            // Confirming must mark Gift_Popup true on the server copy, which the final launch
            // relies on to show nothing.
            waitFor(() -> server.user("device-1").get("Gift_Popup").getAsBoolean());
        }
        // Without this reset, getLatestDialog would still return the second round's dialog.
        ShadowDialog.reset();
        launchMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Each send with empty fields must put the required-field error on the first empty field, in
     * the order name, email, subject, message, and send nothing. A field is filled only after its
     * error has been seen, so the next click tests the next field.
     */
    @Test
    public void contactFormNeedsEveryFieldThenSendsTheMessage() throws Exception {
        MainActivity main = launchMain();
        main.onContactUsClicked();
        ContactFormFragment form = (ContactFormFragment) shown(main);
        int[] fields = {R.id.name_contact_form, R.id.email_contact_form, R.id.subject_contact_form, R.id.message_contact_form};
        String[] values = {"Ayşe", "ayse@example.com", "Soru", "Merhaba"};

        for (int i = 0; i < fields.length; i++) {
            click(form.getView().findViewById(R.id.send_btn_contact_form));
            assertEquals("Zorunlu alan!", ((EditText) form.getView().findViewById(fields[i])).getError().toString());
            assertTrue(server.messages.isEmpty());
            ((EditText) form.getView().findViewById(fields[i])).setText(values[i]);
        }
        click(form.getView().findViewById(R.id.send_btn_contact_form));

        // The success toast arrives asynchronously. Only after it appears is the first stored
        // message checked for its Message and Email fields.
        waitFor(() -> "Mesajınız gönderildi.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Merhaba", server.messages.get(0).get("Message").getAsString());
        assertEquals("ayse@example.com", server.messages.get(0).get("Email").getAsString());
    }
}
