/*
 * Shows a bottom sheet of trip safety actions. A tap on any row becomes a RydeEvent.OnSafetyOption
 * carrying a fixed type string, and the sheet then closes. The init overload with a flag stores
 * isRydeSafeOptedIn in the arguments, which onCreate reads back. onCreateView binds the four rows
 * to this listener and hides the RydeSafe row.
 */
package com.galvedex.ryde.mvvm.ui.trip.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.events.RydeEvent

import org.greenrobot.eventbus.EventBus

class SafetyDialog : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Nullable and assigned in onCreateView. The !! uses there rely on the layout containing each
     * id.
     */
    var lyRydeSafe: LinearLayout? = null
    var lyShareTrip: LinearLayout? = null
    var lyReportAccident: LinearLayout? = null
    var lyEmergencyCall: LinearLayout? = null

    var isRydeSafeOptedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // Defaults to false when the key is absent, as with the no-argument init.
            isRydeSafeOptedIn = requireArguments().getBoolean("isRydeSafeOptedIn", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.dialog_trip_safety, container, false)

        lyRydeSafe = view.findViewById(R.id.ly_rydesafe)
        lyShareTrip = view.findViewById(R.id.ly_share_trip)
        lyReportAccident = view.findViewById(R.id.ly_report_accident)
        lyEmergencyCall = view.findViewById(R.id.ly_emergency_call)

        lyRydeSafe!!.setOnClickListener(this)
        lyShareTrip!!.setOnClickListener(this)
        lyReportAccident!!.setOnClickListener(this)
        lyEmergencyCall!!.setOnClickListener(this)


        // Set after the listener is attached, so the row keeps its listener but is not shown.
        lyRydeSafe!!.visibility = View.GONE


        return view
    }

    override fun onClick(view: View?) {


        // Each row maps to its own type string, which the event carries to its receiver. Ids not
        // listed are ignored.
        when (view?.id) {
            R.id.ly_rydesafe -> openSafetyOption("rydesafe")
            R.id.ly_share_trip -> openSafetyOption("share_trip")
            R.id.ly_report_accident -> openSafetyOption("report_accident")
            R.id.ly_emergency_call -> openSafetyOption("emergency_call")
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogStyle
    }

    /** Select Options.. **/
    private fun openSafetyOption(type: String) {
        // Posts first and then dismisses, so the event is sent even though the sheet closes right
        // after.
        EventBus.getDefault().post(RydeEvent.OnSafetyOption(type))
        dismiss()
    }

    companion object {
        fun init(): SafetyDialog {
            return  SafetyDialog()
        }

        /**
         * The key must match the one read in onCreate. init() without a flag leaves
         * isRydeSafeOptedIn false.
         */
        fun init(isRydeSafeOptedIn: Boolean): SafetyDialog {
            val bundle = Bundle()
            bundle.putBoolean("isRydeSafeOptedIn", isRydeSafeOptedIn)
            val fragment = SafetyDialog()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
