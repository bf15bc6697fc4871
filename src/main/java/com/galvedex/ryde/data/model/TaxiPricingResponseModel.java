/*
 * Wraps a taxi pricing quote under the response's data key and makes the whole response parcelable
 * on top of its base class.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaxiPricingResponseModel extends BaseResponseJSMParcelable {
    @SerializedName("data")
    public TaxiPricingModel taxiPricingModel;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first, and the constructor calls super(in) first to read them back.
        // The quote therefore always comes after them in the parcel.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(taxiPricingModel, flags);
    }

    protected TaxiPricingResponseModel(Parcel in) {
        super(in);
        this.taxiPricingModel = in.readParcelable(TaxiPricingModel.class.getClassLoader());
    }

    public static final Creator<TaxiPricingResponseModel> CREATOR = new Creator<TaxiPricingResponseModel>() {
        @Override
        public TaxiPricingResponseModel createFromParcel(Parcel source) {
            return new TaxiPricingResponseModel(source);
        }

        @Override
        public TaxiPricingResponseModel[] newArray(int size) {
            return new TaxiPricingResponseModel[size];
        }
    };
}
