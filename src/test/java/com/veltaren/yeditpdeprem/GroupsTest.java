/*
 * Exercises the Groups tab of MainActivity against users and groups seeded on the test server. It
 * covers the list of owned and joined groups, creating a group, a group's member list with
 * invitations and removal, and the settings dialog, whose controls differ for the owner and a
 * member. Most tests start from openGroups, which creates two users and two groups with opposite
 * owners. Each test then checks both the screen and the server's records, so every action is seen
 * to reach the server and come back to the UI.
 */
package com.veltaren.yeditpdeprem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.fragments.GroupDetailsFragment;
import com.veltaren.yeditpdeprem.fragments.GroupsFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.GroupDetailSettingsDialogFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.NewGroupDialogFragment;
import com.veltaren.yeditpdeprem.models.group.Group;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupsTest extends TestSupport {

    private MainActivity main;
    /**
     * Server ids of the device's user and of Ayşe, kept for building groups and checking
     * membership.
     */
    private int me;
    private int ayse;

    /** The device's user owns "aile" with Ayşe and belongs to Ayşe's "ekip"; Groups is open. */
    private void openGroups() throws Exception {
        me = newUser("device-1").get("Id").getAsInt();
        JsonObject friend = newUser("ayse");
        friend.addProperty("FirstName", "Ayşe");
        friend.addProperty("LastName", "Yılmaz");
        friend.addProperty("PhoneNumber", "5321234567");
        ayse = friend.get("Id").getAsInt();
        newGroup("aile", me, ayse);
        newGroup("ekip", ayse, me);
        main = launchMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navview)).setSelectedItemId(R.id.navigation_groups);
        // Two rows means both groups have been fetched and laid out.
        waitFor(() -> rows(R.id.my_groups_title).size() == 2);
    }

    /** The texts of one view in each row of the shown list. */
    private List<String> rows(int textId) {
        List<String> texts = new ArrayList<>();
        View screen = shown(main).getView();
        // Picks whichever list the shown screen has, so the same helper reads both the groups list
        // and the details list.
        RecyclerView list = screen.findViewById(screen.findViewById(R.id.my_groups_rv) != null ? R.id.my_groups_rv : R.id.group_details_rv);
        // Only attached rows are read, so rows off screen are missing from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static AlertDialog alert() {
        // Dialogs open only after server replies, so this waits for one. The latest showing
        // AlertDialog is taken as the one the test expects.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void openDetails(String name) {
        RecyclerView list = shown(main).getView().findViewById(R.id.my_groups_rv);
        // Rows are read in child order, so the index of a title is also the index of its row view.
        click(list.getChildAt(rows(R.id.my_groups_title).indexOf(name)));
        waitFor(() -> shown(main) instanceof GroupDetailsFragment && rows(R.id.group_detail_name).size() == 1);
    }

    @Test
    public void listShowsCreatedAndJoinedGroupsCapitalised() throws Exception {
        openGroups();

        // Stored names are lowercase (see created.getName() below), and the list capitalises the
        // first letter.
        assertEquals(Arrays.asList("Aile", "Ekip"), rows(R.id.my_groups_title));
        // The role text, with two leading spaces, differs between a group the user owns and one
        // they joined.
        assertEquals(Arrays.asList("  (oluşturduğun)", "  (katıldığın)"), rows(R.id.my_groups_role));
    }

    @Test
    public void rowShownAfterScrollingOpensItsOwnGroup() throws Exception {
        me = newUser("device-1").get("Id").getAsInt();
        // Fifteen groups are more than one screen holds, so the last one can only be reached by
        // scrolling.
        for (int i = 1; i <= 15; i++) {
            newGroup("mahalle " + i, me);
        }
        main = launchMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navview)).setSelectedItemId(R.id.navigation_groups);
        waitFor(() -> rows(R.id.my_groups_title).contains("Mahalle 1"));
        assertFalse(rows(R.id.my_groups_title).contains("Mahalle 15"));

        RecyclerView list = shown(main).getView().findViewById(R.id.my_groups_rv);
        list.scrollBy(0, 10000);
        waitFor(() -> rows(R.id.my_groups_title).contains("Mahalle 15"));
        // The clicked row is a reused view, and the details title must name the group that row now
        // shows.
        click(list.getChildAt(rows(R.id.my_groups_title).indexOf("Mahalle 15")));

        waitFor(() -> shown(main) instanceof GroupDetailsFragment);
        assertEquals("Mahalle 15 Grubu", ((TextView) shown(main).getView().findViewById(R.id.toolbar_title_group_details)).getText().toString());
    }

    @Test
    public void newGroupNeedsANameThenIsCreatedAndListed() throws Exception {
        openGroups();
        GroupsFragment groups = (GroupsFragment) shown(main);
        click(groups.getView().findViewById(R.id.groups_fab));
        NewGroupDialogFragment dialog = fragment(NewGroupDialogFragment.class, groups.getChildFragmentManager());

        click(dialog.getView().findViewById(R.id.new_group_save_btn));
        assertEquals("Zorunlu alan!", ((EditText) dialog.getView().findViewById(R.id.group_name_et)).getError().toString());
        // server.members holds one entry per group, so its size is the group count; an empty name
        // creates nothing.
        assertEquals(2, server.members.size());

        ((EditText) dialog.getView().findViewById(R.id.group_name_et)).setText("komşular");
        ((SwitchCompat) dialog.getView().findViewById(R.id.location_update_switch)).setChecked(true);
        click(dialog.getView().findViewById(R.id.new_group_save_btn));

        waitFor(() -> rows(R.id.my_groups_title).contains("Komşular"));
        assertFalse(dialog.isAdded());
        // Index 2 is the third group, after the two seeded ones.
        Group created = api().getGroupsByUserId(me).execute().body().getGroupList().get(2);
        assertEquals("komşular", created.getName());
        assertEquals(me, created.getUserId());
        assertTrue(created.isShareLocation());
        // The status switch was left untouched, so status sharing stays off.
        assertFalse(created.isShareStatus());
    }

    @Test
    public void newGroupAnsweredWhileTheAppIsAwayDoesNotCrash() throws Exception {
        openGroups();
        for (String name : new String[]{"komşular", "iş"}) {
            GroupsFragment groups = (GroupsFragment) shown(main);
            click(groups.getView().findViewById(R.id.groups_fab));
            NewGroupDialogFragment dialog = fragment(NewGroupDialogFragment.class, groups.getChildFragmentManager());
            ((EditText) dialog.getView().findViewById(R.id.group_name_et)).setText(name);
            int groupCount = server.members.size();
            // The click and the lifecycle changes all happen while holding server's monitor. Any
            // server reply that synchronizes on it is therefore held back until the activity is
            // stopped, or destroyed on the second pass.
            synchronized (server) {
                click(dialog.getView().findViewById(R.id.new_group_save_btn));
                mainController.pause().stop();
                // The second pass destroys the activity, so its reply arrives with no screen at
                // all.
                if (name.equals("iş")) {
                    mainController.destroy();
                }
            }
            waitFor(() -> server.members.size() == groupCount + 1);
            // Gives the late reply time to reach the app before anything is checked.
            settle(300);
            if (name.equals("komşular")) {
                // Only the first pass resumes; the list must pick up the new group and the dialog
                // must be gone.
                mainController.start().resume();
                waitFor(() -> rows(R.id.my_groups_title).contains("Komşular"));
                assertFalse(dialog.isAdded());
            }
        }
    }

    @Test
    public void detailsListInvitesAndRemovesMembers() throws Exception {
        openGroups();
        openDetails("Aile");
        assertEquals("Aile Grubu", ((TextView) shown(main).getView().findViewById(R.id.toolbar_title_group_details)).getText().toString());
        assertEquals(Arrays.asList("Ayşe Yılmaz"), rows(R.id.group_detail_name));
        // The stored 5321234567 is shown in groups of 3, 3, 2 and 2 digits.
        assertEquals(Arrays.asList("532 123 45 67"), rows(R.id.group_detail_phone));

        click(shown(main).getView().findViewById(R.id.invite_friends_btn));
        // The picked number has a country code and punctuation, giving the digits 905551112233.
        // The server gets the last ten of them, and the confirmation shows those ten spaced.
        pickContact(main, "+90 (555) 111 22 33");
        AlertDialog confirm = alert();
        assertTrue(message(confirm).startsWith("555 111 22 33 numaralı kullanıcıyı Aile grubuna"));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> message(alert()).startsWith("Gruba ekleme talebi onaya gönderildi."));
        assertEquals("5551112233", server.invitations.get(0).get("PhoneNumber").getAsString());
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));

        RecyclerView members = shown(main).getView().findViewById(R.id.group_details_rv);
        // The owner long-presses Ayşe's row, the only member shown.
        members.getChildAt(0).performLongClick();
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "Kullanıcı başarı ile silindi.".equals(message(alert())));
        // The first group in server.members is aile here, and Ayşe's id must be gone from it.
        assertFalse(server.members.values().iterator().next().contains(ayse));

        // Sends the home item as the toolbar's up arrow would, which returns to the groups list.
        main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
        assertTrue(shown(main) instanceof GroupsFragment);
    }

    @Test
    public void memberLongPressDoesNothing() throws Exception {
        openGroups();
        openDetails("Ekip");
        // Clears earlier dialogs, so a null latest dialog shows that none opened.
        ShadowDialog.reset();

        ((RecyclerView) shown(main).getView().findViewById(R.id.group_details_rv)).getChildAt(0).performLongClick();

        // Ekip is owned by Ayşe, so a long press on its member offers no removal.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private GroupDetailSettingsDialogFragment openSettings() {
        click(shown(main).getView().findViewById(R.id.settings_group_details));
        // The settings dialog lives in the activity's fragment manager, not in the screen's child
        // manager.
        return fragment(GroupDetailSettingsDialogFragment.class, main.getSupportFragmentManager());
    }

    @Test
    public void ownerRenamesThenDeletesTheGroup() throws Exception {
        openGroups();
        openDetails("Aile");
        GroupDetailSettingsDialogFragment settings = openSettings();
        // The owner sees no leave option.
        assertEquals(View.GONE, settings.getView().findViewById(R.id.leave_group_settings).getVisibility());
        ((EditText) settings.getView().findViewById(R.id.rename_group_et)).setText("Ailem");
        ((SwitchCompat) settings.getView().findViewById(R.id.status_update_switch)).setChecked(false);
        click(settings.getView().findViewById(R.id.save_group_settings));

        TextView title = shown(main).getView().findViewById(R.id.toolbar_title_group_details);
        // The title is the group name followed by a fixed word, as with Aile earlier, and it
        // changes once the save returns.
        waitFor(() -> "Ailem Grubu".equals(title.getText().toString()));
        Group saved = api().getGroupsByUserId(me).execute().body().getGroupList().get(0);
        assertFalse(saved.isShareStatus());
        // Only the status flag was changed, so location sharing keeps its value.
        assertTrue(saved.isShareLocation());

        click(openSettings().getView().findViewById(R.id.delete_group_settings));
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> message(alert()).equals("Ailem grubu başarıyla silindi"));
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));

        // After deletion the app returns to the list, which now holds only the joined group.
        waitFor(() -> shown(main) instanceof GroupsFragment && rows(R.id.my_groups_title).equals(Arrays.asList("Ekip")));
    }

    @Test
    public void memberLeavesTheGroup() throws Exception {
        openGroups();
        openDetails("Ekip");
        GroupDetailSettingsDialogFragment settings = openSettings();
        // A member gets no delete option and cannot rename the group.
        assertEquals(View.GONE, settings.getView().findViewById(R.id.delete_group_settings).getVisibility());
        assertFalse(settings.getView().findViewById(R.id.rename_group_et).isEnabled());

        click(settings.getView().findViewById(R.id.leave_group_settings));
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> message(alert()).equals("Ekip grubundan çıktınız."));
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));

        // Leaving returns to the list, which now holds only the owned group.
        waitFor(() -> shown(main) instanceof GroupsFragment && rows(R.id.my_groups_title).equals(Arrays.asList("Aile")));
    }
}
