/*
 * Maps a bank account record, amount and threshold, bank identity, holder details and dob, from
 * JSON and carries all ten fields through a Parcel. writeToParcel and the Parcel constructor share
 * one order: the two doubles, currency, the int bank id, five strings, then the long dob; adding
 * or moving a field means changing both places identically, or every later value is misread.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankAccountModel implements Parcelable {
    @SerializedName("amount")
    public double amount;

    @SerializedName("threshold")
    public double threshold;

    @SerializedName("currency")
    public String currency;

    @SerializedName("bank_id")
    public int bankId;

    /**
     * The "bank" key fills bankName, while the separate "name" key fills name.
     */
    @SerializedName("bank")
    public String bankName;

    @SerializedName("name")
    public String name;

    @SerializedName("number")
    public String accountNumber;

    @SerializedName("bank_logo")
    public String bankLogo;

    @SerializedName("ic_number")
    public String icNumber;

    @SerializedName("dob")
    public long dob;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor.
        dest.writeDouble(amount);
        dest.writeDouble(threshold);
        dest.writeString(currency);
        dest.writeInt(bankId);
        dest.writeString(bankName);
        dest.writeString(name);
        dest.writeString(accountNumber);
        dest.writeString(bankLogo);
        dest.writeString(icNumber);
        dest.writeLong(dob);
    }

    protected BankAccountModel(Parcel in) {
        amount = in.readDouble();
        threshold = in.readDouble();
        currency = in.readString();
        bankId = in.readInt();
        bankName = in.readString();
        name = in.readString();
        accountNumber = in.readString();
        bankLogo = in.readString();
        icNumber = in.readString();
        dob = in.readLong();
    }

    public static Creator<BankAccountModel> CREATOR = new Creator<BankAccountModel>() {
        @Override
        public BankAccountModel createFromParcel(Parcel in) {
            return new BankAccountModel(in);
        }

        @Override
        public BankAccountModel[] newArray(int size) {
            return new BankAccountModel[size];
        }
    };
}
