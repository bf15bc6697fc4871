/*
 * Builds the trip-booking panel: it inflates a layout into itself, looks up each row and label,
 * and sends taps to a host Listener through a single onClick. It reads
 * RDApplication.getTouristStatus when it is created and again in several setters, so one of two
 * parallel sets of rows is shown and updated: the normal time and boost rows or the tourist ones.
 * setListener must be called before the user can tap anything, because onClick dereferences the
 * listener with !!. setType stores a service type that the boost tooltip's click handler reads.
 * Tooltip references are kept in fields so that any tap, or hideAllTooltip, can close them.
 */
package com.galvedex.ryde.mvvm.ui.trip.booking

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cl.jesualex.stooltip.Position
import cl.jesualex.stooltip.Tooltip
import com.kusu.loadingbutton.LoadingButton
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.PaymentSourceModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * The class is its own View.OnClickListener, so every registered row shares one onClick that tells
 * taps apart by view id.
 */
class PriceBlock : LinearLayout, View.OnClickListener {
    lateinit var lyPriceBlockParent: RelativeLayout
    lateinit var lyBooking: LinearLayout
    lateinit var lyBoost: LinearLayout
    /**
     * Set in init. It shadows View.getContext and is what the tourist-status lookups receive.
     */
    private lateinit var context: Context
    /**
     * Null until setListener is called. Any registered tap before then throws a
     * NullPointerException in onClick.
     */
    private var listener: Listener? = null
    lateinit var imvRydeBoost: ImageView
    lateinit var tvRydeBoost: TextView
    lateinit var lyOptionPax: LinearLayout
    lateinit var btnBook: LoadingButton
    lateinit var tvPax: TextView
    lateinit var lyPersonalBusinessProfile: LinearLayout
    lateinit var imvProfile: ImageView
    lateinit var tvProfile: TextView
    lateinit var lyOptionPayment: LinearLayout
    lateinit var imvPayment: ImageView
    lateinit var tvBalance: TextView
    lateinit var lyTime: LinearLayout
    lateinit var lyTouristTime: LinearLayout
    lateinit var lyScheduledTouristTime: LinearLayout
    lateinit var separatorTripTime: View
    lateinit var lyMoreOptions: LinearLayout
    lateinit var imvTime: ImageView
    lateinit var tvTime: TextView
    lateinit var tvDays: TextView
    lateinit var imvClearDays: ImageView
    lateinit var imvTouristTime: ImageView
    lateinit var tvTouristTime: TextView
    lateinit var tvTouristDays: TextView
    lateinit var imvTouristClearDays: ImageView
    /**
     * inflate with a non-null parent attaches the layout to this view and returns the parent, so
     * this holds the PriceBlock itself.
     */
    private var view: View? = null
    /**
     * Defaults to 0 until setType is called. setDefault takes its own service type argument and
     * does not update this field.
     */
    private var serviceType = 0
    /**
     * Uses a 12-hour clock with an English AM/PM marker, so 14:05 formats as "02:05 PM".
     */
    private val df = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
    /**
     * Each of these stays null until its show method runs, and each show call replaces the
     * previous reference.
     */
    var toolTipBoost: Tooltip? = null
    var toolTipRydeSafe: Tooltip? = null
    var toolTipTouristBoost: Tooltip? = null
    lateinit var imvTouristBoost: ImageView
    lateinit var tvTouristBoost: TextView

    lateinit var lyOptionTouristBoost: LinearLayout


    /**
     * All three constructors go through init, so the layout is inflated whether the view is built
     * in code or from XML.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        this.context = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.layout_trip_confirm, this)
        // attachAssetToView needs the inflated hierarchy, so it must run after inflate.
        attachAssetToView(view!!)
    }

    /**
     * Looks up every child view, registers this as the click handler, and picks the normal or
     * tourist rows once, based on the tourist status at creation time.
     */
    private fun attachAssetToView(view: View) {
        lyPriceBlockParent = view.findViewById(R.id.ly_priceblock_parent)
        lyBooking = view.findViewById(R.id.ly_booking)
        lyBoost = view.findViewById(R.id.ly_boost)
        imvRydeBoost = view.findViewById(R.id.imv_ryde_boost)
        tvRydeBoost = view.findViewById(R.id.tv_ryde_boost_title)
        btnBook = view.findViewById(R.id.btn_book)
        lyOptionPax = view.findViewById(R.id.ly_option_pax)
        tvPax = view.findViewById(R.id.tv_pax)
        lyPersonalBusinessProfile = view.findViewById(R.id.ly_option_profile)
        imvProfile = view.findViewById(R.id.imv_profile)
        tvProfile = view.findViewById(R.id.tv_profile)
        lyOptionTouristBoost = view.findViewById(R.id.ly_option_tourist_boost)
        tvTouristBoost = view.findViewById(R.id.tv_tourist_boost)
        imvTouristBoost = view.findViewById(R.id.imv_tourist_boost)
        lyOptionPayment = view.findViewById(R.id.ly_option_payment)
        imvPayment = view.findViewById(R.id.imv_payment)
        tvBalance = view.findViewById(R.id.tv_balance)
        lyTime = view.findViewById(R.id.ly_time)
        separatorTripTime = view.findViewById(R.id.separator_trip_time)
        imvTime = view.findViewById(R.id.imv_time)
        tvTime = view.findViewById(R.id.tv_time)
        tvDays = view.findViewById(R.id.tv_days)
        imvClearDays = view.findViewById(R.id.imv_clear_days)

        lyScheduledTouristTime = view.findViewById(R.id.ly_scheduled_tourist_time)
        lyTouristTime= view.findViewById(R.id.ly_tourist_time)
        imvTouristTime = view.findViewById(R.id.imv_tourist_time)
        tvTouristTime = view.findViewById(R.id.tv_tourist_time)
        tvTouristDays = view.findViewById(R.id.tv_tourist_days)
        imvTouristClearDays = view.findViewById(R.id.imv_tourist_clear_days)

        lyMoreOptions = view.findViewById(R.id.ly_option_more)

        // lyTouristTime is not registered here. It only gets a click handler when
        // setTimeSelection(true) runs in tourist mode.
        lyBoost.setOnClickListener(this)
        lyTime.setOnClickListener(this)
        btnBook.setOnClickListener(this)
        lyOptionPax.setOnClickListener(this)
        lyOptionPayment.setOnClickListener(this)
        lyPersonalBusinessProfile.setOnClickListener(this)
        imvClearDays.setOnClickListener(this)
        imvTouristClearDays.setOnClickListener(this)
        lyMoreOptions.setOnClickListener(this)

        val touristStatus = RDApplication.getTouristStatus(context)
        if (touristStatus) {
            lyPersonalBusinessProfile.visibility = GONE
            lyOptionTouristBoost.visibility = GONE
            // The tourist boost row is hidden but still wired, so it forwards to selectBoostPrice
            // once something makes it visible.
            lyOptionTouristBoost.setOnClickListener(this)
            lyTime.visibility = GONE
            separatorTripTime.visibility = GONE
            lyTouristTime.visibility = VISIBLE
            lyScheduledTouristTime.visibility = VISIBLE
        } else {
            lyTime.visibility = VISIBLE
            separatorTripTime.visibility = VISIBLE
            lyTouristTime.visibility = GONE
            lyScheduledTouristTime.visibility = GONE
        }
    }

    /**
     * The spinner is shown or hidden only on API 29 and above. The enabled state is toggled on
     * every version, so older devices get a disabled button with no animation.
     */
    fun setBookingLoading(isLoading: Boolean) {
        if (isLoading) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                btnBook.showLoading()
            }
            btnBook.isEnabled = false
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                btnBook.hideLoading()
            }
            btnBook.isEnabled = true
        }
    }

    /**
     * A null view is ignored. Otherwise all three tooltips close before dispatch, so any tap
     * dismisses them. Both time rows map to selectTime and both clear icons map to
     * clearAdvanceTrips. An unmatched id only closes the tooltips.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            hideTouristBoostTooltip()
            hideBoostTooltip()
            hideRydeSafeTooltip()
            when (v.id) {
                R.id.ly_option_pax -> listener!!.selectPax()
                R.id.ly_time -> listener!!.selectTime()
                R.id.ly_tourist_time -> listener!!.selectTime()
                R.id.ly_option_tourist_boost -> listener!!.selectBoostPrice()
                R.id.ly_boost -> listener!!.selectBoostPrice()
                R.id.ly_option_payment -> listener!!.selectPayment()
                R.id.ly_option_profile -> listener!!.selectBusinessProfile()
                R.id.btn_book -> listener!!.createTrip()
                R.id.imv_clear_days -> listener!!.clearAdvanceTrips()
                R.id.imv_tourist_clear_days -> listener!!.clearAdvanceTrips()
                R.id.ly_option_more -> listener!!.selectOptions()
            }
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Stores the value read by the boost tooltip's click handler. It does not change any
     * visibility by itself.
     */
    fun setType(serviceType: Int) {
        this.serviceType = serviceType
    }

    /**
     * Updates both the normal and the tourist boost labels and icons, whichever is visible, so the
     * two stay in step.
     */
    fun setBoostPriceAsset(isBoosted: Boolean) {
        if (isBoosted) {
            tvRydeBoost.text = "Prioritised"
            imvRydeBoost.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_checked, null))
            tvTouristBoost.text = "Prioritised"
            imvTouristBoost.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_checked, null))
        } else {
            tvRydeBoost.text = "Priority"
            imvRydeBoost.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_unchecked, null))
            tvTouristBoost.text = "Priority"
            imvTouristBoost.setImageDrawable(resources.getDrawable(R.drawable.ic_boost_unchecked, null))
        }
    }

    /**
     * The boost row is shown only when all four hold: no advanced trip, not a taxi trip, not
     * tourist mode, and the member is Ryde Plus. For example, a non-tourist Ryde Plus member
     * booking for now sees it, and adding any advanced trip hides it.
     */
    fun showHideBoost(hasAdvancedTrip: Boolean, isTaxiTrip: Boolean) {
        if (!hasAdvancedTrip && !isTaxiTrip) {
            val touristStatus = RDApplication.getTouristStatus(context)
            if (!touristStatus && UserManager.getInstance().memberInfo.isRydePlus) {
                lyBoost.visibility = VISIBLE
                return
            }
        }
        lyBoost.visibility = GONE
    }

    /**
     * Service type 1 shows the pax row and centres the payment row. Any other type hides the pax
     * row and clears the payment gravity. tvPax is set in both branches, so it holds the trip pax
     * count even when hidden.
     */
    private fun showHidePaxOption(serviceType: Int, tripPax: Int) {
        if (serviceType == 1) {
            lyOptionPax.visibility = VISIBLE
            lyOptionPayment.gravity = Gravity.CENTER
            setNumberOfPax(tripPax.toString())
        } else {
            lyOptionPax.visibility = GONE
            lyOptionPayment.gravity = Gravity.NO_GRAVITY
            setNumberOfPax(tripPax.toString())
        }
    }

    /**
     * Types 3, 4 and 13 disable the normal time row and the payment row, so they deliver no
     * clicks. Every other type re-enables them. The tourist time row is left untouched.
     */
    private fun setTaxiTripRestriction(serviceType: Int) {
        when (serviceType) {
            3, 4, 13 -> {
                lyTime.isEnabled = false
                lyOptionPayment.isEnabled = false
            }
            else -> {
                lyTime.isEnabled = true
                lyOptionPayment.isEnabled = true
            }
        }
    }

    /**
     * Applies the pax and restriction rules for a service type. The order between the two calls
     * does not matter, since they touch different properties.
     */
    fun setDefault(serviceType: Int, perTripPax: Int) {
        showHidePaxOption(serviceType, perTripPax)
        setTaxiTripRestriction(serviceType)
    }

    fun setNumberOfPax(pax: String) {
        tvPax.text = pax
    }

    /**
     * A null source changes nothing. "Cash" and "RYDE" match case-sensitively, while the other
     * brands ignore case. A brand that matches no branch leaves the previous icon and text, and
     * logs no analytics event.
     */
    fun showSelectedPayment(paymentSource: PaymentSourceModel?) {
        paymentSource?.let {  paymentSourceModel ->

            when {
                paymentSource.brand == "Cash" -> {
                    //set analytics
                    RDApplication.firebaseLogEvents("selected_payment_type","type","cash")
                    imvPayment.setImageResource(R.drawable.ic_trip_cash)
                    tvBalance.text = "Cash"
                }
                paymentSource.brand == "RYDE" -> {
                    //set analytics
                    RDApplication.firebaseLogEvents("selected_payment_type","type","rydecoins")
                    imvPayment.setImageResource(R.drawable.ic_rydecoinpayment)
                    // Uses the default locale, so currency "SGD" with balance 12.5 shows "SGD
                    // 12.50".
                    val balance = String.format("%s %.2f",paymentSourceModel.currency,paymentSourceModel.balance)
                    tvBalance.text = balance
                }
                paymentSource.brand.equals("GooglePay", ignoreCase = true) -> {
                    //set analytics
                    RDApplication.firebaseLogEvents("selected_payment_type","type","googlepay")
                    imvPayment.setImageResource(R.drawable.ic_googlepay_nopadding)
                    tvBalance.text = "Google Pay"
                }
                // MasterCard and Visa both show the card's last4 as the label and log the same
                // "card" type.
                paymentSource.brand.equals("MasterCard", ignoreCase = true) -> {
                    //set analytics
                    RDApplication.firebaseLogEvents("selected_payment_type","type","card")
                    imvPayment.setImageResource(R.drawable.v5_ic_master_card)
                    tvBalance.text = paymentSource.last4
                }
                paymentSource.brand.equals("Visa", ignoreCase = true) -> {
                    //set analytics
                    RDApplication.firebaseLogEvents("selected_payment_type","type","card")
                    imvPayment.setImageResource(R.drawable.v5_ic_visa)
                    tvBalance.text = paymentSource.last4
                }
                paymentSource.brand.equals("Alipay", ignoreCase = true) -> {
                    //set analytics
                    RDApplication.firebaseLogEvents("selected_payment_type","type","alipay")
                    imvPayment.setImageResource(R.drawable.ic_alipay)
                    tvBalance.text = "Alipay"
                }
            }
        }
    }

    /**
     * Tags 2 and 3 count as business and everything else as personal. A business profile with a
     * null or empty companyId shows "Business"; otherwise companyName is shown as given.
     */
    fun setPersonalBusinessProfile(tag: Int, companyId: String?, companyName: String?) {
        if (tag == 2 || tag == 3) {
            imvProfile.setImageDrawable(resources.getDrawable(R.drawable.ic_rydesend_business, null))
            if (companyId == null || companyId.isEmpty()) {
                tvProfile.text = "Business"
            } else {
                tvProfile.text = companyName
            }
        } else {
            imvProfile.setImageDrawable(resources.getDrawable(R.drawable.ic_rydesend_personal, null))
            tvProfile.text = "Personal"
        }
    }

    /**
     * Each day becomes an abbreviated weekday plus a two-digit day of month. For example, Monday
     * the 3rd and Tuesday the 4th join to "Mon 03, Tue 04". The chosen time goes through df. An
     * empty days list gives empty text, but the clear icon is still shown.
     */
    fun setAdvanceTrips(time: Calendar, days: ArrayList<Calendar>) {
        val list: MutableList<String?> = ArrayList()
        var i = 0
        val size = days.size
        while (i < size) {
            list.add(String.format("%ta %<td", days[i]))
            i++
        }

        val touristStatus = RDApplication.getTouristStatus(context)
        if (touristStatus) {
            tvTouristDays.text = TextUtils.join(", ", list)
            // Only the tourist branch forces the days label visible. The normal branch sets the
            // text of tvDays without touching its visibility.
            tvTouristDays.visibility = VISIBLE
            imvTouristClearDays.visibility = VISIBLE
            imvTouristTime.setImageDrawable(resources.getDrawable(R.drawable.ic_booking_schedule, null))
            tvTouristTime.text = df.format(time.time)
        } else {
            tvDays.text = TextUtils.join(", ", list)
            imvClearDays.visibility = VISIBLE
            imvTime.setImageDrawable(resources.getDrawable(R.drawable.ic_booking_schedule, null))
            tvTime.text = df.format(time.time)
        }
    }

    /**
     * Reverses setAdvanceTrips for the current mode: it restores the "Now" label and icon and
     * hides the clear icon. It does not notify the listener.
     */
    fun clearAdvanceTrips() {
        val touristStatus = RDApplication.getTouristStatus(context)
        if (touristStatus) {
            tvTouristDays.text = ""
            tvTouristDays.visibility = GONE
            imvTouristClearDays.visibility = GONE
            imvTouristTime.setImageDrawable(resources.getDrawable(R.drawable.ic_booking_now, null))
            tvTouristTime.text = "Now"
        } else {
            tvDays.text = ""
            imvClearDays.visibility = GONE
            imvTime.setImageDrawable(resources.getDrawable(R.drawable.ic_booking_now, null))
            tvTime.text = "Now"
        }
    }

    /**
     * Adds or removes this as the click handler on whichever time row matches the current tourist
     * status. When disabled, the row stays visible but taps do nothing.
     */
    fun setTimeSelection(isEnable: Boolean) {
        val touristStatus = RDApplication.getTouristStatus(context)
        if (touristStatus) {
            if (isEnable) {
                lyTouristTime.setOnClickListener(this)
            } else {
                lyTouristTime.setOnClickListener(null)
            }
        } else {
            if (isEnable) {
                lyTime.setOnClickListener(this)
            } else {
                lyTime.setOnClickListener(null)
            }
        }
    }

    /**
     * Saves the first-load flag as false before showing, so the tooltip counts as seen even if it
     * is dismissed at once. The reference is stored so that onClick and the hide methods can close
     * it.
     */
    fun showRydeSafeToolTip() {
        UserManager.getInstance().saveFirstLoadRydeSafeTooltip(false)
        toolTipRydeSafe = Tooltip.on(lyMoreOptions)
            .text("Get protected with RydeSAFE")
            .animation(R.anim.fadein, 0)
            .color(resources.getColor(R.color.pink))
            .border(resources.getColor(R.color.pink), 1f)
            .clickToHide(true)
            .corner(30)
            .position(Position.START)
            .show()
    }


    /**
     * Does nothing when no tooltip was created or it is already closed, so it is fine to call
     * repeatedly.
     */
    fun hideRydeSafeTooltip() {
        if (toolTipRydeSafe != null) {
            if (toolTipRydeSafe!!.isShown) {
                toolTipRydeSafe!!.close()
            }
        }
    }

    /**
     * Clears the same first-load boost flag as the tourist variant, so whichever runs first marks
     * the boost tip as seen. The tooltip sits above the normal boost row.
     */
    fun showBoostToolTip() {
        UserManager.getInstance().saveFirstLoadRydeBoost(false)
        toolTipBoost = Tooltip.on(lyBoost)
            .text(R.string.adjustment_dialog_desc_2)
            .animation(R.anim.fadein, 0)
            .color(resources.getColor(R.color.pink))
            .border(resources.getColor(R.color.pink), 1f)
            .clickToHide(true
            ).corner(30)
            .position(Position.TOP)
            .tooltipClickListener { _, _ ->
                if (UserManager.getInstance().loadRydeSafeTooltip() && !UserManager.getInstance().memberInfo.isFwdOptIn){
                    if (serviceType != 4 && serviceType != 13 && serviceType != 3){
                        RDApplication.getTouristStatus(context)
                    }
                }
            }
            .show()
    }

    /**
     * Same as showBoostToolTip, but anchored to the tourist boost row and stored in its own field.
     */
    fun showTouristBoostToolTip() {
        UserManager.getInstance().saveFirstLoadRydeBoost(false)
        toolTipTouristBoost = Tooltip.on(lyOptionTouristBoost)
            .text(R.string.adjustment_dialog_desc_2)
            .animation(R.anim.fadein, 0)
            .color(resources.getColor(R.color.pink))
            .border(resources.getColor(R.color.pink), 1f)
            .clickToHide(true
            ).corner(30)
            .position(Position.TOP)
            .tooltipClickListener { _, _ ->
            }
            .show()
    }

    fun hideBoostTooltip() {
        if (toolTipBoost != null) {
            if (toolTipBoost!!.isShown) {
                toolTipBoost!!.close()
            }
        }
    }

    fun hideTouristBoostTooltip() {
        if (toolTipTouristBoost != null) {
            if (toolTipTouristBoost!!.isShown) {
                toolTipTouristBoost!!.close()
            }
        }
    }

    /**
     * Closes all three tooltips with the same null and isShown checks as the individual hide
     * methods.
     */
    fun hideAllTooltip() {
        if (toolTipBoost != null) {
            if (toolTipBoost!!.isShown) {
                toolTipBoost!!.close()
            }
        }
        if (toolTipRydeSafe != null) {
            if (toolTipRydeSafe!!.isShown) {
                toolTipRydeSafe!!.close()
            }
        }
        if (toolTipTouristBoost != null) {
            if (toolTipTouristBoost!!.isShown) {
                toolTipTouristBoost!!.close()
            }
        }
    }

    private fun shouldShowTooltip(): Boolean {
        return when (serviceType) {
            4, 13, 11, 12 -> {
                false
            }
            else -> {
                UserManager.getInstance().loadRydeSafeTooltip()
            }
        }
    }

    /**
     * GONE removes the payment row from layout, so the other option rows take up its space.
     */
    fun showHidePaymentMethod(show: Boolean) {
        if (show) lyOptionPayment.visibility = VISIBLE
        else lyOptionPayment.visibility = GONE
    }

    /**
     * Every callback is fired only from onClick and only forwards the tap. For example, the view's
     * own clearAdvanceTrips is not called there, so the labels change only when something calls
     * that method directly.
     */
    interface Listener {
        fun createTrip()
        fun selectPax()
        fun selectTime()
        fun selectPayment()
        fun selectBoostPrice()
        fun selectBusinessProfile()
        fun selectOptions()
        fun clearAdvanceTrips()

    }

}
