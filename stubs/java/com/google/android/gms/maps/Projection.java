// Stand-in for play-services-maps' Projection (the served maps need Play services): Web Mercator
// from the camera (target, zoom) and the map view's size and padding, bearing and tilt ignored.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng location) {
        LatLng target = map.getCameraPosition().target;
        double world = worldSize(map, map.getCameraPosition().zoom);
        double dx = (x(location) - x(target)) * world;
        if (dx > world / 2) dx -= world;
        if (dx < -world / 2) dx += world;
        double dy = (y(location) - y(target)) * world;
        int[] p = map.padding;
        double cx = p[0] + (width(map) - p[0] - p[2]) / 2.0;
        double cy = p[1] + (height(map) - p[1] - p[3]) / 2.0;
        return new Point((int) Math.round(cx + dx), (int) Math.round(cy + dy));
    }

    /** Size in pixels of the whole world at a zoom level: 256 dp at zoom 0. */
    static double worldSize(GoogleMap map, double zoom) {
        float density = map.view == null ? 1f : map.view.getResources().getDisplayMetrics().density;
        return 256 * density * Math.pow(2, zoom);
    }

    static int width(GoogleMap map) {
        return map.view == null ? 0 : map.view.getWidth();
    }

    static int height(GoogleMap map) {
        return map.view == null ? 0 : map.view.getHeight();
    }

    /** Mercator x and y of a point, from 0 to 1. */
    static double x(LatLng p) {
        return p.longitude / 360 + 0.5;
    }

    static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, p.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
