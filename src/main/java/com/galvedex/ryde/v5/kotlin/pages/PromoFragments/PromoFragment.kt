/*
 * Shows the rider's promotions as two swipeable card carousels, one for bonuses the rider
 * qualifies for and one for the rest, switched by a two-tab bar. On view creation it wires the
 * pagers, their dot indicators and pull-to-refresh, then asks the web service for the rider's
 * active bonuses. The reply arrives in onWebServiceSuccess, which refills the two shared lists in
 * place, enables or disables the tabs, stores the rider stats and tells both adapters to redraw.
 * Each card compares the rider's rating, cancellation rate and trip count against the bonus
 * thresholds. A Book tap routes through showAddCreditCardDialog, which may first require a card
 * and resume in onActivityResult.
 */
package com.galvedex.ryde.v5.kotlin.pages.PromoFragments

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.matthewtamlin.sliding_intro_screen_library.indicators.DotIndicator
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.ui.CustomViewPager
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.kotlin.dialog.AddCreditCardFragment
import com.galvedex.ryde.v5.kotlin.model.bonus.ActiveBonusInfo
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel
import com.galvedex.ryde.v5.kotlin.model.bonus.RiderBonusModel
import com.galvedex.ryde.v5.kotlin.pages.RydeSendBookingFragment.BookRydeSendFragment
import com.galvedex.ryde.v5.kotlin.pages.RydeSendBookingFragment.RydeSendEducationLandingFragment
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import com.galvedex.ryde.v5.rydesend.ItemListBackPressEvent
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import com.urbanairship.UAirship

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Host of the promo screen. The bonus lists, rider stats, chosen bonus and card lookups are fields
 * because the adapters, the web-service callbacks and the dialog result all read or write them.
 */
class PromoFragment : BaseFragment() {
    var isFullscreen = false
    var animationView: LottieAnimationView? = null
    /**
     * Read once in onViewCreated. showEligibleInfo dereferences it with !!, so a signed-in member
     * is a precondition for showing the eligible header.
     */
    var currentUser: MemberInfo? = null

    var lyToolbar: Toolbar? = null
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null

    //Promo
    var tabLayout: TabLayout? = null
    /**
     * Both adapters are inner classes, so their pages read riderInfo, selected_bonus and the
     * payment fields of this fragment directly.
     */
    var mOtherAdapter: CustomPagerAdapter? = null
    var mEligibleAdapter: CustomPagerAdapter? = null
    var sliderEligible: CustomViewPager? = null
    var sliderOther: CustomViewPager? = null
    var tbToolbarPromoTitleHeader: TextView? = null
    var tbToolbarPromoTitle: TextView? = null
    var tbToolbarPromoDesc: TextView? = null
    var lyDefaultPayment: LinearLayout? = null
    var eligibleDotIndicator: DotIndicator? = null
    var otherDotIndicator: DotIndicator? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Rider stats from the last bonus reply. Pages dereference it with !!, so it must be set
     * before any adapter has items. onWebServiceSuccess assigns it before calling
     * notifyDataSetChanged.
     */
    var riderInfo: RiderBonusModel? = null
    /**
     * These two lists are passed by reference to the adapters. They are cleared and refilled,
     * never reassigned, so the adapters see new bonuses without being rebuilt.
     */
    val eligibleBonuses = ArrayList<BonusInfoModel>()
    val otherBonuses = ArrayList<BonusInfoModel>()
    /**
     * Set when a Book button is tapped and read again in onActivityResult after the add-card
     * dialog returns.
     */
    var selected_bonus: BonusInfoModel? = null
    var creditCardPaymentSource: PaymentSourceModel? = null
    var otherPaymentSource: PaymentSourceModel? = null
    /**
     * Request code given to the add-card dialog as its target request, matched in
     * onActivityResult.
     */
    private val ADD_CREDIT_CARD = 1
    /**
     * Filled from the last entry of the available payment list. It is not read anywhere else in
     * this fragment.
     */
    var defaultPaymentCard: PaymentSourceModel? = null

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_promo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currentUser = UserManager.getInstance().memberInfo
        animationView = view.findViewById(R.id.animationView)
        lyToolbar = view.findViewById(R.id.tb_toolbar)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        tbToolbarPromoTitleHeader = view.findViewById(R.id.tv_toolbar_title_header)
        tbToolbarPromoTitle = view.findViewById(R.id.tv_toolbar_title)
        tbToolbarPromoDesc = view.findViewById(R.id.tv_toolbar_desc)
        lyDefaultPayment = view.findViewById(R.id.ly_default_payment)
        swipeRefreshLayout = view.findViewById(R.id.swipe_layout)

        tabLayout = view.findViewById(R.id.tab_layout)
        // The third argument decides the card layout. True shows the Book row and trip goal, false
        // shows the tips and transaction rows.
        mEligibleAdapter = CustomPagerAdapter(mActivity, eligibleBonuses, true)
        mOtherAdapter = CustomPagerAdapter(mActivity, otherBonuses, false)

        sliderEligible = view.findViewById(R.id.slider_eligible)
        sliderOther = view.findViewById(R.id.slider_other)
        eligibleDotIndicator = view.findViewById(R.id.eligible_slider_bonus_dots)
        otherDotIndicator = view.findViewById(R.id.other_slider_bonus_dots)
        // With clipping off and 55 px side padding, the neighbouring cards show at the edges of
        // each pager.
        sliderEligible?.setClipToPadding(false)
        sliderEligible?.setPadding(55, 0, 55, 0)
        sliderOther?.setClipToPadding(false)
        sliderOther?.setPadding(55, 0, 55, 0)
        sliderEligible?.setAdapter(mEligibleAdapter)
        sliderOther?.setAdapter(mOtherAdapter)

        tbTitle?.text = "Promotion"

        // Tapping anywhere on the toolbar acts as a back press.
        lyToolbar?.setOnClickListener {

            requireActivity().onBackPressed()

        }

        val availablePayments: List<PaymentSourceModel> =
            PaymentSourcesResponseModel.getAvailablePayments(
                mActivity
            )
        // When there are several sources, the last one in the list becomes defaultPaymentCard.
        if (availablePayments.size > 0 && availablePayments != null) {
            defaultPaymentCard = availablePayments[availablePayments.size - 1]
        }

        // First load of bonuses. The reply is handled in onWebServiceSuccess or onWebServiceError,
        // since this fragment is passed as the callback.
        WebServiceCalls.getRiderActiveBonus(mActivity, this)

        sliderEligible?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The first argument is the index of the leftmost visible page, so the dot follows
                // the drag. Any exception from the indicator is swallowed, for example when the
                // index is outside the dot count.
                try {
                    eligibleDotIndicator?.setSelectedItem(i, true)

                } catch (exception: Exception) {
                }
            }

            override fun onPageScrollStateChanged(i: Int) {

            }

            override fun onPageSelected(i: Int) {

            }
        })

        sliderOther?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                try {
                    otherDotIndicator?.setSelectedItem(i, true)

                } catch (exception: Exception) {
                }
            }

            override fun onPageScrollStateChanged(i: Int) {

            }

            override fun onPageSelected(i: Int) {

            }
        })

        // Pull-to-refresh is disabled while the slider is being swiped
        sliderEligible?.setOnTouchListener(object : View.OnTouchListener {

            // On move the refresh layout is turned off, and on up or cancel it is turned back on.
            // Returning false leaves the event to the pager, so swiping still works.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {

                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        swipeRefreshLayout?.setEnabled(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        swipeRefreshLayout?.setEnabled(false)
                    }
                }
                return false
            }
        })

        sliderOther?.setOnTouchListener(object : View.OnTouchListener {

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {

                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        swipeRefreshLayout?.setEnabled(true)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        swipeRefreshLayout?.setEnabled(false)
                    }
                }
                return false
            }
        })

        // Scans the stored payment sources. The last source with one of the two card brands wins
        // creditCardPaymentSource, and the last one with the other brand wins otherPaymentSource.
        // showAddCreditCardDialog checks creditCardPaymentSource for null to decide whether a card
        // must be added first.
        for (item in PaymentSourcesResponseModel.getAvailablePayments(mActivity)) {
            if (item.brand == "Visa" || item.brand == "MasterCard") {
                creditCardPaymentSource = item
            } else if (item.brand == "RYDE") {
                otherPaymentSource = item
            }

        }

        swipeRefreshLayout?.setColorSchemeResources(R.color.v5_pink)

        // Pull-to-refresh repeats the bonus request. The spinner is stopped in onWebServiceSuccess
        // or onWebServiceError.
        swipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {

                WebServiceCalls.getRiderActiveBonus(mActivity, this@PromoFragment)
            }
        })

        // The Lottie animation starts 150 ms after view creation, and the listener below hides the
        // view once it ends, so it plays one time as an intro.
        Handler().postDelayed(
            {
                if (animationView != null)
                    animationView?.playAnimation()
            },
            150
        )

        animationView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                animationView?.setVisibility(View.GONE)
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
        // initData sets the header from the tab selected at this point. The tab listener is only
        // attached after it, so later tab changes update the header through onTabSelected.
        initData()
        initTabSelectedListener()

        UAirship.shared().analytics.trackScreen("Promo")

    }

    /**
     * The EventBus subscription lasts only while the fragment is resumed, so the two refreshView
     * handlers fire only then.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tab 0 gets the congratulations header. Any other tab, or a missing tab layout, gets the
     * not-eligible header.
     */
    fun initData() {
        if (tabLayout != null && tabLayout!!.getSelectedTabPosition() == 0) {
            showEligibleInfo()
        } else {
            hideEligibleInfo()
        }
    }

    /**
     * When the fragment gets this event, it shows the activity's full-screen container again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshView(itemListBackPressEvent: ItemListBackPressEvent) {
        menuDrawerActivity
            .findViewById<View>(menuDrawerActivity.getContainerFullScreen())
            .visibility = View.VISIBLE
    }

    /**
     * Same effect as the handler above, for a payments refresh event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshView(refreshPaymentsEvent: RefreshPaymentsEvent) {
        menuDrawerActivity
            .findViewById<View>(menuDrawerActivity.getContainerFullScreen())
            .visibility = View.VISIBLE
    }

    /**
     * Builds the header from the member's first name, for example "Alex!". Throws if currentUser
     * is null.
     */
    fun showEligibleInfo() {
        tbToolbarPromoTitleHeader?.visibility = View.VISIBLE
        tbToolbarPromoTitleHeader?.text = "Congratulations"
        tbToolbarPromoTitle?.setText(currentUser!!.firstName + "!")
        tbToolbarPromoDesc?.setText("You are eligible for one of our promotions. Your payment option should be set to credit card when booking a trip.")
    }

    /**
     * Hides the header with INVISIBLE, not GONE, so it still takes up its layout space and the
     * title and description do not shift.
     */
    fun hideEligibleInfo() {
        tbToolbarPromoTitleHeader?.visibility = View.INVISIBLE
        tbToolbarPromoTitle?.setText("Sorry!!")
        tbToolbarPromoDesc?.setText("You are currently not eligible for cashback. Complete more trips and maintain good ratings to qualify.")
    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    /**
     * Handles two reply types. A bonus reply rebuilds the lists, tab states, indicators and pages.
     * A default-payment reply refreshes the stored payment sources. All other types are ignored.
     */
    override fun onWebServiceSuccess(
        type: RDServiceConfig.ServiceConfigType?,
        objectResult: Any?
    ) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.RIDER_ACTIVE_BONUS -> {
                // A null reply leaves the lists and tabs as they were. The eligible and other
                // lists inside a non-null reply are dereferenced with !!.
                val activeBonusInfo = objectResult as ActiveBonusInfo?
                if (activeBonusInfo != null) {
                    eligibleBonuses.clear()
                    otherBonuses.clear()
                    // Copies each item into the lists the adapters already hold. Clearing first
                    // means a refresh replaces the bonuses rather than adding to them.
                    for (item in activeBonusInfo.bonus!!.eligible!!) {
                        eligibleBonuses.add(item)
                    }
                    for (item in activeBonusInfo.bonus!!.other!!) {
                        otherBonuses.add(item)
                    }
                    // The disable calls switch tabs. If both lists are empty, disableEligiblePromo
                    // selects tab 1, and disableOthersPromo leaves it there. The screen ends on tab
                    // 1 with both tabs disabled.
                    if (eligibleBonuses.size > 0) {
                        // Enabling does not change the selected tab, so with two non-empty lists
                        // the user stays on whichever tab was open.
                        enableEligiblePromo()
                    } else {
                        disableEligiblePromo()
                    }
                    if (otherBonuses.size > 0) {
                        enableOthersPromo()
                    } else {
                        disableOthersPromo()
                    }
                    // Assigned before notifyDataSetChanged, because the pages rebuilt by that call
                    // read riderInfo.
                    riderInfo = activeBonusInfo.rider
                    // The dot count matches the list size, so the page index passed to
                    // setSelectedItem in the scroll listeners stays in range.
                    eligibleDotIndicator!!.setNumberOfItems(eligibleBonuses.size)
                    otherDotIndicator!!.setNumberOfItems(otherBonuses.size)
                    // Because getItemPosition returns POSITION_NONE, this call makes each pager
                    // drop and re-create every page with the new data.
                    if (mEligibleAdapter != null) mEligibleAdapter?.notifyDataSetChanged()
                    if (mOtherAdapter != null) mOtherAdapter?.notifyDataSetChanged()
                    swipeRefreshLayout?.isRefreshing = false
                }
            }
            RDServiceConfig.ServiceConfigType.MAKE_DEFAULT_PAYMENT_SOURCE -> {
                (objectResult as PaymentSourcesResponseModel?)?.updateAvailablePayments(this.mActivity)
            }
            else -> {}
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
        // Only stops the refresh spinner. The lists and tabs keep their previous content on error.
        swipeRefreshLayout?.isRefreshing = false
    }

    private fun initTabSelectedListener() {
        // Position 0 shows the eligible pager and position 1 the other one. The matching dot
        // indicator is shown only when its list has items, and the header text is switched to fit
        // the tab.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mActivity.hideKeyboard()
                when (tab.position) {
                    0 -> {
                        sliderEligible?.setVisibility(View.VISIBLE)
                        sliderOther?.setVisibility(View.GONE)
                        if (eligibleBonuses.size > 0) {
                            eligibleDotIndicator?.setVisibility(View.VISIBLE)
                        } else {
                            eligibleDotIndicator?.setVisibility(View.GONE)
                        }
                        otherDotIndicator?.setVisibility(View.GONE)
                        showEligibleInfo()
                    }
                    1 -> {
                        sliderEligible?.setVisibility(View.GONE)
                        sliderOther?.setVisibility(View.VISIBLE)

                        eligibleDotIndicator?.setVisibility(View.GONE)
                        if (otherBonuses.size > 0) {
                            otherDotIndicator?.setVisibility(View.VISIBLE)
                        } else {
                            otherDotIndicator?.setVisibility(View.GONE)
                        }
                        hideEligibleInfo()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /**
     * Builds one card view per bonus. The page object is the view itself, and every page is
     * treated as changed on each data refresh.
     */
    inner class CustomPagerAdapter(
        context: Context,
        val bonuses: ArrayList<BonusInfoModel>,
        val is_eligible: Boolean
    ) : PagerAdapter() {
        var mContext: Context? = null
        var mLayoutInflater: LayoutInflater? = null

        /**
         * The inflater is built from the fragment's mActivity, not from the context argument,
         * which is only kept in mContext.
         */
        init {
            mContext = context
            mLayoutInflater = LayoutInflater.from(mActivity)
        }

        override fun getCount(): Int {
            return bonuses.size
        }

        /**
         * instantiateItem returns the inflated view as the page key, so identity comparison is
         * enough.
         */
        override fun isViewFromObject(v: View, `object`: Any): Boolean {
            return v === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {


            // The bonus for this page. It is dereferenced with !! below, and riderInfo must
            // already be set.
            val event: BonusInfoModel? = bonuses.get(position)

            val itemView = mLayoutInflater!!.inflate(R.layout.layout_promo_view, container, false)
            val tvPromoTitle = itemView.findViewById<TextView>(R.id.tv_promo_title)
            val tvPromoDesc = itemView.findViewById<TextView>(R.id.tv_promo_desc)
            val tvRating = itemView.findViewById<TextView>(R.id.tv_rating)
            val tvRatingProgress = itemView.findViewById<TextView>(R.id.tv_rating_progress)
            val pgRating = itemView.findViewById<ProgressBar>(R.id.progress_bar_rating)
            val tvCancellation = itemView.findViewById<TextView>(R.id.tv_cancellation)
            val tvCancellationProgress =
                itemView.findViewById<TextView>(R.id.tv_cancellation_progress)
            val pgCancellation = itemView.findViewById<ProgressBar>(R.id.progress_bar_cancellation)
            val tvFare = itemView.findViewById<TextView>(R.id.tv_fare)
            val tvFareProgress = itemView.findViewById<TextView>(R.id.tv_fare_progress)
            val pgFare = itemView.findViewById<ProgressBar>(R.id.progress_bar_fare)
            val lyBook = itemView.findViewById<LinearLayout>(R.id.ly_book)
            val btnBook = itemView.findViewById<Button>(R.id.btn_book)
            val lyTips = itemView.findViewById<LinearLayout>(R.id.ly_tips)
            val lyTrans = itemView.findViewById<LinearLayout>(R.id.ly_trans)
            val tvCompleteTrip = itemView.findViewById<TextView>(R.id.tv_complete_trip)
            tvPromoTitle.setText(event!!.title)
            tvPromoDesc.setText(event!!.description)
            tvRating.setText("Rating ≥ " + event!!.minRating)
            // When the rider meets the minimum, the text shows the bare rating with a check icon.
            // Otherwise it shows "Current" and the rating with no icon.
            if (riderInfo!!.rating >= event!!.minRating) {
                tvRatingProgress.setText(riderInfo!!.rating.toString() + "")
                tvRatingProgress.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_promo_switch_checked,
                    0
                )
            } else {
                tvRatingProgress.setText("Current " + riderInfo!!.rating.toString())
                tvRatingProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // The animated setProgress overload exists only from API 24. Older devices use the
            // plain one.
            if (Build.VERSION.SDK_INT > 23) {
                // Progress is the rating as a percentage of the minimum. For example, rating 4.5
                // against minimum 4.8 gives 93.75, shown as 93.
                pgRating.setProgress(
                    (riderInfo!!.rating / event!!.minRating * 100.toDouble()).toInt(),
                    true
                )
            } else {
                pgRating.setProgress((riderInfo!!.rating / event!!.minRating * 100.toDouble()).toInt())
            }
            // Turns the bar pink once the ratio reaches 100. A bar that later falls below 100 on a
            // recycled view keeps whatever tint it had.
            if ((riderInfo!!.rating / event!!.minRating * 100.toDouble()) >= 100.toDouble()) {
                pgRating.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.v5_pink))
            }
            tvCancellation.setText("CR ≤ " + event!!.maxCancellationRate + "%")
            // The ratio is inverted here, because a lower cancellation rate is better. For
            // example, a limit of 10 and a rider rate of 20 give 50.
            val progress_cr: Double =
                event!!.maxCancellationRate / riderInfo!!.cancellationRate * 100.toDouble()
            // Meeting the limit fills the bar to 100 with a pink tint and a check. Missing it
            // shows the inverted ratio in yellow.
            if (riderInfo!!.cancellationRate <= event!!.maxCancellationRate) {
                if (Build.VERSION.SDK_INT > 23) {
                    pgCancellation.setProgress(100, true)
                } else {
                    pgCancellation.setProgress(100)
                }
                tvCancellationProgress.setText(riderInfo!!.cancellationRate.toString() + "%")
                tvCancellationProgress.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_promo_switch_checked,
                    0
                )
                pgCancellation.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.v5_pink))
            } else {
                tvCancellationProgress.setText("Current " + riderInfo!!.cancellationRate.toString() + "%")
                tvCancellationProgress.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // A very high rider rate makes the ratio fall below 1. For example, limit 10 and
                // rate 2000 give 0.5, which truncates to 0. It is raised to 1 so the bar is not
                // empty.
                if (progress_cr.toInt() == 0) {
                    if (Build.VERSION.SDK_INT > 23) {
                        pgCancellation.setProgress(1, true)
                    } else {
                        pgCancellation.setProgress(1)
                    }
                } else {
                    if (Build.VERSION.SDK_INT > 23) {
                        pgCancellation.setProgress(progress_cr.toInt(), true)
                    } else {
                        pgCancellation.setProgress(progress_cr.toInt())
                    }
                }
                pgCancellation.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.v5_yellow))
            }
            // The minimum fare is formatted to two decimals, for example 7.5 becomes "7.50".
            val minFare: String = "%.2f".format(event!!.minFare)
            tvFare.setText("Fare ≥ " + minFare)
            val completed_trips: Int = event!!.completedTrips
            val requried_trips: Int = event!!.requiredTrips
            tvFareProgress.setText("$completed_trips/$requried_trips trip(s)")
            // Trip progress as a percentage. For example, 3 of 5 trips gives 60. The Int is
            // converted to Double first, so the division is not integer division.
            val progress_fare = completed_trips.toDouble() / requried_trips * 100.toDouble()
            if (Build.VERSION.SDK_INT > 23) {
                pgFare.setProgress(progress_fare.toInt(), true)
            } else {
                pgFare.setProgress(progress_fare.toInt())
            }
            if (completed_trips >= requried_trips) {
                pgFare.progressTintList = ColorStateList.valueOf(resources.getColor(R.color.v5_pink))
            }
            // Eligible cards show the Book row and a trip-goal line. Other cards show tips and
            // transactions instead, and hide the goal line with INVISIBLE to keep its space.
            if (is_eligible) {
                lyBook?.setVisibility(View.VISIBLE)
                lyTips?.setVisibility(View.GONE)
                lyTrans?.setVisibility(View.GONE)
                tvCompleteTrip?.setVisibility(View.VISIBLE)
                // Picks singular or plural text, for example "Complete 1 ride!" and "Complete 3
                // rides!".
                if (requried_trips == 1) {
                    tvCompleteTrip?.setText("Complete " + requried_trips + " ride!")
                } else {
                    tvCompleteTrip?.setText("Complete " + requried_trips + " rides!")
                }
            } else {
                lyBook?.setVisibility(View.GONE)
                lyTips?.setVisibility(View.VISIBLE)
                lyTrans?.setVisibility(View.VISIBLE)
                tvCompleteTrip?.setVisibility(View.INVISIBLE)
            }
            // Rescans the payment sources on each tap, so a card added since the view was created
            // is seen. It then records this bonus in selected_bonus and routes the booking.
            btnBook?.setOnClickListener {

                for (item in PaymentSourcesResponseModel.getAvailablePayments(mActivity)) {
                    if (item.brand == "Visa" || item.brand == "MasterCard") {
                        creditCardPaymentSource = item
                    } else if (item.brand == "RYDE") {
                        otherPaymentSource = item
                    }
                }

                selected_bonus = event
                showAddCreditCardDialog(selected_bonus!!)

            }
            // The pager does not add the view itself, so instantiateItem must attach it before
            // returning it as the key.
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged. This is how
         * refreshed bonuses and rider stats reach cards that already exist.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * Slides a view from one parent width to the right into its place over 240 ms, speeding up as
     * it goes.
     */
    fun inFromRightAnimation(): Animation {

        val inFromRight: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        inFromRight.setDuration(240)
        inFromRight.setInterpolator(AccelerateInterpolator())
        return inFromRight
    }

    /**
     * Starts one parent width to the left and slides into place over 240 ms. It has the same
     * motion as the function above, mirrored.
     */
    fun outToRightAnimation(): Animation {
        val outtoRight: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        outtoRight.setDuration(240)
        outtoRight.setInterpolator(AccelerateInterpolator())
        return outtoRight
    }

    /**
     * Routes a Book tap. When paymentType is 1 and no card-brand source was found, the add-card
     * dialog opens and booking resumes in onActivityResult. In every other case the booking screen
     * for the bonus's priceType opens at once.
     */
    fun showAddCreditCardDialog(event: BonusInfoModel) {

        if (event.paymentType == 1) {

            if (creditCardPaymentSource == null) {

                val addCardFragment = AddCreditCardFragment.init()
                // Targeting this fragment with ADD_CREDIT_CARD is what sends the dialog's result
                // back to onActivityResult below.
                addCardFragment.setTargetFragment(this, ADD_CREDIT_CARD);
                addCardFragment.show(requireFragmentManager(), AddCreditCardFragment::class.java.name)

            } else {

                // For priceType 9 or 10, the user's stored landing flag decides between the
                // education landing page and the booking screen. Both receive the bonus.
                if (event.priceType == 9 || event.priceType == 10) {
                    if (UserManager.getInstance().loadRydeSendLanding()) {
                        mActivity.addFragmentFullScreen(
                            RydeSendEducationLandingFragment.newInstance(
                                RDApplication.getCurrentLocation(),
                                event
                            ), true
                        )
                    } else
                        mActivity.addFragmentFullScreen(
                            BookRydeSendFragment.newInstancePromo(
                                RDApplication.getCurrentLocation(),
                                event
                            ), true
                        )
                } else if (event.priceType == 11 || event.priceType == 12) {
                    mActivity.v5openCreateTripRydeHire(RDApplication.getCurrentLocation())
                } else {
                    // priceType 99 is passed on as 6, while any other value is passed through
                    // unchanged, together with the bonus.
                    if (event.priceType == 99) {
                        mActivity.v5openCreateTrip(RDApplication.getCurrentLocation(), 6, event)
                    } else {
                        mActivity.v5openCreateTrip(
                            RDApplication.getCurrentLocation(),
                            event.priceType,
                            event
                        )
                    }
                }

            }

        } else {
            // Same routing as the card-present branch above, used when paymentType is not 1.
            if (event.priceType == 9 || event.priceType == 10) {
                if (UserManager.getInstance().loadRydeSendLanding()) {
                    mActivity.addFragmentFullScreen(
                        RydeSendEducationLandingFragment.newInstance(
                            RDApplication.getCurrentLocation(),
                            event
                        ), true
                    )
                } else
                    mActivity.addFragmentFullScreen(
                        BookRydeSendFragment.newInstancePromo(
                            RDApplication.getCurrentLocation(),
                            event
                        ), true
                    )
            } else if (event.priceType == 11 || event.priceType == 12) {
                mActivity.v5openCreateTripRydeHire(RDApplication.getCurrentLocation())
            } else {
                if (event.priceType == 99) {
                    mActivity.v5openCreateTrip(RDApplication.getCurrentLocation(), 6, event)
                } else {
                    mActivity.v5openCreateTrip(
                        RDApplication.getCurrentLocation(),
                        event.priceType,
                        event
                    )
                }
            }
        }

    }

    /**
     * Handles the add-card dialog result. Only RESULT_OK with a non-null intent and the
     * ADD_CREDIT_CARD code is acted on, and the "action" extra chooses the next step.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == ADD_CREDIT_CARD) {
                when (data.getStringExtra("action")) {
                    "proceed" -> {
                        // After "proceed", the routing by priceType mirrors
                        // showAddCreditCardDialog. Here the landing and booking screens for 9 and
                        // 10 get no bonus, and v5openCreateTrip is called without it.
                        if (selected_bonus != null && selected_bonus!!.priceType == 9) {
                            if (UserManager.getInstance().loadRydeSendLanding()) {
                                this.mActivity.addFragmentFullScreen(
                                    RydeSendEducationLandingFragment.newInstance(
                                        RDApplication.getCurrentLocation(),
                                        null
                                    ), true
                                )
                            } else {
                                this.mActivity.addFragmentFullScreen(
                                    BookRydeSendFragment.newInstance(
                                        RDApplication.getCurrentLocation()
                                    ), true
                                )
                            }
                        } else if (selected_bonus != null && selected_bonus!!.priceType == 10) {

                            if (UserManager.getInstance().loadRydeSendLanding()) {
                                this.mActivity.addFragmentFullScreen(
                                    RydeSendEducationLandingFragment.newInstance(
                                        RDApplication.getCurrentLocation(),
                                        null
                                    ), true
                                )
                            } else {
                                this.mActivity.addFragmentFullScreen(
                                    BookRydeSendFragment.newInstance(
                                        RDApplication.getCurrentLocation()
                                    ), true
                                )
                            }
                        } else if (selected_bonus != null && selected_bonus!!.priceType == 11) {
                            this.mActivity.v5openCreateTripRydeHire(RDApplication.getCurrentLocation())
                        } else if (selected_bonus != null && selected_bonus!!.priceType == 12) {
                            this.mActivity.v5openCreateTripRydeHire(RDApplication.getCurrentLocation())
                        } else {

                            if (selected_bonus != null && selected_bonus!!.priceType == 99) {
                                mActivity.v5openCreateTrip(
                                    RDApplication.getCurrentLocation(),
                                    6
                                )
                            } else {
                                // This fallback dereferences selected_bonus with !!. The bonus is
                                // set by the Book tap before the dialog opens.
                                mActivity.v5openCreateTrip(
                                    RDApplication.getCurrentLocation(),
                                    selected_bonus!!.priceType
                                )
                            }

                        }
                    }
                    "add" -> {
                        // For "add", this opens the full-screen card form from the rydepay
                        // package, passing the bonus being booked.
                        mActivity.addFragmentFullScreen(
                            com.galvedex.ryde.v5.rydepay.AddCreditCardFragment.newInstanceFullscreen(
                                selected_bonus
                            ), true
                        )
                    }
                }

            }
        }


    }

    /**
     * Moves the selection to tab 1, then disables the tab view at index 0. The code reads the
     * TabLayout's first child as the strip holding the tab views, in order.
     */
    fun disableEligiblePromo() {
        if (tabLayout != null) {
            tabLayout!!.getTabAt(1)?.select()
        }
        // Here tabLayout is dereferenced with !!, even though the select call above checks it for
        // null first.
        val tabs = tabLayout!!.getChildAt(0) as ViewGroup
        val tabOne = tabs.getChildAt(0)
        tabOne.isEnabled = false

    }

    fun enableEligiblePromo() {
        val tabs = tabLayout!!.getChildAt(0) as ViewGroup
        val tabOne = tabs.getChildAt(0)
        tabOne.isEnabled = true

    }

    /**
     * Falls back to tab 0 only when the eligible list has items. Otherwise the selection stays
     * where it is, and the tab view at index 1 is disabled either way.
     */
    fun disableOthersPromo() {
        if (tabLayout != null && eligibleBonuses.size > 0) {
            tabLayout!!.getTabAt(0)?.select()
        }
        val tabs = tabLayout!!.getChildAt(0) as ViewGroup
        val tabOne = tabs.getChildAt(1)
        tabOne.isEnabled = false
    }

    /**
     * Re-enables the view at index 1, which disableOthersPromo may have turned off on an earlier
     * refresh.
     */
    fun enableOthersPromo() {
        val tabs = tabLayout!!.getChildAt(0) as ViewGroup
        val tabOne = tabs.getChildAt(1)
        tabOne.isEnabled = true
    }

    companion object {
        /**
         * Factory with no arguments. All data is loaded by the fragment itself after its view is
         * created.
         */
        fun newInstance(): PromoFragment {
            return PromoFragment()
        }
    }

}
