package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base response whose data key carries the insurance quote.
 */
public class InsuranceQuoteResponseModel extends BaseResponseJSM {
    @SerializedName("data")
    public InsuranceQuoteModel data;
}
