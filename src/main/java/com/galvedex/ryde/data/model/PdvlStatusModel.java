/*
 * Holds the verification state of seven driver documents as status strings read from JSON, and
 * maps each one to a drawable resource for display. Every per-document getter passes its field to
 * getStatus, which returns the approved icon for "2", the pending icon for "1" and the upload icon
 * for any other value. The Parcel constructor and writeToParcel handle the seven strings in the
 * same fixed order, so the object can be passed between Android components and rebuilt intact.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.quarano.ryde.R;

public class PdvlStatusModel implements Parcelable {

    @SerializedName("nric_front")
    public String nricFront;
    @SerializedName("nric_back")
    public String nricBack;
    @SerializedName("vocational_license")
    public String vocationalLicense;
    @SerializedName("phv_decal")
    public String phvDecal;
    @SerializedName("lta_vehicle_log")
    public String ltaVehicleLog;
    @SerializedName("commercial_insurance")
    public String commercialInsurance;
    @SerializedName("employment_letter")
    public String employmentLetter;

    public static final Parcelable.Creator<PdvlStatusModel> CREATOR = new Parcelable.Creator<PdvlStatusModel>() {
        public PdvlStatusModel createFromParcel(Parcel parcel) {
            return new PdvlStatusModel(parcel);
        }

        public PdvlStatusModel[] newArray(int size) {
            return new PdvlStatusModel[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no field
     * names, so reordering only one side would put each value into the wrong field.
     */
    public PdvlStatusModel(Parcel in) {
        nricFront = in.readString();
        nricBack = in.readString();
        vocationalLicense = in.readString();
        phvDecal = in.readString();
        ltaVehicleLog = in.readString();
        commercialInsurance = in.readString();
        employmentLetter = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(nricFront);
        parcel.writeString(nricBack);
        parcel.writeString(vocationalLicense);
        parcel.writeString(phvDecal);
        parcel.writeString(ltaVehicleLog);
        parcel.writeString(commercialInsurance);
        parcel.writeString(employmentLetter);
    }

    public int getFrontNricStatus() {
        return getStatus(nricFront);
    }

    public int getBackNricStatus() {
        return getStatus(nricBack);
    }

    public int getVocationalLicenseStatus() {
        return getStatus(vocationalLicense);
    }

    public int getPhvDecalStatus() {
        return getStatus(phvDecal);
    }

    public int getLtaVehicleLogStatus() {
        return getStatus(ltaVehicleLog);
    }

    public int getCommercialInsuranceStatus() {
        return getStatus(commercialInsurance);
    }

    public int getEmploymentLetterStatus() {
        return getStatus(employmentLetter);
    }

    /**
     * Switches on the string value, so objStatus must not be null, because a switch on a null
     * String throws NullPointerException. For example "2" yields the approved drawable, while "0"
     * or an empty string falls to default and yields the upload drawable.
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

    /**
     * Status codes are compared as strings, matching the values that arrive in the JSON.
     */
    private interface STATUS {
        String APPROVED = "2";
        String PENDING = "1";
    }
}
