/*
 * Shows the members of one group and lets the user invite a contact or remove a member through the
 * server API. The group arrives as a parcelable argument set by newInstance. onCreateView binds
 * the views and reads the current user from MainActivity, and every onResume reloads the member
 * list. Picking a contact returns through onActivityResult, which normalizes the phone, asks for
 * confirmation and then posts an invite; a removal starts from the adapter's callback and passes
 * through its own confirmation dialog. Each request shows progressLayout over the list until its
 * callback hides it again. The host activity must implement both listener interfaces.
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
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.activities.MainActivity;
import com.veltaren.yeditpdeprem.adapters.GroupDetailsRecyclerAdapter;
import com.veltaren.yeditpdeprem.api.ApiClient;
import com.veltaren.yeditpdeprem.api.ApiService;
import com.veltaren.yeditpdeprem.fragments.dialogs.GroupDetailSettingsDialogFragment;
import com.veltaren.yeditpdeprem.interfaces.OnDrawerToggle;
import com.veltaren.yeditpdeprem.models.ServerResponse;
import com.veltaren.yeditpdeprem.models.friend.FriendDelete;
import com.veltaren.yeditpdeprem.models.friend.FriendInvite;
import com.veltaren.yeditpdeprem.models.friend.FriendWrapper;
import com.veltaren.yeditpdeprem.models.group.Group;
import com.veltaren.yeditpdeprem.models.group.GroupWrapperSingle;
import com.veltaren.yeditpdeprem.models.user.User;
import com.veltaren.yeditpdeprem.utils.MethodsMisc;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupDetailsFragment extends Fragment
		implements GroupDetailSettingsDialogFragment.OnGroupDetailsInteractionListener
{
	/**
	 * Bundle key under which newInstance stores the group and onCreate reads it back.
	 */
	private static final String GROUP = "group";
	/**
	 * Request code passed to startActivityForResult; onActivityResult acts only on results
	 * carrying it.
	 */
	private static final int REQUEST_PICK_CONTACT = 88;
	/**
	 * Request code handed to the settings dialog through setTargetFragment.
	 */
	private static final int GROUP_DELETED = 11;

	/**
	 * Set from the arguments in onCreate and replaced after a successful update; onCreateView and
	 * onResume dereference it, so the fragment needs a non-null group from newInstance.
	 */
	private Group group;

    @BindView(R.id.toolbar_group_details)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title_group_details)
	TextView toolbarTitle;

    @BindView(R.id.settings_group_details)
	ImageView settings;

	@BindView(R.id.group_details_rv)
	RecyclerView groupDetailsRv;

	@BindView(R.id.the_progress_layout)
	LinearLayout progressLayout;

	/**
	 * Set only when the host is MainActivity; otherwise it stays null and the settings dialog
	 * receives -1 as the user id.
	 */
	private User user;
	private OnGroupDetailsInteractionListener listener;
	private OnDrawerToggle drawerListener;

	/**
	 * Payload for the invite request, filled in onActivityResult and cleared before each add, so
	 * each invite carries only the latest picked phone.
	 */
	private ArrayList<FriendInvite> friendsToInvite;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment GroupDetailsFragment.
	 */
	public static GroupDetailsFragment newInstance(Group currentGroup) {
		// The group goes into the arguments bundle rather than a field so it is still available
		// when the system recreates the fragment.
		GroupDetailsFragment fragment = new GroupDetailsFragment();
		Bundle args = new Bundle();
		args.putParcelable(GROUP, currentGroup);
		fragment.setArguments(args);
		return fragment;
	}

	public GroupDetailsFragment() {
		// Required empty public constructor
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Fails at attach time if the host lacks an interface, so later callbacks can cast-free
		// rely on it.
		if (context instanceof OnGroupDetailsInteractionListener) {
			listener = (OnGroupDetailsInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnGroupDetailsInteractionListener");
		}

		if (context instanceof OnDrawerToggle) {
			drawerListener = (OnDrawerToggle) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnDrawerToggle");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so the up arrow enabled below is delivered to onOptionsItemSelected.
		setHasOptionsMenu(true);
		friendsToInvite = new ArrayList<>();

		if (getArguments() != null) {
			group = getArguments().getParcelable(GROUP);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_group_details, container, false);
		ButterKnife.bind(this, view);

		((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
		((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Title is the group name, a space, then the appended string resource, e.g. "Family
		// <suffix>".
		toolbarTitle.setText(String.format("%s %s", group.getName(), getContext().getString(R.string.group_detail_title_append)));

		groupDetailsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));

		Activity activity = getActivity();
		if (activity instanceof MainActivity) {
			user = ((MainActivity) activity).getCurrentUser();
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloading on every resume refreshes the list after returning from the contact picker or
		// another screen.
		getFriendsForGroup(group.getId());
	}

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
			// The up arrow enabled in onCreateView arrives under this id; it is consumed here and
			// handed to the host.
			case android.R.id.home:
				if (listener != null) {
					listener.onGroupDetailsBackPressed();
				}
				return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.drawer_toggle)
	public void drawerToggleClicked() {
    	if (listener != null) {
    		drawerListener.onDrawerToggleClicked();
		}
	}

	@OnClick(R.id.settings_group_details)
	public void groupDetailSettings() {
		// -1 stands in for the user id when no current user was obtained.
		GroupDetailSettingsDialogFragment fragment = GroupDetailSettingsDialogFragment.newInstance(user != null ? user.getId() : -1, group);
		fragment.setTargetFragment(this, GROUP_DELETED);
		fragment.show(getActivity().getSupportFragmentManager(), "");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and other request codes are ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PICK_CONTACT) {
			Uri uri = data.getData();
			Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null);
			String phone = null;
			// Only the first row of the picked entry is read; if the cursor is empty, phone stays
			// null and no invite is prepared.
			if (cursor.moveToFirst()) {
				phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			}
			cursor.close();

			if (phone != null) {
				// The normalized number is used both in the request body and in the confirmation
				// message.
				String filteredPhone = MethodsMisc.formatPhoneForApi(phone);

				friendsToInvite.clear();

				FriendInvite friendInvite = new FriendInvite(filteredPhone);
				friendsToInvite.add(friendInvite);

				showConfirmInviteDialog(filteredPhone);
			}
		}
	}

	@OnClick(R.id.invite_friends_btn)
	public void inviteFriendsClicked() {
		// Restricting the picker to phone entries makes the returned row carry the Phone.NUMBER
		// column read in onActivityResult.
		Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
		startActivityForResult(intent, REQUEST_PICK_CONTACT);
	}

	@Override
	public void onGroupDeleted() {
		if (listener != null) {
			listener.onViewedGroupDeleted();
		}
	}

	@Override
	public void onUpdateGroupClicked(Group group) {
		updateGroup(group);
	}

	private void showConfirmInviteDialog(String phone) {
		new AlertDialog.Builder(getContext())
			.setTitle("")
			.setMessage(MethodsMisc.formatPhoneNumber(phone) + " numaralı kullanıcıyı " + group.getName() + " grubuna eklemek istiyor musunuz?")
			.setCancelable(false)
			.setPositiveButton("Evet", (dialog, which) -> {
				// The request is sent only on the positive button; the negative button does
				// nothing, and the pending list is cleared on the next pick anyway.
				inviteFriends();
			})
			.setNegativeButton("Vazgeç", (dialog, which) -> {})
			.show();
	}

	private void showInviteResultDialog(boolean success) {
		new AlertDialog.Builder(getContext())
				.setTitle("")
				.setMessage(success ? "Gruba ekleme talebi onaya gönderildi. Onaylandığında listeye eklenecektir." : "Bir sorunla karşılaşıldı!")
				.setCancelable(false)
				.setPositiveButton("Tamam", (dialog, which) -> {
				})
				.show();
	}

	private void showConfirmDeleteDialog(int friendId) {
		new AlertDialog.Builder(getContext())
				.setTitle("")
				.setMessage("Kullanıcıyı silmek istediğinizden emin misiniz?")
				.setCancelable(false)
				.setPositiveButton("Evet", (dialog, which) -> {
					deleteFriend(friendId);
				})
				.setNegativeButton("Vazgeç", (dialog, which) -> {})
				.show();
	}

	private void showDeleteSuccessfulDialog() {
		new AlertDialog.Builder(getContext())
				.setTitle("")
				.setMessage("Kullanıcı başarı ile silindi.")
				.setCancelable(false)
				.setPositiveButton("Tamam", (dialog, which) -> {
					// The member list is reloaded only after the user dismisses the success
					// dialog.
					getFriendsForGroup(group.getId());
				})
				.show();
	}

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment to allow an interaction in this fragment to be communicated
	 * to the activity.
	 */
	public interface OnGroupDetailsInteractionListener {
		void onGroupDetailsBackPressed();
		void onViewedGroupDeleted();
	}

	private void inviteFriends() {
		// Progress is shown before the request; both callback paths hide it again.
		MethodsMisc.showProgress(progressLayout, groupDetailsRv, true);

		ApiService apiService = ApiClient.getClient().create(ApiService.class);
		// Sends the whole friendsToInvite list, which holds the single contact from the latest
		// pick.
		Call<ServerResponse> call = apiService.inviteFriendsToGroup(group.getId(), friendsToInvite);

		Callback<ServerResponse> callback = new Callback<ServerResponse>() {
			@Override
			public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
				MethodsMisc.showProgress(progressLayout, groupDetailsRv, false);

				// The list is reloaded before any result dialog, whatever the response status.
				getFriendsForGroup(group.getId());

				if (response.isSuccessful()) {
					showInviteResultDialog(true);
				} else if (response.code() == 500) {
					showInviteResultDialog(true);
				}
			}

			@Override
			public void onFailure(Call<ServerResponse> call, Throwable t) {
				MethodsMisc.showProgress(progressLayout, groupDetailsRv, false);

				showInviteResultDialog(false);
			}
		};

		call.enqueue(callback);
	}

	private void deleteFriend(int friendId) {
		MethodsMisc.showProgress(progressLayout, groupDetailsRv, true);

		// The endpoint takes a list, so one removal is wrapped in a one-element list; the group id
		// goes both as an argument and inside the entry.
		FriendDelete friendDelete = new FriendDelete(group.getId(), friendId);
		ArrayList<FriendDelete> deleteList = new ArrayList<>();
		deleteList.add(friendDelete);

		ApiService apiService = ApiClient.getClient().create(ApiService.class);
		Call<ServerResponse> call = apiService.removeFriendsFromGroup(group.getId(), deleteList);

		Callback<ServerResponse> callback = new Callback<ServerResponse>() {
			@Override
			public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
				MethodsMisc.showProgress(progressLayout, groupDetailsRv, false);

				// An unsuccessful response or a failure only hides progress; no message is shown.
				if (response.isSuccessful()) {
					showDeleteSuccessfulDialog();
				}
			}

			@Override
			public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
				MethodsMisc.showProgress(progressLayout, groupDetailsRv, false);
			}
		};

		call.enqueue(callback);
	}

	private void getFriendsForGroup(int groupId) {
		MethodsMisc.showProgress(progressLayout, groupDetailsRv, true);

		ApiService apiService = ApiClient.getClient().create(ApiService.class);
		Call<FriendWrapper> call = apiService.getFriendsForGroup(groupId);

		Callback<FriendWrapper> callback = new Callback<FriendWrapper>() {
			@Override
			public void onResponse(@NonNull Call<FriendWrapper> call, @NonNull Response<FriendWrapper> response) {
				MethodsMisc.showProgress(progressLayout, groupDetailsRv, false);

				// Status, body and list are all checked; if any fails, the current adapter stays
				// as it was.
				if (response.isSuccessful() && response.body() != null && response.body().getFriendList() != null) {
					ArrayList<User> friendsList = new ArrayList<>();
					for (User friend : response.body().getFriendList()) {
						// A member is kept if it has at least a first or a last name; one with
						// neither is skipped.
						if (friend.getFirstName() != null || friend.getLastName() != null) {
							friendsList.add(friend);
						}
					}
					// A new adapter replaces the old one on each load; it gets the current user's
					// id and the group owner's id, and its delete callback opens the confirmation
					// dialog for that user id.
					GroupDetailsRecyclerAdapter adapter = new GroupDetailsRecyclerAdapter(user.getId(), group.getUserId(), friendsList, userId ->
							showConfirmDeleteDialog(userId));
					groupDetailsRv.setAdapter(adapter);
				}
			}

			@Override
			public void onFailure(@NonNull Call<FriendWrapper> call, @NonNull Throwable t) {
				MethodsMisc.showProgress(progressLayout, groupDetailsRv, false);
			}
		};

		call.enqueue(callback);
	}

	private void updateGroup(Group group) {
		MethodsMisc.showProgress(progressLayout, groupDetailsRv, true);

		ApiService apiService = ApiClient.getClient().create(ApiService.class);
		Call<GroupWrapperSingle> call = apiService.updateGroupSettings(group);

		Callback<GroupWrapperSingle> callback = new Callback<GroupWrapperSingle>() {
			@Override
			public void onResponse(@NonNull Call<GroupWrapperSingle> call, @NonNull Response<GroupWrapperSingle> response) {
				MethodsMisc.showProgress(progressLayout, groupDetailsRv, false);

				if (response.isSuccessful() && response.body() != null && response.body().getGroup() != null) {
					// Qualified to write the field instead of the same-named parameter, so later
					// reloads and dialogs use the server's copy.
					GroupDetailsFragment.this.group = response.body().getGroup();
					toolbarTitle.setText(String.format("%s %s", GroupDetailsFragment.this.group.getName(), getContext().getString(R.string.group_detail_title_append)));
				}
			}

			@Override
			public void onFailure(@NonNull Call<GroupWrapperSingle> call, @NonNull Throwable t) {
				MethodsMisc.showProgress(progressLayout, groupDetailsRv, false);
			}
		};

		call.enqueue(callback);
	}
}
