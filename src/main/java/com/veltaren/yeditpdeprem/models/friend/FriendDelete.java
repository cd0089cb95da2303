package com.veltaren.yeditpdeprem.models.friend;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body naming one member of one group, for leaving or removal.
 */
public class FriendDelete {

    @SerializedName("GroupId")
    @Expose
    private int groupId;
    @SerializedName("UserId")
    @Expose
    private int userId;

    public FriendDelete(int groupId, int userId) {
        this.groupId = groupId;
        this.userId = userId;
    }
}
