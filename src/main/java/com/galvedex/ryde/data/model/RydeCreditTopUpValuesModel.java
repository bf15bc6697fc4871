/*
 * Carries top-up settings from JSON: a currency, min and max limits with their messages, three
 * amounts and two text lines. As a Parcelable it writes all ten fields in a fixed order that the
 * Parcel constructor reads back.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RydeCreditTopUpValuesModel implements Parcelable {
    @SerializedName("currency")
    public String currency;
    /**
     * Primitive doubles default to 0.0 when a key is absent, so a missing limit cannot be told
     * apart from a zero one.
     */
    @SerializedName("min")
    public double min;
    @SerializedName("max")
    public double max;
    @SerializedName("amount_1")
    public double amount1;
    @SerializedName("amount_2")
    public double amount2;
    @SerializedName("amount_3")
    public double amount3;
    @SerializedName("min_message")
    public String minMessage;
    @SerializedName("max_message")
    public String maxMessage;
    @SerializedName("line1")
    public String line1;
    @SerializedName("line2")
    public String line2;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is currency, the five doubles, then the four strings; the constructor reads in
        // exactly this order, and moving a field on one side only would shift every later value.
        dest.writeString(this.currency);
        dest.writeDouble(this.min);
        dest.writeDouble(this.max);
        dest.writeDouble(this.amount1);
        dest.writeDouble(this.amount2);
        dest.writeDouble(this.amount3);
        dest.writeString(this.minMessage);
        dest.writeString(this.maxMessage);
        dest.writeString(this.line1);
        dest.writeString(this.line2);
    }

    protected RydeCreditTopUpValuesModel(Parcel in) {
        this.currency = in.readString();
        this.min = in.readDouble();
        this.max = in.readDouble();
        this.amount1 = in.readDouble();
        this.amount2 = in.readDouble();
        this.amount3 = in.readDouble();
        this.minMessage = in.readString();
        this.maxMessage = in.readString();
        this.line1 = in.readString();
        this.line2 = in.readString();
    }

    public static final Parcelable.Creator<RydeCreditTopUpValuesModel> CREATOR = new Parcelable.Creator<RydeCreditTopUpValuesModel>() {
        @Override
        public RydeCreditTopUpValuesModel createFromParcel(Parcel source) {
            return new RydeCreditTopUpValuesModel(source);
        }

        @Override
        public RydeCreditTopUpValuesModel[] newArray(int size) {
            return new RydeCreditTopUpValuesModel[size];
        }
    };
}
