package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.os.Bundle
import android.view.View
import com.quarano.ryde.R
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class TripCompletedFragment : BaseFragment(), View.OnClickListener,
    RydeHelpTopicAdapter.HelpTopicAdapterCallback {

    private var multipleDeliveryDetails: java.util.ArrayList<DeliveryDetailInfo>? = null

    private var tripDetailInfo: TripDetailInfo? = null

    private var locations: ArrayList<AdditionalStopInfo>? = ArrayList()

    override fun shouldHaveOptionMenu() = true

    fun getLayout() = R.layout.fragment_tripdetail_completed

    companion object {
        /**
         * The trip details go in the arguments Bundle under "tripDetailInfo", so they survive
         * fragment recreation.
         */
        fun newInstance(tripDetailInfo: TripDetailInfo): TripCompletedFragment {
            val tripCompletedFragment = TripCompletedFragment()
            val bundle = Bundle()
            bundle.putParcelable("tripDetailInfo", tripDetailInfo)
            tripCompletedFragment.arguments = bundle
            return tripCompletedFragment
        }
    }

    /**
     * Entries are appended without clearing, so a second call duplicates them; an empty or null
     * stop list adds nothing, not even the end location.
     */
    private fun setAdditionalStops() {
        if (tripDetailInfo!!.additionalStops != null && tripDetailInfo!!.additionalStops?.size!! > 0) {
            // Index 0 of additionalStops is skipped, so a list of n stops adds n-1 entries here;
            // with 3 stops, indexes 1 and 2 are copied.
            for (loop in 1 until tripDetailInfo!!.additionalStops!!.size) {
                val info = AdditionalStopInfo()
                info.address = tripDetailInfo!!.additionalStops!![loop].address
                info.latitude = tripDetailInfo!!.additionalStops!![loop].latitude
                info.longitude = tripDetailInfo!!.additionalStops!![loop].longitude
                // Price types 9 and 10 are deliveries and carry receiver details
                if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                    info.receiverCountryCode = "65"
                    // Stop `loop` pairs with delivery detail `loop + 1`, so delivery trips need
                    // multipleDeliveryDetails.size >= additionalStops.size + 1 or this throws.
                    info.receiverName =
                        tripDetailInfo!!.multipleDeliveryDetails!![loop + 1].receiverName
                    info.receiverMobileNumber =
                        tripDetailInfo!!.multipleDeliveryDetails!![loop + 1].receiverMobileNumber
                    info.receiverFloor =
                        tripDetailInfo!!.multipleDeliveryDetails!![loop + 1].receiverFloor
                    info.receiverUnit =
                        tripDetailInfo!!.multipleDeliveryDetails!![loop + 1].receiverUnit
                    info.deliveryNote =
                        tripDetailInfo!!.multipleDeliveryDetails!![loop + 1].riderNote
                }
                locations!!.add(info)
            }
            // The end location is always appended last and takes the final delivery detail, so
            // locations keep trip order.
            val info = AdditionalStopInfo()
            info.address = tripDetailInfo!!.endLocation!!.address
            info.latitude = tripDetailInfo!!.endLocation!!.latitude
            info.longitude = tripDetailInfo!!.endLocation!!.longitude
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                info.receiverCountryCode = "65"
                info.receiverName =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverName
                info.receiverMobileNumber =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverMobileNumber
                info.receiverFloor =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverFloor
                info.receiverUnit =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverUnit
                info.deliveryNote =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].riderNote
            }
            locations!!.add(info)
            adapter.notifyDataSetChanged()
        }
    }

    private fun authorizeRydeHelp(serviceType: String, ticketId: String, tripId: String) {
        WebServiceCalls.authRydeHelp(serviceType, ticketId, tripId, this)
    }

    private fun getServiceType(selectedServiceType: Int) : String {
        // 4 and 13 both map to "rydetaxi", and any unlisted type, such as 3 or 14, falls back to
        // "rydex".
        return when (selectedServiceType) {
            1 -> "rydeflash"
            2 -> "rydepool"
            4 -> "rydetaxi"
            5 -> "rydepet"
            7 -> "rydeexec"
            8 -> "rydexl"
            9, 10 -> "rydesend"
            11, 12 -> "rydehire"
            13 -> "rydetaxi"
            15 -> "rydeluxexl"
            else -> "rydex"
        }
    }
}
