/*
 * Holds one message string that Gson fills from the "message" key. It can be passed between
 * Android components as a Parcelable that carries just that string.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeclineModel implements Parcelable {
    @SerializedName("message")
    private String message;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
    }

    public DeclineModel() {
    }

    protected DeclineModel(Parcel in) {
        this.message = in.readString();
    }

    public static final Creator<DeclineModel> CREATOR = new Creator<DeclineModel>() {
        @Override
        public DeclineModel createFromParcel(Parcel source) {
            return new DeclineModel(source);
        }

        @Override
        public DeclineModel[] newArray(int size) {
            return new DeclineModel[size];
        }
    };

    /**
     * Returns null when the JSON had no "message" key or the parcel carried a null string.
     */
    public String getMessage() {
        return this.message;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
