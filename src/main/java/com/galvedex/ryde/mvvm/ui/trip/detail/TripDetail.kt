/*
 * Renders one trip's details inside a custom LinearLayout. Each constructor inflates
 * R.layout.layout_trip_detail into this view, and attachAssetToView then caches the child views
 * and sends their clicks to this class. A host calls setListener and then setTripData; setData
 * fills the pickup text, the stop list, payment, price, badges, notes and tip header from the
 * stored TripDetailInfo. The set...Enabled and set...Visible methods then toggle single controls.
 * The stop list is the mutable locations list: initRecyclerView, setFirstStop and
 * setAdditionalStops rebuild it in that order, and TripDetailAddressAdapter displays it.
 */
package com.galvedex.ryde.mvvm.ui.trip.detail

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.RiderInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Acts as its own click handler for every wired control and as the stop adapter's
 * AdditionalStopsCallback, passing itself to each adapter it creates.
 */
class TripDetail : LinearLayout, TripDetailAddressAdapter.AdditionalStopsCallback, View.OnClickListener {

    var lyFareMayChange: LinearLayout? = null
    var tvPriceType: TextView? = null
    var tvRydeHireDuration: TextView? = null
    var tvPassenger: TextView? = null
    var tvCurrency: TextView? = null
    var tvPrice: TextView? = null
    var tvStartLocation: TextView? = null
    var tvEndLocation: TextView? = null
    var tvPaymentMethod: TextView? = null

    var vwStop1: View? = null

    var tvNotes: TextView? = null

    var lyNotes: LinearLayout? = null

    /**
     * Copied from tripDetailInfo.additionalStops in setData; the stop rows are built from
     * tripDetailInfo directly, and setFirstStop declares a local of the same name that shadows
     * this field.
     */
    var additionalStopInfo: ArrayList<AdditionalStopInfo>? = null

    //tripDetails
    var tripDetailInfo: TripDetailInfo? = null
    /**
     * These four are refreshed from tripDetailInfo at the start of every setData. setTipData reads
     * driverInfo's first name in the tipped case.
     */
    var startLocationInfo: LocationInfo? = null
    var endLocationInfo: LocationInfo? = null
    var driverInfo: DriverInfo? = null
    var riderInfo: RiderInfo? = null
    /**
     * Container for the price, payment, notes and share views, which are looked up inside it
     * rather than on the whole layout; setData makes it visible.
     */
    var layoutBottomSheetBody: LinearLayout? = null
    var tvSenderContact: TextView? = null
    var tvSenderAddress: TextView? = null
    var tvStartTime: TextView? = null
    var tvStart: TextView? = null

    var tvAdditionalStopAddress: TextView? = null
    var imvAdditionalStop: TextView? = null
    var imvEndLocation: TextView? = null
    var imvInstruction: ImageView? = null
    var imvPayment: ImageView? = null

    //additional
    var rvStops: RecyclerView? = null

    /**
     * Set by init from every constructor, before any method can use it for colours, strings, the
     * adapter or tourist-status lookups.
     */
    private lateinit var context: Context
    /**
     * Result of inflation; inflate was given this as root, so it returns this layout itself, and
     * it is only used to find children.
     */
    private var view: View? = null

    var lyImvAdditionalStop: View? = null
    var circle2: View? = null
    var lyAdditionalStop: View? = null
    var lyAdditionalStop2: View? = null
    var circle3: View? = null
    var lyShareTrip: LinearLayout? = null
    var lySafety: LinearLayout? = null

    // driver tip header support
    lateinit var tvTipTitle: TextView
    lateinit var tvTipDesc: TextView

    var tvShowReceipt: TextView? = null
    var tvShareTrip: TextView? = null
    var tvAdditionalStopAddress2: TextView? = null
    var imvAdditionalStop2: TextView? = null

    // Tip Driver - section
    lateinit var lyTipDriver: LinearLayout
    /**
     * The tip text is clickable on its own, and clicking it or lyTipDriver both call
     * Listener.tipDriver; setTipData hides it once a tip has been given.
     */
    lateinit var tvTipDriver: TextView

    //Buttons
    lateinit var btnReview: Button
    lateinit var btnEdit: Button
    lateinit var btnCancel: Button

    /**
     * Null until setListener runs; onClick dereferences it with !!, so a tap on a wired control
     * before setListener throws.
     */
    private var listener: Listener? = null
    /**
     * Rows for the stop RecyclerView. Row 0 is the first additional stop or, when there is none,
     * the end location; later stops follow, and the end location closes the list when stops exist.
     */
    var locations: ArrayList<AdditionalStopInfo>? = ArrayList()
    /**
     * Recreated by every initRecyclerView, so setBoldAddress with a position other than 0 needs
     * setData to have run at least once.
     */
    lateinit var adapter: TripDetailAddressAdapter

    lateinit var tvEditStop: TextView


    /**
     * Host callbacks, one per action; onClick maps both tip views to tipDriver and the edit-stop
     * text to editDestination.
     */
    interface Listener {
        fun tipDriver()

        fun cancelTrip()

        fun editTrip()

        fun openSafety()

        fun reviewTrip()

        fun shareTrip()

        fun showReceipt()

        fun editDestination()
    }

    /**
     * Passing null clears the listener, after which any tap throws inside onClick.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Stores the trip first because setData and every helper it calls read tripDetailInfo rather
     * than a parameter; calling again redraws everything from the new trip.
     */
    fun setTripData(tripDetailInfo: TripDetailInfo) {
        this.tripDetailInfo = tripDetailInfo

        setData()
    }

    /**
     * All three constructors run the same init, so a view made in code and one inflated from XML
     * get the same children and click wiring.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        this.context = context

        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater

        // Passing this as root attaches the inflated children directly to this LinearLayout.
        view = inflater.inflate(R.layout.layout_trip_detail, this)

        // Safe to force here because inflate returns the root it was given, never null.
        attachAssetToView(view!!)
    }

    /**
     * Caches child views by id and registers this as their click listener. The lateinit fields are
     * only assigned here, so any later use of them depends on init having run. Views expected
     * inside bottom_sheet_body are searched only there, so they stay null if that container is
     * missing.
     */
    private fun attachAssetToView(view: View) {
        view.let {
            tvStart = it.findViewById(R.id.tv_start)
            tvStartTime = it.findViewById(R.id.tv_time)
            imvInstruction = it.findViewById(R.id.imv_instruction_sender)
            tvSenderAddress = it.findViewById(R.id.tv_sender_address)
            tvSenderContact = it.findViewById(R.id.tv_sender_contact)
            vwStop1 = it.findViewById(R.id.vw_stop_1)
            rvStops = it.findViewById(R.id.rv_stops)

            layoutBottomSheetBody =
                view.findViewById(R.id.bottom_sheet_body)

            lyShareTrip = layoutBottomSheetBody?.findViewById(R.id.ly_share_trip)

            tvShareTrip = layoutBottomSheetBody?.findViewById(R.id.tv_share_trip)
            tvStartLocation = layoutBottomSheetBody?.findViewById(R.id.tv_start_location)
            tvEndLocation = layoutBottomSheetBody?.findViewById(R.id.tv_end_location)
            tvCurrency = layoutBottomSheetBody?.findViewById(R.id.tv_currency)
            tvPrice = layoutBottomSheetBody?.findViewById(R.id.tv_price)
            imvPayment = layoutBottomSheetBody?.findViewById(R.id.imv_payment)
            tvPaymentMethod = layoutBottomSheetBody?.findViewById(R.id.tv_payment_method)
            tvShowReceipt = layoutBottomSheetBody?.findViewById(R.id.tv_show_receipt)
            lyNotes = layoutBottomSheetBody?.findViewById(R.id.ly_notes)
            lyProofNotes = layoutBottomSheetBody?.findViewById(R.id.ly_proof_notes)
            tvNotes = layoutBottomSheetBody?.findViewById(R.id.tv_notes)
            tvPassenger = layoutBottomSheetBody?.findViewById(R.id.tv_passenger)
            tvPriceType = layoutBottomSheetBody?.findViewById(R.id.tv_priceType)
            tvRydeHireDuration = layoutBottomSheetBody?.findViewById(R.id.tv_rydeHireDuration)
            lyFareMayChange = layoutBottomSheetBody?.findViewById(R.id.ly_fare_may_change)

            // From here on, stop, safety, tip and button views are looked up on the whole inflated
            // layout.
            lyImvAdditionalStop = it.findViewById(R.id.ly_imv_additional_stop)
            circle2 = it.findViewById(R.id.circles_2)
            tvAdditionalStopAddress = it.findViewById(R.id.tv_additional_location)
            imvAdditionalStop = it.findViewById(R.id.imv_additional_stop)
            imvEndLocation = it.findViewById(R.id.imv_end_location)
            lyAdditionalStop = it.findViewById(R.id.ly_additional_stop)
            lyAdditionalStop2 = it.findViewById(R.id.ly_additional_stop_2)
            circle3 = it.findViewById(R.id.circles_3)
            lySafety = it.findViewById(R.id.ly_safety)
            tvAdditionalStopAddress2 = it.findViewById(R.id.tv_additional_location_2)
            imvAdditionalStop2 = it.findViewById(R.id.imv_additional_stop_2)

            // Tip Driver - section
            lyTipDriver = it.findViewById(R.id.ly_tip_driver)
            tvTipTitle = it.findViewById(R.id.tv_tip_title)
            tvTipDesc = it.findViewById(R.id.tv_tip_desc)
            tvTipDriver = it.findViewById(R.id.tv_tip_driver)

            //Edit Stop
            tvEditStop = it.findViewById(R.id.tv_edit_stop)

            // buttons
            btnCancel = it.findViewById(R.id.btn_cancel)
            btnEdit = it.findViewById(R.id.btn_edit)
            btnReview = it.findViewById(R.id.btn_review)

            // The !! on lyShareTrip, lySafety and tvShowReceipt means the layout must contain
            // these ids, or init throws.
            lyShareTrip!!.setOnClickListener(this)
            btnCancel.setOnClickListener(this)
            btnEdit.setOnClickListener(this)
            btnReview.setOnClickListener(this)
            lySafety!!.setOnClickListener(this)
            lyTipDriver.setOnClickListener(this)
            tvTipDriver.setOnClickListener(this)
            tvShowReceipt!!.setOnClickListener(this)
            tvEditStop.setOnClickListener(this)
        }
    }

    /**
     * Dispatches on the clicked view's id, so one instance serves all nine registered views. Ids
     * not listed fall through the when with no effect, and a null view is ignored.
     */
    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {
                R.id.ly_share_trip -> listener!!.shareTrip()
                R.id.btn_cancel -> listener!!.cancelTrip()
                R.id.btn_edit -> listener!!.editTrip()
                R.id.btn_review -> listener!!.reviewTrip()
                R.id.ly_safety -> listener!!.openSafety()
                R.id.ly_tip_driver, R.id.tv_tip_driver -> listener!!.tipDriver()
                R.id.tv_show_receipt -> listener!!.showReceipt()
                R.id.tv_edit_stop -> listener!!.editDestination()
            }
        }
    }

    /**
     * Requires tripDetailInfo to be set, since most reads use !!. It copies the sub-objects, sets
     * the pickup text, rebuilds the stop rows, then payment, price, badges, notes, delivery sender
     * data, visibility and finally the tip header.
     */
    fun setData() {
        driverInfo = tripDetailInfo?.driverInfo
        riderInfo = tripDetailInfo?.riderInfo
        startLocationInfo = tripDetailInfo?.startLocation
        endLocationInfo = tripDetailInfo?.endLocation
        additionalStopInfo = tripDetailInfo?.additionalStops

        // Trims surrounding whitespace; a null address leaves the text null.
        tvStart?.text = startLocationInfo?.address?.trim()
        initRecyclerView()

        imvPayment?.setVisibility(View.VISIBLE)
        // paymentType 0 always shows cash. Any other value picks the icon and label from cardType,
        // and a null cardType shows coins. Card matches are case-insensitive; card brands show
        // last4 and wallets show a fixed name. Two wallets are matched in two spellings each.
        if (tripDetailInfo!!.paymentType == 0) {
            imvPayment?.setImageResource(R.drawable.ic_trip_cash)
            // getPersonalBusinessTag appends " • Business", " • Personal" or nothing, so tag 2 for
            // a non-tourist gives "Cash • Business".
            tvPaymentMethod?.text = "Cash" + getPersonalBusinessTag(tripDetailInfo!!.tag)
        } else {
            if (tripDetailInfo?.cardType == null) {
                imvPayment?.setImageResource(R.drawable.ic_rydecoinpayment)
                tvPaymentMethod?.text = "Coins" + getPersonalBusinessTag(tripDetailInfo!!.tag)
            } else {
                if (tripDetailInfo!!.cardType.equals("Visa", ignoreCase = true)) {
                    imvPayment?.setImageResource(R.drawable.ic_visa_blue)
                    tvPaymentMethod?.text = tripDetailInfo!!.last4 + getPersonalBusinessTag(tripDetailInfo!!.tag)
                } else if (tripDetailInfo!!.cardType.equals("Master", ignoreCase = true)) {
                    imvPayment?.setImageResource(R.drawable.v5_ic_master_card)
                    tvPaymentMethod?.text = tripDetailInfo!!.last4 + getPersonalBusinessTag(tripDetailInfo!!.tag)
                } else if (tripDetailInfo!!.cardType.equals("Apple Pay", ignoreCase = true)) {
                    imvPayment?.setImageResource(R.drawable.ic_apple_pay)
                    tvPaymentMethod?.text = "Apple Pay" + getPersonalBusinessTag(tripDetailInfo!!.tag)
                } else if (tripDetailInfo!!.cardType.equals("Google Pay", ignoreCase = true)) {
                    imvPayment?.setImageResource(R.drawable.ic_googlepay)
                    tvPaymentMethod?.text = "Google Pay" + getPersonalBusinessTag(tripDetailInfo!!.tag)
                } else if (tripDetailInfo!!.cardType.equals("GooglePay", ignoreCase = true)) {
                    imvPayment?.setImageResource(R.drawable.ic_googlepay)
                    tvPaymentMethod?.text = "Google Pay" + getPersonalBusinessTag(tripDetailInfo!!.tag)
                } else if (tripDetailInfo!!.cardType.equals("AliPay", ignoreCase = true)) {
                    imvPayment?.setImageResource(R.drawable.ic_alipay)
                    tvPaymentMethod?.text = "Alipay" + getPersonalBusinessTag(tripDetailInfo!!.tag)
                } else if (tripDetailInfo!!.cardType.equals("Ali Pay", ignoreCase = true)) {
                    imvPayment?.setImageResource(R.drawable.ic_alipay)
                    tvPaymentMethod?.text = "Alipay" + getPersonalBusinessTag(tripDetailInfo!!.tag)
                } else {
                    // A card type matching no branch gets the same coins display as a null one.
                    imvPayment?.setImageResource(R.drawable.ic_rydecoinpayment)
                    tvPaymentMethod?.text = "Coins" + getPersonalBusinessTag(tripDetailInfo!!.tag)
                }
            }
        }
        tvCurrency?.text = tripDetailInfo!!.currency

        // Any priceType other than 13 shows one price with two decimals. For 13, equal bounds also
        // show a single price, otherwise a range: lowerBoundPrice 12.5 and price 18.0 give "12.50
        // - 18.00". Formatting uses the default locale, so the decimal separator follows the
        // device.
        if (tripDetailInfo!!.priceType != 13) {
            tvPrice?.text = java.lang.String.format("%.2f", tripDetailInfo!!.price)
        } else {
            if (tripDetailInfo!!.price == tripDetailInfo!!.lowerBoundPrice) {
                tvPrice?.text = java.lang.String.format("%.2f", tripDetailInfo!!.price)
            } else {
                tvPrice?.text = java.lang.String.format(
                    "%.2f - %.2f",
                    tripDetailInfo!!.lowerBoundPrice,
                    tripDetailInfo!!.price
                )
            }
        }

        // Badges are styled separately; see setPriceType for which values have a branch.
        setPriceType(tripDetailInfo!!.priceType, tripDetailInfo!!.pax)

        // A null or empty note hides the notes row; whitespace-only text still shows.
        if (tripDetailInfo?.note == null || tripDetailInfo!!.note!!.length == 0) {
            lyNotes?.visibility = View.GONE
        } else {
            lyNotes?.visibility = View.VISIBLE
            tvNotes?.text = tripDetailInfo?.note
        }
        // priceType 9, 11 and 12 hide the fare-may-change row; every other value shows it.
        if (tripDetailInfo!!.priceType == 12 || tripDetailInfo!!.priceType == 11 || tripDetailInfo!!.priceType == 9) {
            lyFareMayChange?.visibility = View.GONE
        } else {
            lyFareMayChange?.visibility = View.VISIBLE
        }

        // Types 9 and 10 also fill the sender contact and address rows from the first delivery
        // detail.
        if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
            setDeliveryData()
        }

        // The body is shown at once, and the whole layout is made visible one second later on the
        // main thread. A main-looper Handler holds the delayed post, not this view, so it fires
        // after the delay whether or not the view is still attached.
        layoutBottomSheetBody!!.visibility = View.VISIBLE
        Handler(Looper.getMainLooper()).postDelayed({ visibility = View.VISIBLE }, 1000.toLong())

        // The tip header is only filled when the trip has driver info; otherwise its texts keep
        // whatever they held before.
        if (tripDetailInfo!!.driverInfo != null) {
            setTipData()
        }
    }

    /**
     * Reads only index 0 of multipleDeliveryDetails for the sender and does nothing when the list
     * is null. The sender name, mobile number and country code are forced with !!, so each must be
     * non-null.
     */
    fun setDeliveryData() {
        if (tripDetailInfo!!.multipleDeliveryDetails != null) {
            val deliveryDetails = tripDetailInfo!!.multipleDeliveryDetails
            if (tvSenderContact != null) {
                val contactInfo: String = getDeliveryContactDetail(
                    tripDetailInfo!!.status,
                    deliveryDetails!![0].senderName!!,
                    deliveryDetails[0].senderMobileNumber!!,
                    deliveryDetails[0].senderCountryCode!!
                )

                tvSenderContact?.text = contactInfo
            }
            tvSenderContact?.visibility = View.VISIBLE
            // Floor and unit are optional; when both are missing the result is null and the
            // address row keeps its previous visibility and text.
            val address = getDeliveryAddress(
                tripDetailInfo!!.status,
                deliveryDetails!![0].senderFloor,
                deliveryDetails[0].senderUnit
            )
            if (!TextUtils.isEmpty(address)) {
                tvSenderAddress?.visibility = View.VISIBLE
                tvSenderAddress?.text = address
            }
            tripDetailInfo?.multipleDeliveryDetails?.get(0)?.riderNote
        }
    }

    /**
     * Untipped trips get "Tip <first name>?" and the tip button. Tipped trips show a thank-you and
     * hide the button: currency "USD", tipAmount 5.0 and first name "X" give "You gave USD5.00 tip
     * to X", with no space between currency and amount.
     */
    private fun setTipData() {
        if (!hasTippedDriver()) {
            val title =
                "Tip " + tripDetailInfo!!.driverInfo!!.firstName + "?"
            tvTipTitle.text = title
            tvTipDesc.text = "Show your appreciation - 100% goes to your driver"
            tvTipDriver.visibility = View.VISIBLE
        } else {
            val title = "Thank you for your tip!"
            tvTipTitle.text = title
            val desc = String.format(
                "You gave %s%.2f tip to %s",
                tripDetailInfo!!.currency,
                tripDetailInfo!!.tipAmount,
                driverInfo!!.firstName
            )
            tvTipDesc.text = desc
            tvTipDriver.visibility = View.GONE
        }
    }

    /**
     * Builds a new adapter over locations with the trip's endTime and this as callback, clears
     * locations, attaches a fresh LinearLayoutManager and refills the rows through setFirstStop.
     * setData calls it, and so does setShowTripTimeVisible(true), so each call drops the old rows
     * and builds them again from tripDetailInfo.
     */
    private fun initRecyclerView() {
        adapter = TripDetailAddressAdapter(context, locations!!, tripDetailInfo!!.endTime, this)
        locations!!.clear()
        rvStops!!.layoutManager = LinearLayoutManager(context)
        rvStops!!.adapter = adapter
        setFirstStop()
    }

    /**
     * Row 0 is the first additional stop when there is one, else the end location. For priceType 9
     * or 10 it also copies receiver fields from multipleDeliveryDetails[1], so that list needs at
     * least two entries for those types; index 0 is read for sender fields by setDeliveryData.
     */
    private fun setFirstStop() {
        val additionalStopInfo = AdditionalStopInfo()

        if (tripDetailInfo!!.additionalStops != null && tripDetailInfo!!.additionalStops!!.size > 0) {
            additionalStopInfo.address = tripDetailInfo!!.additionalStops!![0].address
            additionalStopInfo.latitude = tripDetailInfo!!.additionalStops!![0].latitude
            additionalStopInfo.longitude = tripDetailInfo!!.additionalStops!![0].longitude

            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                // The receiver country code is a fixed string here, not taken from the delivery
                // details.
                additionalStopInfo.receiverCountryCode = "65"
                additionalStopInfo.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverName
                additionalStopInfo.receiverMobileNumber =
                    tripDetailInfo!!.multipleDeliveryDetails!![1].receiverMobileNumber
                additionalStopInfo.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverFloor
                additionalStopInfo.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverUnit
                additionalStopInfo.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![1].riderNote
            }
        } else {
            // With no additional stops, endLocation must be non-null, and it becomes the only row.
            additionalStopInfo.address = tripDetailInfo!!.endLocation!!.address
            additionalStopInfo.latitude = tripDetailInfo!!.endLocation!!.latitude
            additionalStopInfo.longitude = tripDetailInfo!!.endLocation!!.longitude

            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                additionalStopInfo.receiverCountryCode = "65"
                additionalStopInfo.receiverName = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverName
                additionalStopInfo.receiverMobileNumber =
                    tripDetailInfo!!.multipleDeliveryDetails!![1].receiverMobileNumber
                additionalStopInfo.receiverFloor = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverFloor
                additionalStopInfo.receiverUnit = tripDetailInfo!!.multipleDeliveryDetails!![1].receiverUnit
                additionalStopInfo.deliveryNote = tripDetailInfo!!.multipleDeliveryDetails!![1].riderNote
            }

        }
        // Notifies after the first row; setAdditionalStops appends the rest and notifies again.
        locations!!.add(additionalStopInfo)
        adapter.notifyDataSetChanged()
        setAdditionalStops()
    }

    /**
     * Adds rows only when additional stops exist; with none, the end location is already row 0, so
     * nothing more is added. Stops 1 to n-1 take delivery detail i + 1, then the end location
     * takes the last detail. Example: 2 stops and 4 details give rows stop 0 with detail 1, stop 1
     * with detail 2 and the end with detail 3.
     */
    private fun setAdditionalStops() {
        if (tripDetailInfo!!.additionalStops != null && tripDetailInfo!!.additionalStops!!.size > 0) {
            val totalStops = tripDetailInfo!!.additionalStops!!.size
            // Starts at 1 because setFirstStop already added stop 0.
            for (i in 1 until totalStops) {
                val additionalStopInfo = AdditionalStopInfo()
                additionalStopInfo.address = tripDetailInfo!!.additionalStops!![i].address
                additionalStopInfo.latitude = tripDetailInfo!!.additionalStops!![i].latitude
                additionalStopInfo.longitude = tripDetailInfo!!.additionalStops!![i].longitude

                if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                    additionalStopInfo.receiverCountryCode = "65"
                    additionalStopInfo.receiverName =
                        tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverName
                    additionalStopInfo.receiverMobileNumber =
                        tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverMobileNumber
                    additionalStopInfo.receiverFloor =
                        tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverFloor
                    additionalStopInfo.receiverUnit =
                        tripDetailInfo!!.multipleDeliveryDetails!![i + 1].receiverUnit
                    additionalStopInfo.deliveryNote =
                        tripDetailInfo!!.multipleDeliveryDetails!![i + 1].riderNote
                }

                locations!!.add(additionalStopInfo)
            }

            // The end location closes the list after the intermediate stops, using the last
            // delivery detail rather than index i + 1.
            val additionalStopInfo = AdditionalStopInfo()
            additionalStopInfo.address = tripDetailInfo!!.endLocation!!.address
            additionalStopInfo.latitude = tripDetailInfo!!.endLocation!!.latitude
            additionalStopInfo.longitude = tripDetailInfo!!.endLocation!!.longitude

            if (tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10) {
                additionalStopInfo.receiverCountryCode = "65"
                additionalStopInfo.receiverName =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverName
                additionalStopInfo.receiverMobileNumber =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverMobileNumber
                additionalStopInfo.receiverFloor =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverFloor
                additionalStopInfo.receiverUnit =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].receiverUnit
                additionalStopInfo.deliveryNote =
                    tripDetailInfo!!.multipleDeliveryDetails!![tripDetailInfo!!.multipleDeliveryDetails!!.size - 1].riderNote
            }

            locations!!.add(additionalStopInfo)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Styles two badges for each handled priceType. tvPriceType gets an outlined rounded shape (2
     * px stroke, 50 px radius) in the type's colour with the type's name string. tvPassenger or
     * tvRydeHireDuration gets a filled shape with a label. Values without a branch, such as 4 or
     * 14, leave both badges as they were, and 3 and 13 do not touch tvRydeHireDuration.
     */
    fun setPriceType(priceType: Int, pax: Int) {
        //Rounded corner drawable
        val shape1 = GradientDrawable()
        val shape0 = GradientDrawable()
        when (priceType) {
            // This is the only branch that uses pax, so pax 3 gives "3 Pax" and the badge is
            // visible.
            1 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE

                shape0.cornerRadius = 50f
                shape0.setColor(ContextCompat.getColor(context, R.color.colorRydeFlash))
                tvPassenger?.background = shape0
                tvPassenger?.text = "$pax Pax"

                shape1.cornerRadius = 50f
                shape1.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeFlash))
                tvPriceType?.background = shape1
                tvPriceType?.setTextColor(ContextCompat.getColor(context, R.color.colorRydeFlash))
                tvPriceType?.text = context.getString(R.string.ryde_flash)
            }
            2 -> {
                // The passenger badge is styled and labelled but hidden, as in most branches
                // below.
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.GONE

                shape0.cornerRadius = 50f
                shape0.setColor(ContextCompat.getColor(context, R.color.colorPerPax))
                tvPassenger?.background = shape0
                tvPassenger?.text = "1 Pax"

                shape1.cornerRadius = 50f
                shape1.setStroke(2, ContextCompat.getColor(context, R.color.colorPerPax))
                tvPriceType?.background = shape1
                tvPriceType?.setTextColor(ContextCompat.getColor(context, R.color.colorPerPax))
                tvPriceType?.text = context.getString(R.string.ryde_pool)
            }
            3 -> {
                tvPassenger?.visibility = View.GONE

                shape0.setColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                shape0.cornerRadius = 50f
                tvPassenger?.background = shape0
                tvPassenger?.text = "Flat"

                shape1.cornerRadius = 50f
                shape1.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeTaxi))
                tvPriceType?.background = shape1
                tvPriceType?.setTextColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                tvPriceType?.text = context.getString(R.string.ryde_taxi)
            }
            5 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.GONE

                shape0.cornerRadius = 50f
                shape0.setColor(ContextCompat.getColor(context, R.color.colorRydePet))
                tvPassenger?.background = shape0
                tvPassenger?.text = "4 Pax"

                shape1.cornerRadius = 50f
                shape1.setStroke(2, ContextCompat.getColor(context, R.color.colorRydePet))
                tvPriceType?.background = shape1
                tvPriceType?.setTextColor(ContextCompat.getColor(context, R.color.colorRydePet))
                tvPriceType?.text = context.getString(R.string.ryde_pet)
            }
            6 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.GONE

                shape0.cornerRadius = 50f
                shape0.setColor(ContextCompat.getColor(context, R.color.colorRydeX))
                tvPassenger?.background = shape0
                tvPassenger?.text = "4 Pax"

                shape1.cornerRadius = 50f
                shape1.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeX))
                tvPriceType?.background = shape1
                tvPriceType?.setTextColor(ContextCompat.getColor(context, R.color.colorRydeX))
                tvPriceType?.text = context.getString(R.string.ryde_x)
            }
            7 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.GONE

                shape0.cornerRadius = 50f
                shape0.setColor(ContextCompat.getColor(context, R.color.colorRydeExec))
                tvPassenger?.background = shape0
                tvPassenger?.text = "4 Pax"

                shape1.cornerRadius = 50f
                shape1.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeExec))
                tvPriceType?.background = shape1
                tvPriceType?.setTextColor(ContextCompat.getColor(context, R.color.colorRydeExec))
                tvPriceType?.text = context.getString(R.string.ryde_exec)
            }
            8 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.GONE

                shape0.cornerRadius = 50f
                shape0.setColor(ContextCompat.getColor(context, R.color.colorRydeXL))
                tvPassenger?.background = shape0
                tvPassenger?.text = "6 Pax"

                shape1.cornerRadius = 50f
                shape1.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeXL))
                tvPriceType?.background = shape1
                tvPriceType?.setTextColor(ContextCompat.getColor(context, R.color.colorRydeXL))
                tvPriceType?.text = context.getString(R.string.ryde_xl)
            }
            // 11 and 12 show the hire-duration badge instead of the passenger badge. %.0f rounds
            // hireDuration half up, so 2.5 gives "3 Hrs".
            11, 12 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.VISIBLE

                shape0.cornerRadius = 50f
                shape0.setColor(ContextCompat.getColor(context, R.color.colorRydeHire))
                tvRydeHireDuration?.background = shape0
                tvRydeHireDuration?.text =
                    java.lang.String.format("%.0f Hrs", tripDetailInfo!!.hireDuration)

                shape1.cornerRadius = 50f
                shape1.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeHire))
                tvPriceType?.background = shape1
                tvPriceType?.setTextColor(ContextCompat.getColor(context, R.color.colorRydeHire))
                tvPriceType?.text = context.getString(R.string.ryde_hire)
            }
            9, 10 -> {
                tvRydeHireDuration?.visibility = View.GONE
                // The Food badge shows only when isRydeSendFood is non-null and converts to true;
                // otherwise the passenger badge is hidden.
                if (tripDetailInfo?.isRydeSendFood != null && tripDetailInfo?.isRydeSendFood!!.toBoolean()) {
                    tvPassenger?.visibility = View.VISIBLE

                    shape0.cornerRadius = 50f
                    shape0.setColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                    tvPassenger?.background = shape0
                    tvPassenger?.text = "Food"
                } else {
                    tvPassenger?.visibility = View.GONE
                }

                shape1.cornerRadius = 50f
                shape1.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeTaxi))
                tvPriceType?.background = shape1
                tvPriceType?.setTextColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                tvPriceType?.text = context.getString(R.string.ryde_send)
            }
            // 13 also drives the price-range display in setData.
            13 -> {
                tvPassenger?.visibility = View.GONE

                shape0.setColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                shape0.cornerRadius = 50f
                tvPassenger?.background = shape0
                tvPassenger?.text = "Metered"

                shape1.cornerRadius = 50f
                shape1.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeTaxi))
                tvPriceType?.background = shape1
                tvPriceType?.setTextColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                tvPriceType?.text = context.getString(R.string.ryde_taxi)
            }
            15 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.GONE

                shape0.cornerRadius = 50f
                shape0.setColor(ContextCompat.getColor(context, R.color.colorRydeExec))
                tvPassenger?.background = shape0
                tvPassenger?.text = "6 Pax"

                shape1.cornerRadius = 50f
                shape1.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeExec))
                tvPriceType?.background = shape1
                tvPriceType?.setTextColor(ContextCompat.getColor(context, R.color.colorRydeExec))
                tvPriceType?.text = context.getString(R.string.ryde_luxe_xl)
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden edit button takes no space in the layout.
     */
    fun setEditJobEnabled(isEditJobAllow: Boolean) {
        if (isEditJobAllow) {
            btnEdit.visibility = View.VISIBLE
        } else {
            btnEdit.visibility = View.GONE
        }
    }

    fun setCancelJobEnabled(isCancelJobAllowed: Boolean) {
        if (isCancelJobAllowed) {
            btnCancel.visibility = View.VISIBLE
        } else {
            btnCancel.visibility = View.GONE
        }
    }

    /**
     * Only the non-pending case restyles: it sets the text, removes the background with resource 0
     * and turns the text pink. Passing true leaves the current look, so it does not undo an
     * earlier false call.
     */
    fun setCancelButtonDesign(isPendingTrip: Boolean) {
        if (!isPendingTrip) {
            btnCancel.text = "Cancel"
            btnCancel.setBackgroundResource(0)
            btnCancel.setTextColor(ContextCompat.getColor(context, R.color.v5_pink))
        }
    }

    fun setSafetyEnabled(isSafetyAllowed: Boolean) {
        if (isSafetyAllowed) {
            lySafety!!.visibility = View.VISIBLE
        } else {
            lySafety!!.visibility = View.GONE
        }
    }

    /**
     * Also drives the tip section, which is visible only when review is allowed and RDApplication
     * reports the user is not a tourist. A later call overrides any earlier setTipDriverVisible.
     */
    fun setReviewDriverEnable(isReviewDriverAllowed: Boolean) {
        if (isReviewDriverAllowed) {
            btnReview.visibility = View.VISIBLE
            val isTourist = RDApplication.getTouristStatus(context)
            if (isTourist) {
                setTipDriverVisible(false)
            } else {
                setTipDriverVisible(true)
            }
        } else {
            btnReview.visibility = View.GONE
            setTipDriverVisible(false)
        }
    }

    fun setShareTripEnable(isShareTripAllowed: Boolean) {
        if (isShareTripAllowed) {
            lyShareTrip!!.visibility = View.VISIBLE
        } else {
            lyShareTrip!!.visibility = View.GONE
        }
    }

    fun setTipDriverVisible(isTipDriverVisible: Boolean) {
        if (isTipDriverVisible) {
            lyTipDriver.visibility = View.VISIBLE
        } else {
            lyTipDriver.visibility = View.GONE
        }
    }

    fun setShowReceiptVisible(isReceiptReady: Boolean) {
        if (isReceiptReady) {
            tvShowReceipt!!.visibility = View.VISIBLE
        } else {
            tvShowReceipt!!.visibility = View.GONE
        }
    }

    /**
     * True needs tripDetailInfo with a non-null startTime and rebuilds the stop rows through
     * initRecyclerView, so call it after setTripData.
     */
    fun setShowTripTimeVisible(isDropOffTimeReady: Boolean) {
        if (isDropOffTimeReady) {
            tvStartTime!!.visibility = View.VISIBLE
            tvStartTime!!.text = getTripTime(tripDetailInfo!!.startTime!!)
            initRecyclerView()
        } else {
            tvStartTime!!.visibility = View.GONE
        }
    }

    fun setEditDestination(isAllowEditDestination: Boolean) {
        if (isEditDestinationEnabled(isAllowEditDestination)) {
            tvEditStop.visibility = View.VISIBLE
        } else {
            tvEditStop.visibility = View.GONE
        }
    }

    /**
     * Both the caller's flag and the trip's isEditDestinationEligible must hold; a null trip gives
     * false instead of throwing.
     */
    fun isEditDestinationEnabled(isEditJobAllow: Boolean): Boolean {
        return (isEditJobAllow && tripDetailInfo != null && tripDetailInfo!!.isEditDestinationEligible)
    }

    /**
     * Position 0 bolds the pickup text and 99 clears all bold. Any other value n bolds adapter row
     * n - 1, because the pickup is not an adapter row, so 2 bolds row 1.
     */
    fun setBoldAddress(position: Int) {
        when (position) {
            0 -> {
                tvStart!!.setTypeface(null, Typeface.BOLD)
            }
            99 -> {
                tvStart!!.setTypeface(null, Typeface.NORMAL)
                adapter.clearBoldAddress()
            }
            else -> {
                tvStart!!.setTypeface(null, Typeface.NORMAL)
                adapter.setBoldAddress(position - 1)
            }
        }
    }

    override fun onOpenInstruction(position: Int, deliveryNote: String) {
    }

    /**
     * A non-empty name gives "name (country number)", so "A", "1" and "555" give "A (1 555)". An
     * empty name joins country and number with no space, giving "1555", and a null country is
     * printed as the text "null".
     */
    fun getDeliveryContactDetail(
        status: Int,
        name: String,
        mobileNumber: String,
        country: String?
    ): String {
        return if (!TextUtils.isEmpty(name)) {
            name + " " + "(" + country + " " + mobileNumber + ")"
        } else {
            country + mobileNumber
        }
    }

    /**
     * Floor "3" and unit "12" give "Floor 3, Unit 12", and a unit alone gives "Unit 12". Both null
     * or empty give null, which setDeliveryData skips.
     */
    fun getDeliveryAddress(status: Int, floor: String?, unit: String?): String? {
        var address: String? = null

        if (!floor.isNullOrEmpty()) {
            address = "Floor $floor"
        }

        if (!unit.isNullOrEmpty()) {
            address = if (!TextUtils.isEmpty(address)) {
                "$address, Unit $unit"
            } else {
                "Unit $unit"
            }
        }

        return address
    }

    /**
     * Any tip amount other than exactly 0.0 counts as tipped.
     */
    private fun hasTippedDriver(): Boolean {
        return tripDetailInfo!!.tipAmount != 0.0
    }

    /**
     * Tourists get no suffix. Others get Business for tag 2 or 3 and Personal for every other tag,
     * including 0.
     */
    private fun getPersonalBusinessTag(tag: Int): String {
        if (!RDApplication.getTouristStatus(context)) {
            if (tag == 2 || tag == 3) {
                return " • Business"
            }
            return " • Personal"
        }

        return ""
    }

    /**
     * Parses the string as whole seconds since the epoch; a non-numeric string throws
     * NumberFormatException. 3600 becomes 3,600,000 ms and is printed as a 12-hour time with an
     * AM/PM marker in English, in the device's default time zone.
     */
    private fun getTripTime(dateTime: String): String {
        val dt = dateTime.toLong()

        // the value is in seconds
        val date = Date(dt * 1000)

        val format = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)

        return format.format(date)
    }

    /**
     * Assigned in attachAssetToView from inside bottom_sheet_body, like the other body views.
     */
    var lyProofNotes: LinearLayout? = null
}
