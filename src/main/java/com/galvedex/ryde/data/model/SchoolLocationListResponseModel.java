/*
 * Gson target whose data key holds the list of school search locations, alongside the base
 * response fields.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SchoolLocationListResponseModel extends BaseResponseJSM {
    @SerializedName("data")
    public ArrayList<SchoolSearchLocationModel> data;
}
