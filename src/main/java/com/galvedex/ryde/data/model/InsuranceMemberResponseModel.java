package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base response whose data key carries one insurance member's details.
 */
public class InsuranceMemberResponseModel extends BaseResponseJSM {
    @SerializedName("data")
    public InsuranceMemberDataModel data;
}
