package com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip

import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator

import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Polyline
import com.huawei.hms.maps.model.PolylineOptions

/**
 * The Huawei map twin of AnimatedPolyline: draws a route on the map progressively, from the first point to the last, over duration ms.
 * Each start redraws it from the beginning; remove takes it off the map.
 */
class HuaweiAnimatedPolyline(
    private val map: HuaweiMap,
    private val points: List<LatLng>,
    private val options: PolylineOptions,
    private val duration: Long,
    private val interpolator: TimeInterpolator,
    private val listener: AnimatorListenerAdapter
) {
    private var polyline: Polyline? = null
    private var animator: ValueAnimator? = null

    fun start() {
        remove()
        val line = map.addPolyline(options)
        polyline = line
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@HuaweiAnimatedPolyline.duration
            interpolator = this@HuaweiAnimatedPolyline.interpolator
            addUpdateListener {
                val count = Math.round(points.size * (it.animatedValue as Float))
                line.points = points.subList(0, count.coerceIn(0, points.size))
            }
            addListener(listener)
            start()
        }
    }

    fun remove() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        polyline?.remove()
        polyline = null
    }
}
