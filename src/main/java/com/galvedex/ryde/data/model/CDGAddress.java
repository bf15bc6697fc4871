/*
 * Holds one address text with its latitude and longitude and carries it between Android components
 * as a Parcelable. It is built either by copying the three values of a CDGSearchAddress or,
 * through CREATOR, from a Parcel by the private constructor. getDisplayAddress returns the stored
 * text unchanged.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A taxi address: the "data" of an address-by-coordinates reply, the taxi_pickup/taxi_dropoff of a
 * taxi price, or a picked CDGSearchAddress.
 */
public class CDGAddress implements Parcelable {
    private String address;
    private double latitude;
    private double longitude;

    public CDGAddress(CDGSearchAddress searchAddress) {
        address = searchAddress.getAddress();
        latitude = searchAddress.getLatitude();
        longitude = searchAddress.getLongitude();
    }

    public String getDisplayAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is string, then latitude, then longitude, and it must match the reads in
        // the Parcel constructor; swapping the two doubles on one side would silently swap the
        // coordinates.
        out.writeString(address);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }

    public static final Parcelable.Creator<CDGAddress> CREATOR
            = new Parcelable.Creator<CDGAddress>() {
        public CDGAddress createFromParcel(Parcel in) {
            return new CDGAddress(in);
        }

        public CDGAddress[] newArray(int size) {
            return new CDGAddress[size];
        }
    };

    private CDGAddress(Parcel in) {
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }
}
