/*
 * Wraps one occupation value and carries it between components as a Parcelable holding a single
 * string, rebuilt by CREATOR through the protected Parcel constructor.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OccupationModel implements Parcelable {
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }

    public static final Parcelable.Creator<OccupationModel> CREATOR
            = new Parcelable.Creator<OccupationModel>() {
        public OccupationModel createFromParcel(Parcel in) {
            return new OccupationModel(in);
        }

        public OccupationModel[] newArray(int size) {
            return new OccupationModel[size];
        }
    };

    /**
     * Reads the one string writeToParcel wrote; a null value round-trips as null.
     */
    protected OccupationModel(Parcel in) {
        value = in.readString();
    }
}
