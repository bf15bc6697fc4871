/*
 * Holds a driver job request. It covers start and end places and countries, distance, price with
 * its type and original price, a note, and driver coordinates as strings. It also has a status, an
 * eta, passenger and luggage counts, repeat values, a map route, trip type, start time, days of
 * week and a job id. The public no-argument constructor lets callers build one and set the public
 * fields directly. writeToParcel and the Parcel constructor list all twenty-six fields in one
 * order with matching types.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class JobDriverRequestModel implements Parcelable {
    public String startPlace;
    public String endPlace;
    public float distance;
    public float price;
    public int priceType;
    public float originalPrice;
    public String note;
    public String driverLocationLatitude;
    public String driverLocationLongitude;
    public String driverStartTime;
    public String driverStartLocationLatitude;
    public String driverStartLocationLongitude;
    public String driverStopLocationLatitude;
    public String driverStopLocationLongitude;
    public int status;
    public long googleEta;
    public int number_passenger;
    public int number_luggage;
    public String startCountry;
    public String endCountry;
    /**
     * These values are boxed Doubles, so the list goes through writeList and readArrayList rather
     * than a primitive array.
     */
    public ArrayList<Double> repeats;
    public String mapRoute;
    public String trip_type;
    public String start_time;
    public int[] days_of_week;
    public String jobId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startPlace);
        dest.writeString(this.endPlace);
        // Floats here must be read with readFloat, as distance, price and originalPrice are below,
        // with priceType as an int between them. A swapped type shifts every later field.
        dest.writeFloat(this.distance);
        dest.writeFloat(this.price);
        dest.writeInt(this.priceType);
        dest.writeFloat(this.originalPrice);
        dest.writeString(this.note);
        dest.writeString(this.driverLocationLatitude);
        dest.writeString(this.driverLocationLongitude);
        dest.writeString(this.driverStartTime);
        dest.writeString(this.driverStartLocationLatitude);
        dest.writeString(this.driverStartLocationLongitude);
        dest.writeString(this.driverStopLocationLatitude);
        dest.writeString(this.driverStopLocationLongitude);
        dest.writeInt(this.status);
        dest.writeLong(this.googleEta);
        dest.writeInt(this.number_passenger);
        dest.writeInt(this.number_luggage);
        dest.writeString(this.startCountry);
        dest.writeString(this.endCountry);
        // writeList tags each element's type, and readArrayList with the Double loader rebuilds
        // the list. A null list reads back as null.
        dest.writeList(this.repeats);
        dest.writeString(this.mapRoute);
        dest.writeString(this.trip_type);
        dest.writeString(this.start_time);
        // writeIntArray stores the length before the values, so createIntArray rebuilds an array
        // of the same size. A null array gives null.
        dest.writeIntArray(this.days_of_week);
        // jobId is last in both methods. Any new field must go at the same position in the
        // constructor below.
        dest.writeString(jobId);
    }

    public JobDriverRequestModel() {
    }

    protected JobDriverRequestModel(Parcel in) {
        this.startPlace = in.readString();
        this.endPlace = in.readString();
        this.distance = in.readFloat();
        this.price = in.readFloat();
        this.priceType = in.readInt();
        this.originalPrice = in.readFloat();
        this.note = in.readString();
        this.driverLocationLatitude = in.readString();
        this.driverLocationLongitude = in.readString();
        this.driverStartTime = in.readString();
        this.driverStartLocationLatitude = in.readString();
        this.driverStartLocationLongitude = in.readString();
        this.driverStopLocationLatitude = in.readString();
        this.driverStopLocationLongitude = in.readString();
        this.status = in.readInt();
        this.googleEta = in.readLong();
        this.number_passenger = in.readInt();
        this.number_luggage = in.readInt();
        this.startCountry = in.readString();
        this.endCountry = in.readString();
        this.repeats = in.readArrayList(Double.class.getClassLoader());
        this.mapRoute = in.readString();
        this.trip_type = in.readString();
        this.start_time = in.readString();
        this.days_of_week = in.createIntArray();
        this.jobId = in.readString();
    }

    public static final Parcelable.Creator<JobDriverRequestModel> CREATOR = new Parcelable.Creator<JobDriverRequestModel>() {
        @Override
        public JobDriverRequestModel createFromParcel(Parcel source) {
            return new JobDriverRequestModel(source);
        }

        @Override
        public JobDriverRequestModel[] newArray(int size) {
            return new JobDriverRequestModel[size];
        }
    };
}
