/*
 * Extends BaseResponseJSMParcelable with a RouteModel read from the result key, parcelling the
 * base fields first and the route after them.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RouteResponseModel extends BaseResponseJSMParcelable {
    @SerializedName("result")
    public RouteModel data;

    protected RouteResponseModel(Parcel in) {
        super(in);
        // Must follow super(in), because writeToParcel writes the base fields before the route.
        // RouteModel's class loader lets the nested parcelable be rebuilt, and a null route
        // written there reads back as null.
        data = in.readParcelable(RouteModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public static final Parcelable.Creator<RouteResponseModel> CREATOR = new Parcelable.Creator<RouteResponseModel>() {
        @Override
        public RouteResponseModel createFromParcel(Parcel in) {
            return new RouteResponseModel(in);
        }

        @Override
        public RouteResponseModel[] newArray(int size) {
            return new RouteResponseModel[size];
        }
    };
}
