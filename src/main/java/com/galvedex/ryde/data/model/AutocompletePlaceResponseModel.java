/*
 * Holds the list under "results" and can be parcelled; it does not extend BaseResponseJSM, so it
 * carries no status or error fields.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AutocompletePlaceResponseModel implements Parcelable {
    @SerializedName("results")
    public ArrayList<AutocompletePlaceModel> resultList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 count and read back as null, so resultList can be null
        // after a round trip.
        dest.writeList(resultList);
    }

    public AutocompletePlaceResponseModel(Parcel in) {
        // Elements are rebuilt using the AutocompletePlaceModel class loader.
        resultList = in.readArrayList(AutocompletePlaceModel.class.getClassLoader());
    }

    public static final Creator<AutocompletePlaceResponseModel> CREATOR = new Creator<AutocompletePlaceResponseModel>() {
        @Override
        public AutocompletePlaceResponseModel createFromParcel(Parcel in) {
            return new AutocompletePlaceResponseModel(in);
        }

        @Override
        public AutocompletePlaceResponseModel[] newArray(int size) {
            return new AutocompletePlaceResponseModel[size];
        }
    };
}
