package com.veltaren.yeditpdeprem.models.useralarm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson body for one alarm of a user on a region.
 */
public class UserAlarmPost
{
	@SerializedName("UserId")
	@Expose
	private int userId;
	@SerializedName("RegionId")
	@Expose
	private int regionId;

	public UserAlarmPost(int userId, int regionId)
	{
		this.userId = userId;
		this.regionId = regionId;
	}
}
