/*
 * Holds a JSON response that Gson reads: the UserAlarm list under "EntityDataList" and the integer
 * under "ResponseCode", each with a plain getter and setter.
 */
package com.veltaren.yeditpdeprem.models.useralarm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserAlarmWrapper
{

	/**
	 * Starts as null and stays null when the JSON has no "EntityDataList" key, so callers of
	 * getAlarmList must check before iterating.
	 */
	@SerializedName("EntityDataList")
	@Expose
	private ArrayList<UserAlarm> alarmList = null;
	@SerializedName("ResponseCode")
	@Expose
	private int responseCode;

	public UserAlarmWrapper() { }

	public UserAlarmWrapper(ArrayList<UserAlarm> alarmList, int responseCode)
	{
		this.alarmList = alarmList;
		this.responseCode = responseCode;
	}

	public ArrayList<UserAlarm> getAlarmList()
	{
		return alarmList;
	}

	public void setAlarmList(ArrayList<UserAlarm> alarmList)
	{
		this.alarmList = alarmList;
	}

	public int getResponseCode()
	{
		return responseCode;
	}

	public void setResponseCode(int responseCode)
	{
		this.responseCode = responseCode;
	}

}
