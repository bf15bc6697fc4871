/*
 * Response that holds a single token-validity flag under data and is parcelable together with its
 * base class. The outer class writes the base fields and then the nested flag object, and its
 * constructor reads them in that same order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UberTokenValidModel extends BaseResponseJSMParcelable {
    @SerializedName("data")
    public UberTokenValid uberToken;

    /**
     * A nested parcelable holding the one boolean. It is static, so it can be built without an
     * outer instance.
     */
    public static class UberTokenValid implements Parcelable {
        @SerializedName("is_uber_token_valid")
        public boolean isValid;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Stored as one byte, 1 for true and 0 for false, and reading counts only 1 as true.
            dest.writeByte(this.isValid ? (byte) 1 : (byte) 0);
        }

        protected UberTokenValid(Parcel in) {
            this.isValid = in.readByte() == 1;
        }

        public static final Creator<UberTokenValid> CREATOR = new Creator<UberTokenValid>() {
            @Override
            public UberTokenValid createFromParcel(Parcel source) {
                return new UberTokenValid(source);
            }

            @Override
            public UberTokenValid[] newArray(int size) {
                return new UberTokenValid[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Calls super first so the base fields come before the nested object, matching super(in)
        // in the constructor. A null nested object is written as null and read back as null.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.uberToken, flags);
    }

    protected UberTokenValidModel(Parcel in) {
        super(in);
        this.uberToken = in.readParcelable(UberTokenValid.class.getClassLoader());
    }

    public static final Creator<UberTokenValidModel> CREATOR = new Creator<UberTokenValidModel>() {
        @Override
        public UberTokenValidModel createFromParcel(Parcel source) {
            return new UberTokenValidModel(source);
        }

        @Override
        public UberTokenValidModel[] newArray(int size) {
            return new UberTokenValidModel[size];
        }
    };
}
