/*
 * Carries one car make name, read from the JSON key "make", and parcels it as a single string.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarMakeModel implements Parcelable {
    @SerializedName("make")
    public String carMake;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(carMake);
    }

    public static final Parcelable.Creator<CarMakeModel> CREATOR
            = new Parcelable.Creator<CarMakeModel>() {
        public CarMakeModel createFromParcel(Parcel in) {
            return new CarMakeModel(in);
        }

        public CarMakeModel[] newArray(int size) {
            return new CarMakeModel[size];
        }
    };

    /**
     * Reads the one string that writeToParcel wrote; a null make survives the round trip as null.
     */
    protected CarMakeModel(Parcel in) {
        carMake = in.readString();
    }
}
