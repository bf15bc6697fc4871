/*
 * Wraps the list of car make entries under "data" and a PageModel under "page", plus inherited
 * status and error.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AvivaCarMakeModelResponseModel extends BaseResponseJSM {
    @SerializedName("page")
    public PageModel page;

    @SerializedName("data")
    public ArrayList<AvivaCarMakeModel> data;
}
