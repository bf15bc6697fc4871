package com.galvedex.ryde.v5.location;

import com.galvedex.ryde.data.model.CDGAddress;

/**
 * A taxi-stand address chosen from the list or found at a map position, for the pickup (isStart)
 * or the drop-off.
 */
public class CDGLocationEvent {

    public int eventType;
    public CDGAddress address;
    public boolean isStart;

    public CDGLocationEvent(int eventType, CDGAddress address, boolean isStart) {
        this.eventType = eventType;
        this.address = address;
        this.isStart = isStart;
    }
}
