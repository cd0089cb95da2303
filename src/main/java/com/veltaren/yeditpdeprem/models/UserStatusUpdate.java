package com.veltaren.yeditpdeprem.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body that holds a user's status under the Status key.
 */
public class UserStatusUpdate {

    @SerializedName("Status")
    @Expose
    private String status;
}
