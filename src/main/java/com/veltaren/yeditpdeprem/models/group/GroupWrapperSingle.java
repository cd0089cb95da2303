/*
 * Gson envelope for a response holding a single Group under "EntityData", next to an integer
 * "ResponseCode".
 */
package com.veltaren.yeditpdeprem.models.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GroupWrapperSingle {

    /**
     * Null when "EntityData" is missing or is JSON null, so check it before use.
     */
    @SerializedName("EntityData")
    @Expose
    private Group group;
    /**
     * Remains 0 when the key is absent from the JSON.
     */
    @SerializedName("ResponseCode")
    @Expose
    private int responseCode;

    public GroupWrapperSingle(){}

    public GroupWrapperSingle(Group group, int responseCode) {
        this.group = group;
        this.responseCode = responseCode;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
