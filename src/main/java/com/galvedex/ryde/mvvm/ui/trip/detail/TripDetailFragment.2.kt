package com.galvedex.ryde.mvvm.ui.trip.detail

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.makeramen.roundedimageview.RoundedImageView
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.model.firestore.AppInfo
import com.galvedex.ryde.mvvm.model.trip.EditDestinationPendingConfirmation
import com.galvedex.ryde.mvvm.ui.trip.dialog.EditDestinationLoadingDialog
import com.galvedex.ryde.mvvm.viewmodel.trip.TripDetailViewModel
import com.galvedex.ryde.ui.dialog.RDConfirmDialog
import org.greenrobot.eventbus.EventBus

class TripDetailFragment : BaseFragment(), View.OnClickListener, TripDetail.Listener {
    private lateinit var viewModel: TripDetailViewModel

    /**
     * Stays 0 unless the arguments carry "tripId".
     */
    private var tripId: Int = 0
    private var isPostBooking = false
    var pendingEditDestination: EditDestinationPendingConfirmation? = null
    var isInBackground = false

    // Main
    private var lyBottomSheetHeader: LinearLayout? = null
    private var lyContactDriver: LinearLayout? = null
    private var imvChat: ImageView? = null
    private var imvPhoneCall: ImageView? = null

    private var lyDriver: RelativeLayout? = null
    private var imvDriverAvatar: RoundedImageView? = null
    private var tvDriverName: TextView? = null
    private var tvDriverRating: TextView? = null
    private var imvDriverGender: ImageView? = null
    private var imvDriverCar: RoundedImageView? = null
    private var tvCarPlate: TextView? = null
    private var tvCarMake: TextView? = null
    private var tvCarModel: TextView? = null

    lateinit var lyActions: LinearLayout
    lateinit var lyActionCancel: LinearLayout
    lateinit var lyActionRate: LinearLayout
    lateinit var lyActionCall: LinearLayout
    lateinit var lyActionChat: LinearLayout
    private var lyTripDetail: TripDetail? = null
    lateinit var lyPreAuth: LinearLayout
    lateinit var tvPreAuthTitle: TextView

    var isEditJob = false
    var newTripStatus = 0
    /**
     * Starts as an empty RDLocation rather than null, so readers can use it before any driver
     * position has been received.
     */
    var driverLocation: RDLocation? = RDLocation()
    var driverAppInfo: AppInfo? = null
    var waitingFeeTimer: CountDownTimer? = null
    var isWaitingFeeTimerFinished = false
    var lookingForDriverAnimation: ObjectAnimator? = null

    var loadingDialog: EditDestinationLoadingDialog? = null

    var editDialog: RDConfirmDialog? = null

    // Tip option
    var tipOptionConfig: RydeCreditTopUpValuesModel? = null
    /**
     * Zero until a tip is chosen.
     */
    var tipAmount = 0.0

    //region Fragment Life cycle
    override fun onDestroy() {
        super.onDestroy()
        // Cancelled here as well as in onPause, so no timer callback can outlive the fragment.
        cancelWaitingFeeTimer()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Only a running animation is paused, so an animation that never started or already ended
        // is left untouched.
        if (lookingForDriverAnimation?.isRunning == true) {
            lookingForDriverAnimation?.pause()
        }
        // The timer is stopped while paused, so isWaitingFeeTimerFinished is not set by ticks that
        // happen off screen.
        cancelWaitingFeeTimer()
        // Nothing in this lifecycle resets this flag to false.
        isInBackground = true
    }

    /**
     * Creates the view model and starts observing before the layout is inflated. EventBus
     * registration here is paired with the unregister in onDestroy, not onDestroyView. The
     * inflater is asserted non-null and throws if the framework passes null.
     */
    override fun getView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(TripDetailViewModel::class.java)
        observeData()
        EventBus.getDefault().register(this)
        return inflater!!.inflate(R.layout.layout_looking_for_driver, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        arguments?.let {
            tripId = it.getInt("tripId", 0)
            isPostBooking = it.getBoolean("isPostBooking", false)
            // A missing key yields null. A value of another Serializable type throws
            // ClassCastException at this cast.
            pendingEditDestination = it.getSerializable("pendingEditDestination") as EditDestinationPendingConfirmation?
        }

        // Views are bound before the trip and tip options are requested, so results that arrive
        // later find their targets set.
        attachAssetToView(view)
        // When no "tripId" argument was supplied, this requests trip 0.
        viewModel.getTripDetail(tripId)
        viewModel.getTipOptions()
    }
    //endregion

    //region Attach Asset to View
    // Attach asset to view
    private fun attachAssetToView(view: View) {

        /** Header Views */
        lyHeaderItems = view.findViewById(R.id.ly_header_items)
        lyHeaderCurrentLocation = view.findViewById(R.id.ly_header_current_location)
        lyHeaderSafety = view.findViewById(R.id.ly_header_safety)

        /** Toolbar elements **/
        lyDriverStatus = view.findViewById(R.id.ly_driver_status)
        tvDriverStatus = view.findViewById(R.id.tv_driver_status)
        tvWaitingFee = view.findViewById(R.id.tv_waiting_fee)
        lyAdvanceTime = view.findViewById(R.id.ly_advance_time)
        tvAdvanceTime = view.findViewById(R.id.tv_advance_time)
        lyDriverEta = view.findViewById(R.id.ly_driver_eta)
        tvDriverEta = view.findViewById(R.id.tv_driver_eta)

        /** Main Views **/
        lyTripDetailContainer = view.findViewById(R.id.ly_trip_detail_container)
        lyTripBooking = view.findViewById(R.id.ly_trip_booking)
        lyBottomSheetLookingForDriver = view.findViewById(R.id.bottom_sheet_driver)
        lyBottomSheetHeader = view.findViewById(R.id.ly_bottomsheet_header)
        lyContactDriver = view.findViewById(R.id.ly_contact_driver)
        imvChat = view.findViewById(R.id.imv_chat)
        imvPhoneCall = view.findViewById(R.id.imv_tripdetail_call)

        // Advance state
        lyAdvanceHeader = view.findViewById(R.id.ly_advance_header)
        tvAdvanceTripTime = view.findViewById(R.id.tv_advance_trip_time)
        // Pending state
        lyPendingHeader = view.findViewById(R.id.ly_pending_header)
        tvAdvancedLabel = view.findViewById(R.id.tv_notice_label_advance)
        // Waiting for driver state
        lyAcceptedHeader = view.findViewById(R.id.ly_accepted_header)
        // Driver header views
        lyDriver = view.findViewById(R.id.rlWrapper)
        imvDriverAvatar = view.findViewById(R.id.imv_driver_avatar)
        imvDriverCar = view.findViewById(R.id.imv_driver_car)
        imvDriverGender = view.findViewById(R.id.imv_gender)
        tvDriverName = view.findViewById(R.id.tv_driver_name)
        tvDriverRating = view.findViewById(R.id.tv_driver_rating)
        tvCarPlate = view.findViewById(R.id.tv_car_plate)
        tvCarMake = view.findViewById(R.id.tv_car_make)
        tvCarModel = view.findViewById(R.id.tv_car_model)
        tvNoticeLabel = view.findViewById(R.id.tv_notice_label)
        pgConfirmBooking = view.findViewById(R.id.pg_confirm_booking)
        pgLookingForDriver = view.findViewById(R.id.pg_looking_for_driver)
        pgConfirmDriver = view.findViewById(R.id.pg_confirm_driver)

        lyActions = view.findViewById(R.id.ly_action)
        lyActionCancel = view.findViewById(R.id.ly_action_cancel)
        lyActionRate = view.findViewById(R.id.ly_action_rate)
        lyActionCall = view.findViewById(R.id.ly_action_call)
        lyActionChat = view.findViewById(R.id.ly_action_chat)
        lyTripDetail = view.findViewById(R.id.trip_detail)
        lyPreAuth = view.findViewById(R.id.ly_pre_auth)
        tvPreAuthTitle = view.findViewById(R.id.tv_pre_auth_title)

        // This fragment receives TripDetail.Listener callbacks. The assertion throws if the layout
        // has no trip_detail view.
        lyTripDetail!!.setListener(this)

        // Hide progress indeterminate
        pgConfirmBooking.isIndeterminate = false

        // Set click events
        lyHeaderCurrentLocation.setOnClickListener(this)
        // Every clickable view shares this fragment as its listener, so onClick must tell them
        // apart by view.
        lyHeaderSafety.setOnClickListener(this)
        // Both icons are asserted present and throw if the layout lacks them.
        imvChat!!.setOnClickListener(this)
        imvPhoneCall!!.setOnClickListener(this)
        lyActionRate.setOnClickListener(this)
        lyActionCancel.setOnClickListener(this)
        lyActionCall.setOnClickListener(this)
        lyActionChat.setOnClickListener(this)
        // The driver header wrapper is clickable as a whole, not just its child views.
        lyDriver!!.setOnClickListener(this)
    }
    //endregion
}
