/*
 * Holds the result of a merchant payment: the transaction id string and the transaction_date value
 * as a long. Gson parses both, and the object is parcelled as the data part of
 * MerchantPaymentResponseModel.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model to hold Merchant Payment Response details
 */
public class MerchantPaymentSuccessModel implements Parcelable {

    @SerializedName("transaction_id")
    public String transactionId;
    @SerializedName("transaction_date")
    public long transactionDate;

    /**
     * Reads the string first and then the long, in the same order writeToParcel writes them;
     * swapping either side would corrupt both values.
     */
    protected MerchantPaymentSuccessModel(Parcel in) {
        transactionId = in.readString();
        transactionDate = in.readLong();
    }

    public static final Creator<MerchantPaymentSuccessModel> CREATOR = new Creator<MerchantPaymentSuccessModel>() {
        @Override
        public MerchantPaymentSuccessModel createFromParcel(Parcel in) {
            return new MerchantPaymentSuccessModel(in);
        }

        @Override
        public MerchantPaymentSuccessModel[] newArray(int size) {
            return new MerchantPaymentSuccessModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(transactionId);
        parcel.writeLong(transactionDate);
    }
}
