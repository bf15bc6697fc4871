/*
 * Serializable holder for a single offer count, which is 0 until set.
 */
package com.galvedex.ryde.data.model;

import java.io.Serializable;

public class RideRequestCountInfo implements Serializable {
    private static final long serialVersionUID = -1499303409642508897L;
    public int offersCount;
}
