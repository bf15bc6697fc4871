/* Stand-in for Huawei HMS Map Kit's JointType (not served). */
package com.huawei.hms.maps.model;

public final class JointType {
    public static final int ROUND = 2;

    private JointType() {}
}
