// Stand-in for play-services-maps' MarkerOptions (the served maps need Play services).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    /**
     * No getters, unlike the Maps SDK; Marker reads the fields.
     */
    LatLng position;
    BitmapDescriptor icon;
    float zIndex;
    float rotation;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions rotation(float rotation) {
        this.rotation = rotation;
        return this;
    }
}
