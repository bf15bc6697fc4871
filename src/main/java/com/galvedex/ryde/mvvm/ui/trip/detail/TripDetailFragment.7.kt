package com.galvedex.ryde.mvvm.ui.trip.detail

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.mvvm.ui.trip.address.SearchAddressBookingFragment
import com.galvedex.ryde.mvvm.ui.trip.dialog.EditDestinationLoadingDialog
import com.galvedex.ryde.mvvm.utils.AnimationType
import com.galvedex.ryde.mvvm.viewmodel.trip.TripDetailViewModel
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.BoostFragments.RydeBoostFragment
import com.galvedex.ryde.v5.kotlin.pages.EmergencyCallFragment
import com.galvedex.ryde.v5.kotlin.pages.FWDFragments.ReviewRydeSafeFragment
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripReviewFragment
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TripDetailFragment : BaseFragment(), View.OnClickListener, TripDetail.Listener {
    /**
     * Starts non-null so tracking updates have an object to write into; it is also handed to the
     * edit-destination screen.
     */
    private var driverLocation: RDLocation? = RDLocation()
    private var imvChat: ImageView? = null
    private var imvPhoneCall: ImageView? = null
    private var tipAmount = 0.0
    private lateinit var viewModel: TripDetailViewModel
    private var tripDetailInfo: TripDetailInfo? = null
    private var tripId = 0
    private var loadingDialog: EditDestinationLoadingDialog? = null
    private var isDriverFound = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firestoreStatusUpdates(event: Event.FirestoreODTripEvent?) {
        val info = tripDetailInfo
        if (info != null) {
            // A trip still at status 0 that gets event status 3 leaves for home without further
            // handling.
            if (tripDetailInfo!!.status == 0 && Integer.parseInt(event!!.status) == 3) {
                mActivity!!.openHome()
                return
            }
            val isAdvanceRequest = isAdvanceRequest(tripDetailInfo!!.tripType!!)
            if (isAdvanceRequest) {
                isDriverFound = true
                // For advance requests, statuses 1, 7 and 18 trigger a full reload; any other
                // status is applied locally, and only when it differs from the current one.
                if (event!!.status != "1" &&
                        event.status != "7" &&
                        event.status != "18") {
                    if (tripDetailInfo!!.status != Integer.parseInt(event.status)) {
                        tripDetailInfo!!.status = Integer.parseInt(event.status)
                        setTripEvent(tripDetailInfo!!.status, tripDetailInfo!!.id)
                    }
                } else {
                    // A boost screen left open is popped before the trip is refetched.
                    val fragment = mActivity!!.supportFragmentManager.findFragmentByTag(RydeBoostFragment::class.java.name)
                    val isRIideBoostFragmentOpen = fragment is RydeBoostFragment
                    if (isRIideBoostFragmentOpen) {
                        mActivity!!.onBackPressed()
                    }
                    viewModel.getTripDetail(tripId)
                }
            } else {
                // Status 21 only marks the driver as found; the stored status is left unchanged.
                if (event!!.status == "21") {
                    isDriverFound = true
                } else if (event.status != "0" &&
                        event.status != "1") {
                    isDriverFound = true
                    if (tripDetailInfo!!.status != Integer.parseInt(event.status)) {
                        tripDetailInfo!!.status = Integer.parseInt(event.status)
                        // These statuses need fresh trip data from the server rather than a local
                        // event.
                        if (event.status == "7" ||
                                event.status == "13" ||
                                event.status == "18") {
                            viewModel.getTripDetail(tripId)
                        } else {
                            setTripEvent(tripDetailInfo!!.status, tripDetailInfo!!.id)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDriverTracking(event: RydeEvent.OnUpdateTracking?) {
        val info = tripDetailInfo
        val ride = driverLocation
        // Driver positions are applied only while the trip is in one of these statuses; other
        // updates are ignored.
        if (event != null && info != null && ride != null &&
                (info.status == 21 || info.status == 18 || info.status == 13 ||
                        info.status == 31 || info.status == 32 || info.status == 33 ||
                        info.status == 34 || info.status == 35)) {

            ride.latitude = event.latitude
            ride.longitude = event.longitude
            event.duration?.let {
                updateDriverETA(it.toInt().toLong(), info.status)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTripId(event: RydeEvent.OnUpdateTripId?) {
        viewModel.getTripDetail(event!!.tripId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSafetyOptionEvent(event: RydeEvent.OnSafetyOption?) {
        when (event?.action) {
            "share_trip" -> {
                shareTrip()
            }
            "report_accident" -> {
                viewModel.reportRydeHelpAccident(RDApplication.getServiceType(tripDetailInfo!!.priceType), tripDetailInfo!!.id.toString())
            }
            "emergency_call" -> {
                mActivity!!.addFragmentFullScreen(EmergencyCallFragment.newInstance() as Fragment, true, true)
            }
            "rydesafe" -> {
                val config = UserManager.getInstance().memberInfo
                if (config.isFwdOptIn) {
                    mActivity!!.addFragmentFullScreen(ReviewRydeSafeFragment.newInstance() as Fragment, true, true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditDestinationEvent(event: RydeEvent.OnEditDestination?) {
        // A fresh copy of the start location is passed, so the search screen does not hold the
        // trip's own object.
        val ride = RDLocation()
        ride.address = tripDetailInfo!!.startLocation!!.address
        ride.name = tripDetailInfo!!.startLocation!!.name
        ride.latitude = tripDetailInfo!!.startLocation!!.latitude
        ride.longitude = tripDetailInfo!!.startLocation!!.longitude
        mActivity!!.addFragmentFullScreen(SearchAddressBookingFragment.newInstanceEditDestination(ride, tripDetailInfo!!.id.toString(), driverLocation, tripDetailInfo!!) as Fragment,
                true, AnimationType.FADE_IN)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTipDriver(event: RydeEvent.OnTipDriver?) {
        tipAmount = event!!.tipAmount
        viewModel.tipDriver(tripDetailInfo!!.id.toString(), event.tipAmount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditDestinationSuccess(event: RydeEvent.OnEditDestinationSuccess?) {
        // Expiry is one minute from now.
        val expiryTime = System.currentTimeMillis() + 60_000
        PreferenceUtils.saveInt(mActivity as Context?, "edit_destination_expiry", expiryTime.toInt())
        showEditDestinationLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditDestinationReceived(event: RydeEvent.OnEditDestinationResponse) {
        var tripId: Int
        // On success the new trip id replaces the "tripId" argument, so later reads of the
        // arguments follow the edited trip; otherwise the current trip is refetched.
        if (loadingDialog != null && event.editDestinationResponse.status == true) {
            tripId = event.editDestinationResponse.tripId!!.toInt()
            loadingDialog!!.setStatus(EditDestinationLoadingDialog.Status.SUCCESS)
            arguments!!.putInt("tripId", event.editDestinationResponse.tripId!!.toInt())
        } else {
            tripId = tripDetailInfo!!.id
            loadingDialog!!.setStatus(EditDestinationLoadingDialog.Status.FAILED)
        }
        viewModel.getTripDetail(tripId)
    }

    /**
     * The dialog is created once and reused; LOADING is set only when it is first created.
     */
    fun showEditDestinationLoading() {
        if (loadingDialog == null) {
            loadingDialog = EditDestinationLoadingDialog.init()
            loadingDialog!!.show(requireFragmentManager(), EditDestinationLoadingDialog::class.java.name)
            loadingDialog!!.setStatus(EditDestinationLoadingDialog.Status.LOADING)
        } else {
            loadingDialog!!.show(requireFragmentManager(), EditDestinationLoadingDialog::class.java.name)
        }
    }

    fun setContactDriverEnabled(isContactDriverAllow: Boolean) {
        if (isContactDriverAllow) {
            imvChat!!.visibility = View.VISIBLE
            if (AppConstant.IS_CALL_ENABLED) {
                imvPhoneCall!!.visibility = View.VISIBLE
            } else {
                imvPhoneCall!!.visibility = View.GONE
            }
        } else {
            // INVISIBLE keeps the icons' layout space, while a disabled call option uses GONE.
            imvChat!!.visibility = View.INVISIBLE
            imvPhoneCall!!.visibility = View.INVISIBLE
        }
    }

    fun reviewDriverTrip() {
        // At status 4 the list is refreshed and this screen is closed instead of opening the
        // review.
        if (tripDetailInfo!!.status == 4) {
            EventBus.getDefault().post(RydeEvent.OnTripRefresh())
            mActivity!!.onBackPressed()
        } else {
            if (tripDetailInfo!!.driverInfo != null) {
                mActivity!!.addFragmentFullScreen(TripReviewFragment.newInstance(tripDetailInfo!!.id,
                        tripDetailInfo!!.priceType.toString(),
                        tripDetailInfo!!.driverInfo!!.id,
                        tripDetailInfo!!.driverInfo?.firstName!!,
                        tripDetailInfo!!.driverInfo!!.avatar!!,
                        true, true, false) as Fragment, true)
            }
        }
    }

    fun expandBottomSheet() {
        // The 1200 ms delay runs on the main thread, and the state is checked when it fires, not
        // when it is posted.
        Handler(Looper.getMainLooper()).postDelayed({
            if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }, 1200)
    }

    private fun sendTripDetailInfoForEdit() {
        (parentFragment as TripMapFragment).editJobData(tripDetailInfo!!)
    }

    private fun updateDriverETA(etaSecEtaToStart: Long, tripStatus: Int) {
        // Minutes left over after whole hours, so the shown value stays in 0..59; for example 3900
        // s gives 65 - 60 = 5.
        val min= TimeUnit.SECONDS.toMinutes(etaSecEtaToStart) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(etaSecEtaToStart))
        val etaString = String.format("%d", min)


        // The raw seconds are posted before any status check, so listeners get the ETA even when
        // the row below is hidden.
        EventBus.getDefault().post(RydeEvent.OnUpdateDriverEta(etaSecEtaToStart))
        // Statuses 1, 7 and 18 hide the ETA row entirely.
        if (tripStatus == 1 || tripStatus == 7 || tripStatus == 18) {
            lyDriverEta.visibility = View.GONE
            return
        }
        if (tripStatus != 21) {
            lyDriverEta.visibility = View.VISIBLE
            tvDriverEta.text = getTimeFromEta(Integer.parseInt(etaString))
        } else {
            lyDriverEta.visibility = View.VISIBLE
            // In status 21, anything under one minute shows "Arriving" instead of "0 min(s)".
            if (Integer.parseInt(etaString) > 0) {
                tvDriverEta.text = "$etaString min(s)"
            } else {
                tvDriverEta.text = "Arriving"
            }
        }
    }
}
