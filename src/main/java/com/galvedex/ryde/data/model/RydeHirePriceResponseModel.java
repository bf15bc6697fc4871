/*
 * Parcelable API response whose data is a hire pricing object. The base response fields are
 * written and read before it, and the Parcel constructor casts the result of readParcelable back
 * to RydeHireModel.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RydeHirePriceResponseModel extends BaseResponseJSMParcelable {
    public RydeHireModel data;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Written together with its class name, so a null data round-trips as null.
        parcel.writeParcelable(data, i);
    }

    public static final Creator<RydeHirePriceResponseModel> CREATOR = new Creator<RydeHirePriceResponseModel>() {
        @Override
        public RydeHirePriceResponseModel createFromParcel(Parcel source) {
            return new RydeHirePriceResponseModel(source);
        }

        @Override
        public RydeHirePriceResponseModel[] newArray(int size) {
            return new RydeHirePriceResponseModel[size];
        }
    };

    protected RydeHirePriceResponseModel(Parcel in) {
        super(in);
        data = (RydeHireModel) in.readParcelable(RydeHireModel.class.getClassLoader());
    }
}
