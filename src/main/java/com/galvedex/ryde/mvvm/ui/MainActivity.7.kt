package com.galvedex.ryde.mvvm.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.mvvm.adapter.dashboard.DashboardAdapter
import com.galvedex.ryde.mvvm.adapter.dashboard.ServiceAdapter
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.trip.TripResult
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager
import com.galvedex.ryde.mvvm.tools.firestore.RydeFirestoreConfig
import com.galvedex.ryde.mvvm.tools.socket.RydeSocketClient
import com.galvedex.ryde.mvvm.ui.dashboard.TripOverview
import com.galvedex.ryde.mvvm.ui.savedaddress.SavedAddressDetailFragment
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.mvvm.ui.upcomingpastlist.UpcomingPastTripsFragment
import com.galvedex.ryde.mvvm.viewmodel.dashboard.DashboardViewModel
import com.galvedex.ryde.ui.MovableFloatingLayout
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.ui.dialog.MatchDialogFoundFragment
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseActivityWithMenuDrawer
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.RydeDriverCancelledDialog
import com.galvedex.ryde.v5.kotlin.dialog.RydeTripExpiredDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartParticipateDialog
import com.galvedex.ryde.v5.kotlin.dialog.StartTourDialog
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendTripExpiredDialog
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.location.GoogleLocationHelper
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import java.util.HashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MainActivity : BaseActivityWithMenuDrawer(), FirebaseManager.RemoteConfigCallback, ServiceAdapter.OnServiceClickListener, View.OnClickListener,
    MovableFloatingLayout.FloatingButtonListener, SwipeRefreshLayout.OnRefreshListener, RydeFirestoreConfig.RydeFireStoreCallback,
    GoogleLocationHelper.OnLocationChangedListener, TripOverview.Listener, StartParticipateDialog.IBonusDialogInterface, StartTourDialog.ITourDialogInterface,
    DashboardAdapter.OnDashboardClickListener, RydeSocketClient.RydeSocketCallback {

    private lateinit var viewModel: DashboardViewModel
    private var dashboardAdapter: DashboardAdapter? = null
    private var rydeCredits: PaymentSourceModel? = null

    lateinit var tvBalanceTitle: TextView
    lateinit var tvBalanceAmount: TextView
    private var amountHeader = ""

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
        // The saved address list reloads from page 1 around the current location.
        viewModel.getSavedAddress(RDApplication.getCurrentLocation(), 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartBoostedTimer(event: Event.StartBoostedTimer) {

        // The boost id is stored before the reminder is scheduled for the same job.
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

        if (getLyHomeTrip().visibility == View.VISIBLE) {
            getLyHomeTrip().visibility = View.GONE
            getLyHomeTrip().clearEndLocationMarque()
            // The 200 ms delay lets the GONE state apply before the slide-up starts. The marquee
            // is cleared before hiding and restarted once the layout is back.
            Handler(Looper.getMainLooper()).postDelayed({
                val animation: Animation =
                    AnimationUtils.loadAnimation(activityInstance, R.anim.slide_up)
                animation.interpolator = OvershootInterpolator()
                getLyHomeTrip().startAnimation(animation)
                getLyHomeTrip().setEndLocationMarque()
                getVwHomeTrip().visibility = View.VISIBLE
                getLyHomeTrip().visibility = View.VISIBLE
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
        for (payment in PaymentSourcesResponseModel.getAvailablePayments(this)) {
            // The last RYDE-branded source wins. rydeCredits is never cleared here, so if none
            // match, the value from an earlier call is shown again.
            if (payment.brand == "RYDE") {
                rydeCredits = payment
            }
        }

        rydeCredits?.let {
            // This gives, for example, currency "X" and balance 12.5 as "X 12.50". Without an
            // explicit Locale, the decimal separator follows the device locale.
            amountHeader = String.format("%s %.2f", it.currency, it.balance)
            if (txtUnreadCount != null)
                txtUnreadCount.text = amountHeader
            getTvBalanceAmount().text = String.format("%.2f", it.balance)
            getTvBalanceTitle().setText(
                getString(
                    R.string.balance_title_home,
                    it.currency
                )
            )
        }
    }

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
                // The review flow launches only after requestReviewFlow succeeds. Its completion
                // listener runs whether or not a review was left.
                val flow = manager.launchReviewFlow(activity, reviewInfo!!)
                flow.addOnCompleteListener {
                    // The flow has finished; log the review info.
                    try {
                        val attributes = HashMap<String, Any?>()
                        // Any failure serialising or parsing the review info is caught and logged,
                        // never rethrown.
                        attributes["reviewResponse"] = JSONObject(Gson().toJson(reviewInfo))
                        RDApplication.datadogLogger.i("RYDE-Review : Review info", null, attributes)
                    } catch (ex: java.lang.Exception) {
                        RDApplication.datadogLogger.e("RYDE-Review : Review Error ${ex.message}")

                    }
                }
            } else {
                // There was some problem, log or handle the error code.
                try {
                    // If the exception is missing or not a ReviewException, this cast throws, and
                    // the catch below logs that instead.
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
        // The match is case-sensitive, so "Home", other tags or null open nothing.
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

    fun setTripOverviewData(tripData: TripResult, totalPendingTrips: Int) {

        // The adapter may not exist yet. The trip overview is still updated without it.
        if (dashboardAdapter != null) {
            dashboardAdapter!!.updateTripCount(totalPendingTrips)
        }
        // Forcing status 21 to GONE makes the visibility check below replay the slide-up animation
        // after the data is bound.
        if (tripData.status == 21) {
            getLyHomeTrip().visibility = View.GONE
        }
        getLyHomeTrip().setTripOverviewData(tripData, totalPendingTrips)

        // Only a hidden layout is animated. A visible one just has its data refreshed in place.
        if (getLyHomeTrip().visibility == View.GONE) {
            // Animate the slide up.
            val activityInstance = this
            Handler(Looper.getMainLooper()).postDelayed({
                val animation: Animation =
                    AnimationUtils.loadAnimation(activityInstance, R.anim.slide_up)
                animation.interpolator = OvershootInterpolator()
                getLyHomeTrip().startAnimation(animation)
                getVwHomeTrip().visibility = View.VISIBLE
                getLyHomeTrip().visibility = View.VISIBLE
            }, 200)

        }
    }

    override fun openUpcomingTrip() {
        addFragmentUnderActionbar((UpcomingPastTripsFragment.newInstance()), true)
    }

    override fun openTripDetail(tripId: Int, isRydeSend: Boolean) {
        // RydeSend trips need their details fetched first. Other trips open the map directly by
        // id.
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
        // The order is return home, reload pending trips, clear the stored ongoing status, then
        // alert the user.
        openHome()
        viewModel.getUpcomingPendingTrip(1)
        PreferenceUtils.clearOngoingTripStatus(this)
        showCancellationPopup(tripId)
    }

    override fun onMissedTrip() {
        // This is the same cleanup as a driver cancellation, but with no popup.
        viewModel.getUpcomingPendingTrip(1)
        PreferenceUtils.clearOngoingTripStatus(this)
    }

    private var matchFoundDialog: MatchDialogFoundFragment? = null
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
        // The sound and vibration above have already played, even when this return skips the
        // dialog.
        if (fragment is TripMapFragment) {
            // no need for match dialog
            return
        }
        val activityInstance = this
        matchFoundDialog = DialogManager.showMatchFoundDialog(
            this,
            tripDetailInfo
        ) {
            // Only priceType 9 or 10 is routed as isRydeSend, which fetches details through the
            // view model instead of opening the trip map.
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

        // Only one cancellation dialog shows at a time. Later cancellations are ignored until it
        // closes.
        if (rydeDriverCancelledDialog != null && rydeDriverCancelledDialog!!.isShowing) {
            return
        }

        rydeDriverCancelledDialog = DialogManager.showRydeDriverCanceledDialog(
            this,
            object : RydeDriverCancelledDialog.IRydeDriverNormalCancelInterface {
                override fun onBookAgain(jobId: String) {
                    // Rebooking uses the tripId captured from this call, not the jobId passed back
                    // by the dialog.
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
        // The map is left first so the expired dialog appears over home rather than the trip
        // screen.
        if (fragment is TripMapFragment) {
            openHome()
        }

        rydeTripExpiredDialog = DialogManager.showRydeExpiredDialog(
            this,
            object : RydeTripExpiredDialog.IRydeExpiredInterface {
                override fun onBookAgain(jobId: String) {
                    // toInt throws NumberFormatException if jobId is not numeric text.
                    viewModel.getTripDetailForRebook(jobId.toInt())
                }
            },
            tripId.toString()
        )
    }

    private var rydeDriverCancelledDialog: RydeDriverCancelledDialog? = null
    private var rydeTripExpiredDialog: RydeTripExpiredDialog? = null

    private var rydeSendTripExpiredDialog: RydeSendTripExpiredDialog? = null
    fun showRydeSendTripExpired(jobId: String) {


        // A RydeSend expired dialog already on screen suppresses new ones.
        if (rydeSendTripExpiredDialog != null && rydeSendTripExpiredDialog!!.isShowing) {
            return
        }

        rydeSendTripExpiredDialog = DialogManager.showRydeSendExpiredDialog(
            this,
            object : RydeSendTripExpiredDialog.IRydeSendExpiredInterface {
                override fun onBookAgain(jobId: String) {
                    // toInt throws NumberFormatException if jobId is not numeric text.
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

}
