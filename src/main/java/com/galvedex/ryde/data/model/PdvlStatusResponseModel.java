/*
 * Wraps a PdvlStatusModel under the JSON key "data" along with the common response fields of
 * BaseResponseJSMParcelable, and carries both through a Parcel.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PdvlStatusResponseModel extends BaseResponseJSMParcelable {

    @SerializedName("data")
    public PdvlStatusModel pdvlStatus;

    public static final Parcelable.Creator<PdvlStatusResponseModel> CREATOR = new Parcelable.Creator<PdvlStatusResponseModel>() {
        public PdvlStatusResponseModel createFromParcel(Parcel parcel) {
            return new PdvlStatusResponseModel(parcel);
        }

        public PdvlStatusResponseModel[] newArray(int size) {
            return new PdvlStatusResponseModel[size];
        }
    };

    /**
     * Reads the parent's fields first and the nested model second, mirroring writeToParcel. The
     * PdvlStatusModel class loader lets the Parcel find that class's CREATOR.
     */
    protected PdvlStatusResponseModel(Parcel in) {
        super(in);
        pdvlStatus = in.readParcelable(PdvlStatusModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(pdvlStatus, flags);
    }
}
