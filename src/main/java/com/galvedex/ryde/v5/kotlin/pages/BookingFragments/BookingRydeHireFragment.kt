/*
 * Runs the hourly hire booking screen: the user fixes a pickup point on a Google or Huawei map, a
 * price request is sent for the chosen start time, and the returned hour tiers for two vehicle
 * sizes are shown in the price block before a hire request is sent. onViewCreated loads the map,
 * reads the arguments, computes the earliest start time and reverse-geocodes the passed location.
 * The geocode or place-detail response sets start, confirming the pickup calls getPrice, and the
 * price response flows through setPrice, setPriceStart and setPriceHour. createTrip fills the
 * shared model and either sends it or waits for a pre-auth dialog. Dialog results come back
 * through onActivityResult by request code, and payment and business profile changes arrive as
 * EventBus events between onStart and onStop.
 */
package com.galvedex.ryde.v5.kotlin.pages.BookingFragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.android.volley.VolleyError
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.CreateTripRiderModel
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.data.model.JobRiderRequestModel
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RydeHireModel
import com.galvedex.ryde.data.model.RydeHirePriceResponseModel
import com.galvedex.ryde.data.model.RydeSettingInfo
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.ui.businessprofile.BookWithBusinessFragment
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.ui.dialog.DialogManager
import com.galvedex.ryde.utils.PreferenceUtils
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.RydeHire.HourSelectDialogFragment
import com.galvedex.ryde.v5.RydeHire.InformationDialogFragment
import com.galvedex.ryde.v5.RydeHire.PriceBlock
import com.galvedex.ryde.v5.RydeHire.RydeHireNoteDialogFragment
import com.galvedex.ryde.v5.RydeHire.SearchAddressView
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.basecomponent.Event
import com.galvedex.ryde.v5.basecomponent.LeftIconHandler
import com.galvedex.ryde.v5.createtrip.AdvanceTripDialogFragment
import com.galvedex.ryde.v5.createtrip.CreateTripBackPressEvent
import com.galvedex.ryde.v5.kotlin.dialog.LTABlockOutDialog
import com.galvedex.ryde.v5.kotlin.dialog.FareExpirationFragment
import com.galvedex.ryde.v5.kotlin.dialog.InsufficientCoinFragment
import com.galvedex.ryde.v5.kotlin.dialog.PreAuthFragment
import com.galvedex.ryde.v5.kotlin.dialog.fwd.FWDPopupFragment
import com.galvedex.ryde.v5.kotlin.model.searchautocomplete.SearchAutoCompleteModel
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking.CustomBookingGoogleMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking.CustomBookingHuaweiMapFragment
import com.galvedex.ryde.v5.kotlin.pages.MapFragment.booking.Platform
import com.galvedex.ryde.v5.kotlin.pages.TopupFragments.TopupFragment
import com.galvedex.ryde.v5.kotlin.utils.OnBookingMapCallback
import com.galvedex.ryde.v5.kotlin.utils.PlatformType
import com.galvedex.ryde.v5.kotlin.utils.getPlatformType
import com.galvedex.ryde.v5.location.GoogleSearchRequest
import com.galvedex.ryde.v5.location.LocationView
import com.galvedex.ryde.v5.rydepay.NotEnoughRydeCreditsErrorDialog
import com.galvedex.ryde.v5.rydepay.RefreshPaymentsEvent
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Acts as its own listener for the address search view, the price block, Google place responses,
 * Google API client callbacks and the low-credit dialog, so most user actions land in overrides of
 * this class.
 */
class BookingRydeHireFragment : BaseFragment(),
    SearchAddressView.Listener,
    View.OnClickListener,
    GoogleSearchRequest.IGoogleResponseListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    PriceBlock.Listener,
    NotEnoughRydeCreditsErrorDialog.NotEnoughRydeCreditsListener {

    /**
     * Latest right and bottom edges of mapContainer, written by its layout-change listener; right
     * is the horizontal bound convertCoordinates keeps the start label inside.
     */
    var right = 0
    var bottom = 0
    var priceBlock: PriceBlock? = null
    private var slideIn: Animation? = null
    private var slideOut: Animation? = null
    private var searchAddressView: SearchAddressView? = null
    /**
     * Vehicle size code: 11 selects the 4-seater tiers and 12 the 6-seater tiers in setTripType,
     * setPriceStart and onHourSelected; it is also sent as the price type.
     */
    private var type = 11
    /**
     * Selected ride start time, sent in epoch seconds to the price request and as the ride start
     * time of the hire request.
     */
    private var time: Calendar = Calendar.getInstance()
    /**
     * Earliest allowed start time, shifted and rounded once in onViewCreated; clearAdvanceTrips
     * resets time to a clone of it.
     */
    private val timeNow = Calendar.getInstance()
    /**
     * Start times shown by the price block and handed to the time dialog; replaced by the list
     * that dialog returns.
     */
    private var advanceTrips: ArrayList<Calendar>? = ArrayList()
    private var note: String? = null
    /**
     * Default currency prefix until a price response supplies one.
     */
    private var currency: String = "$"
    private var user: MemberInfo? = null
    /**
     * Set to true whenever a price response arrives.
     */
    private var isPriceLoaded = false
    /**
     * Single request model reused for every booking attempt; the PRE_AUTH_OK result sends this
     * same instance, so createTrip must have filled it before the pre-auth dialog is shown.
     */
    private val model = CreateTripRiderModel()
    private var dialog: Dialog? = null
    private var mapFragment: LinearLayout? = null
    var map: Any? = null
    var platform: Platform? = null
    private var mapContainer: FrameLayout? = null
    private var startView: LocationView? = null
    /**
     * True while the confirm-pickup panel is shown; the map callbacks flip it as they hide and
     * re-show the panel.
     */
    var showDescription = true
    /**
     * Once true, map movement no longer hides or shows the confirm-pickup panel.
     */
    var closeDescription = false
    private var lyConfirmPickup: View? = null
    private var btnConfirmPickup: Button? = null
    private var tvPickup: TextView? = null
    private var lyPickup: View? = null
    /**
     * Location passed in the arguments; it is reverse-geocoded, marked on the map, sent as the
     * user location and used by zoomStartToEnd.
     */
    private var location: Location? = null
    /**
     * Optional request passed in the arguments; when present, the reverse-geocode response uses
     * its start location and confirms the pickup at once.
     */
    var jobRiderRequestModel: JobRiderRequestModel? = null
    private var referralJobId: String? = null
    private var referralParam: String? = null
    /**
     * Chooses which analytics event name the JOB_CREATE response logs for the payment type.
     */
    private var isPaymentTypeChanged = false
    private var eta: Calendar? = null
    /**
     * Set once a pickup is confirmed; from then on map movement redraws the start label so it
     * follows the marker.
     */
    private var showStartPin = false
    private var countryCode: String? = null
    private var sourceId: String? = null
    /**
     * Chosen hour tier whose fare and hours are shown and sent; it stays null until a price
     * response arrives, and createTrip and setPriceHour dereference it.
     */
    private var selectedPriceHour: RydeHireModel.RydeHirePrice? = null
    /**
     * Pickup location, set by the reverse-geocode response, by the job request or by a
     * place-detail response.
     */
    private var start: RDLocation? = null
    /**
     * Hour tiers per vehicle size from the last price response; the first entry of each list is
     * the default tier.
     */
    private var seater4: ArrayList<RydeHireModel.RydeHirePrice>? = null
    private var seater6: ArrayList<RydeHireModel.RydeHirePrice>? = null
    /**
     * 0 until showPayment finds a payment source and sets 1, or a payment event supplies another
     * value.
     */
    private var paymentType: Int = 0
    private var paymentToken: String? = null
    private var paymentSource: PaymentSourceModel? = null
    var tvRydeCredits: TextView? = null
    private var googleApiClient: GoogleApiClient? = null

    /**
     * Request codes for dialogs that report back to this fragment, matched in onActivityResult;
     * selectTime passes the literal 100, which equals TIME.
     */
    private interface SELECT {
        companion object {
            const val TIME = 100
            const val NOTE = 101
            const val HOUR = 102
            const val BUSINESS_PROFILE = 103
            const val INSUFFICIENT_COIN = 105
            const val FARE_EXPIRATION = 106
            const val PRE_AUTH_OK = 107
            const val LTA_BLOCK_OUT = 114
        }

    }

    /**
     * Server error codes that showBookingError matches against error.code to pick a dialog.
     */
    private interface ERROR {
        companion object {
            const val INSUFFICIENT_COIN = 999
            const val CASH_DISABLED = 997
            const val FAIR_EXPIRED = 1004
            const val LTA_BLOCK_OUT = 1005
        }
    }

    /**
     * Search mode and location remembered when a place-detail request is sent, so the
     * SEARCH_AUTOCOMPLETE response can fill in coordinates and hand them back to the search view.
     */
    var selected_type = 0
    var selected_location: RDLocation? = null
    var businessCorporateListModel: ArrayList<BusinessCorporateModel>? = null
        /**
         * Business tag loaded from UserManager and updated by the business profile event or
         * result; createTrip adds business fields only when it is nonzero, and a tag description
         * only for 2 or 3.
         */
        var tag_id = 1
        var tag_description: String? = null
        /**
         * Set by the business profile event only when the profile type is neither 0 nor 1;
         * otherwise it is cleared to null.
         */
        var selectedBusinessCorporateModel: BusinessCorporateModel? = null

    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the hire layout and binds its views before returning it.
        val view: View = inflater.inflate(R.layout.v5_fragment_create_trip_ryde_hire, container, false)
        initView(view)
        return view
    }

    /**
     * Looks up the views, loads the member and business data from UserManager and makes this
     * fragment the click listener for back, credits, confirm pickup, the pickup row and
     * find-out-more.
     */
    private fun initView(view: View) {
        searchAddressView = view.findViewById(R.id.view_search_address)
        user = UserManager.getInstance().memberInfo

        // A null profile list later hides the business toggle in onViewCreated.
        businessCorporateListModel = UserManager.getInstance().memberInfo.businessProfiles

        tag_id = UserManager.getInstance().loadBusinessTagId()

        priceBlock = view.findViewById(R.id.price_block)
        priceBlock!!.setListener(this)
        searchAddressView!!.setListener(this)
        mapFragment = view.findViewById<View>(R.id.mapFragment) as LinearLayout
        mapContainer = view.findViewById<FrameLayout>(R.id.map_container)
        view.findViewById<View>(R.id.imv_back).setOnClickListener(this)
        view.findViewById<View>(R.id.ly_ryde_credits).setOnClickListener(this)

        // confirm pickup
        lyConfirmPickup = view.findViewById(R.id.ly_confirm_pickup)
        btnConfirmPickup = lyConfirmPickup!!.findViewById(R.id.btn_confirm_pickup)
        btnConfirmPickup!!.setOnClickListener(this)

        // pickup
        lyPickup = view.findViewById(R.id.ly_pickup)
        tvPickup = lyPickup!!.findViewById(R.id.tv_pick_up)
        lyPickup!!.setOnClickListener(this)
        // Goes through onClick, which maps this id to onInfoSelected.
        view.findViewById<View>(R.id.tv_find_out_more).setOnClickListener { v ->
            onClick(v)
        }
    }

    /**
     * Order matters: the map platform must exist before setMap, the arguments must be read before
     * the map callback uses location and jobRiderRequestModel, and the price block is seeded with
     * the rounded start time before the payment and business views are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        googleApiClient = GoogleApiClient.Builder(
                mActivity!!, this, this).addApi(LocationServices.API).build()
        googleApiClient!!.connect()
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            // Restored map state, if any, is handed to setMap.
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey")
        }
        initPlatform()
        if (platform != null) {
            // When the map is ready, the camera goes to the job request's start if there is one,
            // otherwise to the passed location, and a start marker is added at the passed location
            // when it exists.
            platform!!.setMap(mapViewBundle, mActivity!!, object : OnBookingMapCallback<Any> {
                override fun onReceiveMap(anyMap: Any) {
                    map = anyMap
                    if (jobRiderRequestModel != null) {
                        platform!!.zoomToLocation(jobRiderRequestModel!!.startLocation.latitude!!.toDouble(), jobRiderRequestModel!!.startLocation.longitude!!.toDouble())
                        if (location != null) {
                            platform!!.addStartBookingMarker(location!!.latitude, location!!.longitude)
                        }
                    } else if (location != null) {
                        platform!!.zoomToLocation(location!!.latitude, location!!.longitude)
                        platform!!.addStartBookingMarker(location!!.latitude, location!!.longitude)
                    }
                }

                override fun onReceiveMapView(mapView: Any) {
                    // The platform's map view is placed inside the mapFragment layout.
                    mapFragment!!.addView(mapView as View)
                }

                // Only reveals a start label that addStartView has already created.
                override fun addStartView(start: RDLocation?) {
                    if (startView != null) {
                        startView!!.visibility = View.VISIBLE
                    }
                }

                override fun addEnd1View(end1: RDLocation?) {
                }

                override fun addEnd2View(end1: RDLocation?, end2: RDLocation?) {
                }

                override fun addEnd3View(
                    end1: RDLocation?,
                    end2: RDLocation?,
                    end3: RDLocation?
                ) {
                }

                // While the map moves the confirm-pickup panel is hidden once, unless it was
                // closed for good, and after a pickup is confirmed the start label is repositioned
                // to follow the marker.
                override fun onMoveMap() {
                    if (!closeDescription && showDescription) {
                        hideMenu(lyConfirmPickup!!)
                        showDescription = false
                    }
                    if (showStartPin) {
                        addStartView()
                    }
                }

                override fun onCameraMove() {
                    if (!closeDescription && showDescription) {
                        hideMenu(lyConfirmPickup!!)
                        showDescription = false
                    }
                    if (showStartPin) {
                        addStartView()
                    }
                }

                // Brings the panel back when the camera stops, unless closeDescription was set.
                override fun onCameraIdle() {
                    if (!closeDescription && !showDescription) {
                        showMenu(lyConfirmPickup!!)
                        showDescription = true
                    }
                }
            })
        }
        // Records the container edges on every layout pass; before the first pass right is still
        // 0.
        mapContainer!!.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            this@BookingRydeHireFragment.right = right
            this@BookingRydeHireFragment.bottom = bottom
        }
        val bundle = arguments
        if (bundle != null) {
            location = bundle.getParcelable("location")
            if (location != null) {
                // The result comes back to onResponse as a REVERSE_GEOCODE response.
                WebServiceCalls.reverseGeoCode(mActivity, location, this)
            }
            jobRiderRequestModel = bundle.getParcelable("jobRequest")
        }
        // Shows the cached credit balance with two decimals, e.g. currency "$" and balance 12.5
        // give "$ 12.50".
        val rydeCredit: PaymentSourceModel? = PaymentSourceModel.getRydeCredits(
            mActivity
        )
        tvRydeCredits = view.findViewById(R.id.tv_ryde_credits)
        if (rydeCredit != null) {
            tvRydeCredits!!.text =
                String.format("%s %.2f", rydeCredit.currency, rydeCredit.balance)
        }
        // Earliest start is now plus the stored minimum advance time in milliseconds, then rounded
        // up to the next 10-minute mark: minute 23 has remainder 3 and becomes 30, while minute 57
        // becomes 60, which the lenient Calendar rolls into the next hour. Seconds and
        // milliseconds are left as they are.
        timeNow.timeInMillis =
            timeNow.timeInMillis + PreferenceUtils.loadMinAdvanceStartTime(mActivity)
        val minute = timeNow[Calendar.MINUTE]
        val remainder = minute % 10
        if (remainder != 0) {
            timeNow.set(Calendar.MINUTE, minute + (10 - remainder))
        }
        // time is a clone, so later changes to it leave timeNow intact for clearAdvanceTrips.
        time = timeNow.clone() as Calendar
        advanceTrips!!.add(time)
        searchAddressView!!.setData(location)
        priceBlock!!.setAdvanceTrips(time, advanceTrips)
        setTripType()
        // Looks up the payment method for paymentToken; a source that is found switches the
        // payment type to 1 in showPayment.
        paymentSource = PaymentSourceModel.getPaymentMethod(
            mActivity, paymentToken
        )
        showPayment()
        priceBlock!!.showFwd(user!!.isFwdOptIn)

        RDApplication.trackAppScreen("Booking")

        // Shows the business toggle with the selected profile's name, with an empty name when
        // profiles exist but none is selected, and hides it when the member has no profile list.
        if (businessCorporateListModel != null && selectedBusinessCorporateModel != null) {
            priceBlock?.showBusinessToggle(tag_id, selectedBusinessCorporateModel!!.businessName)
        } else if (businessCorporateListModel != null) {
            priceBlock?.showBusinessToggle(tag_id, "")
        } else {
            priceBlock?.hideBusinessToggle()
        }
    }

    override fun getLeftMenuState(): LeftIconHandler.STATE {
        return LeftIconHandler.STATE.BACK
    }

    companion object {
        /**
         * Packs the location under the "location" key that onViewCreated reads.
         */
        fun newInstance(location: Location?): BookingRydeHireFragment {
            val fragment = BookingRydeHireFragment()
            val bundle = Bundle()
            bundle.putParcelable("location", location)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Also packs the job request under "jobRequest", which makes the first geocode response
         * confirm that request's start location.
         */
        fun newInstance(
            location: Location?,
            job: JobRiderRequestModel?
        ): BookingRydeHireFragment {
            val fragment = BookingRydeHireFragment()
            val bundle = Bundle()
            bundle.putParcelable("location", location)
            bundle.putParcelable("jobRequest", job)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Uses the Huawei map fragment when the platform type is HMS and the Google map fragment
     * otherwise.
     */
    private fun initPlatform() {
        var platformType = getPlatformType(mActivity!!.application)
        platform = if (platformType == PlatformType.HMS) {
            Platform(CustomBookingHuaweiMapFragment(mActivity))
        } else {
            Platform(CustomBookingGoogleMapFragment(mActivity))
        }
    }

    /**
     * Confirms a pickup: later map movement redraws the label, the search view is hidden, the
     * camera zooms to the start and a price is requested. start and its coordinates must be
     * non-null.
     */
    override fun onStartSelected(start: RDLocation?) {
        showStartPin = true
        mActivity!!.hideKeyboard()
        this.start = start
        searchAddressView!!.visibility = View.GONE
        addStartView()
        platform!!.zoomToLocation(start!!.latitude!!.toDouble(), start.longitude!!.toDouble())
        getPrice()
    }

    /**
     * Remembers the search mode and location, then fetches the place's coordinates; the reply is
     * handled under SEARCH_AUTOCOMPLETE in onWebServiceSuccess.
     */
    override fun onCallPlaceDetail(type: Int, start: RDLocation?) {
        selected_type = type
        selected_location = start
        setGoogleAutoComplete(selected_location)
    }


    fun setGoogleAutoComplete(location: RDLocation?){
        // A null location sends no request.
        if (location != null) {
            WebServiceCalls.searchAutoCompleteAPI(
                mActivity,
                location.id,
                this
            )
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.imv_back -> handleBack()
            // Does nothing until start is known; closeDescription is set before the panel is
            // hidden so later camera events cannot show it again.
            R.id.btn_confirm_pickup -> {
                if (start == null) return
                getPrice()
                closeDescription = true
                lyPickup!!.visibility = View.GONE
                hideMenu(lyConfirmPickup!!)
                onStartSelected(start)
            }
            // Closes the confirm panel for good and opens the search view in mode 3, the same mode
            // the start label opens.
            R.id.ly_pickup -> {
                if (!closeDescription) {
                    hideMenu(lyConfirmPickup!!)
                    closeDescription = true
                }
                lyPickup!!.visibility = View.GONE
                showSearchView(3)
            }
            R.id.ly_ryde_credits -> mActivity!!.openRydeCreditsNoAnimation()
            R.id.tv_find_out_more -> onInfoSelected()
        }
    }

    /**
     * Handles only reverse-geocode replies; other types are ignored.
     */
    override fun onResponse(
        type: GoogleSearchRequest.TYPE?,
        jsonObject: JSONObject?,
        request: GoogleSearchRequest.MRequest?
    ) {
        when (type) {
            GoogleSearchRequest.TYPE.REVERSE_GEOCODE -> {
                // With a job request, the geocoded address is ignored and the request's own start
                // location is used and confirmed straight away.
                if (jobRiderRequestModel != null) {
                    start = jobRiderRequestModel!!.startLocation
                    tvPickup!!.text = start!!.displayName
                    searchAddressView!!.setStart(start)
                    getPrice()
                    closeDescription = true
                    lyPickup!!.visibility = View.GONE
                    hideMenu(lyConfirmPickup!!)
                    onStartSelected(start)
                } else {
                    // An unparsable reply returns early and leaves start null, so the confirm
                    // button stays inert.
                    val location = GoogleSearchRequest.convertReverseGeoCodeToLocation(jsonObject) ?: return
                    start = location
                    tvPickup!!.text = start!!.displayName
                    searchAddressView!!.setStart(start)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Failed place requests are ignored, so start keeps its previous value.
     */
    override fun onError(
        type: GoogleSearchRequest.TYPE?,
        request: GoogleSearchRequest.MRequest?,
        error: VolleyError?
    ) {}

    /**
     * Needs a loaded map and a non-null start; it moves the start marker, asks for its screen
     * point and stops if there is none. The label view is created and added to the map container
     * only once, and tapping it hides the markers and reopens the search view.
     */
    private fun addStartView() {
        if (map == null) {
            return
        }

        platform!!.setStartMarkerRydeHire(start!!)

        val startScreenPoint: Point = platform!!.getStartScreenPoint() ?: return

        if (startView == null) {
            startView = LocationView(mActivity!!)
            mapContainer!!.addView(startView)
            startView!!.setOnClickListener {
                platform!!.hideMarkers()
                showSearchView(3)
            }
        }
        startView!!.setData(start)
        // 23 and 120 are passed as the marker's width and height.
        convertCoordinates(startView!!, startScreenPoint, 23, 120)
    }

    /**
     * Places the view next to the marker, keeping it inside the map's
     * horizontal bounds (10px inset on each side).
     */
    private fun convertCoordinates(
        view: View, markerScreenPosition: Point,
        markerWidth: Int, markerHeight: Int
    ) {
        val mLayoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        val viewX: Int = markerScreenPosition.x
        val viewY: Int = markerScreenPosition.y
        val viewWidth: Int = view.width
        val viewHeight: Int = view.height
        // Example with right 1080: maxX is 1070. If the container has not been laid out yet, right
        // is 0 and maxX is -10, so the first branch is taken. The view's width and height are 0
        // before its own first layout.
        val maxX = right - 10
        // Marker itself near the right edge, e.g. x 1060 with width 23 gives 1060 + 11 = 1071 >
        // 1070: the label goes to the left of the marker, centred on it vertically.
        if (viewX + markerWidth / 2 > maxX) {
            mLayoutParams.leftMargin = viewX - viewWidth - markerWidth - 10
            mLayoutParams.topMargin = viewY - markerHeight / 2 - viewHeight / 2
        } else if (viewX + viewWidth / 2 > maxX) {
            mLayoutParams.leftMargin = viewX + markerWidth / 2 - viewWidth
            mLayoutParams.topMargin = viewY - markerHeight - viewHeight
        } else if (viewX < 10) {
            mLayoutParams.leftMargin = viewX + markerWidth + 10
            mLayoutParams.topMargin = viewY - markerHeight / 2 - viewHeight / 2
        } else if (viewX - viewWidth / 2 < 10) {
            mLayoutParams.leftMargin = viewX - markerWidth / 2
            mLayoutParams.topMargin = viewY - markerHeight - viewHeight
        } else {
            mLayoutParams.leftMargin = viewX - viewWidth / 2
            mLayoutParams.topMargin = viewY - markerHeight - viewHeight
        }
        view.layoutParams = mLayoutParams
    }

    fun handleBack() {
        mActivity!!.onBackPressed()
    }

    /**
     * Subscriptions are live only while started; they are not sticky, so events posted while
     * stopped never reach this fragment.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // The client is disconnected and dropped before the view goes away.
        googleApiClient?.disconnect()
        googleApiClient = null
        super.onDestroyView()
    }

    /**
     * Makes the activity's full-screen container visible again when the credits screen goes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun backFromRydeCredits(event: CreateTripBackPressEvent?) {
        menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen()).visibility = View.VISIBLE
    }

    /**
     * Hides the price block and, unless it is already closed, the confirm panel, then opens the
     * search in the given mode and hides the start label.
     */
    private fun showSearchView(type: Int) {
        priceBlock!!.visibility = View.GONE
        if (!closeDescription) {
            hideMenu(lyConfirmPickup!!)
        }
        searchAddressView!!.visibility = View.VISIBLE
        searchAddressView!!.fromMapPin(type)
        if (startView != null) startView!!.visibility = View.GONE
    }

    /**
     * Sends a single start time in epoch seconds in a one-element array, e.g. 90,500 ms becomes
     * 90; start must be non-null. The reply arrives as GET_RYDE_HIRE_PRICE.
     */
    private fun getPrice() {
        WebServiceCalls.getPriceRydeHire(
            mActivity,
            longArrayOf(time.timeInMillis / 1000),
            start!!,
            this
        )
    }

    /**
     * The result comes back under request code 100, which is SELECT.TIME.
     */
    override fun selectTime() {
        val fragment = AdvanceTripDialogFragment.newInstanceSingleDay(time, advanceTrips)
        fragment.setTargetFragment(
            this@BookingRydeHireFragment,
            100
        )
        fragment.show(requireFragmentManager(), AdvanceTripDialogFragment::class.java.name)
    }

    /**
     * Drops the chosen times, resets to the earliest start time and requests the price again.
     */
    override fun clearAdvanceTrips() {
        advanceTrips!!.clear()
        time = timeNow.clone() as Calendar
        advanceTrips!!.add(time)
        priceBlock!!.setAdvanceTrips(time, advanceTrips)
        getPrice()
    }

    /**
     * Opens the payment options with the current type and source.
     */
    override fun selectPayment() {
        mActivity!!.v5openPaymentOptionsNoCashNoAnimation(paymentType, paymentSource)
    }

    /**
     * Fills the shared model from start, time and the chosen tier; start and selectedPriceHour
     * must be non-null. Times are in epoch seconds, and the time zone is the current UTC offset in
     * seconds, e.g. UTC+8 gives 28,800,000 / 1000 = 28800.
     */
    override fun createTrip() {
        model.startPlace = start!!.displayName
        model.startCountry = start!!.country
        model.rideStartLocationLatitude = start!!.latitude.toString()
        model.rideStartLocationLongitude = start!!.longitude.toString()
        model.note = note
        model.timeZone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
        model.rideStartTime = (time.timeInMillis / 1000).toString()

        if (location != null) {
            model.userLocationLatitude = location!!.latitude.toString()
            model.userLocationLongitude = location!!.longitude.toString()
        }
        model.price = selectedPriceHour!!.fare
        model.priceType = type
        model.paymentType = paymentType
        if (paymentSource != null) {
            model.paymentToken = paymentSource!!.source
        }
        model.hours = selectedPriceHour!!.hours

        // Business fields are sent only with a selected profile and a nonzero tag; the tag sent is
        // the profile's profileType, and a trimmed description is added only for tags 2 and 3.
        if (selectedBusinessCorporateModel != null && tag_id != 0) {
            model.tagId = selectedBusinessCorporateModel!!.profileType
            model.companyId = selectedBusinessCorporateModel!!.companyId
            if (tag_id == 2 || tag_id == 3) {
                if (tag_description != null) {
                    model.tagDesc = tag_description!!.trim()
                }
            }

        }

        // A type-1 payment that is not the RYDE brand first shows a pre-auth dialog for the fare
        // plus the configured cancellation fee, e.g. 60.00 + 10.00 = 70.00; the request is sent
        // only when the dialog returns PRE_AUTH_OK. paymentSource must be non-null on this path.
        if (paymentType == 1 && paymentSource!!.brand
                != "RYDE"
        ) {
            val setting: RydeSettingInfo.RydeSettingData.RydeSetting = PreferenceUtils.getConfigs(mActivity)
            val fare: Double =
                selectedPriceHour!!.fare + setting.paymentSettings.cancellationFeeForAr!!
            val fragment = PreAuthFragment.init(fare, 0.0, currency, type)
            fragment.setTargetFragment(this, SELECT.PRE_AUTH_OK)
            fragment.show(requireFragmentManager(), PreAuthFragment::class.java.name)
            return
        }
        // Otherwise the request is sent at once; the reply arrives as JOB_CREATE.
        WebServiceCalls.RydeHireRequest(
            mActivity, model, this
        )
    }

    /**
     * The edited note comes back under SELECT.NOTE.
     */
    override fun selectNote() {
        val fragment = RydeHireNoteDialogFragment.init(note)
        fragment.setTargetFragment(
            this@BookingRydeHireFragment,
            SELECT.NOTE
        )
        fragment.show(requireFragmentManager(), RydeHireNoteDialogFragment::class.java.name)
    }

    /**
     * Switching vehicle size redraws the size and resets the tier to the first entry of that
     * size's list.
     */
    override fun onTypeSelected(type: Int) {
        this.type = type
        setTripType()
    }

    override fun onInfoSelected() {
        val fragment = InformationDialogFragment()
        fragment.show(requireFragmentManager(), InformationDialogFragment::class.java.name)
    }

    override fun onHideDescription() {}
    /**
     * Zooms to the passed location, which must be non-null.
     */
    override fun zoomStartToEnd() {
        platform!!.zoomToLocation(location!!.latitude, location!!.longitude)
    }

    /**
     * Opens the tier picker with the list for the current vehicle size and the current choice; the
     * chosen tier comes back under SELECT.HOUR.
     */
    override fun onHourSelected() {
        var fragment: HourSelectDialogFragment? = null
        when (type) {
            11 -> fragment = HourSelectDialogFragment.init(seater4, selectedPriceHour, currency)
            12 -> fragment = HourSelectDialogFragment.init(seater6, selectedPriceHour, currency)
        }

        fragment!!.setTargetFragment(this, SELECT.HOUR)
        fragment.show(requireFragmentManager(), AdvanceTripDialogFragment::class.java.name)
    }

    /**
     * Opens the business profile screen full screen with the current profile and description.
     */
    override fun onBusinessProfileSelected() {
        mActivity!!.addFragmentFullScreen(
            BookWithBusinessFragment.newInstance(
                selectedBusinessCorporateModel,
                tag_description,
                true
            ), true, true
        )

    }

    /**
     * Shows the FWD information popup.
     */
    override fun onFwdSelected() {
        val fragment = FWDPopupFragment.init()
        fragment.show(requireFragmentManager(), FWDPopupFragment::class.java.name)
    }

    /**
     * Ignores cancelled results and results that arrive while the fragment is detached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (!isAdded) {
            return
        }
        when (requestCode) {
            SELECT.NOTE -> {
                note = data!!.getStringExtra("result")
                priceBlock!!.setNoteText(note)
            }
            // The returned list replaces advanceTrips; only a non-empty list updates time, shows
            // the clear option, shows loading and requests a new price, and the loading indicator
            // is hidden in onWebServiceSuccess.
            SELECT.TIME -> if (data != null) {
                advanceTrips!!.clear()
                advanceTrips =
                    data.getSerializableExtra("advance_trip_dates") as ArrayList<Calendar>
                if (advanceTrips != null && advanceTrips!!.size > 0) {
                    time = data.getSerializableExtra("selected_time") as Calendar
                    priceBlock!!.setAdvanceTrips(time, advanceTrips)
                    priceBlock!!.showClearTime()
                    mActivity!!.showLoading()
                    getPrice()
                }
            }
            SELECT.HOUR -> {
                // Replaces the chosen tier and redraws its fare and hours.
                selectedPriceHour = data!!.getParcelableExtra("price")
                setPriceHour()
            }
            SELECT.BUSINESS_PROFILE -> {
                // Missing tag extra defaults to 1.
                tag_id = data!!.getIntExtra("tag", 1)
                priceBlock!!.setBusinessProfile(selectedBusinessCorporateModel)
            }
            SELECT.INSUFFICIENT_COIN -> {
                val insufficient = data!!.getStringExtra("result")
                // Only the "top_up" answer opens the full-screen top-up screen.
                if (insufficient == "top_up") {
                    mActivity!!.addFragmentFullScreen(
                        TopupFragment.newInstanceFromBooking(
                            isFullscreen = true, isInsufficientCoin = true
                        ), true
                    )
                }
            }
            // Sends the model that createTrip filled before showing the pre-auth dialog.
            SELECT.PRE_AUTH_OK -> WebServiceCalls.RydeHireRequest(mActivity, model, this)
        }
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType?, objectResult: Any?) {
        super.onWebServiceSuccess(type, objectResult)
        // Loading is hidden for every response type.
        mActivity!!.hideLoading()
        when (type) {
            // Shows the price block on every price reply; a failed status is passed on to
            // onWebServiceError instead of updating tiers.
            RDServiceConfig.ServiceConfigType.GET_RYDE_HIRE_PRICE -> {
                isPriceLoaded = true
                priceBlock!!.visibility = View.VISIBLE
                val responseModel: RydeHirePriceResponseModel? =
                    objectResult as RydeHirePriceResponseModel?
                if (responseModel != null) {
                    if (responseModel.status) {
                        setPrice(responseModel.data)
                    } else {
                        onWebServiceError(responseModel.error)
                    }
                }
            }
            RDServiceConfig.ServiceConfigType.SEARCH_AUTOCOMPLETE -> {
                val responseModel = objectResult as SearchAutoCompleteModel
                if (responseModel.status){
                    // Coordinates are written into the remembered selected_location object itself,
                    // which then becomes start.
                    selected_location!!.latitude = responseModel.data!!.latitude
                    selected_location!!.longitude = responseModel.data!!.longitude
                    start = selected_location

                    searchAddressView!!.setLocation(selected_type, start)
                }else{
                    onWebServiceError(responseModel.error)
                }
            }
            // Payment analytics and the channel tag are recorded whatever the status. Success
            // shows a dialog whose button posts RequestSuggestedTripEvent and goes home; failure
            // re-enables the create button and shows either the low-credit dialog or the matching
            // booking error.
            RDServiceConfig.ServiceConfigType.JOB_CREATE -> {
                mActivity!!.hideLoading()
                val responseModel: JobInfoResponseModel? =
                    objectResult as JobInfoResponseModel?
                if (isPaymentTypeChanged) {
                    RDApplication.firebaseLogEvents(
                        "change_payment_type",
                        "type",
                        getPaymentType(paymentSource)
                    )
                } else {
                    RDApplication.firebaseLogEvents(
                        "default_payment_type",
                        "type",
                        getPaymentType(paymentSource)
                    )
                }
                RDApplication.setAirshipChannelTag("ExportStatement", true)
                if (responseModel != null) {
                    if (responseModel.status) {
                        // Show Firebase Log Event
                        RDApplication.firebaseLogEvents(
                            "confirm_booking_rydehire",
                            "fare",
                            responseModel.data.price
                        )
                        dialog = DialogManager.showDialogAlertWithTitle(
                            mActivity,
                            getString(R.string.create_rider_request_success_title),
                            getString(R.string.create_rider_request_success_dialog),
                            { view ->
                                dialog!!.dismiss()
                                EventBus.getDefault().post(Event.RequestSuggestedTripEvent())
                                mActivity!!.openHome()
                            }, false
                        ) as Dialog
                    } else {
                        priceBlock!!.enableCreateTrip(true)
                        if (Utils.checkInsuffienctCoin(responseModel.error)) {
                            //ask if they want to topup
                            val error = responseModel.error
                            if (error != null) {
                                val fragment = InsufficientCoinFragment.init(error.message)
                                fragment.setTargetFragment(this, SELECT.INSUFFICIENT_COIN)
                                fragment.show(
                                    requireFragmentManager(),
                                    InsufficientCoinFragment::class.java.name
                                )
                            }
                        } else if (responseModel.error != null) {
                            showBookingError(responseModel.error!!)
                        }
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Maps the error code to a low-credit, fare-expired or block-out dialog; any other code gets a
     * plain titled alert.
     */
    private fun showBookingError(error: ErrorResponseModel) {
        when (error.code) {
            ERROR.INSUFFICIENT_COIN -> {
                val fragmentCredit = InsufficientCoinFragment.init(error.message)
                fragmentCredit.setTargetFragment(this, SELECT.INSUFFICIENT_COIN)
                fragmentCredit.show(
                    requireFragmentManager(),
                    InsufficientCoinFragment::class.java.name
                )
            }
            ERROR.FAIR_EXPIRED -> {
                val fragment = FareExpirationFragment.init()
                fragment.setTargetFragment(this, SELECT.FARE_EXPIRATION)
                fragment.show(requireFragmentManager(), FareExpirationFragment::class.java.name)
            }
            ERROR.LTA_BLOCK_OUT -> {
                val fragmentLTABlock = LTABlockOutDialog.init(error.title, error.message)
                fragmentLTABlock.setTargetFragment(this@BookingRydeHireFragment, SELECT.LTA_BLOCK_OUT)
                fragmentLTABlock.show(
                    requireFragmentManager(),
                    LTABlockOutDialog::class.java.name
                )
            }
            else -> {
                // The dismiss handler reads this local, which holds the alert once
                // showDialogAlertWithTitle returns.
                var dialog: Dialog? = null
                dialog = DialogManager.showDialogAlertWithTitle(
                    mActivity,
                    error.title,
                    error.message,
                    { view ->
                        dialog!!.dismiss()
                    }, false
                ) as Dialog
            }
        }
    }

    /**
     * Stores both tier lists and the currency, then picks the default tier for the current size.
     */
    private fun setPrice(rydeHireModel: RydeHireModel) {
        seater4 = rydeHireModel.seater_4
        seater6 = rydeHireModel.seater_6
        currency = rydeHireModel.currency
        setPriceStart()
    }

    private fun setPriceStart() {
        // Returns until both lists exist, so setTripType in onViewCreated does nothing here before
        // prices arrive. Otherwise it takes the first tier for the current size, e.g. type 12
        // picks seater6[0].
        if (seater4 == null || seater6 == null) return
        when (type) {
            11 -> selectedPriceHour = seater4!![0]
            12 -> selectedPriceHour = seater6!![0]
        }
        setPriceHour()
    }

    fun setPriceHour() {
        // Formats with two decimals and no space, e.g. "$" and 45.5 give "$45.50";
        // selectedPriceHour must be non-null.
        priceBlock!!.setPrice(String.format("%s%.2f", currency, selectedPriceHour!!.fare))
        priceBlock!!.setHours(selectedPriceHour!!.hours)
    }

    /**
     * Redraws the vehicle size in the price block, then resets the tier for that size.
     */
    private fun setTripType() {
        when (type) {
            11 -> priceBlock!!.set4Seater()
            12 -> priceBlock!!.set6Seater()
        }
        setPriceStart()
    }

    private fun showPayment() {
        // A null source leaves paymentType unchanged.
        if (paymentSource != null) {
            paymentType = 1
            priceBlock!!.setRydePay(paymentSource)
        }
    }

    /**
     * Analytics label: any payment source counts as "RydePay", and no source counts as "Cash".
     */
    private fun getPaymentType(paymentSource: PaymentSourceModel?): String {
        return if (paymentSource != null) {
            "RydePay"
        } else "Cash"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPaymentAdapter(event: RefreshPaymentsEvent?) {
        if (event != null) {
            if (event.paymentType != -1) {
                if (event.type == 1) {
                    isPaymentTypeChanged = true
                    menuDrawerActivity!!.findViewById<View>(menuDrawerActivity!!.getContainerFullScreen()).visibility =
                        View.VISIBLE
                    paymentType = event.paymentType
                    paymentSource = event.paymentSource
                    showPayment()
                }
            }
        }
        val availablePayments: ArrayList<PaymentSourceModel>? =
            PaymentSourcesResponseModel.getAvailablePayments(mActivity)
        var paymentSource1: PaymentSourceModel? = null
        if (availablePayments != null) {
            for (payment in availablePayments) {
                if (payment.brand == "RYDE") {
                    paymentSource1 = payment
                }
            }
        }
        if (paymentSource1 != null) {
            tvRydeCredits!!.text =
                String.format("%s %.2f", paymentSource1.currency, paymentSource1.balance)
        }
    }

    /**
     * Opens top-up under the action bar, not full screen, unlike the top-up after a low-credit
     * error.
     */
    override fun onTopUpClicked() {
        mActivity!!.addFragmentUnderActionbar(
            TopupFragment.newInstanceFromBooking(
                isFullscreen = false,
                isInsufficientCoin = false
            ), true
        )
    }

    override fun onChangePaymentMethodClicked() {}

    /**
     * Connection callbacks take no action.
     */
    override fun onConnected(bundle: Bundle?) {}

    override fun onConnectionSuspended(i: Int) {}
    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessProfileSelected(event: Event.BusinessCorporateProfileTag?) {
        if (event != null) {
            selectedBusinessCorporateModel = event.businessCorporateModel
            if (selectedBusinessCorporateModel != null && selectedBusinessCorporateModel!!.profileType != 1 && selectedBusinessCorporateModel!!.profileType != 0) {
                tag_id = event.businessCorporateModel.profileType
                if (event.tagDescription != null) {
                    tag_description = event.tagDescription.trim()
                }
                if(priceBlock != null){
                    priceBlock!!.setBusinessProfile(event.businessCorporateModel)
                }
            } else {
                selectedBusinessCorporateModel = null
                tag_description = ""
                if(priceBlock != null){
                    priceBlock!!.setBusinessProfile(0, "")
                }
            }
        } else {
            selectedBusinessCorporateModel = null
            if(priceBlock != null){
                priceBlock!!.setBusinessProfile(0, "")
            }
        }
    }

    /**
     * Assigns the fade animation, then switches visibility.
     */
    fun showMenu(view: View) {
        view.animation = AnimationUtils.loadAnimation(mActivity, R.anim.fadein_fast)
        view.visibility = View.VISIBLE
    }

    /**
     * Same as showMenu with the fade-out animation; the view ends up GONE.
     */
    private fun hideMenu(view: View) {
        view.animation = AnimationUtils.loadAnimation(mActivity, R.anim.fadeout_fast)
        view.visibility = View.GONE
    }
}
