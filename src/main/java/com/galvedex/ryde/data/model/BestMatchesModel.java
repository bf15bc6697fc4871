/*
 * Maps a total, a remaining count and a list of MemberInfo profiles, can be parcelled, and judges
 * emptiness from the count and the list together.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BestMatchesModel implements Parcelable {

    @SerializedName("total")
    public int total;

    @SerializedName("total_remaining")
    public int totalRemaining;

    @SerializedName("profiles")
    public ArrayList<MemberInfo> profiles;

    public BestMatchesModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(total);
        dest.writeInt(totalRemaining);
        dest.writeList(profiles);
    }

    protected BestMatchesModel(Parcel in) {
        total = in.readInt();
        totalRemaining = in.readInt();
        profiles = new ArrayList<>();
        // The list is created before readList fills it, so profiles is never null after
        // unparcelling, even if a null list was written.
        in.readList(profiles, MemberInfo.class.getClassLoader());
    }

    public static final Creator<BestMatchesModel> CREATOR = new Creator<BestMatchesModel>() {
        @Override
        public BestMatchesModel createFromParcel(Parcel in) {
            return new BestMatchesModel(in);
        }

        @Override
        public BestMatchesModel[] newArray(int size) {
            return new BestMatchesModel[size];
        }
    };

    /**
     * Returns false only when total is positive and profiles holds at least one entry; total 5
     * with an empty list, or total 0 with three profiles, both count as empty.
     */
    public boolean isEmpty() {
        if (total > 0 && profiles != null && profiles.size() > 0) {
            return false;
        }
        return true;
    }
}
