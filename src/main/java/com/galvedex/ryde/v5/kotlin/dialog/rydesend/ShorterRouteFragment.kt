/*
 * Shows the original and revised route side by side, with distance and price for each, plus a
 * savings line. The values travel in an arguments Bundle built by the init factory. onCreate reads
 * them into fields, and onCreateView binds the views and formats them through setData. Both
 * buttons report RESULT_OK to the target fragment and then dismiss; the caller tells them apart by
 * the "action" extra, "cancel" or "ok".
 */
package com.galvedex.ryde.v5.kotlin.dialog.rydesend

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.ryde.R

class ShorterRouteFragment : DialogFragment(), View.OnClickListener {

    var tvOriginalDistance: TextView? = null
    var tvOriginalPrice: TextView? = null
    var tvRevisedDistance: TextView? = null
    var tvRevisedPrice: TextView? = null
    var tvSaving: TextView? = null

    var btnClose: Button? = null
    var btnAccepted: Button? = null

    /**
     * These defaults hold only when no arguments Bundle was set, as with the no-argument init. The
     * dialog then shows zeros and an empty currency, and the savings line is hidden.
     */
    var originalDistance: Double = 0.0
    var originalPrice: Double = 0.0
    var revisedDistance: Double = 0.0
    var revisedPrice: Double = 0.0
    var totalSaved: Double = 0.0
    var currency: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val b = arguments
            // The "$" fallback applies only when the key is missing. The argument-taking init
            // always writes it, so the caller's currency wins.
            currency = b!!.getString("currency", "$")
            originalDistance = b.getDouble("originalDistance", 0.0)
            originalPrice = b.getDouble("originalPrice", 0.0)
            revisedDistance = b.getDouble("revisedDistance", 0.0)
            revisedPrice = b.getDouble("revisedPrice", 0.0)
            totalSaved = b.getDouble("totalSaved", 0.0)
        }
    }



    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // This uses the same window setup as the weight dialog: full width, wrap height,
            // pinned to the bottom, transparent background, and cancelable by an outside tap.
            dialog.window!!.attributes.windowAnimations =
                R.style.DialogAnimation
            dialog.window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.dialog_rydesend_shorter_route, container, false)

        tvOriginalDistance = v.findViewById(R.id.tv_original_distance)
        tvOriginalPrice = v.findViewById(R.id.tv_original_price)
        tvRevisedDistance = v.findViewById(R.id.tv_revised_distance)
        tvRevisedPrice = v.findViewById(R.id.tv_revised_price)
        tvSaving = v.findViewById(R.id.tv_saving)

        btnClose = v.findViewById(R.id.btn_close)
        btnAccepted = v.findViewById(R.id.btn_accept)

        btnClose!!.setOnClickListener(this)
        btnAccepted!!.setOnClickListener(this)

        // This has to run after every view above is bound, because setData dereferences them with
        // non-null assertions.
        setData()

        return v
    }

    fun setData() {
        // Distances keep one decimal and prices two. For example, 12.345 becomes "12.3 km", and
        // 8.5 with "$" becomes "$ 8.50". String.format uses the default locale, so the decimal
        // separator can be a comma.
        tvOriginalDistance!!.text = String.format("%.1f km", originalDistance)
        tvOriginalPrice!!.text = String.format("%s %.2f", currency, originalPrice)
        tvRevisedDistance!!.text = String.format("%.1f km", revisedDistance)
        tvRevisedPrice!!.text = String.format("%s %.2f", currency, revisedPrice)

        // The savings line appears only for a strictly positive amount. Zero or a negative value
        // hides the view with GONE, so it takes no space.
        if (totalSaved > 0) {
            val msg = getString(R.string.rydesend_suggested_route)
            // The string resource acts as a format pattern that receives the currency and then the
            // amount. The result is parsed as HTML, so markup in the resource renders as styling.
            tvSaving!!.text = getSpannedText(String.format(msg, currency, totalSaved))
        } else {
            tvSaving!!.visibility = View.GONE
        }
    }

    /**
     * The two-argument Html.fromHtml overload exists from API level 24.
     */
    private fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    override fun onClick(view: View?) {
        val id = view?.id

        // Cancel still reports RESULT_OK. Only the "action" extra separates it from accept, and
        // both branches need a target fragment, or the assertion throws.
        if (id == R.id.btn_close) {
            val intent = Intent()
            intent.putExtra("action", "cancel")
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        } else if (id == R.id.btn_accept) {
            val intent = Intent()
            intent.putExtra("action", "ok")
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        }
    }

    companion object {
        fun init(): ShorterRouteFragment {
            return ShorterRouteFragment()
        }

        /**
         * The parameters are stored under the same keys onCreate reads. Because they travel as
         * fragment arguments, they are restored when the fragment is recreated.
         */
        fun init(
            currency: String, originalDistance: Double, originalPrice: Double, revisedDistance: Double, revisedPrice: Double,
            totalSaved: Double
        ): ShorterRouteFragment {
            val fragment = ShorterRouteFragment()
            val b = Bundle()
            b.putString("currency", currency)
            b.putDouble("originalDistance", originalDistance)
            b.putDouble("originalPrice", originalPrice)
            b.putDouble("revisedDistance", revisedDistance)
            b.putDouble("revisedPrice", revisedPrice)
            b.putDouble("totalSaved", totalSaved)
            fragment.arguments = b
            return fragment
        }
    }
}
