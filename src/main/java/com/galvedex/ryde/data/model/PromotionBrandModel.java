/*
 * Describes a brand with its name, logo, colour, external and store links, last-updated text and a
 * list of PromotionsModel entries, all parsed from JSON and passed through a Parcel. The
 * promotions list is written with writeList and read back with readArrayList, between the colour
 * and the links.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromotionBrandModel implements Parcelable {

	@SerializedName("name")
	public String name;

	@SerializedName("logo")
	public String logo;

	@SerializedName("brand_color")
	public String brandColor;

	@SerializedName("promotions")
	public ArrayList<PromotionsModel>promotionsList;

	@SerializedName("external_link")
	public String externalLink;

	@SerializedName("store_link")
	public String storeLink;

	@SerializedName("last_updated")
	public String lastUpdated;

	public static final Parcelable.Creator<PromotionBrandModel> CREATOR = new Parcelable.Creator<PromotionBrandModel>() {
		@Override
		public PromotionBrandModel createFromParcel(Parcel source) {
			return new PromotionBrandModel(source);
		}

		@Override
		public PromotionBrandModel[] newArray(int size) {
			return new PromotionBrandModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(logo);
		dest.writeString(brandColor);
		// writeList writes each element through writeValue, so each PromotionsModel is stored as a
		// Parcelable together with its class name.
		dest.writeList(promotionsList);
		dest.writeString(externalLink);
		dest.writeString(storeLink);
		dest.writeString(lastUpdated);
	}

	protected PromotionBrandModel(Parcel in) {
		name = in.readString();
		logo = in.readString();
		brandColor = in.readString();
		// The PromotionsModel class loader is needed to resolve each element's CREATOR. A list
		// that was written as null reads back as null.
		promotionsList = in.readArrayList(PromotionsModel.class.getClassLoader());
		externalLink = in.readString();
		storeLink = in.readString();
		lastUpdated = in.readString();
	}


}
