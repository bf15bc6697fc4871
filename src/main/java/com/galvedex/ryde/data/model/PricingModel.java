/*
 * Carries a currency, a start time, a nested fare and an additional-stop fee parsed from JSON, and
 * parcels them as an Android Parcelable.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PricingModel implements Parcelable {
    @SerializedName("currency")
    public String currency;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("fare")
    public CreateTripFareModel fare;

    @SerializedName("additional_stop_fee")
    public double additionalStopFee;

    public static final Parcelable.Creator<PricingModel> CREATOR = new Parcelable.Creator<PricingModel>() {
        public PricingModel createFromParcel(Parcel parcel) {
            return new PricingModel(parcel);
        }

        public PricingModel[] newArray(int size) {
            return new PricingModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes a string, a long, a nested Parcelable and then a double. A Parcel holds no field
     * names, so the constructor must read the same types in the same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(currency);
        parcel.writeLong(startTime);
        parcel.writeParcelable(fare, i);
        parcel.writeDouble(additionalStopFee);
    }

    public PricingModel(Parcel in) {
        currency = in.readString();
        startTime = in.readLong();
        // Uses the CreateTripFareModel class loader so the Parcel can find the nested fare's
        // CREATOR.
        fare = in.readParcelable(CreateTripFareModel.class.getClassLoader());
        additionalStopFee = in.readDouble();
    }
}
