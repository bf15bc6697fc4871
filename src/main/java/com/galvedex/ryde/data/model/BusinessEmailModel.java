/*
 * Maps a business email entry from JSON, carries it through a Parcel in a fixed field order, and
 * can mask the address.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BusinessEmailModel implements Parcelable {

    @SerializedName("businessName")
    public String businessName;
    @SerializedName("businessLogo")
    public String businessLogo;
    @SerializedName("email")
    public String email;
    @SerializedName("verified")
    public boolean verified;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;

    public BusinessEmailModel() {

    }

    public String getMaskedEmailAddress() {
        return email.replaceAll("(?<=.{3}).(?=.*@)", "*");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.businessName);
        dest.writeString(this.businessLogo);
        dest.writeString(this.email);
        // verified crosses as 1 or 0 and is read back by comparing with 1.
        dest.writeInt(this.verified ? 1 : 0);
        dest.writeString(this.title);
        dest.writeString(this.message);
    }

    public BusinessEmailModel(Parcel in) {
        this.businessName = in.readString();
        this.businessLogo = in.readString();
        this.email = in.readString();
        this.verified = in.readInt() == 1;
        this.title = in.readString();
        this.message = in.readString();
    }


    public static final Creator<BusinessEmailModel> CREATOR = new Creator<BusinessEmailModel>() {
        @Override
        public BusinessEmailModel createFromParcel(Parcel source) {
            return new BusinessEmailModel(source);
        }

        @Override
        public BusinessEmailModel[] newArray(int size) {
            return new BusinessEmailModel[size];
        }
    };
}
