package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.content.Context
import android.location.Location
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.Platform
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

/**
 * Base fragment that places a trip's markers and route on the map and takes job and location
 * updates through EventBus.
 */
open class NewTripDetailslBaseFragment : BaseFragment(), RydeHelpTopicAdapter.HelpTopicAdapterCallback, TripDetailAddressAdapter.AdditionalStopsCallback {

    private  var tripDetailInfo: TripDetailInfo? = null
    private  var platform: Platform? = null
    private  var path: ArrayList<Place> ? = null
    private  var pathStartEnd: ArrayList<Place> ? = null
    private  var location: Location? = null
    private var mapLoaded: Boolean = false

 

    /**
     * If the fragment is detached or no trip is set, the exception is caught and no request is
     * sent.
     */
    fun requestTripDetail() {
        try {
            val context: Context = requireContext()
            WebServiceCalls.requestTripDetail(context, tripDetailInfo!!.id, this as RDBaseService.IBaseService)
        } catch (e: Exception) {
        }
    }

    /**
     * Delivered on the main thread, since it may draw on the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJobUpdate(tripDetailInfo: TripDetailInfo) {

        if (!requestDriverLocation(this.tripDetailInfo!!.status,this.tripDetailInfo!!.tripType!!)) {
            this.drawMapPath()
        }

    }

    fun setUpMap() {
        mapLoaded = true

        // A trip without a route leaves path unchanged.
        if (this.tripDetailInfo!!.mapRoute != null) {
            this.path = this.platform!!.decodePolyLines(this.tripDetailInfo!!.mapRoute!!)
        }
        this.platform!!.addStartMarker(this.tripDetailInfo?.startLocation!!.latitude, this.tripDetailInfo?.startLocation!!.longitude)


        // RH trips only show the pickup location, without stops or a route
        if (this.tripDetailInfo!!.tripType.equals("RH", ignoreCase = true)) {

            // Returning here leaves out end and stop markers and the route.
            this.platform!!.zoomToLocation(this.tripDetailInfo!!.startLocation!!.latitude, this.tripDetailInfo!!.startLocation!!.longitude)
            return
        }

        if (this.tripDetailInfo!!.additionalStops == null) {
            this.platform!!.addEndMarker(this.tripDetailInfo?.endLocation!!.latitude, this.tripDetailInfo?.endLocation!!.longitude)

        } else {
            // Stops are numbered from 1, and the end marker takes the next number: with 2 stops,
            // the markers are 1, 2 and 3 for the end.
            for (i in 0..this.tripDetailInfo!!.additionalStops!!.size - 1) {
                this.platform!!.addAdditionalStopMarkers(i + 1, this.tripDetailInfo!!.additionalStops!![i].latitude, this.tripDetailInfo!!.additionalStops!![i].longitude);
            }
            this.platform!!.addAdditionalStopMarkers(this.tripDetailInfo!!.additionalStops!!.size + 1, this.tripDetailInfo?.endLocation!!.latitude, this.tripDetailInfo!!.endLocation!!.longitude)
        }

        // The route is drawn only when requestDriverLocation returns false.
        if (!requestDriverLocation(this.tripDetailInfo!!.status,this.tripDetailInfo!!.tripType!!)) {
            this.drawMapPath()
        }

    }

    fun drawMapPath() {
        // Requires mapRoute to be set, as a null route throws here.
        this.pathStartEnd = this.platform!!.decodePolyLines(this.tripDetailInfo!!.mapRoute!!)
        if (this.pathStartEnd != null) {
            this.platform!!.drawPath(this.pathStartEnd!!)
        }



        val placess = ArrayList<Place>()


        if (this.tripDetailInfo!!.additionalStops != null) {

            val placeSorce: Place = Place(this.tripDetailInfo!!.startLocation!!.latitude, this.tripDetailInfo!!.startLocation!!.longitude)

            val placeDest: Place = Place(this.tripDetailInfo!!.endLocation!!.latitude, this.tripDetailInfo!!.endLocation!!.longitude)

            // Order is start, then the stops in list order, then the end.
            placess.add(placeSorce)

            for (info in this.tripDetailInfo!!.additionalStops!!) {
                placess.add(Place(info.latitude, info.longitude))
            }

            placess.add(placeDest)

        } else {

            this.pathStartEnd = this.platform!!.decodePolyLines(this.tripDetailInfo!!.mapRoute!!)
            if (this.pathStartEnd != null) {
                this.platform!!.drawPath(this.pathStartEnd!!);
            }

            val placeSorce: Place = Place(this.tripDetailInfo!!.startLocation!!.latitude, this.tripDetailInfo!!.startLocation!!.longitude)

            val placeDest: Place = Place(this.tripDetailInfo!!.endLocation!!.latitude, this.tripDetailInfo!!.endLocation!!.longitude)

            placess.add(placeSorce)

            placess.add(placeDest)

        }


        setZoomMap()


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLocationChanged(location: Location?) {
        // A null fix is ignored, so the last known location is kept.
        if (location != null) {
            this.location = location
        }

    }



}
