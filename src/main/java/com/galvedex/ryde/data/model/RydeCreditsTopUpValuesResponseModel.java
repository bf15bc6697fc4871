/*
 * Carries the top-up values payload of an API response and makes the whole response Parcelable.
 * The base class writes its own fields first and the data object follows, both on write and on
 * read.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RydeCreditsTopUpValuesResponseModel extends BaseResponseJSMParcelable
{
	@SerializedName("data")
	public RydeCreditTopUpValuesModel data;

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		parcel.writeParcelable(data, i);
	}

	public static final Creator<RydeCreditsTopUpValuesResponseModel> CREATOR = new Creator<RydeCreditsTopUpValuesResponseModel>()
	{
		@Override
		public RydeCreditsTopUpValuesResponseModel createFromParcel(Parcel parcel)
		{
			return new RydeCreditsTopUpValuesResponseModel(parcel);
		}

		@Override
		public RydeCreditsTopUpValuesResponseModel[] newArray(int i)
		{
			return new RydeCreditsTopUpValuesResponseModel[i];
		}
	};

	private RydeCreditsTopUpValuesResponseModel(Parcel in)
	{
		// Base fields must be read first because writeToParcel wrote them before data.
		super(in);
		data = in.readParcelable(RydeCreditTopUpValuesModel.class.getClassLoader());
	}
}
