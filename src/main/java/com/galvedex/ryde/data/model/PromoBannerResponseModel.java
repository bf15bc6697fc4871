/*
 * Serializable JSON holder that pairs a status string with a list of PromoBannerModel entries
 * under the key "result".
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PromoBannerResponseModel implements Serializable {

    @SerializedName("status")
    public String status;

    @SerializedName("result")
    public ArrayList<PromoBannerModel>result;
}
