/*
 * Describes one taxi booking that Gson fills and that passes between components as a Parcelable.
 * SerializedName maps most fields to their JSON keys, and writeToParcel and the Parcel constructor
 * move the fields in one fixed order: nine strings, three fare doubles, then two address
 * references.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Taxi implements Parcelable {

	@SerializedName("job_no")
	public String jobNumber;
	@SerializedName("taxi_number")
	public String taxiNumber;
	/**
	 * This field has no SerializedName, so Gson matches it by its own name, eta. The same holds
	 * for schedule and the three fare fields.
	 */
	public String eta;
	@SerializedName("driver_number")
	public String driverNumber;
	@SerializedName("vehicle_type")
	public String vehicleType;
	@SerializedName("booking_fee")
	public String bookingFee;
	public String schedule;
	@SerializedName("pickupdate")
	public String pickupDate;
	@SerializedName("pickuptime")
	public String pickupTime;
	/**
	 * The fares are primitive doubles, so a fare missing from the JSON stays 0.0 instead of null.
	 */
	public double flatfare;
	public double lowfare;
	public double highfare;
	@SerializedName("from_address_reference")
	public String fromAddressReference;
	@SerializedName("to_address_reference")
	public String toAddressReference;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.jobNumber);
		parcel.writeString(this.taxiNumber);
		parcel.writeString(this.eta);
		parcel.writeString(this.driverNumber);
		parcel.writeString(this.vehicleType);
		parcel.writeString(this.bookingFee);
		parcel.writeString(this.schedule);
		parcel.writeString(this.pickupDate);
		parcel.writeString(this.pickupTime);
		// The three fares follow the nine strings, so the reader must take these doubles only
		// after pickupTime.
		parcel.writeDouble(this.flatfare);
		parcel.writeDouble(this.lowfare);
		parcel.writeDouble(this.highfare);
		parcel.writeString(this.fromAddressReference);
		parcel.writeString(this.toAddressReference);
	}

	/**
	 * The reads mirror writeToParcel exactly. A new field has to go at the same position in both
	 * methods, or every field after it shifts.
	 */
	protected Taxi(Parcel in) {
		this.jobNumber = in.readString();
		this.taxiNumber = in.readString();
		this.eta = in.readString();
		this.driverNumber = in.readString();
		this.vehicleType = in.readString();
		this.bookingFee = in.readString();
		this.schedule = in.readString();
		this.pickupDate = in.readString();
		this.pickupTime = in.readString();
		this.flatfare = in.readDouble();
		this.lowfare = in.readDouble();
		this.highfare = in.readDouble();
		this.fromAddressReference = in.readString();
		this.toAddressReference = in.readString();
	}

	public static final Creator<Taxi> CREATOR = new Creator<Taxi>() {
		@Override
		public Taxi createFromParcel(Parcel source) {
			return new Taxi(source);
		}

		@Override
		public Taxi[] newArray(int size) {
			return new Taxi[size];
		}
	};
}
