/*
 * Shows the Ryde+ subscription screen in one of two layouts, chosen from the signed-in member's
 * opt-in flag. getView inflates the layout, onViewCreated binds that layout's widgets, and both
 * binding paths ask the view model for the subscription model. When the model arrives, its
 * observer caches it and initUI fills the header, benefits, footer links and price; for a
 * deeplinked non-member, initUI may also open the registration screen straight away. Taps on
 * subscribe, settings, cashback and footer links open other full-screen fragments or dialogs, and
 * a plan picked in the plan dialog comes back through onActivityResult. An EventBus subscription,
 * active only between onResume and onPause, refetches the model when the member's Ryde+ state
 * changes.
 */
package com.galvedex.ryde.mvvm.ui.rydeplus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.mvvm.adapter.RydePlusBenefitAdapter
import com.galvedex.ryde.mvvm.adapter.RydePlusFooterLinkAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusModel
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusSubscriptionModel
import com.galvedex.ryde.mvvm.model.rydeplus.UIModel
import com.galvedex.ryde.mvvm.ui.PromotionFragment
import com.galvedex.ryde.mvvm.utils.AnimatedGradientBorderView
import com.galvedex.ryde.mvvm.viewmodel.rydeplus.RydePlusViewModel
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.rydeplus.RydePlusEligibleDialog
import com.galvedex.ryde.v5.kotlin.dialog.rydeplus.RydePlusSubscriptionPlanDialog
import io.reactivex.disposables.CompositeDisposable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener for every bound widget and as the footer adapter's callback, so
 * onClick dispatches on view id and onFooterLinkClicked on the link's content.
 */
class RydePlusFragment : BaseFragment(), View.OnClickListener, RydePlusFooterLinkAdapter.FooterLinkCallBack {
    var imvClose: ImageView? = null
    var tvHeaderTitle: TextView? = null
    var tvHeaderDesc: TextView? = null
    var tvBodyTitle: TextView? = null
    var tvPrice: TextView? = null
    var tvPriceGst: TextView? = null
    var btnSubmit: Button? = null
    var btnSettings: Button? = null
    var rvBenefits: RecyclerView? = null
    var rvFooterLinks: RecyclerView? = null
    var benefitAdapter: RydePlusBenefitAdapter? = null
    var footerLinkAdapter: RydePlusFooterLinkAdapter? = null
    var lyHeaderOptIn: LinearLayout? = null
    var lyRydePlusToolTip: LinearLayout? = null
    /**
     * Both init paths bind this field, and setCashbackData reads it, so setCashbackData must run
     * after binding.
     */
    lateinit var lyCashbackContainer: LinearLayout
    var tvToolTipTitle: TextView? = null
    var tvToolTipDesc: TextView? = null
    var tvHeaderSubscriptionEnd: TextView? = null
    var tvHeaderRenewal: TextView? = null
    var lySubscribe: LinearLayout? = null
    var imvHeaderBg: ImageView? = null
    /**
     * Created in getView before observeData, which subscribes to three of its live data fields.
     */
    private lateinit var viewModel: RydePlusViewModel

    //for ryde+ users
    lateinit var tvCardName: TextView
    /**
     * Only initRydePlusView binds the card fields and only setUpRydePlus writes them, so they are
     * usable only on the opted-in layout.
     */
    lateinit var tvCardId: TextView
    lateinit var tvCardValid: TextView
    lateinit var tvCardPlan: TextView
    var tvDesc: TextView? = null
    lateinit var lySeeMore: LinearLayout
    lateinit var tvSeeMore: TextView
    lateinit var imvSeeMore: ImageView
    lateinit var lyFirstBenefit: LinearLayout
    lateinit var imvBenefit: ImageView
    lateinit var tvBenefit: TextView
    lateinit var tvBenefitDesc: TextView
    lateinit var agbCashback: AnimatedGradientBorderView
    lateinit var cvCashback: LinearLayout

    //for cashback non-ryde+
    lateinit var lyNonRydePlusCashback: LinearLayout
    lateinit var tvAverageCashback: TextView
    //for cashback ryde+
    lateinit var lyRydePlusCashback: LinearLayout
    lateinit var tvCurrentMonthCashback: TextView
    lateinit var tvLifetimeCashback: TextView

    /**
     * Holds what the benefit adapter shows: the whole body list for non-members, or a copy without
     * the first entry for opted-in members.
     */
    var benefitList = ArrayList<UIModel>()
    /**
     * True while the benefit list is expanded. It starts false, so the first tap on the see-more
     * row expands the list.
     */
    private var seeMoreToggle = false
    /**
     * Records which layout onViewCreated bound, so onUpdateRydePlusEvent can tell whether the
     * non-member widgets are on screen even after the member's flag changes.
     */
    private var optInLayout = false
    var user: MemberInfo? = null
    var footerLinkList = ArrayList<UIModel>()

    //deeplink
    var deeplinkCycle: String? = null
    /**
     * Read from the arguments in onViewCreated. deeplinkCode is only passed on to the registration
     * screen, while deeplinkCycle also triggers the automatic opening in initUI and is cleared
     * after use.
     */
    var deeplinkCode: String? = null

    /**
     * Request codes matched in onActivityResult; openSubscriptionPlan registers SUBSCRIPTION_PLAN
     * with the plan dialog.
     */
    private val OPT_OUT_RYDEPLUS = 1
    private val SUBSCRIPTION_PLAN = 1001

    var cycleEnd: String = ""
    var disposable = CompositeDisposable()
    var rydePlusModel: RydePlusModel? = null
    /**
     * Null until the first model arrives. While it is null, isRydePlusEligible returns false and a
     * subscribe tap shows no dialog.
     */
    var subscriptionCriteria: RydePlusSubscriptionModel.SubscriptionCriteriaModel? = null
    /**
     * The footer link whose identifier is "terms", found by setUpFooterLinks and passed to every
     * registration screen; it stays null if no such link has been seen.
     */
    var termModel: UIModel? = null

    /**
     * Reads the member once, and that member decides the layout here and in onViewCreated.
     * observeData runs before inflation, so the observers exist before either init path requests
     * the model. If no member is stored, the let yields null and the trailing !! throws.
     */
    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        user = UserManager.getInstance().getMemberInfo()
        viewModel = ViewModelProvider(this).get(RydePlusViewModel::class.java)
        observeData()
        //Ryde+ ui
        return user?.isRydePlusOptIn()?.let {
            if (it) {
                RDApplication.trackAppScreen("RydePlus")
                inflater!!.inflate(R.layout.fragment_rydeplus, container, false)
            } else {
                RDApplication.trackAppScreen("NonRydePlus")
                inflater!!.inflate(R.layout.fragment_non_rydeplus, container, false)
            }
        }!!
    }

    companion object {
        /**
         * Leaves the arguments unset, so both deeplink fields stay null.
         */
        fun newInstance(): RydePlusFragment? {
            return RydePlusFragment()
        }

        /**
         * Either value may be null; a null cycle turns off the automatic plan opening in initUI.
         */
        fun newInstance(deeplinkCycle: String?, deeplinkCode: String?): RydePlusFragment? {
            val fragment = RydePlusFragment()
            val bundle = Bundle()
            bundle.putString("deeplinkCycle", deeplinkCycle)
            bundle.putString("deeplinkCode", deeplinkCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The deeplink values are read before the init path requests the model, so initUI already
        // sees them when the model arrives.
        arguments?.let {
            deeplinkCycle = it.getString("deeplinkCycle")
            deeplinkCode = it.getString("deeplinkCode")
        }

        //Ryde+ ui
        optInLayout = user!!.isRydePlusOptIn()
        if (user!!.isRydePlusOptIn()) {
            initRydePlusView(view)
        } else {
            initNonRydePlusView(view)
        }
    }

    /**
     * Binds the member layout, including the card and the expandable first-benefit row. Header and
     * footer content stay empty until the observer calls initUI. tvBodyTitle and the tooltip views
     * are not bound here and stay null.
     */
    private fun initRydePlusView(view: View) {
        imvClose = view.findViewById(R.id.imv_close)
        tvCardName = view.findViewById(R.id.tv_member_name)
        tvCardId = view.findViewById(R.id.tv_member_id)
        tvCardValid = view.findViewById(R.id.tv_valid_date)
        tvCardPlan = view.findViewById(R.id.tv_plan)
        tvHeaderTitle = view.findViewById(R.id.tv_header_title)
        tvHeaderDesc = view.findViewById(R.id.tv_header_desc)
        lySeeMore = view.findViewById(R.id.ly_see_more)
        tvSeeMore = view.findViewById(R.id.tv_see_more)
        imvSeeMore = view.findViewById(R.id.imv_see_more)
        lyFirstBenefit = view.findViewById(R.id.ly_first_benefit)
        imvBenefit = view.findViewById(R.id.imv_benefit)
        tvBenefit = view.findViewById(R.id.tv_benefit_title)
        tvBenefitDesc = view.findViewById(R.id.tv_benefit_desc)
        rvBenefits = view.findViewById(R.id.rv_benefits)

        //footer
        rvFooterLinks = view.findViewById(R.id.rv_footer_button)
        lySubscribe = view.findViewById(R.id.ly_subscribe)
        tvPrice = view.findViewById(R.id.tv_price)
        tvPriceGst = view.findViewById(R.id.tv_price_gst)
        btnSubmit = view.findViewById(R.id.btn_subscribe)
        btnSettings = view.findViewById(R.id.btn_settings)

        // The cashback detail views are looked up inside cvCashback rather than the root, so they
        // must be children of that card.
        lyCashbackContainer = view.findViewById(R.id.ly_cashback_container)
        agbCashback = view.findViewById(R.id.agb_cashback)
        cvCashback = view.findViewById(R.id.cv_cashback)
        lyNonRydePlusCashback = cvCashback.findViewById(R.id.ly_non_rydeplus_cashback)
        tvAverageCashback = cvCashback.findViewById(R.id.tv_average_cashback)
        lyRydePlusCashback = cvCashback.findViewById(R.id.ly_rydeplus_cashback)
        tvCurrentMonthCashback = cvCashback.findViewById(R.id.tv_current_cashback)
        tvLifetimeCashback = cvCashback.findViewById(R.id.tv_lifetime_cashback)

        btnSubmit!!.setOnClickListener(this)
        btnSettings!!.setOnClickListener(this)
        imvClose!!.setOnClickListener(this)
        lySeeMore.setOnClickListener(this)
        lyFirstBenefit.setOnClickListener(this)
        cvCashback.setOnClickListener(this)

        imvClose!!.setImageResource(R.drawable.ic_close_button)
        // setCashbackData reads only the member cached in getView, so it fills the card without
        // waiting for this request.
        viewModel.getRydePlusSubscription()
        setCashbackData()
    }

    /**
     * Binds the non-member layout. The card fields and the see-more row are left unassigned, so
     * any code touching those lateinit fields has to stay behind an opt-in check.
     */
    private fun initNonRydePlusView(view: View){
        imvClose = view.findViewById(R.id.imv_close)
        tvHeaderTitle = view.findViewById(R.id.tv_header_title)
        tvHeaderDesc = view.findViewById(R.id.tv_header_desc)
        tvBodyTitle = view.findViewById(R.id.tv_body_title)
        lyHeaderOptIn = view.findViewById(R.id.ly_header_optin)

        tvHeaderSubscriptionEnd = view.findViewById(R.id.tv_header_end)
        tvHeaderRenewal = view.findViewById(R.id.tv_header_renewal)

        imvHeaderBg = view.findViewById(R.id.imv_rydeplus_headerbg)
        rvBenefits = view.findViewById(R.id.rv_benefits)
        rvFooterLinks = view.findViewById(R.id.rv_footer_button)
        lyRydePlusToolTip = view.findViewById(R.id.ly_rydeplus_tooltip)
        tvToolTipTitle = view.findViewById(R.id.tv_tooltip_title)
        tvToolTipDesc = view.findViewById(R.id.tv_tooltip_desc)
        lySubscribe = view.findViewById(R.id.ly_subscribe)
        tvPrice = view.findViewById(R.id.tv_price)
        tvPriceGst = view.findViewById(R.id.tv_price_gst)
        btnSubmit = view.findViewById(R.id.btn_subscribe)
        btnSettings = view.findViewById(R.id.btn_settings)
        lyCashbackContainer = view.findViewById(R.id.ly_cashback_container)
        agbCashback = view.findViewById(R.id.agb_cashback)
        cvCashback = view.findViewById(R.id.cv_cashback)
        lyNonRydePlusCashback = cvCashback.findViewById(R.id.ly_non_rydeplus_cashback)
        tvAverageCashback = cvCashback.findViewById(R.id.tv_average_cashback)
        lyRydePlusCashback = cvCashback.findViewById(R.id.ly_rydeplus_cashback)
        tvCurrentMonthCashback = cvCashback.findViewById(R.id.tv_current_cashback)
        tvLifetimeCashback = cvCashback.findViewById(R.id.tv_lifetime_cashback)

        btnSubmit!!.setOnClickListener(this)
        btnSettings!!.setOnClickListener(this)
        imvClose!!.setOnClickListener(this)
        cvCashback.setOnClickListener(this)

        viewModel.getRydePlusSubscription()
        setCashbackData()
    }

    fun observeData() {
        // Every emission replaces the cached model and rebuilds the whole screen, which is how
        // refetches after events redraw it.
        viewModel._rydePlusModel.observe(viewLifecycleOwner, Observer {
            rydePlusModel = it
            initUI(it)
        })

        // Hides the loading indicator that onActivityResult shows for an opt-out, and closes the
        // screen only when the response status is true.
        viewModel._optOutModel.observe(viewLifecycleOwner, Observer { jsm ->
            mActivity!!.hideLoading()
            if (jsm.status) {
                mActivity!!.onBackPressed()
            }

        })

        // A null error model is treated as a connection failure. A message exactly equal to the
        // already-cancelled text closes the screen, and the error dialog is still shown.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner, Observer { model: ErrorResponseModel? ->
            mActivity!!.hideLoading()
            if (model != null) {
                if (model.message.equals("You have cancelled the subscription already")) {
                    mActivity!!.onBackPressed()
                }
                showErrorDialog(model)
            } else {
                showConnectionErrorDialog()
            }
        })
    }

    /**
     * Because the fragment registers here and unregisters in onPause, events posted while the
     * screen is paused never reach it.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so the handler can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRydePlusEvent(event: Event.UpdateRydePlusEvent) {
        val optIn = event.rydePlus
        // Only an opt-in event swaps the subscribe block for settings. The model is refetched and
        // rebuilds the screen through the observer, except after an opt-in on the non-member layout.
        if(optIn){
            setRydePlusOptInData()
            if (!optInLayout) return
        }
        viewModel.getRydePlusSubscription()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Eligible members pick from the plan dialog when there is more than one plan; with a
            // single plan, the registration screen opens directly with it. If no model or plan
            // list has been cached, the tap does nothing.
            R.id.btn_subscribe -> {
                if (isRydePlusEligible()) {
                    rydePlusModel?.let {
                        it.result?.let { result ->
                            result.subscriptions?.let {
                                if (it.size > 1) {
                                    openSubscriptionPlan()
                                } else {
                                    mActivity!!.addFragmentFullScreen(
                                            RydePlusRegisterFragment.newInstance(
                                                    result.subscriptions?.get(0)!!,
                                                    result.currentCycleExpiry,
                                                    getResubscriptionStatus(),
                                                    result.cancelledSubscription,
                                                    termModel
                                            ), true)
                                }
                            }
                        }
                    }
                } else {
                    // Ineligible members see the eligibility dialog built from the cached member
                    // and criteria; before the criteria arrive, the tap does nothing.
                    subscriptionCriteria?.let { criteria ->
                        val rydePlusEligibleDialog = RydePlusEligibleDialog.init(user!!, criteria)
                        rydePlusEligibleDialog.show(requireFragmentManager(), RydePlusEligibleDialog::class.java.name)
                    }
                }
            }
            R.id.imv_close ->{
                mActivity!!.onBackPressed()
            }
            R.id.btn_settings ->{
                mActivity!!.addFragmentFullScreen(
                        SubscriptionSettingsFragment.newInstance(), true, true)
            }
            // The see-more row and the first benefit row both toggle the same list. Passing the
            // current flag makes each call flip it.
            R.id.ly_see_more ->{
                toggleSeeMore(seeMoreToggle)
            }
            R.id.ly_first_benefit ->{
                toggleSeeMore(seeMoreToggle)
            }
            // Only a member whose isRydePlus flag is set opens the promotions screen; for anyone
            // else the tap is ignored.
            R.id.cv_cashback -> {
                user?.let {
                    if (it.isRydePlus) {
                        RDApplication.firebaseLogEvents("rydeplus_cashbackcard_subscriptionpage")
                        mActivity?.addFragmentFullScreen(
                                PromotionFragment.newInstance(false)
                                , true,true)
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK with data is handled. The opt-out branch just shows loading, which the
     * opt-out observer later hides. The plan branch reads the picked index, defaulting to 0 when
     * it is absent, and opens registration for that plan from the cached model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == OPT_OUT_RYDEPLUS) {
                if (data.getStringExtra("action").equals("opt_out")) {
                    mActivity!!.showLoading()
                }
            } else if (requestCode == SUBSCRIPTION_PLAN) {
                val index = data.getIntExtra("index", 0)
                mActivity!!.addFragmentFullScreen(RydePlusRegisterFragment.newInstance(
                        rydePlusModel!!.result!!.subscriptions?.get(index)!!,
                        rydePlusModel!!.result!!.currentCycleExpiry,
                        getResubscriptionStatus(),
                        rydePlusModel!!.result!!.cancelledSubscription,
                        termModel
                ), true)
            }
        }
    }

    /**
     * Percent signs are stripped before parsing, so "12.5%" compares as 12.5. For example, with a
     * maximum of 20 and a minimum rating of 4.5, a member at "12.5%" rated 4.7 passes, and one at
     * "25%" fails. Both bounds are inclusive. A rate that does not parse as a number throws
     * NumberFormatException.
     */
    private fun isRydePlusEligible(): Boolean {
        subscriptionCriteria?.let {
            if (user!!.cancellationRate.replace("%", "").toDouble() <= it.maxCancellationRate &&
                    user!!.totalRating >= it.minRating) {
                return true
            }
        }
        return false
    }

    /**
     * Picks one of three header states. Non-members get header text and "Select Plans". Opted-in
     * members with a cancelled subscription get header text and "Re-subscribe Now". Active members
     * get a hidden header and the settings button. Every !! on the result and its content throws
     * if the server omits that part.
     */
    private fun initUI(rydePlusModel: RydePlusModel) {
        subscriptionCriteria = rydePlusModel.result!!.subscriptionCriteria
        val header = rydePlusModel.result!!.content!!.header
        val body = rydePlusModel.result!!.content!!.body
        val footerLandLinks = rydePlusModel.result!!.content!!.footerLink

        if (user!!.isRydePlusOptIn()) {
            if (rydePlusModel.result!!.cancelledSubscription) {
                tvHeaderTitle!!.text = header!!.title
                tvHeaderDesc!!.text = getSpannedText(header.description!!)
                btnSettings!!.visibility = View.GONE
                lySubscribe!!.visibility = View.VISIBLE
                btnSubmit!!.text = "Re-subscribe Now"
            } else {
                tvHeaderTitle!!.visibility = View.GONE
                tvHeaderDesc!!.visibility = View.GONE
                btnSubmit!!.text = "Select Plans"
                setRydePlusOptInData()
            }
        } else {
            tvHeaderTitle!!.text = header!!.title
            tvHeaderDesc!!.text = getSpannedText(header.description!!)
            btnSettings!!.visibility = View.GONE
            lySubscribe!!.visibility = View.VISIBLE
            btnSubmit!!.text = "Select Plans"
        }

        setUpHeaderBody(rydePlusModel.result!!)
        setUpFooterLinks(footerLandLinks!!)

        // The price is always set for non-members. For opted-in members it is set only after a
        // cancellation with a starting price above zero, so an active member's price text is left
        // as laid out.
        if (user!!.isRydePlusOptIn()) {
            if (rydePlusModel.result!!.cancelledSubscription && rydePlusModel.result!!.startingPrice> 0) {
                setUpPrice(rydePlusModel.result!!)
            }
        }else{
            setUpPrice(rydePlusModel.result!!)
        }

        // Subscribe is disabled whenever the server reports the feature inactive, whichever label
        // was set above.
        btnSubmit!!.isEnabled = rydePlusModel.result!!.isSubscriptionFeatureActive

        //open rydeplus registration page directly if non opted in and deeplink cycle is provided
        if (!user!!.isRydePlusOptIn() && deeplinkCycle != null) {
            // Runs only when at least one plan exists; with none, deeplinkCycle is kept and
            // checked again on the next emission.
            if (rydePlusModel.result!!.subscriptions!!.size > 0) {
                // The plan index relies on the server listing monthly first and quarterly second.
                // Any other value, or a missing second plan, falls back to the first plan.
                val cycleIndex = when(deeplinkCycle){
                    "monthly" -> 0
                    "quarterly" -> if (rydePlusModel.result!!.subscriptions!!.size > 1) 1 else 0
                    else -> 0
                }

                // This is the only path that passes deeplinkCode to the registration screen.
                mActivity!!.addFragmentFullScreen(
                        RydePlusRegisterFragment.newInstance(
                                rydePlusModel.result!!.subscriptions?.get(cycleIndex)!!,
                                rydePlusModel.result!!.currentCycleExpiry,
                                getResubscriptionStatus(),
                                rydePlusModel.result!!.cancelledSubscription,
                                termModel, deeplinkCode
                        ), true)
                // Clearing both the field and the argument stops a later emission, or a recreated
                // view, from opening the registration screen again.
                deeplinkCycle = null
                arguments?.remove("deeplinkCycle")
            }
        }
    }

    /**
     * Shows settings and hides the subscribe block. On the non-member layout, this is the only
     * change an opt-in event makes.
     */
    private fun setRydePlusOptInData(){
        btnSettings!!.visibility = View.VISIBLE
        lySubscribe!!.visibility = View.GONE
    }

    /**
     * Non-members get the body title, an optional savings tooltip and a visible benefit list;
     * opted-in members get the card filled instead. Both then build the benefit list from the body
     * elements, and a null body throws there.
     */
    private fun setUpHeaderBody(rydePlusModel: RydePlusSubscriptionModel) {
        val header = rydePlusModel.content!!.header
        val body = rydePlusModel.content!!.body

        if (!user!!.isRydePlusOptIn()) {
            tvBodyTitle!!.text = body!!.title
            body.saving?.let { setUpTooltip(it) }
            rvBenefits?.visibility = View.VISIBLE
        } else {
            setUpRydePlus(rydePlusModel)
        }
        setUpBenefits(body!!.elements)
    }

    /**
     * For example, an active plan of "monthly" shows "MONTHLY PLAN". Kotlin's uppercase() ignores
     * the device locale. A null active plan throws.
     */
    fun setUpRydePlus(rydePlusModel: RydePlusSubscriptionModel) {
        tvCardName.text = user!!.firstName
        tvCardId.text = "ID : ${rydePlusModel.customerId}"
        tvCardValid.text = rydePlusModel.currentCycleExpiry
        tvCardPlan.text = "${rydePlusModel.activePlan!!.uppercase()} PLAN"
    }

    /**
     * For opted-in members, the first benefit goes in the fixed expandable row and the rest go in
     * the list. The rest are copied into a new list, so the model's own list is left intact. An opted-in member needs at least one
     * benefit, because benefits[0] throws on an empty list.
     */
    fun setUpBenefits(benefits: ArrayList<UIModel>) {
        if (user!!.isRydePlusOptIn()) {
            setFirstBenefits(benefits[0])
            benefitList = ArrayList(benefits.subList(1, benefits.size))
        } else {
            benefitList = benefits
        }
        benefitAdapter = RydePlusBenefitAdapter(
                requireContext(),
                benefitList)
        // A new adapter and layout manager replace the previous ones on every model emission.
        rvBenefits?.layoutManager =
                LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL, false)
        rvBenefits?.adapter = benefitAdapter
        rvBenefits?.isNestedScrollingEnabled = false
    }

    /**
     * The description may contain HTML links; LinkMovementMethod makes them tappable. A null
     * description throws at the !!.
     */
    fun setFirstBenefits(benefit: UIModel){
        Utils.loadImage(benefit.iconUrl,imvBenefit)
        tvBenefit.setText(benefit.title)
        tvBenefitDesc.setText(getSpannedText(benefit.description!!))
        tvBenefitDesc.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * The argument is the current state: true collapses the list and shows "See More", and false
     * expands it and shows "See Less". Callers pass seeMoreToggle, so each call flips the state.
     */
    fun toggleSeeMore(seeMore: Boolean){
        if(seeMore){ //seeless
            seeMoreToggle = false
            rvBenefits!!.visibility = View.GONE
            tvSeeMore.setText("See More")
            imvSeeMore.setImageResource(R.drawable.ic_arrow_down)
        }else{
            seeMoreToggle = true
            rvBenefits!!.visibility = View.VISIBLE
            tvSeeMore.setText("See Less")
            imvSeeMore.setImageResource(R.drawable.ic_arrow_up)
        }
    }

    /**
     * setUpHeaderBody calls this only with a non-null saving. Unlike the header, the description
     * is set as plain text and does not go through getSpannedText.
     */
    fun setUpTooltip(toolTip: UIModel?) {
        lyRydePlusToolTip!!.visibility = View.VISIBLE
        tvToolTipTitle?.text = toolTip!!.title
        tvToolTipDesc?.text = toolTip!!.description
    }

    /**
     * Only the first link whose identifier equals "terms" is kept. If no link matches, termModel
     * keeps whatever value it had before.
     */
    fun setUpFooterLinks(footerLinks: ArrayList<UIModel>) {
        footerLinkList = footerLinks
        footerLinkAdapter = RydePlusFooterLinkAdapter(
                requireContext(),
                footerLinkList, this)
        rvFooterLinks?.layoutManager =
                LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL, false)
        rvFooterLinks?.adapter = footerLinkAdapter
        rvFooterLinks?.isNestedScrollingEnabled = false

        for (model in footerLinks) {
            if (model.identifier.equals("terms")) {
                termModel = model
                break
            }
        }
    }

    /**
     * For example, currency "$" and starting price 9.9 give "$9.90 /month". The format uses the
     * default locale, so the decimal separator follows the device.
     */
    private fun setUpPrice(rydePlusModel: RydePlusSubscriptionModel) {
        tvPrice!!.text = String.format(
                "%s%.2f /month",rydePlusModel.currency,
                rydePlusModel.startingPrice)
    }

    /**
     * Trims, then removes paragraph tags before parsing. For example, " <p>Hi <b>there</b></p> "
     * becomes "Hi <b>there</b>", which then renders with bold styling.
     */
    private fun getSpannedText(text: String): Spanned {
        val html = text.trim { it <= ' ' }.replace("<p>".toRegex(), "").trim { it <= ' ' }.replace("</p>".toRegex(), "")
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Resubscription here means the cached model reports a cancelled subscription. Calling this
     * before the model arrives throws.
     */
    private fun getResubscriptionStatus(): Boolean {
        return rydePlusModel!!.result!!.cancelledSubscription
    }


    //One day before the cycle-expiry date
    private fun getDayBeforeExpiry(cycleExpiry: String): String{
        // Parsing and formatting share one English pattern, so the result keeps the input's
        // format. Subtracting a day from the first of a month rolls back to the previous month's
        // last day. A string that does not parse returns an empty string.
        val sdf = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        try {
            val date = sdf.parse(cycleExpiry)
            val cal = Calendar.getInstance()
            cal.setTime(date)
            cal.add(Calendar.DATE, -1)
            return sdf.format(cal.time).toString()
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Links with the app scheme close this screen and post their action query parameter as an
     * event for another subscriber to handle; a link of that scheme without an action only closes
     * the screen. Any other link opens in a full-screen web view titled with the link's title.
     */
    override fun onFooterLinkClicked(footerLink: UIModel) {
        if(footerLink.link!!.startsWith("ryde://")){
            val uri = Uri.parse(footerLink.link)
            val action = uri.getQueryParameter("action")
            mActivity!!.onBackPressed()
            if(action != null){
                EventBus.getDefault().post(Event.DeeplinkActionEvent(action, null))
            }
        }else{
            mActivity!!.v5openWebViewFullscreenToolbar(footerLink.title, footerLink.link)
        }
    }

    /**
     * Making this fragment the dialog's target with SUBSCRIPTION_PLAN routes the picked plan index
     * back through onActivityResult.
     */
    private fun openSubscriptionPlan() {
        val subscriptionPlanDialog = RydePlusSubscriptionPlanDialog.init(rydePlusModel!!.result!!)
        subscriptionPlanDialog.setTargetFragment(this, SUBSCRIPTION_PLAN)
        subscriptionPlanDialog.show(requireFragmentManager(), RydePlusSubscriptionPlanDialog::class.java.name)
    }

    /**
     * Uses the member cached in getView, not the subscription model. A member with isRydePlus sees
     * current-month and lifetime amounts, and others see the average. With no cashback data the
     * container is hidden, and with no member nothing changes.
     */
    private fun setCashbackData(){
        if(user != null){
            if(user!!.rydePlusCashback != null){
                lyCashbackContainer.visibility = View.VISIBLE
                agbCashback.startAnimation()
                if(user!!.isRydePlus){
                    lyNonRydePlusCashback.visibility = View.GONE
                    lyRydePlusCashback.visibility = View.VISIBLE
                    tvCurrentMonthCashback.text = getCashbackText("SGD", user!!.rydePlusCashback.currentMonth)
                    tvLifetimeCashback.text = getCashbackText("SGD", user!!.rydePlusCashback.lifetime)
                }else{
                    lyNonRydePlusCashback.visibility = View.VISIBLE
                    lyRydePlusCashback.visibility = View.GONE
                    tvAverageCashback.text = getCashbackText("SGD", user!!.rydePlusCashback.average)
                }
            }else{
                lyCashbackContainer.visibility = View.GONE
            }
        }
    }

    /**
     * For example, "SGD" and 3.5 give "+ SGD 3.50"; the default locale sets the decimal separator.
     */
    fun getCashbackText(currency:String, amount:Double):String{
        return String.format("+ %s %.2f", currency, amount)
    }

    /**
     * Opens the trip creation flow from the app's current location.
     */
    fun goToBookingScreen() {
        mActivity!!.v5openCreateTrip(RDApplication.getCurrentLocation(), 6)
    }
}
