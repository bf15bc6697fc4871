/*
 * A smaller callback that delivers a map of type M and reports map moves.
 */
package com.galvedex.ryde.v5.kotlin.utils

interface OnReceiveMapCallback<M> {
    fun onReceiveMap(map: M)

    fun onReceiveMapView(mapView: M)

    fun onMoveMap()
}
