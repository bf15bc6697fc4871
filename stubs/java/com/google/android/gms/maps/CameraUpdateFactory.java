// Stand-in for play-services-maps' CameraUpdateFactory (the served maps need Play services).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, zoom, 0, 0));
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit inside the map view less
     * the padding; before the view has a size the zoom stays as it is.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            int[] p = map.padding;
            double w = Projection.width(map) - p[0] - p[2] - 2.0 * padding;
            double h = Projection.height(map) - p[1] - p[3] - 2.0 * padding;
            double spanX = Projection.x(bounds.northeast) - Projection.x(bounds.southwest);
            if (spanX < 0) spanX += 1;
            double spanY = Projection.y(bounds.southwest) - Projection.y(bounds.northeast);
            double zoom = map.getCameraPosition().zoom;
            if (w > 0 && h > 0) {
                double base = Projection.worldSize(map, 0);
                zoom = Math.min(spanX == 0 ? 21 : log2(w / (base * spanX)), spanY == 0 ? 21 : log2(h / (base * spanY)));
                zoom = Math.max(2, Math.min(21, zoom));
            }
            return new CameraPosition(bounds.getCenter(), (float) zoom, 0, 0);
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
