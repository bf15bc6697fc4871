/*
 * Shows the current trip as a dashboard card. setTripOverviewData stores the TripResult, rebuilds
 * the drop-off list, decides whether the trip is a courier trip and renders the time, start place,
 * price badge and status. setTripStatus changes only the stored status and renders again through
 * setTripStatusData. That method switches between a searching view, a driver panel, an address
 * panel showing the current stop, and a review panel. Taps, upward flings and button presses are
 * reported through Listener. tripData, dropOffArray and isRydeSend are shared state read by every
 * render, so setTripOverviewData has to run before any status update or touch.
 */
package com.galvedex.ryde.mvvm.ui.dashboard

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import com.airbnb.lottie.LottieAnimationView
import com.makeramen.roundedimageview.RoundedImageView
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.model.trip.DriverInfo
import com.galvedex.ryde.mvvm.model.trip.TripResult
import com.galvedex.ryde.utils.Utils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A LinearLayout that inflates its own child layout, so it can be placed in XML or created in
 * code. All three constructors end in init, so every view reference below is bound before any
 * public method can be called.
 */
class TripOverview : LinearLayout {
    private lateinit var context: Context

    private lateinit var view: View
    private lateinit var tvTripStatus: TextView
    private lateinit var tvTripTime: TextView

    private lateinit var lyTrip: LinearLayout
    private lateinit var lyTripOverview: LinearLayout
    private lateinit var lyStart: LinearLayout
    private lateinit var imvEndLocation: ImageView
    private lateinit var tvEndLocation: TextView
    private lateinit var tvStartLocation: TextView
    private lateinit var lyServiceType: LinearLayout
    private lateinit var tvPax: TextView
    private lateinit var tvPriceType: TextView

    private lateinit var lyReviewDriver: LinearLayout
    private lateinit var tvReview: TextView
    private lateinit var btnSeeUpcoming: Button

    private lateinit var lyDriverInfo: LinearLayout
    private lateinit var lyAddressInfo: LinearLayout
    private lateinit var imvDriverAvatar: RoundedImageView
    private lateinit var imvDriverCar: RoundedImageView
    private lateinit var tvCarPlate: TextView
    private lateinit var tvCarMake: TextView
    private lateinit var tvCarModel: TextView

    private lateinit var lyEdittingStatus: LinearLayout

    private lateinit var gestureDetector: GestureDetectorCompat

    private lateinit var animTripStatus: LottieAnimationView

    /**
     * Set by setTripOverviewData. setTripStatus, getTripId, getStopPositionText and every click or
     * gesture handler dereference it with !!, so each of them throws if it is called before that
     * method.
     */
    var tripData: TripResult? = null

    /**
     * Rebuilt by getDropOffLocations from each new trip: the additional stops in their given
     * order, then endPlace last. For example, two additional stops give a size of 3, with indices
     * 0 and 1 for the stops and 2 for the end place.
     */
    var dropOffArray: ArrayList<RDLocation>? = ArrayList()

    /**
     * True only for priceType 9 or 10. It picks the courier wording, the courier animation and the
     * flag passed to openTripDetail.
     */
    var isRydeSend: Boolean = false

    private var listener: Listener? = null

    /**
     * Holds the marquee watcher that is currently attached, so setEndLocationMarque can remove it
     * before adding a new one instead of stacking a watcher on every call.
     */
    private var endLocationMarqueeWatcher: TextWatcher? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun getTripId(): Int {
        return tripData!!.id
    }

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

    /**
     * Inflating with this as the root attaches layout_home_trip directly inside this LinearLayout.
     * The returned view is that root, so findViewById in attachAssetToView searches the inflated
     * children.
     */
    private fun init(context: Context) {
        this.context = context

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.layout_home_trip, this)

        attachAssetToView(view)
    }

    private fun attachAssetToView(view: View) {
        animTripStatus = view.findViewById(R.id.anim_trip_status)
        lyTrip = view.findViewById(R.id.ly_trip)
        lyReviewDriver = view.findViewById(R.id.ly_review_driver)
        tvReview = view.findViewById(R.id.tv_review)
        lyTripOverview = view.findViewById(R.id.ly_trip_overview)
        tvTripStatus = view.findViewById(R.id.tv_trip_status)
        tvTripTime = view.findViewById(R.id.tv_trip_time)
        lyStart = view.findViewById(R.id.ly_start)
        tvStartLocation = view.findViewById(R.id.tv_start_location)
        imvEndLocation = view.findViewById(R.id.imv_end_location)
        tvEndLocation = view.findViewById(R.id.tv_end_location)

        lyServiceType = view.findViewById(R.id.ly_service_type)
        tvPax = view.findViewById(R.id.tv_pax)
        tvPriceType = view.findViewById(R.id.tv_price_type)

        btnSeeUpcoming = view.findViewById(R.id.btn_see_upcoming)

        lyDriverInfo = view.findViewById(R.id.ly_driver_info)
        lyAddressInfo = view.findViewById(R.id.ly_address_info)
        imvDriverAvatar = view.findViewById(R.id.imv_driver_avatar)
        imvDriverCar = view.findViewById(R.id.imv_driver_car)
        tvCarPlate = view.findViewById(R.id.tv_car_plate)
        tvCarMake = view.findViewById(R.id.tv_car_make)
        tvCarModel = view.findViewById(R.id.tv_car_model)

        lyEdittingStatus = view.findViewById(R.id.ly_editting_status)

        // The trip id and isRydeSend are read when the click happens, not when the listener is
        // set, so they reflect the latest trip passed to setTripOverviewData.
        lyTripOverview.setOnClickListener {
            if (listener != null)
                listener!!.openTripDetail(tripData!!.id, isRydeSend)
        }

        btnSeeUpcoming.setOnClickListener {
            if (listener != null)
                listener!!.openUpcomingTrip()
        }
        lyReviewDriver.setOnClickListener {
            if (listener != null)
                listener!!.openTripDetail(tripData!!.id, isRydeSend)
        }

        // Consumes every touch on the overview and hands it to gestureDetector. gestureDetector is
        // assigned at the end of this method, but this lambda only runs on later touches, after
        // that assignment. Taps on this view are reported through onSingleTapUp.
        lyTripOverview.setOnTouchListener { v, event ->
            gestureDetector.onTouchEvent(event)
            true
        }

        val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Screen y grows downward, so a negative vertical velocity is an upward fling.
                // Downward flings do nothing but still report the gesture as consumed.
                if (velocityY < 0) { //swipe up
                    if (listener != null)
                        listener!!.openTripDetail(tripData!!.id, isRydeSend)
                }
                return true
            }

            // Returning true from onDown keeps the detector tracking the gesture, which it needs
            // in order to report onFling later. A tap opens the trip detail in onSingleTapUp.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (listener != null)
                    listener!!.openTripDetail(tripData!!.id, isRydeSend)
                return true
            }
        }

        gestureDetector = GestureDetectorCompat(this.context, gestureListener);
    }

    /**
     * Only the status field changes. The drop-off list and isRydeSend from the last
     * setTripOverviewData stay as they were, and the !! throws if no trip has been set.
     */
    fun setTripStatus(status: Int) {
        if (tripData != null)
            tripData!!.status = status

        setTripStatusData(tripData!!)

    }

    /**
     * The order matters. tripData and dropOffArray must be in place before setTripStatusData,
     * because the stop-based statuses index into the drop-off list. isRydeSend must be set before
     * it, because the status texts and the animation read it. setPriceType reads tripData for the
     * food flag of types 9 and 10.
     */
    fun setTripOverviewData(tripData:TripResult, totalPendingTriptCount:Int) {
        this.tripData = tripData

        getDropOffLocations(tripData)

        isRydeSend = tripData.priceType.equals(10) || tripData.priceType.equals(9)
        setTripTime(tripData.tripType, tripData.time)

        tvStartLocation.text = tripData.startPlace
        setTripStatusData(tripData)

        // The icon depends only on whether additionalStops is non-null, so a non-null but empty
        // list still shows the additional-stop icon.
        if (tripData.additionalStops != null)
            imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
        else
            imvEndLocation.setImageResource(R.drawable.ic_drop_off)

        setPriceType(tripData.priceType, tripData.passengers, tvPax, tvPriceType)

        // The button appears only when more than one trip is pending. A count of 0 or 1 hides it.
        if (totalPendingTriptCount > 1) {
            btnSeeUpcoming.visibility = View.VISIBLE
        } else {
            btnSeeUpcoming.visibility = View.GONE
        }
    }

    /**
     * The time arrives in seconds and is multiplied by 1000 for the millisecond-based Calendar and
     * Date. Trip types "OD" and "RS" show no time at all.
     */
    fun setTripTime(tripType: String, time: Long) {
        if (tripType.equals("OD") || tripType.equals("RS")) {
            tvTripTime.text = ""
        } else {
            tvTripTime.text = getTriptime(time * 1000)
        }
    }

    /**
     * Compares the trip time with the current time in the default time zone. A trip on today's
     * date shows only the time, such as "09:30 PM". Any other day puts the day and month first,
     * then a comma and a line break, such as "5 Mar,\n09:30 PM".
     */
    fun getTriptime(time: Long): String {
        val now = System.currentTimeMillis()
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(now)

        val tripCal = Calendar.getInstance()
        tripCal.setTimeInMillis(time)

        var isTodayDate = false

        // Both the day of the year and the year must match. Day of year alone would treat the same
        // calendar day in another year as today.
        if (cal.get(Calendar.DAY_OF_YEAR) == tripCal.get(Calendar.DAY_OF_YEAR)) {
            if (cal.get(Calendar.YEAR) == tripCal.get(Calendar.YEAR)) {
                isTodayDate = true
            }
        }
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return if (isTodayDate)
            timeFormat.format(Date(time))
        else
            SimpleDateFormat("d MMM", Locale.getDefault()).format(
                Date(time)
            ) + ",\n" + timeFormat.format(Date(time))
    }

    /**
     * Hides the searching animation first, so only status 0 shows it again. Status 7 shows the
     * review panel. Status 0 shows the searching layout. Any other status needs driverInfo, and
     * without it onMissedTrip is reported and the views are left as they are.
     */
    fun setTripStatusData(tripData: TripResult) {
        showTripStatusAnimation(false)
        if (tripData.isEditDestinationInProgress == true) {
            lyEdittingStatus.visibility = View.VISIBLE
        } else {
            lyEdittingStatus.visibility = View.GONE
        }

        // Slides the trip card down and hides it, then slides the review panel up with an
        // overshoot. Visibility is set right after each animation starts, so the animations play
        // over the final state.
        if (tripData.status.equals(7)) {
            if (isRydeSend)
                tvReview.text = "Review your courier"
            else
                tvReview.text = "Review your driver"
            lyTrip.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_down))
            lyTrip.visibility = View.GONE

            val anim =
                AnimationUtils.loadAnimation(
                    getContext(),
                    R.anim.slide_up
                )
            anim.interpolator = OvershootInterpolator()

            lyReviewDriver.startAnimation(anim)
            lyReviewDriver.visibility = View.VISIBLE
        } else {
            lyReviewDriver.visibility = View.GONE
            lyTrip.visibility = View.VISIBLE

            if (tripData.status == 0) { //Finding driver
                lyDriverInfo.visibility = View.GONE
                lyAddressInfo.visibility = View.VISIBLE
                lyStart.visibility = View.VISIBLE
                lyServiceType.visibility = View.VISIBLE
                if (tripData.additionalStops != null) {
                    // The count includes the end place. Two additional stops show "Multiple Stops
                    // (3 stops)".
                    val totalStop = tripData.additionalStops.size + 1
                    tvEndLocation.text = "Multiple Stops ($totalStop stops)"
                    tvEndLocation.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.v5_pink
                        )
                    )
                } else {
                    tvEndLocation.text = tripData.endPlace
                    tvEndLocation.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.colorText
                        )
                    )
                }

                if (tripData.priceType.equals(9) || tripData.priceType.equals(10)) {
                    tvTripStatus.text = "Looking for courier"
                } else {
                    tvTripStatus.text = "Looking for driver"
                }
                // Puts the end-of-text ellipsis back, undoing any marquee set up by an earlier
                // stop status.
                tvEndLocation.setEllipsize(TextUtils.TruncateAt.END)

                showTripStatusAnimation(true)
            } else {
                if (tripData.driverInfo != null) {
                    setDriverHeaderData(tripData.driverInfo!!)
                    // Every status that has a driver hides the service-type badge, including
                    // statuses that do not match any branch below.
                    lyServiceType.visibility = View.GONE
                    // Statuses 1, 18 and 21 show the driver panel with a status line. Statuses 13,
                    // 22 and 31 to 35 switch to the address panel for the current drop-off. Status
                    // 14 only notifies the listener. Any other status leaves the panels as they
                    // were.
                    when (tripData.status) {
                        1 -> { //Matched
                            tvTripStatus.text = tripData.driverInfo!!.firstName + " has accepted"
                            showHideDriverInfoAfterTripMatched(true, tripData.status)
                        }
                        18 -> { //Arrived
                            tvTripStatus.text = tripData.driverInfo!!.firstName + " has arrived"
                            showHideDriverInfoAfterTripMatched(true, tripData.status)
                        }
                        21 -> { //On the way
                            tvTripStatus.text = tripData.driverInfo!!.firstName + " is on the way"
                            showHideDriverInfoAfterTripMatched(true, tripData.status)
                        }
                        13 -> { //Arrived at end of trip
                            showHideDriverInfoAfterTripMatched(false, tripData.status)
                        }
                        14 -> { //Driver Canceled

                            if (listener != null)
                                listener!!.onDriverCanceled(tripData.id)
                        }
                        32 -> {
                            showHideDriverInfoAfterTripMatched(false, tripData.status)
                        }
                        33 -> {
                            showHideDriverInfoAfterTripMatched(false, tripData.status)
                        }
                        34 -> {
                            showHideDriverInfoAfterTripMatched(false, tripData.status)
                        }
                        35 -> {
                            showHideDriverInfoAfterTripMatched(false, tripData.status)
                        }
                        22,31 -> { //Started
                            showHideDriverInfoAfterTripMatched(false, tripData.status)
                        }
                    }
                } else {
                    if (listener != null)
                        listener!!.onMissedTrip()
                }
            }
        }
    }

    /**
     * Without additional stops the text only says the trip or item is under way. With stops, the
     * 1-based stop number is compared with the list size. For two stops (size 3), status 32 gives
     * stop 3, which is "In transit toward last stop". Status 31 gives "2nd stop" and status 22
     * gives "1st stop".
     */
    fun getStopPositionText(tripStatus: Int): String {
        if (tripData!!.additionalStops == null) {
            if (isRydeSend) {
                return "Item in transit"
            } else {
                return "Trip started"
            }
        } else {
            val stopPosition = getDropOffPosition(tripStatus) + 1
            return if (stopPosition == dropOffArray!!.size)
                "In transit toward last stop"
            else
                getStopPositionTextInPosition(tripStatus)
        }
    }

    fun getStopPositionTextInPosition(tripStatus: Int): String {
        val stopPosition = getDropOffPosition(tripStatus) + 1
        // The suffix comes from the last digit of the stop number alone. For example, 2 gives "nd"
        // and 4 gives "th".
        val suffix = when (stopPosition % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
        return "In transit toward $stopPosition$suffix stop"
    }

    /**
     * The asset name is chosen by isRydeSend and loaded by LottieAnimationView from the app's
     * assets. Hiding the view does not change which animation is set.
     */
    fun showTripStatusAnimation(isShow: Boolean) {
        if (isShow) {
            if (isRydeSend)
                animTripStatus.setAnimation("looking_for_courier.json")
            else
                animTripStatus.setAnimation("looking_for_driver.json")
            animTripStatus.visibility = View.VISIBLE
        } else
            animTripStatus.visibility = View.GONE
    }

    /**
     * Both parts must be non-null. If either is missing, the result is the generic "Driver".
     */
    fun getDriverName(firstName: String?, carPlate: String?): String {
        if (firstName != null && carPlate != null)
            return "$firstName ($carPlate)"
        else
            return "Driver"
    }

    /**
     * Two new drawables are built on each call. The pax pill is filled with the service colour,
     * and the price-type label gets a 2-pixel outline and text in the same colour. Only type 1
     * uses the pax argument; the other types show fixed text. Types without a branch leave both
     * views unchanged.
     */
    fun setPriceType(priceType: Int, pax: Int, paxView: TextView, priceTypeView: TextView) {
        val shapeDrawable = GradientDrawable()
        val paxDrawable = GradientDrawable()
        when (priceType) {
            1 -> {  // Ryde Flash
                paxView.visibility = View.VISIBLE

                paxDrawable.cornerRadius = 50f
                paxDrawable.setColor(ContextCompat.getColor(context, R.color.colorRydeFlash))
                paxView.background = paxDrawable
                paxView.text = pax.toString() + " Pax"

                shapeDrawable.cornerRadius = 50f
                shapeDrawable.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeFlash))
                priceTypeView.background = shapeDrawable
                priceTypeView.setTextColor(ContextCompat.getColor(context, R.color.colorRydeFlash))
                priceTypeView.text = context.getString(R.string.ryde_flash)
            }
            2 -> {
                paxView.visibility = View.VISIBLE
                paxDrawable.cornerRadius = 50f
                paxDrawable.setColor(ContextCompat.getColor(context, R.color.colorPerPax))
                paxView.background = paxDrawable
                paxView.text = "1 Pax"


                shapeDrawable.cornerRadius = 50f
                shapeDrawable.setStroke(2, ContextCompat.getColor(context, R.color.colorPerPax))
                priceTypeView.background = shapeDrawable
                priceTypeView.setTextColor(ContextCompat.getColor(context, R.color.colorPerPax))

                priceTypeView.text = context.getString(R.string.ryde_pool)
            }
            3 -> { //Ryde Taxi
                paxView.visibility = View.VISIBLE
                paxDrawable.setColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                paxDrawable.cornerRadius = 50f
                paxView.background = paxDrawable
                paxView.text = "Flat"

                shapeDrawable.cornerRadius = 50f
                shapeDrawable.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeTaxi))
                priceTypeView.background = shapeDrawable
                priceTypeView.setTextColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                priceTypeView.text = context.getString(R.string.ryde_taxi)
            }
            5 -> {
                paxView.visibility = View.VISIBLE
                paxDrawable.cornerRadius = 50f
                paxDrawable.setColor(ContextCompat.getColor(context, R.color.colorRydePet))
                paxView.background = paxDrawable
                paxView.text = "4 Pax"

                shapeDrawable.cornerRadius = 50f
                shapeDrawable.setStroke(2, ContextCompat.getColor(context, R.color.colorRydePet))
                priceTypeView.background = shapeDrawable
                priceTypeView.setTextColor(ContextCompat.getColor(context, R.color.colorRydePet))
                priceTypeView.text = context.getString(R.string.ryde_pet)
            }
            6 -> {
                paxView.visibility = View.VISIBLE
                paxDrawable.cornerRadius = 50f
                paxDrawable.setColor(ContextCompat.getColor(context, R.color.colorRydeX))
                paxView.background = paxDrawable
                paxView.text = "4 Pax"

                shapeDrawable.cornerRadius = 50f
                shapeDrawable.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeX))
                priceTypeView.background = shapeDrawable
                priceTypeView.setTextColor(ContextCompat.getColor(context, R.color.colorRydeX))
                priceTypeView.text = context.getString(R.string.ryde_x)
            }
            7 -> {
                paxView.visibility = View.VISIBLE
                paxDrawable.cornerRadius = 50f
                paxDrawable.setColor(ContextCompat.getColor(context, R.color.colorRydeExec))
                paxView.background = paxDrawable
                paxView.text = "4 Pax"

                shapeDrawable.cornerRadius = 50f
                shapeDrawable.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeExec))
                priceTypeView.background = shapeDrawable
                priceTypeView.setTextColor(ContextCompat.getColor(context, R.color.colorRydeExec))
                priceTypeView.text = context.getString(R.string.ryde_exec)
            }
            8 -> {
                paxView.visibility = View.VISIBLE
                paxDrawable.cornerRadius = 50f
                paxDrawable.setColor(ContextCompat.getColor(context, R.color.colorRydeXL))
                paxView.background = paxDrawable
                paxView.text = "6 Pax"

                shapeDrawable.cornerRadius = 50f
                shapeDrawable.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeXL))
                priceTypeView.background = shapeDrawable
                priceTypeView.setTextColor(ContextCompat.getColor(context, R.color.colorRydeXL))
                priceTypeView.text = context.getString(R.string.ryde_xl)
            }
            9, 10 -> {
                // Only courier trips flagged as food show the pax pill, labelled "Food". Otherwise
                // the pill is hidden, and the branches for the other types make it visible again
                // when the view is reused.
                if (tripData?.isRydeSendFood != null && tripData?.isRydeSendFood == true){
                    paxView.visibility = View.VISIBLE
                    paxDrawable.cornerRadius = 50f
                    paxDrawable.setColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                    paxView.background = paxDrawable
                    paxView.text = "Food"
                }
                else {
                    paxView.visibility = View.GONE
                }

                shapeDrawable.cornerRadius = 50f
                shapeDrawable.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeTaxi))
                priceTypeView.background = shapeDrawable
                priceTypeView.setTextColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                priceTypeView.text = context.getString(R.string.ryde_send)
            }
            13 -> { //Metered( upper: Ryde Taxi)
                paxView.visibility = View.VISIBLE
                paxDrawable.setColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                paxDrawable.cornerRadius = 50f
                paxView.background = paxDrawable
                paxView.text = "Metered"

                shapeDrawable.cornerRadius = 50f
                shapeDrawable.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeTaxi))
                priceTypeView.background = shapeDrawable
                priceTypeView.setTextColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                priceTypeView.text = context.getString(R.string.ryde_taxi)
            }
            15 -> { //Luxe XL
                paxView.visibility = View.VISIBLE
                paxDrawable.cornerRadius = 50f
                paxDrawable.setColor(ContextCompat.getColor(context, R.color.colorRydeExec))
                paxView.background = paxDrawable
                paxView.text = "6 Pax"

                shapeDrawable.cornerRadius = 50f
                shapeDrawable.setStroke(2, ContextCompat.getColor(context, R.color.colorRydeExec))
                priceTypeView.background = shapeDrawable
                priceTypeView.setTextColor(ContextCompat.getColor(context, R.color.colorRydeExec))
                priceTypeView.text = context.getString(R.string.ryde_luxe_xl)
            }
        }
    }

    /**
     * The avatar and car photo are loaded only when their URLs are non-null, so a missing one
     * keeps whatever image the view already shows. The same applies to the plate, which is shown
     * in upper case. Make and model are assigned even when they are null.
     */
    fun setDriverHeaderData(driverInfo: DriverInfo) {
        if (driverInfo.avatar != null) {
            Utils.loadImage(
                driverInfo.avatar,
                imvDriverAvatar
            )
        }

        if (driverInfo.carPhoto != null) {
            Utils.loadImage(
                driverInfo.carPhoto,
                imvDriverCar
            )
        }

        if (driverInfo.carPlateNumber != null) {
            val carPlate = driverInfo.carPlateNumber.uppercase()
            tvCarPlate.text = "$carPlate"
        }
        tvCarMake.text = driverInfo.carMake
        tvCarModel.text = driverInfo.carModel
    }

    /**
     * The card is hidden and then made visible again by slideUpAnimation, so it ends visible,
     * entering with the slide-up animation.
     */
    fun slideUpTripOverview() {
        lyTrip.visibility = View.GONE
        slideUpAnimation(lyTrip)
    }

    fun slideUpReview() {
        slideUpAnimation(lyReviewDriver)
    }

    /**
     * Loads slide_up with an overshoot interpolator and makes the view visible right after the
     * animation starts. This is the same entry used for the review panel in setTripStatusData.
     */
    fun slideUpAnimation(view: View) {
        val anim =
            AnimationUtils.loadAnimation(
                getContext(),
                R.anim.slide_up
            )
        anim.interpolator = OvershootInterpolator()

        view.startAnimation(anim)
        view.visibility = View.VISIBLE
    }

    /**
     * True shows the driver panel in place of the addresses. False shows the address panel with
     * the drop-off for this status and replaces the status line with the stop-progress text.
     */
    fun showHideDriverInfoAfterTripMatched(isDriverInfoVisible: Boolean, tripStatus: Int) {
        if (isDriverInfoVisible) {
            lyDriverInfo.visibility = View.VISIBLE
            lyAddressInfo.visibility = View.GONE
        } else {
            lyDriverInfo.visibility = View.GONE
            lyAddressInfo.visibility = View.VISIBLE

            showDropOffLocationName(getDropOffPosition(tripStatus), tripStatus)

            tvTripStatus.text = getStopPositionText(tripStatus)
        }
    }

    /**
     * position must be below the size of dropOffArray, because get throws otherwise. For example,
     * status 35 needs at least six drop-offs. Hides the start row and uses the normal text colour,
     * undoing the pink multiple-stops style.
     */
    fun showDropOffLocationName(position: Int, status: Int) {
        lyStart.visibility = View.GONE
        tvEndLocation.setTextColor(ContextCompat.getColor(context, R.color.colorText))
        tvEndLocation.text = dropOffArray?.get(position)?.formattedAddress
        setEndLocationMarque()
    }

    fun clearEndLocationMarque() {
        tvEndLocation.setEllipsize(TextUtils.TruncateAt.END)
        tvEndLocation.isSelected = false
    }

    /**
     * The marquee runs only for statuses 13 and 31 to 35. A TextView marquee scrolls only while
     * the view is selected or focused, so selection is turned on 3000 ms later on the main thread,
     * after which the text repeats without limit.
     */
    fun setEndLocationMarque() {
        if (tripData != null) {
            if (tripData!!.status.equals(13) || tripData!!.status.equals(31) ||
                tripData!!.status.equals(32) || tripData!!.status.equals(33) ||
                tripData!!.status.equals(34) || tripData!!.status.equals(35)
            ) {
                tvEndLocation.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tvEndLocation.setSingleLine(true);
                tvEndLocation.setMarqueeRepeatLimit(-1);

                val wait = Handler(Looper.getMainLooper());
                wait.postDelayed(Runnable {
                    tvEndLocation.isSelected = true;
                }, 3000)


                // Restart the marquee a moment after the text changes
                endLocationMarqueeWatcher?.let { tvEndLocation.removeTextChangedListener(it) }
                val marqueeWatcher = object : TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

                    // When the text changes while the marquee is running through selection rather
                    // than focus, it is stopped, and after 3000 ms it starts again with the new
                    // address.
                    override fun afterTextChanged(editable: Editable?) {
                        if (!tvEndLocation.isFocused) {
                            if (tvEndLocation.isSelected)
                            {
                                tvEndLocation.isSelected = false
                                val restart = Handler(Looper.getMainLooper())
                                restart.postDelayed(Runnable {
                                    tvEndLocation.isSelected = true
                                }, 3000)
                            }

                        }
                    }
                }
                endLocationMarqueeWatcher = marqueeWatcher
                tvEndLocation.addTextChangedListener(marqueeWatcher)
            }
        }
    }

    /**
     * Always ends with endPlace, so the list holds at least one entry and getDropOffPosition's
     * last index for status 13 is never negative. A null additionalStops gives a list of just the
     * end place.
     */
    fun getDropOffLocations(tripData: TripResult) {
        dropOffArray = ArrayList()
        if (tripData.additionalStops != null) {
            for (stop in tripData.additionalStops) {
                val destination = RDLocation()
                destination.formattedAddress = stop.address
                dropOffArray!!.add(
                    destination
                )
            }
        }

        val dropOff = RDLocation()
        dropOff.formattedAddress = tripData.endPlace
        dropOffArray!!.add(dropOff)
    }

    /**
     * Maps the arrived-at-stop statuses to the index of the next drop-off: 31 gives 1 and 35 gives
     * 5. Status 13 gives the last index, the end place. Every other status, including 22, gives 0,
     * the first drop-off.
     */
    fun getDropOffPosition(tripStatus: Int): Int {
        return when (tripStatus){
            13 -> dropOffArray!!.size - 1 // Arrived at end of trip
            31 -> 1 // Arrived first stop
            32 -> 2
            33 -> 3
            34 -> 4
            35 -> 5
            else -> 0
        }
    }

    /**
     * Same restart as the watcher in setEndLocationMarque, but selection comes back after 2000 ms
     * instead of 3000. It only acts while the view is selected and not focused.
     */
    private var endlocationTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            if (!tvEndLocation.isFocused) {
                if (tvEndLocation.isSelected)
                {
                    tvEndLocation.isSelected = false
                    val wait = Handler(Looper.getMainLooper())
                    wait.postDelayed(Runnable {
                        tvEndLocation.isSelected = true
                    }, 2000)
                }

            }
        }
    }

    /**
     * Callbacks to the screen hosting the card. onDriverCanceled comes from status 14,
     * onMissedTrip from a driver-stage status with no driverInfo, openUpcomingTrip from the
     * upcoming button, and openTripDetail from taps, upward flings and the review panel.
     */
    interface Listener {
        fun onDriverCanceled(id: Int)
        fun onMissedTrip()
        fun openUpcomingTrip()
        fun openTripDetail(id: Int, isRydeSend: Boolean)
    }
}
