/*
 * Pairs a start time string with a RouteModel and parcels them as a string followed by a nested
 * parcelable, reading them back in that order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RouteTimeDataModel implements Parcelable {
    @SerializedName("start_time")
    public String startTime;

    @SerializedName("route")
    public RouteModel route;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startTime);
        // writeParcelable stores the route's class name with its data, which readParcelable in the
        // constructor resolves with RouteModel's class loader; a null route round-trips as null.
        dest.writeParcelable(route, flags);
    }

    public RouteTimeDataModel(Parcel in) {
        this.startTime = in.readString();
        this.route = in.readParcelable(RouteModel.class.getClassLoader());
    }

    public static final Creator<RouteTimeDataModel> CREATOR = new Creator<RouteTimeDataModel>() {
        @Override
        public RouteTimeDataModel createFromParcel(Parcel source) {
            return new RouteTimeDataModel(source);
        }

        @Override
        public RouteTimeDataModel[] newArray(int size) {
            return new RouteTimeDataModel[size];
        }
    };
}
