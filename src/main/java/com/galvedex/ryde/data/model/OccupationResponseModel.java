/*
 * Gson target for a response whose "data" array becomes occupationList, alongside whatever
 * BaseResponseJSM holds.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OccupationResponseModel extends BaseResponseJSM {

    @SerializedName("data")
    public ArrayList<OccupationModel> occupationList;
}
