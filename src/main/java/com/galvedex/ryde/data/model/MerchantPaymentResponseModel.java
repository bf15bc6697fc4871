/*
 * Adds the payment result, found under the "data" key, on top of whatever
 * BaseResponseJSMParcelable carries. Parcelling works in layers: the base class writes its fields
 * first, then data follows as a nested Parcelable.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model to hold Merchant Payment API Response
 */
public class MerchantPaymentResponseModel extends BaseResponseJSMParcelable {

    @SerializedName("data")
    public MerchantPaymentSuccessModel data;

    /**
     * super(in) must run first because writeToParcel writes the base fields before data.
     * readParcelable needs a class loader to resolve the class name that writeParcelable stores; a
     * null data round-trips as null.
     */
    protected MerchantPaymentResponseModel(Parcel in) {
        super(in);
        data = in.readParcelable(MerchantPaymentSuccessModel.class.getClassLoader());
    }

    public static final Creator<MerchantPaymentResponseModel> CREATOR = new Creator<MerchantPaymentResponseModel>() {
        @Override
        public MerchantPaymentResponseModel createFromParcel(Parcel in) {
            return new MerchantPaymentResponseModel(in);
        }

        @Override
        public MerchantPaymentResponseModel[] newArray(int size) {
            return new MerchantPaymentResponseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(data, i);
    }
}
