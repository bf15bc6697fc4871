/*
 * Wraps a DynamicPricingModel under the JSON key "data" along with the common fields of
 * BaseResponseJSMParcelable, and parcels both.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PricingResponseModel extends BaseResponseJSMParcelable {

    @SerializedName("data")
    public DynamicPricingModel data;

    public static final Parcelable.Creator<PricingResponseModel> CREATOR = new Parcelable.Creator<PricingResponseModel>() {
        public PricingResponseModel createFromParcel(Parcel parcel) {
            return new PricingResponseModel(parcel);
        }

        public PricingResponseModel[] newArray(int size) {
            return new PricingResponseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(data, flags);
    }

    /**
     * Mirrors writeToParcel: the parent fields come first, then the nested model, which is
     * resolved through the DynamicPricingModel class loader.
     */
    protected PricingResponseModel(Parcel in) {
        super(in);
        data = in.readParcelable(DynamicPricingModel.class.getClassLoader());
    }
}
