/*
 * Parcelable API response whose data key holds one merchant. Base response fields go into the
 * Parcel first and the merchant follows, and they are read back in the same order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScanResponseModel extends BaseResponseJSMParcelable
{
    @SerializedName("data")
    public MerchantModel merchant;

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(merchant, i);
    }

    public static final Creator<ScanResponseModel> CREATOR = new Creator<ScanResponseModel>() {
        @Override
        public ScanResponseModel createFromParcel(Parcel parcel) {
            return new ScanResponseModel(parcel);
        }

        @Override
        public ScanResponseModel[] newArray(int i) {
            return new ScanResponseModel[i];
        }
    };

    protected ScanResponseModel(Parcel in) {
        super(in);
        // The merchant class loader lets readParcelable resolve the stored class name; a null
        // merchant round-trips as null.
        merchant = in.readParcelable(MerchantModel.class.getClassLoader());
    }
}
