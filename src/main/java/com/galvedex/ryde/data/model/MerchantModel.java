/*
 * Holds one merchant's id, logo, name, address, currency and coordinates. Gson reads them from the
 * merchant_-prefixed keys and the currency key, and the object is passed between Android
 * components as a Parcelable. Strings are written first and the two doubles last, and the Parcel
 * constructor must mirror that order exactly.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model to hold Merchant details
 */
public class MerchantModel implements Parcelable {

    @SerializedName("merchant_id")
    public String id;
    @SerializedName("merchant_logo")
    public String logo;
    @SerializedName("merchant_name")
    public String name;
    @SerializedName("merchant_address")
    public String address;
    @SerializedName("currency")
    public String currency;
    /**
     * The coordinates are primitives, so they keep 0.0 when the JSON omits them; a missing
     * location cannot be told apart from a real 0.0 coordinate.
     */
    @SerializedName("merchant_latitude")
    public double latitude;
    @SerializedName("merchant_longitude")
    public double longitude;

    /**
     * Reads five strings and then two doubles, mirroring writeToParcel. Putting a readDouble where
     * a string was written would misread every later field.
     */
    protected MerchantModel(Parcel in) {
        id = in.readString();
        logo = in.readString();
        name = in.readString();
        address = in.readString();
        currency = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<MerchantModel> CREATOR = new Creator<MerchantModel>() {
        @Override
        public MerchantModel createFromParcel(Parcel in) {
            return new MerchantModel(in);
        }

        @Override
        public MerchantModel[] newArray(int size) {
            return new MerchantModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(logo);
        parcel.writeString(name);
        parcel.writeString(address);
        parcel.writeString(currency);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
    }
}
