/*
 * Gson target for a response whose "data" object groups jobs into three lists: private requests,
 * accepted advance jobs and pending advance jobs. A key absent from the JSON leaves its list null.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LastTripResponseModel implements Serializable {

    @SerializedName("data")
    public LastTripsModel data;

    public class LastTripsModel implements Serializable {
        @SerializedName("private_request")
        public ArrayList<JobInfo> privateRequest;

        @SerializedName("accepted_advance")
        public ArrayList<JobInfo> acceptedAdvance;

        @SerializedName("pending_advance")
        public ArrayList<JobInfo> pendingAdvance;
    }
}
