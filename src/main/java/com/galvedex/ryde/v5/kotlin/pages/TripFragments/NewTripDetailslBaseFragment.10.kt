package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.tripdetails.Platform
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import java.util.ArrayList

open class NewTripDetailslBaseFragment : BaseFragment(), RydeHelpTopicAdapter.HelpTopicAdapterCallback,
    TripDetailAddressAdapter.AdditionalStopsCallback {
    private var rvStops: RecyclerView? = null
    private var valueAnimator: ValueAnimator? = null
    private var animationDuration = 0L
    private var isAnimationRunning = false
    private var carStart: Place? = null
    private var carEnd: Place? = null
    private var carMarker: Any? = null
    private var carLastPosition: Place? = null
    private var carAnimationPath = ArrayList<Place>()
    private var tripDetailInfo: TripDetailInfo? = null
    private var platform: Platform? = null
    private var locations = ArrayList<AdditionalStopInfo>()
    private var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null



    fun animateCar() {
        if (carLastPosition==null) {
            // With no previous position, the first segment runs from path[0] to path[1], so the
            // path needs at least two points here.
            carStart = carAnimationPath[0]
            carEnd = carAnimationPath[1]
        } else {
            // Later calls start from the last drawn position, so the car continues from where it
            // actually stopped rather than jumping back.
            carStart = carLastPosition
            carEnd = carAnimationPath[0]
        }
        // The animator is created once and reused, running 0 to 1 with a linear interpolator so
        // the car moves at a steady rate.
        if (valueAnimator==null) {
            valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator!!.interpolator = LinearInterpolator()
        }
        valueAnimator!!.addUpdateListener { valueAnimator: ValueAnimator ->
            val v = valueAnimator.animatedFraction
            // Stored every frame so the next animateCar call can resume from this point.
            carLastPosition = platform!!.intepolateCarPosition(v,carStart!!, carEnd!!)
            // The first frame only creates the marker; movement and rotation apply from the next
            // frame on.
            if (carMarker==null) {
                initializeMarker(carLastPosition!!)
            } else {
                isAnimationRunning = false
                // RS trips skip rotation. The bearing depends only on the segment endpoints, so it
                // is the same for every frame.
                if(tripDetailInfo!!.tripType != "RS") {
                    val whichbearing =
                        platform!!.getBearingBetweenLocation(carStart!!, carEnd!!)
                    platform!!.rotateVehicle(whichbearing)
                }
                platform!!.setVehiclePosition(carLastPosition!!)
            }
        }
        valueAnimator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // For example, animationDuration 3 gives 2100 ms.
        valueAnimator!!.duration = animationDuration * 700
        valueAnimator!!.start()
    }

    private fun initRecyclerView() {
        // The adapter holds the same locations list that setFirstStop appends to, which is why the
        // add below is followed by notifyDataSetChanged.
        adapter = TripDetailAddressAdapter(
            requireContext(),
            locations,
            null,
            this
        )
        rvStops!!.layoutManager = LinearLayoutManager(mActivity)
        rvStops!!.adapter = adapter
        setFirstStop()
    }

    private fun setFirstStop() {
        val additionalStopInfo = AdditionalStopInfo()
        // The first shown stop is the first additional stop if any exist, otherwise the trip's end
        // location.
        if (tripDetailInfo!!.additionalStops != null && tripDetailInfo!!.additionalStops!!.size >0) {
            additionalStopInfo.address = tripDetailInfo!!.additionalStops!![0].address
            additionalStopInfo.latitude = tripDetailInfo!!.additionalStops!![0].latitude
            additionalStopInfo.longitude = tripDetailInfo!!.additionalStops!![0].longitude
            // Price types 9 and 10 take receiver details from multipleDeliveryDetails[1], which
            // needs at least two entries.
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                additionalStopInfo.receiverCountryCode = "65"
                additionalStopInfo.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverName
                additionalStopInfo.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverMobileNumber
                additionalStopInfo.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverFloor
                additionalStopInfo.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverUnit
                additionalStopInfo.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![1].riderNote
            }
        } else {
            additionalStopInfo.address = tripDetailInfo!!.endLocation!!.address
            additionalStopInfo.latitude = tripDetailInfo!!.endLocation!!.latitude
            additionalStopInfo.longitude = tripDetailInfo!!.endLocation!!.longitude
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                additionalStopInfo.receiverCountryCode = "65"
                additionalStopInfo.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverName
                additionalStopInfo.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverMobileNumber
                additionalStopInfo.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverFloor
                additionalStopInfo.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverUnit
                additionalStopInfo.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![1].riderNote
            }
        }
        locations.add(additionalStopInfo)
        adapter.notifyDataSetChanged()
        setupBottomSheetBehavior()
    }


}
