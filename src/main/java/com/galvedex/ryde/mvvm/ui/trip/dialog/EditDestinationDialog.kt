/*
 * Shows a bottom sheet that tells the user whether the trip's destination can be edited, based on
 * a trip status passed in through fragment arguments. init stores the status in a Bundle and
 * onCreate reads it back. onCreateView then binds the views and fills them through setData before
 * wiring the buttons. When the status is 13 and OK is pressed, an edit-destination event goes out
 * on the default EventBus and the sheet closes; every other press just closes it.
 */
package com.galvedex.ryde.mvvm.ui.trip.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.events.RydeEvent

import org.greenrobot.eventbus.EventBus

class EditDestinationDialog : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var imvEditDestination: ImageView
    private lateinit var tvEditDestinationTitle: TextView
    private lateinit var tvEditDestinationDesc: TextView
    private lateinit var btnBack: Button
    private lateinit var btnOk: Button
    /**
     * Stays 0 when no arguments are set, as with the no-argument init, which selects the
     * not-allowed layout.
     */
    var tripStatus: Int = 0

    override fun getTheme(): Int = R.style.BottomSheetDialogStyle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reading the status in onCreate means the value comes back from the arguments Bundle
            // if the fragment is recreated.
            tripStatus = it.getInt("tripStatus", 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_trip_edit_destination, container, false)
        imvEditDestination = view.findViewById(R.id.imv_edit_destination)
        tvEditDestinationTitle = view.findViewById(R.id.tv_edit_destination_title)
        tvEditDestinationDesc = view.findViewById(R.id.tv_edit_destination_desc)
        btnBack = view.findViewById(R.id.btn_back)
        btnOk = view.findViewById(R.id.btn_ok)

        // Must run after the findViewById assignments, because it writes to the lateinit views and
        // would throw if they were unset.
        setData()

        btnBack.setOnClickListener(this)
        btnOk.setOnClickListener(this)

        return view
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> this@EditDestinationDialog.dismiss()
            R.id.btn_ok -> {
                // Checks the same status as setData, so OK only opens editing when the allowed
                // layout was shown.
                if (tripStatus == 13) {
                    openEditDestination()
                } else {
                    this@EditDestinationDialog.dismiss()
                }

            }
        }
    }

    fun setData() {
        // Status 13 is the only one in which the destination may be edited
        when (tripStatus) {
            13 -> {
                btnBack.visibility = View.VISIBLE
                imvEditDestination.setImageResource(R.drawable.ic_edit_destination_allow)
                btnOk.text = "Informed"
                tvEditDestinationTitle.text = getString(R.string.edit_destination_allowed_title)
                tvEditDestinationDesc.text = getString(R.string.edit_destination_allow_desc)
            }
            else -> {
                // Hiding Back leaves OK as the only button, and onClick makes it just dismiss in
                // this case.
                btnBack.visibility = View.GONE
                imvEditDestination.setImageResource(R.drawable.ic_edit_destination_not_allow)
                btnOk.text = "OK"
                tvEditDestinationTitle.text = getString(R.string.edit_destination_not_allowed_title)
                tvEditDestinationDesc.text = getString(R.string.edit_destination_not_allowed_desc)
            }
        }
    }

    private fun openEditDestination() {
        // Posted on the default EventBus, so only subscribers registered there receive it.
        EventBus.getDefault().post(RydeEvent.OnEditDestination())
        dismiss()
    }

    companion object {
        fun init(): EditDestinationDialog {
            return EditDestinationDialog()
        }

        fun init(tripStatus: Int): EditDestinationDialog {
            val dialog = EditDestinationDialog()
            val bundle = Bundle()
            bundle.putInt("tripStatus", tripStatus)
            dialog.arguments = bundle
            return dialog
        }
    }
}
