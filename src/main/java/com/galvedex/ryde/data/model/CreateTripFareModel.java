/*
 * Holds one fare value per pricing option, read by Gson from a JSON object whose keys are the
 * numeric strings "1" to "9", and carries these values as a Parcelable.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CreateTripFareModel implements Parcelable {

    @SerializedName("1")
    public double perTrip;

    @SerializedName("2")
    public double perPax;

    @SerializedName("5")
    public double rydePet;

    @SerializedName("6")
    public double rydeX;

    @SerializedName("7")
    public double rydeExec;

    @SerializedName("8")
    public double rydeXL;

    @SerializedName("9")
    public double rydeSendCar;

    @SerializedName("3")
    public double taxiFlat;

    @SerializedName("4")
    public double taxiMeter;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(perTrip);
        out.writeDouble(perPax);
        out.writeDouble(rydePet);
        out.writeDouble(rydeX);
        out.writeDouble(rydeExec);
        out.writeDouble(rydeXL);
        out.writeDouble(rydeSendCar);
        out.writeDouble(taxiFlat);
        out.writeDouble(taxiMeter);
    }

    public static final Parcelable.Creator<CreateTripFareModel> CREATOR
            = new Parcelable.Creator<CreateTripFareModel>() {
        public CreateTripFareModel createFromParcel(Parcel in) {
            return new CreateTripFareModel(in);
        }

        public CreateTripFareModel[] newArray(int size) {
            return new CreateTripFareModel[size];
        }
    };

    /**
     * Reads the nine doubles in writeToParcel's order; this is the only constructor the class
     * declares.
     */
    public CreateTripFareModel(Parcel in) {
        perTrip = in.readDouble();
        perPax = in.readDouble();
        rydePet = in.readDouble();
        rydeX = in.readDouble();
        rydeExec = in.readDouble();
        rydeXL = in.readDouble();
        rydeSendCar = in.readDouble();
        taxiFlat = in.readDouble();
        taxiMeter = in.readDouble();
    }

}
