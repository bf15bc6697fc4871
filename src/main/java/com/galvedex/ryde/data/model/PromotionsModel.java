/*
 * Holds a promotion's title, its description and the list of codes under the JSON key "code", and
 * passes them through a Parcel.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromotionsModel implements Parcelable {

	@SerializedName("title")
	public String title;

	@SerializedName("code")
	public ArrayList<String>codes;

	@SerializedName("description")
	public String description;

	public static final Parcelable.Creator<PromotionsModel> CREATOR = new Parcelable.Creator<PromotionsModel>() {
		@Override
		public PromotionsModel createFromParcel(Parcel source) {
			return new PromotionsModel(source);
		}

		@Override
		public PromotionsModel[] newArray(int size) {
			return new PromotionsModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		// The codes are written as a generic list. The constructor reads them back with
		// readArrayList in the same slot, between title and description.
		dest.writeList(codes);
		dest.writeString(description);
	}

	protected PromotionsModel(Parcel in) {
		title = in.readString();
		// The elements are plain strings, which readArrayList can restore without any custom
		// CREATOR.
		codes = in.readArrayList(String.class.getClassLoader());
		description = in.readString();
	}
}
