/*
 * Pairs a startTime long with a NewCreateTripFare detail, filled by Gson and parcelled as the long
 * followed by the nested fare, which the Parcel constructor reads back in that order.
 */
package com.galvedex.ryde.v5.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewPriceModel implements Parcelable {

    @SerializedName("startTime")
    public long startTime;

    @SerializedName("detail")
    public NewCreateTripFare detail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.startTime);
        dest.writeParcelable(this.detail, flags);
    }

    public NewPriceModel(Parcel in) {
        this.startTime = in.readLong();
        // A null detail is written and read back as null; otherwise NewCreateTripFare's CREATOR
        // rebuilds it with all eight of its options.
        this.detail = in.readParcelable(NewCreateTripFare.class.getClassLoader());
    }

    public static final Creator<NewPriceModel> CREATOR = new Creator<NewPriceModel>() {
        @Override
        public NewPriceModel createFromParcel(Parcel source) {
            return new NewPriceModel(source);
        }

        @Override
        public NewPriceModel[] newArray(int size) {
            return new NewPriceModel[size];
        }
    };
}
