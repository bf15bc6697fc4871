// Stand-in for play-services-maps' JointType (the served maps need Play services).
package com.google.android.gms.maps.model;

public final class JointType {
    public static final int DEFAULT = 0;
    public static final int ROUND = 2;

    private JointType() {}
}
