/*
 * Describes the server's driver activity reply: under "data" sit the current and previous month's
 * activity and a currency string. Each month holds ride counts, two text lines and a Transactions
 * breakdown of money amounts. The nested types implement Parcelable. DriverActivity writes its
 * Transactions with writeParcelable, which relies on Transactions.CREATOR to read it back.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DriverActivityResponseModel extends BaseResponseJSM {

    /**
     * Filled by Gson from the "data" key; it stays null when the reply has no such key.
     */
    @SerializedName("data")
    public Data data;

    public class Data implements Parcelable {
        @SerializedName("current")
        public DriverActivity currentMonth;

        /**
         * Maps the JSON key "lastmonth", written all in lower case.
         */
        @SerializedName("lastmonth")
        public DriverActivity lastMonth;

        @SerializedName("currency")
        public String currency;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes current month, last month and then currency; the Parcel constructor below reads
         * the same three in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.currentMonth, flags);
            dest.writeParcelable(this.lastMonth, flags);
            dest.writeString(this.currency);
        }

        public Data(Parcel in) {
            this.currentMonth = in.readParcelable(DriverActivity.class.getClassLoader());
            this.lastMonth = in.readParcelable(DriverActivity.class.getClassLoader());
            this.currency = in.readString();
        }

        public final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

    }

    /**
     * One month of driver activity. Its parcel order is uniqueRides, rides, transactions, line1,
     * line2, which differs from the field order above. The writer and the Parcel constructor must
     * be kept matched to each other rather than to the declarations.
     */
    public static class DriverActivity implements Parcelable {
        @SerializedName("line1")
        public String line1;

        @SerializedName("line2")
        public String line2;

        @SerializedName("rides")
        public int rides;

        /**
         * Filled from "uniquerides" and kept separate from the "rides" count.
         */
        @SerializedName("uniquerides")
        public int uniqueRides;

        @SerializedName("transactions")
        public Transactions transactions;
        public static final Creator<DriverActivity> CREATOR = new Creator<DriverActivity>() {
            @Override
            public DriverActivity createFromParcel(Parcel source) {
                return new DriverActivity(source);
            }

            @Override
            public DriverActivity[] newArray(int size) {
                return new DriverActivity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.uniqueRides);
            dest.writeInt(this.rides);
            // writeParcelable stores the Transactions class name before its values; a null
            // transactions writes a null marker that reads back as null.
            dest.writeParcelable(this.transactions, flags);
            dest.writeString(this.line1);
            dest.writeString(this.line2);
        }

        /**
         * Reads back in the writer's order; reading rides before uniqueRides would silently swap
         * the two counts.
         */
        public DriverActivity(Parcel in) {
            this.uniqueRides = in.readInt();
            this.rides = in.readInt();
            this.transactions = in.readParcelable(Transactions.class.getClassLoader());
            this.line1 = in.readString();
            this.line2 = in.readString();
        }


    }



    /**
     * Money amounts for one month, all held as doubles and parsed from lower-case JSON keys such
     * as "rydepay" and "adminfee".
     */
    public static class Transactions implements Parcelable{
        @SerializedName("earnings")
        public double earnings;

        @SerializedName("cash")
        public double cash;

        @SerializedName("rydepay")
        public double rydePay;

        @SerializedName("bonus")
        public double bonus;

        @SerializedName("tips")
        public double tips;

        @SerializedName("adminfee")
        public double adminFee;
        @Override
        public int describeContents() {
            return 0;
        }
        public static final Creator<Transactions> CREATOR = new Creator<Transactions>() {
            @Override
            public Transactions createFromParcel(Parcel source) {
                return new Transactions(source);
            }

            @Override
            public Transactions[] newArray(int size) {
                return new Transactions[size];
            }
        };

        /**
         * Written as earnings, cash, rydePay, bonus, tips, adminFee; the Parcel constructor must read in
         * this exact order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.earnings);
            dest.writeDouble(this.cash);
            dest.writeDouble(this.rydePay);
            dest.writeDouble(this.bonus);
            dest.writeDouble(this.tips);
            dest.writeDouble(this.adminFee);
        }

        public Transactions(Parcel in) {
            this.earnings = in.readDouble();
            this.cash = in.readDouble();
            this.rydePay = in.readDouble();
            this.bonus = in.readDouble();
            this.tips = in.readDouble();
            this.adminFee = in.readDouble();
        }
    }

}
