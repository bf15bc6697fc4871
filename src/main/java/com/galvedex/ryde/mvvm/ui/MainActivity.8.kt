package com.galvedex.ryde.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.wallet.PaymentData
import com.google.firebase.firestore.SetOptions
import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.galvedex.ryde.buildconfig.BuildConfiguration
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.ServiceAdapter
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.country.CountryListModel
import com.galvedex.ryde.mvvm.model.trip.EditDestinationPendingConfirmation
import com.galvedex.ryde.mvvm.model.trip.EditDestinationSocketModel
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager
import com.galvedex.ryde.mvvm.tools.firestore.RydeFirestoreConfig
import com.galvedex.ryde.mvvm.tools.socket.RydeSocketClient
import com.galvedex.ryde.mvvm.ui.dashboard.TripOverview
import com.galvedex.ryde.mvvm.ui.rydechat.LostItemChatFragment
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.mvvm.viewmodel.dashboard.DashboardViewModel
import com.galvedex.ryde.ui.MovableFloatingLayout
import com.galvedex.ryde.utils.LocaleHelper
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.StartParticipateDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartTourDialog
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.BoostFragments.RydeBoostFragment
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.location.GoogleLocationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivityWithMenuDrawer(),
    FirebaseManager.RemoteConfigCallback,
    ServiceAdapter.OnServiceClickListener,
    View.OnClickListener,
    MovableFloatingLayout.FloatingButtonListener,
    SwipeRefreshLayout.OnRefreshListener,
    RydeFirestoreConfig.RydeFireStoreCallback,
    GoogleLocationHelper.OnLocationChangedListener,
    TripOverview.Listener,
    StartParticipateDialog.IBonusDialogInterface,
    StartTourDialog.ITourDialogInterface,
    DashboardAdapter.OnDashboardClickListener,
    RydeSocketClient.RydeSocketCallback {

    /**
     * Request codes used to tell activity results apart.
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

    private var currentUser : MemberInfo? = null
    private var googleLocationHelper: GoogleLocationHelper? = null
    private lateinit var viewModel: DashboardViewModel

    private var rydeFirestoreConfig: RydeFirestoreConfig? = null
    private var rydeSocketClient: RydeSocketClient? = null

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

    /**
     * The location helper follows the activity's start/stop and is a no-op while null.
     */
    override fun onStart() {
        super.onStart();
        googleLocationHelper?.onStart()
    }

    override fun onStop() {
        super.onStop();
        googleLocationHelper?.onStop()
    }

    private fun checkLostChatExist(receiverId: Int, tripId: Int, tripEndTime: String)
    {
        // An existing chat document means the opening message was already sent, so only call
        // masking starts. A failed read does nothing.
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

    private fun sendInitialMessage(receiverId: Int, tripId: Int, tripEndTime: String) {
        val messageData = HashMap<String, Any>()
        val myId = UserManager.getInstance().loadMemberId().toInt()
        // tripEndTime must be a numeric string, or toInt throws NumberFormatException.
        val endTime = tripEndTime.toInt()

        messageData["receiver"] = receiverId
        messageData["sender"] = myId
        messageData["message"] = resources.getString(R.string.lost_found_chat_init)
        messageData["status"] = 1
        // Integer division truncates to whole seconds.
        messageData["timestamp"] = System.currentTimeMillis() / 1000
        messageData["contentType"] = "text"
        messageData["tripEndTime"] = endTime

        val messages = HashMap<String, Any>()
        // Each message is stored under its epoch-second key, and merge adds it to the trip's
        // document without dropping earlier keys. For example, 12345678 ms gives the key "12345".
        // Two sends in the same second share a key, so the later one replaces the earlier.
        messages[(System.currentTimeMillis() / 1000).toString()] = messageData

        val createOrUpdate = RDApplication.fireStoreDb.collection(AppConstant.FS_LOST_ITEM_CHAT)
            .document(tripId.toString())
            .set(messages, SetOptions.merge())
        // Call masking starts only after the write succeeds. A failed write starts nothing.
        createOrUpdate.addOnSuccessListener {
            initiateCallMasking(tripId)

        }
    }

    fun openLostItemChat(tripDetailInfo: TripDetailInfo)
    {
        // This throws if the trip has no driver info, first name or phone number.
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
        // Only the payment request is handled here. Result codes other than OK and CANCELED post
        // no event.
        if (requestCode == SELECT.LOAD_PAYMENT_DATA_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // This throws if RESULT_OK arrives with a null intent.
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

    fun connectRydeSocketClient()
    {
        val context = this
        val systemSettings = PreferenceUtils.getConfigs(context)
        // connect only when a user and the system configs are available

        if (currentUser != null && systemSettings != null) {
            // This gives SOCKET_URL + "/" + namespace, e.g.
            // "<SOCKET_URL>/<socketNamespaceActiveRiders>".
            val socketURL = AppConstant.SOCKET_URL +
                    "/" +
                    systemSettings.systemConfigs.socketNamespaceActiveRiders

            val token = currentUser!!.token
            // This throws if the member id is null or not numeric.
            val id = currentUser!!.id!!.toInt()

            // The client is built once. Later calls reconnect it with the URL, token and id it was
            // first built with.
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

    override fun onEditDestinationReceived(response: EditDestinationSocketModel) {
        // The trip listener is restarted only for a successful edit. The event post and
        // pending-trip refresh below run either way.
        if (response.status == true) {
            // remove any listener
            rydeFirestoreConfig?.cancelTripListener()
            rydeFirestoreConfig!!.realTimeOnDemandTripUpdate(response.tripId!!)
        }

        EventBus.getDefault().post(RydeEvent.OnEditDestinationResponse(response))
        viewModel.getUpcomingPendingTrip(1)
        // The socket is torn down after any edit-destination response, so another connect request
        // is needed for the next one.
        if (rydeSocketClient != null) {
            if (rydeSocketClient!!.mSocket!!.isActive) {
                rydeSocketClient!!.destroyRydeSocket()
            }
        }

    }

    fun openEditDestinationPage(pendingEditDestination: EditDestinationPendingConfirmation)
    {
        // The stored pending edit is cleared before the page opens. tripId must be non-null and
        // numeric.
        PreferenceUtils.clearPendingEditDestination(this)
        //open trip map Edit destination
        addFragmentFullScreen(TripMapFragment.newInstanceTripIdEditDestination(
            pendingEditDestination.tripId!!.toInt(), pendingEditDestination),
            true
        )
    }

    fun retrieveCountryData()
    {
        // The remote-config whitelist is preferred. The country request is made only when it is
        // absent.
        val allCountries = RemoteConfigUtils.Country.whitelistedCountries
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

    fun updateCallEnabledStatus(countryList: ArrayList<CountryListModel>)
    {

        // check that member info and its country code are available

        if ( UserManager.getInstance().memberInfo != null &&
                UserManager.getInstance().memberInfo!!.countryIsoCode != null) {
            // The first country whose code matches wins. With no match, IS_CALL_ENABLED keeps its
            // previous value.
            for (country in countryList) {
                if (UserManager.getInstance().memberInfo!!.countryIsoCode == country.code) {
                    AppConstant.IS_CALL_ENABLED = country.isCallEnabled
                    break
                }
            }
        }
        else {
            // Without a member country code, calls are enabled only for non-tourists.
            AppConstant.IS_CALL_ENABLED = !RDApplication.getTouristStatus(this)
        }
    }

    fun showServiceExpired(tripType: String?, tripId: Int)
    {
        // An open boost page is popped with a back press before the expiry notice is shown.
        val rydeBoostFragment = supportFragmentManager.findFragmentByTag(RydeBoostFragment::class.java.name)
        if(rydeBoostFragment is RydeBoostFragment)
        {
            onBackPressed()
        }

        // The match is case-sensitive. A null tripType matches neither code and falls through to
        // showRydeTripExpired.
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
        // The launcher is skipped only when the platform is not GMS and the user is a tourist.
        if (getPlatformType(application) == PlatformType.GMS ||
            !RDApplication.getTouristStatus(this))
            setGooglePayLauncher()
    }

    private fun setGooglePayLauncher() {
        // Construction errors are only logged, which leaves RDApplication.googlePayLauncher as it
        // was.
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
        // Every build state other than LIVE uses the Google Pay test environment.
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
