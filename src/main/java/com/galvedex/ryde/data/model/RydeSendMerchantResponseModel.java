/*
 * Parcelable API response whose data is one merchant. The field has no SerializedName, so Gson
 * maps it from the data key by its own name. Base fields precede it in the Parcel.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RydeSendMerchantResponseModel extends BaseResponseJSMParcelable
{
	public RydeSendMerchantModel data;

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		super.writeToParcel(parcel, i);
		parcel.writeParcelable(data, i);
	}

	public static final Creator<RydeSendMerchantResponseModel> CREATOR = new Creator<RydeSendMerchantResponseModel>()
	{
		@Override
		public RydeSendMerchantResponseModel createFromParcel(Parcel source)
		{
			return new RydeSendMerchantResponseModel(source);
		}

		@Override
		public RydeSendMerchantResponseModel[] newArray(int size)
		{
			return new RydeSendMerchantResponseModel[size];
		}
	};

	protected RydeSendMerchantResponseModel(Parcel in)
	{
		super(in);
		// Read after the base fields, mirroring the order in writeToParcel.
		data = in.readParcelable(RydeSendMerchantModel.class.getClassLoader());
	}
}
