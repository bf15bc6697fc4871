/*
 * Gson reply carrying a driver's location under "data" plus a boolean "status".
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

public class DriverLocationResponseModel {

    @SerializedName("data")
    public RDLocation location;

    @SerializedName("status")
    public boolean status;
}
