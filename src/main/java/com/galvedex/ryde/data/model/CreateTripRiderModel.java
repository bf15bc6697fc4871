/*
 * Extends the base trip model with rider-side details such as the chosen driver, pricing extras,
 * tagging and forwarding fees. Its Parcel constructor and writeToParcel handle the base class
 * first and then these fields in one matching order, and CREATOR rebuilds the full object from a
 * parcel. fromJobRequest copies a job request into a new model field by field.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;

import java.util.ArrayList;

public class CreateTripRiderModel extends CreateTripModel {
    public MemberInfo driverInfo;
    public String driverID;
    public String source;
    public String referral_job_id;
    public ArrayList<Double> prices;
    public double hours;
    /**
     * Defaults to 1; fromJobRequest overwrites it only when it is given a non-null request.
     */
    public int isAdvanceRequest = 1;
    public String specialRequestIdentifier;
    /**
     * Nullable, but parcelled as a plain double: null is written as 0 and reads back as 0.0, so
     * null does not survive a Parcel round trip. The same holds for fwdFeePerTrip and fwdDiscount.
     */
    public Double specialRequestAmount;
    public int tagId;
    public String companyId;
    public String tagDesc;
    public Double fwdFeePerTrip;
    public Double fwdDiscount;

    public CreateTripRiderModel() {
    }

    /**
     * Reads the base fields through super(in) first, then the rider fields in the order
     * writeToParcel writes them, with hours last. readDouble results are boxed into the Double
     * fields, so those fields are never null after this constructor runs.
     */
    protected CreateTripRiderModel(Parcel in) {
        super(in);
        // A null driver written with writeParcelable reads back as null here.
        this.driverInfo = in.readParcelable(MemberInfo.class.getClassLoader());
        this.driverID = in.readString();
        this.source = in.readString();
        this.referral_job_id = in.readString();
        this.prices = in.readArrayList(Double.class.getClassLoader());
        this.isAdvanceRequest = in.readInt();
        this.specialRequestIdentifier = in.readString();
        this.specialRequestAmount = in.readDouble();
        this.tagId = in.readInt();
        this.companyId = in.readString();
        this.tagDesc = in.readString();
        this.fwdFeePerTrip = in.readDouble();
        this.fwdDiscount = in.readDouble();
        this.hours = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must go first because the Parcel constructor calls super(in) before it
        // reads anything of its own.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.driverInfo, flags);
        dest.writeString(this.driverID);
        dest.writeString(this.source);
        dest.writeString(this.referral_job_id);
        dest.writeList(this.prices);
        dest.writeInt(this.isAdvanceRequest);
        dest.writeString(this.specialRequestIdentifier);
        // Example: a null specialRequestAmount writes 0, and the reader gets Double 0.0 back.
        dest.writeDouble(this.specialRequestAmount == null ? 0 : this.specialRequestAmount);
        dest.writeInt(this.tagId);
        dest.writeString(this.companyId);
        dest.writeString(this.tagDesc);
        dest.writeDouble(this.fwdFeePerTrip == null ? 0 : this.fwdFeePerTrip);
        dest.writeDouble(this.fwdDiscount == null ? 0 : this.fwdDiscount);
        dest.writeDouble(this.hours);
    }

    /**
     * Used by Android to rebuild a CreateTripRiderModel from a parcel through the protected Parcel
     * constructor.
     */
    public static final Creator<CreateTripRiderModel> CREATOR = new Creator<CreateTripRiderModel>() {
        @Override
        public CreateTripRiderModel createFromParcel(Parcel source) {
            return new CreateTripRiderModel(source);
        }

        @Override
        public CreateTripRiderModel[] newArray(int size) {
            return new CreateTripRiderModel[size];
        }
    };

    /**
     * Builds a new model from a job request. With a null request it returns a model holding only
     * default values, such as an isAdvanceRequest of 1, and any field it does not assign keeps its
     * default. driverInfo and multipleDeliveryDetails are assigned by reference, so the new model
     * shares those objects with the request.
     */
    public static CreateTripRiderModel fromJobRequest(JobRequestModel jobRequestModel) {
        CreateTripRiderModel model = new CreateTripRiderModel();
        if (jobRequestModel != null) {
            model.startPlace = jobRequestModel.startPlace;
            model.endPlace = jobRequestModel.endPlace;
            model.distance = jobRequestModel.distance;
            model.price = jobRequestModel.price;
            model.note = jobRequestModel.note;
            // The request's rider location fields feed the model's userLocation fields, which
            // createTripBaseObject sends back under riderLocation keys.
            model.userLocationLatitude = jobRequestModel.riderLocationLatitude;
            model.userLocationLongitude = jobRequestModel.riderLocationLongitude;
            model.rideStartTime = jobRequestModel.rideStartTime;
            model.rideStartLocationLatitude = jobRequestModel.rideStartLocationLatitude;
            model.rideStartLocationLongitude = jobRequestModel.rideStartLocationLongitude;
            model.rideStopLocationLatitude = jobRequestModel.rideStopLocationLatitude;
            model.rideStopLocationLongitude = jobRequestModel.rideStopLocationLongitude;
            model.status = jobRequestModel.status;
            model.number_passenger = jobRequestModel.number_passenger;
            model.number_luggage = jobRequestModel.number_luggage;
            model.startCountry = jobRequestModel.startCountry;
            model.endCountry = jobRequestModel.endCountry;
            model.originalPrice = jobRequestModel.originalPrice;
            model.googleEta = jobRequestModel.googleEta;
            model.driverInfo = jobRequestModel.driverInfo;
            model.driverID = jobRequestModel.driverID;
            model.trip_type = jobRequestModel.trip_type;
            model.source = jobRequestModel.source;
            model.referral_job_id = jobRequestModel.referral_job_id;
            model.mapRoute = jobRequestModel.mapRoute;
            model.priceType = jobRequestModel.priceType;
            model.source_id = jobRequestModel.source_id;
            model.referral_param = jobRequestModel.referral_param;
            model.jobId = jobRequestModel.jobId;
            model.isAdvanceRequest = jobRequestModel.isAdvanceRequest;
            model.erp= jobRequestModel.erp;
            model.priceID=jobRequestModel.priceID;
            model.specialRequestIdentifier = jobRequestModel.specialRequestIdentifier;
            model.specialRequestAmount = jobRequestModel.specialRequestAmount;
            model.tagId = jobRequestModel.tagId;
            model.companyId = jobRequestModel.companyId;
            model.multipleDeliveryDetails = jobRequestModel.multipleDeliveryDetails;
            model.tagDesc = jobRequestModel.tagDesc;
            model.fwdFeePerTrip = jobRequestModel.fwdFeePerTrip;
            model.fwdDiscount = jobRequestModel.fwdDiscount;
        }
        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
