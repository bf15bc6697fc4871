/* Stand-in for Huawei HMS Map Kit's Marker (not served): keeps what the app sets; remove() takes it off the map. */
package com.huawei.hms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Object> map;
    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex, rotation;
    private Object tag;

    /** Made by HuaweiMap.addMarker, which passes the list of shapes on the map. */
    public Marker(List<Object> map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
        rotation = options.rotation;
    }

    public void remove() { map.remove(this); }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
}
