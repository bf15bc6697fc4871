/*
 * Parses the ride options offered by other products. The "tripDistance" key is kept as a string
 * and the "data" array becomes a list of OtherRides, on top of the base response fields. The
 * object is parcelled with the base fields first, then the distance, then the list.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model to hold Other Ride Product details
 */

public class OtherRideResponseModel extends BaseResponseJSMParcelable {

    @SerializedName("tripDistance")
    public String tripDistance;
    @SerializedName("data")
    public ArrayList<OtherRides> otherRides;

    /**
     * The order here is base fields, then tripDistance, then otherRides, matching writeToParcel.
     * readArrayList uses the OtherRides class loader to rebuild each element that writeList
     * stored.
     */
    protected OtherRideResponseModel(Parcel in) {
        super(in);
        tripDistance = in.readString();
        otherRides = in.readArrayList(OtherRides.class.getClassLoader());
    }

    public static final Creator<OtherRideResponseModel> CREATOR = new Creator<OtherRideResponseModel>() {
        @Override
        public OtherRideResponseModel createFromParcel(Parcel in) {
            return new OtherRideResponseModel(in);
        }

        @Override
        public OtherRideResponseModel[] newArray(int size) {
            return new OtherRideResponseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(tripDistance);
        parcel.writeList(otherRides);
    }
}
