/*
 * Holds a payment promotion banner's image and url strings, parsed by Gson and parcelled in that
 * fixed order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model to hold Payment Promotion Banner details
 */
public class PaymentPromotionBannerModel implements Parcelable {

    @SerializedName("image")
    public String image;
    @SerializedName("url")
    public String url;

    /**
     * Reads image first and then url, matching writeToParcel, so the two strings are never
     * swapped.
     */
    protected PaymentPromotionBannerModel(Parcel in) {
        image = in.readString();
        url = in.readString();
    }

    public static final Creator<PaymentPromotionBannerModel> CREATOR = new Creator<PaymentPromotionBannerModel>() {
        @Override
        public PaymentPromotionBannerModel createFromParcel(Parcel in) {
            return new PaymentPromotionBannerModel(in);
        }

        @Override
        public PaymentPromotionBannerModel[] newArray(int size) {
            return new PaymentPromotionBannerModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(image);
        parcel.writeString(url);
    }
}
