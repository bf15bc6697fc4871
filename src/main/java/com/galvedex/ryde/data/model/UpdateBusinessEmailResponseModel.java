/*
 * Response that carries the updated business email under data and is parcelable on top of its base
 * class.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UpdateBusinessEmailResponseModel extends BaseResponseJSMParcelable {
    @SerializedName("data")
    public BusinessEmailModel businessEmail;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields first and then the email object. The constructor reads them in
        // the same order by calling super(in) before anything else.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.businessEmail, flags);
    }

    protected UpdateBusinessEmailResponseModel(Parcel in) {
        super(in);
        // The class loader of BusinessEmailModel is used to find that type's creator when the
        // object is read back.
        this.businessEmail = in.readParcelable(BusinessEmailModel.class.getClassLoader());
    }

    public static final Creator<UpdateBusinessEmailResponseModel> CREATOR = new Creator<UpdateBusinessEmailResponseModel>() {
        @Override
        public UpdateBusinessEmailResponseModel createFromParcel(Parcel source) {
            return new UpdateBusinessEmailResponseModel(source);
        }

        @Override
        public UpdateBusinessEmailResponseModel[] newArray(int size) {
            return new UpdateBusinessEmailResponseModel[size];
        }
    };
}
