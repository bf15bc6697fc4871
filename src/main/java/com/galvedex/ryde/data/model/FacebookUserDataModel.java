/*
 * Holds a user's Facebook photo, name and user id from JSON and parcels the three strings in the
 * order photo, name, id.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Facebook details
 */
public class FacebookUserDataModel implements Parcelable{
    @SerializedName("photo")
    public String photo;
    @SerializedName("facebook_name")
    public String name;
    @SerializedName("facebook_user_id")
    public String facebookUserId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photo);
        dest.writeString(this.name);
        dest.writeString(this.facebookUserId);
    }

    public static final Creator<FacebookUserDataModel> CREATOR = new Creator<FacebookUserDataModel>() {
        @Override
        public FacebookUserDataModel createFromParcel(Parcel in) {
            return new FacebookUserDataModel(in);
        }

        @Override
        public FacebookUserDataModel[] newArray(int size) {
            return new FacebookUserDataModel[size];
        }
    };

    /**
     * Reads in the same order as writeToParcel. Swapping two of these lines would silently swap
     * the values, since all three are strings.
     */
    protected FacebookUserDataModel(Parcel in) {
        this.photo = in.readString();
        this.name = in.readString();
        this.facebookUserId = in.readString();
    }
}
