/*
 * Holds one route's distance, duration and encoded geometry, parcels them as three values and
 * converts the distance to km on request.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RouteModel implements Parcelable {
    @SerializedName("distance")
    public float distance;
    /**
     * The geometry key is stored in points.
     */
    @SerializedName("geometry")
    public String points;
    @SerializedName("duration")
    public float duration;

    /**
     * Writes distance, duration, then points, which is not the field order; the Parcel constructor
     * reads in this same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(distance);
        dest.writeFloat(duration);
        dest.writeString(points);
    }

    /**
     * Treats distance as metres, e.g. 2500 gives 2.5.
     */
    public float getDistanceInKm() {
        return distance / 1000;
    }

    public RouteModel(Parcel in) {
        distance = in.readFloat();
        duration = in.readFloat();
        points = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RouteModel> CREATOR = new Creator<RouteModel>() {
        @Override
        public RouteModel createFromParcel(Parcel in) {
            return new RouteModel(in);
        }

        @Override
        public RouteModel[] newArray(int size) {
            return new RouteModel[size];
        }
    };
}
