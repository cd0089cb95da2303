/*
 * Gson envelope for a server response that lists User entries: "EntityDataList" maps to the list
 * and "ResponseCode" maps to an integer status, with plain getters and setters for both.
 */
package com.veltaren.yeditpdeprem.models.friend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veltaren.yeditpdeprem.models.user.User;

import java.util.ArrayList;

public class FriendWrapper {

    /**
     * Stays null when the response leaves out "EntityDataList", so callers must check it before
     * iterating.
     */
    @SerializedName("EntityDataList")
    @Expose
    private ArrayList<User> friendList = null;
    /**
     * Remains 0 when the key is absent from the JSON.
     */
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;

    public FriendWrapper(){}

    public FriendWrapper(ArrayList<User> friendList, int responseCode) {
        this.friendList = friendList;
        this.responseCode = responseCode;
    }

    public ArrayList<User> getFriendList() {
        return friendList;
    }

    public void setFriendList(ArrayList<User> friendList) {
        this.friendList = friendList;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
