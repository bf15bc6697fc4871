/*
 * Shows the subscription screen. It fetches the plan through RydePlusViewModel, renders the
 * header, benefits and price, and switches between a subscribe layout and an opted-in layout.
 * Views are bound in initView, which then starts the fetch. The fetched model arrives through the
 * LiveData observers registered in getView and is rendered by initUI. Subscribing goes through an
 * eligibility check against the fetched criteria. Opting out goes through a dialog whose result
 * returns via onActivityResult and triggers the opt-out request. EventBus updates, received only
 * between onResume and onPause, set the opted-in layout when flagged and always re-fetch the data.
 */
package com.galvedex.ryde.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarano.ryde.R
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.mvvm.adapter.RydePlusBenefitAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.RydePlusModel
import com.galvedex.ryde.mvvm.model.RydePlusSubscriptionModel
import com.galvedex.ryde.mvvm.model.UIModel
import com.galvedex.ryde.mvvm.viewmodel.RydePlusViewModel
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.RydePlusEligibleDialog
import com.galvedex.ryde.v5.kotlin.dialog.RydePlusOptOutDialog

import io.reactivex.disposables.CompositeDisposable

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Handles all clicks itself through one onClick that switches on view id, so each clickable view
 * registered in initView needs a matching branch there.
 */
class RydePlusFragment : BaseFragment(), View.OnClickListener {

    var imvClose: ImageView? = null
    var tvHeaderTitle: TextView? = null
    var tvHeaderDesc: TextView? = null
    var tvBodyTitle: TextView? = null
    var lyHeaderOptIn: LinearLayout? = null
    var lyRydePlusToolTip: LinearLayout? = null
    var tvHeaderSubscriptionEnd: TextView? = null
    var tvHeaderRenewal: TextView? = null
    var imvHeaderBg: ImageView? = null
    var rvBenefits: RecyclerView? = null
    var lySubscribe: LinearLayout? = null
    var tvPrice: TextView? = null
    var tvDesc: TextView? = null
    var btnSubmit: Button? = null
    var btnOptOut: Button? = null
    var lyFaq: LinearLayout? = null
    var tvOptOut : TextView? = null
    var disposable = CompositeDisposable()
    private lateinit var viewModel: RydePlusViewModel
    /**
     * Raw expiry string from the latest response, passed to the opt-out dialog; it stays empty
     * until a response carries a non-null currentCycleExpiry.
     */
    var cycleEnd = ""

    var rydePlusModel: RydePlusModel? = null

    var benefitAdapter: RydePlusBenefitAdapter? = null

    var user: MemberInfo? = null

    var benefitList = arrayListOf<UIModel>()

    /**
     * Null until the first response is rendered; while null, isRydePlusEligible returns false and
     * the subscribe button does nothing.
     */
    var subscriptionCriteria : RydePlusSubscriptionModel.SubscriptionCriteriaModel? = null

    var lyTerms: LinearLayout? = null

    /**
     * Request code given to the opt-out dialog as target request code, matched in onActivityResult
     * to recognise its result.
     */
    private val OPT_OUT_RYDEPLUS = 1

    companion object {
        fun newInstance() = RydePlusFragment()
    }

    /**
     * Creates the view model and registers the observers before inflating, so they are in place
     * before initView triggers the first fetch.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[RydePlusViewModel::class.java]
        observeData()

        return inflater!!.inflate(R.layout.fragment_rydeplus, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once per view creation; later code dereferences it with !!, so a signed-in member
        // is assumed.
        user = UserManager.getInstance().memberInfo

        initView(view)
    }

    private fun initView(view : View){
        imvClose = view.findViewById(R.id.imv_close)
        tvHeaderTitle = view.findViewById(R.id.tv_header_title)
        tvHeaderDesc = view.findViewById(R.id.tv_header_desc)
        tvBodyTitle = view.findViewById(R.id.tv_body_title)
        lyHeaderOptIn = view.findViewById(R.id.ly_header_optin)
        tvHeaderSubscriptionEnd = view.findViewById(R.id.tv_header_end)
        tvHeaderRenewal = view.findViewById(R.id.tv_header_renewal)
        imvHeaderBg = view.findViewById(R.id.imv_rydeplus_headerbg)
        rvBenefits = view.findViewById(R.id.rv_benefits)
        lyRydePlusToolTip = view.findViewById(R.id.ly_rydeplus_tooltip)
        lySubscribe = view.findViewById(R.id.ly_subscribe)
        tvPrice = view.findViewById(R.id.tv_price)
        btnSubmit = view.findViewById(R.id.btn_subscribe)
        btnOptOut = view.findViewById(R.id.btn_opt_out)
        lyFaq = view.findViewById(R.id.ly_faq)
        lyTerms = view.findViewById(R.id.ly_terms)
        tvOptOut = view.findViewById(R.id.tv_opt_out)

        btnSubmit!!.setOnClickListener(this)
        btnOptOut!!.setOnClickListener(this)
        imvClose!!.setOnClickListener(this)
        lyFaq!!.setOnClickListener(this)
        lyTerms!!.setOnClickListener(this)

        // The result is delivered to the _rydePlusModel observer and then to initUI, which relies
        // on every view bound above.
        viewModel.getRydePlusSubscription()
    }

    fun observeData() {
        // Every emitted model replaces the stored one and re-renders the whole screen, including
        // after an EventBus-triggered refresh.
        viewModel._rydePlusModel.observe(viewLifecycleOwner,
            { response ->
                rydePlusModel = response

                initUI(response!!)
            })

        // Hides the loading shown in onActivityResult; only a successful status closes the screen,
        // while a failed one leaves it open.
        viewModel._optOutModel.observe(viewLifecycleOwner, { response ->
            mActivity!!.hideLoading()
            if(response.status){
                mActivity!!.onBackPressed()
            }
        })

        viewModel._errorResponseInfo.observe(viewLifecycleOwner,
            { response ->
                mActivity!!.hideLoading()
                if (response != null) {
                    // Matched on the exact server message; the screen is closed and the error
                    // dialog is still shown afterwards.
                    if(response.message == "You have cancelled the subscription already"){
                        mActivity!!.onBackPressed()
                    }
                    showErrorDialog(response)
                } else {
                    showConnectionErrorDialog()
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so events are only handled while the fragment is
        // resumed.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRydePlusEvent(event: Event.UpdateRydePlusEvent) {
        // Switches to the opted-in layout at once when flagged, then re-fetches so initUI redraws
        // from fresh server data either way.
        if(event.rydePlus){
            setRydePlusOptInData()
        }
        viewModel.getRydePlusSubscription()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_subscribe -> {
                // An eligible member opens registration with the model and a flag telling whether
                // this is a resubscription. An ineligible member sees the criteria dialog. Before
                // criteria are loaded, nothing happens.
                if(isRydePlusEligible())mActivity!!.addFragmentFullScreen(RydePlusRegisterFragment.newInstance(rydePlusModel!!, getResubscriptionStatus()), true)
                else if (subscriptionCriteria != null) RydePlusEligibleDialog.init(user!!, subscriptionCriteria!!).show(requireFragmentManager(), RydePlusEligibleDialog::class.java.name)
            }

            R.id.imv_close -> {
                mActivity!!.onBackPressed()
            }

            R.id.btn_opt_out -> {
                val dialog = RydePlusOptOutDialog.init(cycleEnd)
                // Targeting this fragment makes the dialog's result arrive in onActivityResult
                // under OPT_OUT_RYDEPLUS.
                dialog!!.setTargetFragment(this, OPT_OUT_RYDEPLUS)
                dialog.show(requireFragmentManager(), RydePlusOptOutDialog::class.java.name)
            }

            R.id.ly_faq -> {
                mActivity!!.v5openWebViewFullscreen("Ryde+ FAQ", rydePlusModel?.result?.faqUrl)

            }

            R.id.ly_terms ->{
                mActivity!!.v5openWebViewFullscreen("Ryde+ Terms & Conditions", rydePlusModel?.result?.termsUrl)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Opt-out starts only when all of these hold: an OK result, non-null data, the matching
        // request code and the action extra "opt_out".
        if(resultCode == Activity.RESULT_OK && data != null ){
            if(requestCode == OPT_OUT_RYDEPLUS){
                if(data.getStringExtra("action") == "opt_out"){
                    mActivity!!.showLoading()
                    viewModel.optOutRydePlusSubscription()
                }
            }
        }
    }

    private fun isRydePlusEligible() :Boolean{
        // cancellationRate is a percent string. For example, "12.5%" becomes 12.5 and, against a
        // maximum of 15, passes. A totalRating of 4.8 against a minimum of 4.5 also passes. Both
        // checks must pass. The string must parse as a number once "%" is removed.
        if(subscriptionCriteria != null && user!!.cancellationRate.replace("%", "").toDouble() <= subscriptionCriteria!!.maxCancellationRate && user!!.totalRating >= subscriptionCriteria!!.minRating) return true
        else return false
    }

    private fun initUI(rydePlusModel : RydePlusModel){
        if(rydePlusModel.result?.currentCycleExpiry != null){
            cycleEnd = rydePlusModel.result?.currentCycleExpiry!!
            // The text shows the day before expiry; an unparsable expiry puts an empty string into
            // the template.
            tvOptOut!!.text = getSpannedText(String.format(mActivity!!.getString(R.string.cancel_rydeplus_text), getDayBeforeExpiry(rydePlusModel.result!!.currentCycleExpiry!!)))
        }
        subscriptionCriteria = rydePlusModel.result!!.subscriptionCriteria
        // Opted in and not cancelled gives the opted-in layout. A cancelled or non-opted-in member
        // gets the subscribe block, with both opt-out controls hidden.
        if (user!!.isRydePlusOptIn && !rydePlusModel.result!!.cancelledSubscription ) {
            setRydePlusOptInData()
        } else{
            tvOptOut!!.visibility = View.GONE
            btnOptOut!!.visibility = View.GONE
            lySubscribe!!.visibility = View.VISIBLE
        }

        val header = rydePlusModel.result!!.content!!.header
        val body = rydePlusModel.result!!.content!!.body
        // Only the first subscription entry is priced, so the list must hold at least one entry.
        val subscriptionPrice = rydePlusModel.result!!.subscriptions!![0]

        setUpHeaderBody(header!!, body!!)
        setUpPrice(subscriptionPrice)

        // Enabled state follows the server's feature flag, independent of the eligibility check
        // done on click.
        btnSubmit!!.isEnabled = rydePlusModel.result!!.isSubscriptionFeatureActive;
    }

    /**
     * Only hides or shows views and swaps the header image; nothing here restores the opt-in
     * header or tooltip later.
     */
    private fun setRydePlusOptInData(){
        tvOptOut!!.visibility = View.VISIBLE
        btnOptOut!!.visibility = View.VISIBLE
        lyHeaderOptIn!!.visibility = View.GONE
        lySubscribe!!.visibility = View.GONE
        lyRydePlusToolTip!!.visibility = View.GONE

        imvHeaderBg!!.setImageResource(R.drawable.ic_rydeplus_headerbg)
    }

    private fun setUpHeaderBody(header: UIModel, body: UIModel) {
        tvHeaderTitle!!.text = header.title
        tvHeaderDesc!!.text = getSpannedText(header.description!!)

        tvBodyTitle!!.text = body.title

        setUpBenefits(body.elements)
    }

    fun setUpBenefits(benefits: ArrayList<UIModel>) {
        benefitList = benefits
        // A new adapter is built on each call over the given list; disabling nested scrolling lets
        // the list scroll with its parent.
        benefitAdapter = RydePlusBenefitAdapter(requireContext(), benefitList)
        if(rvBenefits != null)
            rvBenefits!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        if(rvBenefits != null)
            rvBenefits!!.adapter = benefitAdapter
        if(rvBenefits != null)
            rvBenefits!!.isNestedScrollingEnabled = false
    }

    private fun setUpPrice(subscriptionPrice: RydePlusSubscriptionModel.SubscriptionModel) {
        val currency = subscriptionPrice.currency
        val price = subscriptionPrice.amount.toDouble()

        // For example, currency "SGD" and amount "9.9" give "SGD9.90/month". The default locale
        // decides the decimal separator.
        tvPrice!!.text = String.format("%s%.2f/month", currency, price)
    }

    // Strips paragraph tags before rendering the remaining HTML
    private fun getSpannedText(text: String) : Spanned{
        // Every "<p>" and "</p>" is removed, not just the outer pair, so "<p>A</p><p>B</p>"
        // becomes "AB". Trimming drops control characters and spaces at both ends.
        val htmlText = text.trim { it <= ' ' }.replace("<p>".toRegex(), "").trim { it <= ' ' }.replace("</p>".toRegex(), "")
        // API 24 and above needs an explicit flag; the legacy mode keeps the older single-argument
        // rendering.
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
        } else{
            Html.fromHtml(htmlText)
        }
    }

    private fun getResubscriptionStatus() : Boolean{
        // True when the member cancelled before, which tells the registration screen this is a
        // resubscription.
        return rydePlusModel!!.result!!.cancelledSubscription
    }

    private fun getDayBeforeExpiry(cycleExpiry: String) : String{
        // Parses and formats with the same pattern and English month names, so input and output
        // share the form "dd MMM yyyy". An expiry on the 1st yields the last day of the previous
        // month.
        val format = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        try{
            val date = format.parse(cycleExpiry)
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.add(Calendar.DATE, -1)
            return format.format(calendar.time).toString()
        }catch(e : ParseException){
            e.printStackTrace()
        }
        // Reached only when parsing fails, after the stack trace is printed.
        return ""
    }


}
