/*
 * Shows a bottom-anchored, dismissable list of special-request options read from stored configs,
 * with a "None" row prepended at position 0, and reports the user's pick to the target fragment. A
 * caller builds it through init, which puts the current selection and a base price into arguments.
 * onCreate copies them into fields before onCreateView builds the list. Tapping a row other than
 * the current one sends that row's position and fields, plus base price plus row amount, to the
 * target fragment's onActivityResult with RESULT_OK. Every tap then dismisses the dialog.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.v5.kotlin.adapter.SpecialRequestAdapter

class IndicatorDialogFragment : DialogFragment() {

    companion object {
        /**
         * selected is a position in the shown list, which includes the prepended "None" row, so 0
         * means None; price is the base that the chosen row's amount is added to.
         */
        fun init(selected: Int, price: Double) = IndicatorDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("selected", selected)
                putDouble("price", price)
            }
        }
    }

    /**
     * Position chosen before the dialog opened; it is handed to the adapter and compared with
     * tapped positions to decide whether a result is sent.
     */
    private var selected_indicator = 0
    var info: RydeSettingInfo.RydeSettingData.RydeSetting? = null
    var specialRequestItems: ArrayList<RydeSettingInfo.RydeSettingData.SpecialRequest>? = null

    private var specialRequestAdapter: SpecialRequestAdapter? = null
    private var rvSpecialRequest: RecyclerView? = null
    /**
     * Holds the base price from arguments until a new row is tapped, when that row's amount is
     * added once just before the dialog closes.
     */
    private var price: Double = 0.0

    /**
     * The dialog exists by onStart, so its window is set here to full width, content height,
     * bottom gravity and a transparent background.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            it.window!!.attributes.windowAnimations = R.style.DialogAnimation
            it.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            it.window!!.setGravity(Gravity.BOTTOM)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside taps close the dialog without sending anything to the
            // target fragment.
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without init, arguments is null and the fields keep their defaults of 0 and 0.0.
        arguments?.let {
            selected_indicator = it.getInt("selected")
            price = it.getDouble("price")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.dialog_shn_indicator, container, false)
        rvSpecialRequest = view.findViewById(R.id.rv_special_request)
        context!!.let { c ->
            info = PreferenceUtils.getConfigs(c)
            // info!! throws if getConfigs returns null.
            specialRequestItems = info!!.specialRequest

            // Prepend a "None" option so the user can clear the special request
            specialRequestItems?.let { shnList ->
                shnList.add(
                    0, RydeSettingInfo().RydeSettingData().SpecialRequest(
                        "none", "None", "$", 0.0, null
                    )
                )
            }
            // Throws if the config has no special request list, so the "None" row above is only
            // added when a list exists.
            specialRequestItems!!.let {
                specialRequestAdapter = SpecialRequestAdapter(c, it, selected_indicator)
                rvSpecialRequest?.layoutManager =
                    LinearLayoutManager(c, RecyclerView.VERTICAL, false)
                rvSpecialRequest?.adapter = specialRequestAdapter
                rvSpecialRequest?.addOnItemTouchListener(
                    SpecialRequestAdapter.RecyclerItemClickListenr(
                        c, rvSpecialRequest!!,
                        object : SpecialRequestAdapter.RecyclerItemClickListenr.OnItemClickListener {
                            override fun onItemClick(view: View, position: Int) {
                                val returnIntent = Intent()

                                // Tapping the row that is already selected sends no result; the
                                // dialog just closes.
                                if (selected_indicator != position) {
                                    returnIntent.putExtra("selected_special_request", position)
                                    returnIntent.putExtra(
                                        "selected_name",
                                        specialRequestItems?.get(position)?.title
                                    )
                                    returnIntent.putExtra(
                                        "selected_identifier",
                                        specialRequestItems?.get(position)?.identifier
                                    )
                                    returnIntent.putExtra(
                                        "selected_currency",
                                        specialRequestItems?.get(position)?.currency
                                    )
                                    returnIntent.putExtra(
                                        "selected_amount",
                                        specialRequestItems?.get(position)?.amount
                                    )
                                    // Example: base price 12.0 and a row with amount 3.5 give
                                    // selected_price 15.5; the "None" row adds 0.0, so the base
                                    // price comes back unchanged.
                                    price += specialRequestItems!![position].amount
                                    returnIntent.putExtra("selected_price", price)
                                    // The result goes straight to the fragment and request code
                                    // the caller set as target; this throws if no target fragment
                                    // was set.
                                    targetFragment!!.onActivityResult(
                                        targetRequestCode,
                                        Activity.RESULT_OK,
                                        returnIntent
                                    )

                                }
                                dismiss()
                            }

                            override fun onItemLongClick(view: View?, position: Int) {
                            }
                        }
                    )
                )
            }

            highlightCurrentPax(selected_indicator)

        }
        return view
    }

    fun highlightCurrentPax(selected: Int) {
        ContextCompat.getColor(context!!, R.color.highlight)
    }
}
