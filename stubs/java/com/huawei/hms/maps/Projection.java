/*
 * Stand-in for Huawei HMS Map Kit's Projection (not served): Web Mercator from the map's camera,
 * size and padding to screen pixels.
 */
package com.huawei.hms.maps;

import android.content.res.Resources;
import android.graphics.Point;

import com.huawei.hms.maps.model.LatLng;

public class Projection {
    private final HuaweiMap map;

    Projection(HuaweiMap map) { this.map = map; }

    public Point toScreenLocation(LatLng latLng) {
        LatLng c = map.camera.target;
        double scale = worldSize(map.camera.zoom);
        double cx = (map.padding[0] + map.width() - map.padding[2]) / 2.0;
        double cy = (map.padding[1] + map.height() - map.padding[3]) / 2.0;
        return new Point((int) Math.round(cx + (x(latLng.longitude) - x(c.longitude)) * scale),
                (int) Math.round(cy + (y(latLng.latitude) - y(c.latitude)) * scale));
    }

    /** Share of the world's width (0..1) at a longitude. */
    static double x(double lng) { return (lng + 180) / 360; }

    /** Share of the world's height (0 north .. 1 south) at a latitude. */
    static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    /** The world's width in pixels at a zoom: 256 dp at zoom 0, doubling each level. */
    static double worldSize(float zoom) {
        return 256 * Resources.getSystem().getDisplayMetrics().density * Math.pow(2, zoom);
    }
}
