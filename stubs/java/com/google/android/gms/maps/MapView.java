// Stand-in for play-services-maps' MapView (the served one needs Play services, so getMapAsync
// would never answer): an empty view that owns a GoogleMap stand-in and hands it to
// getMapAsync callers on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map;

    public MapView(Context context) {
        this(context, new GoogleMap());
    }

    MapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        map.view = this;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void onDestroy() {}

    public void onLowMemory() {}
}
