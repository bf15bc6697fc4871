/*
 * Holds a member's profile and car details as strings parsed from JSON, including photo
 * references, an approval status and a rejection note. It implements Java Serializable rather than
 * Parcelable, so it can be stored or passed as a serialized object.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileInfoModel implements Serializable {
    /**
     * Fixed serialization id. Changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -6507323403076501080L;

    @SerializedName("id")
    public String id;

    @SerializedName("memberID")
    public String memberID;

    @SerializedName("member_status_id")
    public String memberStatusId;

    @SerializedName("profilePhoto")
    public String profilePhoto;

    @SerializedName("carNumberPlate")
    public String carNumberPlate;

    @SerializedName("carMake")
    public String carMake;

    @SerializedName("carModel")
    public String carModel;

    @SerializedName("carInsurancePhoto")
    public String carInsurancePhoto;

    @SerializedName("carPhoto")
    public String carPhoto;

    @SerializedName("drivingLicensePhoto")
    public String drivingLicensePhoto;

    @SerializedName("approvalStatus")
    public String approvalStatus;

    @SerializedName("rejectNote")
    public String rejectNote;
}
