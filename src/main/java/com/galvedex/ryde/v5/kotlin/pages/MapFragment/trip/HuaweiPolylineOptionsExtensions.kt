package com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip

import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.PolylineOptions

object HuaweiPolylineOptionsExtensions {
    /**
     * Transforms a [PolylineOptions] object to another with all its properties by adding some points in it.
     *
     * @see .copyPolylineOptions
     */
    fun PolylineOptions.toPolylineOptions(points: List<LatLng>): PolylineOptions {
        val result = copyPolylineOptions()
        result.addAll(points)
        return result
    }

    /**
     * Copy all the properties from a [PolylineOptions] object.
     */
    fun PolylineOptions.copyPolylineOptions(): PolylineOptions {
        // Copies styling only, not points, so toPolylineOptions holds just the points passed to
        // it. The receiver is only read and stays unchanged.
        return PolylineOptions()
            .color(color).width(width).startCap(startCap).endCap(
                endCap
            ).clickable(isClickable).jointType(jointType).visible(isVisible).pattern(pattern)
            .zIndex(zIndex).geodesic(isGeodesic).jointType(jointType)
    }
}
