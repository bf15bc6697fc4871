/*
 * Maps one car make entry, a code and a make-model string, from JSON and carries it through a
 * Parcel with both strings in a fixed order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvivaCarMakeModel implements Parcelable {
    @SerializedName("made_code")
    public String makeCode;

    @SerializedName("make_model")
    public String makeModel;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Code first, then make-model, on both the write and the read side; changing only one side
        // would swap the values.
        dest.writeString(makeCode);
        dest.writeString(makeModel);
    }

    protected AvivaCarMakeModel(Parcel in) {
        makeCode = in.readString();
        makeModel = in.readString();
    }

    public static final Creator<AvivaCarMakeModel> CREATOR = new Creator<AvivaCarMakeModel>() {
        @Override
        public AvivaCarMakeModel createFromParcel(Parcel in) {
            return new AvivaCarMakeModel(in);
        }

        @Override
        public AvivaCarMakeModel[] newArray(int size) {
            return new AvivaCarMakeModel[size];
        }
    };
}
