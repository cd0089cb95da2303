/*
 * Holds a JSON response that Gson reads through these annotations: the list under the
 * "EntityDataList" key and the integer under "ResponseCode", each with a plain getter and setter.
 */
package com.veltaren.yeditpdeprem.models.region;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RegionWrapper
{
	/**
	 * Starts as null and stays null when the JSON has no "EntityDataList" key, so callers of
	 * getRegionList must check before iterating.
	 */
	@SerializedName("EntityDataList")
	@Expose
	private ArrayList<Region> regionList = null;
	@SerializedName("ResponseCode")
	@Expose
	private int responseCode;

	public RegionWrapper() { }

	public RegionWrapper(ArrayList<Region> regionList, int responseCode)
	{
		this.regionList = regionList;
		this.responseCode = responseCode;
	}

	public ArrayList<Region> getRegionList()
	{
		return regionList;
	}

	public void setRegionList(ArrayList<Region> regionList)
	{
		this.regionList = regionList;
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
