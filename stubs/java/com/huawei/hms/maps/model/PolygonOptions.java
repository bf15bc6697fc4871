/* Stand-in for Huawei HMS Map Kit's PolygonOptions (not served). */
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    /**
     * Stroke and fill have no getters here, unlike Map Kit's class.
     */
    private float strokeWidth = 10;
    private int strokeColor = 0xff000000, fillColor;

    public PolygonOptions add(LatLng point) { points.add(point); return this; }

    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolygonOptions strokeWidth(float width) { strokeWidth = width; return this; }
    public PolygonOptions strokeColor(int color) { strokeColor = color; return this; }
    public PolygonOptions fillColor(int color) { fillColor = color; return this; }
}
