/*
 * Shows a sheet where the user confirms the pickup point, labelled with the name and address of a
 * start location. The location comes from the fragment's arguments. The sheet posts EventBus
 * events for its two buttons and takes no further action itself. onViewCreated reads the
 * arguments, binds the views, fills them through setData and only then attaches the click
 * listeners. Most public fields are not read anywhere in this class.
 */
package com.galvedex.ryde.mvvm.ui.trip.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.pricing.DynamicPriceModel
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.model.FavoriteModel

import org.greenrobot.eventbus.EventBus

class ConfirmPickupSheetFragment : BaseFragment(), View.OnClickListener {
    var startLocation: RDLocation? = null
    var tripId = 0
    var isBookAgain = false
    var isEditJob = false
    var serviceType = 1
    var privateDriverInfo: FavoriteModel? = null
    var pricingModel: DynamicPriceModel? = null
    var dropOffArray: ArrayList<DropOffModel?> = ArrayList()
    private val tripDetailInfo: TripDetailInfo? = null
    private var pastTripId: String?=null
    var zoomPath: ArrayList<Place?>?=null

     override fun onStart() {
        super.onStart()
    }

     override fun onStop() {
        super.onStop()
    }

    private lateinit var lyEdit: LinearLayout
    private var imvBack: ImageView? = null
    private lateinit var tvAddressName: TextView
    private lateinit var tvAddress: TextView
    private lateinit var btnConfirm: Button

    override fun getView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater!!.inflate(R.layout.fragment_confirm_pickup_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only overwrites startLocation when arguments exist, so a value assigned directly to the
        // public field survives when the no-argument factory is used.
        if (arguments != null) {
            // The key must match the one written by newInstance. The nullable cast turns a missing
            // key into null instead of throwing.
            startLocation = requireArguments().getSerializable("startLocation") as RDLocation?
        }
        lyEdit = view.findViewById(R.id.ly_edit)
        tvAddressName = view.findViewById(R.id.tv_address_name)
        tvAddress = view.findViewById(R.id.tv_address)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        // Must follow the findViewById calls, because setData touches lateinit views and would
        // throw before they are assigned.
        setData()
        lyEdit.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ly_edit -> {
                // Leaves this sheet through the activity's back handling first, then notifies
                // subscribers with argument 0.
                mActivity!!.onBackPressed()
                EventBus.getDefault().post(RydeEvent.OnClickedMapAddressView(0))
            }
            // Confirmation is handled entirely by whoever subscribes to OnConfirmPickUp.
            R.id.btn_confirm -> EventBus.getDefault().post(RydeEvent.OnConfirmPickUp())
        }
    }

    fun setData() {
        // Example: name "Home" shows "Home" above the address. A null or empty name puts the
        // address in the top line and hides the lower line. A null startLocation shows no text at
        // all.
        if (startLocation?.name != null && startLocation?.name!!.length > 0) {
            tvAddressName.text = startLocation?.name
            tvAddress.text = startLocation?.address
        } else {
            tvAddress.visibility = View.GONE
            tvAddressName.text = startLocation?.address
        }
    }

    companion object {
        fun newInstance(): ConfirmPickupSheetFragment {
            return ConfirmPickupSheetFragment()
        }

        /**
         * Wraps the location in arguments so it can be restored in onViewCreated. RDLocation must
         * be Serializable for putSerializable.
         */
        fun newInstance(startLocation: RDLocation): ConfirmPickupSheetFragment {
            val fragment = ConfirmPickupSheetFragment()
            val args = Bundle()
            args.putSerializable("startLocation", startLocation)
            fragment.arguments = args
            return fragment
        }
    }
}
