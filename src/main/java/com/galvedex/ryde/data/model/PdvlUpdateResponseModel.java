/*
 * Adds a PdvlUpdateModel under the JSON key "data" to the common response fields of
 * BaseResponseJSMParcelable, and parcels them together.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PdvlUpdateResponseModel extends BaseResponseJSMParcelable {

    @SerializedName("data")
    public PdvlUpdateModel data;

    public static final Parcelable.Creator<PdvlUpdateResponseModel> CREATOR = new Parcelable.Creator<PdvlUpdateResponseModel>() {
        public PdvlUpdateResponseModel createFromParcel(Parcel parcel) {
            return new PdvlUpdateResponseModel(parcel);
        }

        public PdvlUpdateResponseModel[] newArray(int size) {
            return new PdvlUpdateResponseModel[size];
        }
    };

    /**
     * Writes the parent fields first and the nested model last. The Parcel constructor below reads
     * them in that same order, so the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(data, flags);
    }

    protected PdvlUpdateResponseModel(Parcel in) {
        super(in);
        data = in.readParcelable(PdvlUpdateModel.class.getClassLoader());
    }
}
