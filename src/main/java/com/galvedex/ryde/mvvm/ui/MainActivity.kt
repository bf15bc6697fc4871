/*
 * Hosts the rider home screen: a dashboard list built from remote config, a floating overview of
 * the newest pending trip, a slide-down wallet panel, and a router that turns deep links, push
 * payloads and EventBus events into screen changes. Start-up runs onCreate, then the remote config
 * callbacks build DashboardAdapter in setDashboardUi, whose initDashboardData fires
 * DashboardViewModel requests. The LiveData observers bound in observeData push each result into
 * the adapter or the trip overview. The first pending trip is followed live through
 * RydeFirestoreConfig, and a socket opens while a destination edit is in progress. isFirstLoad,
 * dashboardAdapter and latestTripStatus are shared state that decide which refreshes run on
 * resume, back-stack changes and status updates.
 */
package com.galvedex.ryde.mvvm.ui

import android.location.Location
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PromoBannerModel
import com.galvedex.ryde.data.model.PushMessageInfo
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.ServiceAdapter
import com.galvedex.ryde.mvvm.model.BodyOption
import com.galvedex.ryde.mvvm.model.DashboardUiModel
import com.galvedex.ryde.mvvm.model.Option
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager
import com.galvedex.ryde.mvvm.tools.firestore.RydeFirestoreConfig
import com.galvedex.ryde.mvvm.tools.socket.RydeSocketClient
import com.galvedex.ryde.mvvm.ui.dashboard.TripOverview
import com.galvedex.ryde.mvvm.utils.CustomLayoutManager
import com.galvedex.ryde.mvvm.viewmodel.dashboard.DashboardViewModel
import com.galvedex.ryde.ui.MovableFloatingLayout
import com.galvedex.ryde.ui.dialog.MatchDialogFoundFragment
import com.galvedex.ryde.ui.dialog.RDAlertDialog
import com.galvedex.ryde.ui.dialog.RDConfirmDialog
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer
import com.galvedex.ryde.v5.kotlin.dialog.RydeDriverCancelledDialog
import com.galvedex.ryde.v5.kotlin.dialog.RydeTripExpiredDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartParticipateDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartTourDialog
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendTripExpiredDialog
import com.galvedex.ryde.v5.location.GoogleLocationHelper
import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.Menu
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.home.PopBackStackCallback
import java.util.ArrayList
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingModel
import com.galvedex.ryde.mvvm.model.trip.TripResult
import com.galvedex.ryde.mvvm.tools.trtc.TRTCCallHandler
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.UpdateMemberDetailEvent
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripAcceptedFragment
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripPendingFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.quarano.ryde.Log
import com.galvedex.ryde.data.AppData
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel
import com.galvedex.ryde.mvvm.model.Header
import com.galvedex.ryde.mvvm.ui.businessprofile.BusinessCorporateListFragment
import com.galvedex.ryde.mvvm.ui.businessprofile.CorporateOverviewFragment
import com.galvedex.ryde.mvvm.ui.savedaddress.SavedAddressDetailFragment
import com.galvedex.ryde.mvvm.ui.savedaddress.SavedAddressFragment
import com.galvedex.ryde.mvvm.ui.upcomingpastlist.UpcomingPastTripsFragment
import com.galvedex.ryde.pushnotification.FcmListenerService
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripResult
import com.galvedex.ryde.v5.kotlin.pages.RydeHelpFragments.LostFoundFragment
import android.net.Uri
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.ui.businessprofile.BusinessProfileLandingFragment
import com.galvedex.ryde.mvvm.ui.rydechat.LostItemChatFragment
import com.galvedex.ryde.mvvm.ui.rydechat.TripChatFragment
import com.galvedex.ryde.mvvm.ui.rydeplus.SubscriptionSettingsFragment
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.v5.kotlin.dialog.ReceivedBonusDialog
import com.galvedex.ryde.v5.kotlin.pages.BoostFragments.RydeBoostFragment
import com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments.BusinessProfileFragment
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupVoucherFragment
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import androidx.core.app.NotificationManagerCompat
import com.braze.IBrazeDeeplinkHandler
import com.braze.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.NewsfeedAction
import com.braze.ui.actions.UriAction
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.galvedex.ryde.mvvm.tools.datadog.RydeDatadog
import com.galvedex.ryde.mvvm.ui.trip.address.SearchAddressBookingFragment
import com.galvedex.ryde.v5.kotlin.dialog.NotificationCheckerPopupFragment
import com.galvedex.ryde.v5.login.V5LoginActivity
import io.branch.referral.Branch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.os.Looper
import android.view.animation.OvershootInterpolator
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import java.util.HashMap
import org.json.JSONObject
import android.app.Activity
import com.google.android.gms.wallet.PaymentData
import com.google.firebase.firestore.SetOptions
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.galvedex.ryde.buildconfig.BuildConfiguration
import com.galvedex.ryde.mvvm.model.country.CountryListModel
import com.galvedex.ryde.mvvm.model.trip.EditDestinationPendingConfirmation
import com.galvedex.ryde.mvvm.model.trip.EditDestinationSocketModel
import com.galvedex.ryde.utils.LocaleHelper
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType

/**
 * The activity registers itself for every callback it implements: dashboard and service taps,
 * remote config, Firestore trip status, location, socket events, the trip overview and the tour
 * and bonus dialogs.
 */
class MainActivity : BaseActivityWithMenuDrawer(), FirebaseManager.RemoteConfigCallback, ServiceAdapter.OnServiceClickListener, View.OnClickListener, MovableFloatingLayout.FloatingButtonListener, SwipeRefreshLayout.OnRefreshListener, RydeFirestoreConfig.RydeFireStoreCallback, GoogleLocationHelper.OnLocationChangedListener, TripOverview.Listener, StartParticipateDialog.IBonusDialogInterface, StartTourDialog.ITourDialogInterface, DashboardAdapter.OnDashboardClickListener, RydeSocketClient.RydeSocketCallback {
    /**
     * Set on rvDashboard and passed to DashboardAdapter in setDashboardUi, so both draw view
     * holders from one pool.
     */
    var sharedPool = RecyclerView.RecycledViewPool()
    /**
     * Rebuilt by setDashboardUi: a fixed saved-address row at order 0, the remote config body
     * rows, and a trailing empty block at order 999, sorted by order.
     */
    var sortedBodyOptions: ArrayList<BodyOption> = arrayListOf()
    /**
     * Header services from remote config; element 0's identifier picks the service type for the
     * search bar and saved-address shortcuts. While this is null, the ?. chain hands null to
     * JobInfo.getServicePriceType.
     */
    var dashboardHeaderServices: ArrayList<Option>? = null

    lateinit var imvFloatGif: ImageView
    lateinit var imvFloatClose: ImageView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var lyHeaderSearch: LinearLayout
    lateinit var lyHeaderService: LinearLayout
    lateinit var lyHomeBody: RelativeLayout
    lateinit var lyEmptyBlock: LinearLayout
    lateinit var rvServiceHeaderBlock: RecyclerView
    lateinit var rvDashboard: RecyclerView
    lateinit var lyHomeTrip: TripOverview
    lateinit var vwHomeTrip: View
    lateinit var lySearch: LinearLayout
    lateinit var tvBalanceTitle: TextView
    lateinit var tvBalanceAmount: TextView
    lateinit var lyRydePay: View
    lateinit var movableFloatingLayout: MovableFloatingLayout
    lateinit var viewOpacity: View

    /**
     * Last location from GoogleLocationHelper; the scan button refuses to open the QR scanner
     * while it is null.
     */
    var location: Location? = null
    var rydeSocketClient: RydeSocketClient? = null
	/**
	 * Set in onCreate before isNotificationTurnedOn uses it to show the notification popup.
	 */
	private lateinit var currentFragmentManager: FragmentManager
    var googleLocationHelper: GoogleLocationHelper? = null
    var rydeFirestoreConfig: RydeFirestoreConfig? = null

    /**
     * Created together with dashboardAdapter in setDashboardUi; the error observer turns scrolling
     * back on through it after a failed refresh.
     */
    var dashboardLayoutManager: CustomLayoutManager? = null
    /**
     * Null until remote config has built the dashboard. Every observer checks it first and drops
     * results that arrive earlier, and onResume uses null to decide to fetch remote config again.
     */
    var dashboardAdapter: DashboardAdapter? = null
    var dashboardUiData: DashboardUiModel? = null

    /**
     * Push payloads already seen by this activity, created in onContentChanged;
     * prepareForPushNotification compares each new push against it to detect repeats.
     */
    private var pushInfos: MutableList<PushMessageInfo>? = null
    /**
     * Kept so showRydeTripExpired can dismiss the previous expired dialog before showing another.
     */
    private var rydeTripExpiredDialog: RydeTripExpiredDialog? = null
    private var rydeSendTripExpiredDialog: RydeSendTripExpiredDialog? = null
    /**
     * The driver-cancelled, RydeSend-expired and match dialogs are kept so their show methods can
     * return early while one is already on screen.
     */
    private var rydeDriverCancelledDialog: RydeDriverCancelledDialog? = null
    private var matchFoundDialog: MatchDialogFoundFragment? = null
    private var rdConfirmDialog: RDConfirmDialog? = null
    private var alert: RDAlertDialog? = null
    var noInternetConnectionDialog: RDAlertDialog? = null
    var promoBannerArrayList: ArrayList<PromoBannerModel>? = null

    private var currentUser: MemberInfo? = null
    var rydeCredits: PaymentSourceModel? = null
    var boostJobInfo: JobInfo? = null
    /**
     * Last trip status seen through Firestore; 999 only until onCreate loads the saved value.
     * onRealtimeReceiveTripStatus compares the old value with each new one before storing it.
     */
    var latestTripStatus = 999
    var showMatchFound = false
    /**
     * Set from the "register" intent extra; true together with a non-tourist SG account shows the
     * tour dialog in onCreate.
     */
    var register = false
    /**
     * Formatted wallet balance, for example "SGD 12.50", written by updateWalletInfo and put back
     * on the wallet badge whenever the options menu is rebuilt.
     */
    private var amountHeader = ""

    private lateinit var viewModel: DashboardViewModel
    /**
     * True until the latest-trip observer handles its first non-null list. While true, onResume
     * skips refreshing and initDashboardData runs its one-time setup on each call.
     */
    var isFirstLoad = true

    /**
     * Chooses the wallet button animation each time the menu is built. With the RydePay panel open
     * (showClose) the badge hides and 0 is returned; otherwise only a non-tourist in SG gets
     * wallet_animation with the cached balance text, and every other case returns 0 with the badge
     * hidden.
     */
    override fun getSecondRightButtonBackgroundResourceAnimationId(): Int {
        return if (showClose) {
            txtUnreadCount.visibility = View.GONE
            0
        } else {
            val isTourist = RDApplication.getTouristStatus(this)
            if (!isTourist && AppConstant.CURRENT_COUNTRY.equals("SG")) {
                txtUnreadCount.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(amountHeader)) {
                    txtUnreadCount.text = amountHeader
                }
                R.drawable.wallet_animation

            } else {
                txtUnreadCount.visibility = View.GONE
                0
            }
        }
    }

    /*--------------------------------------------------------------------------------------------*/
    /*                                  Handle app's cycle life                                   */
    /*--------------------------------------------------------------------------------------------*/
    override fun onResume() {
        super.onResume()
        // A push saved to preferences while the activity was not in front is replayed once; the
        // key is cleared before handling so a later resume cannot replay it.
        PreferenceUtils.loadObject(this, "rydePushInfo", PushMessageInfo::class.java)?.let {
            PreferenceUtils.clearValue(this, "rydePushInfo")
            pushInfoHandler(it)
        }

        RDApplication.activityResumed()
        BrazeInAppMessageManager.getInstance().registerInAppMessageManager(this)
        // The first load is driven by remote config from onCreate. Later resumes refresh only the
        // pending trips when the dashboard exists, which also re-registers the Firestore listener
        // cancelled in onPause; without a dashboard the remote config fetch is retried.
        if (!isFirstLoad) {
            if (dashboardAdapter != null) {
                viewModel.getUpcomingPendingTrip(1)
            } else {
                FirebaseManager.fetchAndActivate(this, this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        RDApplication.activityPaused()
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this)
        // Stops live trip updates while hidden; they return when the latest-trip observer runs
        // again after a refresh.
        rydeFirestoreConfig?.cancelTripListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus and tears down the Firestore listener and the socket together
        // with the activity.
        EventBus.getDefault().unregister(this)
        rydeFirestoreConfig?.cancelTripListener()
        rydeSocketClient?.destroyRydeSocket()
    }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The out-of-service banner is hidden only when the current country is SG.
		val layout = findViewById<LinearLayout>(R.id.view_out_of_service)
		if (AppConstant.CURRENT_COUNTRY == "SG") layout.visibility = View.GONE
		else layout.visibility = View.VISIBLE
		EventBus.getDefault().register(this)
		currentUser = UserManager.getInstance().memberInfo
		currentFragmentManager = supportFragmentManager
		// Every back stack change is broadcast as PopBackStackCallback. When the stack empties the
		// home screen is visible again, so the menu item and title are reset and user details and
		// pending trips reloaded.
		supportFragmentManager.addOnBackStackChangedListener {
			EventBus.getDefault().post(PopBackStackCallback())
			if (supportFragmentManager.backStackEntryCount == 0) {
				resetLeftMenuItem()
				title = ""
				onMainActivitySurfaced()
			}
		}
		register = intent.getBooleanExtra("register", false)
		rydeFirestoreConfig = RydeFirestoreConfig(this, this)
		googleLocationHelper = GoogleLocationHelper(this, this)
		isNotificationTurnedOn()
		RDApplication.initializeSecondaryFirebase(this)
		// The view model must exist before updatePushToken and observeData, which both use it.
		// Observers are bound before the views are looked up; LiveData delivers only once the
		// activity is started, by which point the lateinit views below are set.
		viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
		updatePushToken()
		observeData()
		lyHeaderService = findViewById(R.id.ly_header_service)
		lyHeaderSearch = findViewById(R.id.ly_header_search)
		lySearch = findViewById(R.id.ly_search)
		lySearch.setOnClickListener(this)
		lyHomeBody = findViewById(R.id.ly_home_body)
		swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
		rvServiceHeaderBlock = findViewById(R.id.rv_service_header_block)
		rvDashboard = findViewById(R.id.rv_dashboard)
		// Fixed size and a cache of 5 off-screen rows cut down rebinding of dashboard rows while
		// scrolling.
		rvDashboard.setHasFixedSize(true)
		rvDashboard.setItemViewCacheSize(5)
		rvDashboard.setRecycledViewPool(sharedPool)
		// Item animator that keeps the same holder when an item changes
		rvDashboard.itemAnimator = object : DefaultItemAnimator() {
			// Returning true makes change animations rebind the existing holder rather than
			// cross-fade a second copy, so adapter updates such as updateRecentTrip redraw in
			// place.
			override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
		}
		movableFloatingLayout = findViewById(R.id.ly_float)
		imvFloatGif = findViewById(R.id.imv_float_rydeplus)
		imvFloatClose = findViewById(R.id.imv_float_close)
		vwHomeTrip = findViewById(R.id.vw_home_trip_bg)
		lyHomeTrip = findViewById(R.id.ly_home_trip)
		viewOpacity = findViewById(R.id.view_opacity)
		lyRydePay = findViewById(R.id.ly_ryde_pay)
		// Credits, scan and top-up all live inside the RydePay panel and share this activity's
		// onClick.
		val lyRydeCredits = lyRydePay.findViewById<View>(R.id.ly_ryde_credits)
		lyRydeCredits.setOnClickListener(this)
		tvBalanceTitle = lyRydeCredits.findViewById(R.id.tv_balance_title)
		tvBalanceAmount = lyRydeCredits.findViewById(R.id.tv_balance_amount)
		viewOpacity.setOnClickListener(this)
		lyRydePay.findViewById<View>(R.id.ly_scan).setOnClickListener(this)
		lyRydePay.findViewById<View>(R.id.ly_top_up).setOnClickListener(this)
		movableFloatingLayout.setFloatingButtonListener(this)
		imvFloatClose.setOnClickListener(this)
		// The remote config callbacks are what build the dashboard; this is the only start-up call
		// that triggers them.
		if (RDApplication.firebaseRemoteConfig != null) {
			FirebaseManager.fetchAndActivate(this, this)
		}
		// Installs the global Braze deep link handler so in-app message and push links route
		// through handleDeeplinks.
		handleBrazeDeeplink()
		swipeRefreshLayout.setOnRefreshListener(this)
		swipeRefreshLayout.setColorSchemeResources(R.color.v5_pink)
		if (register && !RDApplication.getTouristStatus(this) && AppConstant.CURRENT_COUNTRY == "SG") {
			showTourDialog()
		}
		// Restores the status saved by onRealtimeReceiveTripStatus, so the first live update is
		// compared with the last known status rather than 999.
		latestTripStatus = PreferenceUtils.loadOngoingTripStatus(this)
		initPlatform()
	}

	/**
	 * Registered as the GooglePayLauncher result callback; screens waiting on payment receive the
	 * result through EventBus.
	 */
	private fun onGooglePayResult(result: GooglePayLauncher.Result) {
		EventBus.getDefault().post(RydeEvent.OnGooglePayStatus(result))
	}

	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.imv_float_close -> {
				movableFloatingLayout.visibility = View.GONE
			}
			R.id.ly_search -> {
				// Starts a booking from the current location using the first header service's
				// type; with no services, null goes to getServicePriceType.
				v5openCreateTrip(RDApplication.getCurrentLocation(), JobInfo.getServicePriceType(
					dashboardHeaderServices?.get(0)?.identifier
				))
			}

			R.id.ly_ryde_credits, R.id.ly_top_up -> {
				// Closes the RydePay panel first so its overlay is gone before the credits screen
				// opens.
				closeButtonClicked(); openRydeCredits()
			}

			R.id.view_opacity -> {
				closeButtonClicked()
			}

			R.id.ly_scan -> {
				// The scanner needs both a known location and enabled location services; otherwise
				// an alert explains why scanning is unavailable.
				if (location != null && Utils.checkLocationEnabled(this)) {
					closeButtonClicked()
					addFragmentUnderActionbar(ScanQrCodeFragment.newInstance(location!!), true)
				} else DialogManager.showDialogAlertWithTitle(this, getString(R.string.unable_to_scan), getString(
					R.string.enable_location_try_again
				), null,
					true
				)
			}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		// The wallet click handler is attached only when the base menu was created and the user is
		// not a tourist. A click shows the panel under the overlay, switches the home icon to
		// close and sets showClose; invalidateOptionsMenu then reruns
		// getSecondRightButtonBackgroundResourceAnimationId, which hides the badge.
		if (super.onCreateOptionsMenu(menu) && !RDApplication.getTouristStatus(this)) {
			secondView.setOnClickListener {
				supportActionBar!!.setHomeAsUpIndicator(R.drawable.v5_action_bar_close)
				setTitle(R.string.ryde_pay)
				showClose = true
				val enterAnimation: Animation = AnimationUtils.loadAnimation(
					applicationContext,
					R.anim.slide_in_down
				)
				lyRydePay.visibility = View.VISIBLE
				showOverlay(true)
				lyRydePay.startAnimation(enterAnimation)
				invalidateOptionsMenu()
			}
		}
		return true
	}

	/**
	 * Undoes what the wallet button opened; invalidateOptionsMenu rebuilds the menu so the wallet
	 * button state is computed again.
	 */
	override fun closeButtonClicked() {
		super.closeButtonClicked()
		lyRydePay.visibility = View.GONE
		title = ""
		showOverlay(false)
		invalidateOptionsMenu()
	}

	private fun showOverlay(show: Boolean) {
		if (show) viewOpacity.visibility = View.VISIBLE
		else viewOpacity.visibility = View.GONE
	}

	fun fetchDataAndUpdateUi() {
		initDashboardData()
	}

	/**
	 * Called when the back stack empties; only user details and pending trips are reloaded, not
	 * banners or the wallet.
	 */
	private fun onMainActivitySurfaced() {
		viewModel.getUserDetail()
		viewModel.getUpcomingPendingTrip(1)
	}

	/**
	 * Issues all dashboard requests; results arrive through the observers in observeData. The
	 * block guarded by isFirstLoad consumes the launch intent, referral link and Firebase token,
	 * and runs on each call until the first trip list clears the flag.
	 */
	fun initDashboardData() {
		viewModel.getUserDetail()
		viewModel.getWalletBalance()

		viewModel.getLostItemUnread()
		viewModel.getPromoBanners()
		viewModel.getRideSmartBanners()

		viewModel.getRydeAttractions()

		if (isFirstLoad) {
			setAnalyticsTools()
			handleIntent()
			handleBranchIntent()
			viewModel.authFirebaseToken()
			viewModel.getUpcomingPendingTrip(1)

		}

		// Ends the pull-to-refresh spinner as soon as the requests are issued, not when they
		// complete.
		if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
	}

    // Binds the dashboard view model's live data to the screen.
    fun observeData() {

        // A successful token response signs in to the secondary Firebase app; data and its token
        // must be non-null here, as both are forced with !!.
        viewModel.firebaseTokenModel.observe(this, { firebaseTokenModel ->
            if (firebaseTokenModel != null && firebaseTokenModel.status &&
                firebaseTokenModel.data != null
            ) {
                signInFirebaseWithCustomToken(firebaseTokenModel.data!!.token!!)
            }
        })

        // Shows the first recent trip, or clears the card when the response is null or empty.
        // Results arriving before the adapter exists are dropped.
        viewModel.recentTripModel.observe(this, { workScheduleModel ->
            if (dashboardAdapter != null) {
                if (workScheduleModel != null && workScheduleModel.result.isNotEmpty()) {
                    dashboardAdapter!!.updateRecentTrip(workScheduleModel.result[0])
                } else {
                    dashboardAdapter!!.updateRecentTrip(null)
                }
            }
        })

        // The banner observers share one rule: a null or empty list is passed on as null so the
        // adapter clears that section.
        viewModel.promoBannerResponseModel.observe(this, { promoBanners ->
            if (dashboardAdapter != null) {
                if (promoBanners != null && promoBanners.size > 0) {
                    dashboardAdapter!!.updatePromoBanners(promoBanners)
                } else {
                    dashboardAdapter!!.updatePromoBanners(null)
                }
            }
        })

        viewModel.rideSmartBannerResponseModel.observe(this, { promoBanners ->
            if (dashboardAdapter != null) {
                if (promoBanners != null && promoBanners.size > 0) {
                    dashboardAdapter!!.updateRideSmartBanners(promoBanners)
                } else {
                    dashboardAdapter!!.updateRideSmartBanners(null)
                }
            }
        })

        viewModel.rydeAttractionsBannerResponseModel.observe(this, { promoBanners ->
            if (dashboardAdapter != null) {
                if (promoBanners != null && promoBanners.size > 0) {
                    dashboardAdapter!!.updateRydeAttractionBanners(promoBanners)
                } else {
                    dashboardAdapter!!.updateRydeAttractionBanners(null)
                }
            }
        })

        // Rebook flow: showLoading was called in onRecentTripClick, so loading is hidden before
        // opening booking prefilled from the old trip.
        viewModel.bookAgainTripDetailResponseModel.observe(this, { tripDetailInfo ->
            hideLoading()
            tripDetailInfo?.let { tripDetail ->
                v5openCreateTripBookAgain(tripDetailInfo)
            }
        })

        // RydeSend rebooking opens the edit page for the returned job.
        viewModel.bookAgainTripDetailRydeSendResponseModel.observe(this, { job ->
            job?.let { _job ->
                openRiderEditRydeSendPage(_job)
            }
        })

        // The help page URL is the redirection link with the token appended as a query parameter.
        viewModel.rydeHelpModel.observe(this, { model ->
            if (model != null && model.status) {
                v5openWebViewFullscreenCloseIncluded(model.data?.redirectionLink + "?token=" + model.data?.token)
            }
        })

        viewModel.favouriteModel.observe(this, { favouriteInfoModels ->
            if (dashboardAdapter != null) {
                // Saved addresses follow the same null-or-empty rule as the banners.
                if (favouriteInfoModels != null && favouriteInfoModels.size > 0) {
                    dashboardAdapter!!.updateSavedAddresses(favouriteInfoModels as ArrayList<FavouriteInfoModel>)
                } else {
                    dashboardAdapter!!.updateSavedAddresses(null)
                }
            }
        })

        (viewModel.latestTripModel as MutableLiveData<ArrayList<TripResult>?>).observe(this,
            { tripResultModel: ArrayList<TripResult>? ->
                if (dashboardAdapter != null) {
                    // Drives the trip overview. A null list and an empty list both hide the
                    // overview, set the trip count to 0, stop the Firestore listener and load the
                    // most recent past trip instead.
                    if (tripResultModel != null) {

                        // Only on first load: if the newest trip matches the tripId saved by a
                        // pending destination edit and has status 13, the user is asked to finish
                        // that edit. The saved tripId must parse as an Int.
                        if (isFirstLoad && tripResultModel.size > 0) {
                            val pendingDestinationData = PreferenceUtils.getPendingEditDestination(this)

                            if (pendingDestinationData != null) {

                                if (tripResultModel[0].id == pendingDestinationData.tripId!!.toInt()
                                    && tripResultModel[0].status == 13
                                ) {
                                    DialogManager.showPendingEditDestinationDialog(
                                        this,
                                        PendingEditDestinationListener(
                                            this,
                                            pendingDestinationData
                                        ),
                                        tripResultModel[0].id.toString()
                                    )
                                }
                            }
                        }

                        // Cleared after the first non-null list, so onResume starts refreshing
                        // from now on.
                        isFirstLoad = false

                        if (tripResultModel.isEmpty()) {
                            vwHomeTrip.visibility = View.GONE
                            lyHomeTrip.visibility = View.GONE
                            dashboardAdapter!!.updateTripCount(0)
                            rydeFirestoreConfig!!.cancelTripListener()
                            viewModel.getRecentTrip()
                            return@observe
                        }

                        // For a non-empty list the overview shows trip 0 and the total, and
                        // Firestore follows trip 0 both with a one-off read and a live listener.
                        lyHomeTrip.setListener(this)
                        setTripOverviewData(tripResultModel[0], tripResultModel.size)
                        rydeFirestoreConfig!!.retrieveSingleFirestoreTrip(tripResultModel[0].id.toString())
                        rydeFirestoreConfig!!.realTimeOnDemandTripUpdate(tripResultModel[0].id.toString())
                        // Any status other than 0 removes a stored boost and its popup.
                        if (tripResultModel[0].status != 0) {
                            UserManager.getInstance().clearBoostId(this)
                            RDApplication.removeRydeBoostPopup(this)
                        }
                        if (tripResultModel.size > 0) {
                            // The recent-trip card is loaded only when the single pending trip has
                            // status 7; any other non-empty list clears it.
                            if (tripResultModel.size == 1 && tripResultModel[0].status == 7) {
                                viewModel.getRecentTrip()
                            } else {
                                dashboardAdapter!!.updateRecentTrip(null)
                            }
                        } else {
                            viewModel.getRecentTrip()
                        }

                        //socket connection for edit destination
                        if (tripResultModel[0].isEditDestinationInProgress == true) {
                            // Reconnects the socket so the edit result reaches
                            // onEditDestinationReceived.
                            connectRydeSocketClient()
                        }
                    } else {
                        vwHomeTrip.visibility = View.GONE
                        lyHomeTrip.visibility = View.GONE
                        dashboardAdapter!!.updateTripCount(0)
                        rydeFirestoreConfig!!.cancelTripListener()
                        viewModel.getRecentTrip()
                    }
                }
            })

        // Filled by getTripDetail from onRealtimeReceiveTripStatus; shows the match-found dialog.
        viewModel.tripDetailInfo.observe(this, { tripDetailInfo ->
            if (tripDetailInfo != null) {
                showMatchFoundDialog(tripDetailInfo)
            }
        })

        viewModel.tripDetailInfoRydeSend.observe(this, { tripDetail ->
            if (tripDetail != null) {
                // RydeSend trips open the accepted screen for any non-zero status and the pending
                // screen for status 0.
                if (tripDetail.status != 0) {
                    addFragmentFullScreen(
                        TripAcceptedFragment.newInstance(tripDetail),
                        true
                    )
                } else {
                    addFragmentFullScreen(
                        TripPendingFragment.newInstance(tripDetail),
                        true
                    )
                }
            }
        })

        viewModel.userDetailModel.observe(this, { memberInfo ->
            if (memberInfo != null) {
                // The stored session token is copied onto the fresh member object before saving,
                // so saveMember keeps it whatever the response holds; other screens refresh
                // through UpdateMemberDetailEvent.
                memberInfo.token = UserManager.getInstance().loadMemberToken()
                UserManager.getInstance().saveMember(memberInfo)
                currentUser = UserManager.getInstance().memberInfo

                EventBus.getDefault()
                    .post(UpdateMemberDetailEvent())

                // The cashback card updates only when the response has a cashback value, and this
                // needs dashboardAdapter to exist.
                if (memberInfo.rydePlusCashback != null)
                    dashboardAdapter!!.updateRydePlusCashback(memberInfo.isRydePlus,
                        memberInfo.rydePlusCashback)

            }
        })

        viewModel.paymentSourceModel.observe(this, { model ->
            model?.let {
                // Saves the payment list, then updateWalletInfo reads it back to find RYDE
                // credits.
                it.updateAvailablePayments(this)
                updateWalletInfo()
            }
        })

        viewModel.lostItemsUnreadModel.observe(this, { lostItemsUnreadModel ->
            if (lostItemsUnreadModel != null) {
                // The menu alert shows only for a successful response with an activated chat;
                // every other case clears it. The unread count is broadcast whenever a result is
                // present, even with a failed status.
                if (lostItemsUnreadModel.status && lostItemsUnreadModel.result != null) {
                    if (lostItemsUnreadModel.result!!.chatActivated) {
                        setIndicatorAlert(true)
                    } else {
                        setIndicatorAlert(false)
                    }
                } else {
                    setIndicatorAlert(false)
                }
                lostItemsUnreadModel.result?.let { result ->
                    EventBus.getDefault()
                        .post(
                            Event.LostItemEvent(
                                result.count,
                                result.chatActivated
                            )
                        )
                }
            }
        })

        viewModel.lostItemCallTripDetailInfo.observe(this, { tripDetail ->
            if (tripDetail != null) {
                // Start of the lost-item call: driver id, trip id and end time must be present, as
                // they are forced with !!.
                checkLostChatExist(
                    tripDetail.driverInfo!!.id, tripDetail.id,
                    tripDetail.endTime!!
                )
            }
        })

        viewModel.lostItemChatTripDetailInfo.observe(this, { tripDetail ->
            if (tripDetail != null) {
                openLostItemChat(tripDetail)
            }
        })

        viewModel.callMaskingInfo.observe(this, { model: CallMaskingModel? ->
            model?.let {
                // Dials the masked number with a leading plus sign.
                Utils.callPhone(
                    this,
                    "+" + model.result!!.DIDNumber
                )
            }
        })

        viewModel.userSig.observe(this, { userSig ->
            if (userSig != null) {
                // In-app calling is initialised only when remote config selects in_app_call; any
                // other method ignores the signature.
                if (RemoteConfigUtils.RydeCall.callMethod.equals("in_app_call")) {
                    TRTCCallHandler(this).initTRTC(UserManager.getInstance().memberInfo, userSig)
                }
            }
        })

        viewModel._errorResponseInfo.observe(this, {

            // Any error ends loading, stops the refresh spinner and re-enables dashboard
            // scrolling, then shows the error when one is given.
            hideLoading()
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
                if ((rvDashboard.adapter != null) && dashboardLayoutManager != null) {
                    dashboardLayoutManager!!.setScrollEnabled(true)
                }
            }
            if (it != null)
                DialogManager.showDialogAlertWithTitle(
                    this,
                    it.title,
                    it.message, null, true
                )
        })

        viewModel.isNoInternetConnection.observe(this, { isNoHaveConnection: Boolean ->

            if (isNoHaveConnection) {

                // A new dialog is shown only when none exists or the last one is no longer
                // showing, so repeated offline signals do not stack dialogs.
                if (noInternetConnectionDialog == null) {
                    noInternetConnectionDialog = DialogManager.showDialogAlertWithTitle(
                        this,
                        getString(R.string.internet_connection_not_available),
                        getString(R.string.internet_connection_not_available_desc), null, true
                    )
                } else {
                    if (!noInternetConnectionDialog!!.isShowing) {
                        noInternetConnectionDialog = DialogManager.showDialogAlertWithTitle(
                            this,
                            getString(R.string.internet_connection_not_available),
                            getString(R.string.internet_connection_not_available_desc), null, true
                        )
                    }
                }
            }
        })
    }

    override fun pushInfoHandler(pushInfo: PushMessageInfo?) {
        super.pushInfoHandler(pushInfo)

        // Runs the repeat check after the base handling.
        prepareForPushNotification()
    }

    override fun onContentChanged() {
        super.onContentChanged()
        // pushInfos is created here, so prepareForPushNotification requires the content view to be
        // set first.
        pushInfos = ArrayList()
    }

    /**
     * Handles the push held in AppData once, clearing haveNotification first. A push counts as a
     * repeat when an earlier one has the same jobID, ignoring case, and the same type. Repeats
     * become a system notification with the message, or the title when the message is null; new
     * pushes go to handlePushNotifications. Every push is appended, repeats included.
     */
    private fun prepareForPushNotification() {
        if (AppData.getInstance().haveNotification) {
            AppData.getInstance().haveNotification = false
            var isExist = false

            for (i in pushInfos!!.indices) {
                if (!TextUtils.isEmpty(pushInfos!![i].pushData.jobID)) {
                    if (pushInfos!![i].pushData.jobID.equals(
                            AppData.getInstance().pushInfo.pushData.jobID,
                            ignoreCase = true
                        )
                    ) {
                        if (pushInfos!![i].pushData.type == AppData.getInstance().pushInfo.pushData.type) {
                            isExist = true
                        }
                    }
                }
            }

            pushInfos!!.add(AppData.getInstance().pushInfo)

            if (isExist) {
                if (AppData.getInstance().pushInfo.pushData.message == null) {
                    FcmListenerService.sendNotificationHomeScreen(
                        this, "RYDE",
                        AppData.getInstance().pushInfo.pushData.title
                    )
                } else {
                    FcmListenerService.sendNotificationHomeScreen(
                        this, "RYDE",
                        AppData.getInstance().pushInfo.pushData.message
                    )
                }
            } else {
                handlePushNotifications(AppData.getInstance().pushInfo, true)
            }
        }
    }

    private fun showDialogAlert(alertTitle: String?, alertMessage: String?) {
        // Skips only when both title and message are empty; otherwise the alert appears as a
        // system notification, not an in-app dialog.
        if (TextUtils.isEmpty(alertTitle) && TextUtils.isEmpty(alertMessage)) {
            return
        }
        FcmListenerService.sendNotificationHomeScreen(this, alertTitle, alertMessage)
    }

    /**
     * Each left-menu handler closes the drawer before opening its screen.
     */
    override fun onRydePayClickListener() {
        closeLeftMenu()
        openPaymentOptions()
    }

    override fun onInviteFriendsClickListener() {
        closeLeftMenu()
        v5openShareScreen()
    }

    override fun onAvatarClickListener() {
        closeLeftMenu()
        v5openProfileScreen()
    }

    override fun onRydeChatClickListener() {
        closeLeftMenu()
        v5openRydeChatScreen()
    }

    override fun onFavoriteClickListener() {
        closeLeftMenu()
        v5openFavorite(null, 0, RDApplication.getCurrentLocation(), null)
    }

    override fun onRiderPromoClickListener() {
        closeLeftMenu()
        v5openPromotionFragment()
    }

    override fun onBusinessProfileClickListener() {
        closeLeftMenu()
        // Members with at least one business profile see the list; everyone else sees the
        // corporate overview.
        if(UserManager.getInstance().memberInfo.businessProfiles != null
                && UserManager.getInstance().memberInfo.businessProfiles.size > 0){
            addFragmentFullScreen(BusinessCorporateListFragment(), true)
        }else {
            addFragmentFullScreen(CorporateOverviewFragment(), true)
        }
    }

    override fun onRiderLostFoundClickListener() {
        closeLeftMenu()
        addFragmentFullScreen(LostFoundFragment.newInstance(), true, true)
    }

    override fun onSavedAddressClickListener() {
        closeLeftMenu()
        addFragmentFullScreen(SavedAddressFragment.newInstance(), true)
    }

    override fun onTripClickListener() {
        closeLeftMenu()
        addFragmentUnderActionbar(UpcomingPastTripsFragment.newInstance(true), true)
    }

    override fun onRydeHelpClickListener() {
        closeLeftMenu()
        authorizeRydeHelp(null,null,null)
    }

    override fun onSettingsClickListener() {
        super.onSettingsClickListener()

        closeLeftMenu()
        v5openSettings(RDApplication.getCurrentLocation())
    }

    override fun onFWDInsuranceClickListener() {
        super.onFWDInsuranceClickListener()

        closeLeftMenu()
        openFwdInsuranceFragment()
    }

    /**
     * Both success and failure build the dashboard; country data, which sets call availability, is
     * loaded only on success.
     */
    override fun onRetrieveRemoteConfig() {
        retrieveDashboardUi()
        retrieveCountryData()
    }

    override fun onFailRetrieval() {
        retrieveDashboardUi()
    }

    private fun retrieveDashboardUi(){
        val tourist = RDApplication.getTouristStatus(this)

        // Tourists get their own dashboard layout and no floating perks button.
        if (tourist) {
            movableFloatingLayout.visibility = View.GONE
            dashboardUiData = RemoteConfigUtils.Dashboard.getDashboardUiTourist()
        } else {
            movableFloatingLayout.visibility = View.VISIBLE
            dashboardUiData = RemoteConfigUtils.Dashboard.getDashboardUi()
        }
        setDashboardUi()
    }

    private fun setDashboardUi(){
        // Posts IsSgTourist, then rebuilds rows from dashboardUiData; a null config leaves the old
        // dashboard. header must be non-null. Each call makes a new adapter and layout manager, so
        // state held by the previous adapter is lost.
        EventBus.getDefault().post(Event.IsSgTourist())
        if(dashboardUiData != null){
            val body = dashboardUiData!!.body
            setDashboardHeader(dashboardUiData!!.header!!)

            if(sortedBodyOptions.size > 0){
                sortedBodyOptions.clear()
            }

            // sortWith is stable, so the saved-address row added first stays ahead of body rows
            // that also have order 0; rows with order above 999 land after the empty block.
            sortedBodyOptions.add(BodyOption("Saved Address","savedAddress", 0, null))
            sortedBodyOptions.addAll(ArrayList(body))
            sortedBodyOptions.add(BodyOption("Empty Block", "emptyBlock", 999, null))
            sortedBodyOptions.sortWith(compareBy { it.order })

            dashboardAdapter = DashboardAdapter(this, lifecycle, sortedBodyOptions, this, sharedPool)
            dashboardLayoutManager = CustomLayoutManager(this)

            rvDashboard.layoutManager = dashboardLayoutManager
            rvDashboard.adapter = dashboardAdapter

            setFloatingButton()

            // initDashboardData needs the adapter just set, since the observers drop results while
            // it is null.
            initDashboardData()
        }
    }

    /**
     * select_services shows a two-column grid of service buttons; search_address shows the search
     * bar and loads saved addresses for it; any other style leaves both layouts as they were.
     */
    fun setDashboardHeader(dashboardHeader: Header){
        dashboardHeaderServices = dashboardHeader.services
        val style = dashboardHeader.styleIdentifier
        when (style) {
            "select_services" -> {
                lyHeaderService.visibility = View.VISIBLE
                lyHeaderSearch.visibility = View.GONE

                if (dashboardHeaderServices != null){
                    val gridLayoutManager = GridLayoutManager(this,2)
                    rvServiceHeaderBlock.layoutManager = gridLayoutManager

                    val serviceAdapter = ServiceAdapter(dashboardHeaderServices!!,this)
                    rvServiceHeaderBlock.adapter = serviceAdapter
                }
            }
            "search_address" -> {
                lyHeaderService.visibility = View.GONE
                lyHeaderSearch.visibility = View.VISIBLE

                viewModel.getSavedAddress(RDApplication.getCurrentLocation(), 1)
            }
            else -> {
                Log.d("Dashboard Header Style Identifier:", "Unknown")
            }
        }
    }

    override fun onServiceClick(service: Option) {
        handleDashboardAction(service.tag, service.identifier,null, null)
    }

    /**
     * More-option taps always use the deeplink tag, so the option's action picks the handling in
     * handleDashboardAction.
     */
    override fun onMoreOptionClick(moreOption: Option) {
        handleDashboardAction("deeplink", moreOption.action,moreOption, null)
    }

    override fun onRecentTripClick(recentTrip: PastTripResult) {
        // Loading is hidden by the rebook observer or by the error observer.
        showLoading()
        viewModel.getTripDetailForRebook(recentTrip.id)
    }

    override fun onPromoBannerClick(promoBanner: PromoBannerModel) {
        val title = promoBanner.title
        val deeplinkUrl = promoBanner.deeplink_url
        var tag = promoBanner.action
        val identifier = promoBanner.website_url
        val description = promoBanner.title
        val icon = promoBanner.photoUrl

        // Wraps the banner in an Option so it follows the same path as dashboard options; the
        // banner's action picks the branch in handleDashboardAction.
        val promoBannerOption = Option(title,deeplinkUrl,tag, null, identifier, description, 0, icon, null)

        tag = promoBanner.action
        handleDashboardAction("deeplink", tag,promoBannerOption, promoBanner.deeplink_url)
    }

    override fun onRideSmartBannerClick(rideSmartBanner: PromoBannerModel) {
        val title = rideSmartBanner.title
        val deeplinkUrl = rideSmartBanner.deeplink_url
        var tag = rideSmartBanner.action
        val identifier = rideSmartBanner.website_url
        val description = rideSmartBanner.title
        val icon = rideSmartBanner.photoUrl

        // Same wrapping as onPromoBannerClick, for the ride-smart banners.
        val rideSmartBannerOption = Option(title,deeplinkUrl,tag, null, identifier, description, 0, icon, null)

        tag = rideSmartBanner.action
        handleDashboardAction("deeplink", tag,rideSmartBannerOption, rideSmartBanner.deeplink_url)
    }

    override fun onViewPastTripClick() {
        openTripList(true, false)
    }

    override fun onAddHomeSavedAddressClick() {
        openAddSavedAddress("home")
    }

    override fun onAddWorkSavedAddressClick() {
        openAddSavedAddress("work")
    }

    override fun onRydePlusCashbackClick() {
        // Logs which cashback card variant was tapped before opening the RydePlus screen; nothing
        // is logged when currentUser is null.
        if(currentUser!=null){
            if(currentUser!!.isRydePlus){
                RDApplication.firebaseLogEvents("rydeplus_cashbackcard_homepage")
            }else{
                RDApplication.firebaseLogEvents("nonrydeplus_cashbackcard_homepage")
            }
        }
        onRydePlusClickFragment()
    }

    override fun onViewPromotionClick() {
        openPromotionFragment(false)
    }

    override fun onAddSavedAddressClick() {
        addFragmentFullScreen(SavedAddressDetailFragment.newInstance(), true, true)
    }

    override fun onSavedAddressClick(savedAddress: FavouriteInfoModel) {
        // The saved address must have a location; the booking uses the first header service's
        // type, as the search bar does.
        val location = savedAddress.location!!
        val serviceType = dashboardHeaderServices?.get(0)?.identifier

        v5openCreateTripSavedLocation(location, JobInfo.getServicePriceType(serviceType))
    }

    fun checkUrl(url: String): String {
        return if (!url.startsWith("http://") && !url.startsWith("https://"))
            "http://" + url
        else
            url
    }

    /**
     * Routes a dashboard tap by tag: transport and delivery both open booking with the action as
     * service type; deeplink dispatches on action to the deep link router, an external browser or
     * a web view. Null and unknown tags do nothing.
     */
    fun handleDashboardAction(serviceTag: String?, action: String, moreOption: Option?, deeplinkUrl: String?){
        if(serviceTag == null)return
        when(serviceTag){
            "transport" -> { v5openCreateTrip(RDApplication.getCurrentLocation(), JobInfo.getServicePriceType(action)) }
            "delivery" -> { v5openCreateTrip(RDApplication.getCurrentLocation(), JobInfo.getServicePriceType(action)) }
            "deeplink" ->
                when (action) {
                    "inapp" -> {
                        handleDeeplinks(moreOption?.identifier, null, null)
                    }
                    "deeplink" -> {
                        handleDeeplinks(moreOption?.identifier, null, null)
                    }
                    "url","browser" -> {
                        v5openWebsite(moreOption?.url)
                    }
                    "webview-link" -> {
                        v5openWebView(moreOption?.title,  moreOption?.url)
                    }
                    "webview-content" -> {
                        v5openWebViewFullscreen(moreOption?.title, moreOption?.url)
                    }
                    else -> {
                        Log.d("Dashboard Action Identifier:", "Unknown")
                    }
                }
            else ->{
            }
        }
    }

    /**
     * Collects every query parameter into a map; for "x?a=1&b" it maps a to 1 and b to an empty
     * value.
     */
    fun parseDeeplink(url: String): Map<String, String> {
        val uri = Uri.parse(url)
        val queryData = mutableMapOf<String, String>()
        uri.queryParameterNames.forEach { key ->
            queryData[key] = uri.getQueryParameter(key) ?: ""
        }
        return queryData
    }
    /**
     * Central deep link router for dashboard taps, banners, push type 30, Braze links, web views
     * and the launch intent. The text before the first & picks the target and later pieces carry
     * parameters. ridehailing links open booking at a given place; URLs on a listed domain open in
     * a web view; other identifiers switch on a fixed set, with tourists getting a smaller one. A
     * null action does nothing.
     */
    fun handleDeeplinks(action: String?, code: String?, ticketId: String?) {
        var deeplinkIdentifier = action
        var newCode = code ?: ""
        val split = deeplinkIdentifier?.split("&")

        if (split != null) {
            deeplinkIdentifier = split[0]

            // Deeplink with an identifier followed by key=value parameters, separated by & also.
            if (deeplinkIdentifier.contains("ridehailing")) {
                // Each later piece is split on =, and one extra element is appended so a piece
                // with no = still destructures with an empty value. For
                // "ridehailing&type=t&latitude=1.3" this gives type=t and latitude=1.3. A piece
                // with several = keeps only the text between the first and second one.
                val parameters = split.drop(1).associate {
                    val (key, value) = it.split("=") + ""
                    key to value
                }

                val type = parameters["type"]
                val placeName = parameters["placeName"]
                val placeAddress = parameters["placeAddress"]
                val latitude = parameters["latitude"]?.toDoubleOrNull()
                val longitude = parameters["longitude"]?.toDoubleOrNull()

                // Booking opens only when all five parameters are present and both coordinates
                // parse as numbers; otherwise the link does nothing.
                if (type != null &&
                    placeName != null &&
                    placeAddress != null &&
                    latitude != null &&
                    longitude != null) {

                    val myRDLocation = RDLocation()
                    myRDLocation.name = placeName
                    myRDLocation.address = placeAddress
                    myRDLocation.latitude = latitude
                    myRDLocation.longitude = longitude
                    myRDLocation.lat = latitude
                    myRDLocation.lng = longitude

                    val deliveryType = JobInfo.getServicePriceType(type)
                    v5openCreateTripSavedLocation(myRDLocation, deliveryType)
                }
            } else {

            // The code for voucher and plan links is the text after &code=, overriding the code
            // argument; for "monthly&code=ABC" it is ABC.
            if (action != null && action.contains("&code=")) {
                    newCode = action.split("&code=")[1]
                }
                // A URL on any domain in DOMAIN_LIST opens in a web view and ends routing. The
                // part after ?title= becomes the web view title, and the member token is appended
                // as a secret parameter to the decoded URL.
                for (domain in AppConstant.DOMAIN_LIST) {
                    if (isUrlOnDomain(Uri.decode(action!!), domain)) {
                        val list = action!!.split("\\?title=".toRegex())
                        // Trailing empty pieces are dropped before taking index 1; without ?title=
                        // the title falls back to an empty string.
                        val parts = list.subList(0,
                            list.indexOfLast {
                                it.isNotEmpty()
                            }
                                .plus(1))
                        val webTitle = parts.getOrElse(1) { "" }
                        val memberSecret = "secret=${UserManager.getInstance().loadMemberToken()}"
                        val utlWithParams = Uri.decode(action) + "&$memberSecret"
                        v5openWebViewBack(webTitle, utlWithParams)
                        return
                    }
                }
                // Non-tourists reach every target; the tourist branch below supports only trips,
                // home, help, saved addresses, settings and booking services.
                if (!RDApplication.getTouristStatus(this)) {
                    when (deeplinkIdentifier) {
                        "pastTrips" -> openTripList(
                            showPastTrips = true,
                            showBusiness = false
                        )
                        "businessTrips" -> openTripList(
                            showPastTrips = false,
                            showBusiness = true
                        )
                        "home" -> openHome()
                        "upcomingTrips" -> openTripList(
                            showPastTrips = false,
                            showBusiness = false
                        )
                        "promotion" -> openPromotionFragment(false)
                        "help" -> authorizeRydeHelp(null,null,null)
                        "openRydeHelp" -> authorizeRydeHelp(null,ticketId,null)
                        "quarterly", "monthly" -> onRydePlusClickFragmentWithCode(
                            action,
                            newCode
                        )
                        "subscriptionDetail" ->
                            onRydePlusClickFragment()
                        "share" -> v5openShareScreen()
                        "credits" -> openRydeCredits()
                        "topup" -> addFragmentUnderActionbar(
                            TopupFragment.newInstance(
                                false,
                                false
                            ), true
                        )
                        "topupWithVoucher" -> addFragmentUnderActionbar(
                            TopupVoucherFragment.newInstance(
                                false,
                                newCode
                            ), true
                        )
                        "rideInsurance" -> openFwdInsuranceFragment()
                        "savedAddresses" -> {
                            onSavedAddressClickListener()
                        }
                        "settings" -> v5openSettings(RDApplication.getCurrentLocation())
                        "subscriptionSettings" -> {
                            // Subscription settings open only for members opted in to RydePlus;
                            // others get nothing.
                            if (UserManager.getInstance().memberInfo.isRydePlusOptIn) {
                                addFragmentFullScreen(SubscriptionSettingsFragment.newInstance(), true, true)
                            }
                        }
                        "rydepay" -> openPaymentOptions()
                        "setupBusinessProfile" -> {
                            // Members with a business email go to the business profile, others to
                            // its landing page.
                            if (UserManager.getInstance().memberInfo.businessEmail!=null) {
                                addFragmentUnderActionbar(
                                    BusinessProfileFragment.newInstance(),
                                    true
                                )
                            }
                            else {
                                addFragmentUnderActionbar(
                                    BusinessProfileLandingFragment(),
                                    true
                                )
                            }
                        }
                        else ->  {
                            // An unknown identifier starts a booking only when it names a booking
                            // service, logging start_booking first.
                            if (JobInfo.isBookingService(deeplinkIdentifier)) {
                                RDApplication.firebaseLogEvents("start_booking",
                                    "service", deeplinkIdentifier)
                                val deliveryType = JobInfo.getServicePriceType(deeplinkIdentifier)
                                v5openCreateTrip(RDApplication.getCurrentLocation(),deliveryType)
                            }
                        }
                    }
                }
                else {
                    when (deeplinkIdentifier) {
                        "pastTrips" -> openTripList(
                            showPastTrips = true,
                            showBusiness = false
                        )
                        "home" -> openHome()
                        "upcomingTrips" -> openTripList(
                            showPastTrips = false,
                            showBusiness = false
                        )
                        "help" -> authorizeRydeHelp(null,null,null)
                        "openRydeHelp" -> authorizeRydeHelp(null,ticketId,null)
                        "savedAddresses" -> {
                            onSavedAddressClickListener()
                        }
                        "settings" -> v5openSettings(RDApplication.getCurrentLocation())
                        else ->  if(JobInfo.isBookingService(deeplinkIdentifier)){
                            val deliveryType = JobInfo.getServicePriceType(deeplinkIdentifier)
                            v5openCreateTrip(RDApplication.getCurrentLocation(),deliveryType)
                        }
                        else{
                            Log.d("Dashboard Deeplink Identifier:","Unknown")
                        }
                    }
                }
            }}
    }

    /**
     * Accepts a URL only when its host equals the domain's host or is a subdomain of it, ignoring
     * case. Backslashes and user-info parts reject it outright. The domain may be a full URL or a
     * bare host with an optional path. With domain host d.tld, sub.d.tld passes while xd.tld
     * fails, because the suffix must begin with a dot.
     */
    private fun isUrlOnDomain(url: String, domain: String): Boolean {
        if (url.contains('\\')) return false
        val uri = Uri.parse(url)
        if (uri.userInfo != null) return false
        val host = uri.host?.lowercase() ?: return false
        val domainHost = (Uri.parse(domain).host ?: domain.substringBefore('/')).lowercase()
        if (domainHost.isEmpty()) return false
        return host == domainHost || host.endsWith(".$domainHost")
    }

    /**
     * Maps a push type to an action; null payloads are ignored. Job accepted clears the boost; no
     * driver available shows the expired dialog for the trip type; type 8 returns home only if the
     * trip map is open; chat pushes play a sound and offer a reply dialog unless that chat is
     * open; 5001 and 5002 reload pending trips; type 30 with intent navigate routes its action as
     * a deep link.
     */
    fun handlePushNotifications(pushInfo: PushMessageInfo?, showPopup: Boolean) {
        if (pushInfo == null || pushInfo.pushData == null)
            return
        val pushData = pushInfo.pushData
        val type = pushData.type
        val jobID = pushData.jobID
        if (type == AppConstant.NOTIFICATION_JOB_ACCEPT) {
            //driver accept, clear rydeboost
            UserManager.getInstance().clearBoostId(this)
            RDApplication.removeRydeBoostPopup(this)
        }
        else if (type == AppConstant.NOTIFICATION_JOB_NOT_DRIVER_AVAILABLE) {
            // jobID must parse as an Int.
            showServiceExpired(pushData.trip_type, pushData.jobID.toInt())
        }
        else if (type == 8) {
            // close map fragment
            val fragment = supportFragmentManager.findFragmentByTag(TripMapFragment::class.java.name)
            if (fragment is TripMapFragment) {
                openHome()
            }
        }
        else if (type == AppConstant.NOTIFICATION_NEW_CHAT_MESSAGE) {
            Utils.playChatSound(this)
            val fragment = supportFragmentManager.findFragmentByTag(TripChatFragment::class.java.name)
            if (fragment !is TripChatFragment)
            {
                // Only one reply dialog is kept: an open one is dismissed before a new one
                // replaces it. Exceptions while showing are printed and dropped.
                rdConfirmDialog?.let {
                    if (it.isShowing()) {
                        rdConfirmDialog!!.dismiss()
                    }
                }
                rdConfirmDialog = RDConfirmDialog(this)
                try {
                    rdConfirmDialog!!.showDialog(pushData.title, pushData.message, "Reply", getString(R.string.ignore)) {
                        rdConfirmDialog!!.dismiss()
                        addFragmentFullScreen(TripChatFragment.newInstance(pushData.tripId, pushData.senderId, pushData.firstName, pushData.phoneNumber), true)
                    }
                }
                catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        else if (type == AppConstant.NOTIFICATION_LOST_ITEMS_CHAT) {
            Utils.playChatSound(this)
            val fragment = supportFragmentManager.findFragmentByTag(LostItemChatFragment::class.java.name)
            if (fragment !is LostItemChatFragment)
            {
                rdConfirmDialog?.dismiss()
                // No new dialog is shown while the activity is finishing.
                if (!isFinishing) {
                    rdConfirmDialog = RDConfirmDialog(this)
                    EventBus.getDefault().post(Event.LostItemEvent(0, true))
                    rdConfirmDialog!!.showDialog(pushData.title, pushData.message, "Reply", getString(R.string.ignore)) {
                        rdConfirmDialog!!.dismiss()
                        addFragmentFullScreen(LostItemChatFragment.newInstance(pushData.firstName, pushData.senderId.toInt(), pushData.countryCode, pushData.phoneNumber, null, pushData.tripId.toInt()), true)
                    }
                }
            }
            // Sets the unread lost-item count to 1 whether or not a dialog was shown.
            EventBus.getDefault().post(Event.LostItemEvent(1, true))
        }
        else if (type == PushMessageInfo.START_PARTICIPATE) {
            DialogManager.startParticipateDialog(this, this, pushData.title, pushData.currentCount, pushData.totalCount)
        }
        else if (type == PushMessageInfo.UPDATE_RYDE_CREDITS) {
            refreshRydeCredits(null)
        }
        else if (type == PushMessageInfo.BOOST_PRICE) {
            // A boost screen opens only when the push carries a price id.
            if (pushData.priceId != null) {
                addFragmentFullScreen(
                    RydeBoostFragment.newInstance(
                        pushData.jobID,
                        pushData.boostFare,
                        pushData.boostPreAuthFare,
                        pushData.priceId,
                        pushData.paymentBrand
                    ), true, true
                )
            }
        }
        else if (type == PushMessageInfo.GET_BONUS) {
            DialogManager.showReceiveRewardDialog(
                this,
                object : ReceivedBonusDialog.IBonusDialogInterface {
                    override fun onCheckCredit() {
                        openRydeCredits()
                    }

                    override fun onCheckPromo() {
                        v5openPromotionFragment()
                    }
                },
                pushData.title,
                pushData.body,
                pushData.currency,
                pushData.amount.toString()
            )
        }
        else if (type in 5001..5002) {
            viewModel.getUpcomingPendingTrip(1)
        }
        else if (type==30){
            val intent = pushData.intent
            val action = pushData.action
            if (!TextUtils.isEmpty(intent) && !TextUtils.isEmpty(action)) {
                if (intent == "navigate") {
                    handleDeeplinks(action, null, null)
                }
            }
        }
    }

    fun authorizeRydeHelp(serviceType: String?, ticketId: String?, tripId: String?) {
        viewModel.authRydeHelp(serviceType, ticketId, tripId)

    }

    override fun onClickFloat() {
        var url = getString(R.string.perks_non_rydeplus)
        // The perks page depends on RydePlus opt-in.
        if (UserManager.getInstance().memberInfo.isRydePlusOptIn) {
            url = getString(R.string.perks_rydeplus)
        }
        v5openWebView("Additional Perks", url)
    }

    fun setFloatingButton() {
        Utils.loadGif(this, R.raw.ic_rydeplus_perks, imvFloatGif)
    }

    override fun onRefresh() {
        // Pull-to-refresh reloads the dashboard only once it is built, but always reloads pending
        // trips.
        if(dashboardAdapter!=null) {
            fetchDataAndUpdateUi()
        }
        viewModel.getUpcomingPendingTrip(1)
    }

    /**
     * Handles each live status from Firestore, rebroadcasting it as FirestoreODTripEvent. Previous
     * status 0 with new status 21 fetches trip details for the match dialog and clears the boost.
     * If the previous status is 0, 14, 16, 17 or 4 the pending list is reloaded; otherwise a
     * visible overview just updates its status. Example: previous 0, new 21 fetches details and
     * reloads; previous 21, new 3 only updates the overview. The new status is then stored and
     * persisted.
     */
    override fun onRealtimeReceiveTripStatus(tripStatus: Int) {
        EventBus.getDefault().post(Event.FirestoreODTripEvent(tripStatus.toString()))
        if (latestTripStatus == 0 && tripStatus == 21) {
            viewModel.getTripDetail(lyHomeTrip.getTripId())
            UserManager.getInstance().clearBoostId(this)
            RDApplication.removeRydeBoostPopup(this)
        }

        if (latestTripStatus == 0 || latestTripStatus == 14 || latestTripStatus == 16 ||
            latestTripStatus == 17 || latestTripStatus == 4) {
            viewModel.getUpcomingPendingTrip(1)
        } else {
            if (lyHomeTrip.visibility == View.VISIBLE)
                lyHomeTrip.setTripStatus(tripStatus)
        }

        latestTripStatus = tripStatus
        PreferenceUtils.saveOngoingTripStatus(this, tripStatus)
    }

    override fun onLocationChanged(location: Location?) {
        // Keeps the location for the scan button, broadcasts it on EventBus and saves it app-wide,
        // where the booking and saved-address calls here read it.
        this.location = location
        EventBus.getDefault().post(location)
        RDApplication.setCurrentLocation(location)
    }

    fun updatePushToken() {
        // Devices made by HUAWEI without Play Services fetch an HMS token instead; otherwise a
        // known device token and signed-in user register the token with the server and chat.
        // Missing either only logs.
        if (!RDApplication.isGooglePlayServicesAvailable(applicationContext) && Build.MANUFACTURER == "HUAWEI") {
            getHuaweiToken()
        } else if (RDApplication.getDeviceToken() != null && currentUser != null) {
            viewModel.updateDeviceToken(currentUser!!.uuid)
            RDApplication.saveDeviceTokenRydeChat(this, AppConstant.RYDECHAT_USER, currentUser!!.id,
                RDApplication.getDeviceToken(), currentUser!!.firstName, currentUser!!.mobileNumber,
                currentUser!!.countryCode.toInt(), false)
        } else {
            RDApplication.logger.debug("RYDE-MAIN", "null Device Token")
        }
    }

    /**
     * Runs on a worker thread because getToken is a blocking call. Any exception, including a
     * missing user, is swallowed, leaving the token unsaved.
     */
    private fun getHuaweiToken() {
        // Fetches the HMS push token on a background thread.
        object : Thread() {
            override fun run() {
                try {
                    val appId = AGConnectServicesConfig.fromContext(this@MainActivity).getString("client/app_id")
                    val token = HmsInstanceId.getInstance(this@MainActivity).getToken(appId, "HCM")
                    if (!TextUtils.isEmpty(token)) {
                        RDApplication.saveDeviceToken(token)
                        RDApplication.saveDeviceTokenRydeChat(this@MainActivity, AppConstant.RYDECHAT_USER,
                            currentUser!!.id, token, currentUser!!.firstName, currentUser!!.mobileNumber,
                            currentUser!!.countryCode.toInt(), true)
                    }
                } catch (e: Exception) {
                }
            }
        }.start()
    }

    /**
     * Returns true when notifications are enabled; otherwise shows the checker popup with request
     * code 101, equal to SELECT.NOTIFICATION_CHECKER, and returns false. onCreate ignores the
     * result.
     */
    fun isNotificationTurnedOn(): Boolean {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return true
        }
        val fragment = NotificationCheckerPopupFragment.init()
        fragment.setTargetFragment(currentFragmentManager!!.primaryNavigationFragment, 101)
        fragment.show(currentFragmentManager!!, NotificationCheckerPopupFragment::class.java.name)
        return false
    }

    fun setAnalyticsTools() {
        // Requires currentUser; called from initDashboardData during first load.
        RDApplication.updateFirebaseCrashlyticsUser(currentUser!!.id, currentUser!!.uuid)
        RDApplication.updateFirebaseProperties(currentUser!!.uuid,
            currentUser!!.firstName, currentUser!!.email, currentUser!!.countryCode, currentUser!!.mobileNumber,
            currentUser!!.dob, currentUser!!.brazeGender)
        RydeDatadog.setDatadogUser(currentUser!!.uuid, currentUser!!.firstName)
    }

    /**
     * Signs in to the secondary Firebase app with the server token. On failure the session is
     * cleared in Branch, the stored login and Facebook login, and the login screen starts as a new
     * task that clears the back stack, finishing whichever activity is current.
     */
    private fun signInFirebaseWithCustomToken(token: String) {
        val firebase = FirebaseAuth.getInstance(RDApplication.secondaryFirebaseApp)
        firebase.signInWithCustomToken(token)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    RDApplication.logger.debug("RYDE-MAIN", "Firebase Sign In Success")
                } else {
                    RDApplication.logger.error("RYDE-MAIN", "Firebase Sign In Failed")
                    Branch.getInstance().logout()
                    UserManager.getInstance().cleanLoginData(this)
                    LoginManager.getInstance().logOut()
                    val newIntent = Intent(AppData.getInstance().currentActivity, V5LoginActivity::class.java)
                    newIntent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    AppData.getInstance().currentActivity.startActivityWithAnimation(newIntent)
                    AppData.getInstance().currentActivity.finish()
                }
            }
            .addOnFailureListener(this) {
                RDApplication.logger.error("RYDE-MAIN", "Firebase Sign In onFailure")
                Branch.getInstance().logout()
                UserManager.getInstance().cleanLoginData(this)
                LoginManager.getInstance().logOut()
                val newIntent = Intent(AppData.getInstance().currentActivity, V5LoginActivity::class.java)
                newIntent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                AppData.getInstance().currentActivity.startActivityWithAnimation(newIntent)
                AppData.getInstance().currentActivity.finish()
            }
    }

    private fun handleBrazeDeeplink() {
        // Both factory methods read the link's action and code query parameters; a link with an
        // action goes to handleDeeplinks, any other opens as a website. gotoUri and gotoNewsFeed
        // do nothing, so navigation happens only through those calls.
        BrazeDeeplinkHandler.setBrazeDeeplinkHandler(object : IBrazeDeeplinkHandler {
            override fun createUriActionFromUrlString(s: String, bundle: Bundle?, b: Boolean, channel: Channel): UriAction? {
                val uri = Uri.parse(s)
                val action: String? = uri.getQueryParameter("action")
                val code: String? = uri.getQueryParameter("code")
                if (action != null) {
                    handleDeeplinks(action, code, null)
                } else {
                    v5openWebsite(s)
                }
                return null
            }

            override fun createUriActionFromUri(uri: Uri, bundle: Bundle?, b: Boolean, channel: Channel): UriAction {
                val action: String? = uri.getQueryParameter("action")
                val code: String? = uri.getQueryParameter("code")
                if (action != null) {
                    handleDeeplinks(action, code, null)
                } else {
                    v5openWebsite(uri.toString())
                }
                return UriAction(uri, bundle, b, channel)
            }

            override fun getIntentFlags(intentFlagPurpose: IBrazeDeeplinkHandler.IntentFlagPurpose): Int {
                return 0
            }

            override fun gotoUri(context: Context, uriAction: UriAction) {

            }

            override fun gotoNewsFeed(context: Context, newsfeedAction: NewsfeedAction) {

            }
        })
    }

    private fun handleBranchIntent() {
        // A stored referral link is redeemed once: it is cleared right after the reward request.
        if (UserManager.getInstance().loadReferralLink() != null && UserManager.getInstance().loadReferralLink() != "") {
            viewModel.grantReferralReward(UserManager.getInstance().loadReferralLink())
            UserManager.getInstance().clearReferralLink(this@MainActivity)
        }
    }

    /**
     * Consumes the launch intent: a data URI is routed by its action and code parameters, while
     * extras become a PushMessageInfo built from their string values. Extras are replaced and data
     * cleared afterwards so the same intent is not handled twice.
     */
    private fun handleIntent() {
        val intent = getIntent()
        val data = intent.data
        val extras = intent.extras
        if (data != null) {
            val action = data.getQueryParameter("action")
            val code = data.getQueryParameter("code")
            handleDeeplinks(action, code, null)
        } else if (extras != null) {
            val metadata = HashMap<String, String>()
            for (key in extras.keySet()) {
                val value = extras[key]
                if (!TextUtils.isEmpty(key) && value != null) {
                    metadata[key] = value.toString()
                }
            }

            val pushInfo = PushMessageInfo(metadata)
            handlePushNotifications(pushInfo,
                false
            )
            intent.replaceExtras(Bundle())
        }
        intent.data = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only stores the new intent; handleIntent reads it on its next run, which happens from
        // initDashboardData while isFirstLoad is true.
        setIntent(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveFirestoreTripListener(event: Event.RemoveFirestoreTripListener?) {
        if (rydeFirestoreConfig != null) {
            rydeFirestoreConfig?.cancelTripListener()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleWebViewDeeplink(actionEvent: Event.DeeplinkActionEvent) {
        // Routes a link handed over by a web view after a 500 ms delay on the main thread.
        Handler().postDelayed({ handleDeeplinks(actionEvent.deepLinkAction(), null, null) }, 500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestGoogleReview(event: Event.RequestGoogleReview?) {
        openGoogleInAppReview()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRebookRydeSendEvent(event: Event.RebookRydeSendEvent) {
        val jobId = event.jobId
        // Both rebook events fetch trip details; the matching observer then opens the booking or
        // RydeSend edit page.
        viewModel.getTripDetailForRydeSendForRebook(jobId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRebookTripEvent(event: Event.RebookTripEvent) {
        val jobId = event.jobId
        viewModel.getTripDetailForRebook(jobId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditTrip(event: RydeEvent.OnEditTrip) {
        var fragmentTag: String? = null
        var i = 0
        while (i < supportFragmentManager.backStackEntryCount) {
            fragmentTag = supportFragmentManager.getBackStackEntryAt(i).name
            supportFragmentManager.findFragmentByTag(fragmentTag)
            i++
        }
        // Turns an edit request into a new booking: the original id is kept as a string for the
        // booking screen, and the event's detail object has its id reset to 0.
        val detailInfo = event.tripDetailInfo
        val tripId: String = detailInfo.id.toString()
        detailInfo.id = 0
        addFragmentFullScreen(
            SearchAddressBookingFragment.newInstance(
                detailInfo.priceType,
                detailInfo, false, tripId
            ), true
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJobCreated(event: RydeEvent.OnJobCreated) {
        // A new job resets the saved status to 0, so the next live status takes the reload path in
        // onRealtimeReceiveTripStatus. Boosted or edited trips also open their detail.
        PreferenceUtils.saveOngoingTripStatus(this, 0)
        latestTripStatus = PreferenceUtils.loadOngoingTripStatus(this)
        viewModel.getUpcomingPendingTrip(1)
        if (event.isBoostOrEditTrip) {
            openTripDetail(event.tripId, event.isRydeSend)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTripCompleted(event: RydeEvent.OnTripCompleted) {
        viewModel.getUpcomingPendingTrip(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTripRefresh(event: RydeEvent.OnTripRefresh) {
        // Hidden first so setTripOverviewData slides it back in.
        lyHomeTrip.visibility = View.GONE
        viewModel.getUpcomingPendingTrip(1)
    }

    /**
     * When a request to refresh payments
     * [RefreshPaymentsEvent] is received, reload the wallet balance */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRydeCredits(event: RefreshPaymentsEvent?) {
        // Update wallet balance
        viewModel.getWalletBalance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshSavedAddress(event: Event.RefreshFavouriteList?) {
        viewModel.getSavedAddress(RDApplication.getCurrentLocation(), 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartBoostedTimer(event: Event.StartBoostedTimer) {

        // Remembers the boosted job before scheduling its reminder; the job-accepted push and the
        // latest-trip observer clear it again.
        UserManager.getInstance().saveBoostId(event.jobId)

        addRydeBoostReminder(
            event.jobId, event.timestamp, event.boostFare,
            event.preAuthBoostFare, event.priceId, event.paymentBrand
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMainActivity(event: RydeEvent.OnShowMainActivity) {
        // show home means we need to show the home view if hidden
        val activityInstance = this

        // Only a visible overview is replayed: hidden at once, then after 200 ms slid up with an
        // overshoot while the destination marquee restarts.
        if (lyHomeTrip.visibility == View.VISIBLE) {
            lyHomeTrip.visibility = View.GONE
            lyHomeTrip.clearEndLocationMarque()
            Handler(Looper.getMainLooper()).postDelayed({
                val animation: Animation =
                    AnimationUtils.loadAnimation(activityInstance, R.anim.slide_up)
                animation.interpolator = OvershootInterpolator()
                lyHomeTrip.startAnimation(animation)
                lyHomeTrip.setEndLocationMarque()
                vwHomeTrip.visibility = View.VISIBLE
                lyHomeTrip.visibility = View.VISIBLE
            }, 200)

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLostItemDeeplinkEvent(event: Event.LostItemChatActionEvent) {
        viewModel.requestTripDetailForLostItem(this, event.tripId, event.action)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTripExpired(event: RydeEvent.OnTripExpired) {
        showServiceExpired(event.tripType, event.tripId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTripCanceled(event: RydeEvent.OnTripCanceled) {
        onDriverCanceled(event.tripId)
    }

    fun updateWalletInfo() {
        // Picks the payment whose brand is RYDE, the last one if several; when none matches, the
        // previous rydeCredits stays. A balance of 12.5 in SGD gives header "SGD 12.50" and amount
        // "12.50".
        for (payment in PaymentSourcesResponseModel.getAvailablePayments(this)) {
            if (payment.brand == "RYDE") {
                rydeCredits = payment
            }
        }

        rydeCredits?.let {
            amountHeader = String.format("%s %.2f", it.currency, it.balance)
            if (txtUnreadCount != null)
                txtUnreadCount.text = amountHeader
            tvBalanceAmount.text = String.format("%.2f", it.balance)
            tvBalanceTitle.setText(
                getString(
                    R.string.balance_title_home,
                    it.currency
                )
            )
        }
    }

    /**
     * Requests and launches the in-app review flow, logging each step to Datadog. On completion
     * the review info is serialised with Gson for the log; failures at either step are logged,
     * never shown.
     */
    private fun openGoogleInAppReview() {
        RDApplication.datadogLogger.i("RYDE-Review - Init Google Review")
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()

        // Capture activity locally
        val activity = this

        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                RDApplication.datadogLogger.i("RYDE-Review - Invoke Google Review")
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo!!)
                flow.addOnCompleteListener {
                    // The flow has finished; log the review info.
                    try {
                        val attributes = HashMap<String, Any?>()
                        attributes["reviewResponse"] = JSONObject(Gson().toJson(reviewInfo))
                        RDApplication.datadogLogger.i("RYDE-Review : Review info", null, attributes)
                    } catch (ex: java.lang.Exception) {
                        RDApplication.datadogLogger.e("RYDE-Review : Review Error ${ex.message}")

                    }
                }
            } else {
                // There was some problem, log or handle the error code.
                try {
                    // A non-ReviewException makes the cast throw, which the inner catch logs.
                    val reviewErrorCode = (task.exception as ReviewException).errorCode
                    RDApplication.datadogLogger.e(
                        "RYDE-Review : Review Error $reviewErrorCode ${task.exception}"
                    )
                } catch (ex: java.lang.Exception) {
                    RDApplication.datadogLogger.e("RYDE-Review : Review Error ${ex.message}")
                }
            }
        }
    }

    fun openAddSavedAddress(tag: String?) {
        // Only the exact tags home and work open a prefilled detail screen; any other tag does
        // nothing.
        if (tag.equals("home", false)) {
            addFragmentFullScreen(
                (SavedAddressDetailFragment.newInstanceHome()),
                needAnimation = true,
                allowBackStack = true
            )
        } else if (tag.equals("work", false)) {
            addFragmentFullScreen(
                (SavedAddressDetailFragment.newInstanceWork()),
                needAnimation = true,
                allowBackStack = true
            )
        }
    }

    /**
     * Updates the trip count and the overview. Status 21 forces the overview hidden first, so such
     * trips always replay the entry animation; any hidden overview slides in after 200 ms.
     */
    fun setTripOverviewData(tripData: TripResult, totalPendingTrips: Int) {

        if (dashboardAdapter != null) {
            dashboardAdapter!!.updateTripCount(totalPendingTrips)
        }
        if (tripData.status == 21) {
            lyHomeTrip.visibility = View.GONE
        }
        lyHomeTrip.setTripOverviewData(tripData, totalPendingTrips)

        if (lyHomeTrip.visibility == View.GONE) {
            // Animate the slide up.
            val activityInstance = this
            Handler(Looper.getMainLooper()).postDelayed({
                val animation: Animation =
                    AnimationUtils.loadAnimation(activityInstance, R.anim.slide_up)
                animation.interpolator = OvershootInterpolator()
                lyHomeTrip.startAnimation(animation)
                vwHomeTrip.visibility = View.VISIBLE
                lyHomeTrip.visibility = View.VISIBLE
            }, 200)

        }
    }

    override fun openUpcomingTrip() {
        addFragmentUnderActionbar((UpcomingPastTripsFragment.newInstance()), true)
    }

    override fun openTripDetail(tripId: Int, isRydeSend: Boolean) {
        // RydeSend trips are fetched and opened by the tripDetailInfoRydeSend observer; others
        // open the trip map directly.
        if (isRydeSend) {
            viewModel.getTripDetailForRydeSend(tripId)
        } else {
            addFragmentFullScreen(
                (TripMapFragment.newInstanceTripId(tripId)),
                true
            )
        }
    }

    override fun onDriverCanceled(tripId: Int) {
        // Returns home, reloads pending trips and clears the saved status before the cancellation
        // popup.
        openHome()
        viewModel.getUpcomingPendingTrip(1)
        PreferenceUtils.clearOngoingTripStatus(this)
        showCancellationPopup(tripId)
    }

    override fun onMissedTrip() {
        viewModel.getUpcomingPendingTrip(1)
        PreferenceUtils.clearOngoingTripStatus(this)
    }
    /**
     * Sound and vibration play before the trip map check, so they happen even when the dialog is
     * suppressed. Tapping the dialog opens the trip, with priceType 9 or 10 treated as RydeSend.
     */
    fun showMatchFoundDialog(tripDetailInfo: TripDetailInfo) {

        // check if match dialog is already showing
        // ignore the event
        if (matchFoundDialog != null && matchFoundDialog!!.isShowing) {
            return
        }
        Utils.playTripMatchSound(this)
        Utils.vibratePhoneThreeTimes(this)

        // Trip map fragment is open
        // no match dialog is needed
        val fragment: TripMapFragment? =
            supportFragmentManager.findFragmentByTag(TripMapFragment::class.java.name) as? TripMapFragment
        if (fragment is TripMapFragment) {
            // no need for match dialog
            return
        }
        val activityInstance = this
        matchFoundDialog = DialogManager.showMatchFoundDialog(
            this,
            tripDetailInfo
        ) {
            val rideShare = tripDetailInfo.priceType == 10 || tripDetailInfo.priceType == 9
            activityInstance.openTripDetail(tripDetailInfo.id, rideShare)
            matchFoundDialog!!.dismiss()
        }
    }

    fun showCancellationPopup(tripId: Int) {
        Utils.playCancellationSound(this)
        showRydeDriverCancelled(tripId)
    }

    fun showRydeDriverCancelled(tripId: Int) {

        // Skips while a dialog is showing; Book again fetches the cancelled trip for rebooking.
        if (rydeDriverCancelledDialog != null && rydeDriverCancelledDialog!!.isShowing) {
            return
        }

        rydeDriverCancelledDialog = DialogManager.showRydeDriverCanceledDialog(
            this,
            object : RydeDriverCancelledDialog.IRydeDriverNormalCancelInterface {
                override fun onBookAgain(jobId: String) {
                    viewModel.getTripDetailForRebook(tripId)
                }
            },
            tripId.toString()
        )
    }

    fun showRydeTripExpired(tripId: Int) {
        // Dismiss the expired dialog if already shown
        if (rydeTripExpiredDialog != null)
            rydeTripExpiredDialog!!.dismiss()

        // if the trip map screen is open, return to home
        val fragment: TripMapFragment? =
            supportFragmentManager.findFragmentByTag(TripMapFragment::class.java.name) as? TripMapFragment
        if (fragment is TripMapFragment) {
            openHome()
        }

        rydeTripExpiredDialog = DialogManager.showRydeExpiredDialog(
            this,
            object : RydeTripExpiredDialog.IRydeExpiredInterface {
                override fun onBookAgain(jobId: String) {
                    viewModel.getTripDetailForRebook(jobId.toInt())
                }
            },
            tripId.toString()
        )
    }
    fun showRydeSendTripExpired(jobId: String) {

        if (rydeSendTripExpiredDialog != null && rydeSendTripExpiredDialog!!.isShowing) {
            return
        }

        rydeSendTripExpiredDialog = DialogManager.showRydeSendExpiredDialog(
            this,
            object : RydeSendTripExpiredDialog.IRydeSendExpiredInterface {
                override fun onBookAgain(jobId: String) {
                    // The job id must parse as an Int when Book again is tapped.
                    viewModel.getTripDetailForRydeSendForRebook(jobId.toInt())
                }
            },
            jobId
        )
    }

    fun showTourDialog() {
        DialogManager.startTourDialog(
            this, this
        )
    }

    /**
     * Request codes; LOAD_PAYMENT_DATA_REQUEST_CODE is matched in onActivityResult and
     * NOTIFICATION_CHECKER equals the code used in isNotificationTurnedOn.
     */
    private interface SELECT {
        companion object {
            // RESULTS
            const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
            const val MATCH_DIALOG_FOUND = 100
            const val NOTIFICATION_CHECKER = 101
            const val NOTIFICATION_RYDESEND_DRIVER_CANCELED = 102
            const val PENDING_EDIT_DESTINATION = 5001
            const val TOP_UP_SUCCESS = 997
        }
    }

    override fun onRydePlusClickListener() {
        super.onRydePlusClickListener()
        closeLeftMenu()
        onRydePlusClickFragment()
    }

    override fun onCheckPromo() {
        v5openPromotionFragment()
    }

    override fun onStartTour() {
        openTourWalkthrough()
    }

    override fun onStart() {
        super.onStart();
        // Location updates follow the visible lifecycle through onStart and onStop.
        googleLocationHelper?.onStart()
    }

    override fun onStop() {
        super.onStop();
        googleLocationHelper?.onStop()
    }

    /**
     * An existing lost-item chat document for the trip goes straight to call masking; otherwise a
     * first message is written and masking starts once it is stored. Nothing happens if the read
     * fails.
     */
    private fun checkLostChatExist(receiverId: Int, tripId: Int, tripEndTime: String)
    {
        RDApplication.fireStoreDb.collection(AppConstant.FS_LOST_ITEM_CHAT.toString()).document(tripId.toString()).get()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (task.result.exists()) {
                        initiateCallMasking(tripId)

                    } else {
                        //First time message
                        sendInitialMessage(receiverId, tripId, tripEndTime)
                    }
                }
            }
    }

    private fun initiateCallMasking(tripId: Int)
    {
        viewModel.initiateCallMasking(tripId)
    }

    /**
     * Writes one message keyed by the current epoch second, merged into the trip's document so
     * earlier messages remain. The member id and tripEndTime must be integer strings, or toInt
     * throws.
     */
    private fun sendInitialMessage(receiverId: Int, tripId: Int, tripEndTime: String) {
        val messageData = HashMap<String, Any>()
        val myId = UserManager.getInstance().loadMemberId().toInt()
        val endTime = tripEndTime.toInt()

        messageData["receiver"] = receiverId
        messageData["sender"] = myId
        messageData["message"] = resources.getString(R.string.lost_found_chat_init)
        messageData["status"] = 1
        messageData["timestamp"] = System.currentTimeMillis() / 1000
        messageData["contentType"] = "text"
        messageData["tripEndTime"] = endTime

        val messages = HashMap<String, Any>()
        messages[(System.currentTimeMillis() / 1000).toString()] = messageData

        val createOrUpdate = RDApplication.fireStoreDb.collection(AppConstant.FS_LOST_ITEM_CHAT)
            .document(tripId.toString())
            .set(messages, SetOptions.merge())
        createOrUpdate.addOnSuccessListener {
            initiateCallMasking(tripId)

        }
    }

    fun openLostItemChat(tripDetailInfo: TripDetailInfo)
    {
        // Driver info, its first name and phone number must be present, as they are forced with
        // !!.
        val driverName = tripDetailInfo.driverInfo!!.firstName!!
        val driverId = tripDetailInfo.driverInfo!!.id
        val countryCode = tripDetailInfo.driverInfo!!.countryCode
        val phoneNumber = tripDetailInfo.driverInfo!!.phoneNumber!!
        val tripEndTime = tripDetailInfo.endTime
        val tripId = tripDetailInfo.id

        addFragmentFullScreen(LostItemChatFragment.newInstance(driverName, driverId, countryCode, phoneNumber, tripEndTime, tripId), true)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK posts the parsed PaymentData, a cancel posts null, and any other result code
        // posts nothing.
        if (requestCode == SELECT.LOAD_PAYMENT_DATA_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val paymentData = PaymentData.getFromIntent(data!!)
                    EventBus.getDefault().post(Event.PaymentDataEvent(paymentData))
                }
                Activity.RESULT_CANCELED -> {
                    // The user cancelled without selecting a payment method.
                    EventBus.getDefault().post(Event.PaymentDataEvent(null))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectRydeSocket(event: RydeEvent.OnConnectRydeSocketRequest)
    {
        connectRydeSocketClient()
    }

    /**
     * Connects only when a user and system configs exist; the URL is the base socket URL plus the
     * active-riders namespace. One client is created and reused, reconnecting on later calls. The
     * user's id and token must be present.
     */
    fun connectRydeSocketClient()
    {
        val context = this
        val systemSettings = PreferenceUtils.getConfigs(context)
        // connect only when a user and the system configs are available

        if (currentUser != null && systemSettings != null) {
            val socketURL = AppConstant.SOCKET_URL +
                    "/" +
                    systemSettings.systemConfigs.socketNamespaceActiveRiders

            val token = currentUser!!.token
            val id = currentUser!!.id!!.toInt()

            if (rydeSocketClient == null) {
                rydeSocketClient = RydeSocketClient(this, socketURL, token!!, id, this)
                rydeSocketClient?.connectRydeSocket()
            } else {
                rydeSocketClient?.connectRydeSocket()
            }
        }

    }

    override fun onSocketError() {
        Log.d("RYDE", "Socket Error")
    }

    override fun onSocketConnected() {
        Log.d("RYDE", "Socket Connected")
    }

    /**
     * A successful edit moves Firestore live updates to the returned trip id. The response is
     * rebroadcast, pending trips reloaded, and an active socket closed; the latest-trip observer
     * reopens it only while another edit is in progress.
     */
    override fun onEditDestinationReceived(response: EditDestinationSocketModel) {
        if (response.status == true) {
            // remove any listener
            rydeFirestoreConfig?.cancelTripListener()
            rydeFirestoreConfig!!.realTimeOnDemandTripUpdate(response.tripId!!)
        }

        EventBus.getDefault().post(RydeEvent.OnEditDestinationResponse(response))
        viewModel.getUpcomingPendingTrip(1)
        if (rydeSocketClient != null) {
            if (rydeSocketClient!!.mSocket!!.isActive) {
                rydeSocketClient!!.destroyRydeSocket()
            }
        }

    }

    fun openEditDestinationPage(pendingEditDestination: EditDestinationPendingConfirmation)
    {
        // Clears the saved pending edit before opening the map, so the first-load prompt does not
        // offer it again.
        PreferenceUtils.clearPendingEditDestination(this)
        //open trip map Edit destination
        addFragmentFullScreen(TripMapFragment.newInstanceTripIdEditDestination(
            pendingEditDestination.tripId!!.toInt(), pendingEditDestination),
            true
        )
    }

    /**
     * Uses the remote config country list when present, else requests one; either way call
     * availability is set from it.
     */
    fun retrieveCountryData()
    {
        val allCountries = RemoteConfigUtils.Country.getWhitelistedCountries()
        if (allCountries != null) {
            updateCallEnabledStatus(allCountries)
        }
        else {
            LocaleHelper.requestCountries(this) { countries ->

                val updateCountries = countries as ArrayList<CountryListModel>
                updateCallEnabledStatus(updateCountries)

            }
        }
    }

    /**
     * With a known member ISO code, IS_CALL_ENABLED takes the matching country's flag and stays
     * unchanged when none matches. Without member info or code, calling is enabled for
     * non-tourists only.
     */
    fun updateCallEnabledStatus(countryList: ArrayList<CountryListModel>)
    {

        // check that member info and its country code are available

        if ( UserManager.getInstance().memberInfo != null &&
                UserManager.getInstance().memberInfo!!.countryIsoCode != null) {
            for (country in countryList) {
                if (UserManager.getInstance().memberInfo!!.countryIsoCode == country.code) {
                    AppConstant.IS_CALL_ENABLED = country.isCallEnabled
                    break
                }
            }
        }
        else {
            AppConstant.IS_CALL_ENABLED = !RDApplication.getTouristStatus(this)
        }
    }

    /**
     * A boost screen on top is popped first. Trip type RS shows the RydeSend dialog, RH shows
     * nothing, and any other value, null included, shows the regular expired dialog; matching is
     * case-sensitive.
     */
    fun showServiceExpired(tripType: String?, tripId: Int)
    {
        val rydeBoostFragment = supportFragmentManager.findFragmentByTag(RydeBoostFragment::class.java.name)
        if(rydeBoostFragment is RydeBoostFragment)
        {
            onBackPressed()
        }

        if (tripType.equals("RS", ignoreCase = false))
        {
            //order expired
            showRydeSendTripExpired(tripId.toString())
        }
        else if (tripType.equals("RH", ignoreCase = false))
        {
            // ride-hailing: nothing to show

        }
        else
        {
            showRydeTripExpired(tripId)
        }
    }

    private fun initPlatform() {
        // Google Pay is set up on GMS devices and for any non-tourist.
        if (getPlatformType(application) == PlatformType.GMS ||
            !RDApplication.getTouristStatus(this))
            setGooglePayLauncher()
    }

    private fun setGooglePayLauncher() {
        // Creates the app-wide launcher; construction errors are logged and leave the previous
        // value in place.
        try {
            RDApplication.googlePayLauncher =
                    GooglePayLauncher(
                            this,
                            GooglePayLauncher.Config(
                                    environment = getBuildEnvironment(),
                                    merchantCountryCode = "SG",
                                    merchantName = "EXAMPLE MERCHANT"
                            ),
                            readyCallback = this::onGooglePayReady,
                            resultCallback = this::onGooglePayResult
                    )
        }catch (ex: Exception) {
            Log.d("Google Pay Error", "Error $ex")
        }
    }

    private fun getBuildEnvironment(): GooglePayEnvironment {
        // Production only for LIVE builds; every other build state uses the test environment.
        return if (AppConstant.BUILD_STATE != BuildConfiguration.BuildState.LIVE) GooglePayEnvironment.Test else GooglePayEnvironment.Production
    }

    private fun onGooglePayReady(isReady: Boolean) {

    }

    override fun getMainContentLayoutResourceId(): Int {
        return R.layout.activity_main
    }

    override fun onPromotionBannerClicked(action: String?) {

    }

    override fun onReceiveTripStatus(tripStatus: Int) {

    }

    override fun onSwitchAccountClickListener() {

    }
}
