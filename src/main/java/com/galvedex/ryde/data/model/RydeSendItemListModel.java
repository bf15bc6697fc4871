/*
 * Parcelable API response whose data is one merchant with its item list. Base response fields come
 * first in the Parcel and the merchant follows, in the same order on read.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RydeSendItemListModel extends BaseResponseJSMParcelable
{
	@SerializedName("data")
	public RydeSendMerchantModel merchant;

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		super.writeToParcel(parcel, i);
		parcel.writeParcelable(merchant, i);
	}

	public static final Creator<RydeSendItemListModel> CREATOR = new Creator<RydeSendItemListModel>()
	{
		@Override
		public RydeSendItemListModel createFromParcel(Parcel source)
		{
			return new RydeSendItemListModel(source);
		}

		@Override
		public RydeSendItemListModel[] newArray(int size)
		{
			return new RydeSendItemListModel[size];
		}
	};

	protected RydeSendItemListModel(Parcel in)
	{
		super(in);
		// The merchant class loader lets readParcelable resolve the class name that
		// writeParcelable stored.
		merchant = in.readParcelable(RydeSendMerchantModel.class.getClassLoader());
	}
}
