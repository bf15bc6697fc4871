/*
 * Shows a confirmation screen for changing a trip's destination: it reads the trip, driver
 * location and drop-off list from its arguments or from a saved pending record, asks
 * TripMapViewModel for a new price, draws the returned route on a Google or HMS map and submits
 * the change once payment is settled. confirmBook chooses the path by payment: cash and the RYDE
 * wallet call proceedEditDestination at once, while card, Google Pay and Alipay first get a
 * payment intent through RydePayment and confirm it through Stripe or the Google Pay launcher.
 * Those results come back in onActivityResult or onGooglePayStatus, which then call
 * proceedEditDestination. The shared fields paymentSource, paymentType, paymentToken, priceId and
 * tripPrice carry the state between these steps. Server errors open dialogs whose request codes
 * send the user's choice back through onActivityResult, and the pending record saved on first open
 * is cleared on success, cancel or back.
 */
package com.galvedex.ryde.mvvm.ui.trip.booking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.googlepaylauncher.GooglePayLauncher
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.base.BaseFragment
import com.galvedex.ryde.mvvm.events.RydeEvent
import com.galvedex.ryde.mvvm.listener.GPayApiMethod
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.model.trip.EditDestinationPendingConfirmation
import com.galvedex.ryde.mvvm.tools.paymentintent.RydePayment
import com.galvedex.ryde.mvvm.ui.trip.TripMapFragment
import com.galvedex.ryde.mvvm.ui.trip.dialog.EditDestinationLoadingDialog
import com.galvedex.ryde.mvvm.ui.trip.dialog.PaymentMethodDialog
import com.galvedex.ryde.mvvm.utils.OnReceiveMapCallback
import com.galvedex.ryde.mvvm.viewmodel.trip.TripMapViewModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent
import com.galvedex.ryde.v5.kotlin.dialog.GeneralPopupDialog
import com.galvedex.ryde.v5.kotlin.dialog.CashPaymentDisabledFragment
import com.galvedex.ryde.v5.kotlin.dialog.InsufficientCoinFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.CustomGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.CustomHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.trip.Platform
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"

/**
 * Receives button callbacks from the EditDestination panel (confirmBook, cancelEditDestination,
 * selectPayment), payment-intent callbacks from RydePayment, and readiness and token callbacks
 * from GPayApiMethod.
 */
class EditDestinationConfirmationFragment : BaseFragment(), EditDestination.Listener,
    View.OnClickListener, RydePayment.RydePaymentCallback, GPayApiMethod.Listener {

    private lateinit var viewModel: TripMapViewModel
    /**
     * Booking panel found in attachAssetToView; several later calls dereference it with !!, so
     * they need onViewCreated to have run first.
     */
    var lyEditDestination: EditDestination? = null
    /**
     * Holds the price the panel returns from setPrice; it is sent to createEditDestination and
     * used in the insufficient-funds top-up amount.
     */
    var tripPrice: Double = 0.0
    /**
     * Built only when editTripDetail is present; while it is null, onReceiveMap draws no start and
     * end markers.
     */
    var startLocation: RDLocation? = null
    /**
     * Encoded route geometry from the latest pricing response; the current-location button does
     * nothing until this is set.
     */
    var mapRoute: String? = null
    lateinit var imvBack: ImageView
    lateinit var lyMapFragment: LinearLayout
    var mapContainer: FrameLayout? = null
    var platform: Platform? = null
    var mapViewBundle: Bundle? = null
    var lyCurrentLocation: LinearLayout? = null
    var googlePaymentMethod: GPayApiMethod = GPayApiMethod()
    var isGPayAvailable: Boolean = false
    /**
     * A value of 0 is treated as cash throughout this class; the initial 1 is replaced by
     * editTripDetail.paymentType in setPaymentMethodAndPricing.
     */
    var paymentType: Int = 1
    var paymentSource: PaymentSourceModel? = null
    /**
     * Updated only when the selected source's brand is exactly "RYDE"; it feeds the top-up amount
     * after an insufficient-coin error.
     */
    var walletBalance: Double = 0.0
    var rydePayment: RydePayment? = null
    var tripId: String? = null
    var driverLocation: RDLocation? = null
    /**
     * Starts empty but is replaced from the arguments or the pending record; pricing and
     * submission calls dereference it with !!.
     */
    var dropOffArray: ArrayList<DropOffModel>? = ArrayList()
    var oldPriceId: String? = null
    /**
     * Price id from the most recent pricing response; it stays null until the first response
     * arrives and is passed to both RydePayment and createEditDestination.
     */
    var priceId: String? = null
    var pricingModelInfo: PricingModelInfo? = null
    var editTripDetail: TripDetailInfo? = null
    /**
     * Set by onMapLoaded; the current-location zoom is ignored before the map has finished
     * loading.
     */
    var isMapLoaded = false
    var loadingDialog: EditDestinationLoadingDialog? = null
    /**
     * When the arguments carry this record, its trip id, drop-offs and driver location replace the
     * ones from the arguments, and no new record is saved.
     */
    var pendingEditDestination: EditDestinationPendingConfirmation? = null


    /**
     * Server error codes that handleJobCreateErrors maps to specific dialogs; any other code falls
     * through to the generic error dialog.
     */
    private interface ERROR {
        companion object {
            const val CASH_DISABLED = 997
            const val BOOKING_DISABLED = 996
            const val INSUFFICIENT_COIN = 999
            const val INVALID_PAYMENT_METHOD = 995
            const val FARE_EXPIRED = 1004
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Creates the view model scoped to this fragment and attaches its observers before the layout
     * is inflated, so the pricing request sent from onViewCreated already has an observer.
     */
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(TripMapViewModel::class.java)
        observeData()
        return inflater!!.inflate(R.layout.layout_edit_destination, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments come from one of the two argument-bearing newInstance overloads; both put
        // driverLocation, which the cast to RDLocation requires.
        arguments?.let {
            driverLocation = it.getSerializable("driverLocation") as RDLocation
            oldPriceId = it.getString("priceId")
            editTripDetail = it.getParcelable("editTripDetail")
            pendingEditDestination =
                it.getSerializable("pendingEditDestination") as EditDestinationPendingConfirmation?
            pendingEditDestination?.apply {
                this@EditDestinationConfirmationFragment.tripId = tripId
                this@EditDestinationConfirmationFragment.dropOffArray = dropOffArray
                this@EditDestinationConfirmationFragment.driverLocation = driverLocation
            } ?: run {
                tripId = it.getString("tripId")
                dropOffArray = it.getSerializable("dropOffArray") as ArrayList<DropOffModel>
            }
        }

        // Copies only the coordinates of the trip's start point; this throws if editTripDetail has
        // no start location.
        if (editTripDetail != null) {
            startLocation = RDLocation()
            startLocation!!.latitude = editTripDetail!!.startLocation!!.latitude
            startLocation!!.longitude = editTripDetail!!.startLocation!!.longitude
        }
        // The Stripe client must exist before RydePayment is built with it; the same instance
        // later confirms payments and parses their results in onActivityResult.
        stripe = Stripe(mActivity!!, AppConstant.STRIPE_KEY)
        PaymentConfiguration.init(mActivity!!, AppConstant.STRIPE_KEY)
        rydePayment = RydePayment(mActivity!!, stripe!!, this)

        // Only a freshly opened edit is saved; a resumed one is already stored in preferences.
        if (pendingEditDestination == null) savePendingConfirmationData()

        // attachAssetToView also sends the first pricing request, and initPlatform assigns
        // platform in the same synchronous pass, before the pricing observer can run and
        // dereference platform.
        attachAssetToView(view)
        initPlatform()
    }

    /**
     * Registers three observers: the pricing response, the result of creating the edit, and
     * request errors. All three turn off the panel's loading state on failure paths.
     */
    fun observeData() {
        viewModel.apply {
            // A response without a result is ignored; a valid one updates the priceId,
            // pricingModelInfo, tripPrice and mapRoute used by the later payment and submission
            // steps.
            editDestinationPricingModel.observe(viewLifecycleOwner, Observer {
                if (it.result != null) {
                    lyEditDestination!!.setLoading(false)
                    priceId = it!!.result!!.priceID
                    pricingModelInfo = it!!.result!!
                    setPrice(pricingModelInfo!!)
                    mapRoute = it!!.result!!.directions.geometry
                    //draw poly with mapRoute
                    platform!!.setPickUpDropOffMarkersPolylinePreview(mapRoute!!, false)
                }
            })
            // A null response is treated as a connection error, a response with status false goes
            // through the error-code mapping, and a success closes this screen.
            createEditDestinationModel.observe(viewLifecycleOwner, Observer { jsm ->
                if (jsm != null) {
                    if (jsm.status) {
                        val backStackCount = mActivity!!.supportFragmentManager
                        backStackCount.backStackEntryCount // Before popBackStack

                        // Walks the back stack from the top down and issues one back press per
                        // entry until it reaches the entry named after TripMapFragment; with
                        // entries [TripMapFragment, A, this], i=2 and i=1 press back and i=0
                        // stops. With one entry or none, a single back press is issued.
                        if (backStackCount.backStackEntryCount > 1) {
                            for (i in backStackCount.backStackEntryCount - 1 downTo 0) {
                                val stackEntry: FragmentManager.BackStackEntry =
                                    backStackCount.getBackStackEntryAt(i)
                                if (stackEntry.getName() == TripMapFragment::class.java.name) {
                                    break
                                } else mActivity!!.runOnUiThread {
                                    mActivity!!.onBackPressed()
                                }
                            }
                        } else mActivity!!.runOnUiThread {
                            mActivity!!.onBackPressed()
                        }
                        // After leaving the screen, a socket reconnect request and the success
                        // event are posted, and the pending record is cleared so the edit is not
                        // offered again.
                        EventBus.getDefault().post(RydeEvent.OnConnectRydeSocketRequest())
                        EventBus.getDefault().post(RydeEvent.OnEditDestinationSuccess())
                        PreferenceUtils.clearPendingEditDestination(mActivity)
                        RDApplication.datadogLogger.i("Edit Destination created")
                    } else {
                        lyEditDestination?.setLoading(false)
                        handleJobCreateErrors(jsm.error)
                    }
                } else {
                    lyEditDestination?.setLoading(false)
                    showConnectionErrorDialog()
                }
            })

            // Code 0 on a pricing request offers a retry dialog; every other error, including code
            // 0 from other requests, shows the generic error dialog.
            _errorResponseInfo.observe(viewLifecycleOwner, Observer {
                lyEditDestination?.setLoading(false)
                if (it != null) {
                    //recall api if failed due to connection
                    when (it.code) {
                        0 -> {
                            if (it.serviceConfigType != null && it.serviceConfigType == RDServiceConfig.ServiceConfigType.GET_EDIT_DESTINATION_PRICING) {
                                // The retry sends the current paymentSource, so a payment method
                                // changed since the failed call is the one priced.
                                showNoInternetRetryDialog(it) {
                                    dismissErrorDialog()
                                    viewModel.getEditDestinationPricing(
                                        tripId,
                                        driverLocation,
                                        dropOffArray!!,
                                        paymentSource?.source
                                    )
                                }
                            } else {
                                showErrorDialog(it)
                            }
                        }
                        else -> {
                            showErrorDialog(it)
                        }
                    }
                } else {
                    showConnectionErrorDialog()
                }
            })
        }
    }

    /**
     * Binds the views, wires the panel listener and click handlers, fills in the trip detail and
     * drop-offs, and calls setPaymentMethodAndPricing last because that call needs
     * lyEditDestination to be bound.
     */
    private fun attachAssetToView(view: View?) {
        lyEditDestination = view!!.findViewById(R.id.ly_edit_destination)
        imvBack = view!!.findViewById(R.id.imv_back)
        lyMapFragment = view!!.findViewById(R.id.lyMapFragment)
        mapContainer = view!!.findViewById(R.id.mapContainer)
        lyCurrentLocation = view!!.findViewById(R.id.ly_current_location)

        lyEditDestination?.setListener(this)
        setLayoutHeight()


        editTripDetail?.let {
            lyEditDestination?.setTripDetail(it)
        }

        dropOffArray?.let {
            lyEditDestination?.setDropOffAddresses(it)
        }

        imvBack.setOnClickListener(this)
        lyCurrentLocation!!.setOnClickListener(this)
        setPaymentMethodAndPricing()
    }

    /**
     * Google Pay is set up only on GMS devices; on HMS, isGPayAvailable stays false and
     * PaymentMethodDialog is told so. Unknown platform types use the Google map fragment without
     * Google Pay.
     */
    private fun initPlatform() {
        val platformType = getPlatformType(mActivity!!.application)
        platform = when (platformType) {
            PlatformType.GMS -> {
                setUpGooglePay()
                Platform(CustomGoogleMapFragment(mActivity!!))
            }
            PlatformType.HMS -> {
                Platform(CustomHuaweiMapFragment(mActivity!!))
            }
            else -> {
                Platform(CustomGoogleMapFragment(mActivity!!))
            }
        }
        setUpMap()
    }

    /**
     * Map object returned by the platform callback, kept as Any because its type depends on the
     * map platform.
     */
    private var map: Any? = null
    private fun setUpMap() {
        platform?.setMap(
            mapViewBundle,
            mActivity!!,
            object : OnReceiveMapCallback<Any?> {
                // Start and end markers are drawn only when the trip detail, start location and a
                // non-empty drop-off list are all present; the route line is added later by the
                // pricing observer.
                override fun onReceiveMap(anyMap: Any?) {
                    this@EditDestinationConfirmationFragment.map = anyMap

                    if (editTripDetail != null && startLocation != null && dropOffArray != null) {
                        if (dropOffArray!!.size > 0) {
                            platform!!.addStartEndMarkersPreview(
                                startLocation!!,
                                dropOffArray!!
                            )
                        }
                    }
                }

                override fun onMoveMap() {
                }

                // The platform supplies its own map view, which is added into lyMapFragment here.
                override fun onReceiveMapView(mapView: Any?) {
                    lyMapFragment.addView(mapView as View)
                }

                override fun onMapLoaded() {
                    isMapLoaded = true
                }

                override fun onMarkerClick(markerData: Any?) {
                }

                override fun onMoveMap(isUserGesture: Boolean) {
                }

                override fun onCameraIdle() {
                }

                override fun onCameraMove() {
                }
            }

        )
    }

    /**
     * peekHeight is the booking panel's height in dp. With a 2400 px screen at density 3 (800 dp)
     * and a 300 dp panel, the map becomes 500 dp, which is 1500 px. A peek of 0 gives the map the
     * full screen height in pixels.
     */
    private fun setMapHeight(peekHeight: Float) {

        val displayMetrics = DisplayMetrics()
        mActivity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val dp = Utils.convertPixelsToDp(displayMetrics.heightPixels.toFloat(), mActivity!!)
        val densityPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp - peekHeight,
            resources.displayMetrics
        ).toInt()

        if (peekHeight == 0F) {
            mapContainer!!.layoutParams.height = displayMetrics.heightPixels
        } else {
            mapContainer!!.layoutParams.height = densityPixels
        }
        mapContainer!!.requestLayout()
    }


    /**
     * GPayApiMethod reports readiness and payment tokens back through onGooglePayReady and
     * onGooglePayResult.
     */
    private fun setUpGooglePay() {
        mActivity?.let {
            googlePaymentMethod?.let {
                googlePaymentMethod.setData(mActivity!!, this, this)
            }
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {

                // The pending record is cleared after the back press, so leaving this way discards
                // the edit.
                R.id.imv_back -> {
                    mActivity!!.onBackPressed()
                    PreferenceUtils.clearPendingEditDestination(mActivity)
                }
                // Fits the camera to the decoded route; this requires both a loaded map and a
                // pricing response.
                R.id.ly_current_location -> {
                    if (isMapLoaded && mapRoute != null) {
                        platform!!.zoomPathTripDetail(platform!!.decodePolyLines(mapRoute!!))
                    }
                }
            }
        }
    }

    /**
     * Passed to PaymentMethodDialog so it can show or hide the Google Pay option.
     */
    override fun onGooglePayReady(isReady: Boolean) {
        isGPayAvailable = isReady
    }

    /**
     * A token is stored as the current source only when a payment source is already selected;
     * otherwise it is dropped.
     */
    override fun onGooglePayResult(token: String?) {
        token?.let {
            paymentSource?.let {
                it.source = token
            }
        }
    }

    /**
     * Cash and the RYDE wallet submit at once with the stored token; card brands, Google Pay and
     * Alipay first request a payment intent with the matching type, e.g. brand "Visa" becomes
     * "card". "RYDE" is matched case-sensitively and the others ignore case. With no payment
     * source, loading is turned off and nothing is sent.
     */
    override fun confirmBook() {
        lyEditDestination?.setLoading(true)
        if (paymentType == 0)
            proceedEditDestination(false)
        else
            paymentSource?.let {
                when {
                    it.brand.equals("RYDE") -> {
                        proceedEditDestination(false)
                    }
                    it.brand.equals("GooglePay", true) -> {
                        requestPaymentIntent("google_pay")
                    }
                    it.brand.equals("Alipay", true) -> {
                        requestPaymentIntent("alipay")
                    }
                    it.brand.equals("MasterCard", true) ||
                            it.brand.equals("Visa", true)
                    -> {
                        requestPaymentIntent("card")
                    }
                    else -> {
                        showInvalidPayment()
                        lyEditDestination?.setLoading(false)
                    }
                }
            } ?: lyEditDestination?.setLoading(false)

    }

    /**
     * Uses the same back-stack walk as a successful edit but posts no events; it only clears the
     * pending record.
     */
    override fun cancelEditDestination() {
        val backStackCount = mActivity!!.supportFragmentManager
        backStackCount.backStackEntryCount // Before popBackStack
        if (backStackCount.backStackEntryCount > 1) {
            for (i in backStackCount.backStackEntryCount - 1 downTo 0) {
                val stackEntry: FragmentManager.BackStackEntry =
                    backStackCount.getBackStackEntryAt(i)
                if (stackEntry.getName() == TripMapFragment::class.java.name) {
                    break
                } else mActivity!!.runOnUiThread {
                    mActivity!!.onBackPressed()
                }
            }
        } else mActivity!!.runOnUiThread {
            mActivity!!.onBackPressed()
        }

        PreferenceUtils.clearPendingEditDestination(mActivity)

    }

    override fun selectPayment() {
        openPaymentMethod()
    }

    /**
     * Tourist users lose the first entry of the available payment list before it is shown.
     * paymentSource must already be set by setPaymentMethodAndPricing, or the !! throws.
     */
    private fun openPaymentMethod() {
        val paymentMethods = PaymentSourcesResponseModel.getAvailablePayments(mActivity)
        val isTouristUser = RDApplication.getTouristStatus(mActivity)
        if (isTouristUser) {
            if (paymentMethods.isNotEmpty())
                paymentMethods.removeAt((0))
        }
        PaymentMethodDialog.init(
            paymentSource!!,
            paymentMethods,
            true, isGPayAvailable, RemoteConfigUtils.Payment.isAlipayEnabled
        )
            .show(requireFragmentManager(), PaymentMethodDialog::class.java.name)
    }


    /**
     * Turns the trip's stored payment into a PaymentSourceModel: type 0 becomes a local cash
     * source, the Alipay and Google Pay card types get locally built sources, and anything else is
     * looked up by the stored token, which can give null. It then requests pricing with that
     * source.
     */
    fun setPaymentMethodAndPricing() {
        paymentType = editTripDetail!!.paymentType
        if (paymentType == 0) {
            paymentSource = PaymentSourceModel(null, 0.0, 0, "Cash", null, false, false)
        } else {
            // For non-cash trips the stored trip token becomes the default paymentToken that
            // proceedEditDestination sends for wallet or cash submissions.
            paymentToken = editTripDetail!!.paymentToken
            when {
                editTripDetail!!.cardType.equals(
                    "AliPay", true
                ) -> {
                    paymentSource = PaymentSourceModel(
                        "ali_pay",
                        0, 0, "Alipay", "", false, false
                    )
                }
                editTripDetail!!.cardType.equals(
                    "GooglePay", true
                ) or editTripDetail!!.cardType.equals(
                    "Google Pay", true
                ) -> {
                    paymentSource = PaymentSourceModel(
                        "google_pay",
                        0, 0, "GooglePay", "", false, false
                    )
                }
                else -> {
                    paymentSource =
                        PaymentSourceModel.getPaymentMethod(mActivity, paymentToken)
                }

            }
            // Only a RYDE wallet source carries a balance that matters for the later top-up
            // calculation.
            paymentSource?.apply {
                if (brand.equals("RYDE")) {
                    walletBalance = paymentSource!!.balance
                }
            }
        }

        lyEditDestination!!.showSelectedPayment(paymentSource)

        viewModel.apply {
            getEditDestinationPricing(tripId, driverLocation, dropOffArray!!, paymentSource?.source)
        }
    }

    /**
     * The panel computes the displayed price for the current payment type and returns the value
     * stored as tripPrice; the !! throws if the panel is not bound.
     */
    fun setPrice(pricingModel: PricingModelInfo) {
        tripPrice = lyEditDestination?.setPrice(pricingModel, paymentType)!!
    }

    /**
     * Makes the activity's full-screen container visible again when a create-trip back-press event
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromAppBarScreen(event: CreateTripBackPressEvent?) {
        menuDrawerActivity!!.apply {
            menuDrawerActivity!!.apply {
                this.findViewById<View>(this.getContainerFullScreen()).visibility = View.VISIBLE
            }
        }
    }

    /**
     * A RYDE source also becomes the payment token and supplies the wallet balance. The price is
     * re-rendered at once from the cached pricing model for the new payment type, then refreshed
     * from the server; the refresh runs even when the event has no source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentMethodChanged(event: RydeEvent.OnUpdatePaymentMethod) {
        event.paymentSourceModel?.let {
            paymentSource = event.paymentSourceModel
            paymentType = event.paymentType
            paymentSource?.apply {
                if (brand.equals("RYDE")) {
                    paymentToken = source
                    walletBalance = balance
                }
            }

            if (pricingModelInfo != null) {
                tripPrice = lyEditDestination!!.setPrice(pricingModelInfo!!, paymentType)!!
            }

            lyEditDestination!!.showSelectedPayment(paymentSource)
        }
        viewModel.apply {
            getEditDestinationPricing(tripId, driverLocation, dropOffArray!!, paymentSource?.source)
        }
    }

    /**
     * Holds the client secret passed to the Google Pay launcher until onGooglePayStatus reports
     * the outcome; every outcome resets it to null.
     */
    var googlePaymentIntentId: String? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGooglePayStatus(event: RydeEvent.OnGooglePayStatus) {
        when (event.result) {
            is GooglePayLauncher.Result.Completed -> {
                // The intent id is the part of the client secret before "_secret", e.g.
                // "pi_1_secret_x" gives "pi_1", and it is sent as the payment token.
                paymentToken = googlePaymentIntentId!!.split("_secret").first()
                proceedEditDestination(false)
                googlePaymentIntentId = null
                RDApplication.datadogLogger.i(("Google Pay - Sucess"))
            }
            GooglePayLauncher.Result.Canceled -> {
                lyEditDestination?.setLoading(false)
                googlePaymentIntentId = null
                RDApplication.datadogLogger.i(("Google Pay - Canceled"))
            }
            is GooglePayLauncher.Result.Failed -> {
                lyEditDestination?.setLoading(false)
                googlePaymentIntentId = null
                RDApplication.datadogLogger.i(("Google Pay - Failed"))
                DialogManager.showDialogAlertWithTitle(
                    mActivity, getString(R.string.payment_decline_title),
                    getString(
                        R.string.payment_decline_msg
                    ), null, true
                )
            }
            else -> {
            }
        }
    }

    /**
     * The booking panel's height is known only after layout, so a one-shot global layout listener
     * measures it, converts it to dp for setMapHeight and then removes itself.
     */
    fun setLayoutHeight() {
        lyEditDestination!!.findViewById<LinearLayout>(R.id.ly_booking).viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val height = lyEditDestination!!.findViewById<LinearLayout>(R.id.ly_booking)
                        .getHeight()
                    setMapHeight(Utils.convertPixelsToDp(height.toFloat(), mActivity!!))
                    lyEditDestination!!.findViewById<LinearLayout>(R.id.ly_booking).viewTreeObserver
                        .removeOnGlobalLayoutListener(this)
                }
            });
    }

    /**
     * Dialogs shown with setTargetFragment deliver their choice here with RESULT_OK under the
     * SELECT codes; any other request code is passed to Stripe as a payment confirmation result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && isAdded) {
            when (requestCode) {
                SELECT.TOPUP_CHANGEPAYMENT -> {
                    // The popup's "action" extra picks between opening a top-up screen and
                    // reopening the payment method picker.
                    if (data!!.getStringExtra("action") == "top_up") {
                        this@EditDestinationConfirmationFragment.mActivity!!.addFragmentFullScreen(
                            TopupFragment.newInstance(
                                true,
                                true
                            ), true
                        )
                    } else if (data!!.getStringExtra("action") == "change_payment") {
                        openPaymentMethod()
                    }
                }
                SELECT.FARE_EXPIRED -> {
                    // Retrying after an expired fare only re-requests pricing; the user must
                    // confirm again with the new price id.
                    if (data!!.getStringExtra("action") == "refresh_price") {
                        viewModel.apply {
                            getEditDestinationPricing(
                                tripId,
                                driverLocation,
                                dropOffArray!!,
                                paymentSource?.source
                            )
                        }
                    }
                }
                SELECT.INSUFFICIENT_COIN -> {
                    if (data!!.getStringExtra("result") == "top_up") {

                        // When the trip was paid by card or wallet-like method and the user
                        // switched to RYDE, the whole trip price is due: 25 - 10 wallet = 15.
                        // Otherwise only the difference from the original price counts: (25 - 18)
                        // - 5 = 2.
                        val insufficientFunds = if (
                            (editTripDetail!!.cardType.equals("Visa", true) ||
                                    editTripDetail!!.cardType.equals("Master", true) ||
                                    editTripDetail!!.cardType.equals("Apple Pay", true) ||
                                    editTripDetail!!.cardType.equals("Google Pay", true))
                            && paymentSource!!.brand.equals("RYDE")
                        ) {
                            tripPrice - walletBalance
                        } else {
                            (tripPrice - editTripDetail!!.price) - walletBalance
                        }
                        this@EditDestinationConfirmationFragment.mActivity!!.addFragmentFullScreen(
                            TopupFragment.newInstance(
                                true,
                                true,
                                insufficientFunds
                            ), true
                        )
                    } else if (data!!.getStringExtra("result") == "change_payment") {
                        openPaymentMethod()
                    }
                }
                else -> stripe!!.onPaymentResult(
                    requestCode,
                    data,
                    object : ApiResultCallback<PaymentIntentResult> {
                        override fun onSuccess(result: PaymentIntentResult) {
                            val status = result.intent.status
                            status?.let {
                                when (status) {
                                    // A succeeded or capture-ready intent's id becomes the payment
                                    // token and the edit is submitted; the logged copy of the
                                    // intent has its client secret removed first.
                                    StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture -> {
                                        paymentToken = result.intent.id
                                        proceedEditDestination(false)
                                        try {
                                            val attributes: MutableMap<String, Any> = hashMapOf()
                                            val jsonResult = JSONObject()
                                            val intent = JSONObject(Gson().toJson(result.intent))
                                            // the client secret must not reach the log service
                                            intent.remove("clientSecret")
                                            jsonResult.put("success", intent)
                                            attributes["stripeSuccessResponse"] = jsonResult
                                            RDApplication.datadogLogger.i(
                                                "Stripe Success (Edit Destination)",
                                                null,
                                                attributes
                                            )
                                        } catch (e: Exception) {
                                            Log.e("error", e.toString())
                                        }
                                    }
                                    // Further action or confirmation is not pursued here; loading
                                    // is turned off and the user can try again.
                                    StripeIntent.Status.RequiresAction, StripeIntent.Status.RequiresConfirmation -> {
                                        Log.d("payment", "required_action")
                                        lyEditDestination?.setLoading(false)
                                    }
                                    // The error is logged, then an authentication failure shows
                                    // the authorisation dialog and any other code shows the
                                    // declined-payment dialog, both of which lead back to changing
                                    // the payment method.
                                    StripeIntent.Status.RequiresPaymentMethod -> {
                                        lyEditDestination?.setLoading(false)
                                        Log.d("payment", "required_payment_method")
                                        try {
                                            val attributes: MutableMap<String, Any> = hashMapOf()
                                            val jsonResult = JSONObject()
                                            val intent =
                                                JSONObject(Gson().toJson(result.intent.lastPaymentError))
                                            jsonResult.put("error", intent)
                                            attributes["stripeErrorResponse"] = jsonResult
                                            RDApplication.datadogLogger.e(
                                                "Stripe Payment Error (Edit Destination): ${result.intent.lastPaymentError!!.code}",
                                                Throwable(result.intent.lastPaymentError!!.message),
                                                attributes
                                            )
                                        } catch (e: Exception) {
                                            Log.e("error", e.toString())
                                        }
                                        if (result.intent.lastPaymentError!!.code ==
                                            "payment_intent_authentication_failure"
                                        ) showPaymentAuthenticationFailed()
                                        else showInvalidPayment()
                                    }
                                    StripeIntent.Status.Canceled -> {
                                        Log.d("payment", "canceled")
                                        lyEditDestination?.setLoading(false)
                                    }
                                    else -> {
                                    }
                                }
                            } ?: run {
                                com.quarano.ryde.Log.d("Stripe status", "null")
                            }

                        }

                        // Any error reported while reading the payment result is logged and shown
                        // as a declined payment.
                        override fun onError(e: Exception) {
                            try {
                                lyEditDestination?.setLoading(false)
                                val attributes: MutableMap<String, Any?> = hashMapOf()
                                attributes["stripeErrorResponse"] = e.message
                                RDApplication.datadogLogger.e("Stripe Error : ${e.message}", null, attributes)
                            } catch (e: Exception) {

                            }
                            DialogManager.showDialogAlertWithTitle(
                                mActivity,
                                getString(R.string.payment_decline_title),
                                getString(R.string.payment_decline_msg),
                                null,
                                true
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Same handling as the Stripe branch of onActivityResult, except that RequiresAction and
     * RequiresConfirmation leave the loading state on here.
     */
    private fun getStripHandler(requestCode: Int, data: Intent?) {
        stripe!!.onPaymentResult(
            requestCode,
            data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    val status = result?.intent?.status
                    status?.let {
                        when (status) {
                            StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture -> {
                                paymentToken = result.intent.id
                                proceedEditDestination(false)
                                try {
                                    val attributes: MutableMap<String, Any> = hashMapOf()
                                    val jsonResult = JSONObject()
                                    val intent = JSONObject(Gson().toJson(result.intent))
                                    // the client secret must not reach the log service
                                    intent.remove("clientSecret")
                                    jsonResult.put("success", intent)
                                    attributes["stripeSuccessResponse"] = jsonResult
                                    RDApplication.datadogLogger.i(
                                        "Stripe Success (Edit Destination)",
                                        null,
                                        attributes
                                    )
                                } catch (e: Exception) {
                                    Log.e("error", e.toString())
                                }
                            }
                            StripeIntent.Status.RequiresAction, StripeIntent.Status.RequiresConfirmation -> {
                                Log.d("payment", "required_action")
                            }
                            StripeIntent.Status.RequiresPaymentMethod -> {
                                lyEditDestination?.setLoading(false)
                                Log.d("payment", "required_payment_method")
                                try {
                                    val attributes: MutableMap<String, Any> = hashMapOf()
                                    val jsonResult = JSONObject()
                                    val intent =
                                        JSONObject(Gson().toJson(result.intent.lastPaymentError))
                                    jsonResult.put("error", intent)
                                    attributes["stripeErrorResponse"] = jsonResult
                                    RDApplication.datadogLogger.e(
                                        "Stripe Payment Error (Edit Destination): ${result.intent.lastPaymentError!!.code}",
                                        Throwable(result.intent.lastPaymentError!!.message),
                                        attributes
                                    )
                                } catch (e: Exception) {
                                    Log.e("error", e.toString())
                                }
                                if (result.intent.lastPaymentError!!.code ==
                                    "payment_intent_authentication_failure"
                                ) showPaymentAuthenticationFailed()
                                else showInvalidPayment()
                            }
                            StripeIntent.Status.Canceled -> {
                                Log.d("payment", "canceled")
                                lyEditDestination?.setLoading(false)
                            }
                            else -> {
                            }
                        }
                    } ?: run {
                        com.quarano.ryde.Log.d("Stripe status", "null")
                    }

                }

                override fun onError(e: Exception) {
                    try {
                        lyEditDestination?.setLoading(false)
                        val attributes: MutableMap<String, Any?> = hashMapOf()
                        attributes["stripeErrorResponse"] = e.message
                        RDApplication.datadogLogger.e("Stripe Error : ${e.message}", null, attributes)
                    } catch (e: Exception) {

                    }
                    DialogManager.showDialogAlertWithTitle(
                        mActivity,
                        getString(R.string.payment_decline_title),
                        getString(R.string.payment_decline_msg),
                        null,
                        true
                    )
                }
            }
        )
    }

    //start the popup
    private fun showInvalidPayment(
    ) {
        // The popup's result returns under TOPUP_CHANGEPAYMENT, where a "change_payment" action
        // reopens the payment method picker.
        val dialog = GeneralPopupDialog.init(
            getString(R.string.payment_decline_title),
            getString(R.string.payment_decline_msg),
            "Change Payment Method",
            2
        )
        dialog.setTargetFragment(this, SELECT.TOPUP_CHANGEPAYMENT)
        dialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
    }

    private fun showPaymentAuthenticationFailed(
    ) {
        // Same routing as showInvalidPayment but with the authorisation-failure texts.
        val dialog = GeneralPopupDialog.init(
            getString(R.string.payment_authorisation_title),
            getString(R.string.payment_authorisation_msg),
            "Change Payment Method",
            2
        )
        dialog.setTargetFragment(this, SELECT.TOPUP_CHANGEPAYMENT)
        dialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
    }

    /**
     * The token sent with the edit: the trip's stored token, a chosen RYDE source, a confirmed
     * Stripe intent id or a Google Pay intent id, whichever was set last.
     */
    private var paymentToken: String? = null
    private var stripe: Stripe? = null

    /**
     * When paymentUponMatched is true, nothing is charged now and the edit is submitted with the
     * source as token. Otherwise cards are confirmed through Stripe with the result in
     * onActivityResult, Google Pay opens the launcher with the result in onGooglePayStatus, and
     * Alipay builds Alipay confirm params from the client secret.
     */
    override fun onConfirmPayment(
        cardParam: ConfirmPaymentIntentParams,
        paymentIntentClientSecret: String,
        paymentUponMatched: Boolean
    ) {
        if (paymentUponMatched) {
            proceedEditDestination(true)
        } else {
            paymentSource?.let {
                when {
                    it.brand.equals("MasterCard", true) -> {
                        stripe!!.confirmPayment(this, cardParam)
                    }
                    it.brand.equals("Visa", true) -> {
                        stripe!!.confirmPayment(this, cardParam)
                    }
                    it.brand.equals("GooglePay", true) -> {
                        googlePaymentIntentId = paymentIntentClientSecret
                        RDApplication.googlePayLauncher!!.presentForPaymentIntent(
                            paymentIntentClientSecret
                        )
                    }
                    it.brand.equals("Alipay", true) -> {
                        val confirmPaymentIntentParams =
                            ConfirmPaymentIntentParams.createAlipay(paymentIntentClientSecret)
                        stripe!!.confirmPayment(this, confirmPaymentIntentParams)
                    }
                    else -> {
                        showInvalidPayment()
                        lyEditDestination?.setLoading(false)
                    }
                }
            }
        }

    }

    /**
     * Hides loading and shows the error after a 500 ms delay on the calling thread's looper; a
     * null error would throw inside the delayed block.
     */
    override fun onPaymentIntentFailed(error: ErrorResponseModel?) {
        Handler().postDelayed({
            lyEditDestination!!.setLoading(false)
            DialogManager.showDialogAlertWithTitle(
                mActivity, error!!.title,
                error!!.message, null, true
            )
        }, 500)
    }

    /**
     * Each known error opens a dialog targeted at this fragment with the request code
     * onActivityResult uses to continue: retry pricing, top up, or change payment.
     */
    private fun handleJobCreateErrors(error: ErrorResponseModel) {
        lyEditDestination!!.setLoading(false)
        when (error.code) {
            ERROR.FARE_EXPIRED -> {
                val dialog = GeneralPopupDialog.init(
                    error.title,
                    error.message,
                    "Retry",
                    4
                )
                dialog.setTargetFragment(this, SELECT.FARE_EXPIRED)
                dialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
            }
            ERROR.CASH_DISABLED -> {
                val dialog = CashPaymentDisabledFragment.init()
                dialog.setTargetFragment(this, SELECT.CASH_DISABLED)
                dialog.show(requireFragmentManager(), CashPaymentDisabledFragment::class.java.name)
            }
            ERROR.BOOKING_DISABLED -> {
                val dialog = GeneralPopupDialog.init(
                    error.title,
                    error.message,
                    "Top Up Now",
                    1
                )
                dialog.setTargetFragment(this, SELECT.TOPUP_CHANGEPAYMENT)
                dialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
            }
            ERROR.INSUFFICIENT_COIN -> {
                val dialog = InsufficientCoinFragment.init(error.title, error.message)
                dialog.setTargetFragment(this, SELECT.INSUFFICIENT_COIN)
                dialog.show(requireFragmentManager(), InsufficientCoinFragment::class.java.name)
            }
            ERROR.INVALID_PAYMENT_METHOD -> {
                val dialog = GeneralPopupDialog.init(
                    error.title,
                    error.message,
                    "Change Payment Method",
                    2
                )
                dialog.setTargetFragment(this, SELECT.TOPUP_CHANGEPAYMENT)
                dialog.show(requireFragmentManager(), GeneralPopupDialog::class.java.name)
            }
            else -> {
                showErrorDialog(error)
            }
        }
    }

    /**
     * These are request codes for dialogs that target this fragment. onActivityResult matches
     * TOPUP_CHANGEPAYMENT, FARE_EXPIRED and INSUFFICIENT_COIN.
     */
    private interface SELECT {
        companion object {
            const val TOPUP_CHANGEPAYMENT = 10001
            const val CASH_DISABLED = 109
            const val FARE_EXPIRED = 104
            const val INSUFFICIENT_COIN = 105
        }
    }

    /**
     * Left empty; internal payment-intent ids are not used on this screen.
     */
    override fun onInternalPaymentIntent(paymentMethodId: String) {
    }


    /**
     * The local copy lets a payment-on-match submission send the source as token without
     * overwriting the field. tripId must hold an integer string, e.g. "1234" becomes 1234, or
     * toInt throws.
     */
    fun proceedEditDestination(paymentUponMatch: Boolean) {
        var paymentToken = paymentToken
        if (paymentUponMatch && paymentSource != null && paymentSource!!.source != null) paymentToken =
            paymentSource!!.source
        viewModel.apply {
            createEditDestination(
                tripId!!.toInt(), priceId, tripPrice, paymentType,
                paymentToken, driverLocation, dropOffArray!!
            )
        }

    }

    fun requestGooglePay() {

    }

    /**
     * Stores the trip id, drop-offs and driver location so the pending-record newInstance overload
     * can restore this screen later.
     */
    fun savePendingConfirmationData() {
        PreferenceUtils.savePendingEditDestination(
            mActivity,
            EditDestinationPendingConfirmation(tripId, dropOffArray, driverLocation)
        )
    }

    /**
     * The pre-authorisation amount is sent in cents, e.g. 18.5 becomes 1850, in SGD; RydePayment
     * answers through the RydePaymentCallback methods this fragment implements.
     */
    private fun requestPaymentIntent(paymentType: String) {
        val preAmount =
            lyEditDestination!!.getPreAuthPrice(pricingModelInfo!!)
        val amount = (preAmount * 100).roundToInt()
        rydePayment!!.setPaymentInformation(
            paymentSource?.source, amount, "SGD", paymentType, priceId, "editDestination"
        )
    }

    companion object {
        /**
         * Fresh edit: the trip id and drop-offs come from these arguments and a pending record is
         * saved in onViewCreated.
         */
        fun newInstance(
            tripId: String?,
            driverLocation: RDLocation,
            dropOffArray: ArrayList<DropOffModel>,
            editTripDetail: TripDetailInfo
        ): EditDestinationConfirmationFragment {
            val fragment = EditDestinationConfirmationFragment()
            val bundle = Bundle()
            bundle.putString("tripId", tripId)
            bundle.putSerializable("driverLocation", driverLocation)
            bundle.putSerializable("dropOffArray", dropOffArray)
            bundle.putParcelable("editTripDetail", editTripDetail)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Resumed edit: the trip id, drop-offs and driver location are taken from the pending
         * record, so no new record is saved.
         */
        fun newInstance(
            driverLocation: RDLocation,
            editTripDetail: TripDetailInfo,
            pendingEditDestination: EditDestinationPendingConfirmation
        ): EditDestinationConfirmationFragment {
            val fragment = EditDestinationConfirmationFragment()
            val bundle = Bundle()
            bundle.putSerializable("driverLocation", driverLocation)
            bundle.putParcelable("editTripDetail", editTripDetail)
            bundle.putSerializable("pendingEditDestination", pendingEditDestination)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Creates the fragment without arguments, so onViewCreated skips argument parsing.
         */
        fun newInstance(): EditDestinationConfirmationFragment {
            return EditDestinationConfirmationFragment()
        }
    }
}
