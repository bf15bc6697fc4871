/*
 * Extends CreateTripModel with a days-of-week array and a start time, and can be built from a
 * JobDriverRequestModel. Parcelling appends these two fields after the superclass's data, and the
 * Parcel constructor reads them in the same order after super(in).
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateTripDriverModel extends CreateTripModel {

    public int[] days_of_week;
    public String start_time;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeIntArray stores the length before the values so that createIntArray can rebuild the
        // array; a null array is written as length -1 and reads back as null.
        dest.writeIntArray(days_of_week);
        dest.writeString(start_time);
    }

    /**
     * No-argument constructor used by fromJobRequest; every field keeps its default value until it
     * is assigned.
     */
    public CreateTripDriverModel() {
    }

    protected CreateTripDriverModel(Parcel in) {
        super(in);
        days_of_week = in.createIntArray();
        start_time = in.readString();
    }

    public static final Parcelable.Creator<CreateTripDriverModel> CREATOR
            = new Parcelable.Creator<CreateTripDriverModel>() {
        public CreateTripDriverModel createFromParcel(Parcel in) {
            return new CreateTripDriverModel(in);
        }

        public CreateTripDriverModel[] newArray(int size) {
            return new CreateTripDriverModel[size];
        }
    };

    /**
     * Copies a job request into a new model field by field, renaming the driver-side location,
     * start-time, start-location and stop-location values to the generic user and ride fields. The
     * array is assigned by reference, so the result shares days_of_week with the request instead
     * of holding a copy, and a change to one shows in the other.
     */
    public static CreateTripDriverModel fromJobRequest(JobDriverRequestModel jobRequestModel) {
        CreateTripDriverModel model = new CreateTripDriverModel();
        model.startPlace = jobRequestModel.startPlace;

        model.endPlace = jobRequestModel.endPlace;
        model.distance = jobRequestModel.distance;
        model.price = jobRequestModel.price;

        model.note = jobRequestModel.note;

        model.userLocationLatitude = jobRequestModel.driverLocationLatitude;
        model.userLocationLongitude = jobRequestModel.driverLocationLongitude;

        model.rideStartTime = jobRequestModel.driverStartTime;

        model.rideStartLocationLatitude = jobRequestModel.driverStartLocationLatitude;
        model.rideStartLocationLongitude = jobRequestModel.driverStartLocationLongitude;

        model.rideStopLocationLatitude = jobRequestModel.driverStopLocationLatitude;
        model.rideStopLocationLongitude = jobRequestModel.driverStopLocationLongitude;

        model.status = jobRequestModel.status;
        model.number_passenger = jobRequestModel.number_passenger;
        model.number_luggage = jobRequestModel.number_luggage;

        model.startCountry = jobRequestModel.startCountry;
        model.endCountry = jobRequestModel.endCountry;

        model.originalPrice = jobRequestModel.originalPrice;

        model.googleEta = jobRequestModel.googleEta;
        model.mapRoute = jobRequestModel.mapRoute;

        model.trip_type = jobRequestModel.trip_type;

        model.repeats = jobRequestModel.repeats;
        model.start_time = jobRequestModel.start_time;
        model.days_of_week = jobRequestModel.days_of_week;
        model.priceType = jobRequestModel.priceType;

        model.jobId = jobRequestModel.jobId;

        return model;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
