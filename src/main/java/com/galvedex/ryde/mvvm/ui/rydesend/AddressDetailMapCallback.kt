/*
 * Map callback for AddressDetailFragment. Only two events do work: attaching the platform's map
 * view to the fragment, and placing the first location once the map is ready. That location is the
 * passed address, or the device location fetched through the fragment's view model.
 */
package com.galvedex.ryde.mvvm.ui.rydesend

import android.view.View
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.v5.kotlin.utils.OnBookingMapCallback

internal class AddressDetailMapCallback(private val fragment: AddressDetailFragment) : OnBookingMapCallback<Any> {

    override fun onCameraMove() {

    }

    override fun onCameraIdle() {

    }

    override fun onMoveMap() {
    }

    /**
     * Uses setMapData for a passed address unless setCurrentLocation is set; otherwise the view
     * model resolves the current location and the fragment's _location observer draws it.
     */
    override fun onReceiveMap(anyMap: Any) {
        fragment.map = anyMap
        if (fragment.deliveryDetailInfo != null && !fragment.setCurrentLocation) {
            fragment.setMapData()
        } else {
            fragment.viewModel.setLocationData(
                fragment.mActivity!!,
                RDApplication.getCurrentLocation()
            )
        }
    }

    /**
     * mapFragment is bound in onViewCreated before setMap starts, so it exists here.
     */
    override fun onReceiveMapView(mapView: Any) {
        fragment.mapFragment!!.addView((mapView as View))
    }

    override fun addStartView(start: RDLocation?) {

    }

    override fun addEnd1View(end1: RDLocation?) {

    }

    override fun addEnd2View(end1: RDLocation?, end2: RDLocation?) {

    }

    override fun addEnd3View(end1: RDLocation?, end2: RDLocation?, end3: RDLocation?) {

    }

}
