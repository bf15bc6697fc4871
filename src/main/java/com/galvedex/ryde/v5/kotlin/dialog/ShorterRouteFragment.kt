/*
 * Shows a bottom-anchored dialog that compares the original and revised route distance and price,
 * and shows the amount saved when there is a saving. The values enter through the arguments Bundle
 * built by init, are copied into fields in onCreate, and are written into the views by setData
 * once onCreateView has bound them. Close only dismisses the dialog. Accept reports RESULT_OK to
 * the target fragment before dismissing.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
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

    /**
     * These are null until onCreateView binds them, and setData dereferences them with !!, so
     * setData must run only after the views are found.
     */
    var tvOriginalDistance: TextView? = null
    var tvOriginalPrice: TextView? = null
    var tvRevisedDistance: TextView? = null
    var tvRevisedPrice: TextView? = null
    var tvSaving: TextView? = null
    var btnAccepted: Button? = null
    var btnClose: Button? = null

    /**
     * These defaults remain when the no-argument init() is used: arguments stay null, onCreate
     * copies nothing, and a zero totalSaved hides the saving line.
     */
    var currency: String = ""
    var originalDistance: Double = 0.0
    var originalPrice: Double = 0.0
    var revisedDistance: Double = 0.0
    var revisedPrice: Double = 0.0
    var totalSaved: Double = 0.0

    companion object {
        fun init(): ShorterRouteFragment {
            return ShorterRouteFragment()
        }

        fun init(
            currency: String,
            originalDistance: Double,
            originalPrice: Double,
            revisedDistance: Double,
            revisedPrice: Double,
            totalSaved: Double
        ): ShorterRouteFragment {
            // The arguments Bundle survives the system recreating the fragment; its keys must
            // match the ones read back in onCreate.
            return ShorterRouteFragment().apply {
                arguments = Bundle().apply {
                    putString("currency", currency)
                    putDouble("originalDistance", originalDistance)
                    putDouble("originalPrice", originalPrice)
                    putDouble("revisedDistance", revisedDistance)
                    putDouble("revisedPrice", revisedPrice)
                    putDouble("totalSaved", totalSaved)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The "$" fallback applies only when the key is absent, which the six-argument init
            // never leaves it.
            currency = it.getString("currency", "$")!!
            originalDistance = it.getDouble("originalDistance", 0.0)
            originalPrice = it.getDouble("originalPrice", 0.0)
            revisedDistance = it.getDouble("revisedDistance", 0.0)
            revisedPrice = it.getDouble("revisedPrice", 0.0)
            totalSaved = it.getDouble("totalSaved", 0.0)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // onStart runs after the dialog exists, so the window can be styled here: full width,
            // content height, pinned to the bottom, with a transparent background so the layout
            // draws its own.
            val window = it.window!!
            val params = window.attributes
            params.windowAnimations = R.style.DialogAnimation
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.dialog_rydesend_shorter_route, container, false)
        tvOriginalDistance = v.findViewById(R.id.tv_original_distance)
        tvOriginalPrice = v.findViewById(R.id.tv_original_price)
        tvRevisedDistance = v.findViewById(R.id.tv_revised_distance)
        tvRevisedPrice = v.findViewById(R.id.tv_revised_price)
        tvSaving = v.findViewById(R.id.tv_saving)
        btnClose = v.findViewById(R.id.bt_close)
        btnAccepted = v.findViewById(R.id.btn_accept)

        btnClose!!.setOnClickListener(this)
        btnAccepted!!.setOnClickListener(this)

        setData()

        return v
    }

    fun setData() {
        // String.format uses the default locale, so the decimal separator may be a comma; for
        // example 12.345 gives "12.3 km", and a price of 7.5 with "$" gives "$ 7.50".
        tvOriginalDistance!!.text = String.format("%.1f km", originalDistance)
        tvOriginalPrice!!.text = String.format("%s %.2f", currency, originalPrice)
        tvRevisedDistance!!.text = String.format("%.1f km", revisedDistance)
        tvRevisedPrice!!.text = String.format("%s %.2f", currency, revisedPrice)
        // A zero or negative saving hides the line instead of showing a non-positive amount.
        if (totalSaved > 0) {
            // The string resource is used as a format that receives the currency and then the
            // amount; the result is parsed as HTML so that markup in the resource renders as
            // styling.
            val textSaved = String.format(getString(R.string.rydesend_suggested_route), currency, totalSaved)
            tvSaving!!.text = getSpannedText(textSaved)
            return
        }
        tvSaving!!.visibility = View.GONE
    }

    private fun getSpannedText(text: String): Spanned {
        val result: Spanned
        // The overload that takes a mode flag exists only from API level N, so older devices fall
        // back to the one-argument form.
        result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
        return result
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_close -> dismiss()
            R.id.btn_accept -> {
                val intent = Intent()
                // Accept sends RESULT_OK with an empty Intent straight to the target fragment's
                // onActivityResult; this throws if no target fragment was set before showing.
                targetFragment!!.onActivityResult(this.targetRequestCode, RESULT_OK, intent)
                dismiss()
            }
            else -> {}
        }
    }

}
