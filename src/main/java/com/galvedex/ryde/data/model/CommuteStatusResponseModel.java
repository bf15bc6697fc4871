/*
 * Extends the base response with one status object under the JSON key "data" that holds three
 * flags. The nested class parcels the flags as ints in a fixed order, and its Parcel constructor
 * reads them back in that order.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommuteStatusResponseModel extends BaseResponseJSM {

    @SerializedName("data")
    public CommuteStatus data;


    /**
     * Three new-item flags, one per commute kind; as a static nested class, instances hold no
     * reference to an enclosing response.
     */
    public static class CommuteStatus implements Parcelable{
        @SerializedName("isNewHomeWork")
        public boolean isNewHomeWork;

        @SerializedName("isNewWorkHome")
        public boolean isNewWorkHome;

        @SerializedName("isNewSchoolPool")
        public boolean isNewSchoolPool;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(isNewHomeWork?1:0);
            dest.writeInt(isNewWorkHome?1:0);
            dest.writeInt(isNewSchoolPool?1:0);
        }

        public static final Creator<CommuteStatus> CREATOR = new Creator<CommuteStatus>() {
            @Override
            public CommuteStatus createFromParcel(Parcel source) {
                return new CommuteStatus(source);
            }

            @Override
            public CommuteStatus[] newArray(int size) {
                return new CommuteStatus[size];
            }
        };

        /**
         * Reads the three ints in write order; a flag is true only when its int is exactly 1, so
         * any other stored value reads as false.
         */
        public CommuteStatus(Parcel in){
            this.isNewHomeWork = in.readInt() == 1;
            this.isNewWorkHome = in.readInt() == 1;
            this.isNewSchoolPool = in.readInt() == 1;
        }
    }
}
