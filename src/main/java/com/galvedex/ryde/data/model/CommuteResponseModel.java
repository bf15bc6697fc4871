/*
 * Adds a list of commute entries and its paging info to the base response.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommuteResponseModel extends BaseResponseJSM {

    @SerializedName("data")
    public ArrayList<CommuteModel> data;

    @SerializedName("page")
    public PageModel page;

}
