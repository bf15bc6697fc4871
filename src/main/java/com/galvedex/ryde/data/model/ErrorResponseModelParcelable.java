/*
 * Holds an API error code, message and title parsed from JSON and flattens them into a Parcel so
 * they can travel in an Intent. The fields are written as an int, a string and a string, and the
 * protected constructor, called by CREATOR, reads them back in that order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Api response model for failures to be sent in intent.
 */
public class ErrorResponseModelParcelable implements Parcelable{
    /**
     * Error code
     */
    @SerializedName("code")
    public int code;

    /**
     * Error message
     */
    @SerializedName("msg")
    public String message;

    /**
     * Error title
     */
    @SerializedName("title")
    public String title;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be added at the same position here and in the Parcel constructor, or
        // later reads shift and pick up the wrong values.
        dest.writeInt(this.code);
        dest.writeString(this.message);
        dest.writeString(this.title);
    }

    public static final Creator<ErrorResponseModelParcelable> CREATOR = new Creator<ErrorResponseModelParcelable>() {
        @Override
        public ErrorResponseModelParcelable createFromParcel(Parcel source) {
            return new ErrorResponseModelParcelable(source);
        }

        @Override
        public ErrorResponseModelParcelable[] newArray(int size) {
            return new ErrorResponseModelParcelable[size];
        }
    };

    protected ErrorResponseModelParcelable(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
        this.title = in.readString();
    }
}
