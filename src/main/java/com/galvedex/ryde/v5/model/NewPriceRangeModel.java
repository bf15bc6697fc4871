/*
 * Holds six lower/upper bound entries that Gson fills from the JSON keys "1", "2", "5", "6", "7"
 * and "8", and carries them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the six fields in the same order.
 */
package com.galvedex.ryde.v5.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewPriceRangeModel implements Parcelable {

    /**
     * The JSON keys are numeric strings, so the Java field names are free to differ from the wire
     * format.
     */
    @SerializedName("1")
    public NewLowerUpperBoundModel perTrip;

    @SerializedName("2")
    public NewLowerUpperBoundModel perPax;

    @SerializedName("5")
    public NewLowerUpperBoundModel rydePet;

    @SerializedName("6")
    public NewLowerUpperBoundModel rydeX;

    @SerializedName("7")
    public NewLowerUpperBoundModel rydeExec;

    @SerializedName("8")
    public NewLowerUpperBoundModel rydeXL;

    /**
     * Reads the fields in the exact order writeToParcel writes them. Reordering one side without
     * the other would hand each bound model to the wrong field.
     */
    public NewPriceRangeModel(Parcel in) {
        perTrip = in.readParcelable(NewLowerUpperBoundModel.class.getClassLoader());
        perPax = in.readParcelable(NewLowerUpperBoundModel.class.getClassLoader());
        rydePet = in.readParcelable(NewLowerUpperBoundModel.class.getClassLoader());
        rydeX = in.readParcelable(NewLowerUpperBoundModel.class.getClassLoader());
        rydeExec = in.readParcelable(NewLowerUpperBoundModel.class.getClassLoader());
        rydeXL = in.readParcelable(NewLowerUpperBoundModel.class.getClassLoader());
    }

    public static final Creator<NewPriceRangeModel> CREATOR = new Creator<NewPriceRangeModel>() {
        @Override
        public NewPriceRangeModel createFromParcel(Parcel in) {
            return new NewPriceRangeModel(in);
        }

        @Override
        public NewPriceRangeModel[] newArray(int size) {
            return new NewPriceRangeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable accepts a null field, such as a key missing from the JSON, and
        // readParcelable gives it back as null.
        parcel.writeParcelable(perTrip, i);
        parcel.writeParcelable(perPax, i);
        parcel.writeParcelable(rydePet, i);
        parcel.writeParcelable(rydeX, i);
        parcel.writeParcelable(rydeExec, i);
        parcel.writeParcelable(rydeXL, i);
    }
}
