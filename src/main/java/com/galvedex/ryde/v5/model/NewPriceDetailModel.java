/*
 * Price detail for one fare option: fees, a total, a currency, nested per-trip prices, cashback
 * fields and a low and high fare. Gson fills every annotated field from JSON. writeToParcel and
 * the Parcel constructor carry only eight of them, from additionalStopFee to highFare. priceId and
 * the bound and transaction fee fields are left out of the parcel, so after a parcel round trip
 * they read as null or 0.
 */
package com.galvedex.ryde.v5.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewPriceDetailModel implements Parcelable {

    @SerializedName("priceId")
    public String priceId;

    @SerializedName("lowerBoundTransactionFee")
    public double lowerBoundTransactionFee;

    @SerializedName("upperBoundTransactionFee")
    public double upperBoundTransactionFee;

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

    @SerializedName("transactionFee")
    public double transactionFee;

    @SerializedName("preAuthTransactionFee")
    public double preAuthTransactionFee;

    @SerializedName("additionalStopFee")
    public double additionalStopFee;

    @SerializedName("total")
    public double total;

    @SerializedName("currency")
    public String currency;

    @SerializedName("perTripPrices")
    public PerTripPriceModel perTripPrices;

    /**
     * Parcelled as an int, 1 for true and 0 for false; the reader treats only 1 as true.
     */
    @SerializedName("isCashbackEligible")
    public boolean isCashbackEligible;

    @SerializedName("cashbackPaymentType")
    public int cashbackPaymentType;

    @SerializedName("lowFare")
    public double lowFare;

    @SerializedName("highFare")
    public double highFare;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is additionalStopFee, total, currency, perTripPrices, isCashbackEligible,
     * cashbackPaymentType, lowFare, highFare; the Parcel constructor must match it field for
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.additionalStopFee);
        dest.writeDouble(this.total);
        dest.writeString(this.currency);
        dest.writeParcelable(this.perTripPrices, flags);
        dest.writeInt(this.isCashbackEligible ? 1 : 0);
        dest.writeInt(this.cashbackPaymentType);
        dest.writeDouble(this.lowFare);
        dest.writeDouble(this.highFare);
    }

    public NewPriceDetailModel(Parcel in) {
        this.additionalStopFee = in.readDouble();
        this.total = in.readDouble();
        this.currency = in.readString();
        // PerTripPriceModel's class loader lets readParcelable resolve that type; a null
        // perTripPrices written by writeParcelable comes back null.
        this.perTripPrices = in.readParcelable(PerTripPriceModel.class.getClassLoader());
        this.isCashbackEligible = in.readInt() == 1;
        this.cashbackPaymentType = in.readInt();
        this.lowFare = in.readDouble();
        this.highFare = in.readDouble();
    }

    /**
     * Empty constructor for building a detail by hand: every double is 0, the boolean is false,
     * and the strings and perTripPrices are null.
     */
    public NewPriceDetailModel() {

    }

    public static final Creator<NewPriceDetailModel> CREATOR = new Creator<NewPriceDetailModel>() {
        @Override
        public NewPriceDetailModel createFromParcel(Parcel source) {
            return new NewPriceDetailModel(source);
        }

        @Override
        public NewPriceDetailModel[] newArray(int size) {
            return new NewPriceDetailModel[size];
        }
    };
}
