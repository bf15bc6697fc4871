/*
 * Carries one job request between Android components by flattening its public fields into a Parcel
 * and rebuilding them. writeToParcel writes every field in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. The two sequences must change together, because
 * a field added to one but not the other shifts every later read. The CREATOR calls that
 * constructor when the platform unparcels an instance. The three nullable Double fields are
 * written as 0 when null, so after a round trip they come back as 0.0 rather than null.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo;

import java.util.ArrayList;

public class JobRequestModel implements Parcelable {
    public String tagDesc;
    public int tagId;
    public float price;
    public int status;
    public float distance;
    public int priceType;
    public String companyId;
    public String specialRequestIdentifier;
    /**
     * Nullable here, but writeToParcel stores null as 0, so a copy rebuilt from a Parcel holds 0.0
     * instead.
     */
    public Double specialRequestAmount;
    public String startCountry;
    public String endCountry;
    public int number_passenger;
    public int number_luggage;
    public String riderLocationLatitude;
    public String riderLocationLongitude;
    public String rideStartLocationLatitude;
    public String rideStartLocationLongitude;
    public String rideStopLocationLatitude;
    public String rideStopLocationLongitude;
    public String startPlace;
    public String endPlace;
    public String trip_type;
    public String mapRoute;
    public String note;
    public float originalPrice;
    public long googleEta;
    public MemberInfo driverInfo;
    public String driverID;
    public String rideStartTime;
    public int isAdvanceRequest;
    public String referral_job_id;
    public String jobId;
    public String source;
    public String priceID;
    public String referral_param;
    public String source_id;
    public double erp;
    public ArrayList<DeliveryDetailInfo> multipleDeliveryDetails;
    public Double fwdFeePerTrip;
    public Double fwdDiscount;
    public boolean isChargedTxnFee;
    /**
     * Leaves every field at its Java default, so the Double fields and the delivery list stay null
     * until set.
     */
    public JobRequestModel() {
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, and the types must match as
     * well; for example, distance is written with writeFloat and so is read with readFloat.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startPlace);
        dest.writeString(this.endPlace);
        dest.writeFloat(this.distance);
        dest.writeFloat(this.price);
        dest.writeString(this.note);
        dest.writeString(this.riderLocationLatitude);
        dest.writeString(this.riderLocationLongitude);
        dest.writeString(this.rideStartTime);
        dest.writeString(this.rideStartLocationLatitude);
        dest.writeString(this.rideStartLocationLongitude);
        dest.writeString(this.rideStopLocationLatitude);
        dest.writeString(this.rideStopLocationLongitude);
        dest.writeInt(this.status);
        dest.writeInt(this.number_passenger);
        dest.writeInt(this.number_luggage);
        dest.writeString(this.startCountry);
        dest.writeString(this.endCountry);
        dest.writeFloat(this.originalPrice);
        dest.writeLong(googleEta);
        // Passes flags on to MemberInfo; a null driverInfo is written as null and read back as
        // null.
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeString(this.driverID);
        dest.writeString(this.trip_type);
        dest.writeString(this.source);
        dest.writeString(this.referral_job_id);
        dest.writeString(this.mapRoute);
        dest.writeInt(this.priceType);
        dest.writeString(this.source_id);
        dest.writeString(this.referral_param);
        dest.writeString(this.jobId);
        dest.writeInt(this.isAdvanceRequest);
        dest.writeDouble(this.erp);
        dest.writeString(this.priceID);
        dest.writeString(this.specialRequestIdentifier);
        // A primitive double has no null marker, so null is replaced by 0, and the reader cannot
        // tell an unset amount from a zero amount.
        dest.writeDouble(this.specialRequestAmount != null ? this.specialRequestAmount : 0d);
        dest.writeInt(this.tagId);
        dest.writeString(this.companyId);
        dest.writeString(this.tagDesc);
        // writeList stores each element with writeValue; a null list is written as a length of -1
        // and read back as null.
        dest.writeList(this.multipleDeliveryDetails);
        dest.writeDouble(this.fwdFeePerTrip != null ? this.fwdFeePerTrip : 0d);
        dest.writeDouble(this.fwdDiscount != null ? this.fwdDiscount : 0d);
        dest.writeBoolean(isChargedTxnFee);
    }

    /**
     * Mirrors writeToParcel step by step; reading one value out of place would misread every value
     * after it.
     */
    protected JobRequestModel(Parcel in) {
        this.startPlace = in.readString();
        this.endPlace = in.readString();
        this.distance = in.readFloat();
        this.price = in.readFloat();
        this.note = in.readString();
        this.riderLocationLatitude = in.readString();
        this.riderLocationLongitude = in.readString();
        this.rideStartTime = in.readString();
        this.rideStartLocationLatitude = in.readString();
        this.rideStartLocationLongitude = in.readString();
        this.rideStopLocationLatitude = in.readString();
        this.rideStopLocationLongitude = in.readString();
        this.status = in.readInt();
        this.number_passenger = in.readInt();
        this.number_luggage = in.readInt();
        this.startCountry = in.readString();
        this.endCountry = in.readString();
        this.originalPrice = in.readFloat();
        this.googleEta = in.readLong();
        // MemberInfo's class loader is needed so the unparceled driver object can be instantiated.
        this.driverInfo = in.readParcelable(MemberInfo.class.getClassLoader());
        this.driverID = in.readString();
        this.trip_type = in.readString();
        this.source = in.readString();
        this.referral_job_id = in.readString();
        this.mapRoute = in.readString();
        this.priceType = in.readInt();
        this.source_id = in.readString();
        this.referral_param = in.readString();
        this.jobId = in.readString();
        this.isAdvanceRequest = in.readInt();
        this.erp = in.readDouble();
        this.priceID = in.readString();
        this.specialRequestIdentifier = in.readString();
        // Autoboxed from the stored double, so this field is never null after unparceling.
        this.specialRequestAmount = in.readDouble();
        this.tagId = in.readInt();
        this.companyId = in.readString();
        this.tagDesc = in.readString();
        // The DeliveryDetailInfo class loader lets readArrayList rebuild the elements that
        // writeList stored.
        this.multipleDeliveryDetails = in.readArrayList(DeliveryDetailInfo.class.getClassLoader());
        this.fwdFeePerTrip = in.readDouble();
        this.fwdDiscount = in.readDouble();
        this.isChargedTxnFee = in.readBoolean();
    }

    /**
     * Used by the platform to rebuild instances and arrays; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<JobRequestModel> CREATOR = new Creator<JobRequestModel>() {
        @Override
        public JobRequestModel createFromParcel(Parcel source) {
            return new JobRequestModel(source);
        }

        @Override
        public JobRequestModel[] newArray(int size) {
            return new JobRequestModel[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
