/*
 * Records whether the account's mobile and email are verified, plus a name string and a business
 * email object. Gson reads it, and it is parcelled in the order mobile, email, name, business
 * email.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VerificationInfoModel implements Parcelable {
    @SerializedName("mobileVerified")
    public boolean mobileVerified;

    @SerializedName("emailVerified")
    public boolean emailVerified;

    @SerializedName("facebookName")
    public String facebookName;

    @SerializedName("businessEmail")
    public BusinessEmailModel businessEmail;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as an int, 1 or 0, and the constructor treats only 1 as true.
        dest.writeInt(this.mobileVerified ? 1 : 0);
        dest.writeInt(this.emailVerified ? 1 : 0);
        dest.writeString(this.facebookName);
        dest.writeParcelable(this.businessEmail, flags);
    }

    protected VerificationInfoModel(Parcel in) {
        this.mobileVerified = in.readInt() == 1;
        this.emailVerified = in.readInt() == 1;
        this.facebookName = in.readString();
        // The reads follow the write order, and a null business email comes back as null.
        this.businessEmail = in.readParcelable(BusinessEmailModel.class.getClassLoader());
    }

    public static final Creator<VerificationInfoModel> CREATOR = new Creator<VerificationInfoModel>() {
        @Override
        public VerificationInfoModel createFromParcel(Parcel source) {
            return new VerificationInfoModel(source);
        }

        @Override
        public VerificationInfoModel[] newArray(int size) {
            return new VerificationInfoModel[size];
        }
    };
}
