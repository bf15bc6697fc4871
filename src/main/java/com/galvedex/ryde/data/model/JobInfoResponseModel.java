package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base response whose data key carries one JobInfo object.
 */
public class JobInfoResponseModel extends BaseResponseJSM {
    @SerializedName("data")
    public JobInfo data;
}
