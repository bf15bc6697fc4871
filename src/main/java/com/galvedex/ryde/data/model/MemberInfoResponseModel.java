/*
 * Wraps the one MemberInfo delivered under the response's "data" key and makes the whole response
 * Parcelable, writing the base response's fields before the member.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberInfoResponseModel extends BaseResponseJSMParcelable {

    @SerializedName("data")
    public MemberInfo member;

    public static final Creator<MemberInfoResponseModel> CREATOR = new Creator<MemberInfoResponseModel>() {
        @Override
        public MemberInfoResponseModel createFromParcel(Parcel in) {
            return new MemberInfoResponseModel(in);
        }

        @Override
        public MemberInfoResponseModel[] newArray(int size) {
            return new MemberInfoResponseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its fields first and the Parcel constructor reads them first
        // through super(in), so the member must follow them on both sides.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(member, flags);
    }

    protected MemberInfoResponseModel(Parcel in) {
        super(in);
        member = in.readParcelable(MemberInfo.class.getClassLoader());
    }
}
