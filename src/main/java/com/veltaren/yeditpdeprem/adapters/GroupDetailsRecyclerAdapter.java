/*
 * Lists the members of a group, with each one's name and formatted phone number. A long press on a
 * member's row passes that member's id to the listener, but only when the viewing user owns the
 * group and the pressed member is someone else. The ids of the current user and the group owner
 * are fixed at construction.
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
import com.veltaren.yeditpdeprem.models.user.User;
import com.veltaren.yeditpdeprem.utils.MethodsMisc;

import java.util.ArrayList;

public class GroupDetailsRecyclerAdapter extends RecyclerView.Adapter<GroupDetailsRecyclerAdapter.GroupDetailViewHolder> {

    ArrayList<User> friendList;
    private OnGroupDetailsRecyclerInteractionListener listener;
    private int currentUserId;
    private int groupOwnerUserId;


    public GroupDetailsRecyclerAdapter(int currentUserId, int groupOwnerUserId, ArrayList<User> friendList, OnGroupDetailsRecyclerInteractionListener listener) {
        this.currentUserId = currentUserId;
        this.groupOwnerUserId = groupOwnerUserId;
        this.friendList = friendList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GroupDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_details, parent, false);
        return new GroupDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupDetailViewHolder holder, int position) {
        holder.bind(friendList.get(position));
    }

    @Override
    public int getItemCount() {
        return friendList.size();
    }

    /**
     * True for null or for the literal text "null"; an empty string returns false.
     */
    private boolean isNullorEmpty(String text) {
        return (text == null || text.equals("null"));
    }
    private boolean isCurrentUserGroupOwner(){
        return (this.currentUserId == this.groupOwnerUserId);
    }

    /**
     * True when the target is the viewer, so the owner's long press on their own row does nothing.
     */
    private boolean isSelfDestruction(int targetUserId){
        return (this.currentUserId == targetUserId);
    }

    public interface OnGroupDetailsRecyclerInteractionListener {

        void onLongClick(int userId);
    }

    class GroupDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_detail_name)
        TextView name;
        @BindView(R.id.group_detail_phone)
        TextView phone;
        View view;

        GroupDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            view = itemView;
        }

        void bind(User user) {
            if(!view.hasOnClickListeners()){
                view.setOnLongClickListener(view -> {
                    if(isCurrentUserGroupOwner() && !isSelfDestruction(user.getId()))
                        listener.onLongClick(user.getId());
                    // Returning false leaves the long press unconsumed, so the view may still go
                    // on to handle it.
                    return false;
                });
            }

            StringBuilder stringBuilder = new StringBuilder();
            String firstnameStr, lastnameStr;

            if (isNullorEmpty(user.getFirstName())) {
                firstnameStr = "";
            } else {
                firstnameStr = user.getFirstName();
            }
            if (isNullorEmpty(user.getLastName())) {
                lastnameStr = "";
            } else {
                lastnameStr = user.getLastName();
            }

            // The space follows any first name, so "Ali" with no last name gives "Ali " with a
            // trailing space, a missing first name gives just the last name, and both missing give
            // an empty string.
            stringBuilder.append(firstnameStr);
            if (!firstnameStr.equals("")) {
                stringBuilder.append(" ");
            }
            stringBuilder.append(lastnameStr);

            name.setText(stringBuilder.toString());
            // The result of formatPhoneForApi is passed to formatPhoneNumber, and only that second
            // result is shown.
            String phoneString = MethodsMisc.formatPhoneForApi(user.getPhoneNumber());
            phoneString = MethodsMisc.formatPhoneNumber(phoneString);
            phone.setText(phoneString);
        }
    }

}
