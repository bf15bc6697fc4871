/*
 * Shows an accepted trip to the rider and keeps it current. updateUI picks buttons, status text
 * and address emphasis from the trip's status code. The driver's position is polled over gRPC and
 * turned into a map route: onResume calls setUpGrpcClient, which repeats getCurrentDriverLocation
 * every 4.5 seconds, and each reply reaches setDriverLocation, which stores the point and calls
 * getRouteDriverToStart. onPause and onDestroy cancel the pending repeat. One onClick routes taps
 * to chat, call, share, receipt, report and cancel flows, cancel dialogs return through
 * onActivityResult, and web replies that name this fragment as callback land in
 * onWebServiceSuccess.
 */
package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import com.google.firebase.firestore.CollectionReference
import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingModel
import com.galvedex.ryde.mvvm.model.firestore.AppInfo
import com.galvedex.ryde.mvvm.model.firestore.RydeChatConfig
import com.galvedex.ryde.mvvm.model.rydehelp.RydeHelpModel
import com.galvedex.ryde.mvvm.tools.grpc.server.GrpcServerClient
import com.galvedex.ryde.mvvm.ui.CancellationFragment
import com.galvedex.ryde.mvvm.ui.rydechat.TripChatFragment
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.proxy.RDServiceHelper
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.dialog.OpenCallOrMessagingOptionsDialog
import com.galvedex.ryde.v5.kotlin.dialog.ReceiptFragment
import com.galvedex.ryde.v5.kotlin.dialog.rydesend.RydeSendRiderCancelFragment
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tracking.TrackingLocationModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.profile.ReviewProfileFragment
import com.galvedex.ryde.v5.rydesend.DeliveryProofDialog
import com.galvedex.ryde.v5.tripdetail.CancelReasonDialogFragment
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import norriro.OndemandMs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TripAcceptedFragment : NewTripDetailslBaseFragment(), View.OnClickListener,
    GrpcServerClient.GrpcServerCallback {
    /**
     * Request code set on CancelReasonDialogFragment as its target fragment; onActivityResult
     * matches it and reads the chosen reason from the KEY_RESULT extra.
     */
    private val CANCEL_REASON_CODE = 1
    /**
     * Request code for RydeSendRiderCancelFragment, whose result carries separate result and
     * reason extras and is handled apart from CANCEL_REASON_CODE.
     */
    private val RYDESEND_CANCEL_CODE = 2
    /**
     * Built lazily on the first share tap by createShareIntent and reused on later taps, so the
     * message reflects the trip as it was at that first tap.
     */
    private var shareIntent: Intent? = null
    /**
     * Preference keys under which saveLocation writes the driver's last coordinates as strings.
     */
    private val DRIVER_LATITUDE: String = "latitude"
    private val DRIVER_LONGITUDE: String = "longitude"
    val SOCKET_RETRY_DURATION: Long = 1000 * 5
    val SOCKET_DISCONNECT_DURATION: Long = 1000 * 60
    val startSocketHandler: Handler = Handler()

    var cancelReasonDialogFragment: CancelReasonDialogFragment? = null
    var rydeSendCancelFragment: RydeSendRiderCancelFragment? = null
    /**
     * Set in onActivityResult when the courier cancel dialog returns book_again; read after a
     * successful CANCEL_TRIP reply to post a RebookRydeSendEvent for this trip.
     */
    var isRydeSendCancelBookAgain = false

    var isSocketConnected = false
    var isSocketReceivedLocation = false

    /**
     * Created once, by setUpGrpcClient or getCurrentDriverLocation, with the stored member token;
     * onDestroy shuts its channel down.
     */
    private var grpcClient: GrpcServerClient? = null
    /**
     * True after a driver-location reply and false after onGrpcError, so the connected log line is
     * written only when the state changes from false to true.
     */
    var isGrpcConnected = false
    var reconnectGrpcConnection = true
    private val grpcReconnectTimer: Handler = Handler()
    /**
     * Self-reposting poll task made by getDriverLocationLoop; onResume, onPause and onDestroy
     * remove it from grpcReconnectTimer so no stale chain keeps polling.
     */
    private var grpcRunnable: Runnable? = null

    private val locationTimer: Handler = Handler()

    private var locationRunnable: Runnable? = null

    /**
     * Set to the current time on the first driver fix, then again on each fix whose coordinates
     * differ from the stored ones.
     */
    var lastLocationUpdateTimestamp: Date? = null
    var isReceivedLocation = false
    /**
     * Distance from the previously stored driver point to the newest fix, measured by the map
     * platform before the stored point is replaced.
     */
    private var distance = 0.0

    private var shouldEnableImageUpload = false
    private var rydeChatConfig: RydeChatConfig? = null
    private var riderAppInfo: AppInfo = AppInfo()

    companion object {
        /**
         * Create new instance of fragment.
         *
         * @return new instance.
         */
        fun newInstance(tripDetailInfo: TripDetailInfo): TripAcceptedFragment {
            val fragment = TripAcceptedFragment()

            val args = Bundle()
            // The keys written here must match those read in onViewCreated; this overload omits
            // rydeChat and accessReview, which are then read as false.
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            fragment.arguments = args

            return fragment
        }

        fun newInstance(tripDetailInfo: TripDetailInfo, rydeChat: Boolean): TripAcceptedFragment {
            val fragment = TripAcceptedFragment()

            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            args.putBoolean("rydeChat", rydeChat)
            fragment.arguments = args

            return fragment
        }


        fun newInstance(
            tripDetailInfo: TripDetailInfo,
            rydeChat: Boolean,
            accessReview: Boolean
        ): TripAcceptedFragment {
            val fragment = TripAcceptedFragment()
            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            args.putBoolean("rydeChat", rydeChat)
            // Only this overload stores accessReview; onViewCreated copies it into the inherited
            // field with false as the default.
            args.putBoolean("accessReview", accessReview)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are copied into the inherited trip fields before setData runs, so setData sees
        // the trip passed to newInstance; with no arguments the fields keep their earlier values.
        arguments?.let {
            this.tripDetailInfo = it.getParcelable("tripDetailInfo")
            this.rydeChat = it.getBoolean("rydeChat", false)
            this.accessReview = it.getBoolean("accessReview", false)
        }

        // Each listed view sends its taps to this fragment's onClick, which dispatches on the view
        // id; a view reference that is null is simply not wired.
        btnReview?.setOnClickListener(this)
        btnCancel?.setOnClickListener(this)
        imvBack?.setOnClickListener(this)
        tvShareTrip?.setOnClickListener(this)
        imvChat?.setOnClickListener(this)
        imvPhoneCall?.setOnClickListener(this)
        imvDriverAvatar?.setOnClickListener(this)
        tvReceipt?.setOnClickListener(this)
        deliveryProofContainer?.setOnClickListener(this)
        deliveryProofNoteContainer?.setOnClickListener(this)
        imvExpand?.setOnClickListener(this)
        tvReport?.setOnClickListener(this)
        imvInstructionSender?.setOnClickListener(this)
        imvInstructionReceiver?.setOnClickListener(this)
        imvInstructionReceiver2?.setOnClickListener(this)
        imvInstructionReceiver3?.setOnClickListener(this)
        lyProofNotes?.setOnClickListener(this)

        setData()

    }

    override fun onClick(view: View?) {
        // A null view gives a null id, which matches no branch, so the tap is ignored.
        val id: Int? = view?.id
        when (id) {
            R.id.imv_back -> {
                requireActivity().onBackPressed()
            }
            R.id.imv_expand -> {
                toggleBottomSheet()
            }
            R.id.btn_review -> {

                RDApplication.firebaseLogEvents("access_review")

                // Opens the review screen with the trip id, the price type as text and the
                // driver's id, name and avatar; a null driver, name or avatar throws at these
                // dereferences.
                mActivity.addFragmentFullScreen(
                    TripReviewFragment.newInstance(
                        tripDetailInfo!!.id,
                        "${tripDetailInfo!!.priceType}",
                        tripDetailInfo!!.driverInfo!!.id,
                        tripDetailInfo!!.driverInfo?.firstName!!,
                        tripDetailInfo!!.driverInfo!!.avatar!!,
                        true,
                        true
                    ), true
                )
            }
            R.id.btn_cancel -> {
                RDApplication.firebaseLogEvents("cancel_intent_ride")
                // Status 4 skips the cancel flow and only goes back; every other status goes
                // through showCancelTripPopup, which chooses the dialog.
                if (tripDetailInfo!!.status == 4) {
                    mActivity.onBackPressed()
                } else {
                    showCancelTripPopup()
                }
            }
            R.id.tv_share_trip -> {
                try {
                    RDApplication.firebaseLogEvents("share_trip")
                    // The chooser is built only once. A failure while building or starting it is
                    // caught and printed, so the tap then has no visible effect.
                    if (shareIntent == null) {
                        createShareIntent()
                    }

                    startActivity(shareIntent!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.imv_chat -> {
                // Chat and phone both need driverInfo; a trip without one throws on these
                // dereferences.
                val chatInfo = tripDetailInfo!!
                val chatDriver = chatInfo.driverInfo!!
                val fragment = TripChatFragment.newInstance(
                    "${chatInfo.id}",
                    "${chatDriver.id}",
                    "${chatDriver.firstName}",
                    "${chatDriver.phoneNumber}",
                )
                mActivity.addFragmentFullScreen(
                    fragment,
                    true
                )

            }
            R.id.imv_tripdetail_call -> {
                call(tripDetailInfo!!)
            }
            R.id.imv_driver_avatar -> {
                openDriverProfile("${tripDetailInfo!!.id}")
            }

            R.id.tv_receipt -> {
                // The receipt dialog opens only when the trip already carries a receipt; otherwise
                // the tap does nothing.
                if (tripDetailInfo!!.receipt != null) {
                    ReceiptFragment.init(tripDetailInfo!!)
                        .show(requireFragmentManager(), ReceiptFragment::class.java.name)
                }
            }

            R.id.containerProofDelivery -> {
                DeliveryProofDialog(mActivity, deliveryProof).show()
            }

            R.id.tv_report -> {
                // The price type becomes a service name through getServiceType; the help reply
                // arrives in the AUTH_RYDEHELP branch of onWebServiceSuccess, which opens the
                // returned link.
                var type = getServiceType(tripDetailInfo!!.priceType)
                WebServiceCalls.authRydeHelpForAccident(
                    type,
                    "${tripDetailInfo!!.id}",
                    true,
                    this
                )
            }

            R.id.imv_instruction_sender -> {
                // Entry 0 of multipleDeliveryDetails holds the pickup note and entries 1 to 3 the
                // later stops, so the list must hold an entry at each index whose button is
                // tapped.
                if (tripDetailInfo!!.multipleDeliveryDetails?.get(0)?.riderNote != null) {
                    showInstructionPopup(
                        "Pick Up Instruction",
                        tripDetailInfo!!.multipleDeliveryDetails?.get(0)?.riderNote!!
                    )
                }
            }
            R.id.imv_instruction_receiver -> {
                if (tripDetailInfo!!.multipleDeliveryDetails?.get(1)?.riderNote != null) {
                    showInstructionPopup(
                        "Delivery Instruction (1st Stop)",
                        tripDetailInfo!!.multipleDeliveryDetails?.get(1)?.riderNote!!
                    )
                }
            }
            R.id.imv_instruction_receiver_2 -> {
                if (tripDetailInfo!!.multipleDeliveryDetails?.get(2)?.riderNote != null) {
                    //get number of stop
                    val additionalStops = tripDetailInfo!!.additionalStops
                    // Entry 2 is labelled by the number of additional stops: with two stops it is
                    // the 2nd stop, with one it is the last stop, and any other count shows
                    // nothing.
                    if (additionalStops!!.size == 2) {
                        showInstructionPopup(
                            "Delivery Instruction (2nd Stop)",
                            tripDetailInfo!!.multipleDeliveryDetails?.get(2)?.riderNote!!
                        )
                    } else if (additionalStops!!.size == 1) {
                        showInstructionPopup(
                            "Delivery Instruction (Last Stop)",
                            tripDetailInfo!!.multipleDeliveryDetails?.get(2)?.riderNote!!
                        )
                    }
                }
            }
            R.id.imv_instruction_receiver_3 -> {
                if (tripDetailInfo!!.multipleDeliveryDetails?.get(3)?.riderNote != null) {
                    showInstructionPopup(
                        "Delivery Instruction (Last Stop)",
                        tripDetailInfo!!.multipleDeliveryDetails?.get(3)?.riderNote!!
                    )
                }
            }

            // Both proof containers open the same full-screen proof-of-delivery screen for the
            // trip.
            R.id.containerProofDeliveryNote, R.id.ly_proof_notes -> {
                mActivity.addFragmentFullScreen(
                    ProofOfDeliveryAndNoteFragment.newInstance(
                        tripDetailInfo!!
                    ), true, true
                )
            }


        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A dismissed dialog or missing data leaves the trip untouched. Both accepted paths show
        // loading and send the same cancel request with the rider's location, and the reply is
        // handled in onWebServiceSuccess.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == CANCEL_REASON_CODE) {
                mActivity.showLoading()
                val reason = data.getStringExtra("KEY_RESULT")
                WebServiceCalls.cancel(
                    mActivity,
                    "${tripDetailInfo!!.id}",
                    location,
                    reason,
                    this
                )
            } else if (requestCode == RYDESEND_CANCEL_CODE) {
                mActivity.showLoading()
                val result = data.getStringExtra("result")
                // Only the exact text book_again sets the flag; nothing here resets it, so once
                // set it stays true for this fragment.
                if (result == "book_again") {
                    isRydeSendCancelBookAgain = true
                }
                val reason = data.getStringExtra("reason")
                WebServiceCalls.cancel(
                    mActivity,
                    "${tripDetailInfo!!.id}",
                    location,
                    reason,
                    this
                )
            }
        }
    }

    /**
     * Chooses the cancel UI. Price types 13, 3 and 4 always get the reason dialog. Otherwise a fee
     * of 0 or less gives the courier dialog for types 9 and 10 and the reason dialog for the rest.
     * A positive fee opens CancellationFragment when a free-cancellation time exists, or goes back
     * when it does not. For example, type 1 with fee 5.0 and a free-cancellation time opens
     * CancellationFragment; type 9 with fee 0 opens the courier dialog.
     */
    protected fun showCancelTripPopup() {

        if (tripDetailInfo!!.priceType == 13 || tripDetailInfo!!.priceType == 3 || tripDetailInfo!!.priceType == 4) {
            cancelReasonDialogFragment = CancelReasonDialogFragment.init()
            cancelReasonDialogFragment?.setTargetFragment(this, CANCEL_REASON_CODE)
            cancelReasonDialogFragment?.show(
                requireFragmentManager(),
                CancelReasonDialogFragment::class.java.name
            )
        } else {
            val cancellationFee = getCancellationFee()
            if (cancellationFee <= 0) {
                if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                    showRydeSendCancelPopup()
                } else {
                    cancelReasonDialogFragment = CancelReasonDialogFragment.init()
                    cancelReasonDialogFragment?.setTargetFragment(this, CANCEL_REASON_CODE)
                    cancelReasonDialogFragment?.show(
                        requireFragmentManager(),
                        CancelReasonDialogFragment::class.java.name
                    )
                }
            } else {
                // The interval is passed as text, and isTimeOver tells CancellationFragment
                // whether the free window has already passed.
                val cancellationTimeInterval = getCancellationTimeInterval()
                val isRydeSendRider =
                    (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10)

                if (tripDetailInfo?.freeCancellationTime != null) {
                    mActivity.addFragmentFullScreen(
                        CancellationFragment.newInstance(
                            "${tripDetailInfo!!.id}",
                            Utils.isTimeOver(tripDetailInfo!!.freeCancellationTime),
                            tripDetailInfo!!.freeCancellationTime!!, tripDetailInfo!!.currency!!,
                            cancellationFee, cancellationTimeInterval.toString(), isRydeSendRider
                        ), true, true
                    )
                } else {
                    mActivity.onBackPressed()
                }
            }
        }
    }

    /**
     * Reads the cancel interval from the stored system configs: the AR value when tripType equals
     * AR, the OD value for any other value.
     */
    fun getCancellationTimeInterval(): Int {
        var systemConfig: RydeSettingInfo.RydeSettingData.RydeSetting = PreferenceUtils.getConfigs(mActivity)

        if (tripDetailInfo!!.tripType.equals("AR")) {
            return systemConfig.systemConfigs.cancellationTimeIntervalAR
        } else {
            return systemConfig.systemConfigs.cancellationTimeIntervalOD
        }
    }

    /**
     * Treats freeCancellationTime as seconds and multiplies by 1000 for Date, so a value of 90
     * gives 90000 ms; the text uses the device's default time zone. Throws when the time is null.
     */
    fun getCancellationTime(): String {
        val freeCancellationTime = tripDetailInfo?.freeCancellationTime!!
        val dateTime = freeCancellationTime.toLong() * 1000
        val date = Date(dateTime)
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        return formatter.format(date)
    }

    /**
     * When paymentTransactionFeeStatus is set, the fee comes from the trip's fare that includes
     * the transaction fee; otherwise it is the configured AR or OD fee, chosen as in
     * getCancellationTimeInterval. A missing configured fee throws.
     */
    fun getCancellationFee(): Double {
        if (tripDetailInfo!!.paymentTransactionFeeStatus) {
            return tripDetailInfo!!.cancellationFareWithTxnFee
        } else {
            var systemConfig: RydeSettingInfo.RydeSettingData.RydeSetting = PreferenceUtils.getConfigs(mActivity)
            if (tripDetailInfo!!.tripType.equals("AR")) {
                return systemConfig.paymentSettings.cancellationFeeForAr!!
            } else {
                return systemConfig.paymentSettings.cancellationFeeForOd!!
            }
        }
    }

    /**
     * The result comes back through the target-fragment link to onActivityResult under
     * RYDESEND_CANCEL_CODE.
     */
    protected fun showRydeSendCancelPopup() {
        rydeSendCancelFragment = RydeSendRiderCancelFragment.init()
        rydeSendCancelFragment?.setTargetFragment(this, RYDESEND_CANCEL_CODE)
        rydeSendCancelFragment?.show(
            requireFragmentManager(),
            RydeSendRiderCancelFragment::class.java.name
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the polling chain before closing the channel, so no queued tick calls into a
        // client whose channel is shut down.
        if (grpcRunnable != null) {
            grpcReconnectTimer.removeCallbacks(grpcRunnable!!)
        }
        if (grpcClient != null) {
            grpcClient!!.shutdownChannel()
        }
    }

    override fun onBackPress() {
        super.onBackPress()


    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)

        when (type) {
            // Loading is hidden and a trip refresh is posted whatever the status. Only a true
            // status dismisses a visible reason dialog, posts the suggested-trip event and returns
            // home, and when book_again was chosen it also asks to rebook the same trip id.
            RDServiceConfig.ServiceConfigType.CANCEL_TRIP -> {
                mActivity.hideLoading()
                EventBus.getDefault().post(RydeEvent.OnTripRefresh())
                val baseResponse = objectResult as BaseResponseJSM
                if (baseResponse.status) {
                    if (cancelReasonDialogFragment != null) {
                        if (cancelReasonDialogFragment!!.isVisible) {
                            cancelReasonDialogFragment?.dismissAllowingStateLoss()
                        }
                    }
                    EventBus.getDefault().post(Event.RequestSuggestedTripEvent())
                    mActivity.openHome()
                    if (isRydeSendCancelBookAgain) {
                        EventBus.getDefault().post(Event.RebookRydeSendEvent(tripDetailInfo!!.id))
                    }
                }

            }

            // A null result still calls setDriverTracking, so tracking carries on with the
            // coordinates stored earlier.
            RDServiceConfig.ServiceConfigType.GET_NEW_TRACKING_LOCATION -> {
                val locationObj = objectResult as TrackingLocationModel
                val result = locationObj.result
                if (result != null) {
                    driverLatitude = result.latitude
                    driverLongitude = result.longitude
                    getRouteDriverToStart(result.latitude, result.longitude, false)
                }
                setDriverTracking()
            }

            RDServiceConfig.ServiceConfigType.AUTH_RYDEHELP -> {
                val rydeHelpModel = objectResult as RydeHelpModel
                val redirectionLink = rydeHelpModel.data!!.redirectionLink
                val token = rydeHelpModel.data!!.token
                // Opens the returned link with ?token= and the token appended, in a full-screen
                // web view; both data fields must be present.
                mActivity.v5openWebViewFullscreenCloseIncluded(redirectionLink + "?token=" + token)
            }

            RDServiceConfig.ServiceConfigType.REGISTER_CALL_MASKING -> {
                val callData = objectResult as CallMaskingModel
                if (callData.status) {
                    // The masked number is dialled with a plus sign prepended; a false status
                    // dials nothing.
                    Utils.callPhone(
                        mActivity as Activity, "+" +
                                callData.result!!.DIDNumber
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Each status branch sets only the views it names, and views outside that branch keep what
     * earlier calls set. setAddressStatus and the status-text slide-in run for every status,
     * including 17 and codes with no branch.
     */
    override fun updateUI() {
        val isRydeSend =
            tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10
        val isRydeHire =
            tripDetailInfo!!.priceType == 11 || tripDetailInfo!!.priceType == 12

        if (tripDetailInfo!!.status == 1) {
            btnCancel?.visibility = View.VISIBLE
            btnReview?.visibility = View.GONE
            tvTripETA?.visibility = View.VISIBLE
            tvShareTrip?.visibility = View.GONE
            // startTime is in seconds, so it is multiplied by 1000 for Date; the pattern gives
            // day, short month and year, a bullet, then 12-hour time with AM or PM.
            val dateTime = tripDetailInfo?.startTime!!.toLong() * 1000
            val date = Date(dateTime)
            val formatter = SimpleDateFormat("dd MMM yyyy \u2022 hh:mm aa", Locale.ENGLISH)
            val dateFormatted = formatter.format(date)
            tvTripETA?.text = dateFormatted
            tvTripETA?.setTypeface(null, Typeface.NORMAL)
        } else if (tripDetailInfo!!.status == 21) {
            //driver is on the way, show eta as well
            btnCancel?.visibility = View.VISIBLE
            btnReview?.visibility = View.GONE
            tvTripETA?.visibility = View.VISIBLE
            // Share stays hidden for hire price types 11 and 12; this branch only ever makes it
            // visible.
            if (!isRydeHire) {
                tvShareTrip?.visibility = View.VISIBLE
            }
            if (isRydeSend) {
                tvTripStatus?.text = getString(R.string.courier_on_the_way)
            } else {
                tvTripStatus?.text = getString(R.string.driver_on_the_way)
            }
        } else if (tripDetailInfo!!.status == 18) {
            //driver has arrived, waiting for rider...
            btnCancel?.visibility = View.VISIBLE
            btnReview?.visibility = View.GONE
            tvTripETA?.visibility = View.GONE
            if (!isRydeHire) {
                tvShareTrip?.visibility = View.VISIBLE
            }


            if (isRydeSend) {
                tvStartLocation?.setTypeface(null, Typeface.BOLD)
                tvTripStatus?.text = getString(R.string.courier_arrived_pickup)
            } else {
                tvTripStatus?.text = getString(R.string.driver_arrived)
            }

        } else if (tripDetailInfo!!.status == 13 || tripDetailInfo!!.status == 31 || tripDetailInfo!!.status == 32 || tripDetailInfo!!.status == 33 || tripDetailInfo!!.status == 34 || tripDetailInfo!!.status == 35) {
            //trip started, heading to the destination
            btnCancel?.visibility = View.GONE
            btnReview?.visibility = View.VISIBLE
            tvTripETA?.visibility = View.GONE
            if (!isRydeHire) {
                tvShareTrip?.visibility = View.VISIBLE
            }

            // Report is offered for every price type except 9 and 10.
            if (tripDetailInfo!!.priceType != 9 && tripDetailInfo!!.priceType != 10) {
                tvReport!!.visibility = View.VISIBLE
            }

            tvTripStatus?.text = getString(R.string.trip_started)

            // Bold picks one address line. With no stops the end location is bold. With two or
            // more stops, the dropOff flags of the first two stops decide: 0,0 bolds the end, 1,0
            // the first stop and 1,1 the second stop, and other pairs change nothing. With one
            // stop, a flag of 1 bolds the stop address and any other value bolds the end.
            if (tripDetailInfo?.additionalStops.isNullOrEmpty()) {
                tvEndLocation?.setTypeface(null, Typeface.BOLD)
            } else {
                if (tripDetailInfo?.additionalStops!!.size >= 2) {
                    if (tripDetailInfo?.additionalStops!!.get(0).dropOff == 0 && tripDetailInfo?.additionalStops!!.get(
                            1
                        ).dropOff == 0
                    ) {
                        tvEndLocation?.setTypeface(Typeface.DEFAULT_BOLD)
                        tvAdditionalStopAddress?.setTypeface(Typeface.DEFAULT)
                        tvAdditionalStopAddress2?.setTypeface(Typeface.DEFAULT)
                    } else if (tripDetailInfo?.additionalStops!!.get(0).dropOff == 1 && tripDetailInfo?.additionalStops!!.get(
                            1
                        ).dropOff == 0
                    ) {
                        tvEndLocation?.setTypeface(Typeface.DEFAULT)
                        tvAdditionalStopAddress?.setTypeface(Typeface.DEFAULT_BOLD)
                        tvAdditionalStopAddress2?.setTypeface(Typeface.DEFAULT)
                    } else if (tripDetailInfo?.additionalStops!!.get(0).dropOff == 1 && tripDetailInfo?.additionalStops!!.get(
                            1
                        ).dropOff == 1
                    ) {
                        tvEndLocation?.setTypeface(Typeface.DEFAULT)
                        tvAdditionalStopAddress?.setTypeface(Typeface.DEFAULT)
                        tvAdditionalStopAddress2?.setTypeface(Typeface.DEFAULT_BOLD)
                    }
                } else {
                    if (tripDetailInfo!!.additionalStops!![0]!!.dropOff == 1) {
                        tvEndLocation?.setTypeface(Typeface.DEFAULT)
                        tvAdditionalStopAddress?.setTypeface(Typeface.DEFAULT_BOLD)
                    } else {
                        tvEndLocation?.setTypeface(Typeface.DEFAULT_BOLD)
                        tvAdditionalStopAddress?.setTypeface(Typeface.DEFAULT)
                    }
                }
            }

            // add pickup marker again
            if (platform != null && mapLoaded)
                // The pickup marker is redrawn only when the map platform exists and has loaded.
                platform!!.addStartMarker(
                    tripDetailInfo!!.startLocation!!.latitude,
                    tripDetailInfo!!.startLocation!!.longitude
                )

        } else if (tripDetailInfo!!.status == 22) {
            if (tripDetailInfo!!.priceType != 9 && tripDetailInfo!!.priceType != 10) {
                tvReport!!.visibility = View.VISIBLE
            }
            tvTripStatus?.text = getString(R.string.courier_arrived_dropoff)
        } else if (tripDetailInfo!!.status == 7) {
            tvAdditionalStopAddress?.setTypeface(null, Typeface.NORMAL)
            tvAdditionalStopAddress2?.setTypeface(null, Typeface.NORMAL)
            btnCancel?.visibility = View.GONE
            btnReview?.visibility = View.VISIBLE
            tvTripETA?.visibility = View.GONE
            tvReceipt?.visibility = View.VISIBLE
            tvShareTrip?.visibility = View.GONE
            lyFareMayChange?.visibility = View.GONE
            tvTripStatus?.setTypeface(null, Typeface.NORMAL)
            tvPrice?.text = String.format("%.2f", tripDetailInfo!!.price)
            tvTripETA?.setText("")
            tvReport?.visibility = View.GONE

            // Status 7 copies review and delivery data for updateDataTripCompleted, removes the
            // vehicle marker, stops the car animation and expands the sheet; platform must not be
            // null here.
            reviewInfo = tripDetailInfo!!.review
            deliveryInfo = tripDetailInfo!!.deliveryDetail
            platform!!.removeVehicleMarker()
            updateDataTripCompleted()
            stopCarAnimation()
            expandBottomSheet()
        } else if (tripDetailInfo!!.status == 17) {
            // do nothing
        }
        setAddressStatus(tripDetailInfo!!.status, isRydeSend)
        val animation1 = AnimationUtils.loadAnimation(mActivity, R.anim.slide_in_top)
        tvTripStatus?.startAnimation(animation1)
    }

    /**
     * Draws or requests a route from the driver. If either coordinate is exactly 0.0 it returns at
     * once. RH trips only clear the path and zoom to pickup. Statuses 21 and 18 ask the server for
     * a route to pickup; every other status builds a local path to the end location without a
     * network call.
     */
    private fun getRouteDriverToStart(driverLatitude: Double, driverLongitude: Double, directionAPI: Boolean) {
        if (driverLatitude == 0.0 || driverLongitude == 0.0)
            return

        var latEndLocation: Double = tripDetailInfo!!.startLocation!!.latitude
        var lngEndLocation: Double = tripDetailInfo!!.startLocation!!.longitude

        if (tripDetailInfo!!.tripType == "RH") {
            platform!!.clearPath()
            platform!!.zoomToLocation(latEndLocation, lngEndLocation)
            return
        }
        if (tripDetailInfo?.status == 13 || tripDetailInfo?.status == 31 || tripDetailInfo?.status == 32) {
            latEndLocation = tripDetailInfo!!.endLocation!!.latitude//dropoff point
            lngEndLocation = tripDetailInfo!!.endLocation!!.longitude//dropoff point
        }

        if (tripDetailInfo?.status != 21 && tripDetailInfo?.status != 18) {

            if (!tripDetailInfo!!.additionalStops.isNullOrEmpty()) {

                val listPlaceSocket = ArrayList<Place>()

                val listStops = tripDetailInfo!!.additionalStops
                // Two or more stops give driver, stop 0, stop 1, end; one stop gives driver, stop
                // 0, end. Stops past the second are not added.
                if (listStops!!.size >= 2) {
                    listPlaceSocket.add(Place(driverLatitude, driverLongitude))//driver´s current location
                    listPlaceSocket.add(Place(listStops[0].latitude, listStops[0].longitude))
                    listPlaceSocket.add(Place(listStops[1].latitude, listStops[1].longitude))
                    listPlaceSocket.add(
                        Place(
                            tripDetailInfo!!.endLocation!!.latitude,
                            tripDetailInfo!!.endLocation!!.longitude
                        )
                    )//final dropoff
                } else {
                    listPlaceSocket.add(Place(driverLatitude, driverLongitude))//driver´s current location
                    listPlaceSocket.add(Place(listStops[0].latitude, listStops[0].longitude))
                    listPlaceSocket.add(
                        Place(
                            tripDetailInfo!!.endLocation!!.latitude,
                            tripDetailInfo!!.endLocation!!.longitude
                        )
                    )//final dropoff
                }

                // Replaces the inherited path and calls setZoomMap to fit the map to the new
                // points.
                path = listPlaceSocket
                setZoomMap()
            } else {
                val pathSocket = ArrayList<Place>()
                pathSocket.add(Place(driverLatitude, driverLongitude))
                pathSocket.add(
                    Place(
                        tripDetailInfo!!.endLocation!!.latitude,
                        tripDetailInfo!!.endLocation!!.longitude
                    )
                )
                path = pathSocket
                setZoomMap()
            }

        } else {
            // Reached only for statuses 21 and 18, so the target is the pickup point set at the
            // top of this method.
            WebServiceCalls.getRoute(
                mActivity, 0, driverLatitude,
                driverLongitude, latEndLocation, lngEndLocation, this
            )
        }
    }

    /**
     * Builds a plain-text share chooser. RS trips with delivery details name the sender, other
     * trips with rider info name the rider, and either otherwise falls back to a generic line;
     * each message ends with shareUrl.
     */
    private fun createShareIntent() {
        if (tripDetailInfo != null) {
            // form the Uri to open token
            var url = tripDetailInfo!!.shareUrl
            var message: String
            if (tripDetailInfo!!.tripType == "RS") {
                message = if (tripDetailInfo!!.deliveryDetail != null) {
                    "Hi, " + tripDetailInfo!!.deliveryDetail!!.senderName + " is sending a Wheelo Parcel delivery. You can track the delivery here: " + url
                } else {
                    "You can track the trip here: " + url
                }
            } else {
                message = if (tripDetailInfo!!.riderInfo != null) {
                    "Hi, " + tripDetailInfo!!.riderInfo!!.firstName + " has booked a Wheelo. You can track the trip here: " + url
                } else {
                    "You can track the trip here: " + url
                }

            }

            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_TEXT, message)
            // Build the intent
            shareIntent = Intent.createChooser(sendIntent, "Open in...")

            // use implicit intent to create Intent to open Uri
            val intent = Intent(Intent.ACTION_VIEW)
            // set package to chrome to open Uri in chrome
            intent.setPackage("com.android.chrome")
            // set Uri
            intent.data = Uri.parse(url)

            if (intent.resolveActivity(mActivity.packageManager) == null) {
                // When Chrome is not installed, create Intent without setPackage
                // in this case, different browser may be used
                intent.setPackage(null)
            }

            // The browse intent is added as an extra chooser entry, so the user can open the
            // tracking link directly as well as share the text.
            if (shareIntent != null) shareIntent!!.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                arrayOf(intent)
            )
        }
    }

    /**
     * Choosing call uses a masked number when remote config enables it, fetched through
     * registerCallMasking, and otherwise dials the driver's own number; choosing messaging opens
     * SMS with an empty body.
     */
    fun call(tripDetailInfo: TripDetailInfo) {
        val dialog = OpenCallOrMessagingOptionsDialog(mActivity)
        dialog.show(object : OpenCallOrMessagingOptionsDialog.Action {
            override fun onChoosingCall() {
                if (RemoteConfigUtils.CallMasking.isEnabled) {
                    registerCallMasking(tripDetailInfo.id)
                } else {
                    Utils.callPhone(
                        mActivity as Activity,
                        tripDetailInfo.driverInfo!!.phoneNumber
                    )
                }
            }

            override fun onChoosingMessaging() {
                Utils.sendSMS(
                    mActivity, tripDetailInfo.driverInfo!!.phoneNumber,
                    ""
                )
            }
        })

    }

    /**
     * Builds a MemberInfo from the trip's driver data without a network call, unlike
     * openDriverProfile; id and gender are turned into strings.
     */
    fun navigateDriverProfile() {
        val driverInfor = MemberInfo()
        driverInfor.id = tripDetailInfo!!.driverInfo!!.id.toString() + ""
        driverInfor.memberIdType = "2"
        driverInfor.carPhoto = tripDetailInfo!!.driverInfo!!.carPhoto
        driverInfor.carMake = tripDetailInfo!!.driverInfo!!.carMake
        driverInfor.carModel = tripDetailInfo!!.driverInfo!!.carModel
        driverInfor.carNumberPlate = tripDetailInfo!!.driverInfo!!.carPlateNumber
        driverInfor.profilePhoto = tripDetailInfo!!.driverInfo!!.avatar
        driverInfor.firstName = tripDetailInfo!!.driverInfo!!.firstName
        driverInfor.totalRating = tripDetailInfo!!.driverInfo!!.rating.toFloat()
        driverInfor.totalReview = tripDetailInfo!!.driverInfo!!.reviewCount
        driverInfor.gender = tripDetailInfo!!.driverInfo!!.gender.toString() + ""

        val fragment = ReviewProfileFragment.newInstance(driverInfor)
        fragment.setEnableContact(true)
        fragment.setAllowChat(false)
        fragment.setHideChat(false)
        mActivity.addFragmentUnderActionbar(fragment, true, true)
    }

    override fun onResume() {
        super.onResume()

        // Removing the old task first keeps a single poll chain, because setUpGrpcClient can start
        // a new loop each time the fragment resumes.
        if (grpcRunnable != null) {
            grpcReconnectTimer.removeCallbacks(grpcRunnable!!)
        }
        setUpGrpcClient()
    }

    override fun onPause() {
        super.onPause()
        // Polling pauses with the fragment; the client and its channel are kept for the next
        // onResume.
        if (grpcRunnable != null) {
            grpcReconnectTimer.removeCallbacks(grpcRunnable!!)
        }
    }

    /**
     * Fetches fresh trip info by id and opens the driver profile from the returned driver and job
     * data. An error reply only hides loading, and a thrown exception is swallowed, so no profile
     * appears.
     */
    fun openDriverProfile(jobid: String) {
        try {
            val getJobInfo =
                RDServiceHelper.getServiceByType(
                    RDServiceConfig.ServiceConfigType.GET_TRIP_INFO,
                    object : RDBaseService.IBaseService {
                        override fun onWebServiceSuccess(
                            type: RDServiceConfig.ServiceConfigType,
                            objectResult: Any
                        ) {
                            mActivity!!.hideLoading()
                            val jobInfo = objectResult as JobInfoResponseModel
                            val fragment =
                                ReviewProfileFragment.newInstance(jobInfo.data.driverInfo)
                            fragment.setEnableContact(true)
                            fragment.setAllowChat(false)
                            fragment.setHideChat(false)
                            fragment.setHideCustomToolbar(true)
                            fragment.setJob(jobInfo.data)
                            mActivity!!.addFragmentFullScreen(fragment, true)
                        }

                        override fun onWebServiceError(
                            type: RDServiceConfig.ServiceConfigType,
                            error: Any,
                            isException: Boolean
                        ) {
                            mActivity!!.hideLoading()
                        }

                        override fun onWebServiceOfflineMode(
                            type: RDServiceConfig.ServiceConfigType,
                            error: Any
                        ) {
                        }
                    }) as RDBaseService.GetTripInfo
            getJobInfo.setInfo(jobid)
            getJobInfo.connect(mActivity, JobInfoResponseModel::class.java)
        } catch (e: Exception) {
        }
    }

    /**
     * Values are written with toString, so a latitude of 1.3 is stored as 1.3 in text under the
     * latitude key.
     */
    private fun saveLocation() {
        PreferenceUtils.saveString(
            mActivity,
            DRIVER_LATITUDE,
            driverLatitude.toString()
        )
        PreferenceUtils.saveString(
            mActivity,
            DRIVER_LONGITUDE,
            driverLongitude.toString()
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSocketStatus(event: Event.SocketStatus) {
        // Tracks socket state from posted status strings; a string that matches no branch changes
        // nothing.
        when (event.status) {
            "connected" -> {
                isSocketConnected = true
            }

            "connection_error" -> {
                isSocketConnected = false
            }

            "disconnected" -> {
            }

            "event_error" -> {
                isSocketConnected = false
            }

            "location_updates" -> {
                isSocketReceivedLocation = true
            }
        }
    }

    /**
     * Any Firestore trip event triggers a fresh trip-detail request, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun firestoreStatusUpdates(event: Event.FirestoreODTripEvent) {
        requestTripDetail()
    }

    ////////////// RPC grpc ///////////////

    override fun onGrpcError(t: Throwable) {
        // Marks the link down, so the next successful reply logs a connected line again.
        isGrpcConnected = false
        t?.let {
            RDApplication.datadogLogger.e("GRPC - " + t.message, t)
        }
    }

    /**
     * Needs driverInfo and a non-null tripType. The client is made once and reused; then a status
     * that wants driver tracking starts the poll loop, and any other status only draws the map
     * path.
     */
    fun setUpGrpcClient() {
        if (tripDetailInfo!!.driverInfo != null) {

            if (grpcClient == null) {
                val token: String = UserManager.getInstance().loadMemberToken()
                grpcClient = GrpcServerClient(mActivity, this, token)
                grpcClient!!.setGrpcChannel()
            }

            if (requestDriverLocation(tripDetailInfo!!.status, tripDetailInfo!!.tripType!!)) {

                getDriverLocationLoop()
            } else {
                drawMapPath()
            }
        }
    }

    fun getCurrentDriverLocation() {
        if (tripDetailInfo!!.driverInfo != null) {
            // With no client yet, this call only creates one and sends nothing; the next poll tick
            // sends the request.
            if (grpcClient != null) {
                //send to backend the rider location
                val userLocation = OndemandMs.Location.newBuilder()
                    .setLatitude(RDApplication.getCurrentLocation().latitude)
                    .setLongitude(RDApplication.getCurrentLocation().longitude).build()

                grpcClient!!.getDriverLocation(tripDetailInfo!!.driverInfo!!.id, userLocation)

            } else {
                val token: String = UserManager.getInstance().loadMemberToken()
                grpcClient = GrpcServerClient(mActivity, this, token)
                grpcClient!!.setGrpcChannel()
            }
        }
    }


    /**
     * Called on the UI thread from onGetDriverLocation with each fix.
     */
    fun setDriverLocation(locationData: OndemandMs.Location) {
        if (lastLocationUpdateTimestamp == null) {
            lastLocationUpdateTimestamp = Utils.getCurrentDateTime()
        }
        // While delayDriverZoomMap is set, the driver tracking timestamp is not advanced.
        if (!delayDriverZoomMap) {
            lastDriverTrackingTimestamp = Utils.getCurrentDateTime()
        }

        // Measured from the stored point before it is replaced by the new fix.
        distance = platform!!.getDistanceBetweenPoints(
            Place(driverLatitude, driverLongitude),
            Place(locationData.latitude, locationData.longitude)
        );

        // A change in latitude or longitude counts as a move, so a fix that changes only one
        // axis, say 1.30,103.80 to 1.30,103.81, also updates the stored position, saved
        // preferences and route.
        if (driverLatitude != locationData.latitude || driverLongitude != locationData.longitude) {
            driverLatitude = locationData.latitude
            driverLongitude = locationData.longitude
            saveLocation()
            lastLocationUpdateTimestamp = Utils.getCurrentDateTime()
            getRouteDriverToStart(locationData.latitude, locationData.longitude, true)
        }
    }

    /**
     * Sends one request at once, then one every 4500 ms (1000 * 4 + 500), because the runnable
     * posts itself again until its callbacks are removed.
     */
    private fun getDriverLocationLoop() {

        getCurrentDriverLocation()
        grpcRunnable = Runnable {
            getCurrentDriverLocation()
            grpcReconnectTimer.postDelayed(grpcRunnable!!, 1000 * 4 + 500)
        }
        grpcReconnectTimer.postDelayed(grpcRunnable!!, 1000 * 4 + 500)
    }

    override fun onSendDriverLocation(response: OndemandMs.Response) {
        //not use
    }

    override fun onGetDriverLocation(response: OndemandMs.GetDriverLocationRes) {

        // The connected line is logged only when the state changes from not connected.
        if (!isGrpcConnected) {
            RDApplication.datadogLogger.i("GRPC - Connected")
        }
        isGrpcConnected = true

        val log =
            "${response.location.latitude}, ${response.location.longitude}"
        Log.d("GRPC-UNARY", log)
        // Status is checked on every reply, so a fix that arrives after the trip has moved to a
        // status without tracking is dropped.
        if (requestDriverLocation(tripDetailInfo!!.status, tripDetailInfo!!.tripType!!)) {
            // setDriverLocation updates map state, so the work is posted to the UI thread.
            mActivity.runOnUiThread {
                setDriverLocation(response.location);
            }
        }

    }

    override fun onGetRouteData(response: OndemandMs.GetDriverLocationRes) {
        //not use
    }

    override fun onGetRouteError(response: OndemandMs.GetDriverLocationRes, t: Throwable) {
        //not use
    }

    // Unused method
    override fun onStreamLocation(response: OndemandMs.GetDriverLocationStreamRes) {
    }

    override fun onStreamComplete() {
    }


    ////////////// Chat config and driver app version ///////////////

    private fun getRydeChatConfig() {
        val firestoreDb = RDApplication.fireStoreDb
        firestoreDb!!.collection(AppConstant.FS_APP_SETTING)
            .document(AppConstant.FS_APP_MODULE)
            .get()
            .addOnSuccessListener { documentSnapshot ->
                if (documentSnapshot != null) {
                    val gson = Gson()
                    val appModuleObject = gson.fromJson(
                        documentSnapshot.data?.get("rydeChat").toString(),
                        RydeChatConfig::class.java
                    )
                    rydeChatConfig = appModuleObject
                    getRiderVersion()
                } else {
                    Log.d("Firestore", "No such document")
                }
            }
            .addOnFailureListener { exception ->
                Log.d("Firestore Error", "get failed with ", exception)
            }

    }

    private fun getRiderVersion() {
        val firestoreDb = RDApplication.fireStoreDb
        val collectionRef: CollectionReference =
            firestoreDb!!.collection(AppConstant.FS_USERS)
        collectionRef
            .document(tripDetailInfo!!.driverInfo!!.id.toString())
            .get()
            .addOnSuccessListener { documentSnapshot ->
                if (documentSnapshot != null) {
                    val deviceType = documentSnapshot.data?.get("deviceType").toString()
                    val version = documentSnapshot.data?.get("version").toString()
                    riderAppInfo.version = version
                    riderAppInfo.deviceType = deviceType

                    if (rydeChat) {
                        val handler = Handler()
                        handler.postDelayed({
                            val chatInfo = tripDetailInfo!!
                            val chatDriver = chatInfo.driverInfo!!
                            mActivity.addFragmentFullScreen(
                                TripChatFragment.newInstance(
                                    "${chatInfo.id}",
                                    "${chatDriver.id}",
                                    "${chatDriver.firstName}",
                                    "${chatDriver.phoneNumber}",
                                ), true
                            )
                        }, 500)

                    }
                } else {
                    Log.d("Firestore", "No such document")
                }
            }
            .addOnFailureListener { exception ->
                Log.d("Firestore Error", "get failed with ", exception)
            }

    }

    private fun isChatImageUploadEnabled(): Boolean {
        if (rydeChatConfig!!.imageUpload) {
            if (riderAppInfo.deviceType == "iOS") {
                return checkLatestVersion(rydeChatConfig?.startingVersion!!.iosDriver!!, riderAppInfo.version!!)
            } else if (riderAppInfo.deviceType =="ANDROID"){
                return checkLatestVersion(rydeChatConfig?.startingVersion!!.androidDriver!!, riderAppInfo.version!!)
            }else{
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Expects both strings as three dot-separated integers, such as 5.24.0. Fewer parts throw an
     * index error, and a non-numeric part throws NumberFormatException. Returns true when the
     * rider version is the same as or newer than the feature version. With feature 5.24.0, rider
     * 5.24.3 and rider 5.25.0 give true and rider 5.23.9 gives false.
     */
    private fun checkLatestVersion(featureVersion: String, riderVersion: String): Boolean {
        var arrayCurrentVersion = riderVersion.split("\\.".toRegex()).toTypedArray()
        val riderCurrentVersionX = arrayCurrentVersion[0].toInt()
        val riderCurrentVersionY = arrayCurrentVersion[1].toInt()
        val riderCurrentVersionZ = arrayCurrentVersion[2].toInt()
        var arrayLatestVersion = featureVersion.split("\\.".toRegex()).toTypedArray() //ex: 5.24.0
        val latestVersionX = arrayLatestVersion[0].toInt()
        val latestVersionY = arrayLatestVersion[1].toInt()
        val latestVersionZ = arrayLatestVersion[2].toInt()

        return riderCurrentVersionX > latestVersionX || (riderCurrentVersionX == latestVersionX
                && (riderCurrentVersionY > latestVersionY || (riderCurrentVersionY == latestVersionY
                && riderCurrentVersionZ >= latestVersionZ)))
    }

    /**
     * Maps a price type to a help service name: 4 and 13 both give rydetaxi, 9 and 10 rydesend, 11
     * and 12 rydehire, and any other value, such as 3, gives rydex.
     */
    private fun getServiceType(type: Int): String {
        return when (type) {
            1 -> "rydeflash"
            2 -> "rydepool"
            4 -> "rydetaxi"
            5 -> "rydepet"
            7 -> "rydeexec"
            8 -> "rydexl"
            9, 10 -> "rydesend"
            11, 12 -> "rydehire"
            13 -> "rydetaxi"
            else -> "rydex"
        }
    }

    /**
     * The reply is handled in the REGISTER_CALL_MASKING branch of onWebServiceSuccess, which dials
     * the returned number.
     */
    fun registerCallMasking(tripId: Int) {
        WebServiceCalls.registerCallMaskingTripDetail(tripId, this)
    }

}
