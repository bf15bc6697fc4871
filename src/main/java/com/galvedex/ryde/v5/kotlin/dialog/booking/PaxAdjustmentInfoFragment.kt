/*
 * Shows a bottom-anchored dialog where the user picks a passenger count from one to four, with a
 * price next to each count, and returns the pick to the fragment that opened it. A companion init
 * builds the argument Bundle. onCreate reads the payment type, the current count, the trip
 * description, the boost flag and the currency from it. onCreateView binds the four rows, fills
 * their prices and highlights the current count. A row tap sends the count to the target
 * fragment's onActivityResult and closes the dialog, so the caller must set a target fragment
 * before showing it.
 */
package com.galvedex.ryde.v5.kotlin.dialog.booking

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.pricing.DynamicPriceModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription
import com.galvedex.ryde.v5.model.NewDynamicPriceModel
import com.galvedex.ryde.v5.model.PerTripPriceModel

/**
 * Implements View.OnClickListener so a single onClick handles taps on all four rows, told apart by
 * view id.
 */
class PaxAdjustmentInfoFragment : DialogFragment(), View.OnClickListener {

    /**
     *  Layouts
     */
    private var lyOnePax: LinearLayout? = null

    private var lyTwoPax: LinearLayout? = null

    private var lyThreePax: LinearLayout? = null

    private var lyFourPax: LinearLayout? = null

    /**
     *  TextViews
     */
    private var tvOnePax: TextView? = null

    private var tvTwoPax: TextView? = null

    private var tvThreePax: TextView? = null

    private var tvFourPax: TextView? = null

    /**
     *  Selected Passenger
     */
    private var number = 1

    private val MIN = 1

    private val MAX = 4

    /**
     * Read by getTripFare: 0 picks baseFare and any other value, including this default of 1,
     * picks fare, unless the trip is boosted.
     */
    private var paymentType = 1

    /**
     * Stays null unless the Bundle holds "tripTypeDescription"; setPrice returns early in that
     * case.
     */
    private var rydeFlashInfo: TripTypeDescription? = null

    /**
     * Prefix put before every formatted price; kept as "$" when the Bundle has no "currency"
     * entry.
     */
    private var currency = "$"

    /**
     * When true, getTripFare returns boostedFare whatever the payment type.
     */
    private var isBoosted = false

    @SuppressLint("ResourceAsColor")
    override fun onStart() {
        // Window settings go here rather than in onCreateView, because the dialog window exists by
        // onStart. The width is full, the height wraps the content, the window sits at the bottom,
        // and the background is transparent so the layout's own background is what shows.
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.attributes.windowAnimations = R.style.DialogAnimation
            dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog!!.window!!.setGravity(Gravity.BOTTOM)
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(true)

        }
    }


    /**
     * Fills the fields from the arguments before onCreateView reads them; with no arguments every
     * field keeps its declared default.
     */
    override fun onCreate(@Nullable savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            paymentType = requireArguments().getInt("paymentType", 1)
            number = requireArguments().getInt("selected", 1)
            // API 33 added the typed getParcelable(key, Class); older releases only have the
            // untyped form, so the branch keeps both working.
            if (Build.VERSION.SDK_INT >= 33) {
                rydeFlashInfo = arguments?.getParcelable("tripTypeDescription",TripTypeDescription::class.java)
            } else {
                rydeFlashInfo = arguments?.getParcelable("tripTypeDescription")
            }
            isBoosted = requireArguments().getBoolean("isBoosted", false)
            // The last init overload stores currency with putSerializable, which places it under
            // the same key in the Bundle, so getString reads it back as a String.
            currency = requireArguments().getString("currency", currency)
        }
    }

    /**
     * Every row and text view is bound before setPrice and highlightCurrentPax run, because both
     * write to these views through safe calls and would change nothing if they ran first.
     */
    @Nullable
    override fun onCreateView(inflater: LayoutInflater, @Nullable container: ViewGroup?, @Nullable savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_pax_adjustment, container, false)
        lyOnePax = view.findViewById(R.id.ly_onePax)
        lyTwoPax = view.findViewById(R.id.ly_twoPax)
        lyThreePax = view.findViewById(R.id.ly_threePax)
        lyFourPax = view.findViewById(R.id.ly_fourPax)
        tvOnePax = view.findViewById(R.id.tv_onePax)
        tvTwoPax = view.findViewById(R.id.tv_twoPax)
        tvThreePax = view.findViewById(R.id.tv_threePax)
        tvFourPax = view.findViewById(R.id.tv_fourPax)
        lyOnePax?.setOnClickListener(this)
        lyTwoPax?.setOnClickListener(this)
        lyThreePax?.setOnClickListener(this)
        lyFourPax?.setOnClickListener(this)
        setPrice()
        highlightCurrentPax(number)
        return view
    }

    fun setPrice() {

        // A fare range, when present, takes priority over the fixed fare. Both paths dereference
        // each of the four pax entries with !!, so any missing entry throws here. Without a
        // tripTypeDescription (the other init overloads) the rows keep no price.
        if (rydeFlashInfo == null) return
        if (rydeFlashInfo?.fareRangeDetail == null) {
            tvOnePax?.text = formatString(currency, getTripFare(rydeFlashInfo!!.fareDetail!!.onePax!!))
            tvTwoPax?.text = formatString(currency, getTripFare(rydeFlashInfo!!.fareDetail!!.twoPax!!))
            tvThreePax?.text =  formatString(currency, getTripFare(rydeFlashInfo!!.fareDetail!!.threePax!!))
            tvFourPax?.text =  formatString(currency, getTripFare(rydeFlashInfo!!.fareDetail!!.fourPax!!))
        } else {
            tvOnePax?.text =  formatMultipleString(currency, rydeFlashInfo!!.fareRangeDetail!!.onePax!!.lowerBoundFare!!, rydeFlashInfo!!.fareRangeDetail!!.onePax!!.upperBoundFare!!)
            tvTwoPax?.text =  formatMultipleString(currency, rydeFlashInfo!!.fareRangeDetail!!.twoPax!!.lowerBoundFare!!, rydeFlashInfo!!.fareRangeDetail!!.twoPax!!.upperBoundFare!!)
            tvThreePax?.text = formatMultipleString(currency, rydeFlashInfo!!.fareRangeDetail!!.threePax!!.lowerBoundFare!!, rydeFlashInfo!!.fareRangeDetail!!.threePax!!.upperBoundFare!!)
            tvFourPax?.text =  formatMultipleString(currency, rydeFlashInfo!!.fareRangeDetail!!.fourPax!!.lowerBoundFare!!, rydeFlashInfo!!.fareRangeDetail!!.fourPax!!.upperBoundFare!!)
        }

    }

    /**
     * Colours only the row that matches number and never clears the others; any value outside 1 to
     * 4 leaves every row unhighlighted.
     */
    fun highlightCurrentPax(number: Int) {
        // context!! holds here because this is called from onCreateView, while the fragment is
        // attached.
        val highlightColor = ContextCompat.getColor(context!!, R.color.highlight)
        when (number) {
            1 -> lyOnePax?.setBackgroundColor(highlightColor)
            2 -> lyTwoPax?.setBackgroundColor(highlightColor)
            3 -> lyThreePax?.setBackgroundColor(highlightColor)
            4 -> lyFourPax?.setBackgroundColor(highlightColor)
        }
    }

    /**
     * Each branch stores the count, puts it in the "result" extra and delivers RESULT_OK with
     * targetRequestCode straight to targetFragment before dismissing. For example, tapping
     * ly_threePax sends result = 3. targetFragment!! throws if no target was set, and a click from
     * any other view id does nothing.
     */
    override fun onClick(v: View?) {
        val returnIntent = Intent()
        when (v?.id) {
            R.id.ly_onePax -> {
                number = 1
                returnIntent.putExtra("result", 1)
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                dismiss()
            }
            R.id.ly_twoPax -> {
                number = 2
                returnIntent.putExtra("result", 2)
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                dismiss()
            }
            R.id.ly_threePax -> {
                number = 3
                returnIntent.putExtra("result", 3)
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                dismiss()
            }
            R.id.ly_fourPax -> {
                number = 4
                returnIntent.putExtra("result", 4)
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                dismiss()
            }
        }
    }

    /**
     * Uses the default locale with two decimals, so "$" and 12.5 give "$12.50" (the separator can
     * differ by locale).
     */
    fun formatString(currency: String, price: Double): String {
        return String.format("%s%.2f", currency, price)
    }
    /**
     * Compares the two doubles exactly. Bounds of 10.0 and 10.0 print as "$10.00", while 10.0 and
     * 14.5 print as "$10.00 - $14.50".
     */
    fun formatMultipleString(currency: String, lowerBound: Double, upperBound: Double): String {
        return if (lowerBound == upperBound) {
            String.format("%s%.2f", currency, lowerBound)
        } else {
            String.format("%s%.2f - %s%.2f", currency, lowerBound, currency, upperBound)
        }
    }

    /**
     * A boosted trip always yields boostedFare. Otherwise paymentType 0 yields baseFare and any
     * other type yields fare. Each chosen field is unwrapped with !!, so a null value throws
     * instead of showing no price.
     */
    fun getTripFare(fareDetail: PricingModelInfo.FareDetail): Double {
        if(paymentType==0){
            return if(isBoosted){
                fareDetail.boostedFare!!
            }else {
                fareDetail.baseFare!!
            }
        }else{
            return if(isBoosted){
                fareDetail.boostedFare!!
            }else {
                fareDetail.fare!!
            }
        }
    }

    /**
     * Unwraps baseFare with !!, so a FareDetail without a base fare throws.
     */
    fun getBaseFare(fareDetail: PricingModelInfo.FareDetail): Double {
        return fareDetail.baseFare!!
    }

    /**
     * Every init creates a new fragment and attaches a fresh Bundle as its arguments; onCreate
     * reads only paymentType, selected, tripTypeDescription, isBoosted and currency.
     */
    companion object {
        /**
         * Puts the current count and the two pricing models as Parcelables.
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
         * Same as the first overload, plus adjusted_price as a double.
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
         * Takes the mvvm PerTripPriceModel, stored with putSerializable rather than putParcelable.
         * special_request_amount is written only when it is not null, so the key can be missing.
         */
        fun init(selected: Int, perPaxPrice: com.galvedex.ryde.mvvm.model.pricing.PerTripPriceModel, pricingModel: DynamicPriceModel, adjusted_price: Double, special_request_amount: Double?, insurance_fee: Double): PaxAdjustmentInfoFragment {
            val paxAdjustmentInfoFragment = PaxAdjustmentInfoFragment()
            val bundle = Bundle()
            bundle.putInt("selected", selected)
            bundle.putSerializable("perPaxPrice", perPaxPrice)
            bundle.putParcelable("pricingModel", pricingModel)
            bundle.putDouble("adjusted_price", adjusted_price)
            special_request_amount?.let { bundle.putDouble("special_request_amount", it) }
            bundle.putDouble("insurance_fee", insurance_fee)
            paxAdjustmentInfoFragment.arguments = bundle
            return paxAdjustmentInfoFragment
        }

        /**
         * Adds paymentType and isRevenueEnable and has no adjusted_price; as above, a null
         * special_request_amount leaves its key out.
         */
        fun init(paymentType:Int, selected: Int, perPaxPrice: com.galvedex.ryde.mvvm.model.pricing.PerTripPriceModel, pricingModel: DynamicPriceModel, special_request_amount: Double?, insurance_fee: Double, isRevenueEnable: Boolean): PaxAdjustmentInfoFragment {
            val paxAdjustmentInfoFragment = PaxAdjustmentInfoFragment()
            val bundle = Bundle()
            bundle.putInt("paymentType", paymentType)
            bundle.putInt("selected", selected)
            bundle.putSerializable("perPaxPrice", perPaxPrice)
            bundle.putParcelable("pricingModel", pricingModel)
            special_request_amount?.let { bundle.putDouble("special_request_amount", it) }
            bundle.putDouble("insurance_fee", insurance_fee)
            bundle.putBoolean("isRevenueEnable", isRevenueEnable)
            paxAdjustmentInfoFragment.arguments = bundle
            return paxAdjustmentInfoFragment
        }

        /**
         * This is the only overload that writes tripTypeDescription, currency and isBoosted, so it
         * is the only one after which setPrice fills the prices and getTripFare can apply the
         * boost.
         */
        fun init(paymentType:Int, selected: Int, currency: String, tripTypeDescription: TripTypeDescription, isBoosted:Boolean): PaxAdjustmentInfoFragment {
            val paxAdjustmentInfoFragment = PaxAdjustmentInfoFragment()
            val bundle = Bundle()
            bundle.putInt("paymentType", paymentType)
            bundle.putInt("selected", selected)
            // currency and isBoosted go in with putSerializable; the getString and getBoolean
            // calls in onCreate read them back from the same keys.
            bundle.putSerializable("currency", currency)
            bundle.putParcelable("tripTypeDescription",tripTypeDescription)
            bundle.putSerializable("isBoosted", isBoosted)
            paxAdjustmentInfoFragment.arguments = bundle
            return paxAdjustmentInfoFragment
        }
    }
}
