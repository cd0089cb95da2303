/*
 * Lists groups, one row per group with its name, a role label and a member count, and passes a tap
 * on a row to the listener along with that group. The role label compares the group's getUserId
 * with the user id given at construction, choosing one fixed text when they are equal and the
 * other when they are not.
 */
package com.veltaren.yeditpdeprem.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.veltaren.yeditpdeprem.R;
import com.veltaren.yeditpdeprem.fragments.GroupsFragment;
import com.veltaren.yeditpdeprem.models.group.Group;

import java.util.ArrayList;

public class GroupsRecyclerAdapter extends RecyclerView.Adapter<GroupsRecyclerAdapter.GroupsViewHolder> {
    private ArrayList<Group> groupsList;
    GroupsFragment.OnGroupFragmentInteractionListener listener;
    private int userId;

    public GroupsRecyclerAdapter(int userId, ArrayList<Group> groupsList, GroupsFragment.OnGroupFragmentInteractionListener onGroupFragmentInteractionListener) {
        this.userId = userId;
        this.groupsList = groupsList;
        this.listener = onGroupFragmentInteractionListener;
    }

    @NonNull
    @Override
    public GroupsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_groups, parent, false);
        return new GroupsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupsViewHolder holder, int position) {
        holder.bind(groupsList.get(position));
    }

    @Override
    public int getItemCount() {
        return groupsList.size();
    }

    class GroupsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.my_groups_title)
        TextView groupTitle;
        @BindView(R.id.my_groups_role)
        TextView groupRole;
        @BindView(R.id.my_groups_user_count)
        TextView groupCount;

        View view;

        GroupsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

        void bind(Group group) {
            // Set anew on each bind so the tap refers to the group shown now, not to one from an
            // earlier bind of this recycled holder.
            view.setOnClickListener(view -> {
                listener.onGroupDetailsClicked(group);
            });

            if(group.getName() != null && group.getName().length() > 0){
                // Writes the capitalised name back into the Group object itself, so the change
                // stays in groupsList. Example: "aile" becomes "Aile". toUpperCase uses the
                // default locale, so a leading "i" can become the dotted capital "İ".
                group.setName(group.getName().substring(0,1).toUpperCase() + group.getName().substring(1));
            }

            groupTitle.setText(group.getName());
            groupRole.setText(userId == group.getUserId() ? "  (oluşturduğun)" : "  (katıldığın)");
            // A fixed text, not computed from the group.
            groupCount.setText("0 kişi");
        }
    }
}
