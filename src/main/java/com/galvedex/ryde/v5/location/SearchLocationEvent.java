/*
 * Bundles a chosen RDLocation with two integer codes, an event type and a location type. The three
 * constants give named code values, but nothing here ties them to either field.
 */
package com.galvedex.ryde.v5.location;

import com.galvedex.ryde.data.model.RDLocation;

public class SearchLocationEvent {

    public static final int FIRST_FRAGMENT = 1;
    public static final int SECOND_FRAGMENT = 2;
    public static final int RYDE_SEND = 3;

    public int eventType;
    public int locationType;

    public RDLocation location;

    public SearchLocationEvent(int eventType, int locationType, RDLocation location) {
        this.eventType = eventType;
        this.locationType = locationType;
        this.location = location;
    }
}
