/*
 * Describes a location with a name, description, country and an int distance, plus a list of child
 * locations. Gson maps the "subLocations" key to the list; the other fields use their own names as
 * keys. The object is Parcelable, and the public Parcel constructor reads the values in the order
 * writeToParcel writes them.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model to handle Location List
 */
public class NativeParentLocation implements Parcelable {

    public static final Creator<NativeParentLocation> CREATOR = new Creator<NativeParentLocation>() {
        @Override
        public NativeParentLocation createFromParcel(Parcel source) {
            return new NativeParentLocation(source);
        }

        @Override
        public NativeParentLocation[] newArray(int size) {
            return new NativeParentLocation[size];
        }
    };

    public String name;
    public String description;
    public String country;
    public int distance;
    /**
     * Only this field is renamed. Gson reads name, description, country and distance from keys
     * spelled exactly like the fields, so renaming those fields changes which JSON keys they
     * match.
     */
    @SerializedName(value = "subLocations")
    public ArrayList<NativeChildLocation> childLocations;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(country);
        dest.writeInt(distance);
        dest.writeList(childLocations);
    }

    /**
     * Reads three strings, then an int, then the list, matching writeToParcel. The
     * NativeChildLocation class loader lets each list element written by writeList be rebuilt.
     */
    public NativeParentLocation(Parcel in) {
        name = in.readString();
        description = in.readString();
        country = in.readString();
        distance = in.readInt();
        childLocations = in.readArrayList(NativeChildLocation.class.getClassLoader());
    }
}
