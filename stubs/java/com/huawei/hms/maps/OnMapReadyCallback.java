/* Stand-in for Huawei HMS Map Kit's OnMapReadyCallback (not served). */
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
