/*
 * Wraps a response whose "data" object carries a single url string, with status and error
 * inherited from BaseResponseJSM. The nested model is Parcelable so it can be handed between
 * Android components, writing and reading just that one string.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvivaInsuranceResponseModel extends BaseResponseJSM {

    @SuppressWarnings("unused")
    public static class AvivaInsuranceModel implements Parcelable {
        @SerializedName("url")
        public String url;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null url is written as null and read back as null.
            dest.writeString(url);
        }

        protected AvivaInsuranceModel(Parcel in) {
            url = in.readString();
        }

        public static final Creator<AvivaInsuranceModel> CREATOR = new Creator<AvivaInsuranceModel>() {
            @Override
            public AvivaInsuranceModel createFromParcel(Parcel in) {
                return new AvivaInsuranceModel(in);
            }

            @Override
            public AvivaInsuranceModel[] newArray(int size) {
                return new AvivaInsuranceModel[size];
            }
        };
    }

    @SerializedName("data")
    public AvivaInsuranceModel data;
}
