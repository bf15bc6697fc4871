package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendInstructionPopupFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter

open class NewTripDetailslBaseFragment : BaseFragment(), RydeHelpTopicAdapter.HelpTopicAdapterCallback,
    TripDetailAddressAdapter.AdditionalStopsCallback {

    // AdditionalStop
    private var locations = ArrayList<AdditionalStopInfo>()
    private var tripDetailInfo: TripDetailInfo? = null
    private var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null

    private fun setAdditionalStops()
    {
        // The end location is appended only when there is at least one additional stop, and after
        // the loop, so it is always the final entry in locations. updateUI still runs when there
        // are none.
        if(tripDetailInfo!!.additionalStops != null && tripDetailInfo!!.additionalStops!!.size>0)
        {
            // The delivery detail for additionalStops[i] is read at index i + 1, so
            // multipleDeliveryDetails must hold at least additionalStops.size + 1 entries for
            // price types 9 and 10.
            for (i in 1..<tripDetailInfo!!.additionalStops!!.size) // Skipping first location value
            {
                val data = AdditionalStopInfo()
                data.address = tripDetailInfo!!.additionalStops!![i].address
                data.latitude = tripDetailInfo!!.additionalStops!![i].latitude
                data.longitude = tripDetailInfo!!.additionalStops!![i].longitude
                // Receiver fields are filled only for price types 9 and 10; for other types they
                // stay at AdditionalStopInfo defaults.
                if(tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10)
                {
                    data.receiverCountryCode = "65"
                    data.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![i+1].receiverName
                    data.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![i+1].receiverMobileNumber
                    data.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![i+1].receiverFloor
                    data.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![i+1].receiverUnit
                    data.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![i+1].riderNote
                }
                locations.add(data)
            }

            val data = AdditionalStopInfo()
            data.address = tripDetailInfo!!.endLocation!!.address
            data.latitude = tripDetailInfo!!.endLocation!!.latitude
            data.longitude = tripDetailInfo!!.endLocation!!.longitude
            if(tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10)
            {
                data.receiverCountryCode = "65"
                // The end location always takes the last delivery detail, whatever the stop count.
                data.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size-1].receiverName
                data.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size-1].receiverMobileNumber
                data.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size-1].receiverFloor
                data.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size-1].receiverUnit
                data.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size-1].riderNote
            }
            locations.add(data)
            // The adapter is refreshed once, after every stop has been added.
            adapter.notifyDataSetChanged()
        }
        updateUI()
    }

    override fun onOpenInstruction(position: Int, deliveryNote: String) {
        val currentPosition = position
        val title = getInstructionTitle(currentPosition)

        // The message is read from multipleDeliveryDetails at position + 1, not from the
        // deliveryNote argument.
        val message = tripDetailInfo!!.multipleDeliveryDetails!![position + 1].riderNote!!

        showInstructionPopup(title, message)
    }

    // Helper function to determine the title based on position
    fun getInstructionTitle(position: Int): String {
        // Positions 0 to 5 get an ordinal unless they are the final entry in locations. For
        // example, with 3 locations, position 1 gives "2nd" and position 2 gives "Last". Position
        // 6 or higher always gives "Last".
        var currentPosition = position + 1
        return "Delivery Instruction (${when (position) {
            0 -> if (currentPosition < locations.size) "1st" else "Last"
            1 -> if (currentPosition < locations.size) "2nd" else "Last"
            2 -> if (currentPosition < locations.size) "3rd" else "Last"
            3 -> if (currentPosition < locations.size) "4th" else "Last"
            4 -> if (currentPosition < locations.size) "5th" else "Last"
            5 -> if (currentPosition < locations.size) "6th" else "Last"
            else -> "Last"
        }} Stop)"
    }

    fun showInstructionPopup(title: String, instruction: String) {
        val bottomSheet = RydeSendInstructionPopupFragment.init(title, instruction)
        bottomSheet.show(requireFragmentManager(), RydeSendInstructionPopupFragment::class.java.name)
    }

}
