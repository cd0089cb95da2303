/*
 * Holds two device strings, filled through the setters after the no-argument constructor and
 * written by Gson under DeviceOSVersion and DeviceModel. writeToParcel and the Parcel constructor
 * carry the same two strings across Parcels.
 */
package com.veltaren.yeditpdeprem.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device a user runs the app on, sent with the user and parcelled inside User.
 */
public class UserInfo implements Parcelable
{
	@SerializedName("DeviceOSVersion")
	@Expose
	private String deviceOSVersion;
	@SerializedName("DeviceModel")
	@Expose
	private String deviceModel;

	public UserInfo() { }

	/**
	 * Reads the fields in the same order writeToParcel writes them, OS version first. Changing
	 * either order on its own would swap the two values.
	 */
	protected UserInfo(Parcel in)
	{
		deviceOSVersion = in.readString();
		deviceModel = in.readString();
	}

	public void setDeviceOSVersion(String deviceOSVersion)
	{
		this.deviceOSVersion = deviceOSVersion;
	}

	public void setDeviceModel(String deviceModel)
	{
		this.deviceModel = deviceModel;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(deviceOSVersion);
		dest.writeString(deviceModel);
	}

	public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>()
	{
		@Override
		public UserInfo createFromParcel(Parcel in) { return new UserInfo(in); }

		@Override
		public UserInfo[] newArray(int size)
		{
			return new UserInfo[size];
		}
	};
}
