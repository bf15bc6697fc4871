/*
 * Describes a merchant listing (banner, name, promotion title, note, address and a list of items),
 * decoded from JSON and carried in Parcels. The Parcel order differs from the field order: four
 * strings, then the address, then the item list. The Parcel constructor follows that same
 * sequence.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RydeSendMerchantModel implements Parcelable
{
	@SerializedName("banner_url")
	public String banner;

	@SerializedName("merchant_name")
	public String merchantName;

	@SerializedName("promotion_title")
	public String promotionTitle;

	@SerializedName("merchant_note")
	public String merchantNote;

	@SerializedName("items")
	public ArrayList<ItemModel> orderItemList;

	@SerializedName("merchant_address")
	public RydeSendMerchantAddress merchantAddress;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(banner);
		dest.writeString(merchantName);
		dest.writeString(promotionTitle);
		dest.writeString(merchantNote);
		// The address must be written before the item list because the constructor reads it first.
		dest.writeParcelable(merchantAddress, flags);
		dest.writeList(orderItemList);
	}

	public static final Creator<RydeSendMerchantModel> CREATOR = new Creator<RydeSendMerchantModel>()
	{
		@Override
		public RydeSendMerchantModel createFromParcel(Parcel source) {return new RydeSendMerchantModel(source);
		}

		@Override
		public RydeSendMerchantModel[] newArray(int size) {return new RydeSendMerchantModel[size];
		}
	};

	public RydeSendMerchantModel(Parcel in) {
		banner = in.readString();
		merchantName = in.readString();
		promotionTitle = in.readString();
		merchantNote = in.readString();
		merchantAddress = in.readParcelable(RydeSendMerchantAddress.class.getClassLoader());
		// The item class loader lets readArrayList resolve the class of each entry that writeList
		// wrote.
		orderItemList = in.readArrayList(ItemModel.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}
}
