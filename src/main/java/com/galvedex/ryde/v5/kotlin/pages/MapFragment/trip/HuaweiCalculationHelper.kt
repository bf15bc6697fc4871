/*
 * Trims a path of map points to a given distance along it, so a route can be drawn as only partly
 * covered. calculateLegsLengths gives the spherical distance between each consecutive pair of
 * points, and polylineUntilSection reads that list index for index with the same path.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip

import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.PolylineOptions

import me.tatiyanupanwong.supasin.android.libraries.huawei.maps.utils.SphericalUtil

/**
 * Helper class to perform some calculations related to polylines.
 */
object HuaweiCalculationHelper {
    /**
     * Draw a path until a certain length passed as parameter.
     */
    fun polylineUntilSection(
        path: List<LatLng>,
        legs: List<Double>, pathSection: Double, polylineOptions: PolylineOptions
    ): PolylineOptions {
        var coveredSection = 0.0
        var startSection = 0.0
        var i = 0
        for (currentLatLng in path) {
            polylineOptions.add(currentLatLng)
            if (i < path.size - 1) {
                val nextLatLng = path[i + 1]
                val currentLeg = legs[i]
                coveredSection += currentLeg
                // legs[i] is the leg from path[i] to path[i+1]. Example: with legs [100, 50] and
                // pathSection 120, leg 0 ends at 100, so startSection becomes 100. Leg 1 ends at
                // 150, which is more than 120, so the point 0.4 of the way along that leg is added
                // and drawing stops.
                if (pathSection < coveredSection) {
                    polylineOptions.add(
                        SphericalUtil.interpolate(
                            currentLatLng,
                            nextLatLng,
                            (pathSection - startSection) / currentLeg
                        )
                    )
                    return polylineOptions
                } else {
                    startSection += currentLeg
                }
            }
            i++
        }
        // Reached only when pathSection is at least the total length, so the last point is added
        // once more after the loop. On an empty path this call throws.
        polylineOptions.add(path.last())
        return polylineOptions
    }

    /**
     * Calculate the lengths of all the legs in a path.
     */
    fun calculateLegsLengths(path: List<LatLng>): List<Double> {
        val result = ArrayList<Double>()
        var i = 0
        for (currentLatLng in path) {
            if (i < path.size - 1) {
                val nextLatLng = path[i + 1]
                result.add(SphericalUtil.computeDistanceBetween(currentLatLng, nextLatLng))
            }
            i++
        }
        return result
    }
}
