/*
 * Serializable record of a user's account and session data; with no SerializedName annotations,
 * Gson matches JSON keys to the field names exactly, so renaming a field changes the key it reads.
 */
package com.galvedex.ryde.data.model;

import java.io.Serializable;

public class AuthUserModel implements Serializable {
    public int id;
    public int nationalId;
    public String firstName;
    public String lastName;
    public String name;
    public String email;
    public String createdDate;
    public String mobileNumber;
    public String logoutAt;
    public String token;
    public int memberStatusId;
    public String lastLoginDate;
    public int gender;
    public int memberIdType;
    public String effectiveDate;
    public String modifiedDate;
    public String emailOtp;
    public String mobileOtp;
    public String thirdPartyToken;
    public int thirdPartyType;

}
