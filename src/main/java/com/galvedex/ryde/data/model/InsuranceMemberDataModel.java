/*
 * Carries the details the server holds for an insurance member. These cover the car's make and
 * model, registration year and number, the ic number, birth date, gender, marital status,
 * occupation, claim and licence history, who drives the car and a postal code. Gson fills the
 * public fields from the snake_case keys, and the object moves between components as a Parcel.
 * writeToParcel and the Parcel constructor list all sixteen fields in the same order with matching
 * types, so a new field must be added at the same position in both.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InsuranceMemberDataModel implements Parcelable {
    @SerializedName("make_and_model")
    public AvivaCarMakeModel carMakeModel;
    @SerializedName("year_of_registration")
    public int yearOfRegistration;
    @SerializedName("car_number")
    public String carNumber;
    @SerializedName("ic_number")
    public String icNumber;
    @SerializedName("dob")
    public long dob;
    @SerializedName("gender")
    public int gender;
    @SerializedName("marital_status")
    public String maritalStatus;
    @SerializedName("occupation")
    public OccupationModel occupation;
    @SerializedName("no_claims_discount")
    public int ncd;
    @SerializedName("total_number_of_claims")
    public int totalClaims;
    @SerializedName("pass_date_of_driving_licence")
    public long drivingLicenseDate;
    @SerializedName("is_an_off_peak_car")
    public int offPeakCar;
    @SerializedName("who_drive_car")
    public String whoDriveCar;
    @SerializedName("demerit_point_on_licence")
    public int demeritPoints;
    @SerializedName("driver_license_year")
    public int drivingLicenseYear;
    @SerializedName("postal_code")
    public String postalCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects go through writeParcelable, which records their class so the reader can
        // rebuild them. A null object comes back as null.
        dest.writeParcelable(this.carMakeModel, flags);
        dest.writeInt(this.yearOfRegistration);
        dest.writeString(this.carNumber);
        dest.writeString(this.icNumber);
        // dob and drivingLicenseDate are longs and must be read with readLong. A width mismatch
        // here would shift every later field.
        dest.writeLong(this.dob);
        dest.writeInt(this.gender);
        dest.writeString(this.maritalStatus);
        dest.writeParcelable(this.occupation, flags);
        dest.writeInt(this.ncd);
        dest.writeInt(this.totalClaims);
        dest.writeLong(this.drivingLicenseDate);
        dest.writeInt(this.offPeakCar);
        dest.writeString(this.whoDriveCar);
        dest.writeInt(this.demeritPoints);
        dest.writeInt(this.drivingLicenseYear);
        dest.writeString(this.postalCode);
    }

    protected InsuranceMemberDataModel(Parcel in) {
        // The class loaders passed here let the parcel find AvivaCarMakeModel and OccupationModel
        // when it rebuilds those nested objects.
        this.carMakeModel = in.readParcelable(AvivaCarMakeModel.class.getClassLoader());
        this.yearOfRegistration = in.readInt();
        this.carNumber = in.readString();
        this.icNumber = in.readString();
        this.dob = in.readLong();
        this.gender = in.readInt();
        this.maritalStatus = in.readString();
        // occupation sits between maritalStatus and ncd in both methods. Moving it in only one of
        // them would misread the remaining ints and strings.
        this.occupation = in.readParcelable(OccupationModel.class.getClassLoader());
        this.ncd = in.readInt();
        this.totalClaims = in.readInt();
        this.drivingLicenseDate = in.readLong();
        this.offPeakCar = in.readInt();
        this.whoDriveCar = in.readString();
        this.demeritPoints = in.readInt();
        this.drivingLicenseYear = in.readInt();
        this.postalCode = in.readString();
    }

    public static final Parcelable.Creator<InsuranceMemberDataModel> CREATOR = new Parcelable.Creator<InsuranceMemberDataModel>() {
        @Override
        public InsuranceMemberDataModel createFromParcel(Parcel source) {
            return new InsuranceMemberDataModel(source);
        }

        @Override
        public InsuranceMemberDataModel[] newArray(int size) {
            return new InsuranceMemberDataModel[size];
        }
    };
}
