// Stand-in for play-services-maps' Polygon (the served maps need Play services): kept by its map
// until removed.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Polygon> onMap;
    private final List<LatLng> points;

    /** Made by GoogleMap.addPolygon, which keeps it in onMap. */
    public Polygon(PolygonOptions options, List<Polygon> onMap) {
        this.onMap = onMap;
        points = new ArrayList<>(options.points);
    }

    public void remove() {
        onMap.remove(this);
    }
}
