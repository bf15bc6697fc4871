package com.galvedex.ryde.mvvm.ui.trip.detail

import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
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
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.tencent.cloud.tuikit.engine.call.TUICallDefine
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.cloud.tuikit.engine.call.TUICallObserver
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import java.io.Serializable

/**
 * Trip detail screen. It binds header and bottom-sheet views, renders TripDetailInfo from the
 * ViewModel or from ReceiverActions, and routes chat, call, cancel, rate and payment taps.
 */
class TripDetailFragment : BaseFragment(), View.OnClickListener, TripDetail.Listener {
    // ViewModel
    private lateinit var viewModel : TripDetailViewModel

    // Header View
    lateinit var lyHeaderItems : LinearLayout
    lateinit var lyPreAuth : LinearLayout
    lateinit var tvPreAuthTitle : TextView
    lateinit var lyPendingHeader: LinearLayout
    lateinit var lyAdvanceTime : LinearLayout;
    lateinit var tvAdvancedLabel : TextView
    lateinit var tvAdvanceTime : TextView;
    lateinit var lyAdvanceHeader: LinearLayout
    lateinit var tvWaitingFee: TextView;
    lateinit var lyDriverEta : LinearLayout
    lateinit var tvDriverStatus : TextView
    lateinit var tvDriverEta: TextView
    lateinit var lyHeaderSafety: LinearLayout
    lateinit var lyActions: LinearLayout
    lateinit var lyActionChat: LinearLayout
    lateinit var lyActionCall: LinearLayout
    lateinit var lyActionCancel: LinearLayout
    lateinit var lyAcceptedHeader : LinearLayout
    lateinit var lyActionRate: LinearLayout
    lateinit var lyDriverStatus: LinearLayout


    lateinit var lyHeaderCurrentLocation: LinearLayout


    // Body View
    lateinit var lyTripDetailContainer : LinearLayout
    lateinit var lyTripBooking : CoordinatorLayout
    lateinit var lyBottomSheetLookingForDriver: LinearLayout
    lateinit var pgLookingForDriver: ProgressBar
    lateinit var pgConfirmBooking: ProgressBar
    lateinit var pgConfirmDriver: ProgressBar
    lateinit var sheetBehavior : BottomSheetBehavior<*>
    /**
     * These views are nullable, so setupListener and other callers use safe calls and tolerate a
     * layout without them.
     */
    var lyBottomSheetHeader : LinearLayout? = null
    var tvCarPlate : TextView? = null
    var tvCarModel : TextView? = null
    var tvCarMake : TextView? = null
    var tvDriverName : TextView? = null
    var tvDriverRating : TextView? = null
    var lyContactDriver : LinearLayout? = null
    var imvDriverAvatar : RoundedImageView? = null
    var imvDriverCar : RoundedImageView? = null
    var imvChat: ImageView? = null
    var imvPhoneCall: ImageView? = null
    var imvDriverGender: ImageView? = null
    var lyDriver : RelativeLayout? = null
    var isDriverFound: Boolean = false

    private var editDialog : RDConfirmDialog? = null
    private var loadingDialog : EditDestinationLoadingDialog? = null
    private var pendingEditDestination : EditDestinationPendingConfirmation? = null
    private var isEditJob : Boolean = false
    private var driverLocation : RDLocation = RDLocation()
    var isPostBooking: Boolean = false

    var tripId : Int = 0
    var tripDetailInfo : TripDetailInfo? = null
    private var waitingFeeTimer : CountDownTimer? = null
    private var newTripStatus : Int = 0
    private  var isInBackground : Boolean = false
    private var tipOptionConfig: RydeCreditTopUpValuesModel? = null
    private var tipAmount: Double = 0.0

    var lyTripDetail : TripDetail? = null
    private var driverAppInfo : AppInfo? = null

    var confirmBookingDetailAnimation : ObjectAnimator? = null
    var lookingForDriverAnimation : ObjectAnimator? = null

    private var isWaitingFeeTimerFinished: Boolean = false

    // Shows a failure dialog when the callee does not answer the in-app call
    private val trtcInAppCallObserver: TUICallObserver = object : TUICallObserver() {
        // Only a no-response ends in the failure dialog. Reject, busy and error just defer to the
        // base observer.
        override fun onUserNoResponse(userId: String?) {
            super.onUserNoResponse(userId)
            showInAppCallFailedDialog()
        }

        override fun onUserReject(userId: String?) {
            super.onUserReject(userId)
        }

        override fun onUserLineBusy(userId: String?) {
            super.onUserLineBusy(userId)
        }

        override fun onError(code: Int, message: String?) {
            super.onError(code, message)
        }

        override fun onCallBegin(
            roomId: TUICommonDefine.RoomId?,
            callMediaType: TUICallDefine.MediaType?,
            callRole: TUICallDefine.Role?
        ) {
        }

        override fun onCallEnd(
            roomId: TUICommonDefine.RoomId?,
            callMediaType: TUICallDefine.MediaType?,
            callRole: TUICallDefine.Role?,
            totalTime: Long
        ) {
        }

        override fun onUserNetworkQualityChanged(networkQualityList: List<TUICommonDefine.NetworkQualityInfo>?) {
        }
    }

    companion object {
        fun newInstance(): TripDetailFragment {
            return TripDetailFragment()
        }

        /**
         * Builds the fragment with its trip arguments. onCreate reads them back using these same
         * keys.
         */
        fun newInstance(
            tripId: Int,
            isPostBooking: Boolean,
            pendingEditDestination: EditDestinationPendingConfirmation?
        ): TripDetailFragment {
            val tripDetailFragment = TripDetailFragment()

            val dataBundle = Bundle()
            dataBundle.putInt("tripId", tripId)
            dataBundle.putBoolean("isPostBooking", isPostBooking)
            // A null pending edit passes this cast and is stored as null. onCreate reads it back
            // under the same key.
            dataBundle.putSerializable("pendingEditDestination" , pendingEditDestination as Serializable?)
            tripDetailFragment.arguments = dataBundle

            return tripDetailFragment
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_trip_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // getInt returns 0 when the key is absent, so the no-argument newInstance leaves
            // tripId at 0.
            tripId = it.getInt("tripId")
            // isPostBooking keeps its default of false unless the caller set the key.
            if(it.containsKey("isPostBooking"))
                isPostBooking = it.getBoolean("isPostBooking")
            pendingEditDestination = it.getSerializable("pendingEditDestination") as EditDestinationPendingConfirmation?
        }

        // The ViewModel is scoped to the activity, so it is shared with other fragments there and
        // outlives this one. It is only assigned when attached, and subscribeUi needs it to be
        // set.
        activity?.let {
            viewModel = ViewModelProvider(it, ViewModelFactory.getInstance(it))[TripDetailViewModel::class.java]
        }

        Log.i(LogUtils.INFO, "tripId >>> $tripId")
        Log.i(LogUtils.INFO, "isPostBooking >>> $isPostBooking")
    }

    public override fun setupUI() {
        super.setupUI()

        // Header View
        lyHeaderItems = view.findViewById(R.id.lyHeaderItems)
        lyPreAuth = view.findViewById(R.id.lyPreAuth)
        tvPreAuthTitle = view.findViewById(R.id.tvPreAuthTitle)
        lyPendingHeader = view.findViewById(R.id.lyPendingHeader)
        lyAdvanceTime = view.findViewById(R.id.lyAdvanceTime)
        tvAdvancedLabel = view.findViewById(R.id.tvAdvancedLabel)
        tvAdvanceTime = view.findViewById(R.id.tvAdvanceTime)
        lyAdvanceHeader =  view.findViewById(R.id.lyAdvanceHeader)
        tvWaitingFee = view.findViewById(R.id.tvWaitingFee)
        lyDriverEta = view.findViewById(R.id.lyDriverEta)
        tvDriverStatus = view.findViewById(R.id.tvDriverStatus)
        tvDriverEta = view.findViewById(R.id.tvDriverEta)
        lyHeaderSafety = view.findViewById(R.id.lyHeaderSafety)
        lyActions = view.findViewById(R.id.lyActions)
        lyActionChat = view.findViewById(R.id.lyActionChat)
        lyActionCall = view.findViewById(R.id.lyActionCall)
        lyActionCancel = view.findViewById(R.id.lyActionCancel)
        lyAcceptedHeader = view.findViewById(R.id.lyAcceptedHeader)
        lyActionRate = view.findViewById(R.id.lyActionRate)
        lyDriverStatus = view.findViewById(R.id.lyDriverStatus)
        lyHeaderCurrentLocation = view.findViewById(R.id.lyHeaderCurrentLocation)


        // Bottom Sheet
        lyTripDetailContainer = view.findViewById(R.id.lyTripDetailContainer)
        lyTripBooking = view.findViewById(R.id.lyTripBooking)
        lyBottomSheetLookingForDriver = view.findViewById(R.id.lyBottomSheetLookingForDriver)
        pgLookingForDriver = view.findViewById(R.id.pgLookingForDriver)
        pgConfirmBooking = view.findViewById(R.id.pgConfirmBooking)
        pgConfirmDriver = view.findViewById(R.id.pgConfirmDriver)
        // BottomSheetBehavior.from throws IllegalArgumentException unless lyTripDetailContainer is
        // a direct child of a CoordinatorLayout with a bottom sheet behavior.
        sheetBehavior = BottomSheetBehavior.from(lyTripDetailContainer)
        lyBottomSheetHeader = view.findViewById(R.id.lyBottomSheetHeader)
        tvCarPlate = view.findViewById(R.id.tvCarPlate)
        tvCarModel = view.findViewById(R.id.tvCarModel)
        tvCarMake = view.findViewById(R.id.tvCarMake)
        tvDriverName = view.findViewById(R.id.tvDriverName)
        tvDriverRating = view.findViewById(R.id.tvDriverRating)
        lyContactDriver = view.findViewById(R.id.lyContactDriver)
        imvDriverAvatar = view.findViewById(R.id.imvDriverAvatar)
        imvDriverCar = view.findViewById(R.id.imvDriverCar)
        imvChat = view.findViewById(R.id.imvChat)
        imvPhoneCall = view.findViewById(R.id.imvPhoneCall)
        imvDriverGender = view.findViewById(R.id.imvDriverGender)
        lyDriver = view.findViewById(R.id.lyDriver)

        // Must come after every view above is bound, because it works on those fields.
        setupDriverView()
    }

    override fun setupListener() {
        super.setupListener()
        lyActionChat.setOnClickListener(this)
        lyActionCall.setOnClickListener(this)
        lyActionCancel.setOnClickListener(this)
        lyActionRate.setOnClickListener(this)
        lyContactDriver?.setOnClickListener(this)
        imvDriverCar?.setOnClickListener(this)
        imvChat?.setOnClickListener(this)
        imvPhoneCall?.setOnClickListener(this)

        tvPreAuthTitle.setOnClickListener(this)
        lyBottomSheetHeader?.setOnClickListener(this)
    }


    public override fun setupData() {
        super.setupData()

        // Make the status bar transparent and text light
        Utils.setupWindowFlagForStatusBar(activity, ContextCompat.getColor(activity, R.color.colorTransparent), true)

        // A trip handed over through ReceiverActions is used once and then cleared. Any later
        // setupData therefore loads the trip through populateTrip instead.
        if (ReceiverActions.tripDetail != null) {
            processTripDetailInfo(ReceiverActions.tripDetail!!)
            ReceiverActions.tripDetail = null
        } else
            populateTrip()
    }

    override fun subscribeUi() {
        super.subscribeUi()
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
        viewModel.tripDetailInfoLiveData.observe(this) { tripDetailInfo ->
            processTripDetailInfo(tripDetailInfo)
        }
        viewModel.tripDetailInfoError.observe(this) { _ ->
        }
        viewModel.editDestinationConfirmation.observe(this) {
            processDestinationConfirmation(it)
        }

        // Cached for later use; it stays null until the ViewModel first emits.
        viewModel.tipOptionConfig.observe(this) {
            this.tipOptionConfig = it
        }
    }

    override fun subscribeUiError() {
        super.subscribeUiError()

        viewModel.tripDetailInfoError.observe(this) { _ ->
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.lyActionChat -> {
                activity?.let {
                    // Both chat entry points use the same request code, so their results are
                    // handled identically.
                    MVVMIntentLauncher.launchDriverChat(this, it, 911, tripId)
                }
            }

            R.id.lyActionCancel -> {
               showCancelDialog()
            }

            // Does nothing until lyTripDetail is set or after onDestroy clears it.
            R.id.lyActionCall -> {
                lyTripDetail?.let {
                    activity?.let { act ->
                        it.callDriver(act)
                    }
                }
            }

            R.id.lyActionRate -> {
                tripDetailInfo?.let { info ->
                    if(activity != null) {
                        // The first name is null when lyTripDetail is not set.
                        MVVMIntentLauncher.launchRatingReceipt(this, tripId, lyTripDetail?.getDriverName()?.firstName, activity!!)
                    }
                }
            }

            R.id.tvPreAuthTitle -> {
                activity?.let {
                    tripDetailInfo?.let { trip ->
                        MVVMIntentLauncher.launchPaymentInfo(this, tripId, trip, null, activity!!)
                    }
                }
            }

            R.id.lyBottomSheetHeader -> {
                // Any state other than expanded, including collapsed, dragging, settling or
                // hidden, slides the sheet up. Only an expanded sheet slides down.
                if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED)
                    onSlideUp()
                else
                    onSlideDown()
            }

            R.id.lyContactDriver -> {
                // No action
            }

            R.id.imvChat -> {
                activity?.let {
                    MVVMIntentLauncher.launchDriverChat(this, it, 911, tripId)
                }
            }

            R.id.imvPhoneCall -> {
                lyTripDetail?.let {
                    activity?.let { act ->
                        it.callDriver(act)
                    }
                }
            }
        }
    }

    /**
     * The waiting-fee timer is cancelled before anything else, so onTick and onFinish cannot run
     * against views that are being torn down.
     */
    override fun onDestroy() {
        // Stop the waiting fee timer
        waitingFeeTimer?.cancel()
        waitingFeeTimer = null

        // Removes the call observer so a late no-response callback cannot show a dialog from this
        // destroyed fragment. If the fragment is already detached, the context passed here is
        // null.
        TUICallEngine.createInstance(activity?.applicationContext).removeObserver(trtcInAppCallObserver)

        super.onDestroy()
        // Runs after super.onDestroy. Setting lyTripDetail to null afterwards turns both call
        // buttons into no-ops.
        lyTripDetail?.destroyUi()
        lyTripDetail = null
        // Clears shared static trip state so the next trip screen does not start with this trip's
        // destination or ride flag.
        DestinationData.destinationData = null
        TripStatusLiveData.isRide.set(false)

        // The call state is freed only while an activity is still attached.
        activity?.let {
            CallModelData.freeMemoryCallState()
        }
    }
}
