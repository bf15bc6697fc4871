/*
 * Gson target for a taxi-tracking reply whose data object gives the taxi's status, number, vehicle
 * type and position. Only the inner object is parcelable.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrackTaxiResponseModel {

	/**
	 * This field has no SerializedName, so Gson reads the key data by the field name.
	 */
	public TrackTaxi data;

	public static class TrackTaxi implements Parcelable {

		public String status;
		@SerializedName("taxinumber")
		public String taxiNumber;
		@SerializedName("vehicletype")
		public String vehicleType;
		/**
		 * The coordinates come from the keys taxiLat and taxiLong and are parcelled as doubles
		 * after the three strings.
		 */
		@SerializedName("taxiLat")
		public double taxiLatitude;
		@SerializedName("taxiLong")
		public double taxiLongitude;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int i) {
			parcel.writeString(this.status);
			parcel.writeString(this.taxiNumber);
			parcel.writeString(this.vehicleType);
			parcel.writeDouble(this.taxiLatitude);
			parcel.writeDouble(this.taxiLongitude);
		}

		/**
		 * Reads the strings and then the doubles in the write order, since any mismatch would
		 * shift every later field.
		 */
		protected TrackTaxi(Parcel in) {
			this.status = in.readString();
			this.taxiNumber = in.readString();
			this.vehicleType = in.readString();
			this.taxiLatitude = in.readDouble();
			this.taxiLongitude = in.readDouble();
		}

		public static final Creator<TrackTaxi> CREATOR = new Creator<TrackTaxi>() {
			@Override
			public TrackTaxi createFromParcel(Parcel source) {
				return new TrackTaxi(source);
			}

			@Override
			public TrackTaxi[] newArray(int size) {
				return new TrackTaxi[size];
			}
		};
	}
}
