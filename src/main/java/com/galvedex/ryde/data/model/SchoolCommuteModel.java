/*
 * Holds one school-commute entry that Gson fills from the JSON keys isNew, user and school_pool,
 * and lets it pass between Android components as a Parcelable. Writing and reading go field by
 * field in one fixed order: flag, then list, then member.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SchoolCommuteModel implements Parcelable {
    @SerializedName("isNew")
    public boolean isNew;

    @SerializedName("user")
    public MemberInfo user;

    @SerializedName("school_pool")
    public ArrayList<SchoolModel> schoolPoolList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as an int, 1 or 0, and reading counts only 1 as true.
        dest.writeInt(isNew ? 1 : 0);
        dest.writeList(schoolPoolList);
        dest.writeParcelable(user, flags);
    }

    protected SchoolCommuteModel(Parcel in) {
        isNew = in.readInt() == 1;
        // The class loader lets the list's elements be rebuilt as their own types, and the reads
        // must keep the order used in writeToParcel.
        schoolPoolList = in.readArrayList(SchoolModel.class.getClassLoader());
        user = in.readParcelable(MemberInfo.class.getClassLoader());
    }

    public static final Creator<SchoolCommuteModel> CREATOR = new Creator<SchoolCommuteModel>() {
        @Override
        public SchoolCommuteModel createFromParcel(Parcel source) {
            return new SchoolCommuteModel(source);
        }

        @Override
        public SchoolCommuteModel[] newArray(int size) {
            return new SchoolCommuteModel[size];
        }
    };
}
