package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import java.util.ArrayList

class TripCompletedFragment : BaseFragment(), View.OnClickListener, RydeHelpTopicAdapter.HelpTopicAdapterCallback {

    private var rvStops: RecyclerView? = null
    private var locations: ArrayList<AdditionalStopInfo> = ArrayList()
    private var isFavourite = false
    private var btnFav: ImageView? = null
    private var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null
    private var tripDetailInfo: TripDetailInfo? = null
    private var driverInfo: DriverInfo? = null
    private var menu: Menu? = null
    private var lyRydeHireDescription: LinearLayout? = null
    private var tvEndLocation: TextView? = null
    private var imvEndLocation: TextView? = null
    private var lyFareMayChange: LinearLayout? = null

    /**
     * Only "RH" changes visibility. Other trip types leave the views as they are, so nothing
     * hidden earlier is shown again.
     */
    fun setRydeHireData(tripType: String) {
        if (tripType == "RH") {
            imvEndLocation?.visibility = View.GONE
            lyFareMayChange?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
            lyRydeHireDescription?.visibility = View.VISIBLE
        }
    }


    private fun handleFavorite() {
        // The favourite button is hidden for statuses 14, 16 and 17 and for tourist users.
        // tripDetailInfo must already be set.
        if (tripDetailInfo!!.status != 14 &&
                tripDetailInfo!!.status != 17 &&
                tripDetailInfo!!.status != 16 &&
                !RDApplication.getTouristStatus(mActivity)) {
            if (btnFav != null) btnFav!!.visibility = View.VISIBLE
            // A favouriteId of null or 0 both count as not favourited, and isFavourite follows the
            // icon shown.
            if (tripDetailInfo?.driverInfo?.favouriteId == 0L || tripDetailInfo?.driverInfo?.favouriteId == null) {
                isFavourite = false
                if (btnFav != null) btnFav!!.setImageResource(R.drawable.ic_tripdetail_favempty)
            } else {
                isFavourite = true
                if (btnFav != null) btnFav!!.setImageResource(R.drawable.ic_tripdetail_favfilled)
            }
        } else {
            if (btnFav != null) btnFav!!.visibility = View.GONE
        }
    }

    fun addFavorite(driverInfo: DriverInfo) {
        WebServiceCalls.addFavorite(activity, driverInfo.id.toString(), this)
    }

    fun removeFavorite(driverInfo: DriverInfo) {
        // Removal is keyed by favouriteId, while adding is keyed by the driver id.
        WebServiceCalls.removeFavorite(activity, driverInfo.favouriteId, this)
    }

    fun updateBlockMenu() {
        // menu must be set before this runs. When driverInfo is missing, the title becomes "Block
        // Driver".
        val menuItem = menu!!.findItem(R.id.unblock)
        if (tripDetailInfo?.driverInfo != null && tripDetailInfo!!.driverInfo!!.blockId == 0L) menuItem.title = "Unblock Driver"
        else menuItem.title = "Block Driver"
    }

    private fun initRecylerView() {
        adapter = TripDetailAddressAdapter(requireContext(), locations, tripDetailInfo?.endTime, null)
        rvStops!!.layoutManager = LinearLayoutManager(mActivity)
        rvStops!!.adapter = adapter
        setFirstStop()
    }


    /** Adds the first stop: the first additional stop, or the end location when there is none  */
    private fun setFirstStop() {
        val additionalStopInfo = AdditionalStopInfo()
        // A null or empty additionalStops list falls back to endLocation, which must then be
        // non-null.
        if (tripDetailInfo!!.additionalStops == null || tripDetailInfo!!.additionalStops!!.size <= 0) {
            additionalStopInfo.address = tripDetailInfo!!.endLocation!!.address
            additionalStopInfo.latitude = tripDetailInfo!!.endLocation!!.latitude
            additionalStopInfo.longitude = tripDetailInfo!!.endLocation!!.longitude
            // For price types 9 and 10 the receiver fields come from the second entry of
            // multipleDeliveryDetails, so that list must be non-null and hold at least two
            // entries, or this throws.
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                additionalStopInfo.receiverCountryCode = "65"
                additionalStopInfo.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverName
                additionalStopInfo.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverMobileNumber
                additionalStopInfo.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverFloor
                additionalStopInfo.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverUnit
                additionalStopInfo.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![1].riderNote
            }
        } else {
            additionalStopInfo.address = tripDetailInfo!!.additionalStops!![0].address
            additionalStopInfo.latitude = tripDetailInfo!!.additionalStops!![0].latitude
            additionalStopInfo.longitude = tripDetailInfo!!.additionalStops!![0].longitude
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                additionalStopInfo.receiverCountryCode = "65"
                additionalStopInfo.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverName
                additionalStopInfo.receiverMobileNumber = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverMobileNumber
                additionalStopInfo.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverFloor
                additionalStopInfo.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverUnit
                additionalStopInfo.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![1].riderNote
            }
        }
        // The stop is appended rather than inserted, so it is first only when locations is still
        // empty here. The adapter is notified before setAdditionalStops runs.
        locations.add(additionalStopInfo)
        adapter.notifyDataSetChanged()
        setAdditionalStops()
    }
}
