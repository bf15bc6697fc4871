/*
 * Holds contact and unit details for a send order, carries them in Parcels and formats them as
 * text. getAddress and getContactDetails build text only from non-empty fields. hasRequiredDetails
 * reports whether name and mobile number are both present.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RydeSendUserData implements Parcelable
{
	public String unit;
	public String floor;
	public String name;
	public String mobileCountryCode;
	public String mobileNumber;
	public String riderNote;

	public RydeSendUserData()
	{

	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(unit);
		parcel.writeString(floor);
		parcel.writeString(name);
		parcel.writeString(mobileCountryCode);
		parcel.writeString(mobileNumber);
		parcel.writeString(riderNote);
	}


	public static final Creator<RydeSendUserData> CREATOR = new Creator<RydeSendUserData>()
	{
		@Override
		public RydeSendUserData createFromParcel(Parcel parcel)
		{
			return new RydeSendUserData(parcel);
		}

		@Override
		public RydeSendUserData[] newArray(int i)
		{
			return new RydeSendUserData[i];
		}
	};

	public RydeSendUserData(Parcel in)
	{
		unit = in.readString();
		floor = in.readString();
		name = in.readString();
		mobileCountryCode = in.readString();
		mobileNumber = in.readString();
		riderNote = in.readString();
	}

	/**
	 * Example: floor 3 and unit 12 give "Floor 3, Unit 12", unit only gives "Unit 12", and neither
	 * gives an empty string.
	 */
	public String getAddress(){
		String address = "";
		if(!TextUtils.isEmpty(floor)) {
			address = "Floor " + floor;
		}
		if(!TextUtils.isEmpty(unit)){
			if(!TextUtils.isEmpty(address)){
				address = address + ", Unit " + unit;
			}else{
				address = "Unit " + unit;
			}
		}
		return address;
	}

	/**
	 * The country code is joined to the number with no space and is added only when mobileNumber
	 * is non-empty. For example, name N, code +65 and number 8123 give "N | +658123"; with no name
	 * the result is just "+658123".
	 */
	public String getContactDetails(){
		String contact = "";
		if(!TextUtils.isEmpty(name)){
			contact = contact + name;
		}
		if(!TextUtils.isEmpty(mobileNumber)){
			if(!TextUtils.isEmpty(contact)){
				contact = contact +" | "+ mobileCountryCode +mobileNumber;
			}else{
				contact = mobileCountryCode+mobileNumber;
			}
		}
		return contact;
	}

	/**
	 * Returns true only when both name and mobileNumber are non-empty; unit, floor and note are
	 * not checked.
	 */
	public Boolean hasRequiredDetails(){
		if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobileNumber)){
			return true;
		}else{
			return false;
		}
	}
}
