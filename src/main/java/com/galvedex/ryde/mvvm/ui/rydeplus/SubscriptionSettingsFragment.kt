/*
 * Shows the subscription settings screen. It displays the active plan, then either a renewal block
 * or a pending-plan block, and can add an upgrade offer. getView creates the view model and
 * registers the observers before onViewCreated binds the views and requests the settings. When the
 * settings arrive, initUi fills the views and stores cycleExpiry, cycleRenew and
 * subscriptionModel, which onClick later reads to open the cancellation or registration screen.
 * The opt-out and error observers hide the activity's loading indicator.
 */
package com.galvedex.ryde.mvvm.ui.rydeplus

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusSubscriptionModel
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusSubscriptionSettings
import com.galvedex.ryde.mvvm.viewmodel.rydeplus.RydePlusViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One onClick handles the back icon, the cancel button and the switch button, told apart by view
 * id.
 */
class SubscriptionSettingsFragment : BaseFragment(), View.OnClickListener {
    var lyToolbar: LinearLayout? = null
    var imvClose: ImageView? = null
    var tvTitle: TextView? = null
    var lyActive: LinearLayout? = null
    var tvPlan: TextView? = null
    var lyRenew: LinearLayout? = null
    var tvRenewDate: TextView? = null
    var tvRenewPrice: TextView? = null
    var tvRenewCycle: TextView? = null
    var tvCycleEnd: TextView? = null
    var tvCancelSubscription: TextView? = null
    var lyPending: LinearLayout? = null
    var tvPendingPlan: TextView? = null
    var tvPendingActiveDate: TextView? = null
    var tvPendingPrice: TextView? = null
    var tvPendingCycle: TextView? = null
    var lySaveMorePlan: LinearLayout? = null
    var tvSaveMorePrice: TextView? = null
    var tvSaveMoreCycle: TextView? = null
    var tvSaveMoreDesc: TextView? = null
    var btnUpgrade: Button? = null
    var btnCancelSubscription: Button? = null
    /**
     * Null until initUi runs; onClick only opens cancellation once this holds the active plan's
     * cycle-end text.
     */
    var cycleExpiry : String? = null
    var cycleRenew : String? = null
    /**
     * Set only in the branch that also makes btnUpgrade visible, to the first upgrade option.
     */
    var subscriptionModel: RydePlusSubscriptionModel.SubscriptionModel? = null

    private lateinit var viewModel: RydePlusViewModel


    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to this fragment, and its observers are attached before the
        // view exists, so the response to the request made in onViewCreated reaches initUi.
        viewModel = ViewModelProvider(this).get(RydePlusViewModel::class.java)
        observeData()

        return inflater!!.inflate(R.layout.fragment_rydeplus_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lyToolbar = view.findViewById(R.id.ly_toolbar)
        imvClose = view.findViewById(R.id.imv_back)
        tvTitle = view.findViewById(R.id.toolbar_title)
        lyActive = view.findViewById(R.id.ly_active)
        tvPlan = view.findViewById(R.id.tv_plan)
        lyRenew = view.findViewById(R.id.ly_renew)
        tvRenewDate = view.findViewById(R.id.tv_renew_date)
        tvRenewPrice = view.findViewById(R.id.tv_renew_price)
        tvRenewCycle = view.findViewById(R.id.tv_renew_cycle)
        tvCycleEnd = view.findViewById(R.id.tv_cycle_end)
        tvCancelSubscription = view.findViewById(R.id.tv_cancel_subscription)
        lyPending = view.findViewById(R.id.ly_pending)
        tvPendingPlan = view.findViewById(R.id.tv_pending_plan)
        tvPendingActiveDate = view.findViewById(R.id.tv_pending_active_date)
        tvPendingPrice = view.findViewById(R.id.tv_pending_price)
        tvPendingCycle = view.findViewById(R.id.tv_pending_cycle)
        lySaveMorePlan = view.findViewById(R.id.ly_savemore_plan)
        tvSaveMorePrice = view.findViewById(R.id.tv_price)
        tvSaveMoreCycle = view.findViewById(R.id.tv_per_cycle)
        tvSaveMoreDesc = view.findViewById(R.id.tv_desc)
        btnUpgrade = view.findViewById(R.id.btn_switch)
        btnCancelSubscription = view.findViewById(R.id.btn_cancel)

        imvClose?.setOnClickListener(this)
        btnCancelSubscription?.setOnClickListener(this)
        btnUpgrade?.setOnClickListener(this)

        tvTitle!!.text = "Subscription Settings"

        // Starts the fetch; the result comes back through _rydePlusSubscriptionSettingModel and is
        // rendered by initUi, not returned here.
        viewModel.getRydePlusSubscriptionSetting()

    }

    private fun initUi(subscriptionSettings: RydePlusSubscriptionSettings) {

        val active = subscriptionSettings.result!!.active
        val upgrade = if (subscriptionSettings!!.result != null) subscriptionSettings.result!!.upgrade else null

        tvPlan?.text = active.title
        // The plan title and cycle end are filled in both branches below.
        tvCycleEnd?.text = active.currentCycleExpiry

        cycleExpiry = active.currentCycleExpiry
        cycleRenew = active.cycleRenew


        // A pending plan hides the renewal block and shows the pending one; in this case no cancel
        // text or upgrade offer is filled in.
        if (subscriptionSettings.result?.pending != null) {

            val pending = subscriptionSettings.result?.pending

            lyRenew?.visibility = View.GONE
            lyPending?.visibility = View.VISIBLE

            tvPendingPlan?.text = pending!!.title
            tvPendingActiveDate?.text = pending!!.cycleRenew
            // Currency, then the amount with two decimals; for example a currency of "SGD" and an
            // amount of 9.5 give "SGD 9.50".
            tvPendingPrice?.text = java.lang.String.format("%s %.2f", pending!!.currency, pending.amount)
            // The cycle gets a leading slash, so "month" shows as "/month".
            tvPendingCycle?.text = "/" + pending!!.cycle

        } else {

            lyRenew?.visibility = View.VISIBLE
            tvRenewDate?.text = active.cycleRenew
            tvRenewPrice?.text = java.lang.String.format("%s %.2f", active.currency, active.amount)
            tvRenewCycle?.text = "/" + active.cycle

            var text = getString(
                R.string.cancel_rydeplus_text
            )

            tvCancelSubscription?.visibility = View.VISIBLE
            // The resource text is used as a format pattern that gets the day before expiry, then
            // rendered as HTML; if the expiry can't be parsed, an empty string is inserted.
            tvCancelSubscription?.text = getSpannedText(String.format(text, getDayBeforeExpiry(active.currentCycleExpiry!!)))

            if(upgrade!=null && upgrade.size>0) {

                // Only the first upgrade option is offered and later passed on by the switch
                // button.
                subscriptionModel = upgrade[0]
                
                lySaveMorePlan?.visibility = View.VISIBLE
                tvSaveMorePrice?.text = java.lang.String.format("%s %.2f",upgrade[0].currency, upgrade[0].amount )
                tvSaveMoreCycle?.text = "/" + upgrade[0].cycle
                tvSaveMoreDesc?.text = upgrade[0].description
                btnUpgrade?.visibility = View.VISIBLE

            }

        }

    }

    fun observeData() {
        // Each observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel._rydePlusSubscriptionSettingModel.observe(viewLifecycleOwner) { subscriptionSettings ->

            initUi(subscriptionSettings)

        }

        viewModel._optOutModel.observe(viewLifecycleOwner) { jsm ->
            mActivity!!.hideLoading()
            // Only a true status leaves the screen; a false status just hides the loading
            // indicator.
            if (jsm.status) {
                mActivity!!.onBackPressed()
            }
        }

        viewModel._errorResponseInfo.observe(viewLifecycleOwner) { model ->
            mActivity!!.hideLoading()
            // A null model is treated as having no server error body and is shown as a connection
            // error.
            if (model != null) {
                showErrorDialog(model)
            } else {
                showConnectionErrorDialog()
            }
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.imv_back -> mActivity!!.onBackPressed()
            R.id.btn_cancel -> if(cycleExpiry!=null) mActivity!!.addFragmentFullScreen(RydePlusCancellationFragment.newInstance(cycleExpiry!!), true)
            R.id.btn_switch -> {
                // The active plan's renewal date is written onto the stored upgrade model before
                // it is passed on, so the registration screen gets it with the plan.
                subscriptionModel!!.cycleRenew = cycleRenew
                mActivity!!.addFragmentFullScreen(RydePlusRegisterFragment.newInstance(subscriptionModel!!, cycleExpiry, false, true, null, isUpgrade = true), true)
            }
        }
    }

    // Returns the date one day before the given expiry date, or an empty string if it can't be parsed.
    private fun getDayBeforeExpiry(cycleExpiry : String): String {
        // Locale.ENGLISH lets English month abbreviations parse on any device locale; for example
        // "15 Mar 2024" gives "14 Mar 2024", and "01 Mar 2024" rolls back to "29 Feb 2024".
        val format = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        var date: Date? = null
        try {
            date = format.parse(cycleExpiry)
            var calendar = Calendar.getInstance()
            calendar.time = date!!
            calendar.add(Calendar.DATE,-1)
            return format.format(calendar.time).toString()

        } catch (e: ParseException) {
            // After a parse failure the method falls through and returns an empty string.
            e.printStackTrace()
        }
        return ""
    }

    private fun getSpannedText(text: String): Spanned {
        var spannedText =
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        return spannedText
    }


    private fun openCancelReason() {

    }

    companion object {
        /**
         * Takes no arguments; all content comes from the view model fetch.
         */
        fun newInstance():
                SubscriptionSettingsFragment {
            return SubscriptionSettingsFragment()
        }
    }
}
