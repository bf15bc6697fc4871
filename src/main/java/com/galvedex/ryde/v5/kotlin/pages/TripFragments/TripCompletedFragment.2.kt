package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import java.util.ArrayList

class TripCompletedFragment: BaseFragment(), View.OnClickListener, RydeHelpTopicAdapter.HelpTopicAdapterCallback {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // The trip arrives under the "tripDetailInfo" key. It stays null if the fragment has no
        // arguments.
        arguments?.let {
            tripDetailInfo = it.getParcelable<TripDetailInfo?>("tripDetailInfo")
        }
        // onCreateOptionsMenu reads tripDetailInfo.driverInfo.blockId, so tripDetailInfo is
        // assigned before the options menu is requested.
        setHasOptionsMenu(true)
        setData()
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(layout, container, false)
        initView(view)
        return view
    }

    override fun getTitle(): String = "Trip Details"

    override fun getLeftMenuState(): LeftIconHandler.STATE = LeftIconHandler.STATE.BACK

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Tourist sessions get no block/unblock menu, so isDriverBlocked keeps its default of
        // false.
        if (!RDApplication.getTouristStatus(mActivity)) {
            inflater.inflate(R.menu.blocked_actions, menu)
            val menuItem = menu.findItem(R.id.unblock)
            // A null blockId and a blockId of 0 both mean the driver is not blocked. Any other
            // value is treated as an active block.
            if (tripDetailInfo?.driverInfo?.blockId != null) {
                if (tripDetailInfo?.driverInfo != null && tripDetailInfo?.driverInfo?.blockId == 0L) {
                    isDriverBlocked = false
                    menuItem?.title = "Block Driver"
                } else {
                    isDriverBlocked = true
                    menuItem?.title = "Unblock Driver"
                }
            } else {
                isDriverBlocked = false
                menuItem?.title = "Block Driver"
            }
        }

        // The toolbar navigation icon acts as the system back action.
        menuDrawerActivity.setOnNavigationClick { v -> menuDrawerActivity.onBackPressed() }
    }

    /**
     * Mirrors the title of the unblock menu item. It is set when the menu is built and flipped on
     * each tap.
     */
    var isDriverBlocked = false
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.unblock) {
            // The title and flag change as soon as the request is sent, without waiting for the
            // service result.
            if (!isDriverBlocked) {
                RDApplication.firebaseLogEvents("blocked_driver")
                // Requires tripDetailInfo and its driverInfo to be set; otherwise !! throws.
                WebServiceCalls.blockDriver(activity, tripDetailInfo!!.driverInfo!!.id.toString(), this as RDBaseService.IBaseService?)
                item.title = "Unblock Driver"
                isDriverBlocked = true
            } else if (tripDetailInfo!!.driverInfo?.blockId != null) {
                RDApplication.firebaseLogEvents("unblocked_driver")
                WebServiceCalls.unBlockDriver(activity, tripDetailInfo!!.driverInfo!!.blockId, this as RDBaseService.IBaseService?)
                item.title = "Block Driver"
                isDriverBlocked = false
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Views
    var lyRydeHireDescription: LinearLayout? = null
    var tvSenderContact: TextView? = null
    var tvReceiverAddress: TextView? = null
    var tvReceiverContact: TextView? = null
    var tvReceiverAddress2: TextView? = null
    var tvReceiverAddress3: TextView? = null
    var tvReceiverContact2: TextView? = null
    var tvReceiverContact3: TextView? = null
    var lyReceiver2: LinearLayout? = null
    var lyReceiver3: LinearLayout? = null
    var imvInstructionSender: ImageView? = null
    var imvInstructionReceiver: ImageView? = null
    var imvInstructionReceiver2: ImageView? = null
    var imvInstructionReceiver3: ImageView? = null
    var lyReceiver: LinearLayout? = null
    var imvInstruction: ImageView? = null
    var tvSenderAddress: TextView? = null
    var tvStartTime: TextView? = null
    var tvEnd1Time: TextView? = null
    var tvEnd2Time: TextView? = null
    var tvEnd3Time: TextView? = null
    var tvStart: TextView? = null
    var vwStop1: View? = null
    var menu: Menu? = null
    var tvFareMayChange: TextView? = null
    var btnNeedHelp: Button? = null
    var rvStops: RecyclerView? = null

    private var tripDetailInfo: TripDetailInfo? = null
    private var driverInfo: DriverInfo? = null
    var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null
    var locations: ArrayList<AdditionalStopInfo>? = arrayListOf()
    lateinit var adapter: TripDetailAddressAdapter

}
