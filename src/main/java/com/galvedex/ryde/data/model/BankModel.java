/*
 * Holds a bank id and name, filled by Gson from "bank_id" and "bank", by the public constructor,
 * or from a Parcel.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankModel implements Parcelable {
    @SerializedName("bank_id")
    public int bankId;
    @SerializedName("bank")
    public String bankName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first as an int and the name second; the Parcel constructor reads them in
        // that same order.
        dest.writeInt(bankId);
        dest.writeString(bankName);
    }

    protected BankModel(Parcel in) {
        bankId = in.readInt();
        bankName = in.readString();
    }

    /**
     * Builds an entry directly, without JSON or a Parcel.
     */
    public BankModel(int bankId, String bankName) {
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public static final Creator<BankModel> CREATOR = new Creator<BankModel>() {
        @Override
        public BankModel createFromParcel(Parcel in) {
            return new BankModel(in);
        }

        @Override
        public BankModel[] newArray(int size) {
            return new BankModel[size];
        }
    };
}
