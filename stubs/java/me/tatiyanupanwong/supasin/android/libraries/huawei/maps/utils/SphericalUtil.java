/*
 * Stand-in for SphericalUtil of the supasin huawei-maps-utils library (not served): great-circle
 * maths on a sphere of the Earth's mean radius, on Huawei LatLng. Headings are degrees clockwise
 * from north in [-180, 180), distances metres.
 */
package me.tatiyanupanwong.supasin.android.libraries.huawei.maps.utils;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

import com.huawei.hms.maps.model.LatLng;

public final class SphericalUtil {
    static final double EARTH_RADIUS = 6371009;

    private SphericalUtil() {}

    public static double computeHeading(LatLng from, LatLng to) {
        double lat1 = toRadians(from.latitude), lat2 = toRadians(to.latitude);
        double dLng = toRadians(to.longitude - from.longitude);
        double heading = toDegrees(atan2(sin(dLng) * cos(lat2),
                cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)));
        return heading >= 180 ? heading - 360 : heading;
    }

    public static double computeDistanceBetween(LatLng from, LatLng to) {
        return centralAngle(from, to) * EARTH_RADIUS;
    }

    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double d = distance / EARTH_RADIUS, h = toRadians(heading);
        double lat1 = toRadians(from.latitude);
        double lat2 = asin(sin(lat1) * cos(d) + cos(lat1) * sin(d) * cos(h));
        double dLng = atan2(sin(h) * sin(d) * cos(lat1), cos(d) - sin(lat1) * sin(lat2));
        return new LatLng(toDegrees(lat2), from.longitude + toDegrees(dLng));
    }

    /** The point the given fraction along the great circle from one point to the other. */
    public static LatLng interpolate(LatLng from, LatLng to, double fraction) {
        double angle = centralAngle(from, to);
        if (angle < 1e-9) {
            return new LatLng(from.latitude + (to.latitude - from.latitude) * fraction,
                    from.longitude + (to.longitude - from.longitude) * fraction);
        }
        double a = sin((1 - fraction) * angle) / sin(angle), b = sin(fraction * angle) / sin(angle);
        double lat1 = toRadians(from.latitude), lng1 = toRadians(from.longitude);
        double lat2 = toRadians(to.latitude), lng2 = toRadians(to.longitude);
        double x = a * cos(lat1) * cos(lng1) + b * cos(lat2) * cos(lng2);
        double y = a * cos(lat1) * sin(lng1) + b * cos(lat2) * sin(lng2);
        double z = a * sin(lat1) + b * sin(lat2);
        return new LatLng(toDegrees(atan2(z, sqrt(x * x + y * y))), toDegrees(atan2(y, x)));
    }

    /** Angle in radians between two points seen from the Earth's centre (haversine). */
    private static double centralAngle(LatLng from, LatLng to) {
        double lat1 = toRadians(from.latitude), lat2 = toRadians(to.latitude);
        double sLat = sin((lat2 - lat1) / 2), sLng = sin(toRadians(to.longitude - from.longitude) / 2);
        return 2 * asin(Math.min(1, sqrt(sLat * sLat + cos(lat1) * cos(lat2) * sLng * sLng)));
    }
}
