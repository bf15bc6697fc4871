/*
 * Gson maps the "result" array to a list of RDLocation entries.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MemberAddressResponse {

    @SerializedName("result")
    public ArrayList<RDLocation> data;
}
