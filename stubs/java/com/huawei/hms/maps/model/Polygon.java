/* Stand-in for Huawei HMS Map Kit's Polygon (not served): keeps its points; remove() takes it off the map. */
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final List<Object> map;
    private final List<LatLng> points;

    /** Made by HuaweiMap.addPolygon, which passes the list of shapes on the map. */
    public Polygon(List<Object> map, PolygonOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
    }

    public void remove() { map.remove(this); }
}
