package com.veltaren.yeditpdeprem.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response that holds one user under EntityData, null when the server knows none.
 */
public class UserWrapper {

    @SerializedName("EntityData")
    @Expose
    private User user;
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;

    public User getUser() {
        return user;
    }
}
