/*
 * Stand-in for Huawei HMS Map Kit's MapView (not served): an empty view holding one HuaweiMap, which
 * it hands to getMapAsync callers on the main thread.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final HuaweiMap map = new HuaweiMap();

    public MapView(Context context) {
        super(context);
        map.view = this;
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void getMapAsync(OnMapReadyCallback callback) { map.ready(callback); }
}
