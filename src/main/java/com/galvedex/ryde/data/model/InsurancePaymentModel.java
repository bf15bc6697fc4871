/*
 * Holds an insurance payment record from the server. It includes the status, reference numbers,
 * amount and currency, policy and bill ids, a charge id, a creation time string, a hash string and
 * the payment method used. Gson fills the fields from their keys, and the object moves as a
 * Parcel. writeToParcel and the Parcel constructor share one field order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InsurancePaymentModel implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("paymentStatus")
    public String paymentStatus;
    @SerializedName("reference_number")
    public String referenceNumber;
    @SerializedName("amount")
    public double amount;
    @SerializedName("currency")
    public String currency;
    @SerializedName("transactionRefNo")
    public String transactionRefNo;
    @SerializedName("policyId")
    public String policyId;
    @SerializedName("billId")
    public String billId;
    @SerializedName("charge_id")
    public String chargeId;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("secureHash")
    public String secureHash;
    @SerializedName("payment_method")
    public PaymentSourceModel paymentMethod;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.paymentStatus);
        dest.writeString(this.referenceNumber);
        // amount is a double and must be read with readDouble at this same position, after
        // referenceNumber and before currency.
        dest.writeDouble(this.amount);
        dest.writeString(this.currency);
        dest.writeString(this.transactionRefNo);
        dest.writeString(this.policyId);
        dest.writeString(this.billId);
        dest.writeString(this.chargeId);
        dest.writeString(this.createdAt);
        dest.writeString(this.secureHash);
        // The payment method goes through Java serialization rather than the Parcelable path. It
        // is written last, so it must be read last with readSerializable and cast back.
        dest.writeSerializable(this.paymentMethod);
    }

    protected InsurancePaymentModel(Parcel in) {
        this.id = in.readInt();
        this.paymentStatus = in.readString();
        this.referenceNumber = in.readString();
        this.amount = in.readDouble();
        this.currency = in.readString();
        this.transactionRefNo = in.readString();
        this.policyId = in.readString();
        this.billId = in.readString();
        this.chargeId = in.readString();
        this.createdAt = in.readString();
        this.secureHash = in.readString();
        // This cast matches the type written above. A null method written there comes back as
        // null.
        this.paymentMethod = (PaymentSourceModel) in.readSerializable();
    }

    public static final Parcelable.Creator<InsurancePaymentModel> CREATOR = new Parcelable.Creator<InsurancePaymentModel>() {
        @Override
        public InsurancePaymentModel createFromParcel(Parcel source) {
            return new InsurancePaymentModel(source);
        }

        @Override
        public InsurancePaymentModel[] newArray(int size) {
            return new InsurancePaymentModel[size];
        }
    };
}
