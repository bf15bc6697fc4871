/*
 * Parses a paged list of mutual friends. The "page" key goes to page and the "data" array goes to
 * mutualFriendsList, on top of the base response fields. All three layers are parcelled in order:
 * the base fields, then the page, then the list.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MutualFriendsResponseModel extends BaseResponseJSMParcelable {

    @SerializedName("page")
    public PageModel page;
    @SerializedName("data")
    public ArrayList<FacebookUserDataModel> mutualFriendsList;

    /**
     * The base fields come first to match writeToParcel. writeList stores each element through
     * Parcel.writeValue, so readArrayList needs the FacebookUserDataModel class loader to rebuild
     * the entries. A null list round-trips as null.
     */
    protected MutualFriendsResponseModel(Parcel in) {
        super(in);
        page = in.readParcelable(PageModel.class.getClassLoader());
        mutualFriendsList = in.readArrayList(FacebookUserDataModel.class.getClassLoader());
    }

    public static final Creator<MutualFriendsResponseModel> CREATOR = new Creator<MutualFriendsResponseModel>() {
        @Override
        public MutualFriendsResponseModel createFromParcel(Parcel in) {
            return new MutualFriendsResponseModel(in);
        }

        @Override
        public MutualFriendsResponseModel[] newArray(int size) {
            return new MutualFriendsResponseModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(page, i);
        parcel.writeList(mutualFriendsList);
    }
}
