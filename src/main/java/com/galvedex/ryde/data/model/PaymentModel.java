/*
 * Carries a job's payment type and token between components as a Parcelable, writing the int first
 * and the string second.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payment of a job; type 1 is Ryde Pay, anything else cash. token names the payment source.
 */
public class PaymentModel implements Parcelable {
    public int type;
    public String token;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(token);
    }

    /**
     * Reads type then token, the same order writeToParcel writes them; a null token survives the
     * round trip as null.
     */
    protected PaymentModel(Parcel in) {
        type = in.readInt();
        token = in.readString();
    }

    public static final Creator<PaymentModel> CREATOR = new Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel source) {
            return new PaymentModel(source);
        }

        @Override
        public PaymentModel[] newArray(int size) {
            return new PaymentModel[size];
        }
    };
}
