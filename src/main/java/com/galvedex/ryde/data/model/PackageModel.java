/*
 * Holds a package entry: its int package_id, its package_name and its android_package, plus an
 * isInstalled int. Gson parses the fields, and the object is Parcelable with a fixed field order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PackageModel implements Parcelable {

    @SerializedName("package_id")
    public int packageId;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("android_package")
    public String androidPackage;
    /**
     * This field has no annotation, so Gson matches it against the JSON key "isInstalled". When
     * the key is absent it stays 0.
     */
    public int isInstalled;

    public static final Creator<PackageModel> CREATOR = new Creator<PackageModel>() {
        @Override
        public PackageModel createFromParcel(Parcel source) {
            return new PackageModel(source);
        }

        @Override
        public PackageModel[] newArray(int size) {
            return new PackageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packageId);
        dest.writeString(packageName);
        dest.writeString(androidPackage);
        dest.writeInt(isInstalled);
    }

    /**
     * Reads an int, two strings and an int, mirroring writeToParcel. Any change to one method's
     * order must be made in the other.
     */
    protected PackageModel(Parcel source) {
        packageId = source.readInt();
        packageName = source.readString();
        androidPackage = source.readString();
        isInstalled = source.readInt();
    }
}
