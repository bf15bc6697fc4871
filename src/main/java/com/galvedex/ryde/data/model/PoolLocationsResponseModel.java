/*
 * Plain JSON holder for a list of PoolLocation entries under the key "data". It is not Parcelable.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PoolLocationsResponseModel {
    @SerializedName("data")
    public ArrayList<PoolLocation> data;
}
