/*
 * Shows the current user's groups in a list loaded from the server, and opens a dialog to create a
 * new group. The host activity must implement OnGroupFragmentInteractionListener and
 * OnDrawerToggle; onAttach stores both and onDetach clears them. The user comes from MainActivity
 * when the view is created. The groups are fetched again on each onResume and each onDismiss, with
 * the progress layout shown while the request runs. Each successful response builds a new adapter,
 * and the adapter gets the interaction listener so rows can report group clicks to the activity.
 */
package com.veltaren.yeditpdeprem.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.adapters.GroupsRecyclerAdapter;
import com.veltaren.yeditpdeprem.api.ApiClient;
import com.veltaren.yeditpdeprem.api.ApiService;
import com.veltaren.yeditpdeprem.fragments.dialogs.NewGroupDialogFragment;
import com.veltaren.yeditpdeprem.interfaces.OnDrawerToggle;
import com.veltaren.yeditpdeprem.models.group.Group;
import com.veltaren.yeditpdeprem.models.group.GroupWrapper;
import com.veltaren.yeditpdeprem.models.user.User;
import com.veltaren.yeditpdeprem.utils.MethodsMisc;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnDismissListener so that onDismiss can reload the list after a dialog closes.
 */
public class GroupsFragment extends Fragment implements DialogInterface.OnDismissListener {
    private static final String TAG = "GroupsFragment";

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null until then;
     * every id must exist in fragment_groups or binding throws.
     */
    @BindView(R.id.the_toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.my_groups_rv)
    RecyclerView groupsRv;
    @BindView(R.id.the_progress_layout)
    LinearLayout progressLayout;

    /**
     * Stays null when the host is not MainActivity, and then neither loading nor group creation
     * happens.
     */
    private User user;

    private GroupsRecyclerAdapter groupsAdapter;

    /**
     * Handed to each new adapter so row clicks reach the activity; it is null after onDetach.
     */
    OnGroupFragmentInteractionListener listener;

    private OnDrawerToggle drawerListener;

    public GroupsFragment() { }

    public static GroupsFragment newInstance() {
        return new GroupsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groups, container, false);
        // Binding must come before the toolbar calls below, because toolbar and toolbarTitle are
        // null until bound.
        ButterKnife.bind(this, view);

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        toolbarTitle.setText(getContext().getString(R.string.title_groups));

        // The user is read again on every view creation, so a recreated view picks up the
        // activity's current user.
        FragmentActivity activity =  getActivity();
        if (activity instanceof MainActivity){
            user = ((MainActivity) activity).getCurrentUser();
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each missing interface fails at attach time instead of at the first click.
        if (context instanceof OnGroupFragmentInteractionListener) {
            listener = (OnGroupFragmentInteractionListener) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnGroupFragmentInteractionListener");
        }

        if (context instanceof OnDrawerToggle) {
            drawerListener = (OnDrawerToggle) context;

        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnDrawerToggle");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current when the user comes back from another
        // screen.
        if (user != null) getUserGroups(user.getId());
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropping the references keeps a detached fragment from holding the activity; the click
        // handlers check for null.
        listener = null;
        drawerListener = null;
    }

    public interface OnGroupFragmentInteractionListener {
        void onGroupDetailsClicked(Group group);
    }

    @OnClick(R.id.drawer_toggle)
    public void drawerToggleClicked() {
        if (drawerListener != null)
            drawerListener.onDrawerToggleClicked();
    }

    @OnClick(R.id.groups_fab)
    public void createGroup() {
        if (user != null) {
            // The dialog gets only the user id and is shown with the child fragment manager under
            // a fixed tag.
            NewGroupDialogFragment fragment = NewGroupDialogFragment.newInstance(user.getId());
            fragment.show(getChildFragmentManager(), "NewGroupDialogFragment");
        }
    }

    private void getUserGroups(int userId) {
        // The progress layout replaces the list before the request starts; both callback paths
        // below hide it again.
        MethodsMisc.showProgress(progressLayout, groupsRv, true);

        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Call<GroupWrapper> call = apiService.getGroupsByUserId(userId);

        // enqueue runs the request in the background and delivers the callbacks on the main
        // thread, so views can be touched inside them.
        call.enqueue(new Callback<GroupWrapper>() {
            @Override
            public void onResponse(@NonNull Call<GroupWrapper> call, @NonNull Response<GroupWrapper> response) {
                MethodsMisc.showProgress(progressLayout, groupsRv, false);

                // A non-2xx status or an empty body hides the progress and leaves whatever adapter
                // was set before.
                if (response.isSuccessful() && response.body() != null) {
                    Log.d(TAG, response.body().getGroupList().toString());

                    // A fresh adapter and layout manager are set on each load instead of updating
                    // the existing list.
                    groupsAdapter = new GroupsRecyclerAdapter(user.getId(), response.body().getGroupList(), listener);
                    groupsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    groupsRv.setAdapter(groupsAdapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<GroupWrapper> call, @NonNull Throwable t) {
                // A failure is only logged; the user sees the old list or an empty one.
                MethodsMisc.showProgress(progressLayout, groupsRv, false);

                Log.d(TAG, t.toString());
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closing the creation dialog reloads the groups, so a newly created group appears without
        // leaving the screen.
        if (user != null) getUserGroups(user.getId());
    }
}
