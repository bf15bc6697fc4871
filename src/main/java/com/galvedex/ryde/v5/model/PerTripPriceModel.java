/*
 * Per-passenger prices and fees for one to four passengers, filled by Gson from the JSON keys
 * named in each annotation. Only the twelve plain, transaction-fee and pre-auth fields pass
 * through a Parcel. The eight lower/upper bound fields are set only by Gson, so an unparcelled
 * copy leaves them at 0.0.
 */
package com.galvedex.ryde.v5.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PerTripPriceModel implements Parcelable {
    /**
     * The bound pairs come in lower/upper order for each passenger count. Like every double here,
     * a key absent from the JSON leaves the field at 0.0.
     */
    @SerializedName("lowerBoundOnePaxTransactionFee")
    public double lowerBoundOnePaxTransactionFee;
    @SerializedName("upperBoundOnePaxTransactionFee")
    public double upperBoundOnePaxTransactionFee;

    @SerializedName("lowerBoundTwoPaxTransactionFee")
    public double lowerBoundTwoPaxTransactionFee;
    @SerializedName("upperBoundTwoPaxTransactionFee")
    public double upperBoundTwoPaxTransactionFee;

    @SerializedName("lowerBoundThreePaxTransactionFee")
    public double lowerBoundThreePaxTransactionFee;
    @SerializedName("upperBoundThreePaxTransactionFee")
    public double upperBoundThreePaxTransactionFee;

    @SerializedName("lowerBoundFourPaxTransactionFee")
    public double lowerBoundFourPaxTransactionFee;
    @SerializedName("upperBoundFourPaxTransactionFee")
    public double upperBoundFourPaxTransactionFee;


    /**
     * The four groups that follow each hold one value per passenger count, from one to four. The
     * Parcel methods walk the groups in the order they are declared.
     */
    @SerializedName("onePax")
    public double onePax;

    @SerializedName("twoPax")
    public double twoPax;

    @SerializedName("threePax")
    public double threePax;

    @SerializedName("fourPax")
    public double fourPax;


    @SerializedName("onePaxTransactionFee")
    public double onePaxTransactionFee;

    @SerializedName("twoPaxTransactionFee")
    public double twoPaxTransactionFee;

    @SerializedName("threePaxTransactionFee")
    public double threePaxTransactionFee;

    @SerializedName("fourPaxTransactionFee")
    public double fourPaxTransactionFee;


    @SerializedName("onePaxPreAuthTransactionFee")
    public double onePaxPreAuthTransactionFee;

    @SerializedName("twoPaxPreAuthTransactionFee")
    public double twoPaxPreAuthTransactionFee;

    @SerializedName("threePaxPreAuthTransactionFee")
    public double threePaxPreAuthTransactionFee;

    @SerializedName("fourPaxPreAuthTransactionFee")
    public double fourPaxPreAuthTransactionFee;


    /**
     * Reads the base values, then the transaction fees, then the pre-auth fees, each for one to
     * four passengers. This is the order writeToParcel uses. Any field added to one side must be
     * added to the other at the same position.
     */
    public PerTripPriceModel(Parcel in) {
        onePax = in.readDouble();
        twoPax = in.readDouble();
        threePax = in.readDouble();
        fourPax = in.readDouble();

        onePaxTransactionFee = in.readDouble();
        twoPaxTransactionFee = in.readDouble();
        threePaxTransactionFee = in.readDouble();
        fourPaxTransactionFee = in.readDouble();

        onePaxPreAuthTransactionFee = in.readDouble();
        twoPaxPreAuthTransactionFee = in.readDouble();
        threePaxPreAuthTransactionFee = in.readDouble();
        fourPaxPreAuthTransactionFee = in.readDouble();
    }

    public static final Creator<PerTripPriceModel> CREATOR = new Creator<PerTripPriceModel>() {
        @Override
        public PerTripPriceModel createFromParcel(Parcel in) {
            return new PerTripPriceModel(in);
        }

        @Override
        public PerTripPriceModel[] newArray(int size) {
            return new PerTripPriceModel[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes twelve doubles in the order the Parcel constructor reads them. The bound fields
        // are not included.
        parcel.writeDouble(onePax);
        parcel.writeDouble(twoPax);
        parcel.writeDouble(threePax);
        parcel.writeDouble(fourPax);

        parcel.writeDouble(onePaxTransactionFee);
        parcel.writeDouble(twoPaxTransactionFee);
        parcel.writeDouble(threePaxTransactionFee);
        parcel.writeDouble(fourPaxTransactionFee);


        parcel.writeDouble(onePaxPreAuthTransactionFee);
        parcel.writeDouble(twoPaxPreAuthTransactionFee);
        parcel.writeDouble(threePaxPreAuthTransactionFee);
        parcel.writeDouble(fourPaxPreAuthTransactionFee);
    }
}
