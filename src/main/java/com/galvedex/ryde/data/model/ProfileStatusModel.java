/*
 * Holds per-item status strings for a driver's profile photo, car details and driving licence, and
 * maps each one to a verification drawable. Each getter feeds one field into getStatus, which
 * returns the approved icon for "2", the pending icon for "1" and the upload icon otherwise. The
 * fields carry no SerializedName annotations, so any JSON mapping uses the field names as written.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarano.ryde.R;

public class ProfileStatusModel implements Parcelable {

    public String profilePhoto;
    public String carNumberPlate;
    public String carMake;
    public String carModel;
    public String carPhoto;
    public String drivingLicensePhoto;

    public static final Parcelable.Creator<ProfileStatusModel> CREATOR = new Parcelable.Creator<ProfileStatusModel>() {
        public ProfileStatusModel createFromParcel(Parcel parcel) {
            return new ProfileStatusModel(parcel);
        }

        public ProfileStatusModel[] newArray(int size) {
            return new ProfileStatusModel[size];
        }
    };

    /**
     * Reads carMake, carModel and then carNumberPlate. This differs from the declaration order but
     * matches writeToParcel, and the two must stay in step.
     */
    public ProfileStatusModel(Parcel in) {
        profilePhoto = in.readString();
        carMake = in.readString();
        carModel = in.readString();
        carNumberPlate = in.readString();
        carPhoto = in.readString();
        drivingLicensePhoto = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(profilePhoto);
        parcel.writeString(carMake);
        parcel.writeString(carModel);
        parcel.writeString(carNumberPlate);
        parcel.writeString(carPhoto);
        parcel.writeString(drivingLicensePhoto);
    }

    public int getProfileStatusImage() {
        return getStatus(profilePhoto);
    }

    public int getDrivingLicenseStatusImage() {
        return getStatus(drivingLicensePhoto);
    }

    public int getCarPhotoStatusImage() {
        return getStatus(carPhoto);
    }

    public int getCarNumberStatusImage() {
        return getStatus(carNumberPlate);
    }

    /**
     * The make-and-model icon depends only on the carModel status.
     */
    public int getCarMakeModelStatusImage() {
        return getStatus(carModel);
    }

    /**
     * objStatus must not be null, because a switch on a null String throws NullPointerException.
     * Any value it does not recognise, such as "0", falls to the upload drawable.
     */
    public int getStatus(String objStatus) {
        switch (objStatus) {
            case STATUS.APPROVED:
                return R.drawable.v5_ic_verification_approved;
            case STATUS.PENDING:
                return R.drawable.v5_ic_verification_pending;
            default:
                return R.drawable.v5_ic_verification_upload;
        }
    }

    private interface STATUS {
        String APPROVED = "2";
        String PENDING = "1";
    }
}
