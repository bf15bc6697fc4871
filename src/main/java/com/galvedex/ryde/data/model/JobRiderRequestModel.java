/*
 * Parcels a rider's job request. writeToParcel writes ten fields in a fixed order, and the
 * protected constructor reads them back in that same order, with CREATOR calling that constructor.
 * The two locations travel as Java serialized objects and the driver as a Parcelable.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("ALL")
public class JobRiderRequestModel implements Parcelable {


    public float distance;
    public int priceType;
    public RDLocation endLocation;
    public RDLocation startLocation;
    public String action;
    public String referralParam;
    public String referralJobId;
    public MemberInfo driver;
    public String sourceId;
    public String driverId;

    public JobRiderRequestModel() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.action);
        // writeSerializable relies on RDLocation being Serializable, and the reader casts the
        // result back to RDLocation; a null location round-trips as null.
        parcel.writeSerializable(this.startLocation);
        parcel.writeSerializable(this.endLocation);
        parcel.writeString(this.sourceId);
        parcel.writeString(this.referralParam);
        parcel.writeInt(this.priceType);
        parcel.writeFloat(this.distance);
        parcel.writeString(this.driverId);
        parcel.writeParcelable(this.driver, i);
        parcel.writeString(this.referralJobId);
    }

    /**
     * Must read in exactly the order writeToParcel writes; if a different type sits at a position,
     * the casts fail.
     */
    protected JobRiderRequestModel(Parcel parcel) {
        this.action = parcel.readString();
        this.startLocation = (RDLocation) parcel.readSerializable();
        this.endLocation = (RDLocation) parcel.readSerializable();
        this.sourceId = parcel.readString();
        this.referralParam = parcel.readString();
        this.priceType = parcel.readInt();
        this.distance = parcel.readFloat();
        this.driverId = parcel.readString();
        this.driver = (MemberInfo) parcel.readParcelable(MemberInfo.class.getClassLoader());
        this.referralJobId = parcel.readString();
    }

    public static final Creator<JobRiderRequestModel> CREATOR = new Creator<JobRiderRequestModel>() {
        @Override
        public JobRiderRequestModel createFromParcel(Parcel parcel) {
            return new JobRiderRequestModel(parcel);
        }

        @Override
        public JobRiderRequestModel[] newArray(int i) {
            return new JobRiderRequestModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
