/*
 * Groups one NewPriceDetailModel per fare option, keyed in JSON by numeric strings that Gson maps
 * onto named fields, and parcels them in a fixed order. Any option missing from the JSON stays
 * null, which writeParcelable and readParcelable carry through as null.
 */
package com.galvedex.ryde.v5.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewCreateTripFare implements Parcelable {

    /**
     * The JSON object is keyed by these numeric strings rather than by names; a key with no
     * matching annotation here is skipped by Gson.
     */
    @SerializedName("1")
    public NewPriceDetailModel perTrip;

    @SerializedName("2")
    public NewPriceDetailModel perPax;

    @SerializedName("5")
    public NewPriceDetailModel rydePet;

    @SerializedName("6")
    public NewPriceDetailModel rydeX;

    @SerializedName("7")
    public NewPriceDetailModel rydeExec;

    @SerializedName("8")
    public NewPriceDetailModel rydeXL;

    @SerializedName("9")
    public NewPriceDetailModel rydeSend;

    @SerializedName("13")
    public NewPriceDetailModel rydeTaxi;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight options in declaration order; the Parcel constructor must read them back in
     * the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.perTrip, flags);
        dest.writeParcelable(this.perPax, flags);
        dest.writeParcelable(this.rydePet, flags);
        dest.writeParcelable(this.rydeX, flags);
        dest.writeParcelable(this.rydeExec, flags);
        dest.writeParcelable(this.rydeXL, flags);
        dest.writeParcelable(this.rydeSend, flags);
        dest.writeParcelable(this.rydeTaxi, flags);
    }

    /**
     * Each read passes NewPriceDetailModel's class loader so readParcelable can resolve that class
     * and its CREATOR; reading out of order would hand one option's data to another field.
     */
    public NewCreateTripFare(Parcel in) {
        this.perTrip = in.readParcelable(NewPriceDetailModel.class.getClassLoader());
        this.perPax = in.readParcelable(NewPriceDetailModel.class.getClassLoader());
        this.rydePet = in.readParcelable(NewPriceDetailModel.class.getClassLoader());
        this.rydeX = in.readParcelable(NewPriceDetailModel.class.getClassLoader());
        this.rydeExec = in.readParcelable(NewPriceDetailModel.class.getClassLoader());
        this.rydeXL = in.readParcelable(NewPriceDetailModel.class.getClassLoader());
        this.rydeSend = in.readParcelable(NewPriceDetailModel.class.getClassLoader());
        this.rydeTaxi = in.readParcelable(NewPriceDetailModel.class.getClassLoader());
    }

    public static final Creator<NewCreateTripFare> CREATOR = new Creator<NewCreateTripFare>() {
        @Override
        public NewCreateTripFare createFromParcel(Parcel source) {
            return new NewCreateTripFare(source);
        }

        @Override
        public NewCreateTripFare[] newArray(int size) {
            return new NewCreateTripFare[size];
        }
    };
}
