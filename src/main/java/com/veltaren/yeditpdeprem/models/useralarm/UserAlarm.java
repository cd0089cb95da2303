/*
 * Links four integer ids, read from the JSON keys UserId, RegionId, AlarmId and Id, and lets
 * Android carry them in a Parcel so that a User's alarm list can travel with it. writeToParcel and
 * the Parcel constructor handle the ints in the same order, and CREATOR rebuilds instances from
 * that data.
 */
package com.veltaren.yeditpdeprem.models.useralarm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserAlarm implements Parcelable
{
	@SerializedName("UserId")
	@Expose
	private int userId;
	@SerializedName("RegionId")
	@Expose
	private int regionId;
	@SerializedName("AlarmId")
	@Expose
	private int alarmId;
	@SerializedName("Id")
	@Expose
	private int id;

	public UserAlarm() { }

	public UserAlarm(int userId, int regionId, int alarmId, int id)
	{
		this.userId = userId;
		this.regionId = regionId;
		this.alarmId = alarmId;
		this.id = id;
	}

	public int getUserId()
	{
		return userId;
	}

	public void setUserId(int userId)
	{
		this.userId = userId;
	}

	public int getRegionId()
	{
		return regionId;
	}

	public void setRegionId(int regionId)
	{
		this.regionId = regionId;
	}

	public int getAlarmId()
	{
		return alarmId;
	}

	public void setAlarmId(int alarmId)
	{
		this.alarmId = alarmId;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes the four ints in declaration order, and the Parcel constructor must read them in that
	 * same order, since swapping any two would load the wrong ids with no error.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(userId);
		dest.writeInt(regionId);
		dest.writeInt(alarmId);
		dest.writeInt(id);
	}

	protected UserAlarm(Parcel in)
	{
		userId = in.readInt();
		regionId = in.readInt();
		alarmId = in.readInt();
		id = in.readInt();
	}

	/**
	 * Android finds this field by name when it rebuilds UserAlarm lists, such as the one inside a
	 * User.
	 */
	public static final Creator<UserAlarm> CREATOR = new Creator<UserAlarm>()
	{
		@Override
		public UserAlarm createFromParcel(Parcel in) { return new UserAlarm(in); }

		@Override
		public UserAlarm[] newArray(int size)
		{
			return new UserAlarm[size];
		}
	};
}
