/*
 * A school search result with name, place id, coordinates, address and distance. Gson fills it, it
 * passes between components as a Parcelable, and it builds a display string from the distance.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SchoolSearchLocationModel implements Parcelable {
    @SerializedName("school_name")
    public String schoolName;

    @SerializedName("place_id")
    public String placeId;

    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("formatted_address")
    public String address;

    /**
     * getDistance divides this value by 1000 and labels the result km.
     */
    @SerializedName("distance_away")
    public double distanceAway;

    public String getDistance() {
        // Formats to two decimals in the default locale, so 2500 gives "2.50 km" and 0 gives "0.00
        // km", and the decimal separator follows the device locale.
        return String.format("%.2f %s", this.distanceAway / 1000, "km");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.schoolName);
        dest.writeString(this.placeId);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.address);
        dest.writeDouble(this.distanceAway);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Swapping two strings or
     * two doubles would put values into the wrong fields.
     */
    protected SchoolSearchLocationModel(Parcel in) {
        this.schoolName = in.readString();
        this.placeId = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.address = in.readString();
        this.distanceAway = in.readDouble();
    }

    public static final Creator<SchoolSearchLocationModel> CREATOR = new Creator<SchoolSearchLocationModel>() {
        @Override
        public SchoolSearchLocationModel createFromParcel(Parcel source) {
            return new SchoolSearchLocationModel(source);
        }

        @Override
        public SchoolSearchLocationModel[] newArray(int size) {
            return new SchoolSearchLocationModel[size];
        }
    };
}
