/*
 * Route summary holding a distance, a duration and a geometry string, filled by Gson and parcelled
 * with geometry first, then duration, then distance.
 */
package com.galvedex.ryde.v5.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewDirectionModel implements Parcelable {

    @SerializedName("distance")
    public double distance;
    @SerializedName("duration")
    public double duration;
    @SerializedName("geometry")
    public String geometry;

    /**
     * Reads in the reverse of declaration order to match writeToParcel; both methods must change
     * together.
     */
    public NewDirectionModel(Parcel in) {
        this.geometry = in.readString();
        this.duration = in.readDouble();
        this.distance = in.readDouble();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(geometry);
        dest.writeDouble(duration);
        dest.writeDouble(distance);
    }

    public static final Creator<NewDirectionModel> CREATOR = new Creator<NewDirectionModel>() {
        @Override
        public NewDirectionModel createFromParcel(Parcel parcel) {
            return new NewDirectionModel(parcel);
        }

        @Override
        public NewDirectionModel[] newArray(int i) {
            return new NewDirectionModel[i];
        }
    };

    /**
     * Casts distance to float before dividing, so 12345.0 gives 12345f / 1000f = 12.345; this
     * treats distance as metres.
     */
    public float getDistanceInKm() {
        return (float) distance / 1000f;
    }

}
