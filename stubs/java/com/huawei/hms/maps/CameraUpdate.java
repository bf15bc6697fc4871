/* Stand-in for Huawei HMS Map Kit's CameraUpdate (not served): the camera position a move leads to. */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

import java.util.function.Function;

public final class CameraUpdate {
    private final Function<HuaweiMap, CameraPosition> target;

    CameraUpdate(Function<HuaweiMap, CameraPosition> target) { this.target = target; }

    CameraPosition apply(HuaweiMap map) { return target.apply(map); }
}
