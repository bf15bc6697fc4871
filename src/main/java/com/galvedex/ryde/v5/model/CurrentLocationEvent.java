/*
 * Event object carrying one RDLocation in a public field, assigned once by the constructor; a null
 * location is stored as is.
 */
package com.galvedex.ryde.v5.model;

import com.galvedex.ryde.data.model.RDLocation;

public class CurrentLocationEvent {
    public RDLocation currentLocation;
    public CurrentLocationEvent(RDLocation location) {
        currentLocation = location;
    }
}
