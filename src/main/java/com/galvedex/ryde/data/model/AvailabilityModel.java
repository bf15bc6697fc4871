/*
 * Maps a status message and an integer availability code from JSON, offers a boolean view of the
 * code, and can be parcelled.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailabilityModel implements Parcelable {
    @SerializedName("status_message")
    public String statusMessage;

    @SerializedName("availability")
    public int availability;

    /**
     * Only the exact value 1 counts as available; 0, 2 or -1 all return false.
     */
    public boolean isAvailable() {
        return availability == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(statusMessage);
        // The message goes before the code, and the Parcel constructor reads them in that same
        // order.
        dest.writeInt(availability);
    }

    protected AvailabilityModel(Parcel in) {
        statusMessage = in.readString();
        availability = in.readInt();
    }

    public static final Creator<AvailabilityModel> CREATOR = new Creator<AvailabilityModel>() {
        @Override
        public AvailabilityModel createFromParcel(Parcel in) {
            return new AvailabilityModel(in);
        }

        @Override
        public AvailabilityModel[] newArray(int size) {
            return new AvailabilityModel[size];
        }
    };
}
