/*
 * Drives the rider's trip detail screen from a trip id. The fragment fetches TripDetailInfo
 * through TripDetailViewModel, and the LiveData observers in observeData redraw the screen through
 * setTripEvent, store results, or open follow-up screens and dialogs. Live changes arrive as
 * EventBus events: Firestore status, driver tracking, edit destination and tips. These either
 * patch tripDetailInfo and call setTripEvent directly, or refetch the trip so the observer runs
 * again. setTripEvent maps a status number to header text, action visibility, the waiting fee line
 * and the bottom sheet peek height. Calls to the driver branch on a remote-config method into a
 * plain phone call, call masking, or an in-app audio call that depends on the driver's app
 * version.
 */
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
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import org.greenrobot.eventbus.EventBus
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.tools.trtc.TRTCCallHandler
import com.galvedex.ryde.mvvm.ui.trip.booking.EditDestinationConfirmationFragment
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.kotlin.dialog.InsufficientCoinFragment
import com.galvedex.ryde.v5.profile.ReviewProfileFragment
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import android.os.Handler
import com.galvedex.ryde.v5.kotlin.pages.BoostFragments.RydeBoostFragment
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Looper
import android.view.animation.LinearInterpolator
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.v5.kotlin.dialog.ReceiptFragment
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit
import java.util.Locale
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.galvedex.ryde.mvvm.ui.CancellationFragment
import com.galvedex.ryde.mvvm.ui.rydechat.TripChatFragment
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.v5.dialog.OpenCallOrMessagingOptionsDialog
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendRiderCancelFragment
import com.galvedex.ryde.v5.tripdetail.CancelReasonDialogFragment
import com.tencent.qcloud.tuicore.TUILogin
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.mvvm.ui.trip.address.SearchAddressBookingFragment
import com.galvedex.ryde.mvvm.utils.AnimationType
import com.galvedex.ryde.v5.kotlin.pages.EmergencyCallFragment
import com.galvedex.ryde.v5.kotlin.pages.FWDFragments.ReviewRydeSafeFragment
import com.galvedex.ryde.v5.kotlin.pages.TripFragments.TripReviewFragment
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import androidx.appcompat.content.res.AppCompatResources
import com.galvedex.ryde.mvvm.ui.trip.dialog.EditDestinationDialog
import com.galvedex.ryde.mvvm.ui.trip.dialog.MoreOptionsDialog
import com.galvedex.ryde.mvvm.ui.trip.dialog.SafetyDialog
import com.galvedex.ryde.mvvm.ui.trip.dialog.TipsDialog
import com.galvedex.ryde.mvvm.ui.trip.dialog.WaitingFeeInfoDialog
import com.galvedex.ryde.utils.slidemenu.LineSafeImageSpan
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Trip detail screen. It binds header and bottom-sheet views, renders TripDetailInfo from the
 * ViewModel, and routes chat, call, cancel, rate, safety and driver-profile taps.
 */
class TripDetailFragment : BaseFragment(), View.OnClickListener, TripDetail.Listener {
    // ViewModel
    private lateinit var viewModel : TripDetailViewModel

    // Header View
    lateinit var lyHeaderItems : LinearLayout
    /**
     * Pre-auth banner views. Only while showPreAuth has made lyPreAuth visible is its height added
     * to the bottom sheet peek height.
     */
    lateinit var lyPreAuth : LinearLayout
    lateinit var tvPreAuthTitle : TextView
    /**
     * setTripEvent shows at most one of lyPendingHeader, lyAdvanceHeader and lyAcceptedHeader.
     * Pending or advance is used while the status is 0, and accepted for the statuses that have a
     * driver. Statuses 3 and 4 leave all three as they were.
     */
    lateinit var lyPendingHeader: LinearLayout
    /**
     * Hidden for every non-zero status before the per-status branches run. It is shown again only
     * for an advance request at status 1, where it holds the scheduled start time.
     */
    lateinit var lyAdvanceTime : LinearLayout;
    lateinit var tvAdvancedLabel : TextView
    lateinit var tvNoticeLabel : TextView
    lateinit var tvAdvanceTime : TextView;
    lateinit var lyAdvanceHeader: LinearLayout
    /**
     * Hidden at the start of each setTripEvent call. Only statuses 18 and 21, or
     * showWaitingFeeIncurred, make it visible again. Its visibility and text also choose the
     * header margin in updateHeaderItemsMargin.
     */
    lateinit var tvWaitingFee: TextView;
    /**
     * Toggled both by setTripEvent and by updateDriverETA on each tracking update, so the next
     * location event can overwrite what a status change set.
     */
    lateinit var lyDriverEta : LinearLayout
    lateinit var tvDriverStatus : TextView
    lateinit var tvDriverEta: TextView
    lateinit var lyHeaderSafety: LinearLayout
    /**
     * Footer action row. showFooterAction shows its children only when the row itself is made
     * visible.
     */
    lateinit var lyActions: LinearLayout
    lateinit var lyActionChat: LinearLayout
    lateinit var lyActionCall: LinearLayout
    lateinit var lyActionCancel: LinearLayout
    lateinit var lyAcceptedHeader : LinearLayout
    lateinit var lyActionRate: LinearLayout
    /**
     * Its height is part of the bottom sheet peek height. setDriverStatus shows or hides it
     * together with the safety and current-location buttons.
     */
    lateinit var lyDriverStatus: LinearLayout

    lateinit var lyHeaderCurrentLocation: LinearLayout

    // Body View
    lateinit var lyTripDetailContainer : LinearLayout
    /**
     * These two are nullable and are not bound in attachAssetToView. TripDetailBottomSheetCallback
     * reaches them only through ?. calls, so they may stay null.
     */
    var rdTapToExpand: View? = null
    var rdTapToCollapse: View? = null
    lateinit var lyTripBooking : CoordinatorLayout
    /**
     * The sheet view that BottomSheetBehavior is attached to on every setBottomSheetBehavior call.
     */
    lateinit var lyBottomSheetLookingForDriver: LinearLayout
    /**
     * Three progress bars animated in sequence, each from its current progress up to 1000: confirm
     * booking, then looking for a driver (looped), then confirm driver.
     */
    lateinit var pgLookingForDriver: ProgressBar
    lateinit var pgConfirmBooking: ProgressBar
    lateinit var pgConfirmDriver: ProgressBar
    /**
     * Fetched again from the bottom sheet view on every setBottomSheetBehavior call.
     * expandBottomSheet reads it, so setTripEvent must have run at least once before.
     */
    lateinit var sheetBehavior : BottomSheetBehavior<*>
    var lyBottomSheetHeader : LinearLayout? = null
    /**
     * Held so that the previous global-layout listener can be removed before a new one is added.
     * Without that, each status change would stack another listener that rewrites the peek height
     * on every layout.
     */
    private var bottomSheetLayoutListener : ViewTreeObserver.OnGlobalLayoutListener? = null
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
    /**
     * Set by firestoreStatusUpdates. The looking-for-driver animation reads it at the end of each
     * 1.5 s sweep to choose between looping again and starting the confirm-driver animation.
     */
    var isDriverFound: Boolean = false

    /**
     * Kept so that the dialog's own button handlers can dismiss it.
     */
    private var editDialog : RDConfirmDialog? = null
    /**
     * Created once by showEditDestinationLoading and then reused. onEditDestinationReceived sets
     * SUCCESS or FAILED on it only when it exists.
     */
    private var loadingDialog : EditDestinationLoadingDialog? = null
    /**
     * Read from the arguments in onViewCreated and consumed once by the trip detail observer,
     * which clears both this field and the argument.
     */
    private var pendingEditDestination : EditDestinationPendingConfirmation? = null
    /**
     * Set to true when the edit-trip dialog cancels a trip that is still pending.
     */
    private var isEditJob : Boolean = false
    /**
     * Updated in place by onUpdateDriverTracking and passed to the edit destination screens, so
     * they see the latest known driver position. It is an empty RDLocation until the first
     * tracking event arrives.
     */
    private var driverLocation : RDLocation = RDLocation()
    /**
     * True when the screen opens right after booking. At status 0 this plays the confirm-booking
     * animation before the search loop, instead of filling the first bar at once.
     */
    var isPostBooking: Boolean = false

    /**
     * Starts from the arguments and is overwritten with the id of every trip detail response.
     * Later refetches, such as the one in firestoreStatusUpdates, therefore use the id the server
     * returned.
     */
    var tripId : Int = 0
    var tripDetailInfo : TripDetailInfo? = null
    private var waitingFeeTimer : CountDownTimer? = null
    /**
     * The status seen by the previous setTripEvent call. It is compared with 21 before being
     * replaced, to tell whether the trip has just moved from on-the-way into an in-progress
     * status.
     */
    private var newTripStatus : Int = 0
    /**
     * Set in onPause and cleared in onResume after a refetch, so the trip is reloaded once after
     * each return to the foreground.
     */
    private  var isInBackground : Boolean = false
    /**
     * Filled by the tipOptionModel observer with the result of getTipOptions. openTipDialog
     * dereferences it with !!, so the tip dialog needs that response to have arrived first.
     */
    private var tipOptionConfig: RydeCreditTopUpValuesModel? = null
    /**
     * Amount from the last OnTipDriver event. It is held until the tipDriver observer confirms the
     * tip and copies it into tripDetailInfo.
     */
    private var tipAmount: Double = 0.0

    /**
     * The trip summary view. It receives each new TripDetailInfo through setTripData and reports
     * its button taps back through TripDetail.Listener.
     */
    var lyTripDetail : TripDetail? = null
    /**
     * Driver app platform and version returned by getUserVersion, read by isDriverLatestVersion.
     */
    private var driverAppInfo : AppInfo? = null

    /**
     * Started 1.5 s after a post-booking status 0 render. Its end starts the looking-for-driver
     * loop.
     */
    var confirmBookingDetailAnimation : ObjectAnimator? = null
    /**
     * Paused in onPause and resumed in onResume. It restarts itself at the end of each sweep until
     * isDriverFound is true.
     */
    var lookingForDriverAnimation : ObjectAnimator? = null

    private var isWaitingFeeTimerFinished: Boolean = false // Flag for showing waiting fee timer

    // Shows a failure dialog when the callee does not answer the in-app call
    private val trtcInAppCallObserver: TUICallObserver = object : TUICallObserver() {
        override fun onUserNoResponse(userId: String?) {
            super.onUserNoResponse(userId)
            showInAppCallFailedDialog()
        }

        // Rejection, a busy line, errors and the call lifecycle callbacks only call the base
        // implementation, so none of them opens the fallback dialog.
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
        /**
         * Creates the fragment without arguments. onViewCreated then keeps trip id 0 and
         * isPostBooking false.
         */
        fun newInstance(): TripDetailFragment {
            return TripDetailFragment()
        }

        fun newInstance(
            tripId: Int,
            isPostBooking: Boolean,
            pendingEditDestination: EditDestinationPendingConfirmation?,
        ): TripDetailFragment {
            // These keys are the ones onViewCreated reads back. pendingEditDestination is stored
            // as a Serializable and may be null.
            val args = Bundle()
            args.putInt("tripId", tripId)
            args.putBoolean("isPostBooking", isPostBooking)
            args.putSerializable("pendingEditDestination", pendingEditDestination)
            val fragment = TripDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onClick(v: View?) {
        // Header icons and footer action rows share targets: the chat icon and the chat action
        // both reach chatDriver, and the call icon and the call action both reach callDriver. Ids
        // not listed are ignored.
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

    //region Fragment Life cycle
    override fun onDestroy() {
        // The countdown is cancelled and the in-app call observer removed before teardown, so
        // neither a pending timer tick nor a call callback runs against this fragment afterwards.
        cancelWaitingFeeTimer()

        TUICallEngine.createInstance(activity?.applicationContext).removeObserver(trtcInAppCallObserver)

        super.onDestroy()
        // Pairs with the guarded register call in getView.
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
        // Pausing rather than cancelling lets onResume continue the sweep from the point where it
        // stopped.
        if (lookingForDriverAnimation?.isRunning == true) {
            lookingForDriverAnimation?.pause()
        }
        // The countdown is dropped while the app is in the background. The refetch in onResume
        // redraws status 18 and starts a new timer from the remaining time, because
        // cancelWaitingFeeTimer also cleared the finished flag.
        cancelWaitingFeeTimer()
        isInBackground = true
    }

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ViewModel and its observers are created here. EventBus registration is guarded by
        // isRegistered, so creating the view again does not register this fragment twice.
        viewModel = ViewModelProvider(this).get(TripDetailViewModel::class.java)
        observeData()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return inflater!!.inflate(R.layout.layout_looking_for_driver, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read before the fetch, so getTripDetail receives the requested id. A
        // fragment built without arguments keeps trip id 0.
        val arguments = arguments
        arguments?.let {
            tripId = it.getInt("tripId", 0)
            isPostBooking = it.getBoolean("isPostBooking", false)
            pendingEditDestination = it.getSerializable("pendingEditDestination") as EditDestinationPendingConfirmation?
        }

        // Views are bound before the first request is sent, because the trip detail observer
        // writes to them as soon as data arrives.
        attachAssetToView(view)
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

        // Routes the TripDetail view's button taps back to this fragment's TripDetail.Listener
        // overrides: cancelTrip, editTrip, reviewTrip, shareTrip, openSafety, tipDriver,
        // showReceipt and editDestination.
        lyTripDetail!!.setListener(this)

        // Hide progress indeterminate
        pgConfirmBooking.isIndeterminate = false

        // Set click events
        lyHeaderCurrentLocation.setOnClickListener(this)
        lyHeaderSafety.setOnClickListener(this)
        imvChat!!.setOnClickListener(this)
        imvPhoneCall!!.setOnClickListener(this)
        lyActionRate.setOnClickListener(this)
        lyActionCancel.setOnClickListener(this)
        lyActionCall.setOnClickListener(this)
        lyActionChat.setOnClickListener(this)
        lyDriver!!.setOnClickListener(this)
    }
    //endregion

    fun observeData() {
        // Main render path: every trip detail response hides the loading state, replaces the
        // stored trip and redraws through setTripEvent. Other screens are also told about the new
        // data through OnUpdateTripDetail.
        viewModel._tripDetail.observe(viewLifecycleOwner) { data ->
            mActivity!!.hideLoading()
            // Order matters here. tripDetailInfo and tripId are replaced first because
            // setTripData, the edit destination check, setTripEvent and the posted event all read
            // the new trip.
            tripDetailInfo = data.result
            tripId = tripDetailInfo?.id!!
            lyTripDetail!!.setTripData(tripDetailInfo!!)
            // The edit loading dialog reappears only while the server still reports an edit in
            // progress and the locally stored expiry leaves between 4 and 60 whole seconds.
            if (tripDetailInfo!!.isEditDestinationInProgress && isEditDestinationValid()) showEditDestinationLoading()
            setTripEvent(tripDetailInfo!!.status, tripDetailInfo!!.id)
            EventBus.getDefault().post(RydeEvent.OnUpdateTripDetail(tripDetailInfo!!))

            // The pending edit is consumed once. Clearing the argument keeps a recreated fragment
            // from opening the confirmation screen again, and nulling the field stops later
            // responses from doing the same.
            pendingEditDestination?.let {
                arguments!!.putSerializable("pendingEditDestination", null)
                val profileFragment =
                    EditDestinationConfirmationFragment.newInstance(driverLocation, tripDetailInfo!!, it)
                mActivity!!.addFragmentFullScreen(profileFragment, true, true)
                pendingEditDestination = null
            }
        }

        // After a pending trip is cancelled, the saved boost id is cleared only if it belongs to
        // this trip. Payment, suggestion and trip lists are then told to refresh, and the
        // ongoing-trip status is removed from preferences.
        viewModel.cancelPendingTrip.observe(viewLifecycleOwner) {
            if (tripDetailInfo!!.id.equals(UserManager.getInstance().loadBoostId())) UserManager.getInstance().clearBoostId(mActivity)

            RDApplication.removeRydeBoostPopup(context);

            mActivity!!.hideLoading()
            EventBus.getDefault().post(RefreshPaymentsEvent())
            EventBus.getDefault().post(Event.RequestSuggestedTripEvent())
            EventBus.getDefault().post(RydeEvent.OnTripRefresh())
            PreferenceUtils.clearOngoingTripStatus(mActivity)
            // Hands the cancelled trip back for editing. This casts parentFragment to
            // TripMapFragment, so this fragment must be hosted by one.
            sendTripDetailInfoForEdit()
        }

        // Unlike the pending-trip cancel, which hands the trip back to the parent for editing,
        // this path ends on the home screen.
        viewModel.cancelTrip.observe(viewLifecycleOwner) {
            mActivity!!.hideLoading()

            EventBus.getDefault().post(RefreshPaymentsEvent())
            EventBus.getDefault().post(RydeEvent.OnTripRefresh())
            PreferenceUtils.clearOngoingTripStatus(mActivity)
            EventBus.getDefault().post(Event.RequestSuggestedTripEvent())

            mActivity!!.openHome()
        }

        viewModel.callMaskingModel.observe(viewLifecycleOwner) {
            // Answer to registerCallMasking: a plus sign is put in front of the returned DID
            // number, and the result is dialed.
            Utils.callPhone(mActivity, "+${it.result!!.DIDNumber}")
        }

        viewModel.rydeHelpModel.observe(viewLifecycleOwner) {
            // The help page is opened with the returned token appended to the redirection link as
            // a token query parameter.
            mActivity!!.v5openWebViewFullscreenCloseIncluded("${it.data!!.redirectionLink}?token=${it.data!!.token}")
        }

        viewModel.tipOptionModel.observe(viewLifecycleOwner) {
            tipOptionConfig = it
        }

        // Runs after a successful tip. Only then is the pending tipAmount written into the trip
        // and the view redrawn. A non-zero amount also stops tipDriver() from opening the dialog
        // again.
        viewModel.tipDriver.observe(viewLifecycleOwner) {
            tripDetailInfo!!.tipAmount = tipAmount
            RDApplication.firebaseLogEvents("tipped_driver", "amount", tipAmount.toString())
            lyTripDetail!!.setTripData(tripDetailInfo!!)
        }

        // Answer to getUserVersion, which callDriver requests for in_app_call. A driver on at
        // least the configured version gets an in-app call; otherwise, or when no version is
        // known, initNormalCall is used.
        viewModel.userAppInfo.observe(viewLifecycleOwner) { data ->
            data?.let {
                driverAppInfo = data
                if(isDriverLatestVersion()){
                    initTRTCCall()
                } else {
                    initNormalCall()
                }
            }
        }

        // Answer to openDriverProfile. The profile is shown read-only, with contact and chat
        // turned off and the screen's own toolbar hidden.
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

        // An error whose code equals ERROR.INSUFFICIENT_COIN opens the top-up prompt under request
        // code SELECT.INSUFFICIENT_COIN, which onActivityResult answers. Other errors get the
        // generic dialog, and a null payload is treated as a connection failure.
        viewModel._errorResponseInfo.observe(viewLifecycleOwner) { data ->
            mActivity!!.hideLoading()
            if (data != null) {
                if (data.code == ERROR.INSUFFICIENT_COIN) {
                    val taskBoostAlert: InsufficientCoinFragment =
                        com.galvedex.ryde.v5.kotlin.dialog.InsufficientCoinFragment.init(
                            data.message,
                            true
                        )
                    taskBoostAlert.setTargetFragment(this, SELECT.INSUFFICIENT_COIN)
                    taskBoostAlert.show(
                        requireFragmentManager(),
                        InsufficientCoinFragment::class.java.name
                    )
                } else
                    showErrorDialog(data)
            } else
                showConnectionErrorDialog()
        }

        // Observed with the fragment itself as owner, unlike the other observers. TRTC setup runs
        // only when a signature arrived, the remote call method is in_app_call and mActivity is
        // set.
        viewModel.userSig.observe(this) {
            if(it != null && RemoteConfigUtils.RydeCall.callMethod == "in_app_call" && mActivity != null) {
                TRTCCallHandler(mActivity!!).initTRTC(UserManager.getInstance().memberInfo, it)
            }
        }

    }

    /**
     * Returns true only when more than 3 and at most 60 whole seconds remain before the stored expiry; for
     * example, an expiry 10,000 ms ahead gives 10 and passes.
     */
    fun isEditDestinationValid(): Boolean {
        // The expiry is written by onEditDestinationSuccess as now plus 60 s. Right after a
        // successful edit the difference is about 60, so the check passes. It turns false once 3 s
        // or fewer remain.
        val currentTimeMillis = System.currentTimeMillis()
        val expiryTime = PreferenceUtils.loadInt(RDApplication.getInstance().baseContext,
            "edit_destination_expiry",
            0)

        // The stored expiry is an Int, so the current time is truncated to Int as well
        val difference = (expiryTime.minus(currentTimeMillis.toInt())).toLong().div(1000)
        return difference > 3L && difference <= 60L
    }
    /**
     * Start time text in the advance header for a status 0 advance request. It is bound in
     * attachAssetToView together with the other lateinit views.
     */
    lateinit var tvAdvanceTripTime: TextView

    // Updates headers, footer actions and waiting fee texts for the given trip status.
    fun setTripEvent(
        tripStatus: Int,
        tripId: Int
    ) {

        // The status event is posted before any view changes and carries the current
        // tripDetailInfo. Callers must store the new status there first, as the trip detail
        // observer and firestoreStatusUpdates both do.
        EventBus.getDefault()
            .post(RydeEvent.OnTripStatusUpdate(tripDetailInfo!!))
        // Each call starts from the same baseline: no pre-auth in the peek height, the waiting fee
        // line hidden, and the header margin recomputed for that. The branches below then turn on
        // only what their status needs.
        setBottomSheetBehavior(false)
        tvWaitingFee.visibility = View.GONE
        updateHeaderItemsMargin()

        // Computed from the previous call's status before it is overwritten. If the previous
        // status was 21 and the new one falls into the in-progress branch, this is true and the
        // header briefly reads Trip Started. On the first call the previous value is 0, so it is
        // false.
        val isStartTrip =
            (newTripStatus != 0 && newTripStatus == 21)

        newTripStatus = tripStatus

        // Fee amount put into the fee-applies text once free waiting is over at status 18, or
        // during the trip through showWaitingFeeIncurred.
        val waitingTimeFee: Double? = tripDetailInfo?.waitingTimeFee

        when (tripStatus) {
            // Looking for a driver
            0 -> {
                lyAcceptedHeader.visibility = View.GONE
                lyTripDetail!!.setCancelJobEnabled(false)
                lyTripDetail!!.setCancelButtonDesign(true)
                lyTripDetail!!.setEditJobEnabled(true)
                lyTripDetail!!.setSafetyEnabled(false)
                lyTripDetail!!.setEditDestination(false)
                setContactDriverEnabled(false)
                setDriverStatus(false)
                tvDriverStatus.text = ""
                lyDriverEta.visibility = View.GONE
                hidePreAuth()
                // isAdvanceRequest treats any trip type other than OD and RS as advance. A PR
                // private request therefore also takes this branch and gets its own notify text,
                // which names the driver when one is already attached.
                if (isAdvanceRequest(tripDetailInfo!!.tripType!!)) {
                    lyPendingHeader.visibility = View.GONE
                    lyAdvanceHeader.visibility = View.VISIBLE
                    tvAdvanceTripTime.text =
                        Utils.convertLongToDateString(tripDetailInfo?.startTime!!.toLong())
                    if (tripDetailInfo!!.tripType == "PR") {
                        if (tripDetailInfo!!.driverInfo != null) {
                            tvAdvancedLabel.text = String.format(
                                "We'll notify you once %s has accepted",
                                tripDetailInfo!!.driverInfo!!.firstName
                            )
                        } else tvAdvancedLabel.text = "We'll notify you once private request" + " has accepted"
                    }
                } else {
                    // For an immediate request, other listeners learn that the search has started.
                    // After booking, the bars play the confirm-booking animation and then the
                    // loop. When the screen is reopened, the first bar is filled at once and the
                    // loop starts directly.
                    EventBus.getDefault().post(RydeEvent.OnLookingForDriver(tripId))
                    lyPendingHeader.visibility = View.VISIBLE
                    lyAdvanceHeader.visibility = View.GONE
                    if (isPostBooking) {
                        startBookingConfirmAnimation()
                    } else {
                        pgConfirmBooking.progress = 1000
                        startLookingForDriverAnimation()
                    }
                }
            }

            else -> {
                // Shared setup for every status other than 0. Driver header data is filled and
                // pre-auth hidden before the status-specific branch, and receipt and trip time
                // start hidden until status 7 turns them on.
                setDriverHeaderData()
                hidePreAuth()
                lyTripDetail!!.setSafetyEnabled(true)
                lyTripDetail!!.setCancelButtonDesign(false)
                lyTripDetail!!.setShowReceiptVisible(false)
                lyTripDetail!!.setShowTripTimeVisible(false)
                lyTripDetail!!.setEditDestination(false)
                lyAdvanceTime.visibility = View.GONE

                when (tripStatus) {
                    // Expired
                    3 -> {
                        EventBus.getDefault()
                            .post(RydeEvent.OnTripExpired(tripDetailInfo!!.tripType, tripDetailInfo!!.id))
                    }

                    // Status 4 keeps only the shared setup above. reviewDriverTrip checks the same
                    // status and goes back instead of opening the review screen.
                    4 -> {}

                    // Completed
                    7 -> {
                        lyAdvanceHeader.visibility = View.GONE
                        lyPendingHeader.visibility = View.GONE
                        lyAcceptedHeader.visibility = View.VISIBLE
                        showFooterAction(
                            /* isShowActionFooter= */ false,
                            isCancelTripAllowed = false,
                            isContactDriverAllow = false,
                            isReviewDriverAllowed = false
                        )
                        tvDriverStatus.text = "Trip completed"
                        lyDriverEta.visibility = View.GONE
                        // A completed trip passes 99 to setBoldAddress, a value outside the 0 to 6
                        // range that getDropOffPosition produces for in-progress statuses.
                        lyTripDetail!!.setBoldAddress(99)
                        lyTripDetail!!.setCancelJobEnabled(false)
                        lyTripDetail!!.setEditJobEnabled(false)
                        lyTripDetail!!.setReviewDriverEnable(true)
                        lyTripDetail!!.setShareTripEnable(false)
                        lyTripDetail!!.setShowReceiptVisible(true)
                        lyTripDetail!!.setShowTripTimeVisible(true)
                        setContactDriverEnabled(false)
                        tvDriverStatus.text = "Trip is completed"
                        lyDriverEta.visibility = View.GONE
                        setDriverStatus(true)
                        // The sheet is expanded 1.2 s later. Through TripDetailBottomSheetCallback
                        // this hides lyTripDetailContainer and shows the collapse hint.
                        expandBottomSheet()
                    }

                    // Cancelled
                    14, 17 -> {
                        lyAdvanceHeader.visibility = View.GONE
                        lyPendingHeader.visibility = View.GONE
                        lyAcceptedHeader.visibility = View.VISIBLE
                        lyTripDetail!!.setCancelJobEnabled(true)
                        lyTripDetail!!.setEditJobEnabled(false)
                        lyTripDetail!!.setShareTripEnable(false)
                        lyTripDetail!!.setReviewDriverEnable(false)
                        setContactDriverEnabled(true)
                        showFooterAction(
                            /* isShowActionFooter= */ false,
                            isCancelTripAllowed = true,
                            isContactDriverAllow = true,
                            isReviewDriverAllowed = false
                        )
                        setDriverStatus(false)
                        // A cancelled trip leaves for the home screen at once. The cancellation is
                        // then broadcast with the trip id.
                        mActivity!!.openHome()
                        EventBus.getDefault()
                            .post(RydeEvent.OnTripCanceled(tripDetailInfo!!.id))
                    }

                    else -> {
                        lyAdvanceHeader.visibility = View.GONE
                        lyPendingHeader.visibility = View.GONE
                        lyAcceptedHeader.visibility = View.VISIBLE
                        lyTripDetail!!.setShareTripEnable(true)
                        // Statuses that have an assigned driver share the accepted header, trip
                        // sharing and the visible driver status row. The inner when below only
                        // adjusts actions and texts.
                        setDriverStatus(true)

                        when (tripStatus) {
                            // Driver accepted
                            1 -> {
                                // Prevent BoostJoy opening app again after operation done at device level.
                                val lastFragment = mActivity!!.supportFragmentManager.findFragmentByTag(
                                    RydeBoostFragment::class.java.name
                                )
                                if (lastFragment is RydeBoostFragment) mActivity!!.onBackPressed()

                                lyTripDetail!!.setEditJobEnabled(false)
                                lyTripDetail!!.setCancelJobEnabled(true)
                                setContactDriverEnabled(true)
                                lyTripDetail!!.setReviewDriverEnable(false)
                                lyTripDetail!!.setEditDestination(false)
                                showFooterAction(
                                    /* isShowActionFooter= */ false,
                                    isCancelTripAllowed = true,
                                    isContactDriverAllow = true,
                                    isReviewDriverAllowed = false
                                )
                                tvDriverStatus.text = "Driver has accepted"
                                lyDriverEta.visibility = View.GONE

                                // For an advance request the scheduled start is shown in the
                                // toolbar. startTime is treated as seconds and multiplied by 1000
                                // for Date.
                                if (isAdvanceRequest(tripDetailInfo!!.tripType!!)) {
                                    lyAdvanceTime.visibility = View.VISIBLE
                                    tvAdvanceTime.text =
                                        formatTimestamp(tripDetailInfo!!.startTime!!.toLong() * 1000)
                                }
                            }

                            // Driver has arrived and is waiting
                            18 -> {
                                lyTripDetail!!.setCancelJobEnabled(true)
                                lyTripDetail!!.setEditJobEnabled(false)
                                lyTripDetail!!.setReviewDriverEnable(false)
                                lyTripDetail!!.setEditDestination(true)
                                setContactDriverEnabled(true)
                                lyTripDetail!!.setBoldAddress(0)
                                showFooterAction(
                                    /* isShowActionFooter= */ false,
                                    isCancelTripAllowed = true,
                                    isContactDriverAllow = true,
                                    isReviewDriverAllowed = false
                                )
                                tvWaitingFee.visibility = View.VISIBLE

                                // The configured interval is used only in the displayed texts. The
                                // length of the countdown comes from noShowTime, not from this
                                // value.
                                val rydeSetting = PreferenceUtils.getConfigs(context)
                                // The no-show interval comes from separate configs for advance
                                // requests (AR) and other requests (OD).
                                val timerJobDuration: Int? =
                                    if (tripDetailInfo?.isAdvanceRequest == true) {
                                        rydeSetting.systemConfigs.waitingFeeTimeIntervalAR
                                    } else {
                                        rydeSetting.systemConfigs.waitingFeeTimeIntervalOD
                                    }
                                // noShowTime comes from Utils.getTimeDifferenceInSeconds applied
                                // to freeWaitingTime. Zero or less selects the waited and
                                // fee-applies texts; a positive value selects the arrived text and
                                // the countdown.
                                val noShowTime =
                                    Utils.getTimeDifferenceInSeconds(tripDetailInfo?.freeWaitingTime)

                                if (noShowTime <= 0) {
                                    tvDriverStatus.text =
                                        "Driver has waited for $timerJobDuration mins"

                                    // meet_waiting_fee_apply is formatted with the fee amount, and
                                    // meet_waiting_fee below with the interval. Both texts end
                                    // with an info icon that opens WaitingFeeInfoDialog.
                                    val meetWaitingFee = String.format(
                                        requireContext().getString(R.string.meet_waiting_fee_apply),
                                        waitingTimeFee
                                    )

                                    setTextWithEndIcon(
                                        tvWaitingFee,
                                        Utils.getSpannedText(meetWaitingFee).toString(),
                                        R.drawable.v5_ic_info_white,
                                        15
                                    ) {
                                        showWaitingFeeInfoDialog()
                                    }
                                } else {
                                    tvDriverStatus.text = "Driver has arrived"

                                    val meetWaitingFee = String.format(
                                        requireContext().getString(R.string.meet_waiting_fee),
                                        timerJobDuration
                                    )

                                    setTextWithEndIcon(
                                        tvWaitingFee,
                                        Utils.getSpannedText(meetWaitingFee).toString(),
                                        R.drawable.v5_ic_info_white,
                                        15
                                    ) {
                                        showWaitingFeeInfoDialog()
                                    }
                                    // Example: noShowTime 90 starts a 90 s countdown. When it
                                    // ends, onFinish sets isWaitingFeeTimerFinished and refetches.
                                    // That refetch arrives here with the flag still true, so no
                                    // second timer starts even if a few seconds still appear to
                                    // remain.
                                    if (!isWaitingFeeTimerFinished) startWaitingFeeTimer(noShowTime)
                                }
                                // Cleared after the check, so only the refetch triggered by
                                // onFinish skips the timer. Any later status 18 redraw may start
                                // one again.
                                isWaitingFeeTimerFinished = false // Reset value for showing timer
                                updateHeaderItemsMargin()

                                lyDriverEta.visibility = View.GONE
                            }

                            // Driver is on the way
                            21 -> {
                                // Prevent BoostJoy opening app again after operation done at device level.
                                val lastFragment = mActivity!!.supportFragmentManager.findFragmentByTag(
                                    RydeBoostFragment::class.java.name
                                )
                                if (lastFragment is RydeBoostFragment) mActivity!!.onBackPressed()

                                lyTripDetail!!.setCancelJobEnabled(true)
                                lyTripDetail!!.setEditJobEnabled(false)
                                lyTripDetail!!.setReviewDriverEnable(false)
                                lyTripDetail!!.setEditDestination(true)
                                lyTripDetail!!.setBoldAddress(0)
                                setContactDriverEnabled(true)
                                showFooterAction(
                                    /* isShowActionFooter= */ false,
                                    isCancelTripAllowed = true,
                                    isContactDriverAllow = true,
                                    isReviewDriverAllowed = false
                                )
                                tvDriverStatus.text = "Driver is on the way"
                                tvWaitingFee.visibility = View.VISIBLE
                                setTextWithEndIcon(
                                    tvWaitingFee,
                                    "Be on time to avoid a waiting fee",
                                    R.drawable.v5_ic_info_white,
                                    15
                                ) {
                                    showWaitingFeeInfoDialog()
                                }
                                updateHeaderItemsMargin()
                            }

                            // Trip in progress
                            else -> {
                                lyTripDetail!!.setCancelJobEnabled(false)
                                lyTripDetail!!.setEditJobEnabled(false)
                                lyTripDetail!!.setReviewDriverEnable(true)
                                lyTripDetail!!.setEditDestination(true)
                                setContactDriverEnabled(true)
                                showFooterAction(
                                    /* isShowActionFooter= */ false,
                                    isCancelTripAllowed = false,
                                    isContactDriverAllow = true,
                                    isReviewDriverAllowed = true
                                )
                                // getDropOffPosition maps status 13 to 1 and statuses 31 to 35 to
                                // positions 2 to 6. Other in-progress statuses bold position 0.
                                lyTripDetail!!.setBoldAddress(getDropOffPosition(tripStatus))
                                // The Trip Started text is replaced with Your arrival time after 5
                                // s.
                                if (isStartTrip) {
                                    tvDriverStatus.text = "Trip Started"
                                    val handler = Handler()
                                    handler.postDelayed({ tvDriverStatus.text = "Your arrival time" }, 5000)
                                } else {
                                    tvDriverStatus.text = "Your arrival time"
                                }
                                // During the trip the waiting fee line reappears only when the
                                // trip is marked isWaitingFeeChargeable.
                                showWaitingFeeIncurred(waitingTimeFee)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the sweep paused in onPause. An animation that was not paused is left as it is.
        if (lookingForDriverAnimation != null) {
            if (lookingForDriverAnimation!!.isPaused) {
                lookingForDriverAnimation!!.resume()
            }
        }
        // A return from the background reloads the trip once, provided a trip with a non-zero id
        // had been loaded before.
        if (isInBackground) {
            if (tripDetailInfo != null && tripDetailInfo!!.id != 0) {
                viewModel.getTripDetail(tripDetailInfo!!.id)
            }
            isInBackground = false
        }
    }

    /**
     * The status row, safety button and location button are hidden only when no driver status is
     * wanted and the accepted header is already gone, which is the status 0 case. Cancelled
     * statuses 14 and 17 pass false, but the accepted header is visible then, so everything is
     * shown on a white background.
     */
    private fun setDriverStatus(showDriverStatus: Boolean) {
        if (!showDriverStatus && lyAcceptedHeader.getVisibility() == View.GONE) {
            showCurrentLocationButton(false)
            lyHeaderSafety.visibility = View.INVISIBLE
            lyDriverStatus.visibility = View.INVISIBLE
            lyTripDetailContainer.setBackgroundResource(R.drawable.rounded_topcorner_bottom_white)
        } else {
            showCurrentLocationButton(true)
            lyHeaderSafety.visibility = View.VISIBLE
            lyDriverStatus.visibility = View.VISIBLE
            lyTripDetailContainer.setBackgroundResource(0)
            val color = ContextCompat.getColor(context!!, R.color.white)
            lyTripDetailContainer.setBackgroundColor(color)
        }
    }

    /**
     * Avatar, car photo, gender and plate are written only when the driver value exists, so
     * missing ones keep whatever the views last showed. Name, make and model are set even when
     * null, which leaves those views empty.
     */
    private fun setDriverHeaderData() {
        val driverInfo = tripDetailInfo?.driverInfo
        if (driverInfo?.avatar != null) Utils.loadImage(driverInfo.avatar, imvDriverAvatar)
        if (driverInfo?.carPhoto != null) {
            Utils.loadImage(driverInfo.carPhoto, imvDriverCar)
        }
        if (driverInfo?.gender != null) {
            setDriverGender(driverInfo.gender, imvDriverGender!!)
        }
        if (tvDriverName != null) {
            tvDriverName!!.setText(driverInfo?.firstName)
        }
        if (tvDriverRating != null) {
            tvDriverRating!!.text = String.format("%s (%s)", driverInfo?.rating.toString(), driverInfo?.reviewCount.toString())
        }
        if (driverInfo?.carPlateNumber != null && tvCarPlate != null) {
            tvCarPlate!!.text = driverInfo.carPlateNumber.uppercase(Locale.ROOT)
        }
        if (tvCarMake != null) {
            tvCarMake!!.text = driverInfo?.carMake
        }
        if (tvCarModel != null) {
            tvCarModel!!.text = driverInfo?.carModel
        }
    }

    /**
     * Gender 1 selects the male icon and 0 the female icon. Any other value hides the icon view.
     */
    private fun setDriverGender(gender: Int, view: ImageView) {
        when (gender) {
            1 -> view.setImageResource(R.drawable.ic_gender_male)
            0 -> view.setImageResource(R.drawable.ic_gender_female)
            else -> view.visibility = View.GONE
        }
    }

    /**
     * The peek height is computed in a global-layout listener, because view heights are known only
     * after layout. Example: a header of 120 px plus a status row of 80 px gives a peek of 200 px,
     * plus the pre-auth banner's height when showPreAuth is true.
     */
    private fun setBottomSheetBehavior(showPreAuth: Boolean) {
        sheetBehavior = BottomSheetBehavior.from(lyBottomSheetLookingForDriver)
        sheetBehavior.setSkipCollapsed(true)
        bottomSheetLayoutListener?.let { lyBottomSheetHeader!!.getViewTreeObserver().removeOnGlobalLayoutListener(it) }
        bottomSheetLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { // gets called after layout has been done but before display
            // so we can get the height
            if (showPreAuth) sheetBehavior.peekHeight = lyBottomSheetHeader!!.height + lyDriverStatus.height + lyPreAuth.height else sheetBehavior.peekHeight = lyBottomSheetHeader!!.height + lyDriverStatus.height
        }
        lyBottomSheetHeader!!.getViewTreeObserver().addOnGlobalLayoutListener(bottomSheetLayoutListener)
        sheetBehavior.setBottomSheetCallback(TripDetailBottomSheetCallback())
    }

    /**
     * Waits 1.5 s, fills the booking bar to 1000 over 1 s, and then starts the search loop from
     * onAnimationEnd.
     */
    private fun startBookingConfirmAnimation() {
        confirmBookingDetailAnimation = ObjectAnimator.ofInt(pgConfirmBooking, "progress", 1000)
        confirmBookingDetailAnimation!!.setDuration(1000)
        confirmBookingDetailAnimation!!.setInterpolator(LinearInterpolator())
        confirmBookingDetailAnimation!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startLookingForDriverAnimation()
            }
        })
        Handler(Looper.getMainLooper()).postDelayed({
            confirmBookingDetailAnimation!!.start()
        }, 1500)
    }

    /**
     * Price types 9 and 10 get the courier wording. Each sweep fills the bar to 1000 over 1.5 s.
     * At the end it resets the bar to 0 and calls itself again while isDriverFound is false, or
     * moves on to the confirm-driver bar once it is true.
     */
    private fun startLookingForDriverAnimation() {
        if (tripDetailInfo != null) {
            when (tripDetailInfo!!.priceType) {
                9, 10 -> tvNoticeLabel.text = "Looking for a courier..."
                else -> tvNoticeLabel.text = "Looking for a driver..."
            }
        } else {
            tvNoticeLabel.text = "Looking for a driver..."
        }
        lookingForDriverAnimation = ObjectAnimator.ofInt(pgLookingForDriver, "progress", 1000)
        lookingForDriverAnimation!!.setDuration(1500)
        lookingForDriverAnimation!!.setInterpolator(LinearInterpolator())
        lookingForDriverAnimation!!.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!isDriverFound) {
                    pgLookingForDriver.progress = 0
                    startLookingForDriverAnimation()
                } else {
                    startConfirmDriverAnimation()
                }
            }
        })
        lookingForDriverAnimation!!.start()
    }

    /**
     * After the 0.5 s confirm bar fills, the trip is refetched so that setTripEvent can draw the
     * new status.
     */
    private fun startConfirmDriverAnimation() {
        tvNoticeLabel.text = "We found you a driver! Finalising details"
        val confirmDriverDetailAnimation = ObjectAnimator.ofInt(pgConfirmDriver, "progress", 1000)
        confirmDriverDetailAnimation.setDuration(500)
        confirmDriverDetailAnimation.setInterpolator(LinearInterpolator())
        confirmDriverDetailAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                viewModel.getTripDetail(tripDetailInfo!!.id)
            }
        })
        confirmDriverDetailAnimation.start()
    }

    // TripDetail.Listener actions
    override fun cancelTrip() {
        // status 0: the trip is still pending
        if (tripDetailInfo!!.status == 0) viewModel.cancelPendingTrip(tripDetailInfo!!.id) else this.showCancelTripPopup()
    }

    /**
     * Opens the cancel confirmation from showEditTripDialog, which cancels only a trip that is
     * still at status 0.
     */
    override fun editTrip() {
        showEditTripDialog()
    }

    override fun reviewTrip() {
        reviewDriverTrip()
    }

    override fun shareTrip() {
        RDApplication.firebaseLogEvents("share_trip")
        val shareIntent = createShareIntent()
        if (shareIntent != null) {
            startActivity(shareIntent)
        }
    }

    override fun openSafety() {
        openSafetyDialog()
    }

    /**
     * The tip dialog opens only while no tip is recorded. Once the tipDriver observer stores a
     * non-zero amount, further taps do nothing.
     */
    override fun tipDriver() {
        if (tripDetailInfo!!.tipAmount == 0.0) openTipDialog()
    }

    /**
     * The receipt dialog needs a receipt on the trip. Without one, a fixed error message is shown
     * instead.
     */
    override fun showReceipt() {
        if (tripDetailInfo!!.receipt != null) ReceiptFragment.init(tripDetailInfo!!).show(requireFragmentManager(), ReceiptFragment::class.java.getName()) else showErrorDialog(null, "Receipt is unavailable at the moment. Please try again later.")
    }

    /**
     * Dispatches on the remote-config call method. normal_call dials the driver's number.
     * in_app_call first asks for the driver's app version, which the userAppInfo observer answers.
     * call_masking requests a masked number, which the callMaskingModel observer answers. Any
     * other value does nothing.
     */
    private fun callDriver() {
        val callMethod = RemoteConfigUtils.RydeCall.callMethod
        when (callMethod) {
            "normal_call" -> if (tripDetailInfo!!.driverInfo != null) {
                val phoneNumber = tripDetailInfo!!.driverInfo!!.phoneNumber
                Utils.callPhone(mActivity, phoneNumber)
            }
            "in_app_call" -> {
                val driverId = tripDetailInfo!!.driverInfo!!.id.toString()
                viewModel.getUserVersion(driverId)
            }
            "call_masking" -> registerCallMasking(tripDetailInfo!!.id)
        }
    }

    /**
     * Outside production builds the callee id gets a -dev suffix. For example, uuid abc becomes
     * abc-dev.
     */
    fun getUuid(uuid: String): String {
        return if (!AppConstant.isProductionBuild) "$uuid-dev" else uuid
    }

    /**
     * Without a driver uuid there is no callee, so the masked or plain call is used instead.
     */
    fun initTRTCCall() {
        if (tripDetailInfo!!.driverInfo!!.uuid == null) {
            initNormalCall()
            return
        }
        val uuid = getUuid(tripDetailInfo!!.driverInfo!!.uuid!!)
        // Removing the observer before adding it keeps a single registration across repeated
        // calls.
        TUICallEngine.createInstance(mActivity).removeObserver(trtcInAppCallObserver)
        TUICallEngine.createInstance(mActivity).addObserver(trtcInAppCallObserver)
        val params = TUICallDefine.CallParams()
        params.offlinePushInfo = createOfflinePushInfo(mActivity!!)
        TUICallKit.createInstance(mActivity!!).call(uuid, TUICallDefine.MediaType.Audio, params, object : TUICommonDefine.Callback {
            override fun onSuccess() {
                Log.d("RYDE-CALL", "TRTC Success")
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                Log.d("RYDE-CALL", "TRTC Error : $errorCode - $errorMessage")
                // Error code -1 also triggers a device token update for the signed-in member
                // before the fallback dialog is shown.
                if (errorCode == -1) {
                    viewModel.updateDeviceToken(UserManager.getInstance().memberInfo.uuid)
                }
                showInAppCallFailedDialog()
            }
        })
    }

    /**
     * Swaps the compact container and the tap hints as the sheet settles. Expanded hides
     * lyTripDetailContainer and collapsed shows it; other states and sliding change nothing.
     */
    private inner class TripDetailBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    lyTripDetailContainer.setVisibility(View.VISIBLE)
                    rdTapToExpand?.setVisibility(View.VISIBLE)
                    rdTapToCollapse?.setVisibility(View.GONE)
                }
                BottomSheetBehavior.STATE_EXPANDED -> {
                    lyTripDetailContainer.setVisibility(View.GONE)
                    rdTapToExpand?.setVisibility(View.GONE)
                    rdTapToCollapse?.setVisibility(View.VISIBLE)
                }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }
    /**
     * Builds the push payload shown to the callee when their app is offline. The title is the
     * caller's nickname, or the login user id when the nickname is null or empty.
     */
    fun createOfflinePushInfo(context: Context): TUICallDefine.OfflinePushInfo {
        val offlinePushInfo = TUICallDefine.OfflinePushInfo()
        offlinePushInfo.title = if (TUILogin.getNickName() != null && TUILogin.getNickName()
                .length != 0) TUILogin.getNickName() else TUILogin.getLoginUser()
        offlinePushInfo.desc = context.getString(R.string.tuicallkit_have_a_new_call)
        offlinePushInfo.setIgnoreIOSBadge(false)
        offlinePushInfo.setIOSSound("phone_ringing.mp3")
        offlinePushInfo.androidSound = "phone_ringing"
        offlinePushInfo.androidVIVOClassification = 1
        offlinePushInfo.androidHuaWeiCategory = "IM"
        offlinePushInfo.setIOSPushType(TUICallDefine.IOSOfflinePushType.VoIP)
        return offlinePushInfo
    }

    /**
     * Fallback used when an in-app call is not possible. Call masking wins when it is enabled;
     * otherwise the driver's own number is dialed, if a driver is known.
     */
    fun initNormalCall() {
        if(RemoteConfigUtils.CallMasking.isEnabled){
            registerCallMasking(tripDetailInfo!!.id)
        }else if ((tripDetailInfo!!.driverInfo) != null) {
            val number: String? = tripDetailInfo!!.driverInfo!!.phoneNumber
            Utils.callPhone(mActivity as Activity, number)
        }
    }

    /**
     * Compares the driver's app version with the minimum for its platform from remote config. A
     * missing platform returns false. An unknown platform compares against an empty string, which
     * counts as 0. Example: an android driver on 2.4.0 against a required 2.3.9 gives 1, so the
     * result is true.
     */
    fun isDriverLatestVersion(): Boolean{
        if(driverAppInfo == null || driverAppInfo!!.deviceType == null) return false
        val versionManagement = RemoteConfigUtils.RydeCall.inAppCallVersion
        val driverVersions = versionManagement.driver
        val requiredVersion = when (driverAppInfo!!.deviceType!!.lowercase()){
            "android"-> driverVersions.android
            "ios"-> driverVersions.ios
            else -> ""
        }

        return compareVersions(driverAppInfo!!.version!!,requiredVersion) >= 0
    }

    /**
     * Compares dotted versions part by part as integers. The shorter version is padded with zeros
     * and non-numeric parts are read as 0. Examples: 1.10 against 1.9 compares 10 with 9 and
     * returns 1; 2 against 2.0.0 returns 0; 1.2 against 1.3 returns -1.
     */
    fun compareVersions(version1: String, version2: String): Int {
        val v1 = version1.split(".")
        val v2 = version2.split(".")
        val maxLength = maxOf(v1.size, v2.size)
        for (i in 0 until maxLength) {
            val part1 = v1.getOrNull(i)?.toIntOrNull() ?: 0
            val part2 = v2.getOrNull(i)?.toIntOrNull() ?: 0
            if (part1 != part2) return part1.compareTo(part2)
        }
        return 0
    }

    /**
     * Chat opens only when a driver is assigned. Trip id, driver id, first name, phone and uuid
     * are passed on as strings.
     */
    private fun chatDriver() {
        if (tripDetailInfo!!.driverInfo != null) {
            mActivity!!.addFragmentFullScreen(
                TripChatFragment.newInstance(
                    tripDetailInfo!!.id.toString(),
                    tripDetailInfo!!.driverInfo!!.id.toString(),
                    tripDetailInfo!!.driverInfo!!.firstName!!,
                    tripDetailInfo!!.driverInfo!!.phoneNumber.toString(),
                    tripDetailInfo!!.driverInfo!!.uuid.toString()
                ), true
            )
        }
    }

    /**
     * Reached from onUserNoResponse and from the in-app call error callback. The Yes button
     * retries through initNormalCall.
     */
    fun showInAppCallFailedDialog() {
        DialogManager.showRDConfirmDialog(
            mActivity as BaseActivity,
            "Unable to Connect Your Call",
            "We\u2019re having trouble connecting your call right now. Would you like to continue the call through a regular call with a masked number?",
            "Yes",
            "No"
        ) { view: View? -> initNormalCall() }
    }

    fun registerCallMasking(tripId: Int) {
        viewModel.registerForCallMasking(tripId)
    }

    /**
     * Shows the call or message choice. TripDetailCallAction receives the trip and this fragment.
     */
    fun call(tripDetailInfo: TripDetailInfo) {
        OpenCallOrMessagingOptionsDialog(mActivity as Activity).show(TripDetailCallAction(tripDetailInfo, this))
    }

    /**
     * Builds a chooser around a plain-text message that carries the share URL. RS trips name the
     * sender from deliveryDetail and other trips the rider's first name; without those, a generic
     * tracking line is used.
     */
    private fun createShareIntent(): Intent {
        val shareUrl = tripDetailInfo!!.shareUrl
        var text: String
        if (tripDetailInfo!!.tripType == "RS") {
            val delivery = tripDetailInfo!!.deliveryDetail
            text =
                if (delivery != null) "Hi, ${delivery.senderName} is sending a RydSEND delivery. You can track the delivery here: $shareUrl"
                else "You can track the trip here: $shareUrl"
        } else text =
            if (tripDetailInfo!!.riderInfo != null) "Hi, ${(tripDetailInfo!!.riderInfo!!.firstName)} has booked a Ryde. You can track the trip here: $shareUrl"
            else "You can track the trip here: $shareUrl"

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }

        val chooserIntent = Intent.createChooser(shareIntent, "Open in...")

        // An extra view intent for the URL is offered as an initial chooser entry. It targets the
        // browser package set here. When that package cannot handle the intent, the package is
        // cleared so that any app able to view the URL can take it.
        val chromeIntent = Intent(Intent.ACTION_VIEW).apply {
            setPackage("com.android.chrome")
            data = Uri.parse(shareUrl)
        }
        if (chromeIntent.resolveActivity(mActivity!!.packageManager) == null) chromeIntent.setPackage(
            null
        )

        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(chromeIntent))

        return chooserIntent
    }

    /**
     * Price types 13, 3 and 4 always go to the reason picker. Its reason comes back through
     * onActivityResult under CANCEL_REASON_CODE and is passed to viewModel.cancelTrip. Other trips
     * depend on the cancellation fee.
     */
    fun showCancelTripPopup() {
        if (tripDetailInfo!!.priceType == 13 || tripDetailInfo!!.priceType == 3 || tripDetailInfo!!.priceType == 4) {
            val cancelReasonDialogFragment = CancelReasonDialogFragment.init()
            cancelReasonDialogFragment?.setTargetFragment(this, SELECT.CANCEL_REASON_CODE)
            cancelReasonDialogFragment?.show(requireFragmentManager(),CancelReasonDialogFragment::class.java.name)
            return
        }
        val cancellationFee = getCancellationFee()
        // With no fee, price types 9 and 10 use the RydeSend cancel sheet. Other types use the
        // reason picker, which is shown here without a target fragment.
        if (cancellationFee <= 0.0f) {
            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                showRydeSendCancelPopup()
            } else {
                val cancelReasonDialogFragment = CancelReasonDialogFragment.init()
                cancelReasonDialogFragment?.show(requireFragmentManager(),CancelReasonDialogFragment::class.java.name)
                return
            }
        } else {
            // With a fee, the cancellation screen opens only when freeCancellationTime is set. It
            // receives whether that time is over, the currency, the fee and the configured
            // interval as text.
            val cancellationTimeInterval = getCancellationTimeInterval()
            var isRydeSend =
                tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10
            if (tripDetailInfo?.freeCancellationTime != null) {
                val isTimeOver = Utils.isTimeOver(tripDetailInfo!!.freeCancellationTime)
                (mActivity!!).addFragmentFullScreen(
                    CancellationFragment.newInstance(
                        tripDetailInfo!!.id.toString(),
                        isTimeOver,
                        tripDetailInfo!!.freeCancellationTime!!,
                        tripDetailInfo!!.currency!!,
                        cancellationFee,
                        cancellationTimeInterval.toString(),
                        isRydeSend
                    ), true, true
                )
            }
        }
    }

    /**
     * Only trip type AR reads the AR interval; every other type reads the OD one.
     */
    fun getCancellationTimeInterval(): Int {
        val systemConfig = PreferenceUtils.getConfigs(mActivity)
        return if (tripDetailInfo!!.tripType == "AR") {
            systemConfig.systemConfigs.cancellationTimeIntervalAR
        } else systemConfig.systemConfigs.cancellationTimeIntervalOD
    }

    /**
     * A trip flagged paymentTransactionFeeStatus uses its own cancellation fare, which includes
     * the fee. Otherwise the configured fee is returned: the AR fee for trip type AR only, and the
     * OD fee for everything else. isAdvanceRequest, by contrast, treats any type other than OD and
     * RS as advance.
     */
    fun getCancellationFee(): Double {
        if (tripDetailInfo!!.paymentTransactionFeeStatus) return tripDetailInfo!!.cancellationFareWithTxnFee
        val systemConfig = PreferenceUtils.getConfigs(mActivity)
        return if (tripDetailInfo!!.tripType == "AR") systemConfig.paymentSettings
            .cancellationFeeForAr else systemConfig.paymentSettings
            .cancellationFeeForOd
    }

    protected fun showRydeSendCancelPopup() {
        val cancelReasonDialogFragment = RydeSendRiderCancelFragment.init()
        cancelReasonDialogFragment.show(requireFragmentManager(),RydeSendRiderCancelFragment::class.java.name)
    }

    /**
     * Status arrives as a string. A trip still pending at 0 that turns 3 goes straight home. For
     * advance requests every update marks a driver as found. Statuses 1, 7 and 18 close an open
     * boost screen and refetch the trip; any other status that differs from the stored one is
     * applied and redrawn locally.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firestoreStatusUpdates(event: Event.FirestoreODTripEvent?) {
        val info = tripDetailInfo
        if (info != null) {
            if (tripDetailInfo!!.status == 0 && Integer.parseInt(event!!.status) == 3) {
                mActivity!!.openHome()
                return
            }
            val isAdvanceRequest = isAdvanceRequest(tripDetailInfo!!.tripType!!)
            if (isAdvanceRequest) {
                isDriverFound = true
                if (event!!.status != "1" &&
                        event.status != "7" &&
                        event.status != "18") {
                    // Comparing before writing avoids a redraw when the same status is delivered
                    // twice.
                    if (tripDetailInfo!!.status != Integer.parseInt(event.status)) {
                        tripDetailInfo!!.status = Integer.parseInt(event.status)
                        setTripEvent(tripDetailInfo!!.status, tripDetailInfo!!.id)
                    }
                } else {
                    val fragment = mActivity!!.supportFragmentManager.findFragmentByTag(RydeBoostFragment::class.java.name)
                    val isRIideBoostFragmentOpen = fragment is RydeBoostFragment
                    if (isRIideBoostFragmentOpen) {
                        mActivity!!.onBackPressed()
                    }
                    viewModel.getTripDetail(tripId)
                }
            } else {
                // For immediate requests, 21 only marks the driver as found, and 0 and 1 are
                // ignored. Other statuses are stored when they change. Statuses 7, 13 and 18 then
                // refetch the full trip, while the rest redraw from the patched info.
                if (event!!.status == "21") {
                    isDriverFound = true
                } else if (event.status != "0" &&
                        event.status != "1") {
                    isDriverFound = true
                    if (tripDetailInfo!!.status != Integer.parseInt(event.status)) {
                        tripDetailInfo!!.status = Integer.parseInt(event.status)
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

    /**
     * Only statuses 21, 18, 13 and 31 to 35 take tracking updates. The shared driverLocation is
     * updated in place, and when a duration is present the ETA is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDriverTracking(event: RydeEvent.OnUpdateTracking?) {
        val info = tripDetailInfo
        val ride = driverLocation
        if (event != null && info != null && ride != null &&
                (info.status == 21 || info.status == 18 || info.status == 13 ||
                        info.status == 31 || info.status == 32 || info.status == 33 ||
                        info.status == 34 || info.status == 35)) {

            ride.latitude = event.latitude
            ride.longitude = event.longitude
            event.duration?.let {
                // The duration is truncated to whole seconds through Int before updateDriverETA.
                updateDriverETA(it.toInt().toLong(), info.status)
            }
        }
    }

    /**
     * Loads another trip by id. The observer then replaces tripDetailInfo and tripId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTripId(event: RydeEvent.OnUpdateTripId?) {
        viewModel.getTripDetail(event!!.tripId)
    }

    /**
     * Actions from the safety dialog: share the trip, report an accident through the ViewModel
     * with the service type for this price type, open the emergency call screen, or open the
     * RydeSafe review, which appears only for members with isFwdOptIn.
     */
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
                mActivity!!.addFragmentFullScreen(EmergencyCallFragment.newInstance(), true, true)
            }
            "rydesafe" -> {
                val config = UserManager.getInstance().memberInfo
                if (config.isFwdOptIn) {
                    mActivity!!.addFragmentFullScreen(ReviewRydeSafeFragment.newInstance(), true, true)
                }
            }
        }
    }

    /**
     * Copies the trip's start location into a new RDLocation. The search screen then gets the
     * pickup, the trip id, the latest driver position and the full trip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditDestinationEvent(event: RydeEvent.OnEditDestination?) {
        val ride = RDLocation()
        ride.address = tripDetailInfo!!.startLocation!!.address
        ride.name = tripDetailInfo!!.startLocation!!.name
        ride.latitude = tripDetailInfo!!.startLocation!!.latitude
        ride.longitude = tripDetailInfo!!.startLocation!!.longitude
        mActivity!!.addFragmentFullScreen(SearchAddressBookingFragment.newInstanceEditDestination(ride, tripDetailInfo!!.id.toString(), driverLocation, tripDetailInfo!!),
                true, AnimationType.FADE_IN)
    }

    /**
     * tipAmount is kept until the request succeeds; the tipDriver observer then writes it into the
     * trip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTipDriver(event: RydeEvent.OnTipDriver?) {
        tipAmount = event!!.tipAmount
        viewModel.tipDriver(tripDetailInfo!!.id.toString(), event.tipAmount)
    }

    /**
     * Stores an expiry 60 s ahead for isEditDestinationValid. If the trip reloads within that
     * window while an edit is in progress, the loading dialog is shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditDestinationSuccess(event: RydeEvent.OnEditDestinationSuccess?) {
        val expiryTime = System.currentTimeMillis() + 60_000
        PreferenceUtils.saveInt(mActivity, "edit_destination_expiry", expiryTime.toInt())
        showEditDestinationLoading()
    }

    /**
     * A successful response while the dialog exists switches to the trip id it carries. That id is
     * also written to the arguments, so a recreated fragment loads that trip. Any other case marks
     * an existing dialog as failed and reloads the current trip.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditDestinationReceived(event: RydeEvent.OnEditDestinationResponse) {
        var tripId: Int
        if (loadingDialog != null && event.editDestinationResponse.status == true) {
            tripId = event.editDestinationResponse.tripId!!.toInt()
            loadingDialog!!.setStatus(EditDestinationLoadingDialog.Status.SUCCESS)
            arguments!!.putInt("tripId", event.editDestinationResponse.tripId!!.toInt())
        } else {
            tripId = tripDetailInfo!!.id
            loadingDialog?.setStatus(EditDestinationLoadingDialog.Status.FAILED)
        }
        viewModel.getTripDetail(tripId)
    }

    /**
     * One dialog instance is created and reused. A dismissed instance is shown again, but its
     * status is not set back to LOADING here.
     */
    fun showEditDestinationLoading() {
        if (loadingDialog == null) {
            loadingDialog = EditDestinationLoadingDialog.init()
            loadingDialog!!.show(requireFragmentManager(), EditDestinationLoadingDialog::class.java.name)
            loadingDialog!!.setStatus(EditDestinationLoadingDialog.Status.LOADING)
        } else if (!loadingDialog!!.isAdded) {
            loadingDialog!!.show(requireFragmentManager(), EditDestinationLoadingDialog::class.java.name)
        }
    }

    /**
     * INVISIBLE keeps the icons' space when contact is off. When contact is on, the call icon also
     * depends on AppConstant.IS_CALL_ENABLED.
     */
    fun setContactDriverEnabled(isContactDriverAllow: Boolean) {
        if (isContactDriverAllow) {
            imvChat!!.visibility = View.VISIBLE
            if (AppConstant.IS_CALL_ENABLED) {
                imvPhoneCall!!.visibility = View.VISIBLE
            } else {
                imvPhoneCall!!.visibility = View.GONE
            }
        } else {
            imvChat!!.visibility = View.INVISIBLE
            imvPhoneCall!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Status 4 refreshes trips and steps back instead of opening a review. Otherwise the review
     * screen opens when a driver exists, and it requires the driver's first name and avatar to be
     * present.
     */
    fun reviewDriverTrip() {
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
                        true, true, false), true)
            }
        }
    }

    /**
     * After 1.2 s the sheet is expanded unless it already is. sheetBehavior must already have been
     * set by setBottomSheetBehavior.
     */
    fun expandBottomSheet() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }, 1200)
    }

    private fun sendTripDetailInfoForEdit() {
        (parentFragment as TripMapFragment).editJobData(tripDetailInfo!!)
    }

    /**
     * min is the minutes left over after whole hours. For 3725 s that is 62 minutes minus 60, so
     * status 21 shows 2 min(s), and any duration under 60 s shows Arriving. Statuses other than 1,
     * 7, 18 and 21 show the arrival clock time from the full 62 minutes.
     */
    private fun updateDriverETA(etaSecEtaToStart: Long, tripStatus: Int) {
        val min= TimeUnit.SECONDS.toMinutes(etaSecEtaToStart) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(etaSecEtaToStart))
        val etaString = String.format("%d", min)

        // The ETA event is posted before any status check, so listeners receive every duration,
        // including the ones this view hides.
        EventBus.getDefault().post(RydeEvent.OnUpdateDriverEta(etaSecEtaToStart))
        if (tripStatus == 1 || tripStatus == 7 || tripStatus == 18) {
            lyDriverEta.visibility = View.GONE
            return
        }
        if (tripStatus != 21) {
            lyDriverEta.visibility = View.VISIBLE
            tvDriverEta.text = getTimeFromEta(TimeUnit.SECONDS.toMinutes(etaSecEtaToStart).toInt())
        } else {
            lyDriverEta.visibility = View.VISIBLE
            if (Integer.parseInt(etaString) > 0) {
                tvDriverEta.text = "$etaString min(s)"
            } else {
                tvDriverEta.text = "Arriving"
            }
        }
    }

    /**
     * Adds the ETA to the device's current local time. For 62 minutes at 9:10 AM the text is 10:12
     * AM.
     */
    private fun getTimeFromEta(etaInMin: Int): String {
        var targetTime = LocalTime.now().plusMinutes(etaInMin.toLong())
        var formatter = DateTimeFormatter.ofPattern("h:mm a")
        return targetTime.format(formatter)
    }

    /**
     * Any trip type other than OD and RS, including null, counts as an advance request.
     */
    private fun isAdvanceRequest(tripType: String?): Boolean {
        return when (tripType) {
            "OD", "RS" -> {
                false
            }
            else -> {
                true
            }
        }
    }

    /**
     * Error code compared with the code of each error response in the _errorResponseInfo observer.
     */
    private interface ERROR {
        companion object {
            const val INSUFFICIENT_COIN = 999
        }
    }

    /**
     * Request codes passed to setTargetFragment for the insufficient-coin and cancel reason
     * dialogs; onActivityResult routes on them.
     */
    private interface SELECT {
        companion object {
            const val INSUFFICIENT_COIN = 105
            const val CANCEL_REASON_CODE = 106
        }
    }

    /**
     * Footer child visibility is set only when isShowActionFooter is true. With false, the whole
     * row is hidden and the other flags have no effect.
     */
    fun showFooterAction(
        isShowActionFooter: Boolean,
        isCancelTripAllowed: Boolean,
        isContactDriverAllow: Boolean,
        isReviewDriverAllowed: Boolean,
    ) {
        if (isShowActionFooter) {
            lyActions.visibility = View.VISIBLE
            if (isCancelTripAllowed) {
                lyActionCancel.visibility = View.VISIBLE
            } else {
                lyActionCancel.visibility = View.GONE
            }
            if (isReviewDriverAllowed) {
                lyActionRate.visibility = View.VISIBLE
            } else {
                lyActionRate.visibility = View.GONE
            }
            if (isContactDriverAllow) {
                lyActionCall.visibility = View.VISIBLE
                lyActionChat.visibility = View.VISIBLE
            } else {
                lyActionCall.visibility = View.GONE
                lyActionChat.visibility = View.GONE
            }
        } else {
            lyActions.visibility = View.GONE
        }
    }

    private fun openSafetyDialog() {
        SafetyDialog.init(tripDetailInfo!!.rydeSafeEnabled.toBoolean())
            .show(requireFragmentManager(), MoreOptionsDialog::class.java.name)
    }

    /**
     * Needs the currency, the driver's first name and tipOptionConfig to be present.
     */
    private fun openTipDialog() {
        TipsDialog.init(
            tripDetailInfo!!.id, tripDetailInfo!!.currency!!,
            tripDetailInfo!!.driverInfo!!.firstName!!, tipOptionConfig!!
        ).show(requireFragmentManager(), TipsDialog::class.java.name)
    }

    /**
     * The profile itself opens later, from the jobInfo observer.
     */
    private fun openDriverProfile() {
        viewModel.getDriverProfile(tripDetailInfo!!.id.toString())
    }

    /**
     * Cancels only a trip still at status 0 and logs it as a no_match cancel. Both buttons dismiss
     * the dialog through the stored editDialog reference.
     */
    private fun showEditTripDialog() {
        editDialog = DialogManager.showRDConfirmDialog(
            mActivity as BaseActivity,
            getString(R.string.cancel_trip_title),
            getString(R.string.cancel_trip_desc),
            "Yes, cancel",
            "Stay",
            {
                if (tripDetailInfo!!.status == 0) {
                    RDApplication.firebaseLogEvents("cancel_trip", "status", "no_match")
                    isEditJob = true
                    viewModel.cancelPendingTrip(tripDetailInfo!!.id)
                }
                editDialog!!.dismiss()
            },
            {
                editDialog!!.dismiss()
            }
        )
    }

    /**
     * Only RESULT_OK answers are handled. A top_up result from the insufficient-coin prompt opens
     * the top-up screen, and a reason from the cancel reason picker cancels the trip with that
     * reason.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                SELECT.INSUFFICIENT_COIN -> {
                    var result = data!!.getStringExtra("result")
                    if (result == "top_up") {
                        mActivity!!.addFragmentFullScreen(
                            TopupFragment
                                .newInstance(true, true), true
                        )
                    }

                }
                SELECT.CANCEL_REASON_CODE -> {
                    var cancelReason = data!!.getStringExtra("KEY_RESULT")
                    viewModel.cancelTrip(tripDetailInfo!!.id, cancelReason)

                }
            }
        }
    }

    /**
     * timestamp is in milliseconds. The English locale keeps month names and AM/PM text fixed
     * whatever the device language.
     */
    private fun formatTimestamp(timestamp: Long): String {
        val sdf = SimpleDateFormat("dd MMM \u2022 hh:mm a", Locale.ENGLISH)
        return sdf.format(Date(timestamp))
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the header when it is hidden.
     */
    private fun showCurrentLocationButton(bool: Boolean) {
        if (bool) {
            lyHeaderCurrentLocation.visibility = View.VISIBLE
        } else {
            lyHeaderCurrentLocation.visibility = View.INVISIBLE
        }
    }

    private fun recenterMap() {
        EventBus.getDefault().post(RydeEvent.OnRecenterMap())
    }

    /**
     * The hold banner needs both totalPaid and a pre-auth card type, and the peek height then
     * grows by the banner's height. Example: currency $ and totalPaid 12.5 give the text $12.5 on
     * hold for requested trip.
     */
    private fun showPreAuth() {
        if (tripDetailInfo?.totalPaid != null && isPreAuthTrip()) {
            tvPreAuthTitle.text =
                "${tripDetailInfo!!.currency}${tripDetailInfo?.totalPaid} on hold for requested trip"
            lyPreAuth.visibility = View.VISIBLE
            setBottomSheetBehavior(true)
        } else {
            hidePreAuth()
        }
    }

    private fun hidePreAuth() {
        lyPreAuth.visibility = View.GONE
        setBottomSheetBehavior(false)
    }

    /**
     * Matches card types case-insensitively, and accepts the wallet names both with and without
     * spaces. A null card type is never pre-auth.
     */
    private fun isPreAuthTrip(): Boolean {
        if (tripDetailInfo?.cardType == null) {
            return false
        }
        return (tripDetailInfo!!.cardType.equals("Visa", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("Master", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("Apple Pay", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("Google Pay", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("Ali Pay", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("ApplePay", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("GooglePay", ignoreCase = true) ||
                tripDetailInfo!!.cardType.equals("AliPay", ignoreCase = true))
    }

    override fun editDestination() {
        openEditDestinationDialog()
    }

    /**
     * The dialog receives the current trip status.
     */
    private fun openEditDestinationDialog() {
        EditDestinationDialog.init(tripDetailInfo!!.status)
            .show(requireFragmentManager(), EditDestinationDialog::class.java.name)
    }

    /**
     * Passes the advance flag, the waiting fee and the cancellation fare, any of which may be
     * null.
     */
    private fun showWaitingFeeInfoDialog() {
        WaitingFeeInfoDialog.newInstance(
            tripDetailInfo?.isAdvanceRequest,
            tripDetailInfo?.waitingTimeFee,
            tripDetailInfo?.cancellationFareWithTxnFee
        )
            .show(requireFragmentManager(), WaitingFeeInfoDialog::class.java.name)
    }

    /**
     * freeWaitingTime is read as epoch seconds and formatted as hh:mm a. A missing or non-numeric
     * value gives an empty string.
     */
    private fun getWaitingTime(): String {
        return tripDetailInfo?.freeWaitingTime?.toLongOrNull()?.let { millis ->
            val date = Date(millis * 1000)
            val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            return sdf.format(date)
        }.orEmpty()
    }

    /**
     * A non-positive remainder starts nothing. Otherwise any running timer is cancelled first,
     * which also resets isWaitingFeeTimerFinished. Then a countdown of remainingSeconds times 1000
     * ms starts, ticking each second; only onFinish acts.
     */
    private fun startWaitingFeeTimer(remainingSeconds: Long) {
        if (remainingSeconds <= 0L) return
        cancelWaitingFeeTimer()
        waitingFeeTimer = object : CountDownTimer(remainingSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                isWaitingFeeTimerFinished = true
                tripDetailInfo?.id?.let {
                    viewModel.getTripDetail(it)
                }
            }
        }.start()
    }

    /**
     * Also clears the finished flag, so after onPause or onDestroy the next status 18 redraw may
     * start a new timer.
     */
    private fun cancelWaitingFeeTimer() {
        waitingFeeTimer?.cancel()
        waitingFeeTimer = null
        isWaitingFeeTimerFinished = false
    }

    /**
     * Set text followed by an icon at its end
     */
    private fun setTextWithEndIcon(
        textView: TextView,
        text: String,
        iconRes: Int,
        iconSizeDp: Int = 15,
        onIconClick: (() -> Unit)? = null
    ) {
        // Three spaces are appended, and the icon span covers only the last one, leaving a
        // two-space gap before the icon. An icon size of 15 dp at density 3.0 gives 45 px square.
        val spannable = SpannableString("$text   ")

        val drawable = AppCompatResources.getDrawable(textView.context, iconRes)
            ?.mutate()
            ?.apply {
                val size = (iconSizeDp * textView.resources.displayMetrics.density).toInt()
                setBounds(0, 0, size, size)
            }

        drawable?.let {
            val imageSpan = LineSafeImageSpan(it, textView.context)

            spannable.setSpan(
                imageSpan,
                spannable.length - 1,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Add click listener if provided
            onIconClick?.let { onClick ->
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClick()
                    }
                }
                // The click span covers the same last character, so only the icon reacts to taps.
                spannable.setSpan(
                    clickableSpan,
                    spannable.length - 1,
                    spannable.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Enable clicking (need to set movement method)
                textView.movementMethod = LinkMovementMethod.getInstance()
                // The transparent highlight hides the default tap highlight on the span.
                textView.highlightColor = android.graphics.Color.TRANSPARENT
            }

            // Runs only when the drawable loaded; otherwise the text view keeps its previous text.
            textView.setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Bottom margin of the header items in dp, converted with the screen density. It is 260 when
     * the waiting fee line is visible with text and 230 otherwise. At density 2.0 that gives 520
     * px or 460 px.
     */
    private fun updateHeaderItemsMargin() {
        val marginDp = when {
            // When waiting fee is showing
            tvWaitingFee.visibility == View.VISIBLE -> {
                when {
                    // With text - higher margin
                    tvWaitingFee.text.isNotEmpty() -> 260
                    // Without text - adjusted margin
                    else -> 230
                }
            }
            // When waiting fee is NOT showing
            else -> 230

        }
        val marginPx = (marginDp * resources.displayMetrics.density).toInt()
        val params = lyHeaderItems.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = marginPx
        lyHeaderItems.layoutParams = params
    }

    /**
     * Shows the fee-applies text only when the trip is chargeable. Otherwise the line stays
     * hidden, as setTripEvent left it.
     */
    private fun showWaitingFeeIncurred(waitingFee: Double?) {
        if (tripDetailInfo != null && tripDetailInfo!!.isWaitingFeeChargeable) {
            tvWaitingFee.visibility = View.VISIBLE
            setTextWithEndIcon(
                tvWaitingFee,
                Utils.getSpannedText(
                    String.format(
                        requireContext().getString(R.string.meet_waiting_fee_apply),
                        waitingFee
                    )
                ).toString(),
                R.drawable.v5_ic_info_white,
                iconSizeDp = 15
            ) { showWaitingFeeInfoDialog() }
            updateHeaderItemsMargin()
        }
    }

    private fun showTooltipForTraffic() {
    }

    /**
     * Any status not listed returns 0, the same position that statuses 18 and 21 pass to
     * setBoldAddress.
     */
    fun getDropOffPosition(tripStatus: Int): Int {
        return when (tripStatus) {
            31 -> 2
            32 -> 3
            33 -> 4
            34 -> 5
            35 -> 6
            13 -> 1
            else -> 0
        }
    }
}
