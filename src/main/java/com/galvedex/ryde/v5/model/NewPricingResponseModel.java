/*
 * Pricing response that adds the parsed "result" object to the base response fields.
 */
package com.galvedex.ryde.v5.model;

import com.google.gson.annotations.SerializedName;
import com.galvedex.ryde.data.model.BaseResponseJSM;

public class NewPricingResponseModel extends BaseResponseJSM {

    @SerializedName("result")
    public NewDynamicPriceModel result;
}
