/*
 * Holds one alternative ride product: its product name, title, price text, logo url, deeplink,
 * Android package name and an int price_type. Gson fills the fields from the annotated keys, and
 * the object is parcelled inside OtherRideResponseModel lists. Price is kept as text exactly as
 * received, so no numeric parsing happens here.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model to hold Other Ride data
 */

public class OtherRides implements Parcelable {

    @SerializedName("product")
    public String product;
    @SerializedName("title")
    public String title;
    @SerializedName("price")
    public String price;
    @SerializedName("logo_url")
    public String logoUrl;
    @SerializedName("deeplink")
    public String deeplink;
    /**
     * The package name is stored as received from "package_android"; nothing in this class checks
     * whether that package is installed.
     */
    @SerializedName(value = "package_android")
    public String packageAndroid;
    @SerializedName("price_type")
    public int priceType;

    /**
     * Reads six strings and then the int, in the same order writeToParcel writes them. A new field
     * must be added at the same position on both sides.
     */
    protected OtherRides(Parcel in) {
        product = in.readString();
        title = in.readString();
        price = in.readString();
        logoUrl = in.readString();
        deeplink = in.readString();
        packageAndroid = in.readString();
        priceType = in.readInt();
    }

    public static final Creator<OtherRides> CREATOR = new Creator<OtherRides>() {
        @Override
        public OtherRides createFromParcel(Parcel in) {
            return new OtherRides(in);
        }

        @Override
        public OtherRides[] newArray(int size) {
            return new OtherRides[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(product);
        parcel.writeString(title);
        parcel.writeString(price);
        parcel.writeString(logoUrl);
        parcel.writeString(deeplink);
        parcel.writeString(packageAndroid);
        parcel.writeInt(priceType);
    }
}
