/*
 * Map events delivered to a listener; M is the type of both the map and the map view passed in.
 */
package com.galvedex.ryde.mvvm.utils

interface OnReceiveMapCallback<M> {
    fun onMapLoaded()
    fun onReceiveMap(map: M)
    fun onReceiveMapView(mapView: M)
    fun onMoveMap()
    fun onCameraMove()
    fun onMoveMap(isUserGesture: Boolean)
    fun onMarkerClick(markerData: Any?)
    fun onCameraIdle()
}
