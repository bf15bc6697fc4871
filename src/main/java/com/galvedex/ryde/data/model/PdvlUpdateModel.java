/*
 * Holds a PdvlStatusModel found under the JSON key "status" and parcels it as a single nested
 * Parcelable.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PdvlUpdateModel implements Parcelable {

    @SerializedName("status")
    public PdvlStatusModel pdvlStatus;

    public static final Parcelable.Creator<PdvlUpdateModel> CREATOR = new Parcelable.Creator<PdvlUpdateModel>() {
        public PdvlUpdateModel createFromParcel(Parcel parcel) {
            return new PdvlUpdateModel(parcel);
        }

        public PdvlUpdateModel[] newArray(int size) {
            return new PdvlUpdateModel[size];
        }
    };

    /**
     * Passes the nested model's class loader so readParcelable can resolve its CREATOR. A null
     * that writeParcelable wrote reads back as null.
     */
    public PdvlUpdateModel(Parcel in) {
        pdvlStatus = in.readParcelable(PdvlStatusModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(pdvlStatus, i);
    }
}
