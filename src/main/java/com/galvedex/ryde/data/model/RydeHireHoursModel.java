/*
 * Wraps a single hours value so it can be passed in a Parcel. The empty constructor builds one for
 * code to fill, and the Parcel constructor restores one.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RydeHireHoursModel implements Parcelable {
    public double hours;
    public RydeHireHoursModel(){ }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(hours);
    }

    public static final Creator<RydeHireHoursModel> CREATOR = new Creator<RydeHireHoursModel>() {
        @Override
        public RydeHireHoursModel createFromParcel(Parcel source) {
            return new RydeHireHoursModel(source);
        }

        @Override
        public RydeHireHoursModel[] newArray(int size) {
            return new RydeHireHoursModel[size];
        }
    };

    public RydeHireHoursModel(Parcel in){
        // Reads the one double that writeToParcel wrote; hours is 0.0 on an instance built with
        // the empty constructor.
        hours = in.readDouble();
    }
}
