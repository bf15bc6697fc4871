/* Stand-in for Huawei HMS Map Kit's Polyline (not served): keeps its points; remove() takes it off the map. */
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Object> map;
    private List<LatLng> points;

    /** Made by HuaweiMap.addPolyline, which passes the list of shapes on the map. */
    public Polyline(List<Object> map, PolylineOptions options) {
        this.map = map;
        points = new ArrayList<>(options.points);
    }

    public void remove() { map.remove(this); }

    public List<LatLng> getPoints() { return new ArrayList<>(points); }

    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); }
}
