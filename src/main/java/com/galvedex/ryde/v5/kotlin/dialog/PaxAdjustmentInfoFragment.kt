/*
 * A bottom-anchored dialog lets the user pick a passenger count from one to four, shows a price
 * for each count and hands the choice back to a target fragment. A companion init overload packs
 * the inputs into the arguments Bundle, and onCreate copies them into fields. onCreateView then
 * fills the four labels, either as price ranges from pricingModel or as single prices from
 * perPaxPrice, and highlights the count passed in. A tap in onClick builds an Intent with the
 * chosen count and prices, passes it to the target fragment's onActivityResult and dismisses the
 * dialog. A target fragment must be set before the user can tap a row.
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R
import com.galvedex.ryde.v5.model.NewDynamicPriceModel
import com.galvedex.ryde.v5.model.NewPriceRangeModel
import com.galvedex.ryde.v5.model.PerTripPriceModel

class PaxAdjustmentInfoFragment : DialogFragment(), View.OnClickListener {
    private var lyOnePax: LinearLayout? = null
    private var lyTwoPax: LinearLayout? = null
    private var lyThreePax: LinearLayout? = null
    private var lyFourPax: LinearLayout? = null
    private var tvOnePax: TextView? = null
    private var tvTwoPax: TextView? = null
    private var tvThreePax: TextView? = null
    private var tvFourPax: TextView? = null

    /**
     * Holds the selected passenger count. It starts at 1 and is replaced in onCreate by the
     * "selected" argument. highlightCurrentPax reacts only to values 1 through 4.
     */
    private var number = 1
    private val MIN = 1
    private val MAX = 4
    /**
     * Set only in onCreateView, when pricingModel carries a priceRange. While it stays null,
     * onClick leaves out the lowerBound and upperBound extras.
     */
    private var priceRange: NewPriceRangeModel? = null
    private var perPaxPrice: PerTripPriceModel? = null
    private var pricingModel: NewDynamicPriceModel? = null
    /**
     * Both amounts default to 0.0. Bundle.getDouble also returns 0.0 for a missing key, so the
     * shorter init overloads leave them at zero.
     */
    private var adjusted_price = 0.0
    private var special_request_amount = 0.0

    /**
     * Window settings are applied here because the dialog's window exists by onStart. The dialog
     * fills the width, wraps its height and sits at the bottom on a transparent background. Back
     * presses and outside taps do not close it, so the dismiss calls in onClick close it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Every init overload writes "selected", so this read gets the caller's count rather
            // than getInt's default of 0.
            number = it.getInt("selected")
            perPaxPrice = it.getParcelable("perPaxPrice")
            pricingModel = it.getParcelable("pricingModel")
            adjusted_price = it.getDouble("adjusted_price")
            special_request_amount = it.getDouble("special_request_amount")

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_pax_adjustment, container, false)

        lyOnePax = view.findViewById(R.id.ly_onePax)
        lyTwoPax = view.findViewById(R.id.ly_twoPax)
        lyThreePax = view.findViewById(R.id.ly_threePax)
        lyFourPax = view.findViewById(R.id.ly_fourPax)
        tvOnePax = view.findViewById(R.id.tv_onePax)
        tvTwoPax = view.findViewById(R.id.tv_twoPax)
        tvThreePax = view.findViewById(R.id.tv_threePax)
        tvFourPax = view.findViewById(R.id.tv_fourPax)

        // Chooses range mode when a priceRange exists and single-price mode otherwise. Each figure
        // adds special_request_amount and adjusted_price. For example, onePax bounds of 10 and 12
        // with a special amount of 2 and an adjustment of 1.5 display as "$13.50 - $15.50".
        pricingModel?.priceRange?.let {
            // Keeps the range in a field so that onClick can attach the bounds later.
            priceRange = pricingModel!!.priceRange

            tvOnePax?.text = formatMultipleString("$", priceRange!!.perTrip.onePaxLowerBound + special_request_amount + adjusted_price, priceRange!!.perTrip.onePaxUpperBound + special_request_amount + adjusted_price)
            tvTwoPax?.text = formatMultipleString("$", priceRange!!.perTrip.twoPaxLowerBound + special_request_amount + adjusted_price, priceRange!!.perTrip.twoPaxUpperBound + special_request_amount + adjusted_price)
            tvThreePax?.text = formatMultipleString("$", priceRange!!.perTrip.threePaxLowerBound + special_request_amount + adjusted_price, priceRange!!.perTrip.threePaxUpperBound + special_request_amount + adjusted_price)
            tvFourPax?.text = formatMultipleString("$", priceRange!!.perTrip.fourPaxLowerBound + special_request_amount + adjusted_price, priceRange!!.perTrip.fourPaxUpperBound + special_request_amount + adjusted_price)
        } ?: run {
            tvOnePax?.text = formatString("$", perPaxPrice!!.onePax + special_request_amount + adjusted_price)
            tvTwoPax?.text = formatString("$", perPaxPrice!!.twoPax + special_request_amount + adjusted_price)
            tvThreePax?.text = formatString("$", perPaxPrice!!.threePax + special_request_amount + adjusted_price)
            tvFourPax?.text = formatString("$", perPaxPrice!!.fourPax + special_request_amount + adjusted_price)
        }


        // All four rows share one listener, and onClick tells them apart by view id.
        lyOnePax?.setOnClickListener(this)
        lyTwoPax?.setOnClickListener(this)
        lyThreePax?.setOnClickListener(this)
        lyFourPax?.setOnClickListener(this)

        // Marks the row for the count passed in when the view is built.
        highlightCurrentPax(number)

        return view
    }

    /**
     * Needs an attached context because of context!!. The method only paints the matching row and
     * never clears the other rows, so calling it with a new count leaves the old highlight in
     * place.
     */
    fun highlightCurrentPax(number: Int) {
        val color: Int = ContextCompat.getColor(context!!, R.color.highlight)
        if (number == 1) {
            lyOnePax?.setBackgroundColor(color)
        } else if (number == 2) {
            lyTwoPax?.setBackgroundColor(color)
        } else if (number == 3) {
            lyThreePax?.setBackgroundColor(color)
        } else if (number == 4) {
            lyFourPax?.setBackgroundColor(color)
        }
    }

    /**
     * The "price" extra leaves out adjusted_price, while the "adjusted_price" extra includes it,
     * and both include special_request_amount. For example, twoPax 20 with an adjustment of 3 and
     * a special amount of 1 gives a price of 21.0 and an adjusted_price of 24.0. The bounds extras
     * add only the special amount.
     */
    override fun onClick(view: View?) {
        val intent: Intent = Intent()

        // A click from any other id builds the Intent but sends nothing and keeps the dialog open.
        when (view?.id) {
            R.id.ly_onePax -> {
                number = 1
                intent.putExtra("result", 1)
                intent.putExtra("price", perPaxPrice!!.onePax + special_request_amount)
                intent.putExtra("adjusted_price", perPaxPrice!!.onePax + adjusted_price + special_request_amount)

                // The bounds are attached only in range mode, so the receiver must treat them as
                // optional.
                priceRange?.let {
                    intent.putExtra("lowerBound", priceRange!!.perTrip.onePaxLowerBound + special_request_amount)
                    intent.putExtra("upperBound", priceRange!!.perTrip.onePaxUpperBound + special_request_amount)
                }

                // Delivers the result by calling the target fragment directly, which throws if no
                // target fragment was set. The result is sent before dismiss so that it arrives
                // even though the dialog then closes.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
            R.id.ly_twoPax -> {
                number = 2
                intent.putExtra("result", 2)
                intent.putExtra("price", perPaxPrice!!.twoPax + special_request_amount)
                intent.putExtra("adjusted_price", perPaxPrice!!.twoPax + adjusted_price + special_request_amount)

                priceRange?.let {
                    intent.putExtra("lowerBound", priceRange!!.perTrip.twoPaxLowerBound + special_request_amount)
                    intent.putExtra("upperBound", priceRange!!.perTrip.twoPaxUpperBound + special_request_amount)
                }

                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
            R.id.ly_threePax -> {
                number = 3
                intent.putExtra("result", 3)
                intent.putExtra("price", perPaxPrice!!.threePax + special_request_amount)
                intent.putExtra("adjusted_price", perPaxPrice!!.threePax + adjusted_price + special_request_amount)

                priceRange?.let {
                    intent.putExtra("lowerBound", priceRange!!.perTrip.threePaxLowerBound + special_request_amount)
                    intent.putExtra("upperBound", priceRange!!.perTrip.threePaxUpperBound + special_request_amount)
                }

                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
            R.id.ly_fourPax -> {
                number = 4
                intent.putExtra("result", 4)
                intent.putExtra("price", perPaxPrice!!.fourPax + special_request_amount)
                intent.putExtra("adjusted_price", perPaxPrice!!.fourPax + adjusted_price + special_request_amount)

                priceRange?.let {
                    intent.putExtra("lowerBound", priceRange!!.perTrip.fourPaxLowerBound + special_request_amount)
                    intent.putExtra("upperBound", priceRange!!.perTrip.fourPaxUpperBound + special_request_amount)
                }

                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                dismiss()
            }
        }
    }

    /**
     * Puts the currency before the price with two decimals, so "$" and 7.5 give "$7.50".
     * String.format uses the default locale, which can change the decimal separator.
     */
    fun formatString(currency: String, price : Double): String
    {
        return String.format("%s%.2f", currency, price)
    }

    fun formatMultipleString(currency: String, lowerBound: Double, upperBound: Double): String
    {
        // Equal bounds collapse to one price through an exact Double comparison. For example, 10.0
        // and 10.0 give "$10.00", while 10.0 and 12.0 give "$10.00 - $12.00".
        if (lowerBound == upperBound) return String.format("%s%.2f", currency, lowerBound)
        return String.format("%s%.2f - %s%.2f", currency, lowerBound, currency, upperBound)
    }

    companion object {
        /**
         * The three overloads differ only in how many amounts they store, and each one leaves the
         * rest to the defaults in onCreate. This overload stores neither amount, so both stay at
         * 0.0.
         */
        fun init(selected: Int, perPaxPrice: PerTripPriceModel, pricingModel: NewDynamicPriceModel): PaxAdjustmentInfoFragment {
            val paxAdjustmentInfoFragment = PaxAdjustmentInfoFragment()

            val bundle = Bundle()
            bundle.putInt("selected", selected)
            bundle.putParcelable("perPaxPrice", perPaxPrice)
            bundle.putParcelable("pricingModel", pricingModel)

            paxAdjustmentInfoFragment.arguments = bundle
            return paxAdjustmentInfoFragment
        }

        /**
         * Adds the price adjustment and leaves special_request_amount at 0.0.
         */
        fun init(selected: Int, perPaxPrice: PerTripPriceModel, pricingModel: NewDynamicPriceModel, adjusted_price: Double): PaxAdjustmentInfoFragment {
            val paxAdjustmentInfoFragment = PaxAdjustmentInfoFragment()

            val bundle = Bundle()
            bundle.putInt("selected", selected)
            bundle.putParcelable("perPaxPrice", perPaxPrice)
            bundle.putParcelable("pricingModel", pricingModel)
            bundle.putDouble("adjusted_price", adjusted_price)

            paxAdjustmentInfoFragment.arguments = bundle
            return paxAdjustmentInfoFragment
        }

        /**
         * The only overload that sets every argument onCreate reads.
         */
        fun init(selected: Int, perPaxPrice: PerTripPriceModel, pricingModel: NewDynamicPriceModel, adjusted_price: Double, special_request_amount : Double): PaxAdjustmentInfoFragment {
            val paxAdjustmentInfoFragment = PaxAdjustmentInfoFragment()

            val bundle = Bundle()
            bundle.putInt("selected", selected)
            bundle.putParcelable("perPaxPrice", perPaxPrice)
            bundle.putParcelable("pricingModel", pricingModel)
            bundle.putDouble("adjusted_price", adjusted_price)
            bundle.putDouble("special_request_amount", special_request_amount)

            paxAdjustmentInfoFragment.arguments = bundle
            return paxAdjustmentInfoFragment
        }
    }
}
