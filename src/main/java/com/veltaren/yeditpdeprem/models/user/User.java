/*
 * Holds one user's profile, which Gson maps to and from JSON keys and Android can pass between
 * components as a Parcel. The Parcel constructor and writeToParcel must handle the fields in
 * exactly the same order, because a Parcel holds values without names. CREATOR is the entry point
 * Android uses to rebuild an instance. The nested UserAlarm and Group lists and the UserInfo
 * object travel through their own Parcelable code, so they must stay Parcelable too.
 */
package com.veltaren.yeditpdeprem.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.veltaren.yeditpdeprem.models.UserInfo;
import com.veltaren.yeditpdeprem.models.group.Group;
import com.veltaren.yeditpdeprem.models.useralarm.UserAlarm;

import java.util.ArrayList;

public class User implements Parcelable
{
	@SerializedName("PushNotificationId")
	@Expose
	private String pushNotificationId;
	@SerializedName("PhoneNumber")
	@Expose
	private String phoneNumber;
	@SerializedName("FirstName")
	@Expose
	private String firstName;
	@SerializedName("LastName")
	@Expose
	private String lastName;
	@SerializedName("IsPhoneNumberVerified")
	@Expose
	private boolean isPhoneNumberVerified;
	@SerializedName("IsPremium")
	@Expose
	private boolean isPremium;
	/**
	 * Gson leaves these lists null when their keys are absent, and writeTypedList and
	 * createTypedArrayList carry that null through a Parcel as a length of -1.
	 */
	@SerializedName("UserAlarmsIds")
	@Expose
	private ArrayList<UserAlarm> userAlarmsIds = null;
	@SerializedName("Groups")
	@Expose
	private ArrayList<Group> groups = null;
	@SerializedName("LastLocationTime")
	@Expose
	private String lastLocationTime;
	@SerializedName("RefId")
	@Expose
	private int refId;
	@SerializedName("GiftCount")
	@Expose
	private int giftCount;
	@SerializedName("FriendshipStatus")
	@Expose
	private int friendshipStatus;
	@SerializedName("AnswerDate")
	@Expose
	private String answerDate;
	@SerializedName("Id")
	@Expose
	private int id;
	@SerializedName("Gift_Activate")
	@Expose
	private boolean giftActivate;
	@SerializedName("Gift_Popup")
	@Expose
	private boolean giftPopup;
	@SerializedName("ExpireDate")
	@Expose
	private String expireDate;
	@SerializedName("DoesUserBuyIt")
	@Expose
	private boolean doesUserBuyIt;
	@SerializedName("UserInfo")
	@Expose
	private UserInfo userInfo;
	@SerializedName("GiftPendingCount")
	@Expose
	private int giftPendingCount;
	@SerializedName("LastLocation")
	@Expose
	private String lastLocation;

	/**
	 * Gson builds the object through this no-argument constructor and then fills the fields by
	 * reflection, so any key missing from the JSON leaves its field at null, 0 or false.
	 */
	public User() { }

	/**
	 * Reads values back in the order writeToParcel wrote them, because a Parcel carries no field
	 * names; a mismatch shifts every later read, and if two adjacent ints such as refId and
	 * giftCount were swapped, each would load the other's value without any error.
	 */
	protected User(Parcel in)
	{
		pushNotificationId = in.readString();
		phoneNumber = in.readString();
		firstName = in.readString();
		lastName = in.readString();
		// Booleans travel as one byte each: writeToParcel writes 1 for true and 0 for false, and
		// any nonzero byte reads back as true.
		isPhoneNumberVerified = in.readByte() != 0;
		isPremium = in.readByte() != 0;
		// createTypedArrayList returns null when the stored count is -1, which writeTypedList
		// writes for a null list, so a null list comes back as null rather than as an empty list.
		userAlarmsIds = in.createTypedArrayList(UserAlarm.CREATOR);
		groups = in.createTypedArrayList(Group.CREATOR);
		lastLocationTime = in.readString();
		refId = in.readInt();
		giftCount = in.readInt();
		friendshipStatus = in.readInt();
		answerDate = in.readString();
		id = in.readInt();
		giftActivate = in.readByte() != 0;
		giftPopup = in.readByte() != 0;
		expireDate = in.readString();
		doesUserBuyIt = in.readByte() != 0;
		// UserInfo is read with this class's loader so that its class can be found when the Parcel
		// names it; a null UserInfo written by writeParcelable comes back as null.
		userInfo = in.readParcelable(UserInfo.class.getClassLoader());
		giftPendingCount = in.readInt();
		lastLocation = in.readString();
	}

	/**
	 * Sets every field in one call; the lists and UserInfo are stored as the same references, so
	 * later changes the caller makes to those objects also show through this User.
	 */
	public User(String pushNotificationId, String phoneNumber, String firstName, String lastName,
			boolean isPhoneNumberVerified, boolean isPremium, ArrayList<UserAlarm> userAlarmsIds,
			ArrayList<Group> groups, String lastLocationTime, int refId, int giftCount, int friendshipStatus,
			String answerDate, int id, boolean giftActivate, boolean giftPopup, String expireDate, boolean doesUserBuyIt,
			UserInfo userInfo, int giftPendingCount, String lastLocation)
	{
		this.pushNotificationId = pushNotificationId;
		this.phoneNumber = phoneNumber;
		this.firstName = firstName;
		this.lastName = lastName;
		this.isPhoneNumberVerified = isPhoneNumberVerified;
		this.isPremium = isPremium;
		this.userAlarmsIds = userAlarmsIds;
		this.groups = groups;
		this.lastLocationTime = lastLocationTime;
		this.refId = refId;
		this.giftCount = giftCount;
		this.friendshipStatus = friendshipStatus;
		this.answerDate = answerDate;
		this.id = id;
		this.giftActivate = giftActivate;
		this.giftPopup = giftPopup;
		this.expireDate = expireDate;
		this.doesUserBuyIt = doesUserBuyIt;
		this.userInfo = userInfo;
		this.giftPendingCount = giftPendingCount;
		this.lastLocation = lastLocation;
	}

	public String getPushNotificationId()
	{
		return pushNotificationId;
	}

	public void setPushNotificationId(String pushNotificationId)
	{
		this.pushNotificationId = pushNotificationId;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	public String getLastName()
	{
		return lastName;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public boolean isIsPhoneNumberVerified()
	{
		return isPhoneNumberVerified;
	}

	public void setIsPhoneNumberVerified(boolean isPhoneNumberVerified)
	{
		this.isPhoneNumberVerified = isPhoneNumberVerified;
	}

	public boolean isPremium()
	{
		return isPremium;
	}

	public void setIsPremium(boolean isPremium)
	{
		this.isPremium = isPremium;
	}

	public ArrayList<UserAlarm> getUserAlarmsIds()
	{
		return userAlarmsIds;
	}

	public void setUserAlarmsIds(ArrayList<UserAlarm> userAlarmsIds)
	{
		this.userAlarmsIds = userAlarmsIds;
	}

	public ArrayList<Group> getGroups()
	{
		return groups;
	}

	public void setGroups(ArrayList<Group> groups)
	{
		this.groups = groups;
	}

	public String getLastLocationTime()
	{
		return lastLocationTime;
	}

	public void setLastLocationTime(String lastLocationTime)
	{
		this.lastLocationTime = lastLocationTime;
	}

	public int getRefId()
	{
		return refId;
	}

	public void setRefId(int refId)
	{
		this.refId = refId;
	}

	public int getGiftCount()
	{
		return giftCount;
	}

	public void setGiftCount(int giftCount)
	{
		this.giftCount = giftCount;
	}

	public int getFriendshipStatus()
	{
		return friendshipStatus;
	}

	public void setFriendshipStatus(int friendshipStatus)
	{
		this.friendshipStatus = friendshipStatus;
	}

	public String getAnswerDate()
	{
		return answerDate;
	}

	public void setAnswerDate(String answerDate)
	{
		this.answerDate = answerDate;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public boolean isGiftActivated()
	{
		return giftActivate;
	}

	public void setGiftActivated(boolean giftActivate)
	{
		this.giftActivate = giftActivate;
	}

	public boolean isGiftPopup()
	{
		return giftPopup;
	}

	public void setGiftPopup(boolean giftPopup)
	{
		this.giftPopup = giftPopup;
	}

	public String getExpireDate()
	{
		return expireDate;
	}

	public void setExpireDate(String expireDate)
	{
		this.expireDate = expireDate;
	}

	/**
	 * Private, so other classes can set this flag but not read it; Gson and the Parcel code use
	 * the field directly.
	 */
	private boolean isDoesUserBuyIt()
	{
		return doesUserBuyIt;
	}

	public void setDoesUserBuyIt(boolean doesUserBuyIt)
	{
		this.doesUserBuyIt = doesUserBuyIt;
	}

	/**
	 * Private like isDoesUserBuyIt, so other classes can set userInfo but only this class reads it
	 * back, apart from the JSON and Parcel output.
	 */
	private UserInfo getUserInfo()
	{
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo)
	{
		this.userInfo = userInfo;
	}

	public int getGiftPendingCount()
	{
		return giftPendingCount;
	}

	public void setGiftPendingCount(int giftPendingCount)
	{
		this.giftPendingCount = giftPendingCount;
	}

	public String getLastLocation()
	{
		return lastLocation;
	}

	public void setLastLocation(String lastLocation)
	{
		this.lastLocation = lastLocation;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Must match the Parcel constructor field for field, so a new field has to be added at the
	 * same position in both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(pushNotificationId);
		dest.writeString(phoneNumber);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeByte((byte) (isPhoneNumberVerified ? 1 : 0));
		dest.writeByte((byte) (isPremium ? 1 : 0));
		dest.writeTypedList(userAlarmsIds);
		dest.writeTypedList(groups);
		dest.writeString(lastLocationTime);
		dest.writeInt(refId);
		dest.writeInt(giftCount);
		dest.writeInt(friendshipStatus);
		dest.writeString(answerDate);
		dest.writeInt(id);
		dest.writeByte((byte) (giftActivate ? 1 : 0));
		dest.writeByte((byte) (giftPopup ? 1 : 0));
		dest.writeString(expireDate);
		dest.writeByte((byte) (doesUserBuyIt ? 1 : 0));
		// Passes flags on so that UserInfo writes itself under the same options as this object.
		dest.writeParcelable(userInfo, flags);
		dest.writeInt(giftPendingCount);
		dest.writeString(lastLocation);
	}

	/**
	 * Android looks up this static field by name to rebuild a User and to make arrays of it, for
	 * example when a User[] is read from a Parcel.
	 */
	public static final Creator<User> CREATOR = new Creator<User>()
	{
		@Override
		public User createFromParcel(Parcel in)
		{
			return new User(in);
		}

		@Override
		public User[] newArray(int size)
		{
			return new User[size];
		}
	};
}
