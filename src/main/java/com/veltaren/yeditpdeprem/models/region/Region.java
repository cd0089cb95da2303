/*
 * Read-only value object for a region. Gson fills its five fields from the server's keys, and the
 * getters expose them. The Parcel constructor and writeToParcel copy them between screens.
 */
package com.veltaren.yeditpdeprem.models.region;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A region that alarms can be set for. Name is its push tag, Title what the user reads, Image an
 * optional picture address.
 */
public class Region implements Parcelable
{
	@SerializedName("Id")
	@Expose
	private int id;
	@SerializedName("Name")
	@Expose
	private String name;
	@SerializedName("Title")
	@Expose
	private String title;
	@SerializedName("Description")
	@Expose
	private String description;
	@SerializedName("Image")
	@Expose
	private String image;

	/**
	 * This is the only constructor and it reads a Parcel, so apart from CREATOR, instances come
	 * from deserialisation.
	 */
	protected Region(Parcel in)
	{
		id = in.readInt();
		name = in.readString();
		title = in.readString();
		description = in.readString();
		image = in.readString();
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getTitle()
	{
		return title;
	}

	public String getDescription()
	{
		return description;
	}

	public String getImage()
	{
		return image;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order id, name, title, description, image must stay identical to the read
		// order in the Parcel constructor, or strings land in the wrong fields.
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(image);
	}

	public static final Creator<Region> CREATOR = new Creator<Region>()
	{
		@Override
		public Region createFromParcel(Parcel in) { return new Region(in); }

		@Override
		public Region[] newArray(int size)
		{
			return new Region[size];
		}
	};
}
