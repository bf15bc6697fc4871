/*
 * Holds the sender and receiver contact details, floor and unit for one delivery, plus notes,
 * proof of delivery and a share link. Gson maps each field from its snake_case JSON key, and the
 * fourteen strings are parcelled and read back in one fixed order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeliveryDetailsModel  implements Parcelable {

    @SerializedName("sender_name")
    public String senderName;

    @SerializedName("sender_mobile_country_code")
    public String senderMobileCountryCode;

    @SerializedName("sender_mobile_number")
    public String senderMobileNumber;

    @SerializedName("sender_floor")
    public String senderFloor;

    @SerializedName("sender_unit")
    public String senderUnit;

    @SerializedName("receiver_name")
    public String receiverName;

    @SerializedName("receiver_mobile_country_code")
    public String receiverMobileCountryCode;

    @SerializedName("receiver_mobile_number")
    public String receiverMobileNumber;

    @SerializedName("receiver_floor")
    public String receiverFloor;

    @SerializedName("receiver_unit")
    public String receiverUnit;

    @SerializedName("delivery_note")
    public String deliveryNote;

    @SerializedName("rider_note")
    public String riderNote;

    @SerializedName("proof_of_delivery")
    public String proofOfDelivery;

    @SerializedName("share_url")
    public String shareUrl;

    /**
     * Writes the sender fields, then the receiver fields, then the notes, proof and share URL. The
     * Parcel constructor reads in this same sequence, so a change to either side must be made to
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.senderName);
        dest.writeString(this.senderMobileCountryCode);
        dest.writeString(this.senderMobileNumber);
        dest.writeString(this.senderFloor);
        dest.writeString(this.senderUnit);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverMobileCountryCode);
        dest.writeString(this.receiverMobileNumber);
        dest.writeString(this.receiverFloor);
        dest.writeString(this.receiverUnit);
        dest.writeString(this.deliveryNote);
        dest.writeString(this.riderNote);
        dest.writeString(this.proofOfDelivery);
        dest.writeString(this.shareUrl);
    }

    /**
     * Public, unlike the protected Parcel constructors in the trip models, so code outside the
     * class can also build one straight from a Parcel.
     */
    public DeliveryDetailsModel(Parcel in) {
        this.senderName = in.readString();
        this.senderMobileCountryCode = in.readString();
        this.senderMobileNumber = in.readString();
        this.senderFloor = in.readString();
        this.senderUnit = in.readString();
        this.receiverName = in.readString();
        this.receiverMobileCountryCode = in.readString();
        this.receiverMobileNumber = in.readString();
        this.receiverFloor = in.readString();
        this.receiverUnit = in.readString();
        this.deliveryNote = in.readString();
        this.riderNote = in.readString();
        this.proofOfDelivery = in.readString();
        this.shareUrl = in.readString();
    }

    /**
     * Lets Gson and other callers create an empty instance whose fields all start as null.
     */
    public DeliveryDetailsModel() {
    }

    public static final Parcelable.Creator<DeliveryDetailsModel> CREATOR = new Parcelable.Creator<DeliveryDetailsModel>() {
        @Override
        public DeliveryDetailsModel createFromParcel(Parcel source) {
            return new DeliveryDetailsModel(source);
        }

        @Override
        public DeliveryDetailsModel[] newArray(int size) {
            return new DeliveryDetailsModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
