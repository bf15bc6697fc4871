/*
 * Describes one promotional banner: title and description text, an image URL, a clickable flag
 * stored as an int, deep-link and website URLs, a merchant id and an action string, all read from
 * JSON. Its Parcel form stores these eight values in an order unlike the field declarations,
 * starting with merchantId.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PromoBannerModel implements Parcelable{

	@SerializedName("title")
	public String title;

	@SerializedName("description")
	public String description;

	@SerializedName("photoUrl")
	public String photoUrl;

	@SerializedName("clickable")
	public int clickable;

	/**
	 * The Java field name uses underscores while the JSON key is camel case. SerializedName links
	 * the two, so renaming the field does not change the parsing.
	 */
	@SerializedName("deeplinkUrl")
	public String deeplink_url;

	@SerializedName("websiteUrl")
	public String website_url;

	@SerializedName("merchantId")
	public String merchantId;

	@SerializedName("action")
	public String action;

	public static final Parcelable.Creator<PromoBannerModel> CREATOR = new Parcelable.Creator<PromoBannerModel>() {

		@Override
		public PromoBannerModel createFromParcel(Parcel source) {
			return new PromoBannerModel(source);
		}

		@Override
		public PromoBannerModel[] newArray(int size) {
			return new PromoBannerModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes merchantId, photoUrl, clickable, action, website_url, deeplink_url, title and
	 * description, in that order. The Parcel constructor must read them back in exactly this
	 * order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(merchantId);
		dest.writeString(photoUrl);
		dest.writeInt(clickable);
		dest.writeString(action);
		dest.writeString(website_url);
		dest.writeString(deeplink_url);
		dest.writeString(title);
		dest.writeString(description);
	}

	public PromoBannerModel(Parcel in) {
		merchantId = in.readString();
		photoUrl = in.readString();
		clickable = in.readInt();
		action = in.readString();
		website_url = in.readString();
		deeplink_url = in.readString();
		title = in.readString();
		description = in.readString();
	}
}
