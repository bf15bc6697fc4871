/*
 * Extends the base parcelable response with the Facebook user data found under the JSON key data,
 * writing it after the base fields.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FacebookConnectResponseModel extends BaseResponseJSMParcelable{
    @SerializedName("data")
    public FacebookUserDataModel data;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes its fields first and super(in) reads them first, so data must stay
        // last on both sides.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public static final Parcelable.Creator<FacebookConnectResponseModel> CREATOR = new Parcelable.Creator<FacebookConnectResponseModel>() {
        @Override
        public FacebookConnectResponseModel createFromParcel(Parcel in) {
            return new FacebookConnectResponseModel(in);
        }

        @Override
        public FacebookConnectResponseModel[] newArray(int size) {
            return new FacebookConnectResponseModel[size];
        }
    };

    protected FacebookConnectResponseModel(Parcel in) {
        super(in);
        this.data = in.readParcelable(FacebookUserDataModel.class.getClassLoader());
    }
}
