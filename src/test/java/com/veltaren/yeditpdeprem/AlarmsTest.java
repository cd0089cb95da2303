/*
 * Drives the Alarms tab of MainActivity end to end. Each test seeds the device's user on the test
 * server with one saved alarm and one matching push tag, then opens the tab. It then flips region
 * switches and checks three things together: the switch state, the server's saved region ids and
 * the push tags. Premium users change alarms directly, while others get a purchase dialog and no
 * change. The region ids used are Marmara 1, Ege 2 and Güneydoğu Anadolu 7.
 */
package com.veltaren.yeditpdeprem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.tags.Tags;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.fragments.ProfileFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.BuyDialogFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.RegionsDialogFragment;
import com.veltaren.yeditpdeprem.models.user.User;
import com.veltaren.yeditpdeprem.models.useralarm.UserAlarmPost;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AlarmsTest extends TestSupport {

    /**
     * Set by openAlarms, and every helper below reads the shown fragment through it.
     */
    private MainActivity main;

    /** Opens Alarms for the device's user, premium or not, with an alarm for Ege (2). */
    private void openAlarms(boolean premium) throws Exception {
        JsonObject user = newUser("device-1");
        user.addProperty("IsPremium", premium);
        // The server and the push tags are seeded to agree, so the screen starts with Ege already
        // switched on.
        api().addUserAlarm(new ArrayList<>(Collections.singletonList(new UserAlarmPost(user.get("Id").getAsInt(), 2)))).execute();
        Pushwoosh.getInstance().sendTags(Tags.listTag("region", Collections.singletonList("ege")));
        main = launchMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navview)).setSelectedItemId(R.id.navigation_alarms);
        // Waiting for the Ege row means the adapter has its data and the rows are laid out.
        waitFor(() -> row("Ege") != null);
    }

    /** The row that shows this region's title, or null. */
    private View row(String title) {
        // Searches only the rows currently attached to the RecyclerView, so a region scrolled off
        // screen gives null, and alarmSwitch would then throw.
        RecyclerView list = shown(main).getView().findViewById(R.id.alarms_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.alarm_region_text)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private SwitchCompat alarmSwitch(String title) {
        return row(title).findViewById(R.id.alarm_switch);
    }

    private static List<String> tags() {
        List<String> tags = new ArrayList<>();
        // The assertions compare this list right after the call, so they depend on getTags having
        // delivered its result before it returns.
        Pushwoosh.getInstance().getTags(result -> tags.addAll(result.getData().getList("region")));
        return tags;
    }

    private List<Integer> savedRegions() {
        List<Integer> regions = new ArrayList<>();
        // The ids come from the server's own record for device-1, not from the screen, so they
        // show what was actually saved.
        for (com.google.gson.JsonElement alarm : server.user("device-1").getAsJsonArray("UserAlarmsIds")) {
            regions.add(alarm.getAsJsonObject().get("RegionId").getAsInt());
        }
        return regions;
    }

    private <T extends Fragment> T dialog(Class<T> type) {
        return fragment(type, main.getSupportFragmentManager());
    }

    @Test
    public void regionsListShowsTheUsersAlarmsSwitchedOn() throws Exception {
        openAlarms(true);

        // All seven regions are listed, whatever the user has switched on.
        assertEquals(7, ((RecyclerView) shown(main).getView().findViewById(R.id.alarms_rv)).getAdapter().getItemCount());
        assertTrue(alarmSwitch("Ege").isChecked());
        assertFalse(alarmSwitch("Marmara").isChecked());
    }

    @Test
    public void infoIconShowsTheRegionAndItsAlarmState() throws Exception {
        openAlarms(true);

        click(row("Ege").findViewById(R.id.info_imageview));
        View ege = dialog(RegionsDialogFragment.class).getView();
        assertEquals("Ege", ((TextView) ege.findViewById(R.id.dialog_toolbar_title)).getText().toString());
        // The heading text changes with the alarm state; compare it with Marmara's heading below.
        assertEquals("Ege için alarmınız AKTİFTİR", ((TextView) ege.findViewById(R.id.title_text_regions)).getText().toString());
        assertTrue(((TextView) ege.findViewById(R.id.body_text_regions)).getText().toString().startsWith("İzmir"));
        // The region picture arrives separately, so only its eventual arrival is awaited.
        waitFor(() -> ((ImageView) ege.findViewById(R.id.image_regions)).getDrawable() != null);
        click(ege.findViewById(R.id.dialog_close_btn));

        click(row("Marmara").findViewById(R.id.info_imageview));
        View marmara = dialog(RegionsDialogFragment.class).getView();
        assertEquals("Marmara için alarmınız AKTİF DEĞİLDİR", ((TextView) marmara.findViewById(R.id.title_text_regions)).getText().toString());
    }

    @Test
    public void switchingOnAsPremiumTagsAndSavesTheAlarm() throws Exception {
        openAlarms(true);

        click(alarmSwitch("Marmara"));

        waitFor(() -> savedRegions().contains(1));
        // The new tag is appended after the existing one, which gives this order.
        assertEquals(Arrays.asList("ege", "marmara"), tags());
        waitFor(() -> row("Marmara") != null && alarmSwitch("Marmara").isChecked());
        assertTrue(alarmSwitch("Ege").isChecked());
    }

    /**
     * The small landscape screen cannot show all seven rows, so scrolling to the end reuses row
     * views. Switching the last row must save region 7 and its tag, not the region the reused view
     * showed before.
     */
    @Test
    @Config(qualifiers = "w480dp-h320dp-land")
    public void rowReusedAfterScrollingSwitchesItsOwnRegion() throws Exception {
        openAlarms(true);
        ((RecyclerView) shown(main).getView().findViewById(R.id.alarms_rv)).scrollBy(0, 10000);
        waitFor(() -> row("Güneydoğu Anadolu") != null);

        click(alarmSwitch("Güneydoğu Anadolu"));

        waitFor(() -> savedRegions().contains(7));
        assertEquals(Arrays.asList("ege", "guneydoguanadolu"), tags());
    }

    @Test
    public void switchingOnWithoutPremiumOffersTheYearlyPurchase() throws Exception {
        openAlarms(false);

        click(alarmSwitch("Marmara"));
        // Without premium the switch is turned back off, the buy dialog appears and the tags stay
        // as they were.
        assertFalse(alarmSwitch("Marmara").isChecked());
        BuyDialogFragment buy = dialog(BuyDialogFragment.class);
        assertEquals(Collections.singletonList("ege"), tags());

        click(buy.getView().findViewById(R.id.buy_subscription_btn));
        // Without a verified phone number, pressing buy shows a toast and moves to the profile
        // screen instead of a purchase.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Telefon numaranızı teyit edip"));
        assertEquals(ProfileFragment.class, shown(main).getClass());
    }

    @Test
    public void userWhoHasJustSubscribedSwitchesOn() throws Exception {
        newUser("device-1").addProperty("IsPhoneNumberVerified", true);
        openAlarms(false);
        User before = main.getCurrentUser();
        BottomNavigationView tabs = main.findViewById(R.id.bottom_navview);
        tabs.setSelectedItemId(R.id.navigation_myprofile);
        // Opening the profile reloads the user. The test waits for a new User object, compared by
        // identity.
        waitFor(() -> main.getCurrentUser() != before);
        billing(main, true);
        click(shown(main).getView().findViewById(R.id.profile_buy_btn));
        click(dialog(BuyDialogFragment.class).getView().findViewById(R.id.buy_subscription_btn));
        // The purchase counts only once the server marks the user as premium.
        waitFor(() -> server.user("device-1").get("IsPremium").getAsBoolean());

        tabs.setSelectedItemId(R.id.navigation_alarms);
        waitFor(() -> row("Marmara") != null);
        click(alarmSwitch("Marmara"));

        waitFor(() -> savedRegions().contains(1));
        assertEquals(Arrays.asList("ege", "marmara"), tags());
        // After subscribing, switching on no longer offers the purchase.
        assertNull(dialog(BuyDialogFragment.class));
    }

    @Test
    public void switchingOffRemovesTheTagAndSavesTheRest() throws Exception {
        openAlarms(true);
        click(alarmSwitch("Marmara"));
        // Two saved alarms confirm that the first switch finished before Ege is switched off.
        waitFor(() -> savedRegions().size() == 2);
        waitFor(() -> row("Ege") != null);

        click(alarmSwitch("Ege"));

        // Switching off leaves the server with only Marmara's id and removes only Ege's tag.
        waitFor(() -> savedRegions().equals(Collections.singletonList(1)));
        assertEquals(Collections.singletonList("marmara"), tags());
    }
}
