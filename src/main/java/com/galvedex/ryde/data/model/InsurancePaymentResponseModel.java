package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Base response whose data key carries one insurance payment record.
 */
public class InsurancePaymentResponseModel extends BaseResponseJSM {
    @SerializedName("data")
    public InsurancePaymentModel data;
}
