/*
 * Shows a bottom-anchored dialog listing the special requests from the stored configuration, with
 * a "None" entry placed first, and hands the user's pick back to the target fragment. The
 * companion's init packs the current selection index and base price into the arguments, and
 * onCreate reads them back. onCreateView builds the list and attaches a touch listener. onStart
 * styles the window. Tapping a different row sends that row's details and the updated price to the
 * target through onActivityResult with RESULT_OK, and any tap closes the dialog.
 */
package com.galvedex.ryde.v5.kotlin.dialog.booking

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
import com.galvedex.ryde.data.model.RydeSettingInfo.RydeSettingData.RydeSetting
import com.galvedex.ryde.data.model.RydeSettingInfo.RydeSettingData.SpecialRequest
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.v5.kotlin.adapter.SpecialRequestAdapter
import java.io.Serializable

class IndicatorDialogFragment : DialogFragment() {
    private var rvSpecialRequest: RecyclerView? = null
    private var specialRequestAdapter: SpecialRequestAdapter? = null
    var specialRequestItems: ArrayList<SpecialRequest>? = null
    private var selected_indicator = 0
    private var price = 0.0
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The window is made full width, content height, pinned to the bottom and given a
            // transparent background, so the dialog looks like a bottom sheet.
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // These keys must match SELECTED and PRICE used by init. If a key is absent, the
            // selection falls back to 0 and the price to 0.0.
            selected_indicator = args.getInt("selected")
            price = args.getDouble("price")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.dialog_shn_indicator, container, false)
        rvSpecialRequest = v.findViewById(R.id.rv_special_request)
        // Assigns the class property declared below. The local info inside the next block shadows
        // it.
        info = PreferenceUtils.getConfigs(context!!)
        specialRequestItems = info!!.specialRequest
        if (specialRequestItems != null) {
            // Prepend a "None" option so the user can clear the special request
            val info = RydeSettingInfo()
            val data = info.RydeSettingData()
            // Inserting at index 0 shifts every configured entry down by one. Positions, including
            // selected_indicator, therefore count "None" as 0.
            specialRequestItems!!.add(0, data.SpecialRequest("none", "None", "$", 0.0, null))
        }
        specialRequestAdapter = SpecialRequestAdapter(context!!,
            specialRequestItems!!, selected_indicator)
        if (rvSpecialRequest != null) {
            rvSpecialRequest!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        if (rvSpecialRequest != null) {
            rvSpecialRequest!!.adapter = specialRequestAdapter
        }
        if (rvSpecialRequest != null)
        rvSpecialRequest!!.addOnItemTouchListener(SpecialRequestAdapter.RecyclerItemClickListenr(context!!,
            rvSpecialRequest!!, object : SpecialRequestAdapter.RecyclerItemClickListenr.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val intent = Intent()
                    // Tapping the row that is already selected sends no result and only dismisses
                    // the dialog.
                    if (selected_indicator != position) {
                        intent.putExtra("selected_special_request", position)
                        intent.putExtra("selected_name", specialRequestItems?.get(position)?.title)
                        intent.putExtra("selected_identifier", specialRequestItems?.get(position)?.identifier)
                        intent.putExtra("selected_currency", specialRequestItems?.get(position)?.currency)
                        intent.putExtra("selected_amount", specialRequestItems?.get(position)?.amount as Serializable?)
                        // The row's amount is added to the base price passed in. For example, a
                        // price of 10.0 and an amount of 2.5 give a selected_price of 12.5, while
                        // "None" adds 0.0.
                        price += specialRequestItems!![position].amount
                        intent.putExtra("selected_price", price)

                        // The result is delivered by calling the target's onActivityResult
                        // directly, so a target fragment and request code must be set before the
                        // dialog is shown.
                        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                    }
                    dismiss()
                }

                override fun onItemLongClick(view: View?, position: Int) {}
            }))
        highlightCurrentPax(selected_indicator)
        return v
    }

    fun highlightCurrentPax(selected: Int) {
        ContextCompat.getColor(context!!, R.color.highlight)
    }

    /**
     * Holds the configuration loaded in onCreateView, which supplies the special request list.
     */
    var info: RydeSetting? = null

    companion object {
        private const val SELECTED = "selected"
        private const val PRICE = "price"
        /**
         * Builds the dialog with its arguments already set. For example, init(2, 10.0) opens with
         * row 2 treated as selected and 10.0 as the base price.
         */
        fun init(selected: Int, price: Double): IndicatorDialogFragment {
            val indicatorDialogFragment = IndicatorDialogFragment()
            val bundle = Bundle()
            bundle.putInt(SELECTED, selected)
            bundle.putDouble(PRICE, price)
            indicatorDialogFragment.arguments = bundle
            return indicatorDialogFragment
        }
    }
}
