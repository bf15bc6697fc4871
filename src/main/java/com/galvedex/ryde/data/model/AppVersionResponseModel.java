/*
 * Wraps a response whose "data" key holds app version details, read by Gson through the
 * SerializedName keys, with status and error inherited from BaseResponseJSM. The nested model can
 * also cross a Parcel between Android components; writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, because a Parcel stores no field names and any
 * mismatch shifts every later value.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppVersionResponseModel extends BaseResponseJSM {

    @SuppressWarnings("unused")
    public static class AppVersionModel implements Parcelable {
        @SerializedName("id")
        public String id;
        @SerializedName("device_os")
        public String deviceOs;
        @SerializedName("version")
        public String version;
        @SerializedName("required_update")
        public boolean requiredUpdate;
        @SerializedName("link")
        public String link;
        @SerializedName("package")
        public ArrayList<PackageModel> packageList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(deviceOs);
            dest.writeString(version);
            // The flag travels as the int 1 or 0 and is read back by comparing with 1.
            dest.writeInt(requiredUpdate ? 1 : 0);
            dest.writeString(link);
            // A null list is written as a -1 count and readArrayList returns null for it, so
            // packageList can be null after unparcelling.
            dest.writeList(packageList);
        }

        protected AppVersionModel(Parcel in) {
            id = in.readString();
            deviceOs = in.readString();
            version = in.readString();
            requiredUpdate = in.readInt() == 1;
            link = in.readString();
            // The PackageModel class loader is used to load the classes of the stored list
            // elements.
            packageList = in.readArrayList(PackageModel.class.getClassLoader());
        }

        public static final Creator<AppVersionModel> CREATOR = new Creator<AppVersionModel>() {
            @Override
            public AppVersionModel createFromParcel(Parcel in) {
                return new AppVersionModel(in);
            }

            @Override
            public AppVersionModel[] newArray(int size) {
                return new AppVersionModel[size];
            }
        };
    }

    @SerializedName("data")
    public AppVersionModel data;
}
