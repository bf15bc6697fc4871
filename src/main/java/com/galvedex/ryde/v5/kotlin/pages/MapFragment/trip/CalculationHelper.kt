/*
 * Builds partial route polylines. calculateLegsLengths turns a path into the distance of each
 * segment in meters. polylineUntilSection uses those distances to copy the path only up to a given
 * distance along it. The object holds no state.
 */
package com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil

import java.util.ArrayList

object CalculationHelper {

    /**
     * path must be non-empty, or path.last() throws, and legs needs at least path.size - 1
     * entries, as calculateLegsLengths produces.
     */
    fun polylineUntilSection(
        path: List<LatLng>,
        legs: List<Double>,
        pathSection: Double,
        polylineOptions: PolylineOptions
    ): PolylineOptions {
        var cursor = 0.0
        var completedLegSum = 0.0

        // For example, take points A, B and C with legs 100 and 50 and a pathSection of 120. A is
        // added, the cursor reaches 100 and 120 is not below it. B is added, the cursor reaches
        // 150, and the point 0.4 of the way from B to C, (120-100)/50, ends the line.
        for ((i, latLng) in path.withIndex()) {
            polylineOptions.add(latLng)
            if (i < path.size - 1) {
                val nextPoint = path[i + 1]
                val linearDistance = legs[i]
                cursor += linearDistance
                if (pathSection < cursor) {
                    val lastDonePiece = (pathSection - completedLegSum) / linearDistance
                    polylineOptions.add(SphericalUtil.interpolate(latLng, nextPoint, lastDonePiece))
                    return polylineOptions
                }
                completedLegSum += linearDistance
            }
        }

        // This runs only when pathSection is at least the total length. By then every point is
        // already added, so the last point appears twice.
        polylineOptions.add(path.last())
        return polylineOptions
    }

    /**
     * The result has one entry fewer than the points; an empty or one-point path gives an empty
     * list.
     */
    fun calculateLegsLengths(path: List<LatLng>): List<Double> {
        val legLengths = ArrayList<Double>()

        for ((i, latLng) in path.withIndex()) {
            if (i < path.size - 1) {
                val nextPoint = path[i + 1]
                val linearDistance = SphericalUtil.computeDistanceBetween(latLng, nextPoint)
                legLengths.add(linearDistance)
            }
        }
        return legLengths
    }
}
