/*
 * Lists every region from the server with a toggle for whether the current user has an alarm
 * there, and keeps that set in step in three places: the local id list, the server, and the
 * Pushwoosh "region" list tag. onCreateView takes the user from MainActivity, seeds userAlarmIds
 * from the user's alarms and fetches the push tags asynchronously. Each onResume reloads regions
 * and builds a fresh adapter. Turning a toggle on calls addAlarm and turning it off calls
 * deleteAlarm; the server is then synced by deleting all of the user's alarms, re-posting the full
 * remaining list and reloading the regions. Users who are not premium get BuyDialogFragment
 * instead, and its onBuyYearly callback leads to the in-app purchase dialog.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pushwoosh.Pushwoosh;
import com.pushwoosh.tags.Tags;
import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.adapters.AlarmsRecyclerAdapter;
import com.veltaren.yeditpdeprem.api.ApiClient;
import com.veltaren.yeditpdeprem.api.ApiService;
import com.veltaren.yeditpdeprem.fragments.dialogs.BuyDialogFragment;
import com.veltaren.yeditpdeprem.fragments.dialogs.RegionsDialogFragment;
import com.veltaren.yeditpdeprem.interfaces.OnBuyListener;
import com.veltaren.yeditpdeprem.interfaces.OnDrawerToggle;
import com.veltaren.yeditpdeprem.models.ServerResponse;
import com.veltaren.yeditpdeprem.models.region.Region;
import com.veltaren.yeditpdeprem.models.region.RegionWrapper;
import com.veltaren.yeditpdeprem.models.user.User;
import com.veltaren.yeditpdeprem.models.useralarm.UserAlarm;
import com.veltaren.yeditpdeprem.models.useralarm.UserAlarmPost;
import com.veltaren.yeditpdeprem.utils.MethodsMisc;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmsFragment extends Fragment implements OnBuyListener {

    /**
     * Taken from MainActivity in onCreateView and read again in addAlarm, so the premium check
     * sees the latest user object.
     */
    private User user;

    @BindView(R.id.the_progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.alarms_rv)
    RecyclerView alarmsRV;
    @BindView(R.id.the_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private OnDrawerToggle drawerListener;

    /**
     * Replaced by a new instance on every successful region load.
     */
    private AlarmsRecyclerAdapter alarmsRecyclerAdapter;
    /**
     * Kullanıcının alarm kurduğu bölgelerin id'leri.
     */
    private ArrayList<Integer> userAlarmIds;

    /**
     * Holds region names, not ids, and mirrors the Pushwoosh "region" list tag. It starts empty
     * and is replaced wholesale when the getTags callback returns a non-null region list.
     */
    private List<String> regionTagsFromPush;

    public static AlarmsFragment newInstance() {
        return new AlarmsFragment();
    }


    /**
     * Binds the views, installs the toolbar as the action bar with its own title and up arrow
     * hidden, and shows the custom title text.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarms, container, false);
        ButterKnife.bind(this, view);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbarTitle.setText(getContext().getString(R.string.title_alarms));

        FragmentActivity mainActivity = getActivity();
        // user is only set when the host is MainActivity; the alarm loop below reads it.
        if (mainActivity instanceof MainActivity) {
            user = ((MainActivity) mainActivity).getCurrentUser();
        }

        regionTagsFromPush = new ArrayList<>();
        // getTags answers asynchronously. If no data or no "region" list comes back, the empty
        // list created above stays in place.
        Pushwoosh.getInstance().getTags(result -> {
            if (result.getData() != null && result.getData().getList("region") != null) {
                regionTagsFromPush = result.getData().getList("region");
            }
        });

        // Holds the region ids of the alarms the user already has, e.g. alarms for regions 3 and 7
        // give [3, 7]. This list object is handed to each adapter.
        userAlarmIds = new ArrayList<>();
        for (UserAlarm current : user.getUserAlarmsIds()) {
            userAlarmIds.add(current.getRegionId());
        }

        return view;
    }

    /**
     * The host activity must implement OnDrawerToggle; otherwise attaching the fragment throws.
     */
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

    /**
     * Regions are fetched again on every resume, so the list is rebuilt whenever the screen
     * returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getRegions();
    }

    @OnClick(R.id.drawer_toggle)
    public void drawerToggleClicked() {
        if (drawerListener != null) {
            drawerListener.onDrawerToggleClicked();
        }
    }

    /**
     * Shows progress and then loads regions. On a successful response with a body it builds a new
     * adapter; on an unsuccessful response or a failure it only hides progress, so the previous
     * list stays shown.
     */
    private void getRegions() {
        MethodsMisc.showProgress(progressLayout, alarmsRV, true);
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<RegionWrapper> call = apiService.getRegions();
        call.enqueue(new Callback<RegionWrapper>() {
            @Override
            public void onResponse(@NonNull Call<RegionWrapper> call, @NonNull Response<RegionWrapper> response) {
                MethodsMisc.showProgress(progressLayout, alarmsRV, false);
                if (response.isSuccessful() && response.body() != null) {

                    // The adapter receives the response's region list together with the fragment's
                    // own userAlarmIds list object.
                    alarmsRecyclerAdapter = new AlarmsRecyclerAdapter(response.body().getRegionList(), userAlarmIds, new AlarmsRecyclerAdapter.OnAlarmRecyclerInteractionListener() {
                        @Override
                        public void onInfoClick(int position, boolean newAlarmStatus) {
                            // Positions index into the same response list given to the adapter, so
                            // the dialog gets the region that was tapped.
                            RegionsDialogFragment.newInstance(newAlarmStatus, response.body().getRegionList().get(position))
                                    .show(getActivity().getSupportFragmentManager(), "");
                        }

                        @Override
                        public boolean onCheckboxChangedListener(Region item, boolean newValue) {
                            // The result comes from addAlarm or deleteAlarm: false when the user
                            // is missing or not premium, true otherwise.
                            if (newValue) {
                                return addAlarm(item);
                            } else {
                                return deleteAlarm(item);
                            }
                        }
                    });
                    alarmsRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    alarmsRV.setAdapter(alarmsRecyclerAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<RegionWrapper> call, @NonNull Throwable t) {
                MethodsMisc.showProgress(progressLayout, alarmsRV, false);
            }
        });

    }

    /**
     * kullanıcı eğer bir alarm ekleyebilir hale getirilmişse yani premium yapılmışsa, bilgiyi güncelle.
     */
    private void addUserAlarmsApi() {
        // Posts the full set, not just the newest id. For user 12 with ids [3, 7], it sends (12,
        // 3) and (12, 7). Any response reloads the regions, and a failure is ignored.
        ArrayList<UserAlarmPost> userAlarmsPostList = new ArrayList<>();
        for (int i = 0; i < userAlarmIds.size(); i++) {
            userAlarmsPostList.add(new UserAlarmPost(user.getId(), userAlarmIds.get(i)));
        }

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ServerResponse> call = apiService.addUserAlarm(userAlarmsPostList);
        call.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                getRegions();
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * kullanıcı eğer bir seçeneği izlemekten vazgeçiyorsa yapacağım işlem
     */
    private void deleteUserAlarmsApi() {
        // Clears every server alarm for the user, and the callback then re-posts whatever ids
        // remain. When none remain, nothing else is sent and the regions are not reloaded.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<ServerResponse> call = apiService.deleteUserAlarms(user.getId());
        call.enqueue(new Callback<ServerResponse>() {
            @Override
            public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                // alarmlar silindi, kalanlar varsa yeniden ekle
                if (userAlarmIds.size() != 0) {
                    addUserAlarmsApi();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * Reads the user again so a purchase made since onCreateView counts. A premium user gets the
     * region id and name added, the whole name list pushed as the "region" tag, and the full id
     * list posted, and the method returns true. A non-premium user gets the buy dialog and false;
     * a null user gets false.
     */
    private boolean addAlarm(Region region) {
        user = ((MainActivity) getActivity()).getCurrentUser();
        if (user != null) {
            if (user.isPremium()) {
                userAlarmIds.add(region.getId());

                regionTagsFromPush.add(region.getName());
                Pushwoosh.getInstance().sendTags(Tags.listTag("region", regionTagsFromPush));
                // add to api
                addUserAlarmsApi();
                return true;
            } else {
                BuyDialogFragment fragment = BuyDialogFragment.newInstance();
                // Making this fragment the dialog's target lets the dialog reach it through
                // OnBuyListener.
                fragment.setTargetFragment(this, 0);
                fragment.show(getActivity().getSupportFragmentManager(), "");
                return false;
            }
        }
        return false;
    }

    /**
     * Drops the region's name from the tag list, sends an empty "region" tag and then the
     * remaining names, removes the id, and resyncs through deleteUserAlarmsApi. It always returns
     * true.
     */
    private boolean deleteAlarm(Region region) {
        if (regionTagsFromPush.contains(region.getName())) {
            regionTagsFromPush.remove(region.getName());
        }
        Pushwoosh.getInstance().sendTags(Tags.listTag("region", new ArrayList<>()));
        Pushwoosh.getInstance().sendTags(Tags.listTag("region", regionTagsFromPush));

        // Boxing selects List.remove(Object), which removes the value. With ids [5, 9] and region
        // 5, this removes 5 instead of trying to remove index 5.
        userAlarmIds.remove(Integer.valueOf(region.getId()));

        deleteUserAlarmsApi();
        return true;
    }

    /**
     * Opens the purchase dialog only when the host is MainActivity.
     */
    @Override
    public void onBuyYearly() {
        FragmentActivity mainActivity = getActivity();
        if (mainActivity instanceof MainActivity) {
            ((MainActivity) mainActivity).openInAppPurchaseDialog();
        }
    }

    @Override
    public void onBuyMonthly() {

    }
}
