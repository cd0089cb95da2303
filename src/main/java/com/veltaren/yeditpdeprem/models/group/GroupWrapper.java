/*
 * Gson envelope for a server response that lists Group entries: "EntityDataList" maps to the list
 * and "ResponseCode" maps to an integer status, with plain getters and setters for both.
 */
package com.veltaren.yeditpdeprem.models.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupWrapper {

    /**
     * Stays null when the response leaves out "EntityDataList", so callers must check it before
     * iterating.
     */
    @SerializedName("EntityDataList")
    @Expose
    private ArrayList<Group> groupList = null;
    /**
     * Remains 0 when the key is absent.
     */
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;

    public GroupWrapper(){}

    public GroupWrapper(ArrayList<Group> groupList, int responseCode) {
        this.groupList = groupList;
        this.responseCode = responseCode;
    }

    public ArrayList<Group> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<Group> groupList) {
        this.groupList = groupList;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
