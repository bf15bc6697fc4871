/*
 * Holds a merchant pickup location and sender contact, mapped from JSON and carried in Parcels.
 * Coordinates and address use plain keys, while the sender fields use snake_case names.
 * writeToParcel writes two doubles then seven strings, and the Parcel constructor reads the same
 * sequence, so the two must be edited together.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RydeSendMerchantAddress implements Parcelable
{
	public double latitude;
	public double longitude;
	public String address;
	public String country;
	@SerializedName("sender_name")         public String senderName;
	@SerializedName("sender_mobile_country_code")                public String senderMobileCountryCode;
	@SerializedName("sender_mobile_number")     public String senderMobileNumber;
	@SerializedName("sender_floor")             public String senderFloor;
	@SerializedName("sender_unit")            public String senderUnit;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nine values in a fixed order: latitude, longitude, address, country, then the five
		// sender fields.
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(address);
		dest.writeString(country);
		dest.writeString(senderName);
		dest.writeString(senderMobileCountryCode);
		dest.writeString(senderMobileNumber);
		dest.writeString(senderFloor);
		dest.writeString(senderUnit);
	}

	public static final Creator<RydeSendMerchantAddress> CREATOR = new Creator<RydeSendMerchantAddress>()
	{
		@Override
		public RydeSendMerchantAddress createFromParcel(Parcel source) {
			return new RydeSendMerchantAddress(source);
		}

		@Override
		public RydeSendMerchantAddress[] newArray(int size) {
			return new RydeSendMerchantAddress[size];
		}
	};

	public RydeSendMerchantAddress(Parcel in) {
		latitude = in.readDouble();
		longitude = in.readDouble();
		address = in.readString();
		country = in.readString();

		// The sender fields follow the four location fields, as in writeToParcel.
		senderName = in.readString();
		senderMobileCountryCode = in.readString();
		senderMobileNumber = in.readString();
		senderFloor = in.readString();
		senderUnit = in.readString();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
