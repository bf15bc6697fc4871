/*
 * Shows a bottom-anchored dialog stating the amount to be held for a fare and waits for the user
 * to confirm it. The companion init overloads pack base price, erp, currency, trip type and an
 * optional advanced-trip count into the arguments Bundle. onCreate copies those values into
 * fields, and onCreateView turns the fields into the title amount and one of several messages.
 * Pressing OK passes RESULT_OK with extra "result"="ok" to the target fragment's onActivityResult
 * and then dismisses the dialog.
 */
package com.galvedex.ryde.v5.kotlin.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.quarano.ryde.R

class PreAuthFragment : DialogFragment(), View.OnClickListener {
    private var btnOk: Button? = null
    private var tvTitle: TextView? = null
    private var tvMsg: TextView? = null

    private var base_price = 0.0
    private var erp = 0.0
    private var currency: String? = null
    private var trip_type: Int? = null
    private var advanced_trips: Int? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> {
                val intent = Intent()
                intent.putExtra(
                    "result",
                    "ok"
                )

                // A target fragment must be set before the dialog is shown; with none set, the
                // click throws instead of dismissing.
                if (targetFragment == null) {
                    throw NullPointerException()
                }

                this.targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                this.dismiss()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        // The tag argument is ignored and every instance is added as "PRE_AUTH";
        // commitAllowingStateLoss lets the add go through even after the host has saved its state.
        ft.add(this, "PRE_AUTH")
        ft.commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            base_price = it.getDouble("base_price")
            erp = it.getDouble("erp")
            currency = it.getString("currency")
            // Bundle.getInt returns 0 for a missing key, so once arguments exist trip_type is 0
            // rather than null when unset, and the four-argument init leaves advanced_trips at 0.
            trip_type = it.getInt("trip_type")
            advanced_trips = it.getInt("advanced_trips", 0)
        }
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog!!.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Neither back nor an outside tap closes the dialog, so the OK branch in onClick is
            // the only path here that dismisses it.
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.v5_dialog_hold_fare, container, false)

        btnOk = view.findViewById(R.id.btn_ok)
        tvTitle = view.findViewById(R.id.tv_title)
        tvMsg = view.findViewById(R.id.tv_msg)
        btnOk?.setOnClickListener(this)

        // With advanced trips the title is the per-trip total times the trip count; for example,
        // base 10.0, erp 2.5 and 3 trips give 37.50, printed directly after the currency with no
        // space.
        if ((advanced_trips ?: 0) > 0) {
            if (tvTitle != null) {
                tvTitle!!.text = String.format("%s%.2f %s", currency, (base_price + erp) * advanced_trips!!, getString(R.string.on_hold_title_default))
            }
            tvMsg?.text = getString(R.string.on_hold_description_advanced_trips)
        } else {
            if (tvTitle != null) {
                // The single-trip title is base plus erp, so 10.0 + 2.5 formats as 12.50; the
                // branch below may overwrite it.
                tvTitle!!.text = String.format("%s%.2f %s", currency, (base_price + erp), getString(R.string.on_hold_title_default))
            }

            // These trip types are held at the base price only
            if (trip_type != null && trip_type == 2 ||
                trip_type != null && trip_type == 9 ||
                trip_type != null && trip_type == 11 ||
                trip_type != null && trip_type == 12
            ) {
                // This replaces the title just set, so erp is left out for these types; base 10.0
                // shows 10.00 whatever erp is.
                if (tvTitle != null) {
                    tvTitle!!.text = String.format("%s%.2f %s", currency, base_price, getString(R.string.on_hold_title_default))
                }
                tvMsg?.text = getString(R.string.on_hold_description_perpax_rydesend)
            } else {

                // For other types the message depends on erp: a positive erp gets the default
                // text, while a zero or negative erp gets the same per-pax message as the
                // base-price-only types.
                if (erp > 0) {
                    tvMsg?.text = getString(R.string.on_hold_description_default)
                } else {
                    tvMsg?.text = getString(R.string.on_hold_description_perpax_rydesend)
                }

            }
        }

        return view
    }

    companion object {
        /**
         * Without arguments, onCreate sets nothing, so prices stay 0.0 and trip_type and
         * advanced_trips stay null; onCreateView treats a null advanced_trips as 0.
         */
        fun init(): PreAuthFragment {
            return PreAuthFragment()
        }

        fun init(base_price: Double, erp: Double, currency: String, trip_type: Int): PreAuthFragment {
            val args = Bundle()
            val fragment = PreAuthFragment()
            args.putDouble("base_price", base_price)
            args.putDouble("erp", erp)
            args.putString("currency", currency)
            args.putInt("trip_type", trip_type)
            fragment.arguments = args
            return fragment
        }

        /**
         * An advanced_trips of 0 or less renders exactly as the four-argument overload does.
         */
        fun init(base_price: Double, erp: Double, currency: String, trip_type: Int, advanced_trips: Int): PreAuthFragment {
            val args = Bundle()
            val fragment = PreAuthFragment()
            args.putDouble("base_price", base_price)
            args.putDouble("erp", erp)
            args.putString("currency", currency)
            args.putInt("trip_type", trip_type)
            args.putInt("advanced_trips", advanced_trips)
            fragment.arguments = args
            return fragment
        }
    }
}
