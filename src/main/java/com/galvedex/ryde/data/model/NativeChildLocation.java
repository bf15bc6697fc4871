/*
 * Holds one named point with its id, description, address, coordinates, place id and favourite
 * flag, and carries it between components as a Parcelable. writeToParcel and the public Parcel
 * constructor handle the eight fields in one fixed order, so a new field has to go in at the same
 * position in both.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pick-up/drop-off point ("subLocations") of a NativeParentLocation.
 */
public class NativeChildLocation implements Parcelable {

    public static final Creator<NativeChildLocation> CREATOR = new Creator<NativeChildLocation>() {
        @Override
        public NativeChildLocation createFromParcel(Parcel source) {
            return new NativeChildLocation(source);
        }

        @Override
        public NativeChildLocation[] newArray(int size) {
            return new NativeChildLocation[size];
        }
    };

    public String id;
    public String name;
    public String description;
    private String address;
    public double latitude;
    public double longitude;
    public String place_id;
    public boolean isFavorite;

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(place_id);
        // The flag travels as an int, 1 for true and 0 for false, and the constructor treats only
        // 1 as true; the two sides must agree on this encoding.
        dest.writeInt(isFavorite ? 1 : 0);
    }

    public NativeChildLocation(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        place_id = in.readString();
        isFavorite = in.readInt() == 1;
    }
}
