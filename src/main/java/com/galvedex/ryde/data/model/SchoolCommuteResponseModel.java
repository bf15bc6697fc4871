/*
 * Gson target for a paged reply: the entries sit under data and the paging details under page,
 * alongside what the base class holds.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SchoolCommuteResponseModel extends BaseResponseJSM {
    @SerializedName("data")
    public ArrayList<SchoolCommuteModel> data;

    @SerializedName("page")
    public PageModel page;
}
