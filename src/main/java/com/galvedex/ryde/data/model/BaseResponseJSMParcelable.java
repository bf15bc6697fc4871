/*
 * Parcelable counterpart of the base response, mapping the same "status" and "error" keys but
 * holding an ErrorResponseModelParcelable so the whole object can cross a Parcel.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseResponseJSMParcelable implements Parcelable {
    @SerializedName("status")
    public boolean status;
    @SerializedName("error")
    public ErrorResponseModelParcelable error;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status travels as int 1 or 0; error follows via writeParcelable, which records the
        // object's class so readParcelable can rebuild it with the given class loader.
        dest.writeInt(status ? 1 : 0);
        dest.writeParcelable(error, flags);
    }

    protected BaseResponseJSMParcelable(Parcel in) {
        status = in.readInt() == 1;
        error = in.readParcelable(ErrorResponseModelParcelable.class.getClassLoader());
    }

    public static final Creator<BaseResponseJSMParcelable> CREATOR = new Creator<BaseResponseJSMParcelable>() {
        @Override
        public BaseResponseJSMParcelable createFromParcel(Parcel in) {
            return new BaseResponseJSMParcelable(in);
        }

        @Override
        public BaseResponseJSMParcelable[] newArray(int size) {
            return new BaseResponseJSMParcelable[size];
        }
    };
}
