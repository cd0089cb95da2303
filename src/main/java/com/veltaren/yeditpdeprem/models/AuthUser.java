/*
 * Gson body holding a username and password under the keys "username" and "password"; both are
 * final with fixed initial values, so the getters return the same strings for every instance.
 */
package com.veltaren.yeditpdeprem.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthUser {
    @SerializedName("username")
    @Expose
    private final String userName = "API_USER_PLACEHOLDER";
    @SerializedName("password")
    @Expose
    private final String password = "API_PASSWORD_PLACEHOLDER";

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }
}
