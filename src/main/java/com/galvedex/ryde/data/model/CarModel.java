/*
 * Carries a car's model name, filled by Gson from the JSON key "model", and passes it between
 * components as a Parcelable holding one string.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CarModel implements Parcelable {
    @SerializedName("model")
    public String carModel;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(carModel);
    }

    public static final Parcelable.Creator<CarModel> CREATOR
            = new Parcelable.Creator<CarModel>() {
        public CarModel createFromParcel(Parcel in) {
            return new CarModel(in);
        }

        public CarModel[] newArray(int size) {
            return new CarModel[size];
        }
    };

    /**
     * Reads back the single string that writeToParcel writes; CREATOR is its only caller here.
     */
    protected CarModel(Parcel in) {
        carModel = in.readString();
    }
}
