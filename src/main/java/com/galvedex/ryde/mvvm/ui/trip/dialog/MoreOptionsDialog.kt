/*
 * Shows a bottom-anchored dialog where the rider sets trip extras: one special request, a
 * private-request driver, a note to the driver and the RydeSAFE switch. The caller builds it with
 * init, which packs the current choices into the arguments; onCreate copies them into fields, and
 * onCreateView binds the views, reads the special-request list from saved configs and fills the UI
 * through initUi. Each exit (confirm, choosing a private driver, flipping the switch) dismisses
 * the dialog and posts an EventBus event. The confirm, private-driver and opt-in events carry the
 * current selections for the host to apply.
 */
package com.galvedex.ryde.mvvm.ui.trip.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.trip.SpecialRequestAdapter
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.model.FavoriteModel
import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own click listener and as the adapter's callback, so taps from both the views and
 * the special-request rows come back to this instance.
 */
class MoreOptionsDialog : DialogFragment(), View.OnClickListener, SpecialRequestAdapter.OnSpecialRequestCallback {

    //Declare view
    var btnConfirm: Button? = null

    lateinit var lyRydeSafe: LinearLayout
    lateinit var lyPrivateRequest: LinearLayout
    lateinit var lyRydeSafePrice: LinearLayout

    lateinit var tvRydeSafe: TextView
    lateinit var tvRydeSafeOriginal: TextView
    lateinit var tvRydeSafeDiscount: TextView
    lateinit var imvRydeSafe: ImageView
    lateinit var swRydeSafe: Switch
    lateinit var tvPrivateRequest: TextView
    lateinit var imvPrivateRequest: RoundedImageView
    lateinit var imvBrowsePrivateRequest: ImageView
    lateinit var imvClearPrivateRequest: ImageView

    lateinit var rvSpecialRequest: RecyclerView
    lateinit var etNote: EditText

    /**
     * Holds the special-request list from the saved configs; null when no list is configured, in
     * which case no adapter is created.
     */
    var specialRequestItems: ArrayList<RydeSettingInfo.RydeSettingData.SpecialRequest>? = null
    /**
     * Holds the identifier of the one selected special request, or an empty string for none; the
     * adapter is told about each change.
     */
    private var selected_indicator: String = ""

    //Declare variable
    var isBulkyItemSelected = false
    var isWheelchairSelected = false

    /**
     * Starts from the arguments and then follows the switch, so events always report the switch's
     * latest state.
     */
    var isRydeSafeOptedIn = false
    private var specialRequestAdapter: SpecialRequestAdapter? = null
    /**
     * Holds the chosen private-request driver; becomes null when cleared, and that null is what
     * later events carry.
     */
    var driverInfo: FavoriteModel? = null
    var noteToDriver: String? = null
    private var paymentType = 0

    private var serviceType = 0

    /**
     * Both stay at 0.0 unless getRydeSafePrice recognises the remote provider.
     */
    var insurancePricePerTrip = 0.0
    var insuranceDiscountPrice = 0.0

    companion object {
        /**
         * The bundle keys written here must match the ones read in onCreate. Passing a null
         * special-request identifier ends up as an empty selection, because getString with a
         * default also returns the default for a stored null.
         */
        fun init(
            isRydeSafeOptedIn: Boolean,
            specialRequestIdentifier: String?,
            driverInfo: FavoriteModel?,
            noteToDriver: String?,
            paymentType: Int,
            serviceType: Int
        ): MoreOptionsDialog {
            val dialog = MoreOptionsDialog()
            val bundle = Bundle()
            bundle.putBoolean("isRydeSafeOptedIn", isRydeSafeOptedIn)
            bundle.putString("specialRequestIdentifier", specialRequestIdentifier)
            bundle.putSerializable("driverInfo", driverInfo)
            bundle.putString("noteToDriver", noteToDriver)
            bundle.putInt("paymentType", paymentType)
            bundle.putInt("serviceType", serviceType)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Creates a dialog with no arguments, so onCreate leaves every field at its default and
         * any setServiceType value set beforehand is kept.
         */
        fun init(): MoreOptionsDialog {
            return MoreOptionsDialog()
        }
    }

    /**
     * When arguments exist, serviceType is overwritten here, so an earlier setServiceType call is
     * lost; with no arguments the fields keep their current values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = getArguments()
        if (bundle != null) {
            isRydeSafeOptedIn = bundle.getBoolean("isRydeSafeOptedIn", false)
            isBulkyItemSelected = bundle.getBoolean("hasBulkyItem", false)
            isWheelchairSelected = bundle.getBoolean("hasWheelchair", false)
            driverInfo = bundle.getSerializable("driverInfo") as FavoriteModel?
            noteToDriver = bundle.getString("noteToDriver")
            selected_indicator = bundle.getString("specialRequestIdentifier", "").toString()
            paymentType = bundle.getInt("paymentType", 0)
            serviceType = bundle.getInt("serviceType", 0)
        }
    }

    /**
     * Window setup is redone on every start: full width, content height, pinned to the bottom over
     * a transparent background.
     */
    override fun onStart() {
        super.onStart()
        if (getDialog() != null) {
            getDialog()!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
            getDialog()!!.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            getDialog()!!.window!!.setGravity(Gravity.BOTTOM)
            getDialog()!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // keep the dialog open on back press and on touch outside of it
            val d = getDialog()
            d!!.setCancelable(false)
            d.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_trip_more_options, container, false)
        btnConfirm = view.findViewById(R.id.btn_confirm)

        // Only fills the two price fields and touches no views, so it can run before the views are
        // bound.
        getRydeSafePrice()

        lyRydeSafePrice = view.findViewById(R.id.ly_rydesafe_price)
        lyRydeSafe = view.findViewById(R.id.ly_rydesafe)
        tvRydeSafe = view.findViewById(R.id.tv_rydesafe)
        imvRydeSafe = view.findViewById(R.id.imv_rydesafe)
        swRydeSafe = view.findViewById(R.id.sw_rydesafe)
        tvRydeSafeOriginal = view.findViewById(R.id.tv_rydesafe_original)
        tvRydeSafeDiscount = view.findViewById(R.id.tv_rydesafe_discounted)
        rvSpecialRequest = view.findViewById(R.id.rv_special_request)
        lyPrivateRequest = view.findViewById(R.id.ly_private_request)
        imvPrivateRequest = view.findViewById(R.id.imv_private_request)
        tvPrivateRequest = view.findViewById(R.id.tv_private_request)
        imvBrowsePrivateRequest = view.findViewById(R.id.imv_browse_private_request)
        imvClearPrivateRequest = view.findViewById(R.id.imv_clear_private_request)
        etNote = view.findViewById(R.id.et_note)

        // Must run before initUi, since setSpecialRequest builds the adapter only when this list
        // is non-null.
        specialRequestItems=PreferenceUtils.getConfigs(context!!).specialRequest

        initUi()

        btnConfirm!!.setOnClickListener(this)
        tvPrivateRequest.setOnClickListener(this)
        imvClearPrivateRequest.setOnClickListener(this)

        // Flipping the switch dismisses the dialog at once, so the field is set first to make the
        // opt-in event carry the new state.
        swRydeSafe.setOnCheckedChangeListener { _, isChecked ->
            isRydeSafeOptedIn = isChecked
            toggleRydeSafe(isChecked)
        }
        return view
    }

    private fun getRydeSafePrice() {
        // Both named providers read the same remote fee and discount; "none" sets zero, and any
        // other value leaves the previous amounts unchanged.
        when (RemoteConfigUtils.RydeSafe.getProvider()) {
            "singlife" -> {
                insurancePricePerTrip = RemoteConfigUtils.RydeSafe.getFeePerTrip()
                insuranceDiscountPrice = RemoteConfigUtils.RydeSafe.getDiscount()
            }
            "fwd" -> {
                insurancePricePerTrip = RemoteConfigUtils.RydeSafe.getFeePerTrip()
                insuranceDiscountPrice = RemoteConfigUtils.RydeSafe.getDiscount()
            }
            "none" -> {
                insurancePricePerTrip = 0.0
                insuranceDiscountPrice = 0.0
            }
        }
    }

    /**
     * Only the confirm button, the private-request text and the clear icon are registered, so
     * other ids fall through with no effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                confirmMoreOptions()
            }

            R.id.tv_private_request -> {
                openPrivateRequestDriver()
            }

            R.id.imv_clear_private_request -> {
                clearPrivateRequest()
            }

        }
    }

    /**
     * Keeps the RydeSAFE row hidden; the note field is filled only for a non-null, non-empty note,
     * so an empty note leaves any hint visible.
     */
    private fun initUi() {
        lyRydeSafe.visibility = View.GONE
        setSpecialRequest()
        setPrivateRequestData()
        if (noteToDriver != null)
            if (noteToDriver!!.isNotEmpty()) {
                etNote.setText(noteToDriver)
            }
    }

    /**
     * Bulky item and wheelchair are mutually exclusive: selecting one clears the other, while
     * deselecting leaves the other as it was.
     */
    private fun setBulkyItem(tripBulkyItem: Boolean) {
        isBulkyItemSelected = tripBulkyItem
        if (tripBulkyItem) {
            isWheelchairSelected = false
        }
    }

    fun setServiceType(serviceType: Int) {
        this.serviceType = serviceType
    }

    private fun setWheelChair(tripWheelChair: Boolean) {
        isWheelchairSelected = tripWheelChair
        if (tripWheelChair) {
            isBulkyItemSelected = false
        }
    }

    /**
     * Dismisses first and then posts the selections; the special-request identifier is null when
     * no adapter was built.
     */
    private fun confirmMoreOptions() {
        dismiss()
        EventBus.getDefault().post(
            RydeEvent.OnConfirmMoreOptions(
                isRydeSafeOptedIn,specialRequestAdapter?.getSelectedIdentifer(), driverInfo, etNote.text.toString()
            )
        )
    }

    /**
     * The opt-out event carries no selections, unlike the opt-in event.
     */
    private fun toggleRydeSafe(isOptedIn: Boolean) {
        dismiss()
        if (isOptedIn) {
            optInRydeSafe()
        } else {
            optOutRydeSafe()
        }
    }

    private fun optInRydeSafe() {
        EventBus.getDefault().post(
            RydeEvent.OnOptingInRydeSafe(
                isRydeSafeOptedIn,specialRequestAdapter?.getSelectedIdentifer(), driverInfo, etNote.text.toString()
            )
        )
    }

    private fun optOutRydeSafe() {
        EventBus.getDefault().post(
            RydeEvent.OnRydeSafeOptOut()
        )
    }

    /**
     * Hands the current selections to the host so it can reopen with them after a driver is
     * picked.
     */
    private fun openPrivateRequestDriver() {
        dismiss()
        EventBus.getDefault().post(
            RydeEvent.OnSelectPrivateRequestDriver(
                isRydeSafeOptedIn,specialRequestAdapter?.getSelectedIdentifer(), driverInfo, etNote.text.toString()
            )
        )
    }

    private fun setSpecialRequest() {
      if(specialRequestItems!=null){
          // The adapter gets the current selection so the right row starts checked, and it reports
          // taps back through onSelectedSpecialRequest.
          specialRequestAdapter = SpecialRequestAdapter(context!!, specialRequestItems!! , selected_indicator,this)
          rvSpecialRequest.layoutManager = LinearLayoutManager(
              context,
              LinearLayoutManager.VERTICAL,
              false
          )
          rvSpecialRequest.adapter = specialRequestAdapter
      }
    }

    @SuppressLint("SetTextI18n")
    private fun setPrivateRequestData() {
        // With a driver set, shows their photo and name and swaps the browse icon for the clear
        // icon; without one, the layout's default look stays.
        if (driverInfo != null) {
            Utils.loadImage(driverInfo!!.profilePhoto, imvPrivateRequest)
            tvPrivateRequest.text = "Private Request : " + driverInfo!!.firstName
            imvBrowsePrivateRequest.visibility = View.GONE
            imvClearPrivateRequest.visibility = View.VISIBLE
        }
        // the tourist status is only looked up for service types that allow private requests
        if (serviceType == 13 || serviceType == 4 || serviceType == 3 || RDApplication.getTouristStatus(context)) {
            lyPrivateRequest.visibility = View.GONE
        } else {
            lyPrivateRequest.visibility = View.VISIBLE
        }
    }

    /**
     * The "fwd" provider shows the logo, price and switch; "singlife" hides the logo. Any other
     * value keeps the row's space but hides the price and switch.
     */
    fun setRydeSafe() {
        when (RemoteConfigUtils.RydeSafe.getProvider()) {
            "fwd" -> {
                tvRydeSafe.text = "RydeSAFE with"
                imvRydeSafe.visibility = View.VISIBLE
                lyRydeSafePrice.visibility = View.VISIBLE
                swRydeSafe.visibility = View.VISIBLE
                imvRydeSafe.setImageResource(R.drawable.ic_fwd_logo)
            }
            "singlife" -> {
                tvRydeSafe.text = "RydeSAFE"
                lyRydeSafePrice.visibility = View.VISIBLE
                swRydeSafe.visibility = View.VISIBLE
                imvRydeSafe.visibility = View.GONE
            }
            else -> {
                tvRydeSafe.text = "RydeSAFE (coming soon)"
                lyRydeSafePrice.visibility = View.INVISIBLE
                swRydeSafe.visibility = View.INVISIBLE
                imvRydeSafe.visibility = View.GONE
            }
        }
    }

    /**
     * Resets the row only when a driver was set, so a second tap does nothing.
     */
    private fun clearPrivateRequest() {
        if (driverInfo != null) {
            driverInfo = null
            setDefaultPrivateRequest()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDefaultPrivateRequest() {
        imvPrivateRequest.setImageResource(R.drawable.ic_trip_private_request)
        tvPrivateRequest.text = "Private Request Driver"
        imvBrowsePrivateRequest.visibility = View.VISIBLE
        imvClearPrivateRequest.visibility = View.GONE
    }

    /**
     * Tapping the selected row clears the selection, and tapping another row replaces it. For
     * example, with "A" selected, tapping A leaves "" and tapping B leaves "B". This keeps at most
     * one request selected.
     */
    override fun onSelectedSpecialRequest(index: Int) {
       if(selected_indicator== specialRequestItems!![index].identifier){
           selected_indicator=""
       }else{
           selected_indicator= specialRequestItems!![index].identifier
       }
       specialRequestAdapter!!.setCheckedSpecialRequest(selected_indicator)
    }
}
