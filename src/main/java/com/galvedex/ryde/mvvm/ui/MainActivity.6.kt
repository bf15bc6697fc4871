package com.galvedex.ryde.mvvm.ui

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braze.IBrazeDeeplinkHandler
import com.braze.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.NewsfeedAction
import com.braze.ui.actions.UriAction
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.AppData
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PushMessageInfo
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.ServiceAdapter
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.tools.datadog.RydeDatadog
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager
import com.galvedex.ryde.mvvm.tools.firestore.RydeFirestoreConfig
import com.galvedex.ryde.mvvm.tools.socket.RydeSocketClient
import com.galvedex.ryde.mvvm.ui.dashboard.TripOverview
import com.galvedex.ryde.mvvm.ui.trip.address.SearchAddressBookingFragment
import com.galvedex.ryde.mvvm.viewmodel.dashboard.DashboardViewModel
import com.galvedex.ryde.ui.MovableFloatingLayout
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.NotificationCheckerPopupFragment
import com.galvedex.ryde.v5.kotlin.dialog.StartParticipateDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartTourDialog
import com.galvedex.ryde.v5.location.GoogleLocationHelper
import com.galvedex.ryde.v5.login.V5LoginActivity
import io.branch.referral.Branch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivityWithMenuDrawer(), FirebaseManager.RemoteConfigCallback,
        ServiceAdapter.OnServiceClickListener, View.OnClickListener, MovableFloatingLayout.FloatingButtonListener,
        SwipeRefreshLayout.OnRefreshListener, RydeFirestoreConfig.RydeFireStoreCallback,
        GoogleLocationHelper.OnLocationChangedListener, TripOverview.Listener,
        StartParticipateDialog.IBonusDialogInterface, StartTourDialog.ITourDialogInterface,
    DashboardAdapter.OnDashboardClickListener, RydeSocketClient.RydeSocketCallback {
    private var currentFragmentManager: FragmentManager? = null
    private lateinit var viewModel: DashboardViewModel

    private var currentUser: MemberInfo? = null

    private var location: Location? = null
    private var rydeFirestoreConfig: RydeFirestoreConfig? = null
    /**
     * Starts at 999, which matches none of the statuses tested in onRealtimeReceiveTripStatus, so
     * the first update after launch only refreshes lyHomeTrip when it is visible.
     */
    private var latestTripStatus = 999

    override fun onRealtimeReceiveTripStatus(tripStatus: Int) {
        EventBus.getDefault().post(Event.FirestoreODTripEvent(tripStatus.toString()))
        // Only the change from 0 to 21 reloads trip details and drops the saved boost id and its
        // popup.
        if (latestTripStatus == 0 && tripStatus == 21) {
            viewModel.getTripDetail(lyHomeTrip.tripId)
            UserManager.getInstance().clearBoostId(this)
            RDApplication.removeRydeBoostPopup(this)
        }

        // This tests the previous status, not the new one. After 0, 14, 16, 17 or 4 the upcoming
        // trip is fetched again, and lyHomeTrip does not get the new status this time.
        if (latestTripStatus == 0 || latestTripStatus == 14 || latestTripStatus == 16 ||
            latestTripStatus == 17 || latestTripStatus == 4) {
            viewModel.getUpcomingPendingTrip(1)
        } else {
            if (lyHomeTrip.visibility == View.VISIBLE)
                lyHomeTrip.tripStatus = tripStatus
        }

        // Must stay after both checks, since they compare the old value with tripStatus.
        latestTripStatus = tripStatus
        // Persisted so onJobCreated and later launches read the same value as latestTripStatus.
        PreferenceUtils.saveOngoingTripStatus(this, tripStatus)
    }

    override fun onLocationChanged(location: Location?) {
        this.location = location
        // The location may be null. Subscribers receive it as posted.
        EventBus.getDefault().post(location)
        RDApplication.setCurrentLocation(location)
    }

    fun updatePushToken() {
        // The HMS token is used only when Play Services is missing and the manufacturer string is
        // exactly "HUAWEI".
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

    private fun getHuaweiToken() {
        // Fetches the HMS push token on a background thread.
        object : Thread() {
            override fun run() {
                try {
                    val appId = AGConnectServicesConfig.fromContext(this@MainActivity).getString("client/app_id")
                    val token = HmsInstanceId.getInstance(this@MainActivity).getToken(appId, "HCM")
                    // The token is saved only when it is non-empty. Any exception in this block is
                    // dropped and nothing is saved.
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
     * Returns true when notifications are enabled. Otherwise it shows the checker popup and
     * returns false. currentFragmentManager must already be set.
     */
    fun isNotificationTurnedOn(): Boolean {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return true
        }
        val fragment = NotificationCheckerPopupFragment.init()
        // Request code 101 sends the popup's result to the primary navigation fragment.
        fragment.setTargetFragment(currentFragmentManager!!.primaryNavigationFragment, 101)
        fragment.show(currentFragmentManager!!, NotificationCheckerPopupFragment::class.java.name)
        return false
    }

    /**
     * Requires currentUser to be loaded, since every field is force-unwrapped.
     */
    fun setAnalyticsTools() {
        RDApplication.updateFirebaseCrashlyticsUser(currentUser!!.id, currentUser!!.uuid)
        RDApplication.updateFirebaseProperties(currentUser!!.uuid,
            currentUser!!.firstName, currentUser!!.email, currentUser!!.countryCode, currentUser!!.mobileNumber,
            currentUser!!.dob, currentUser!!.brazeGender)
        RydeDatadog.setDatadogUser(currentUser!!.uuid, currentUser!!.firstName)
    }

    private fun signInFirebaseWithCustomToken(token: String) {
        val firebase = FirebaseAuth.getInstance(RDApplication.secondaryFirebaseApp)
        // Listeners are bound to this activity, so they are dropped once it stops.
        firebase.signInWithCustomToken(token)
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    RDApplication.logger.debug("RYDE-MAIN", "Firebase Sign In Success")
                } else {
                    // A failed sign-in signs out of Branch, the app and Facebook, then restarts at
                    // login.
                    RDApplication.logger.error("RYDE-MAIN", "Firebase Sign In Failed")
                    Branch.getInstance().logout()
                    UserManager.getInstance().cleanLoginData(this)
                    LoginManager.getInstance().logOut()
                    val newIntent = Intent(AppData.getInstance().currentActivity, V5LoginActivity::class.java)
                    // CLEAR_TASK with NEW_TASK leaves the login screen as the only activity in a
                    // fresh task.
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
                // Returning null tells Braze there is no action left to run, because the link has
                // already been routed here.
                return null
            }

            override fun createUriActionFromUri(uri: Uri, bundle: Bundle?, b: Boolean, channel: Channel): UriAction? {
                val action: String? = uri.getQueryParameter("action")
                val code: String? = uri.getQueryParameter("code")
                if (action != null) {
                    handleDeeplinks(action, code, null)
                } else {
                    v5openWebsite(uri.toString())
                }
                // gotoUri below does nothing, so returning this action does not open the link a
                // second time.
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
        // The reward is granted once, and the link is cleared right after the request.
        if (UserManager.getInstance().loadReferralLink() != null && UserManager.getInstance().loadReferralLink() != "") {
            viewModel.grantReferralReward(UserManager.getInstance().loadReferralLink())
            UserManager.getInstance().clearReferralLink(this@MainActivity)
        }
    }

    private fun handleIntent() {
        val intent = getIntent()
        val data = intent.data
        val extras = intent.extras
        // A deeplink URI takes precedence. Extras are read as a push only when there is no data.
        if (data != null) {
            val action = data.getQueryParameter("action")
            val code = data.getQueryParameter("code")
            handleDeeplinks(action, code, null)
        } else if (extras != null) {
            val metadata = HashMap<String, String>()
            for (key in extras.keySet()) {
                val value = extras[key]
                // Empty keys and null values are skipped. Every other value is stored as its
                // toString() text.
                if (!TextUtils.isEmpty(key) && value != null) {
                    metadata[key] = value.toString()
                }
            }

            val pushInfo = PushMessageInfo(metadata)
            handlePushNotifications(pushInfo,
                false
            )
            // Extras and data are cleared after handling, so a second call on the same intent does
            // not act on the push or deeplink again.
            intent.replaceExtras(Bundle())
        }
        intent.data = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Needed so that handleIntent reads the latest intent, not the one that first launched the
        // activity.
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
        // The deeplink runs 500 ms later on the main thread instead of immediately.
        Handler().postDelayed({ handleDeeplinks(actionEvent.deepLinkAction(), null, null) }, 500)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestGoogleReview(event: Event.RequestGoogleReview?) {
        openGoogleInAppReview()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRebookRydeSendEvent(event: Event.RebookRydeSendEvent) {
        val jobId = event.jobId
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
        val detailInfo = event.tripDetailInfo
        // The original id is kept as text before detailInfo.id is set to 0. The fragment gets the
        // zeroed detail plus that id as a separate argument.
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
        // Resets the stored status to 0 and reads it back, so the next realtime update is handled
        // as coming from 0. A later 21 then loads trip details and clears the boost state.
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
        // Hidden until the refreshed upcoming trip comes back.
        lyHomeTrip.visibility = View.GONE
        viewModel.getUpcomingPendingTrip(1)
    }

}
