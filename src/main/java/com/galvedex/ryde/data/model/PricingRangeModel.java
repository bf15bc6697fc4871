/*
 * Holds a lower and an upper price bound for one product type, read from JSON and passed through a
 * Parcel.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PricingRangeModel implements Parcelable {

    @SerializedName("product_type")
    public int productType;

    @SerializedName("lowerBound")
    public double lowerBound;

    @SerializedName("upperBound")
    public double upperBound;

    public static final Parcelable.Creator<PricingRangeModel> CREATOR = new Parcelable.Creator<PricingRangeModel>() {
        public PricingRangeModel createFromParcel(Parcel parcel) {
            return new PricingRangeModel(parcel);
        }

        public PricingRangeModel[] newArray(int size) {
            return new PricingRangeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes an int and then two doubles, and the constructor below reads them back in the same
     * order. Because both bounds are doubles, swapping them on only one side would not fail; it
     * would silently exchange lowerBound and upperBound.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(productType);
        parcel.writeDouble(lowerBound);
        parcel.writeDouble(upperBound);
    }

    public PricingRangeModel(Parcel in) {
        productType = in.readInt();
        lowerBound = in.readDouble();
        upperBound = in.readDouble();
    }
}
