/*
 * Describes hire pricing as a start time, a currency and two lists of hour-and-fare pairs keyed by
 * seat count, decoded from JSON and passed through Parcels. The outer writeToParcel writes
 * currency, then startTime, then each list with writeList, and the Parcel constructor reads them
 * back in exactly that order. The nested price entries carry their own CREATOR so readArrayList
 * can rebuild them.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RydeHireModel implements Parcelable
{
    @SerializedName("start_time")
    public long startTime;
    public String currency;

    @SerializedName("4_seater")
    public ArrayList<RydeHirePrice> seater_4;

    @SerializedName("6_seater")
    public ArrayList<RydeHirePrice> seater_6;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(currency);
        parcel.writeLong(startTime);
        // writeList tags each element with its type; a null list is written as a null marker and
        // read back as null.
        parcel.writeList(seater_4);
        parcel.writeList(seater_6);
    }

    public static final Creator<RydeHireModel> CREATOR = new Creator<RydeHireModel>() {
        @Override
        public RydeHireModel createFromParcel(Parcel source) {
            return new RydeHireModel(source);
        }

        @Override
        public RydeHireModel[] newArray(int size) {
            return new RydeHireModel[size];
        }
    };

    public RydeHireModel(Parcel in) {
        currency = in.readString();
        startTime = in.readLong();
        // The price class loader lets the Parcel find RydeHirePrice when it rebuilds each entry.
        seater_4 = in.readArrayList(RydeHirePrice.class.getClassLoader());
        seater_6 = in.readArrayList(RydeHirePrice.class.getClassLoader());
    }

    public static class RydeHirePrice implements Parcelable{
        public double hours;
        public double fare;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // hours must come before fare to match the read order in the Parcel constructor.
            parcel.writeDouble(hours);
            parcel.writeDouble(fare);
        }

        public static final Creator<RydeHirePrice> CREATOR = new Creator<RydeHirePrice>() {
            @Override
            public RydeHirePrice createFromParcel(Parcel source) {
                return new RydeHirePrice(source);
            }

            @Override
            public RydeHirePrice[] newArray(int size) {
                return new RydeHirePrice[size];
            }
        };

        public RydeHirePrice(Parcel in){
            hours = in.readDouble();
            fare = in.readDouble();
        }
    }
}
