package com.galvedex.ryde.mvvm.ui

import android.location.Location
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarano.ryde.Log
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.PushMessageInfo
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.ServiceAdapter
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager
import com.galvedex.ryde.mvvm.tools.firestore.RydeFirestoreConfig
import com.galvedex.ryde.mvvm.tools.socket.RydeSocketClient
import com.galvedex.ryde.mvvm.ui.businessprofile.BusinessProfileLandingFragment
import com.galvedex.ryde.mvvm.ui.dashboard.TripOverview
import com.galvedex.ryde.mvvm.ui.rydechat.LostItemChatFragment
import com.galvedex.ryde.mvvm.ui.rydechat.TripChatFragment
import com.galvedex.ryde.mvvm.ui.rydeplus.SubscriptionSettingsFragment
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.mvvm.viewmodel.dashboard.DashboardViewModel
import com.galvedex.ryde.ui.MovableFloatingLayout
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.ui.dialog.RDConfirmDialog
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.ReceivedBonusDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartParticipateDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartTourDialog
import com.galvedex.ryde.v5.kotlin.pages.BoostFragments.RydeBoostFragment
import com.galvedex.ryde.v5.kotlin.pages.BusinessProfileFragments.BusinessProfileFragment
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupVoucherFragment
import com.galvedex.ryde.v5.location.GoogleLocationHelper
import org.greenrobot.eventbus.EventBus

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

    private lateinit var viewModel: DashboardViewModel

    private var location: Location? = null
    private var dashboardAdapter: DashboardAdapter? = null
    private var rdConfirmDialog: RDConfirmDialog? =null



    /**
     * A key repeated in the query keeps only its first value, since getQueryParameter returns the
     * first match. The ?: "" never leaves a null in the map.
     */
    fun parseDeeplink(url: String): Map<String, String> {
        val uri = Uri.parse(url)
        val queryData = mutableMapOf<String, String>()
        uri.queryParameterNames.forEach { key ->
            queryData[key] = uri.getQueryParameter(key) ?: ""
        }
        return queryData
    }
    fun handleDeeplinks(action: String?, code: String?, ticketId: String?) {
        var deeplinkIdentifier = action
        var newCode = code ?: ""
        // The part before the first "&" names the target. For example, "topupWithVoucher&code=ABC"
        // gives identifier "topupWithVoucher".
        val split = deeplinkIdentifier?.split("&")

        if (split != null) {
            deeplinkIdentifier = split[0]

            // Deeplink with an identifier followed by key=value parameters, separated by & also.
            if (deeplinkIdentifier.contains("ridehailing")) {
                // Each segment after the identifier is read as key=value. Only the first two
                // pieces of a segment are kept, so in "a=b=c" the value is "b".
                val parameters = split.drop(1).associate {
                    val (key, value) = it.split("=")
                    key to value
                }

                val type = parameters["type"]
                val placeName = parameters["placeName"]
                val placeAddress = parameters["placeAddress"]
                val latitude = parameters["latitude"]?.toDoubleOrNull()
                val longitude = parameters["longitude"]?.toDoubleOrNull()

                // All five parameters must be present and the coordinates numeric. Otherwise the
                // ridehailing link does nothing.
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
                    // The same coordinates go into both latitude/longitude and lat/lng, so
                    // whichever pair a consumer reads holds the same values.
                    myRDLocation.lat = latitude
                    myRDLocation.lng = longitude

                    val deliveryType = JobInfo.getServicePriceType(type)
                    v5openCreateTripSavedLocation(myRDLocation, deliveryType)
                }
            } else {


            // Everything after the first "&code=" becomes the code. For example,
            // "topupWithVoucher&code=ABC" gives "ABC". Without that marker the passed-in code, or
            // "", is kept.
            if (action != null && action.contains("&code=")) {
                    newCode = action.split("&code=")[1]
                }
                for (domain in AppConstant.DOMAIN_LIST) {
                    // split is non-null only when action is, so the !! cannot fail here. The first
                    // matching domain opens a web view and returns, which skips the identifier
                    // switch.
                    if (isUrlOnDomain(Uri.decode(action!!), domain)) {
                        val list = action!!.split("\\?title=".toRegex())
                        val parts = list.subList(0,
                            list.indexOfLast {
                                it.isNotEmpty()
                            }
                                .plus(1))
                        val webTitle = parts[1]
                        val memberSecret = "secret=${UserManager.getInstance().loadMemberToken()}"
                        // The member token is appended to the decoded link as one more query
                        // parameter, after the title.
                        val utlWithParams = Uri.decode(action) + "&$memberSecret"
                        v5openWebViewBack(webTitle, utlWithParams)
                        return
                    }
                }
                // When tourist status is true, only the reduced set of identifiers in the second
                // when is served.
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
                            // Members who have not opted in get nothing for this link.
                            if (UserManager.getInstance().memberInfo.isRydePlusOptIn) {
                                addFragmentFullScreen(SubscriptionSettingsFragment.newInstance(), true, true)
                            }
                        }
                        "rydepay" -> openPaymentOptions()
                        "setupBusinessProfile" -> {
                            // A member with no business email is sent to the landing page instead
                            // of the profile.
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
                            // Any other identifier starts a booking at the current location, but
                            // only if it names a booking service. Anything else is ignored.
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

    private fun isUrlOnDomain(url: String, domain: String): Boolean {
        // Any backslash in the URL causes a reject before parsing.
        if (url.contains('\\')) return false
        val uri = Uri.parse(url)
        // A URL carrying user info is rejected, so its host is never matched.
        if (uri.userInfo != null) return false
        val host = uri.host?.lowercase() ?: return false
        // The domain may be a full URL or a bare host. For "example.com/path", Uri.parse finds no
        // host, so the text before the first "/" gives "example.com".
        val domainHost = (Uri.parse(domain).host ?: domain.substringBefore('/')).lowercase()
        // An empty domain never matches.
        if (domainHost.isEmpty()) return false
        // The host must be the domain itself or a subdomain of it. The leading dot keeps
        // "notexample.com" from matching "example.com", while "api.example.com" still matches.
        return host == domainHost || host.endsWith(".$domainHost")
    }

    fun handlePushNotifications(pushInfo: PushMessageInfo?, showPopup: Boolean) {
        // A push with no data is dropped, whatever showPopup says.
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
            showServiceExpired(pushData.trip_type, pushData.jobID.toInt())
        }
        else if (type == 8) {
            // close map fragment
            val fragment = supportFragmentManager.findFragmentByTag(TripMapFragment::class.java.name)
            if (fragment is TripMapFragment) {
                openHome()
            }
        }
        else if (type == 33) {
            Utils.playChatSound(this)
            val fragment = supportFragmentManager.findFragmentByTag(TripChatFragment::class.java.name)
            // The reply popup is shown only when the chat fragment is not already found under its
            // class-name tag.
            if (fragment !is TripChatFragment)
            {
                // Any popup still showing is dismissed first, because the field is replaced and
                // would otherwise lose track of it.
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
        else if (type == 34) {
            Utils.playChatSound(this)
            val fragment = supportFragmentManager.findFragmentByTag(LostItemChatFragment::class.java.name)
            if (fragment !is LostItemChatFragment)
            {
                rdConfirmDialog?.dismiss()
                // No new dialog is shown on a finishing activity.
                if (!isFinishing) {
                    rdConfirmDialog = RDConfirmDialog(this)
                    EventBus.getDefault().post(Event.LostItemEvent(0, true))
                    rdConfirmDialog!!.showDialog(pushData.title, pushData.message, "Reply", getString(R.string.ignore)) {
                        rdConfirmDialog!!.dismiss()
                        // senderId and tripId are converted with toInt, so they must hold numeric
                        // text.
                        addFragmentFullScreen(LostItemChatFragment.newInstance(pushData.firstName, pushData.senderId.toInt(), pushData.countryCode, pushData.phoneNumber, null, pushData.tripId.toInt()), true)
                    }
                }
            }
            // This event is posted for every lost-item push. The one above is posted only when a
            // popup is shown.
            EventBus.getDefault().post(Event.LostItemEvent(1, true))
        }
        else if (type == 501) {
            DialogManager.startParticipateDialog(this, this, pushData.title, pushData.currentCount, pushData.totalCount)
        }
        else if (type == 999) {
            refreshRydeCredits(null)
        }
        else if (type == 503) {
            // The boost screen opens only when the push carries a priceId.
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
        else if (type == 502) {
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
            // Both 5001 and 5002 trigger a reload of upcoming pending trips.
            viewModel.getUpcomingPendingTrip(1)
        }
        else if (type==30){
            val intent = pushData.intent
            val action = pushData.action
            // Only intent "navigate" with a non-empty action is routed. It goes through the
            // deeplink handler with no code or ticket.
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
        // Members who have opted in get the perks page for subscribers. Everyone else gets the
        // other one.
        var url = getString(R.string.perks_non_rydeplus)
        if (UserManager.getInstance().memberInfo.isRydePlusOptIn) {
            url = getString(R.string.perks_rydeplus)
        }
        v5openWebView("Additional Perks", url)
    }

    fun setFloatingButton() {
        Utils.loadGif(this, R.raw.ic_rydeplus_perks, imvFloatGif)
    }

    override fun onRefresh() {
        // Dashboard data is refetched only once the adapter exists. Pending trips are reloaded
        // either way.
        if(dashboardAdapter!=null) {
            fetchDataAndUpdateUi()
        }
        viewModel.getUpcomingPendingTrip(1)
    }


}
