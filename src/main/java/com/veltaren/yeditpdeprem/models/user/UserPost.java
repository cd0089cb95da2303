/*
 * Pairs a push notification id with a UserInfo under the same JSON keys that User uses, giving
 * Gson a smaller shape to write or read.
 */
package com.veltaren.yeditpdeprem.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veltaren.yeditpdeprem.models.UserInfo;

public class UserPost
{
	@SerializedName("PushNotificationId")
	@Expose
	private String pushNotificationId;
	@SerializedName("UserInfo")
	@Expose
	private UserInfo userInfo;

	public UserPost() {}

	public UserPost(String pushNotificationId, UserInfo userInfo)
	{
		this.pushNotificationId = pushNotificationId;
		this.userInfo = userInfo;
	}

	public String getPushNotificationId()
	{
		return pushNotificationId;
	}

	public void setPushNotificationId(String pushNotificationId)
	{
		this.pushNotificationId = pushNotificationId;
	}

	/**
	 * Private, so outside code can set userInfo but not read it back; Gson still reads the field
	 * directly.
	 */
	private UserInfo getUserInfo()
	{
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo)
	{
		this.userInfo = userInfo;
	}

}
