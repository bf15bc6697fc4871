/*
 * Describes a child in a school pool together with the school's place and coordinates, and carries
 * it between screens as a Parcelable. Gson fills most fields from snake_case keys named by
 * @SerializedName, while gender, name, latitude, longitude and selected use their own names.
 * writeToParcel and the protected Parcel constructor handle all eleven fields in one shared order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A child's school of the school pool. Gender 0 is a girl, 1 a boy; selected is set by the list
 * screens only.
 */
public class SchoolModel implements Parcelable {
    @SerializedName("school_pool_id")
    public int schoolPoolId;

    @SerializedName("school_name")
    public String schoolName;

    @SerializedName("child_name")
    public String childName;

    @SerializedName("year_of_birth")
    public int yearOfBirth;

    public int gender;

    public String name;

    @SerializedName("place_id")
    public String placeId;

    /**
     * The street address comes from the key formatted_address, not from a key named address.
     */
    @SerializedName("formatted_address")
    public String address;

    public double latitude;

    public double longitude;

    public boolean selected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(schoolPoolId);
        dest.writeString(schoolName);
        dest.writeString(childName);
        dest.writeInt(yearOfBirth);
        dest.writeInt(gender);
        dest.writeString(name);
        dest.writeString(placeId);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // selected is parcelled as 1 or 0, so a choice made on a list screen survives the
        // hand-off; only 1 reads back as true.
        dest.writeInt(selected ? 1 : 0);
    }

    protected SchoolModel(Parcel in) {
        schoolPoolId = in.readInt();
        schoolName = in.readString();
        childName = in.readString();
        yearOfBirth = in.readInt();
        gender = in.readInt();
        name = in.readString();
        placeId = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        selected = in.readInt() == 1;
    }

    public static final Creator<SchoolModel> CREATOR = new Creator<SchoolModel>() {
        @Override
        public SchoolModel createFromParcel(Parcel source) {
            return new SchoolModel(source);
        }

        @Override
        public SchoolModel[] newArray(int size) {
            return new SchoolModel[size];
        }
    };
}
