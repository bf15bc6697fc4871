/*
 * Wraps the list of nearby members returned under the JSON key data.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DriversNearbyResponseModel {

    @SerializedName("data")
    public ArrayList<MemberInfo> data;
}
