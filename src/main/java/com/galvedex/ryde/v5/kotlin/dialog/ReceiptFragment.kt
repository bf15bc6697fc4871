/*
 * Shows a trip's receipt lines in a bottom-anchored dialog, using ReceiptAdapter for the rows and
 * an optional button that opens the receipt download link. The TripDetailInfo travels through the
 * arguments bundle from init to onCreate. onCreateView then builds the list, appends a payment
 * method row if one is missing and wires the download button. The dialog is dismissed whenever the
 * fragment stops.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.v5.kotlin.adapter.ReceiptAdapter
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReceiptInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

class ReceiptFragment : DialogFragment() {
    private var rvReceipt: RecyclerView? = null
    private var receiptAdater: ReceiptAdapter? = null
    private var tripDetailInfo: TripDetailInfo? = null

    private var btnDownload : Button? = null

    companion object {
        /**
         * Parcels the trip so it comes back with the arguments if the fragment is recreated.
         */
        fun init(tripDetailInfo: TripDetailInfo): ReceiptFragment {
            val receiptFragment = ReceiptFragment()
            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            receiptFragment.arguments = args

            return receiptFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tripDetailInfo = it.getParcelable("tripDetailInfo")
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.run {
            window!!.attributes.windowAnimations = R.style.DialogAnimation
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window!!.setGravity(Gravity.BOTTOM)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Dismisses on every stop, so leaving the screen closes the receipt rather than keeping it
     * open.
     */
    override fun onStop() {
        super.onStop()
        if (this.dialog != null) {
            this.dialog?.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_receipt, container, false)

        rvReceipt = view.findViewById(R.id.recycler_view_receipt)
        btnDownload = view.findViewById(R.id.btn_download)

        // tripDetailInfo and its currency must be non-null here, or the !! operators throw.
        receiptAdater = ReceiptAdapter(context!!, null, tripDetailInfo?.currency!!, tripDetailInfo!!)
        rvReceipt?.run {
            layoutManager = LinearLayoutManager(this@ReceiptFragment.context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        }
        rvReceipt?.run {
            adapter = receiptAdater
        }

        // Add a payment method row when the receipt does not have one yet
        var findFlag = false
        // Scans every entry without stopping early, and the key must match "Payment Method"
        // exactly, case included. The row is appended to the fragment's own receipt list, so a
        // second onCreateView finds it and adds no duplicate.
        for (receiptInfo in tripDetailInfo?.receipt!!.iterator()) {
            if (receiptInfo.key.equals("Payment Method")) {
                findFlag = true
            }
        }
        if (!findFlag) {
            // For example, a receipt with Fare and Toll entries gains a third entry keyed "Payment
            // Method", with paymentType.toString() as its second field.
            tripDetailInfo?.receipt!!.add(ReceiptInfo("Payment Method", tripDetailInfo!!.paymentType.toString(), null, null))
        }

        // Runs after the check so the adapter also receives the appended row.
        receiptAdater!!.addAll(tripDetailInfo?.receipt!!)

        // The button appears only when a download link exists. Tapping it sends a browsable
        // ACTION_VIEW intent with the parsed link, which a browser or other link handler can open.
        if (tripDetailInfo!!.downloadUrl != null) {
            btnDownload?.visibility = View.VISIBLE
            btnDownload?.setOnClickListener {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                val downloadUrl = tripDetailInfo!!.downloadUrl
                intent.data = if (downloadUrl != null) Uri.parse(downloadUrl) else null
                startActivity(intent)
            }
        } else {
            btnDownload?.visibility = View.GONE
        }

        return view
    }

}
