package com.galvedex.ryde.mvvm.ui

import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.ServiceAdapter
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.Option
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager
import com.galvedex.ryde.mvvm.tools.firestore.RydeFirestoreConfig
import com.galvedex.ryde.mvvm.tools.socket.RydeSocketClient
import com.galvedex.ryde.mvvm.ui.dashboard.TripOverview
import com.galvedex.ryde.mvvm.viewmodel.dashboard.DashboardViewModel
import com.galvedex.ryde.ui.MovableFloatingLayout
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer
import com.galvedex.ryde.v5.home.PopBackStackCallback
import com.galvedex.ryde.v5.kotlin.dialog.StartParticipateDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartTourDialog
import com.galvedex.ryde.v5.location.GoogleLocationHelper
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivityWithMenuDrawer(), FirebaseManager.RemoteConfigCallback,
	ServiceAdapter.OnServiceClickListener,
	View.OnClickListener, MovableFloatingLayout.FloatingButtonListener, SwipeRefreshLayout.OnRefreshListener,
	RydeFirestoreConfig.RydeFireStoreCallback, GoogleLocationHelper.OnLocationChangedListener,
	TripOverview.Listener, StartParticipateDialog.IBonusDialogInterface,
	StartTourDialog.ITourDialogInterface, DashboardAdapter.OnDashboardClickListener,
	RydeSocketClient.RydeSocketCallback {

	private lateinit var viewModel: DashboardViewModel
	private var location: Location? = null
	private var dashboardHeaderServices: ArrayList<Option>? = null
	private lateinit var currentFragmentManager: FragmentManager
	private var currentUser: MemberInfo? = null
	private val sharedPool = RecyclerView.RecycledViewPool()
	/**
	 * Replaced in onCreate by the stored ongoing-trip status.
	 */
	private var latestTripStatus: Int = 999
	private var isFirstLoad = true
	private var googleLocationHelper: GoogleLocationHelper? = null
	private var register = false

	private var rydeFirestoreConfig: RydeFirestoreConfig? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val layout = findViewById<LinearLayout>(R.id.view_out_of_service)
		// The out-of-service view is hidden only for SG and shown for every other country.
		if (AppConstant.CURRENT_COUNTRY == "SG") layout.visibility = View.GONE
		else layout.visibility = View.VISIBLE
		EventBus.getDefault().register(this)
		currentUser = UserManager.getInstance().memberInfo
		currentFragmentManager = supportFragmentManager
		// Every back stack change posts PopBackStackCallback. When the stack becomes empty the
		// dashboard is showing again, so the left menu and title are reset and user details and
		// the upcoming trip are fetched again.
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
		rvDashboard.setHasFixedSize(true)
		rvDashboard.setItemViewCacheSize(5)
		rvDashboard.setRecycledViewPool(sharedPool)
		// Item animator that keeps the same holder when an item changes
		rvDashboard.itemAnimator = object : DefaultItemAnimator() {
			override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
		}
		movableFloatingLayout = findViewById(R.id.ly_float)
		imvFloatGif = findViewById(R.id.imv_float_rydeplus)
		imvFloatClose = findViewById(R.id.imv_float_close)
		vwHomeTrip = findViewById(R.id.vw_home_trip_bg)
		lyHomeTrip = findViewById(R.id.ly_home_trip)
		viewOpacity = findViewById(R.id.view_opacity)
		lyRydePay = findViewById(R.id.ly_ryde_pay)
		val lyRydeCredits = lyRydePay.findViewById<View>(R.id.ly_ryde_credits)
		lyRydeCredits.setOnClickListener(this)
		tvBalanceTitle = lyRydeCredits.findViewById(R.id.tv_balance_title)
		tvBalanceAmount = lyRydeCredits.findViewById(R.id.tv_balance_amount)
		viewOpacity.setOnClickListener(this)
		lyRydePay.findViewById<View>(R.id.ly_scan).setOnClickListener(this)
		lyRydePay.findViewById<View>(R.id.ly_top_up).setOnClickListener(this)
		movableFloatingLayout.setFloatingButtonListener(this)
		imvFloatClose.setOnClickListener(this)
		// Remote config is fetched only when the application has created a Firebase Remote Config
		// instance.
		if (RDApplication.firebaseRemoteConfig != null) {
			FirebaseManager.fetchAndActivate(this, this)
		}
		handleBrazeDeeplink()
		swipeRefreshLayout.setOnRefreshListener(this)
		swipeRefreshLayout.setColorSchemeResources(R.color.v5_pink)
		// The tour dialog is shown only after a fresh registration, for a non-tourist user, in SG.
		if (register && !RDApplication.getTouristStatus(this) && AppConstant.CURRENT_COUNTRY == "SG") {
			showTourDialog()
		}
		latestTripStatus = PreferenceUtils.loadOngoingTripStatus(this)
		initPlatform()
	}

	/**
	 * Forwards the Google Pay result over EventBus to whichever subscriber handles payment status.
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
				v5openCreateTrip(RDApplication.getCurrentLocation(), JobInfo.getServicePriceType(
					dashboardHeaderServices?.get(0)?.identifier
				))
			}

			// Closes the Ryde Pay panel before opening credits, so the overlay does not stay on
			// top.
			R.id.ly_ryde_credits, R.id.ly_top_up -> {
				closeButtonClicked(); openRydeCredits()
			}

			R.id.view_opacity -> {
				closeButtonClicked()
			}

			R.id.ly_scan -> {
				// Scanning needs both a known location and location services turned on; otherwise
				// only an alert is shown.
				if (location != null && Utils.checkLocationEnabled(this)) {
					closeButtonClicked()
					// The null check above does not smart-cast a mutable property, so the value is
					// asserted here.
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
		// The Ryde Pay opener is wired only when the base menu was created and the user is not a
		// tourist. True is still returned so the menu is always shown.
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
				// Rebuilds the menu so it reflects showClose.
				invalidateOptionsMenu()
			}
		}
		return true
	}

	/**
	 * Reverses what the menu opener sets up: hides the Ryde Pay panel and overlay, clears the
	 * title and rebuilds the menu.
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
	 * A lighter refresh than initDashboardData: only user details and the upcoming trip.
	 */
	private fun onMainActivitySurfaced() {
		viewModel.getUserDetail()
		viewModel.getUpcomingPendingTrip(1)
	}

	/**
	 * Refreshes all dashboard sections. The intent, analytics and Firebase auth steps run only
	 * while isFirstLoad is true.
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

		// Stops the pull-to-refresh spinner once the calls above have returned.
		if (swipeRefreshLayout.isRefreshing) swipeRefreshLayout.isRefreshing = false
	}

}
