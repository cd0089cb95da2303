/*
 * Robolectric tests for the map tab: a group spinner, a member list, markers for located members,
 * the location-permission answer and a drag handle that moves a split guideline. A Geocoder shadow
 * returns the same address for every lookup, so the location column is predictable. Each test
 * seeds server users and groups before showMap launches the activity, opens the tab and captures
 * the GoogleMap from getMapAsync. The fields main, maps and map are then shared by every helper.
 */
package com.veltaren.yeditpdeprem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.fragments.MapsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The w360dp-h900dp qualifier fixes the screen size that the drag distances in the resize test are
 * measured against. Listing the shadow here applies it to every test in the class.
 */
@Config(qualifiers = "w360dp-h900dp", shadows = MapTest.KadikoyGeocoder.class)
public class MapTest extends TestSupport {

    /** The host's Geocoder, answering every location with one address. */
    @Implements(Geocoder.class)
    public static class KadikoyGeocoder {
        /**
         * The coordinates and maxResults are ignored; the result is always a one-element list with
         * only the admin and sub-admin areas set.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAdminArea("İstanbul");
            address.setSubAdminArea("Kadıköy");
            return Collections.singletonList(address);
        }
    }

    /**
     * These fields are set by showMap. map is assigned inside the getMapAsync callback, so it
     * stays null until that callback has run.
     */
    private MainActivity main;
    private MapsFragment maps;
    private GoogleMap map;

    private void openMap() throws Exception {
        // The device's own user is created first so its Id can join both groups. One member has a
        // name, a location and an ISO time. The other has no location and a time that is not a
        // date, which exercises the dash fallback.
        int me = newUser("device-1").get("Id").getAsInt();
        JsonObject ayse = newUser("ayse");
        ayse.addProperty("FirstName", "Ayşe");
        ayse.addProperty("LastName", "Yılmaz");
        ayse.addProperty("LastLocation", "41.0,29.0");
        ayse.addProperty("LastLocationTime", "2026-12-01T14:30:00.000");
        JsonObject ali = newUser("ali");
        ali.addProperty("FirstName", "Ali");
        ali.addProperty("LastLocationTime", "dün");
        // The second group receives only the device's own Id, so it has no other members.
        newGroup("aile", me, ayse.get("Id").getAsInt(), ali.get("Id").getAsInt());
        newGroup("iş", me);
        showMap();
    }

    /** Opens the Map tab for the device's user and waits for the group spinner. */
    private void showMap() throws Exception {
        main = launchMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navview)).setSelectedItemId(R.id.navigation_map);
        maps = (MapsFragment) shown(main);
        ((SupportMapFragment) maps.getChildFragmentManager().findFragmentById(R.id.google_map)).getMapAsync(googleMap -> map = googleMap);
        // A non-null spinner adapter is used as the signal that groups have loaded; until then the
        // spinner cannot be read.
        waitFor(() -> spinner().getAdapter() != null);
    }

    private Spinner spinner() {
        return maps.getView().findViewById(R.id.select_group_spinner);
    }

    private RecyclerView list() {
        return maps.getView().findViewById(R.id.friend_status_rv);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The spinner's entry 0 is a placeholder ahead of the groups in server order. Choosing the
     * first group gives three rows, one per member, with the other two members at positions 1 and
     * 2. Only the member with a location gets a marker. Returning to the placeholder removes the
     * list adapter and all markers and moves the camera to a fixed point.
     */
    @Test
    public void choosingAGroupShowsItsMembersOnTheMapAndList() throws Exception {
        openMap();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner().getAdapter().getCount(); i++) {
            names.add(((com.veltaren.yeditpdeprem.models.group.Group) spinner().getAdapter().getItem(i)).getName());
        }
        assertEquals(java.util.Arrays.asList("Grup Seçin", "aile", "iş"), names);

        spinner().setSelection(1);
        // List rows and markers arrive independently, so all three conditions are polled together
        // before any assertion.
        waitFor(() -> list().getAdapter() != null && list().getChildCount() == 3 && !map.getMarkers().isEmpty());

        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals("Ayşe Yılmaz", marker.getTitle());
        assertEquals(41.0, marker.getPosition().latitude, 0);
        View ayse = list().getChildAt(1);
        assertEquals("Ayşe Yılmaz", text(ayse, R.id.name_friend_status));
        // Status shows a dash. Location joins the shadow's two areas with a newline. The ISO
        // timestamp becomes day.month.year on one line and hour:minute on the next.
        assertEquals("-", text(ayse, R.id.status_friend_status));
        assertEquals("İstanbul\nKadıköy", text(ayse, R.id.location_friend_status));
        assertEquals("01.12.2026\n14:30", text(ayse, R.id.date_friend_status));
        View ali = list().getChildAt(2);
        // This member has no location and an unparsable time, so both columns show dashes and no
        // marker is placed, which is why the marker count is one.
        assertEquals("-", text(ali, R.id.location_friend_status));
        assertEquals("-", text(ali, R.id.date_friend_status));

        // Selecting the placeholder clears the adapter outright rather than emptying it, and the
        // camera target returns to latitude 41.15, longitude 29.
        spinner().setSelection(0);
        waitFor(() -> list().getAdapter() == null);
        assertTrue(map.getMarkers().isEmpty());
        assertEquals(41.15, map.getCameraPosition().target.latitude, 0);
        assertEquals(29, map.getCameraPosition().target.longitude, 0);
    }

    /**
     * The only other member has neither location nor time, giving two rows (the device's user and
     * this member), dashes in both columns and no marker.
     */
    @Test
    public void memberWhoNeverSentALocationGetsDashesAndNoMarker() throws Exception {
        JsonObject veli = newUser("veli");
        veli.addProperty("FirstName", "Veli");
        newGroup("komşular", newUser("device-1").get("Id").getAsInt(), veli.get("Id").getAsInt());
        showMap();

        spinner().setSelection(1);
        waitFor(() -> list().getAdapter() != null && list().getChildCount() == 2);

        assertEquals("-", text(list().getChildAt(1), R.id.location_friend_status));
        assertEquals("-", text(list().getChildAt(1), R.id.date_friend_status));
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void locationPermissionEnablesMyLocationOrToasts() throws Exception {
        // The loop answers -1 (denied) in the first round and 0 (PERMISSION_GRANTED) in the
        // second. Each round opens the map afresh, so a fine-location request exists. The result
        // callback is then fed by hand with that request's code.
        for (int answer : new int[]{-1, 0}) {
            openMap();
            // Resetting after the map opens keeps startup toasts out, so a null toast on grant
            // means none was shown.
            ShadowToast.reset();
            ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
            assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
            if (answer == 0) {
                // The shadow application is granted too, so any permission check made while
                // handling the result also reads as granted.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});

            // Denial leaves my-location off and shows the no-permission toast. Grant enables
            // my-location with no toast.
            assertEquals(answer == 0, map.isMyLocationEnabled());
            assertEquals(answer == 0 ? null : "Konum izni sağlanmadı", ShadowToast.getTextOfLatestToast());
        }
    }

    /** Drags the handle by dy pixels and lets it settle. */
    private void drag(View handle, float dy) {
        // All three events share one timestamp and x stays at 10, while y starts at the handle's
        // current top. The 50 ms idle lets the move be handled before the up event, and the 600 ms
        // idle lets the settle finish.
        long now = SystemClock.uptimeMillis();
        float y = handle.getY();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Reads the guideline position as a fraction, which is what the drag changes.
     */
    private float guidePercent() {
        View guideline = maps.getView().findViewById(R.id.guideline_resizer);
        return ((ConstraintLayout.LayoutParams) guideline.getLayoutParams()).guidePercent;
    }

    /**
     * A quarter-height drag up leaves the guideline within 0.05 of 0.25, with no flip. A
     * full-height drag up clamps at 0.02 and rotates the handle to 180; repeating it at the top
     * does not rotate again. A double-height drag down clamps at 0.98 and adds another 180, to
     * 360, so the rotation accumulates instead of resetting.
     */
    @Test
    public void dragHandleResizesAndFlipsOnceAtTheTop() throws Exception {
        openMap();
        View handle = maps.getView().findViewById(R.id.drag_handle_layout);
        View parent = maps.getView().findViewById(R.id.map_parent_layout);

        // Negative dy drags upward, and dividing by 4f keeps the quarter exact in float.
        drag(handle, -parent.getHeight() / 4f);
        assertEquals(0.25, guidePercent(), 0.05);
        assertEquals(0, handle.getRotationX(), 0);

        drag(handle, -parent.getHeight());
        assertEquals(0.02, guidePercent(), 0.0001);
        assertEquals(180, handle.getRotationX(), 0);

        drag(handle, -parent.getHeight());
        assertEquals(180, handle.getRotationX(), 0);

        drag(handle, 2 * parent.getHeight());
        assertEquals(0.98, guidePercent(), 0.0001);
        assertEquals(360, handle.getRotationX(), 0);
    }
}
