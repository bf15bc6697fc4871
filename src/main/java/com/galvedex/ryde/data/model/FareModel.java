/*
 * Holds a trip's fare from JSON and passes it between Android components as a Parcelable. It
 * carries a trip number, a total, a list of FareBreakup items, a payment type and a currency.
 * FareBreakup is itself Parcelable, so writeList can store each breakup and readArrayList rebuilds
 * it with FareBreakup's class loader. The total field has no @SerializedName, so Gson matches it
 * to the JSON key total. Each class writes and reads its fields in one fixed order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Fare details
 */
public class FareModel implements Parcelable{
    /**
     * Trip number
     */
    @SerializedName("trip_no")
    public String tripNumber;

    /**
     * Total fare
     */
    public double total;

    /**
     * Fare break up for all items
     */
    @SerializedName("fare_details")
    public ArrayList<FareBreakup> fareBreakups;

    /**
     * Payment type
     */
    @SerializedName("payment_type")
    public String paymentType;

    /**
     * Currency for the fare details
     */
    @SerializedName("currency")
    public String currency;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is trip number, total, breakups, payment type, currency, and the Parcel
        // constructor must read in that same order.
        dest.writeString(this.tripNumber);
        dest.writeDouble(this.total);
        // writeList accepts a null list, and readArrayList then returns null, so an absent breakup
        // list stays null after the round trip.
        dest.writeList(this.fareBreakups);
        dest.writeString(this.paymentType);
        dest.writeString(this.currency);
    }

    public static final Creator<FareModel> CREATOR = new Creator<FareModel>() {
        @Override
        public FareModel createFromParcel(Parcel in) {
            return new FareModel(in);
        }

        @Override
        public FareModel[] newArray(int size) {
            return new FareModel[size];
        }
    };

    protected FareModel(Parcel in) {
        this.tripNumber = in.readString();
        this.total = in.readDouble();
        // Passing FareBreakup's class loader lets each element be rebuilt through
        // FareBreakup.CREATOR.
        this.fareBreakups = in.readArrayList(FareBreakup.class.getClassLoader());
        this.paymentType = in.readString();
        this.currency = in.readString();
    }

    /**
     * Used to show the break up of the price
     */
    public static class FareBreakup implements Parcelable{
        /**
         * Fare item name
         */
        @SerializedName("fare_name")
        public String fareName;

        /**
         * Fare amount
         */
        @SerializedName("fare")
        public double fare;

        /**
         * ERP fees
         */
        @SerializedName("erp")
        public double erp;

        /**
         * Meter fare
         */
        @SerializedName("meterFare")
        public double meterFare;

        /**
         * Booking fee
         */
        @SerializedName("bookingFee")
        public double bookingFee;

        /**
         * Other charges
         */
        @SerializedName("others")
        public double others;

        /**
         * Total fare
         */
        @SerializedName("totalFare")
        public double totalFare;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven values go out in declaration order, one string and then six doubles, and the
            // Parcel constructor reads them back the same way.
            dest.writeString(this.fareName);
            dest.writeDouble(this.fare);
            dest.writeDouble(this.erp);
            dest.writeDouble(this.meterFare);
            dest.writeDouble(this.bookingFee);
            dest.writeDouble(this.others);
            dest.writeDouble(this.totalFare);
        }

        public static final Creator<FareBreakup> CREATOR = new Creator<FareBreakup>() {
            @Override
            public FareBreakup createFromParcel(Parcel in) {
                return new FareBreakup(in);
            }

            @Override
            public FareBreakup[] newArray(int size) {
                return new FareBreakup[size];
            }
        };

        protected FareBreakup(Parcel in) {
            this.fareName = in.readString();
            this.fare = in.readDouble();
            this.erp = in.readDouble();
            this.meterFare = in.readDouble();
            this.bookingFee = in.readDouble();
            this.others = in.readDouble();
            this.totalFare = in.readDouble();
        }
    }
}
