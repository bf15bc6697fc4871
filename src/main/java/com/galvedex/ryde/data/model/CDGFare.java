/*
 * Holds a fare message, a flat fare, a pdtId and a low and high fare behind getters and setters,
 * and can be parcelled. With no SerializedName, Gson fills the private fields directly from keys
 * of the same names, without calling the setters.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CDGFare implements Parcelable {

    private String message;
    private double flatFare;
    private String pdtId;
    private double lowFare;
    private double highFare;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getFlatFare() {
        return flatFare;
    }

    public void setFlatFare(double flatFare) {
        this.flatFare = flatFare;
    }

    public String getPdtId() {
        return pdtId;
    }

    public void setPdtId(String pdtId) {
        this.pdtId = pdtId;
    }

    public double getLowFare() {
        return lowFare;
    }

    public void setLowFare(double lowFare) {
        this.lowFare = lowFare;
    }

    public double getHighFare() {
        return highFare;
    }

    public void setHighFare(double highFare) {
        this.highFare = highFare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order message, flat fare, pdtId, low fare, high fare must match the Parcel
        // constructor exactly; a Parcel cannot tell the three doubles apart, so swapping two would
        // silently exchange fare values instead of failing.
        parcel.writeString(message);
        parcel.writeDouble(flatFare);
        parcel.writeString(pdtId);
        parcel.writeDouble(lowFare);
        parcel.writeDouble(highFare);
    }

    protected CDGFare(Parcel in) {
        message = in.readString();
        flatFare = in.readDouble();
        pdtId = in.readString();
        lowFare = in.readDouble();
        highFare = in.readDouble();
    }

    public static final Creator<CDGFare> CREATOR = new Creator<CDGFare>() {
        @Override
        public CDGFare createFromParcel(Parcel in) {
            return new CDGFare(in);
        }

        @Override
        public CDGFare[] newArray(int size) {
            return new CDGFare[size];
        }
    };
}
