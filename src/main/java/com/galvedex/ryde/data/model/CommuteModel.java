/*
 * Pairs a member with a leave time and a new-item flag, read from JSON keys of the same names, and
 * carries them as a Parcelable. writeToParcel and the Parcel constructor share one order: member,
 * leave time, then the flag as an int.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommuteModel implements Parcelable{

    @SerializedName("user")
    public MemberInfo user;

    @SerializedName("leaveTime")
    public String leaveTime;

    @SerializedName("isNew")
    public boolean isNew;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeString(leaveTime);
        dest.writeInt(isNew?1:0);
    }

    public static final Creator<CommuteModel> CREATOR = new Creator<CommuteModel>() {
        @Override
        public CommuteModel createFromParcel(Parcel source) {
            return new CommuteModel(source);
        }

        @Override
        public CommuteModel[] newArray(int size) {
            return new CommuteModel[size];
        }
    };

    public CommuteModel(Parcel in){
        this.user = in.readParcelable(MemberInfo.class.getClassLoader());
        this.leaveTime = in.readString();
        this.isNew = (in.readInt() == 1);
    }
}
