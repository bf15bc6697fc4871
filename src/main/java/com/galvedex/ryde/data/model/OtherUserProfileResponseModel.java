package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model to handle other user's profile data
 */

public class OtherUserProfileResponseModel {

    /**
     * The profile sits under "data". This class carries no base response fields.
     */
    @SerializedName(value = "data")
    public MemberInfo data;
}
