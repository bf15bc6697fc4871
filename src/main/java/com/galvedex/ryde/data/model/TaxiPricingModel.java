/*
 * Bundles a taxi price quote: price details, a list of price ranges, and pickup and drop-off
 * addresses. Gson reads it and it passes between components as a Parcelable, with both directions
 * keeping the order details, ranges, pickup, drop-off.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaxiPricingModel implements Parcelable {
    @SerializedName("details")
    public PricingModel priceList;

    @SerializedName("range")
    public ArrayList<PricingRangeModel> rangeList;

    @SerializedName("taxi_pickup")
    public CDGAddress taxiStart;

    @SerializedName("taxi_dropoff")
    public CDGAddress taxiEnd;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(priceList, flags);
        // A null list is written as a marker and read back as null, not as an empty list.
        dest.writeList(rangeList);
        dest.writeParcelable(taxiStart, flags);
        dest.writeParcelable(taxiEnd, flags);
    }

    public TaxiPricingModel(Parcel in) {
        this.priceList = in.readParcelable(PricingModel.class.getClassLoader());
        this.rangeList = in.readArrayList(PricingRangeModel.class.getClassLoader());
        // Pickup and drop-off have the same type, so only their order tells them apart. Swapping
        // these two reads would swap the addresses.
        this.taxiStart = in.readParcelable(CDGAddress.class.getClassLoader());
        this.taxiEnd = in.readParcelable(CDGAddress.class.getClassLoader());
    }

    public static final Creator<TaxiPricingModel> CREATOR = new Creator<TaxiPricingModel>() {
        @Override
        public TaxiPricingModel createFromParcel(Parcel in) {
            return new TaxiPricingModel(in);
        }

        @Override
        public TaxiPricingModel[] newArray(int size) {
            return new TaxiPricingModel[size];
        }
    };
}
