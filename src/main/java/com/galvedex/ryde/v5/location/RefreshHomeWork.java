/*
 * Plain holder pairing an int type code with an RDLocation, both public and mutable.
 */
package com.galvedex.ryde.v5.location;

import com.galvedex.ryde.data.model.RDLocation;

public class RefreshHomeWork {
    public int type;
    public RDLocation location;

    public RefreshHomeWork(int type, RDLocation location) {
        this.type = type;
        this.location = location;
    }
}
