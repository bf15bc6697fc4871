/*
 * Stand-in for Huawei HMS Map Kit's CameraUpdateFactory (not served). A bounds update centres the
 * bounds and picks the zoom that fits them into the map's size less the padding (Web Mercator); while
 * the map has no size yet it keeps the zoom.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(map -> position);
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            float zoom = map.camera.zoom;
            double w = map.width() - map.padding[0] - map.padding[2] - 2.0 * padding;
            double h = map.height() - map.padding[1] - map.padding[3] - 2.0 * padding;
            if (w > 0 && h > 0) {
                double dx = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
                if (dx < 0) dx += 1;
                double dy = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
                double fit = Math.min(w / Math.max(dx, 1e-9), h / Math.max(dy, 1e-9)) / Projection.worldSize(0);
                zoom = (float) Math.max(0, Math.min(21, Math.log(fit) / Math.log(2)));
            }
            return new CameraPosition(bounds.getCenter(), zoom);
        });
    }
}
