/*
 * Holds one member's profile as Gson parses it from JSON, with each @SerializedName key mapping a
 * server field onto a public field, and lets the object pass between Android components as a
 * Parcelable. A Parcel is read by position, so the Parcel constructor and writeToParcel must visit
 * the fields in exactly the same order and with matching value kinds; CREATOR connects the two.
 * Helper methods derive display values from the raw strings: a title-cased first name, a masked
 * phone and email, a driver check, a Braze gender, and read and write access to the nested
 * availability model. updateWithProfileInfo overwrites the profile and car fields in place.
 */
package com.galvedex.ryde.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.braze.enums.Gender;
import com.google.gson.annotations.SerializedName;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.model.RydePlusCashback;
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel;

import java.util.ArrayList;

public class MemberInfo implements Parcelable {

    /**
     * Role code that isDriver compares against memberIdType with equals; it is a String because
     * the field it is compared to is a String.
     */
    public static final String DRIVER_ROLE = "2";
    public static final String RYDER_ROLE = "1";
    @SerializedName("id")
    public String id;
    @SerializedName("membership_no")
    public String membershipNo;
    @SerializedName("situation")
    public String situation;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("facebook_id")
    public String facebookId;
    @SerializedName("username")
    public String username;
    @SerializedName("member_id_type")
    public String memberIdType;
    @SerializedName("id_number")
    public String idNumber;
    @SerializedName("gender")
    public String gender;
    @SerializedName("marial_status")
    public String marialStatus;
    @SerializedName("address")
    public String address;
    @SerializedName("photo")
    public String photo;
    @SerializedName("dob")
    public String dob;
    @SerializedName("email")
    public String email;
    @SerializedName("mobile_number")
    public String mobileNumber;
    @SerializedName("contact_number")
    public String contactNumber;
    @SerializedName("occupation")
    public String occupation;
    @SerializedName("remarks")
    public String remarks;
    /**
     * Gson fills this from a JSON number array; it is parceled with writeIntArray and rebuilt by
     * createIntArray, so the two calls must stay paired.
     */
    @SerializedName("member_interest_group_id")
    public int[] memberInterestGroupId;
    @SerializedName("monthly_income_id")
    public String monthlyIncomeId;
    @SerializedName("member_status_id")
    public String memberStatusId;
    @SerializedName("allow_SMS")
    public String allowSMS;
    @SerializedName("allow_email")
    public String allowEmail;
    @SerializedName("allow_push_notification")
    public String allowPushNotification;
    @SerializedName("is_signup_on_website")
    public String isSignupOnWebsite;
    @SerializedName("membership_type_id")
    public String membershipTypeId;
    @SerializedName("membership_tier_id")
    public String membershipTierId;
    @SerializedName("outlet_id")
    public String outletId;
    @SerializedName("national_id")
    public String nationalId;
    @SerializedName("effective_date")
    public String effectiveDate;
    @SerializedName("uuid")
    public String uuid;
    @SerializedName("role")
    public String role;
    @SerializedName("token")
    public String token;
    @SerializedName("forgot_code")
    public String forgotCode;
    @SerializedName("last_login_date")
    public String lastLoginDate;
    @SerializedName("modified_date")
    public String modifiedDate;
    @SerializedName("created_date")
    public String createdDate;
    @SerializedName("ip_address")
    public String ipAddress;
    @SerializedName("salt")
    public String salt;
    @SerializedName("activation_code")
    public String activationCode;
    @SerializedName("forgotten_password_code")
    public String forgottenPasswordCode;
    @SerializedName("forgotten_password_time")
    public String forgottenPasswordTime;
    @SerializedName("remember_code")
    public String rememberCode;
    @SerializedName("created_on")
    public String createdOn;
    @SerializedName("last_login")
    public String lastLogin;
    @SerializedName("company")
    public String company;
    @SerializedName("active")
    public String active;
    @SerializedName("needChangePassword")
    public String needChangePassword;
    @SerializedName("referralCode")
    public String referralCode;
    @SerializedName("totalCredit")
    public String totalCredit;
    @SerializedName("expired_credit")
    public String expired_credit;
    @SerializedName("credit_limit")
    public String credit_limit;
    @SerializedName("totalRides")
    public String totalRides;
    @SerializedName("totalMatch")
    public String totalMatch;
    @SerializedName("totalCanceled")
    public String totalCanceled;
    /**
     * Unlike the string counters around it, totalRating is a float and is parceled with writeFloat
     * and readFloat; changing its type means changing both sides.
     */
    @SerializedName("totalRating")
    public float totalRating;
    @SerializedName("revisionId")
    public String revisionId;
    @SerializedName("langCode")
    public String langCode;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("distance")
    public String distance;
    @SerializedName("member_id")
    public String member_id;
    @SerializedName("lastUpdated")
    public String lastUpdated;
    @SerializedName("approvalStatus")
    public String approvalStatus;
    @SerializedName("available")
    public int available;
    @SerializedName("totalReview")
    public int totalReview;
    @SerializedName("profilePhoto")
    public String profilePhoto;
    @SerializedName("carPhoto")
    public String carPhoto;
    @SerializedName("carInsurancePhoto")
    public String carInsurancePhoto;
    @SerializedName("drivingLicensePhoto")
    public String drivingLicensePhoto;
    @SerializedName("carMake")
    public String carMake;
    @SerializedName("carModel")
    public String carModel;
    @SerializedName("carNumberPlate")
    public String carNumberPlate;
    @SerializedName("advance_min_start_time")
    public String advance_min_start_time;
    @SerializedName("advance_max_start_time")
    public String advance_max_start_time;
    @SerializedName("affiliation")
    public String affiliation;
    @SerializedName("affiliation_url")
    public String affiliation_url;
    /**
     * Each badge flag is parceled as a single byte, 1 for true and 0 for false, and read back as
     * true for any non-zero byte.
     */
    @SerializedName("starUserBadge")
    public boolean starUserBadge;
    @SerializedName("goldUserBadge")
    public boolean goldUserBadge;
    @SerializedName("carbonSaving")
    public double carbonSaving;
    @SerializedName("insuranceCompany")
    public String insuranceCompany;    //name
    @SerializedName("insuranceExpiry")
    public String insuranceExpiry;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("is_favorite")
    public boolean isFavorite;
    @SerializedName("favorite_id")
    public long favoriteId;
    @SerializedName("total_matched_with_member")
    public int totalMatches;
    /**
     * Stays null when the JSON omits it; the availability helpers below then fall back to false, a
     * no-op or an empty string.
     */
    @SerializedName("availability")
    public AvailabilityModel availability;
    @SerializedName("distanceMember")
    public float distanceMember;
    @SerializedName("ic_number")
    public String icNumber;
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("ops_status")
    public int opsStatus;
    @SerializedName("ops_title")
    public String opsTitle;
    @SerializedName("ops_message")
    public String opsMessage;
    @SerializedName("business_email")
    public BusinessEmailModel businessEmail;
    @SerializedName("is_blocked")
    public boolean isBlocked;
    @SerializedName("block_id")
    public int blockId;
    @SerializedName("country_iso_code")
    public String countryIsoCode;


    @SerializedName("pdvl_verified")
    public boolean isPdvlVerified;
    @SerializedName("ryde_exec_verified")
    public boolean isRydeExecVerified;
    @SerializedName("ryde_xl_verified")
    public boolean isRydeXLVerified;

    @SerializedName("is_call_enabled")
    public boolean isCallEnabled;

    public ProfileStatusModel profileStatus;

    @SerializedName("taxi_plate_number")
    public boolean isTaxiNumberPlate;

    @SerializedName("cancellationRate")
    public String cancellationRate;

    @SerializedName("fwdOptIn")
    public boolean fwdOptIn = false;

    @SerializedName("isRydePlus")
    public boolean isRydePlus = false;


    @SerializedName("expiredFwdUser")
    public boolean expiredFwdUser = false;

    @SerializedName("rydePlusCashback")
    public        RydePlusCashback rydePlusCashback;

    /**
     * Gson uses this no-arg constructor when it builds a member from JSON, so field initialisers
     * such as fwdOptIn = false take effect when a key is missing.
     */
    public MemberInfo() {
    }

    /**
     * Rebuilds a member from a Parcel written by writeToParcel. Each read must match the write at
     * the same position and of the same kind: readString for writeString, readByte for the boolean
     * bytes, and so on. Inserting, dropping or reordering one line shifts every later value and
     * corrupts the rest. uuid is read near the end rather than beside effectiveDate because that
     * is where writeToParcel puts it.
     */
    protected MemberInfo(Parcel in) {
        id = in.readString();
        membershipNo = in.readString();
        situation = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        facebookId = in.readString();
        username = in.readString();
        memberIdType = in.readString();
        idNumber = in.readString();
        gender = in.readString();
        marialStatus = in.readString();
        address = in.readString();
        photo = in.readString();
        dob = in.readString();
        email = in.readString();
        mobileNumber = in.readString();
        contactNumber = in.readString();
        occupation = in.readString();
        remarks = in.readString();
        memberInterestGroupId = in.createIntArray();
        monthlyIncomeId = in.readString();
        memberStatusId = in.readString();
        allowSMS = in.readString();
        allowEmail = in.readString();
        allowPushNotification = in.readString();
        isSignupOnWebsite = in.readString();
        membershipTypeId = in.readString();
        membershipTierId = in.readString();
        outletId = in.readString();
        nationalId = in.readString();
        effectiveDate = in.readString();
        role = in.readString();
        token = in.readString();
        forgotCode = in.readString();
        lastLoginDate = in.readString();
        modifiedDate = in.readString();
        createdDate = in.readString();
        ipAddress = in.readString();
        salt = in.readString();
        activationCode = in.readString();
        forgottenPasswordCode = in.readString();
        forgottenPasswordTime = in.readString();
        rememberCode = in.readString();
        createdOn = in.readString();
        lastLogin = in.readString();
        company = in.readString();
        active = in.readString();
        needChangePassword = in.readString();
        referralCode = in.readString();
        totalCredit = in.readString();
        expired_credit = in.readString();
        credit_limit = in.readString();
        totalRides = in.readString();
        totalMatch = in.readString();
        totalCanceled = in.readString();
        totalRating = in.readFloat();
        revisionId = in.readString();
        langCode = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        distance = in.readString();
        member_id = in.readString();
        lastUpdated = in.readString();
        approvalStatus = in.readString();
        available = in.readInt();
        totalReview = in.readInt();
        profilePhoto = in.readString();
        carPhoto = in.readString();
        carInsurancePhoto = in.readString();
        drivingLicensePhoto = in.readString();
        carMake = in.readString();
        carModel = in.readString();
        carNumberPlate = in.readString();
        advance_min_start_time = in.readString();
        advance_max_start_time = in.readString();
        affiliation = in.readString();
        affiliation_url = in.readString();
        starUserBadge = in.readByte() != 0;
        goldUserBadge = in.readByte() != 0;
        carbonSaving = in.readDouble();
        insuranceCompany = in.readString();
        insuranceExpiry = in.readString();
        countryCode = in.readString();
        isFavorite = in.readByte() != 0;
        favoriteId = in.readLong();
        totalMatches = in.readInt();
        // Passing the nested model's own class loader lets the Parcel locate that model's CREATOR
        // when rebuilding it.
        availability = in.readParcelable(AvailabilityModel.class.getClassLoader());
        distanceMember = in.readFloat();
        icNumber = in.readString();
        title = in.readString();
        message = in.readString();
        opsStatus = in.readInt();
        opsTitle = in.readString();
        opsMessage = in.readString();
        businessEmail = in.readParcelable(BusinessEmailModel.class.getClassLoader());
        isBlocked = in.readByte() != 0;
        blockId = in.readInt();
        profileStatus = in.readParcelable(ProfileStatusModel.class.getClassLoader());
        isPdvlVerified = in.readByte() != 0;
        isRydeExecVerified = in.readByte() != 0;
        isRydeXLVerified = in.readByte() != 0;
        isTaxiNumberPlate = in.readByte() != 0;
        cancellationRate = in.readString();
        uuid = in.readString();
        countryIsoCode = in.readString();
        isCallEnabled = in.readByte() != 0;
        fwdOptIn = in.readByte() != 0;
        isRydePlus = in.readByte() != 0;
        expiredFwdUser = in.readByte() != 0;
        // Paired with writeSerializable, so RydePlusCashback must implement Serializable; the cast
        // fails if the stream holds another type.
        rydePlusCashback = (RydePlusCashback) in.readSerializable();
        // The last entry, paired with writeList; readArrayList returns a raw list, so the element
        // type is not checked here.
        businessProfiles = in.readArrayList(BusinessCorporateModel.class.getClassLoader());
    }

    /**
     * Copies the nine profile and car fields from a profile response, overwriting each one even
     * when the source value is null; all other fields keep their values. profileInfo must be
     * non-null.
     */
    public void updateWithProfileInfo(ProfileInfoModel profileInfo) {
        this.profilePhoto = profileInfo.profilePhoto;
        this.carMake = profileInfo.carMake;
        this.carModel = profileInfo.carModel;
        this.carNumberPlate = profileInfo.carNumberPlate;
        this.carPhoto = profileInfo.carPhoto;
        this.carInsurancePhoto = profileInfo.carInsurancePhoto;
        this.drivingLicensePhoto = profileInfo.drivingLicensePhoto;
        this.approvalStatus = profileInfo.approvalStatus;
        this.memberStatusId = profileInfo.memberStatusId;
    }

    /**
     * True only when memberIdType is the string "2"; the role field is not consulted.
     */
    public boolean isDriver() {
        return DRIVER_ROLE.equals(memberIdType);
    }

    /**
     * Returns the first name title-cased word by word, or null when firstName is null or empty.
     * Example: "  abc   DEF " trims to "abc   DEF", the run of spaces collapses to one, the split
     * gives ["abc", "DEF"], and each word becomes its upper-cased first letter plus a lower-cased
     * rest, giving "Abc Def". A name made only of spaces trims to "", splits to [""], skips the
     * loop and returns "".
     */
    public String getFirstName() {
        if (TextUtils.isEmpty(firstName)) {
            return null;
        }

        // collapse runs of whitespace, then capitalize each word
        String name = firstName.trim();
        // \\s{2,} only replaces runs of two or more whitespace characters, so a single tab between
        // two words is kept and the split on a plain space will not separate those words.
        name = name.replaceAll("\\s{2,}", " ");
        String[] str_array = name.split(" ");

        StringBuilder builder = new StringBuilder();
        // Guards the blank-name case, so charAt(0) is never called on an empty first word.
        if (str_array[0].length() > 0) {
            char first = Character.toUpperCase(str_array[0].charAt(0));
            builder.append(first + str_array[0].subSequence(1, str_array[0].length()).toString().toLowerCase());
            // Each later word is preceded by exactly one space, so the result has no leading or
            // trailing spaces.
            for (int i = 1; i < str_array.length; i++) {
                builder.append(" ");
                char next = Character.toUpperCase(str_array[i].charAt(0));
                builder.append(next + str_array[i].subSequence(1, str_array[i].length()).toString().toLowerCase());
            }
        }

        return builder.toString();
    }

    /**
     * False when no availability model was received; otherwise the result comes from the model's
     * own isAvailable check.
     */
    public boolean isDriverAvailability() {
        return availability != null && availability.isAvailable();
    }


    /**
     * Stores 1 for active and 0 for inactive in the nested model; does nothing when availability
     * is null, so the flag cannot be set before the model exists.
     */
    public void setDriverAvailability(boolean isActive) {
        if (availability != null) {
            availability.availability = isActive ? 1 : 0;
        }
    }

    public void setDriverStatus(String status) {
        if (availability != null) {
            availability.statusMessage = status;
        }
    }

    /**
     * Returns an empty string rather than null when there is no model or no message, so callers
     * can display the result directly.
     */
    public String getDriverStatus() {
        if (availability != null && !TextUtils.isEmpty(availability.statusMessage)) {
            return availability.statusMessage;
        }
        return "";
    }

    public boolean isFwdOptIn() {
        if (fwdOptIn) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isRydePlusOptIn() {
        try {
            return isRydePlus;
        } catch (Exception exp) {
            return false;
        }
    }

    /**
     * Replaces every character that still has at least four characters after it with '*', leaving
     * the last four visible: "91234567" becomes "****4567". A number of four characters or fewer
     * comes back unchanged. Requires mobileNumber to be non-null.
     */
    public String getMaskedMobileNumber() {
        return mobileNumber.replaceAll(".(?=.{4})", "*");
    }

    public String getMaskedEmailAddress() {
        return email.replaceAll("(?<=.{3}).(?=.*@)", "*");
    }

    public ArrayList<BusinessCorporateModel> getBusinessProfiles() {
        return businessProfiles;
    }

    /**
     * Declared here, but writeToParcel writes it last and the Parcel constructor reads it last.
     */
    @SerializedName("businessProfiles")
    public ArrayList<BusinessCorporateModel> businessProfiles;


    /**
     * Maps the numeric gender string to Braze's enum by comparing it against the app's male and
     * female constants; null or any other number gives UNKNOWN. A non-numeric gender string makes
     * Integer.parseInt throw NumberFormatException.
     */
    public Gender getBrazeGender() {
        if (gender != null) {
            if (Integer.parseInt(gender) == AppConstant.MEMBER_GENDER_MALE_VALUE) {
                return Gender.MALE;
            } else if (Integer.parseInt(gender) == AppConstant.MEMBER_GENDER_FEMALE_VALUE) {
                return Gender.FEMALE;
            }
        }

        return Gender.UNKNOWN;
    }


    /**
     * Writes the fields in the exact order the Parcel constructor reads them, so a new field must
     * go in at the same position on both sides. Booleans go out as one byte each, and nested
     * models go through writeParcelable, writeSerializable or writeList to match their readers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(membershipNo);
        dest.writeString(situation);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(facebookId);
        dest.writeString(username);
        dest.writeString(memberIdType);
        dest.writeString(idNumber);
        dest.writeString(gender);
        dest.writeString(marialStatus);
        dest.writeString(address);
        dest.writeString(photo);
        dest.writeString(dob);
        dest.writeString(email);
        dest.writeString(mobileNumber);
        dest.writeString(contactNumber);
        dest.writeString(occupation);
        dest.writeString(remarks);
        dest.writeIntArray(memberInterestGroupId);
        dest.writeString(monthlyIncomeId);
        dest.writeString(memberStatusId);
        dest.writeString(allowSMS);
        dest.writeString(allowEmail);
        dest.writeString(allowPushNotification);
        dest.writeString(isSignupOnWebsite);
        dest.writeString(membershipTypeId);
        dest.writeString(membershipTierId);
        dest.writeString(outletId);
        dest.writeString(nationalId);
        dest.writeString(effectiveDate);
        dest.writeString(role);
        dest.writeString(token);
        dest.writeString(forgotCode);
        dest.writeString(lastLoginDate);
        dest.writeString(modifiedDate);
        dest.writeString(createdDate);
        dest.writeString(ipAddress);
        dest.writeString(salt);
        dest.writeString(activationCode);
        dest.writeString(forgottenPasswordCode);
        dest.writeString(forgottenPasswordTime);
        dest.writeString(rememberCode);
        dest.writeString(createdOn);
        dest.writeString(lastLogin);
        dest.writeString(company);
        dest.writeString(active);
        dest.writeString(needChangePassword);
        dest.writeString(referralCode);
        dest.writeString(totalCredit);
        dest.writeString(expired_credit);
        dest.writeString(credit_limit);
        dest.writeString(totalRides);
        dest.writeString(totalMatch);
        dest.writeString(totalCanceled);
        dest.writeFloat(totalRating);
        dest.writeString(revisionId);
        dest.writeString(langCode);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(distance);
        dest.writeString(member_id);
        dest.writeString(lastUpdated);
        dest.writeString(approvalStatus);
        dest.writeInt(available);
        dest.writeInt(totalReview);
        dest.writeString(profilePhoto);
        dest.writeString(carPhoto);
        dest.writeString(carInsurancePhoto);
        dest.writeString(drivingLicensePhoto);
        dest.writeString(carMake);
        dest.writeString(carModel);
        dest.writeString(carNumberPlate);
        dest.writeString(advance_min_start_time);
        dest.writeString(advance_max_start_time);
        dest.writeString(affiliation);
        dest.writeString(affiliation_url);
        dest.writeByte(starUserBadge ? (byte) 1 : (byte) 0);
        dest.writeByte(goldUserBadge ? (byte) 1 : (byte) 0);
        dest.writeDouble(carbonSaving);
        dest.writeString(insuranceCompany);
        dest.writeString(insuranceExpiry);
        dest.writeString(countryCode);
        dest.writeByte(isFavorite ? (byte) 1 : (byte) 0);
        dest.writeLong(favoriteId);
        dest.writeInt(totalMatches);
        // The incoming flags are passed on, so nested models are written in the same context as
        // this object.
        dest.writeParcelable(availability, flags);
        dest.writeFloat(distanceMember);
        dest.writeString(icNumber);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeInt(opsStatus);
        dest.writeString(opsTitle);
        dest.writeString(opsMessage);
        dest.writeParcelable(businessEmail, flags);
        dest.writeByte(isBlocked ? (byte) 1 : (byte) 0);
        dest.writeInt(blockId);
        dest.writeParcelable(profileStatus, flags);
        dest.writeByte(isPdvlVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(isRydeExecVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(isRydeXLVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(isTaxiNumberPlate ? (byte) 1 : (byte) 0);
        dest.writeString(cancellationRate);
        dest.writeString(uuid);
        dest.writeString(countryIsoCode);
        dest.writeByte(isCallEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(fwdOptIn ? (byte) 1 : (byte) 0);
        dest.writeByte(isRydePlus ? (byte) 1 : (byte) 0);
        dest.writeByte(expiredFwdUser ? (byte) 1 : (byte) 0);
        dest.writeSerializable(rydePlusCashback);
        dest.writeList(businessProfiles);
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray allocates a typed array for bulk unmarshalling.
     */
    public static final Creator<MemberInfo> CREATOR = new Creator<MemberInfo>() {
        @Override
        public MemberInfo createFromParcel(Parcel in) {
            return new MemberInfo(in);
        }

        @Override
        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
        }
    };
}
