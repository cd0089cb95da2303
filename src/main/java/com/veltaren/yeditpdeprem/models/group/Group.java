/*
 * Value object for a group with five fields. Gson builds it from the server's keys, or the app
 * builds it through the constructors. It is copied through Parcels in a fixed field order.
 */
package com.veltaren.yeditpdeprem.models.group;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A group of users, owned by the user UserId, with its location and status sharing flags. Built
 * by Gson and passed between fragments as a Parcelable.
 */
public class Group implements Parcelable {

    @SerializedName("Id")
    @Expose
    private int id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("UserId")
    @Expose
    private int userId;
    @SerializedName("ShareLocation")
    @Expose
    private boolean shareLocation;
    @SerializedName("ShareStatus")
    @Expose
    private boolean shareStatus;

    /**
     * Used by Gson and by code that fills the fields through the setters.
     */
    public Group() {}

    /**
     * For a group not yet on the server: id stays at its default 0.
     */
    public Group(String name, int userId, boolean shareLocation, boolean shareStatus) {
        this.name = name;
        this.userId = userId;
        this.shareLocation = shareLocation;
        this.shareStatus = shareStatus;
    }

    /**
     * Sets the four shared fields through the other constructor, then adds the id.
     */
    public Group(int id, String name, int userId, boolean shareLocation, boolean shareStatus) {
        this(name, userId, shareLocation, shareStatus);
        this.id = id;
    }

    /**
     * The field order must match writeToParcel exactly: id, name, userId, then the two flags. Any
     * non-zero byte reads back as true.
     */
    protected Group(Parcel in) {
        id = in.readInt();
        name = in.readString();
        userId = in.readInt();
        shareLocation = in.readByte() != 0;
        shareStatus = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isShareLocation() {
        return shareLocation;
    }

    public boolean isShareStatus() {
        return shareStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(userId);
        // Each flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (shareLocation ? 1 : 0));
        dest.writeByte((byte) (shareStatus ? 1 : 0));
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };
}
