/*
 * Plain data object that pairs a location with user data and a flag telling whether the location
 * is the start point; all of its fields are public and mutable.
 */
package com.galvedex.ryde.v5.rydesend;

import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.data.model.RydeSendUserData;

public class RydeSendLocationEvent {
    public boolean isStart;
    public RDLocation location;
    public RydeSendUserData user;

    public RydeSendLocationEvent(boolean isStart, RDLocation location, RydeSendUserData user) {
        this.isStart = isStart;
        this.location = location;
        this.user = user;
    }
}
