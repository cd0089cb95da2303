/*
 * Gson model carrying one phone number under the JSON key "PhoneNumber"; the no-argument
 * constructor leaves it null until Gson or the setter fills it in.
 */
package com.veltaren.yeditpdeprem.models.friend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FriendInvite {

    @SerializedName("PhoneNumber")
    @Expose
    private String friendPhone;

    public FriendInvite(){}

    public FriendInvite(String friendPhone) {
        this.friendPhone = friendPhone;
    }

    public String getFriendPhone() {
        return friendPhone;
    }

    public void setFriendPhone(String friendPhone) {
        this.friendPhone = friendPhone;
    }
}
