/*
 * Parcelable API response whose data is a list of item description strings. The base class writes
 * its fields first and the list follows, and the Parcel constructor reads them back in that order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RydeSendItemDescriptionResponseModel extends BaseResponseJSMParcelable
{
	@SerializedName("data")
	public ArrayList<String> itemDescriptionList;

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		super.writeToParcel(parcel, i);
		// writeList stores each string with a type tag so readArrayList can restore it; a null
		// list reads back as null.
		parcel.writeList(itemDescriptionList);
	}

	public static final Creator<RydeSendItemDescriptionResponseModel> CREATOR = new Creator<RydeSendItemDescriptionResponseModel>()
	{
		@Override
		public RydeSendItemDescriptionResponseModel createFromParcel(Parcel source) {
			return new RydeSendItemDescriptionResponseModel(source);
		}

		@Override
		public RydeSendItemDescriptionResponseModel[] newArray(int size) {
			return new RydeSendItemDescriptionResponseModel[size];
		}
	};

	protected RydeSendItemDescriptionResponseModel(Parcel in) {
		super(in);
		itemDescriptionList = in.readArrayList(String.class.getClassLoader());
	}
}
