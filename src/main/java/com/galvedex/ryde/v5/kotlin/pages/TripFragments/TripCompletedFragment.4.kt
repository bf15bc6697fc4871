package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.ui.component.StarSmallView
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReviewInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.RiderInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Shows a completed trip: its rider, driver, locations, payment, status,
 * notes and reviews.
 */
class TripCompletedFragment : BaseFragment(), View.OnClickListener, RydeHelpTopicAdapter.HelpTopicAdapterCallback {


    private var imvDriverAvatar: RoundedImageView? = null
    private var tvDriverName: TextView? = null
    private var tvDriverRating: TextView? = null
    private var tvStart: TextView? = null
    private var tvEndLocation: TextView? = null
    private var imvEndLocation: TextView? = null
    private var tvTripTime: TextView? = null
    private var tvPrice: TextView? = null
    private var tvPaymentMethod: TextView? = null
    private var imvPayment: ImageView? = null
    private var btnReview: Button? = null
    private var btnNeedHelp: Button? = null
    private var tvCurrency: TextView? = null
    private var vwStop1: View? = null
    private var rvStops: RecyclerView? = null
    private var tripDetailInfo: TripDetailInfo? = null
    private var driverInfo: DriverInfo? = null
    private var riderInfo: RiderInfo? = null
    private var tvShowReceipt: TextView? = null
    private var circle: View? = null
    private var lyFareMayChange: LinearLayout? = null
    private var startLocationInfo: LocationInfo? = null
    private var endLocationInfo: LocationInfo? = null
    private var additionalStopInfo: ArrayList<AdditionalStopInfo>? = null
    private var tvNotes: TextView? = null
    private var lyNotes: LinearLayout? = null
    private var tabLayout: TabLayout? = null
    private var tvNotesEnd: TextView? = null
    private var txtTripReview: TextView? = null
    private var reviewInfo: ReviewInfo? = null
    private var reviewContainer: LinearLayout? = null
    private var tripAdditionalDetails: View? = null
    private var ratingBarPink: StarSmallView? = null
    private var lyProofNotes: LinearLayout? = null
    private var tvStartTime: TextView? = null
    private var tvEnd1Time: TextView? = null
    private var tvEnd2Time: TextView? = null
    private var tvEnd3Time: TextView? = null
    private var lyTabContainer: LinearLayout? = null
    private var ratingContainer: LinearLayout? = null
    private var deliveryInfo: DeliveryDetailInfo? = null
    private var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null
    private var lyRydeHireDescription: LinearLayout? = null

    /**
     * Copies the parts of tripDetailInfo into fields and fills the views from them. Most views are
     * null-safe here, but tvStartTime, the tvEnd*Time views and lyTabContainer are dereferenced
     * with double-bang, so they must already be bound.
     */
    fun setData() {
        riderInfo = tripDetailInfo?.riderInfo
        driverInfo = tripDetailInfo?.driverInfo
        startLocationInfo = tripDetailInfo?.startLocation
        endLocationInfo = tripDetailInfo?.endLocation
        additionalStopInfo = tripDetailInfo?.additionalStops
        deliveryInfo = tripDetailInfo?.deliveryDetail
        reviewInfo = tripDetailInfo?.review
        multipleDeliveryDetails = tripDetailInfo?.multipleDeliveryDetails
        // startTime is in seconds and Date takes milliseconds, so 90 becomes 90000. The
        // double-bang throws if tripDetailInfo or its startTime is null, so both must be set
        // before this runs.
        val timeStart = Date(tripDetailInfo?.startTime!!.toLong() * 1000)
        // Locale.ENGLISH keeps day names, month names and the AM/PM marker in English whatever the
        // device language is. hh is a two-digit 12-hour clock.
        val format = SimpleDateFormat("EEE • dd MMM yyyy • hh:mm aa", Locale.ENGLISH)
        val dateTimeStart = format.format(timeStart)
        tvTripTime?.text = dateTimeStart

        Utils.loadImage(driverInfo?.avatar, imvDriverAvatar)
        tvDriverName?.text = "Your trip with ${driverInfo?.firstName}"
        tvDriverRating?.text =
            "%s (%s)".format(driverInfo?.rating.toString(), driverInfo?.reviewCount.toString())
        tvStart?.text = startLocationInfo?.address?.trim()
        // For price types 11 and 12 the stop marker, stop list and circle are hidden and no stop
        // list is built.
        if (tripDetailInfo!!.priceType == 11 || tripDetailInfo!!.priceType == 12) {
            vwStop1?.visibility = View.GONE
            rvStops?.visibility = View.GONE
            circle?.visibility = View.GONE
        } else {
            initRecylerView()
        }
        if (tripDetailInfo!!.receipt != null) {
            tvShowReceipt?.visibility = View.VISIBLE
        } else {
            tvShowReceipt?.visibility = View.GONE
        }
        imvPayment?.visibility = View.VISIBLE
        val pay = tripDetailInfo!!.paymentType
        if (pay == 0) { // cash
            imvPayment?.setImageResource(R.drawable.ic_cash)
            tvPaymentMethod?.text = "Cash"
        } else if (tripDetailInfo?.cardType != null) {
            if (tripDetailInfo!!.cardType.equals("Visa", true)) {
                imvPayment?.setImageResource(R.drawable.ic_visa_blue)
                tvPaymentMethod?.text = (tripDetailInfo!!.last4)
            } else if (tripDetailInfo!!.cardType.equals("Master", true)) {
                imvPayment?.setImageResource(R.drawable.v5_ic_master_card)
                tvPaymentMethod?.text = (tripDetailInfo!!.last4)
            } else if (tripDetailInfo!!.cardType.equals("Apple Pay", true)) {
                imvPayment?.setImageResource(R.drawable.ic_apple_pay)
                tvPaymentMethod?.text = "Apple Pay"
            } else if (tripDetailInfo!!.cardType.equals("Google Pay", true)) {
                imvPayment?.setImageResource(R.drawable.ic_googlepay_nopadding)
                tvPaymentMethod?.text = "Google Pay"
            } else if (tripDetailInfo!!.cardType.equals("Alipay", true)) {
                imvPayment?.setImageResource(R.drawable.ic_alipay)
                tvPaymentMethod?.text = "Alipay"
            } else {
                imvPayment?.setImageResource(R.drawable.ic_rydecoinpayment)
                tvPaymentMethod?.text = "Coins"
            }
        } else {
            imvPayment?.setImageResource(R.drawable.ic_rydecoinpayment)
            tvPaymentMethod?.text = "Coins"
        }
        // Statuses 14 and 17 show "Driver Cancelled" and 16 shows "Rider Cancelled" in place of
        // the price. The currency is hidden in both cases.
        if (tripDetailInfo!!.status == 14 || tripDetailInfo!!.status == 17) {
            tvCurrency?.visibility = View.GONE
            tvPrice?.text = "Driver Cancelled"
        } else if (tripDetailInfo!!.status == 16) {
            tvCurrency?.visibility = View.GONE
            tvPrice?.text = "Rider Cancelled"
        } else {
            tvCurrency?.text = tripDetailInfo!!.currency
            // String.format uses the default locale, so the decimal separator follows the device.
            // 12.5 becomes "12.50" in English but "12,50" in some other locales.
            tvPrice?.text = "%.2f".format(tripDetailInfo!!.price)
        }
        setPriceType(tripDetailInfo!!.priceType, tripDetailInfo!!.pax)
        btnNeedHelp?.visibility = View.VISIBLE
        // The review button is hidden for statuses 5 and 6 and for the three cancelled statuses.
        if (tripDetailInfo!!.status == 6 || tripDetailInfo!!.status == 5 || tripDetailInfo!!.status == 14 || tripDetailInfo!!.status == 17 || tripDetailInfo!!.status == 16) {
            btnReview?.visibility = View.GONE
        } else {
            btnReview?.visibility = View.VISIBLE
        }
        if (tripDetailInfo!!.multipleDeliveryDetails != null) {
            // tripType is required once multipleDeliveryDetails is present, and the double-bang
            // throws if it is null.
            setDeliveryData(tripDetailInfo!!.tripType!!)
        }

        // An "RH" trip hides the end location and the fare-may-change notice and shows the hire
        // description.
        if (tripDetailInfo!!.tripType == "RH") {
            imvEndLocation?.visibility = View.GONE
            lyFareMayChange?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
            lyRydeHireDescription?.visibility = View.VISIBLE

        } else {
            lyRydeHireDescription?.visibility = View.GONE
        }
        handleFavorite()
        // The notes block appears only for a non-null, non-empty note.
        if (tripDetailInfo?.note != null && tripDetailInfo?.note!!.isNotEmpty()) {
            lyNotes?.visibility = View.VISIBLE
            tvNotes?.text = tripDetailInfo?.note
        } else {
            lyNotes?.visibility = View.GONE
        }
        RDApplication.trackAppScreen("TripDetails")
        tabLayout?.visibility = View.VISIBLE
        // tvNotesEnd gets the note even when lyNotes was hidden above.
        tvNotesEnd?.text = tripDetailInfo?.note
        val timeStartFormat = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
        val strTimeStart = timeStartFormat.format(timeStart)
        tvStartTime!!.visibility = View.VISIBLE
        tvStartTime!!.text = strTimeStart

        if (tripDetailInfo?.endTime != null) {

            // endTime is also in seconds and is formatted with the same hour pattern as the start
            // time.
            val timeEnd = tripDetailInfo?.endTime?.toLong()?.times(1000)
            val strTimeEnd = timeStartFormat.format(Date(timeEnd!!))
            if (additionalStopInfo != null && additionalStopInfo!!.size > 0) {
                // The end time goes on the row after the last additional stop
                when (additionalStopInfo!!.size) {
                    1 -> {
                        tvEnd2Time!!.visibility = View.VISIBLE
                        tvEnd2Time!!.text = strTimeEnd
                    }
                    2 -> {
                        tvEnd3Time!!.visibility = View.VISIBLE
                        tvEnd3Time!!.text = strTimeEnd
                    }
                    else -> {
                    }
                }
            } else {
                tvEnd1Time!!.visibility = View.VISIBLE
                tvEnd1Time!!.text = strTimeEnd
            }
        }
        lyTabContainer!!.visibility = View.VISIBLE
        addOtherTab()
        ratingBarPink?.setRatingType(StarSmallView.JobType.BLUE)
        if (reviewInfo != null) {
            if (!TextUtils.isEmpty(reviewInfo!!.text)) {
                showMoreTab()
                reviewContainer?.visibility = View.VISIBLE
                txtTripReview?.text = reviewInfo!!.text
                reviewContainer?.visibility = View.VISIBLE
                tripAdditionalDetails?.visibility = View.VISIBLE
            }
            // A rating of 0 hides the rating stars. Any other rating shows them and the details
            // panel.
            if (reviewInfo != null && reviewInfo!!.rating == 0) {
                ratingContainer?.visibility = View.GONE
            } else {
                if (!TextUtils.isEmpty(reviewInfo!!.rating.toString())) {
                    showMoreTab()
                    ratingContainer?.visibility = View.VISIBLE
                    ratingBarPink?.setPosition(reviewInfo!!.rating)
                    reviewContainer = tripAdditionalDetails?.findViewById(R.id.containerReview)
                    tripAdditionalDetails?.visibility = View.VISIBLE
                }
            }
        }

        if (multipleDeliveryDetails != null) {
            var hasProof = false

            // One delivery with either a picture proof or a delivery note is enough to show the
            // proof section.
            for (details in multipleDeliveryDetails!!) {
                if (details.pictureProof != null || details.deliveryNote != null) {
                    hasProof = true
                }
            }
            if (hasProof) {
                showMoreTab()
                lyProofNotes?.visibility = View.VISIBLE
                tripAdditionalDetails?.visibility = View.VISIBLE
            }
        }
    }

}
