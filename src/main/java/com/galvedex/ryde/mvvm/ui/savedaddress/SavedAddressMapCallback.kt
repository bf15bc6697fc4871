/*
 * Passes platform map events to SavedAddressDetailFragment. The map view goes into the fragment's
 * mapFragment container, and the arriving map object is stored before initUi fills the form.
 * Camera, marker and move events are ignored.
 */
package com.galvedex.ryde.mvvm.ui.savedaddress

import android.view.View

import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.v5.kotlin.utils.OnBookingMapCallback

class SavedAddressMapCallback(internal val fragment: SavedAddressDetailFragment) :
    OnBookingMapCallback<Any> {

    override fun onReceiveMap(anyMap: Any) {
        fragment.map = anyMap

        fragment.initUi()
    }

    override fun onReceiveMapView(mapView: Any) {
        fragment.mapFragment!!.addView(mapView as View)
    }

    override fun onCameraIdle() {

    }

    override fun onCameraMove() {

    }

    override fun addStartView(start: RDLocation?) {

    }

    override fun addEnd1View(end1: RDLocation?) {

    }

    override fun addEnd2View(end1: RDLocation?, end2: RDLocation?) {

    }

    override fun addEnd3View(end1: RDLocation?, end2: RDLocation?, end3: RDLocation?) {

    }

    override fun onMoveMap() {

    }

}
