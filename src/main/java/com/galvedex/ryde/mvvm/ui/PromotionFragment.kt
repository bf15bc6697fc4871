/*
 * Shows promotion bonuses in two swipeable pagers, one for each tab, above a header whose text
 * depends on whether the rider's rating and cancellation rate meet the limits of the bonus on
 * screen. getView creates the PromotionViewModel and registers observers before the layout is
 * inflated. onViewCreated binds views, attaches listeners and requests payment sources and rider
 * bonuses. The active-bonus observer refills the two shared lists and the rider metrics. The
 * rider-info observer then rebuilds both adapters from whatever those lists hold at that moment.
 * Booking runs from the adapter callback onBook through the payment-source observer to either a
 * booking screen or an add-card dialog, whose answer returns in onActivityResult.
 */
package com.galvedex.ryde.mvvm.ui

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.PromotionAdapter
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.ui.rydeplus.RydePlusFragment
import com.galvedex.ryde.mvvm.ui.rydesend.BookingRydeSendFragment
import com.galvedex.ryde.mvvm.ui.rydesend.LandingFragment
import com.galvedex.ryde.mvvm.utils.AnimatedGradientBorderView
import com.galvedex.ryde.mvvm.viewmodel.PromotionViewModel
import com.galvedex.ryde.ui.CustomViewPager
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.model.bonus.BonusInfoModel
import com.galvedex.ryde.v5.kotlin.model.bonus.RiderBonusModel
import com.galvedex.ryde.v5.rydepay.AddCreditCardFragment
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import com.galvedex.ryde.v5.rydesend.ItemListBackPressEvent
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements PromotionCallback so each PromotionAdapter built in setPromoAdapters can call back
 * into onBook and onRydePlusOptIn.
 */
class PromotionFragment : BaseFragment(), PromotionAdapter.PromotionCallback {
    /**
     * The same list objects are handed to the adapters and indexed by the page listeners, so the
     * active-bonus observer clears and refills them in place instead of assigning new lists.
     */
    val eligibleBonuses = arrayListOf<BonusInfoModel>()
    val otherBonuses = arrayListOf<BonusInfoModel>()
    /**
     * Request code given to the add-card dialog through setTargetFragment; onActivityResult acts
     * only on results carrying this code.
     */
    private val ADD_CREDIT_CARD = 1
    var isFullscreen: Boolean = false
    var currentUser: MemberInfo? = null
    var mEligibleAdapter: PromotionAdapter? = null
    var mOtherAdapter: PromotionAdapter? = null
    var imvBack: ImageView? = null
    var animationView: LottieAnimationView? = null
    var lyToolbar: Toolbar? = null
    var tbTitle: TextView? = null
    var riderInfo: RiderBonusModel? = null

    /**
     * Copied from the latest active-bonus response. Until that arrives, both values stay 0.0, so a
     * bonus with a minRating above 0 is treated as not met.
     */
    var cancellationRate: Double = 0.0
    var rating: Double = 0.0
    var defaultPaymentCard: PaymentSourceModel? = null
    var tabLayout: TabLayout? = null
    var tbToolbarPromoTitleHeader: TextView? = null
    var tbToolbarPromoTitle: TextView? = null
    var tbToolbarPromoDesc: TextView? = null
    var sliderEligible: CustomViewPager? = null
    var sliderOther: CustomViewPager? = null
    var eligibleDotIndicator: DotIndicator? = null
    var otherDotIndicator: DotIndicator? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    private lateinit var viewModel: PromotionViewModel
    var disposable = CompositeDisposable()
    var creditCardPaymentSource: PaymentSourceModel? = null
    var otherPaymentSource: PaymentSourceModel? = null
    var lyDefaultPayment: LinearLayout? = null
    var imvPromoHeader: LinearLayout? = null
    var imvPromoConfetti: ImageView? = null
    /**
     * Read from the fragment arguments in onViewCreated. When true, setPromoAdapters finishes by
     * selecting tab 1, and a user who has not opted in is sent to RydePlusFragment.
     */
    var toggleRydePlus: Boolean = false
    var openRydePlus: Boolean = false
    var lyReminder: LinearLayout? = null
    var tvReminderTitle: TextView? = null
    var tvReminderDesc: TextView? = null

    fun observeData() {
        // Any null in bonus, eligible, other or rider makes the `!!` calls throw. This observer
        // stops the refresh spinner but does not rebuild adapters; the rider-info observer does
        // that.
        viewModel._activeBonusInfo.observe(viewLifecycleOwner, Observer { activeBonus ->
            eligibleBonuses.clear()
            otherBonuses.clear()
            eligibleBonuses.addAll(activeBonus.bonus!!.eligible!!)
            otherBonuses.addAll(activeBonus.bonus!!.other!!)
            swipeRefreshLayout!!.isRefreshing = false
            cancellationRate = activeBonus.rider!!.cancellationRate
            rating = activeBonus.rider!!.rating
        })
        // The lambda parameter shadows the field, so the qualified this is needed to store it
        // before setPromoAdapters reads riderInfo with `!!`.
        viewModel._riderInfo.observe(viewLifecycleOwner, Observer { riderInfo: RiderBonusModel? ->
            this@PromotionFragment.riderInfo = riderInfo
            setPromoAdapters()
        })
        viewModel._defaultPaymentCard.observe(viewLifecycleOwner, Observer { paymentSourceModel: PaymentSourceModel? -> defaultPaymentCard = paymentSourceModel })
        // Booking opens only when a payment source exists and the selected bonus has paymentType
        // 1. Every other case, including a null source or a bonus with paymentType 2 while a card
        // exists, shows the add-card dialog.
        viewModel._currentPaymentSource.observe(viewLifecycleOwner, Observer { paymentSourceModel: PaymentSourceModel? ->
            if (paymentSourceModel != null && selectedBonus != null && selectedBonus!!.paymentType == 1) {
                goToBookingScreen(selectedBonus!!)
            } else {
                addCreditCard()
            }
        })
        viewModel._errorResponseInfo.observe(viewLifecycleOwner, Observer { errorResponse: ErrorResponseModel? ->
            if (swipeRefreshLayout?.isRefreshing == true) {
                swipeRefreshLayout?.isRefreshing = false
                sliderEligible?.setAdapter(mEligibleAdapter)
                sliderOther?.setAdapter(mOtherAdapter)
            }
            if (errorResponse != null) showErrorDialog(
                    errorResponse) else showConnectionErrorDialog()
        })
    }

    /**
     * Runs when the view is created. The observers therefore exist before onViewCreated fires the
     * data requests, and they are bound to the view's lifecycle.
     */
    protected override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(PromotionViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.fragment_promo, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            toggleRydePlus = bundle.getBoolean(TOGGLE_RYDE_PLUS, bundle.getBoolean("openRydePlus", true))
        }
        // The later `currentUser!!` calls assume a member is logged in when this screen opens.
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
        sliderEligible = view.findViewById(R.id.slider_eligible)
        sliderOther = view.findViewById(R.id.slider_other)
        eligibleDotIndicator = view.findViewById(R.id.eligible_slider_bonus_dots)
        otherDotIndicator = view.findViewById(R.id.other_slider_bonus_dots)
        imvPromoHeader = view.findViewById(R.id.ly_header)
        imvPromoConfetti = view.findViewById(R.id.imv_promo_confetti)
        lyReminder = view.findViewById(R.id.ly_tips)
        tvReminderTitle = view.findViewById(R.id.tv_reminder_title)
        tvReminderDesc = view.findViewById(R.id.tv_reminder_desc)
        // cashback
        lyCashbackContainer = view.findViewById(R.id.ly_cashback_container)
        // These lateinit views must be assigned before setCashbackData below touches them. The
        // inner ones are searched inside cvCashback rather than the whole view.
        agbCashback = view.findViewById(R.id.agb_cashback)
        cvCashback = view.findViewById(R.id.cv_cashback)
        lyNonRydePlusCashback = cvCashback.findViewById(R.id.ly_non_rydeplus_cashback)
        tvAverageCashback = cvCashback.findViewById(R.id.tv_average_cashback)
        lyRydePlusCashback = cvCashback.findViewById(R.id.ly_rydeplus_cashback)
        tvCurrentMonthCashback = cvCashback.findViewById(R.id.tv_current_cashback)
        tvLifetimeCashback = cvCashback.findViewById(R.id.tv_lifetime_cashback)
        // Padding is in pixels. With clipToPadding off, the pages beside the current one stay
        // partly visible at both edges.
        sliderEligible?.setClipToPadding(false)
        sliderEligible?.setPadding(55, 0, 55, 0)
        sliderOther?.setClipToPadding(false)
        sliderOther?.setPadding(55, 0, 55, 0)
        tbTitle?.text = "Promotion"
        lyToolbar?.setOnClickListener { view1: View? ->
            requireActivity().onBackPressed()
        }

        // The opt-in flag decides both the header artwork and, below, whether RydePlusFragment is
        // forced open.
        if (currentUser!!.isRydePlusOptIn) {
            setRydePlusUi()
        }
        setTabIndicatorDesign(currentUser!!.isRydePlusOptIn, 0)
        // The tab listener is attached before the bonus request. When results arrive and
        // setPromoAdapters selects a tab, the listener switches which pager and dot indicator are
        // visible.
        initSliderListener()
        initSwipeLayout()
        setLottieAnimation()
        initTabSelectedListener()
        viewModel.getAvailablePaymentSource()
        viewModel.getRiderBonus()
        setCashbackData()
        // newInstance() sets toggleRydePlus to true, so by default a user who has not opted in
        // sees RydePlusFragment stacked over this screen at once.
        if (!currentUser!!.isRydePlusOptIn && toggleRydePlus) {
            mActivity!!.addFragmentFullScreen(RydePlusFragment.newInstance(), true, true)
        }
        // The reminder block and its texts come entirely from RemoteConfigUtils. When it is
        // disabled, the block is removed from layout with GONE.
        if (RemoteConfigUtils.Promotion.isReminderEnabled) {
            lyReminder?.visibility = View.VISIBLE
            tvReminderTitle!!.setText(RemoteConfigUtils.Promotion.reminderTitle)
            tvReminderDesc!!.setText(RemoteConfigUtils.Promotion.reminderDesc)
        } else {
            lyReminder?.visibility = View.GONE
        }
    }

    override fun onBackPress() {
        super.onBackPress()
        // Posts the current opt-in state on leaving, so subscribers can update their own display.
        EventBus.getDefault().post(Event.UpdateRydePlusEvent(currentUser!!.isRydePlusOptIn))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only an OK result from the dialog started in addCreditCard counts. "proceed" books
        // without a bonus, "add" opens the full-screen card form carrying selectedBonus, and any
        // other action is ignored.
        if (resultCode == Activity.RESULT_OK && intent != null && requestCode == ADD_CREDIT_CARD) {
            val result = intent.getStringExtra("action")
            if (result == "proceed") {
                goToBookingScreenWithoutBonus()
            } else if (result == "add") {
                mActivity!!.addFragmentFullScreen(AddCreditCardFragment.newInstanceFullscreen(selectedBonus), true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so the two @Subscribe handlers receive events
        // only while this fragment is resumed.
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

    override fun onDestroy() {
        super.onDestroy()
        // Releases every subscription added to the shared CompositeDisposable.
        disposable.dispose()
    }

    /**
     * Runs on the main thread for ItemListBackPressEvent and sets the activity's full-screen
     * container to VISIBLE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshView(event: ItemListBackPressEvent?) {
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen()).visibility = View.VISIBLE
    }

    /**
     * Does the same as the handler above, for RefreshPaymentsEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshView(event: RefreshPaymentsEvent?) {
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen()).visibility = View.VISIBLE
    }

    /**
     * Swaps the header background and confetti artwork; the `!!` calls need onViewCreated to have
     * bound both views.
     */
    private fun setRydePlusUi() {
        imvPromoHeader!!.setBackgroundResource(R.drawable.ic_rydeplus_promo_headerbg)
        imvPromoConfetti!!.setImageResource(R.drawable.ic_confettioverlay)
    }

    /**
     * Set by onBook. It is read by the payment-source observer, onActivityResult and
     * goToBookingScreenWithoutBonus.
     */
    var selectedBonus: BonusInfoModel? = null
    fun addCreditCard() {
        val addCreditCardFragment = com.galvedex.ryde.v5.kotlin.dialog.AddCreditCardFragment.init()
        // The target fragment and request code route the dialog's result to this fragment's
        // onActivityResult.
        addCreditCardFragment.setTargetFragment(this, ADD_CREDIT_CARD)
        addCreditCardFragment.show(requireFragmentManager(), com.galvedex.ryde.v5.kotlin.dialog.AddCreditCardFragment::class.java.name)
    }

    /**
     * Builds new adapters each time rider info arrives. Both adapters receive the same riderInfo
     * and opt-in flag and differ only in their list, the true/false flag and the ints 1 and 2.
     */
    private fun setPromoAdapters() {
        mEligibleAdapter = PromotionAdapter(mActivity!!, eligibleBonuses, riderInfo!!, true, currentUser!!.isRydePlusOptIn, 1, this)
        mOtherAdapter = PromotionAdapter(mActivity!!, otherBonuses, riderInfo!!, false, currentUser!!.isRydePlusOptIn, 2, this)
        sliderEligible?.setAdapter(mEligibleAdapter)
        sliderOther?.setAdapter(mOtherAdapter)

        eligibleDotIndicator!!.setNumberOfItems(eligibleBonuses.size)
        otherDotIndicator!!.setNumberOfItems(otherBonuses.size)
        // Each empty list selects the opposite tab and disables its own tab view. If both lists
        // are empty, tab 1 is selected first, then tab 0, so tab 0 ends up selected with both tabs
        // disabled.
        if (eligibleBonuses.size > 0) {
            enableEligiblePromo()
        } else {
            disableEligiblePromo()
        }
        // With eligible empty and three other bonuses, tab 1 is selected, tab 0 is disabled, and
        // the header shows the result for otherBonuses[0].
        if (otherBonuses.size > 0) {
            enableOthersPromo()
            setEligibleInfoRydePlus(otherBonuses[0])
        } else {
            disableOthersPromo()
        }

        if (tabLayout!!.selectedTabPosition == 0) {
            // The header is refreshed here whenever the list for the current tab is non-empty.
            if (eligibleBonuses.size > 0) {
                setEligibleInfo(eligibleBonuses[0])
            }
        } else {
            if (otherBonuses.size > 0) {
                setEligibleInfoRydePlus(otherBonuses[0])
            }
        }
        // This runs last, so it overrides the selections above. Tab 1 is chosen even when the
        // other list is empty.
        if (toggleRydePlus) {
            val tab = tabLayout!!.getTabAt(1)!!
            tab.select()
        }
    }

    /**
     * Empties both pagers during a refresh. The pages return when the rider-info observer builds
     * new adapters or when the error observer sets the old ones again.
     */
    private fun destroyPromoAdapters() {
        sliderEligible!!.removeAllViews()
        sliderOther!!.removeAllViews()
    }

    /**
     * Routes by priceType: 9 or 10 go to a landing or booking fragment depending on
     * loadRydeSendLanding, 11 or 12 open the hire flow, and 99 opens a trip with the value 6 plus
     * the bonus. Any other priceType is passed through unchanged. A null bonus, as from the
     * cashback card, opens a trip with 6 and no bonus.
     */
    fun goToBookingScreen(bonusInfo: BonusInfoModel?) {
        if (bonusInfo != null) {
            if (bonusInfo.priceType == 9 || bonusInfo.priceType == 10) {
                if (UserManager.getInstance().loadRydeSendLanding()) {
                    mActivity!!.addFragmentFullScreen(LandingFragment.newInstance(bonusInfo), true)
                } else {
                    mActivity!!.addFragmentFullScreen(BookingRydeSendFragment.newInstance(bonusInfo), true)
                }
            } else if (bonusInfo.priceType == 11 || bonusInfo.priceType == 12) {
                mActivity!!.v5openCreateTripRydeHire(RDApplication.getCurrentLocation())
            } else if (bonusInfo.priceType == 99) {
                mActivity!!.v5openCreateTrip(RDApplication.getCurrentLocation(), 6, bonusInfo)
            } else {
                mActivity!!.v5openCreateTrip(RDApplication.getCurrentLocation(), bonusInfo.priceType, bonusInfo)
            }
        } else {
            mActivity!!.v5openCreateTrip(RDApplication.getCurrentLocation(), 6)
        }
    }

    /**
     * Uses the same routing as goToBookingScreen but never passes the bonus to the next screen.
     * Nothing happens when selectedBonus is null. Because && binds tighter than ||, each condition
     * reads as (non-null and 9) or (non-null and 10).
     */
    fun goToBookingScreenWithoutBonus() {
        if (selectedBonus != null) {
            if (selectedBonus != null && selectedBonus!!.priceType == 9 || selectedBonus != null && selectedBonus!!.priceType == 10) {
                if (UserManager.getInstance().loadRydeSendLanding()) {
                    mActivity!!.addFragmentFullScreen(LandingFragment.newInstance(), true)
                } else {
                    mActivity!!.addFragmentFullScreen(BookingRydeSendFragment.newInstance(), true)
                }
            } else if (selectedBonus != null && selectedBonus!!.priceType == 11 || selectedBonus != null && selectedBonus!!.priceType == 12) {
                mActivity!!.v5openCreateTripRydeHire(RDApplication.getCurrentLocation())
            } else if (selectedBonus != null && selectedBonus!!.priceType == 99) {
                mActivity!!.v5openCreateTrip(RDApplication.getCurrentLocation(), 6)
            } else {
                mActivity!!.v5openCreateTrip(RDApplication.getCurrentLocation(), selectedBonus!!.priceType)
            }
        }
    }

    private fun setLottieAnimation() {
        // Handler() binds to the calling thread's looper, here the main thread, so playback starts
        // 150 ms later. The listener below is attached before that delayed start runs.
        Handler().postDelayed({ animationView?.playAnimation() }, 150)
        animationView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // The animation is one-shot: it is hidden for good once it finishes.
            override fun onAnimationEnd(animation: Animator) {
                animationView?.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    fun initSliderListener() {
        sliderEligible?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Keeps the dot indicator on the page under the finger while scrolling. Any
                // exception it raises, for example from a position beyond its item count, is
                // swallowed.
                try {
                    eligibleDotIndicator?.setSelectedItem(position, true)
                } catch (e: Exception) {
                    // ignored
                }
            }

            override fun onPageSelected(position: Int) {
                // Rebuilds the header for the bonus now in view, using the rules in
                // setEligibleInfo.
                setEligibleInfo(eligibleBonuses[position])
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        sliderOther?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                try {
                    otherDotIndicator?.setSelectedItem(position, true)
                } catch (e: Exception) {
                    // ignored
                }
            }

            override fun onPageSelected(position: Int) {
                // The other pager always uses the opt-in-aware rules in setEligibleInfoRydePlus.
                setEligibleInfoRydePlus(otherBonuses[position])
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // disable pull-to-refresh while a slider is being dragged
        sliderEligible?.setOnTouchListener { view1: View?, motionEvent: MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_MOVE -> swipeRefreshLayout?.isEnabled = false
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> swipeRefreshLayout?.isEnabled = true
            }
            // Returning false leaves the event unconsumed, so the pager still handles the swipe.
            false
        }
        sliderOther?.setOnTouchListener { view1: View?, motionEvent: MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_MOVE -> swipeRefreshLayout?.isEnabled = false
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> swipeRefreshLayout?.isEnabled = true
            }
            false
        }
    }

    fun initSwipeLayout() {
        swipeRefreshLayout?.setColorSchemeResources(R.color.v5_pink)
        // The spinner is turned off later by the active-bonus observer or the error observer.
        swipeRefreshLayout?.setOnRefreshListener {
            destroyPromoAdapters()
            viewModel.getRiderBonus()
        }
    }

    private fun setTabIndicatorDesign(isRydePlus: Boolean, count: Int) {
        // Tab 1 gets a custom ImageView whose look comes from promo_tab_selector. getTabAt(1)!!
        // throws if the layout defines fewer than two tabs.
        val tabOne = LayoutInflater.from(mActivity).inflate(R.layout.custom_tab, null) as ImageView
        tabOne.setImageResource(R.drawable.promo_tab_selector)
        tabLayout!!.getTabAt(1)!!.customView = tabOne
    }

    private fun initTabSelectedListener() {
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mActivity!!.hideKeyboard()
                // Hides the keyboard on every tab change before swapping pagers.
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
                        // The header is refreshed whenever the list is non-empty.
                        if (sliderEligible?.getCurrentItem() != null && eligibleBonuses.size > 0) {
                            // currentItem is the pager's current page index. The size check above
                            // keeps that lookup inside a non-empty list.
                            setEligibleInfo(eligibleBonuses[sliderEligible!!.currentItem])
                        }
                        // Adapters not yet built by setPromoAdapters are skipped. Both are
                        // notified so that the pages redraw after
                        // the visibility change.
                        mEligibleAdapter?.notifyDataSetChanged()
                        mOtherAdapter?.notifyDataSetChanged()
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
                        if (sliderOther?.getCurrentItem() != null && otherBonuses.size > 0) {
                            // Mirrors tab 0: the other pager's current page decides the header
                            // through setEligibleInfoRydePlus.
                            setEligibleInfoRydePlus(otherBonuses[sliderOther!!.currentItem])
                        }
                        mEligibleAdapter?.notifyDataSetChanged()
                        mOtherAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Chooses the message by the selected tab alone and checks no bonus limits.
     */
    private fun setEligibleRider() {
        if (tabLayout != null && tabLayout!!.selectedTabPosition == 0) {
            showEligibleInfo()
        } else {
            hideEligibleInfo()
        }
    }

    fun showEligibleInfo() {
        tbToolbarPromoTitleHeader?.setVisibility(View.VISIBLE)
        tbToolbarPromoTitleHeader?.setText("Congratulations")
        // Appends "!" to the member's first name; currentUser must be non-null here.
        tbToolbarPromoTitle?.setText(currentUser!!.firstName + "!")
        tbToolbarPromoDesc?.setText("You are eligible for one of our promotions! Your payment option should be set to credit card when booking a trip.")
    }

    fun hideEligibleInfo() {
        tbToolbarPromoTitleHeader?.setVisibility(View.INVISIBLE)
        tbToolbarPromoTitle?.setText("Sorry!!")
        tbToolbarPromoDesc?.setText("You are currently not eligible for cashback. Complete more trips and maintain good ratings to qualify.")
    }

    fun showEligibleInfoRydePlus() {
        tbToolbarPromoTitleHeader?.setVisibility(View.VISIBLE)
        tbToolbarPromoTitleHeader?.setText("Congratulations")
        tbToolbarPromoTitle?.setText(currentUser!!.firstName + "!")
        tbToolbarPromoDesc?.setText("You've unlocked this exclusive cashback, just for Ryde+ members!")
    }

    fun hideEligibleInfoRydePlus() {
        tbToolbarPromoTitleHeader?.setVisibility(View.INVISIBLE)
        tbToolbarPromoTitle?.setText("Not eligible for cashback")
        tbToolbarPromoDesc?.setText("You do not meet the required criteria to unlock this exclusive cashback for our Ryde+ members.")
    }

    /**
     * Shown to any user who has not opted in, whatever the bonus limits are.
     */
    fun hideEligibleInfoNonRydePlus() {
        tbToolbarPromoTitleHeader?.setVisibility(View.INVISIBLE)
        tbToolbarPromoTitle?.setText("Not eligible for cashback")
        tbToolbarPromoDesc?.setText("You are currently not eligible for the cashback. Subscribe as Ryde+ member to enjoy this exclusive cashback promotion!")
    }

    /**
     * Both limits are inclusive. For example, rating 4.8 with minRating 4.5, and cancellationRate
     * 0.1 with maxCancellationRate 0.1, shows the eligible text. A rating of 4.4 would show the
     * not-eligible text.
     */
    fun setEligibleInfoRydePlus(bonusInfoModel: BonusInfoModel) {
        if (currentUser!!.isRydePlusOptIn) {
            if (rating >= bonusInfoModel.minRating && cancellationRate <= bonusInfoModel.maxCancellationRate) {
                showEligibleInfoRydePlus()
            } else {
                hideEligibleInfoRydePlus()
            }
        } else {
            hideEligibleInfoNonRydePlus()
        }
    }

    /**
     * Uses the same inclusive rating and cancellation checks as above but ignores the opt-in flag.
     */
    fun setEligibleInfo(bonusInfoModel: BonusInfoModel) {
        if (rating >= bonusInfoModel.minRating && cancellationRate <= bonusInfoModel.maxCancellationRate) {
            showEligibleInfo()
        } else {
            hideEligibleInfo()
        }
    }

    /**
     * selectedBonus must be set before the request, because the payment-source observer reads it
     * when the answer arrives.
     */
    override fun onBook(bonus: BonusInfoModel) {
        selectedBonus = bonus
        viewModel.getCurrentPaymentSource(mActivity!!)
    }

    override fun onRydePlusOptIn() {
        // Leaves this screen through the activity's back handling, then stacks RydePlusFragment
        // full screen.
        mActivity!!.onBackPressed()
        mActivity!!.addFragmentFullScreen(RydePlusFragment.newInstance(), true, true)
    }

    /**
     * The tab layout's first child holds one view per tab. Tab 1 is selected before tab 0's view
     * is disabled, so the selection moves to the other tab.
     */
    fun disableEligiblePromo() {
        if (tabLayout != null) {
            val eligiblePromo = tabLayout!!.getTabAt(1)
            if (eligiblePromo != null) {
                eligiblePromo.select()
            }
        }
        ((tabLayout?.getChildAt(0) as ViewGroup).getChildAt(0)).isEnabled = false
    }

    fun enableEligiblePromo() {
        ((tabLayout?.getChildAt(0) as ViewGroup).getChildAt(0)).isEnabled = true
    }

    fun disableOthersPromo() {
        if (tabLayout != null) {
            val eligiblePromo = tabLayout!!.getTabAt(0)
            if (eligiblePromo != null) {
                eligiblePromo.select()
            }
        }
        ((tabLayout?.getChildAt(0) as ViewGroup).getChildAt(1)).isEnabled = false
    }

    /**
     * Re-enables tab 1's view, which disableOthersPromo may have turned off in an earlier
     * setPromoAdapters call.
     */
    fun enableOthersPromo() {
        ((tabLayout?.getChildAt(0) as ViewGroup).getChildAt(1)).isEnabled = true
    }

    /**
     * Reading any of these before onViewCreated assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lyCashbackContainer: LinearLayout
    lateinit var agbCashback: AnimatedGradientBorderView
    lateinit var cvCashback: LinearLayout
    lateinit var lyNonRydePlusCashback: LinearLayout
    lateinit var lyRydePlusCashback: LinearLayout
    lateinit var tvAverageCashback: TextView
    lateinit var tvCurrentMonthCashback: TextView
    lateinit var tvLifetimeCashback: TextView

    private fun setCashbackData() {
        // The card click branches on isRydePlus, not isRydePlusOptIn. Members open a trip with no
        // bonus, others are sent to RydePlusFragment, and each branch logs its own event name
        // first. With no current user, a tap does nothing.
        cvCashback.setOnClickListener(View.OnClickListener {
            if (currentUser != null) {
                if (currentUser!!.isRydePlus) {
                    RDApplication.firebaseLogEvents("rydeplus_cashbackcard_promotionspage")
                    goToBookingScreen(null)
                } else {
                    RDApplication.firebaseLogEvents("nonrydeplus_cashbackcard_promotionspage")
                    mActivity!!.addFragmentFullScreen(RydePlusFragment.newInstance(), true, true)
                }
            }
        })
        if (currentUser != null) {
            // A null rydePlusCashback hides the whole card. Otherwise the card is shown, its
            // border animation starts, and either the current-month and lifetime figures or only
            // the average figure are filled in. With no current user, none of these views are
            // changed.
            if (currentUser!!.rydePlusCashback != null) {
                lyCashbackContainer.visibility = View.VISIBLE
                agbCashback.startAnimation()
                if (currentUser!!.isRydePlus) {
                    lyNonRydePlusCashback.visibility = View.GONE
                    lyRydePlusCashback.visibility = View.VISIBLE
                    tvCurrentMonthCashback.text = getCashbackText("SGD", currentUser!!.rydePlusCashback.currentMonth)
                    tvLifetimeCashback.text = getCashbackText("SGD", currentUser!!.rydePlusCashback.lifetime)
                } else {
                    lyNonRydePlusCashback.visibility = View.VISIBLE
                    lyRydePlusCashback.visibility = View.GONE
                    tvAverageCashback.text = getCashbackText("SGD", currentUser!!.rydePlusCashback.average)
                }
            } else {
                lyCashbackContainer.visibility = View.GONE
            }
        }
    }

    fun getCashbackText(currency: String, amount: Double): String {
        // Formats with the default locale and two decimals, so ("SGD", 3.456) gives "+ SGD 3.46";
        // the decimal separator may differ by locale.
        return String.format("+ %s %.2f", currency, amount)
    }

    /**
     * newInstance() defaults toggleRydePlus to true. newInstanceOpenRydePlus writes only the
     * "openRydePlus" key, which onViewCreated reads as the fallback when TOGGLE_RYDE_PLUS is
     * absent.
     */
    companion object {
        private const val TOGGLE_RYDE_PLUS = "toggleRydePlus"

        fun newInstance(): PromotionFragment {
            val fragment = PromotionFragment()
            val bundle = Bundle()
            bundle.putBoolean(TOGGLE_RYDE_PLUS, true)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(toggleRydePlus: Boolean): PromotionFragment {
            val fragment = PromotionFragment()
            val bundle = Bundle()
            bundle.putBoolean(TOGGLE_RYDE_PLUS, toggleRydePlus)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstanceOpenRydePlus(openRydePlus: Boolean): PromotionFragment {
            val fragment = PromotionFragment()
            val bundle = Bundle()
            bundle.putBoolean("openRydePlus", openRydePlus)
            fragment.arguments = bundle
            return fragment
        }
    }
}
