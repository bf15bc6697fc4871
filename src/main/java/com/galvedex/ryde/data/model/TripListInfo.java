/*
 * Holds the pending and upcoming trips as arrays. The fixed serialVersionUID keeps Java
 * serialization matching this class across recompiles.
 */
package com.galvedex.ryde.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TripListInfo implements Serializable {

    private static final long serialVersionUID = -6512409038059558260L;
    @SerializedName("pending_trip") public JobInfo[] pendingTrip;
    @SerializedName("upcoming_trip") public JobInfo[] upcomingTrip;
}
