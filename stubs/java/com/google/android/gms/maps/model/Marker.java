// Stand-in for play-services-maps' Marker (the served maps need Play services): kept by its map
// until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> onMap;
    private LatLng position;
    private BitmapDescriptor icon;
    private float zIndex;
    private float rotation;
    private Object tag;

    /** Made by GoogleMap.addMarker, which keeps it in onMap. */
    public Marker(MarkerOptions options, List<Marker> onMap) {
        this.onMap = onMap;
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
        rotation = options.rotation;
    }

    public void remove() {
        onMap.remove(this);
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng latLng) { position = latLng; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
}
