/*
 * Shows the current user's friends on a map next to a list of the same friends, filtered by a
 * group chosen in a spinner. onCreateView binds the views, takes the user from a MainActivity
 * host, asks the API for that user's groups and requests the map asynchronously. The groups fill
 * the spinner, and picking a group starts a second request whose friends become map markers, a
 * camera fit and the recycler list. The map field stays null until onMapReady runs, so code
 * reached from the spinner and network callbacks checks it first. A draggable handle moves a
 * guideline to split the screen between map and list.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.adapters.FriendStatusRecyclerAdapter;
import com.veltaren.yeditpdeprem.adapters.SelectGroupSpinnerAdaper;
import com.veltaren.yeditpdeprem.api.ApiClient;
import com.veltaren.yeditpdeprem.api.ApiService;
import com.veltaren.yeditpdeprem.interfaces.OnDrawerToggle;
import com.veltaren.yeditpdeprem.models.friend.FriendWrapper;
import com.veltaren.yeditpdeprem.models.group.Group;
import com.veltaren.yeditpdeprem.models.group.GroupWrapper;
import com.veltaren.yeditpdeprem.models.user.User;
import com.veltaren.yeditpdeprem.utils.MethodsMisc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreateView hands the ready map to
 * onMapReady.
 */
public class MapsFragment extends Fragment implements OnMapReadyCallback {

    SupportMapFragment mapFragment;

    private static final String TAG = "MapsFragment";
    /**
     * Request code sent with requestPermissions and matched in onRequestPermissionsResult, so
     * results for other requests are ignored here.
     */
    private static final int REQUEST_LOCATION = 9;
    /**
     * Zoom level used only by zoomCameraToDefaultLocation.
     */
    private static final float DEFAULT_ZOOM = 8.7f;

    /**
     * Each friend response appends one UserMarker per listed friend to this list.
     */
    private ArrayList<UserMarker> userMarkersList = new ArrayList<>();

    /**
     * Null until onMapReady; markers and camera moves need it set.
     */
    private GoogleMap map;
    /**
     * Set only when the host activity is a MainActivity; getUserGroups reads its id right after.
     */
    private User user;

    @BindView(R.id.the_toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindString(R.string.title_friends)  String titleStr;

    @BindView(R.id.the_progress_layout) LinearLayout progressLayout;
    @BindView(R.id.map_main_layout) ConstraintLayout mainLayout;
    @BindView(R.id.map_parent_layout) ConstraintLayout parentLayout;
    @BindView(R.id.guideline_resizer) Guideline guideline;
    @BindView(R.id.drag_handle_layout) ImageView dragHandle;

    @BindView(R.id.select_group_spinner) Spinner selectGroupSpinner;

    @BindView(R.id.friend_status_rv) RecyclerView friendStatusRv;

    /**
     * Offset from the finger's raw screen Y to the handle's Y, taken on ACTION_DOWN so the handle
     * keeps the same grip point while it moves.
     */
    private float mPosY;
    /**
     * Guideline position as a fraction of the parent height, recomputed on every move and release.
     */
    float percent = 0.5f;
    /**
     * Tracks which way the handle image points; only flipDragHandle changes it.
     */
    private boolean isDragHandleUpwards = true;

    public MapsFragment() {

    }

    public static MapsFragment newInstance() {
        return new MapsFragment();
    }

    private OnDrawerToggle drawerListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maps, container, false);
        // Must run before any bound field or the title string is used below.
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbarTitle.setText(titleStr);

        // The map is a child fragment declared in the layout, so it is looked up through the child
        // fragment manager.
        mapFragment =  (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.google_map);
        // Retains the map fragment only on first creation, not when the view is rebuilt from saved
        // state.
        if (savedInstanceState == null) {
            mapFragment.setRetainInstance(true);
        }

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof MainActivity){
            user = ((MainActivity) fragmentActivity).getCurrentUser();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        friendStatusRv.setLayoutManager(linearLayoutManager);

        // The group request starts before the map is ready, which is why the spinner listener
        // checks map for null.
        getUserGroups(user.getId());

        // The map arrives later in onMapReady, where location and camera setup happen.
        mapFragment.getMapAsync(this);


        /*
        Resize the layouts around the guideline by dragging the handle.
         */

        dragHandle.setOnTouchListener((handleView, event) -> {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    mPosY = handleView.getY() - event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    handleView.animate()
                            .y(event.getRawY() + mPosY)
                            .setDuration(0)
                            .start();
                    // Uses the handle's centre. Example: Y 390, height 20, parent 1000 gives (390
                    // + 10) / 1000 = 0.4. The height is halved in integer arithmetic first.
                    percent = (handleView.getY() + (handleView.getHeight() / 2)) / parentLayout.getHeight();
                    guideline.setGuidelinePercent(percent);
                    break;

                case MotionEvent.ACTION_UP:

                    //apply the final position after a short delay and clamp the guideline near the edges
                    // The event is recycled once this returns, so its position is read now.
                    float rawY = event.getRawY();
                    // Repositions the handle 100 ms after release from the saved raw Y and the
                    // offset taken on ACTION_DOWN.
                    new Handler().postDelayed(() -> {
                        handleView.animate()
                                .y(rawY + mPosY)
                                .setDuration(0)
                                .start();
                        percent = (handleView.getY() + (handleView.getHeight() / 2)) / parentLayout.getHeight();
                        // Keeps the guideline between 2% and 98% of the parent. Example: 0.01
                        // becomes 0.02 and flips an upward handle to point down; 0.99 becomes 0.98
                        // and flips a downward handle back up.
                        if (percent >= 0.02 && percent <= 0.98){
                            guideline.setGuidelinePercent(percent);
                        } else if (percent < 0.02){
                            guideline.setGuidelinePercent(0.02f);
                            if (isDragHandleUpwards)
                                flipDragHandle();
                        } else if (percent > 0.98){
                            guideline.setGuidelinePercent(0.98f);
                            if (!isDragHandleUpwards)
                                flipDragHandle();
                        }
                    }, 100);

                default:
                    return false;
            }

            return true;

        });

        return view;
    }

    /*
    Flip the small drag handle when the guideline reaches to the top or bottom of the parent constraint
     */
    private void flipDragHandle() {
        // Turns the handle 180 degrees about its X axis over 400 ms.
        dragHandle.animate().rotationXBy(180).setDuration(400).start();
        // The flag flips right away, before the animation ends, so a second release near the same
        // edge does not rotate it again.
        isDragHandleUpwards = !isDragHandleUpwards;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement OnDrawerToggle; any other host makes attach fail with
        // a RuntimeException.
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
        // Cleared so a click arriving after detach does nothing.
        drawerListener = null;
    }

    @OnClick(R.id.drawer_toggle)
    public void drawerToggleClicked(){
        if (drawerListener != null)
            drawerListener.onDrawerToggleClicked();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only one permission is requested, under this code.
        if (requestCode == REQUEST_LOCATION) {
            // Only the first result is read because only one permission is requested. The
            // permission is checked again right before enabling the location layer.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    map.setMyLocationEnabled(true);
            } else {
                Toast.makeText(getContext(), "Konum izni sağlanmadı", Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // map must be assigned first, since both calls below use it.
        enableMyLocation();
        zoomCameraToDefaultLocation();
    }

    private void zoomCameraToDefaultLocation() {

        // Fixed coordinates used as the starting view and as the view after the placeholder group
        // is chosen.
        LatLng defaultLocation = new LatLng(41.15, 29);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(defaultLocation)
                .zoom(DEFAULT_ZOOM)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }


    private void enableMyLocation() {
        // 1. Check if permissions are granted, if so, enable the my location layer
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
            return;
        }

        // 2. Otherwise, request location permissions from the user.
        if (Build.VERSION.SDK_INT >= 23)
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);


    }

    /**
     * Per-friend data for one marker: the id becomes the marker tag, and the name becomes its
     * title.
     */
    private class UserMarker {
        private int id;
        private String fullName;
        private LatLng location;
        private String lastUpdateTime;

        UserMarker(int id, String fullName, LatLng location, String lastUpdateTime) {
            this.id = id;
            this.fullName = fullName;
            this.location = location;
            this.lastUpdateTime = lastUpdateTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public LatLng getLocation() {
            return location;
        }

        public void setLocation(LatLng location) {
            this.location = location;
        }

        public String getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLastUpdateTime(String lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }
    }


    /**
     * Expects "lat,lng" text. Example: "40.5,30.25" gives LatLng(40.5, 30.25). Null input returns
     * null, and such friends get no marker. Text without a comma throws IndexOutOfBoundsException,
     * and non-numeric parts throw NumberFormatException.
     */
    private LatLng stringToLatLong(String location){
        if (location != null) {
            List<String> latlngStrings = Arrays.asList(location.split(","));
            String latString = latlngStrings.get(0);
            String longString = latlngStrings.get(1);
            double lat = Double.valueOf(latString);
            double lng = Double.valueOf(longString);
            return new LatLng(lat, lng);
        } else {
            return null;
        }
    }



    private void populateGroupSelectSpinner(ArrayList<Group> groupList) {
        // Placeholder at position 0 with id -1, so real groups start at position 1. Its insertion
        // changes the list passed in by the caller.
        Group group = new Group();
        group.setId(-1);
        group.setName("Grup Seçin");
        groupList.add(0, group); //add a dummy place holder


        // Create the adapter with the custom spinner layout
        SelectGroupSpinnerAdaper adapter = new SelectGroupSpinnerAdaper(getContext(), R.layout.custom_spinner, groupList);
        // Apply the adapter to the spinner
        selectGroupSpinner.setAdapter(adapter);
        selectGroupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {

                // The selected item is read from the adapter, so it matches the list including the
                // placeholder.
                Group sGroup = (Group)parent.getItemAtPosition(position);

                if (map != null) {
                    // Clears old markers before either branch, so switching groups never mixes two
                    // groups' friends.
                    map.clear();
                }

                // The placeholder resets the camera and empties the list without calling the API.
                if (position == 0){
                    if (map != null) {
                        zoomCameraToDefaultLocation();
                    }
                    friendStatusRv.setAdapter(null);
                } else {
                    getFriendsForGroup(sGroup.getId());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }



    private void getUserGroups(int id) {
        // Builds a service for each request from the shared client.
        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<GroupWrapper> call = service.getGroupsByUserId(id);
        call.enqueue(new Callback<GroupWrapper>() {
            @Override
            public void onResponse(Call<GroupWrapper> call, Response<GroupWrapper> response) {
                // On an HTTP error, a null body or onFailure, the spinner is never filled.
                if (response.isSuccessful()){
                    if (response.body() != null)
                        populateGroupSelectSpinner(response.body().getGroupList());
                }
            }

            @Override
            public void onFailure(Call<GroupWrapper> call, Throwable t) {

            }
        });
    }




    private void getFriendsForGroup(int groupId) {
        // The progress view covers the main layout until onResponse or onFailure hides it again.
        MethodsMisc.showProgress(progressLayout, mainLayout, true);
        ApiService service = ApiClient.getClient().create(ApiService.class);
        Call<FriendWrapper> call = service.getFriendsForGroup(groupId);
        call.enqueue(new Callback<FriendWrapper>() {
            @Override
            public void onResponse(@NonNull Call<FriendWrapper> call, @NonNull Response<FriendWrapper> response) {
                MethodsMisc.showProgress(progressLayout, mainLayout, false);
                //handle the response here
                if (response.isSuccessful()){
                    if (response.body() != null && response.body().getFriendList() != null){
                        ArrayList<User> friendList = new ArrayList<>();


                        //skip friends that have neither a first nor a last name
                        for (User friend: response.body().getFriendList()){
                            // Keeps a friend when at least one name part is present; friends with
                            // neither are left out of both map and list.
                            if (friend.getFirstName() != null || friend.getLastName() != null){
                                friendList.add(friend);
                            }
                        }


                        LatLngBounds.Builder builder = new LatLngBounds.Builder();


                        for (User friend: friendList){

                            // The full name joins first and last name with one space.
                            UserMarker um = new UserMarker(friend.getId(), friend.getFirstName() + " " + friend.getLastName(), stringToLatLong(friend.getLastLocation()), friend.getLastLocationTime());
                            userMarkersList.add(um);

                            // Friends without a location still go into the list but add no marker
                            // and do not affect the bounds.
                            if (um.getLocation() != null){
                                MarkerOptions options = new MarkerOptions().position(um.getLocation()).title(um.getFullName());
                                builder.include(um.getLocation());
                                if (map != null) {
                                    // The tag carries the friend id so a marker can be matched
                                    // back to its friend.
                                    map.addMarker(options).setTag(um.getId());
                                    map.setOnCircleClickListener(null);
                                }
                            }
                        }

                        // newLatLngBounds with padding needs the map view to have been measured,
                        // so the camera move is skipped when its height is still zero.
                        if (mapFragment != null && mapFragment.getView().getMeasuredHeight() > 0) {

                            // LatLngBounds.Builder.build throws IllegalStateException when no
                            // point was included, for example when no friend has a location, so
                            // the camera stays put.
                            try {
                                int padding = 100;
                                // Leaves 100 pixels between the outermost markers and the map's
                                // edges.
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), padding);
                                map.animateCamera(cameraUpdate);
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        // The list shows every friend that passed the name filter, including those
                        // without a location.
                        FriendStatusRecyclerAdapter adapter = new FriendStatusRecyclerAdapter(getContext(), friendList);
                        friendStatusRv.setAdapter(adapter);

                    }


                }
            }

            @Override
            public void onFailure(@NonNull Call<FriendWrapper> call, @NonNull Throwable t) {
                MethodsMisc.showProgress(progressLayout, mainLayout, false);
            }
        });






    }
}
