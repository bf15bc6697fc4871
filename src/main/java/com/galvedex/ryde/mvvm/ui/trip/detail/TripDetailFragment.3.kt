package com.galvedex.ryde.mvvm.ui.trip.detail

import android.os.Bundle
import android.view.View
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.firestore.AppInfo
import com.galvedex.ryde.mvvm.model.trip.EditDestinationPendingConfirmation
import com.galvedex.ryde.mvvm.tools.trtc.TRTCCallHandler
import com.galvedex.ryde.mvvm.ui.trip.booking.EditDestinationConfirmationFragment
import com.galvedex.ryde.mvvm.viewmodel.trip.TripDetailViewModel
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.booking.InsufficientCoinFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.profile.ReviewProfileFragment
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import org.greenrobot.eventbus.EventBus

class TripDetailFragment : BaseFragment(), View.OnClickListener, TripDetail.Listener {

    private lateinit var viewModel: TripDetailViewModel
    private var pendingEditDestination: EditDestinationPendingConfirmation? = null

    private var lyTripDetail: TripDetail? = null

    private var tipOptionConfig: RydeCreditTopUpValuesModel? = null
    private var tripId: Int = 0

    private var tripDetailInfo: TripDetailInfo? = null
    private var tipAmount: Double = 0.0
    private var driverLocation: RDLocation = RDLocation()
    private var driverAppInfo: AppInfo? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ly_header_safety -> openSafetyDialog()
            R.id.imv_tripdetail_call, R.id.ly_action_call -> callDriver()
            R.id.imv_chat, R.id.ly_action_chat -> chatDriver()
            R.id.ly_action_cancel -> cancelTrip()
            R.id.ly_header_current_location -> recenterMap()
            R.id.rlWrapper -> openDriverProfile()
            R.id.ly_action_rate -> reviewDriverTrip()
        }
    }

    companion object {

        fun newInstance(): TripDetailFragment {
            val fragment: TripDetailFragment = TripDetailFragment()

            return fragment
        }

        /**
         * Builds the fragment with its trip id, post-booking flag and an optional pending
         * edit-destination request stored under fixed argument keys; the pending value may be
         * null.
         */
        fun newInstance(tripId: Int, isPostBooking: Boolean, pendingEditDestination: EditDestinationPendingConfirmation?): TripDetailFragment {
            val fragment: TripDetailFragment = TripDetailFragment()
            val bundle = Bundle()
            bundle.putInt("tripId", tripId)
            bundle.putBoolean("isPostBooking", isPostBooking)
            bundle.putSerializable("pendingEditDestination", pendingEditDestination)
            fragment.arguments = bundle

            return fragment
        }
    }

    fun observeData() {
        viewModel._tripDetail.observe(viewLifecycleOwner) { data ->
            mActivity!!.hideLoading()
            tripDetailInfo = data.result
            // The trip id from the response replaces whatever id the fragment held before.
            tripId = tripDetailInfo?.id!!
            lyTripDetail!!.setTripData(tripDetailInfo!!)
            // The edit-destination loading state is shown only when the server reports an edit in
            // progress and the stored expiry is still valid.
            if (tripDetailInfo!!.isEditDestinationInProgress && isEditDestinationValid()) showEditDestinationLoading()
            setTripEvent(tripDetailInfo!!.status, tripDetailInfo!!.id)
            EventBus.getDefault().post(RydeEvent.OnUpdateTripDetail(tripDetailInfo!!))


            pendingEditDestination?.let {
                // The argument is cleared so that a fragment recreated from its arguments does not
                // open the confirmation again.
                arguments!!.putSerializable("pendingEditDestination", null)
                val profileFragment =
                    EditDestinationConfirmationFragment.newInstance(driverLocation, tripDetailInfo!!, it)
                mActivity!!.addFragmentFullScreen(profileFragment, true, true)
                // Cleared so later trip-detail emissions do not open a second confirmation screen.
                pendingEditDestination = null
            }
        }

        viewModel.cancelPendingTrip.observe(viewLifecycleOwner) {
            // The stored boost id is cleared only when it belongs to the trip being cancelled.
            if (tripDetailInfo!!.id.equals(UserManager.getInstance().loadBoostId())) UserManager.getInstance().clearBoostId(mActivity)

            RDApplication.removeRydeBoostPopup(context);

            mActivity!!.hideLoading()
            EventBus.getDefault().post(RefreshPaymentsEvent())
            EventBus.getDefault().post(Event.RequestSuggestedTripEvent())
            EventBus.getDefault().post(RydeEvent.OnTripRefresh())
            PreferenceUtils.clearOngoingTripStatus(mActivity)
            // Unlike an active-trip cancel, a pending-trip cancel stays on this screen instead of
            // returning home.
            sendTripDetailInfoForEdit()
        }

        viewModel.cancelTrip.observe(viewLifecycleOwner) {
            mActivity!!.hideLoading()

            EventBus.getDefault().post(RefreshPaymentsEvent())
            EventBus.getDefault().post(RydeEvent.OnTripRefresh())
            PreferenceUtils.clearOngoingTripStatus(mActivity)
            EventBus.getDefault().post(Event.RequestSuggestedTripEvent())

            mActivity!!.openHome()
        }

        viewModel.callMaskingModel.observe(viewLifecycleOwner) {
            // The masked number is dialled with a leading plus sign.
            Utils.callPhone(mActivity, "+${it.result!!.didNumber}")
        }

        viewModel.rydeHelpModel.observe(viewLifecycleOwner) {
            mActivity!!.v5openWebViewFullscreenCloseIncluded("${it.data!!.redirectionLink}?token=${it.data!!.token}")
        }

        viewModel.tipOptionModel.observe(viewLifecycleOwner) {
            tipOptionConfig = it
        }

        viewModel.tipDriver.observe(viewLifecycleOwner) {
            // Applies the tip amount held by the fragment only after the tip call reports success,
            // then redraws the trip.
            tripDetailInfo!!.tipAmount = tipAmount
            RDApplication.firebaseLogEvents("tipped_driver", "amount", tipAmount.toString())
            lyTripDetail!!.setTripData(tripDetailInfo!!)
        }

        viewModel.userAppInfo.observe(viewLifecycleOwner) { data ->
            data?.let {
                driverAppInfo = data
                // The driver's app version chooses between the in-app call path and the normal
                // call path.
                if(isDriverLatestVersion()){
                    initTRTCCall()
                } else {
                    initNormalCall()
                }
            }
        }

        viewModel.jobInfo.observe(viewLifecycleOwner) {
            val profileFragment: ReviewProfileFragment =
                ReviewProfileFragment.newInstance(it.data.driverInfo)
            profileFragment.setEnableContact(false)
            profileFragment.setAllowChat(false)
            profileFragment.setHideChat(false)
            profileFragment.setHideCustomToolbar(true)
            profileFragment.setJob(it.data)
            mActivity!!.addFragmentFullScreen(profileFragment, true)
        }

        viewModel._errorResponseInfo.observe(viewLifecycleOwner) { data ->
            mActivity!!.hideLoading()
            if (data != null) {
                // Code 999 opens the insufficient-coin dialog with the server message, other codes
                // open the generic error dialog, and a null value means a connection error.
                if (data.code == 999) {
                    val taskBoostAlert: InsufficientCoinFragment =
                        com.galvedex.ryde.v5.kotlin.dialog.booking.InsufficientCoinFragment.init(
                            data.message,
                            true
                        )
                    // The dialog reports back to this fragment with request code 105.
                    taskBoostAlert.setTargetFragment(this, 105)
                    taskBoostAlert.show(
                        requireFragmentManager(),
                        InsufficientCoinFragment::class.java.name
                    )
                } else
                    showErrorDialog(data)
            } else
                showConnectionErrorDialog()
        }

        viewModel.userSig.observe(this) {
            // In-app calling starts only when a signature arrived, remote config selects
            // "in_app_call" and the fragment is still attached to an activity.
            if(it != null && RemoteConfigUtils.RydeCall.callMethod == "in_app_call" && mActivity != null) {
                TRTCCallHandler(mActivity!!).initTRTC(UserManager.getInstance().memberInfo, it)
            }
        }

    }

    /**
     * Returns true only when more than 3 whole seconds remain before the stored expiry; for
     * example, an expiry 10,000 ms ahead gives 10 and passes.
     */
    fun isEditDestinationValid(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val expiryTime = PreferenceUtils.loadInt(RDApplication.getInstance().baseContext,
            "edit_destination_expiry",
            0)

        // The stored expiry is an Int, so the current time is truncated to Int as well
        val difference = (expiryTime.minus(currentTimeMillis.toInt())).toLong().div(1000)
        return difference > 3L
    }
}
