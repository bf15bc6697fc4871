/*
 * Adds a list of PromotionBrandModel entries under the key "data" to the common response fields of
 * BaseResponseJSM.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PromotionsResponseModel extends BaseResponseJSM {

    @SerializedName("data")
    public ArrayList<PromotionBrandModel>data;
}
