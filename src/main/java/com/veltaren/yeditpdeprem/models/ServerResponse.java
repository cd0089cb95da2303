package com.veltaren.yeditpdeprem.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response that holds only a ResponseCode.
 */
public class ServerResponse {

    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;
}
