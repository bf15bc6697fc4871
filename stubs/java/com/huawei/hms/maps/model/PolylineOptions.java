/* Stand-in for Huawei HMS Map Kit's PolylineOptions (not served). */
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Polyline keeps only the points from these options; width, colour, caps, pattern and the other
 * settings stay here, unlike Map Kit, where they style the drawn line.
 */
public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    private float width = 10, zIndex;
    private int color = 0xff000000, jointType;
    private Cap startCap, endCap;
    private List<PatternItem> pattern;
    private boolean clickable, visible = true, geodesic;

    public PolylineOptions add(LatLng point) { points.add(point); return this; }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng p : points) this.points.add(p);
        return this;
    }

    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions jointType(int jointType) { this.jointType = jointType; return this; }
    public PolylineOptions startCap(Cap cap) { startCap = cap; return this; }
    public PolylineOptions endCap(Cap cap) { endCap = cap; return this; }
    public PolylineOptions pattern(List<PatternItem> pattern) { this.pattern = pattern; return this; }
    public PolylineOptions clickable(boolean clickable) { this.clickable = clickable; return this; }
    public PolylineOptions visible(boolean visible) { this.visible = visible; return this; }
    public PolylineOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions geodesic(boolean geodesic) { this.geodesic = geodesic; return this; }

    public float getWidth() { return width; }
    public int getColor() { return color; }
    public int getJointType() { return jointType; }
    public Cap getStartCap() { return startCap; }
    public Cap getEndCap() { return endCap; }
    public List<PatternItem> getPattern() { return pattern; }
    public boolean isClickable() { return clickable; }
    public boolean isVisible() { return visible; }
    public boolean isGeodesic() { return geodesic; }
    public float getZIndex() { return zIndex; }
}
