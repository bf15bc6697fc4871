/*
 * Holds an insurance quote response: a list of insurance branches, each flagged as available or
 * not, plus a detail string. writeToParcel writes the detail string before the list, which is the
 * reverse of the field order. The private Parcel constructor reads them in that same written
 * order. The nested type turns its boolean into an int for the Parcel and back.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InsuranceQuoteModel implements Parcelable {
    @SerializedName("insurances")
    public ArrayList<InsuranceTypeModel> insuranceList;
    @SerializedName("insurance_detail")
    public String insuranceDetails;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.insuranceDetails);
        // writeList stores each element together with its class. That lets readArrayList rebuild
        // the elements, using the InsuranceTypeModel loader to find the nested class.
        dest.writeList(this.insuranceList);
    }

    private InsuranceQuoteModel(Parcel in) {
        insuranceDetails = in.readString();
        // Must stay second, matching writeToParcel. Reading the list first would treat the detail
        // string as list data.
        insuranceList = in.readArrayList(InsuranceTypeModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<InsuranceQuoteModel> CREATOR = new Parcelable.Creator<InsuranceQuoteModel>() {
        @Override
        public InsuranceQuoteModel createFromParcel(Parcel source) {
            return new InsuranceQuoteModel(source);
        }

        @Override
        public InsuranceQuoteModel[] newArray(int size) {
            return new InsuranceQuoteModel[size];
        }
    };

    static class InsuranceTypeModel implements Parcelable {
        @SerializedName("branch")
        public String branch;
        @SerializedName("available")
        public boolean available;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.branch);
            // The boolean travels as 1 or 0. On read only 1 counts as true, so any other int gives
            // false.
            dest.writeInt(this.available ? 1 : 0);
        }

        private InsuranceTypeModel(Parcel in) {
            this.branch = in.readString();
            this.available = in.readInt() == 1;
        }

        public static final Parcelable.Creator<InsuranceTypeModel> CREATOR = new Parcelable.Creator<InsuranceTypeModel>() {
            @Override
            public InsuranceTypeModel createFromParcel(Parcel source) {
                return new InsuranceTypeModel(source);
            }

            @Override
            public InsuranceTypeModel[] newArray(int size) {
                return new InsuranceTypeModel[size];
            }
        };
    }
}
