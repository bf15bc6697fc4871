package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.RiderInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

/**
 * Shared trip-detail screen logic. Subclasses bind the view fields; setData fills them from
 * tripDetailInfo, and any view left null is skipped.
 */
open class NewTripDetailslBaseFragment : BaseFragment(), RydeHelpTopicAdapter.HelpTopicAdapterCallback,
    TripDetailAddressAdapter.AdditionalStopsCallback {

    private var tripDetailInfo: TripDetailInfo? = null

    private var driverInfo: DriverInfo? = null
    private var riderInfo: RiderInfo? = null
    private var accessReview: Boolean = false
    private var isFirstLoad: Boolean = true

    private var delayDriverZoomMap: Boolean = false
    private var tvDriverName: TextView? = null
    private var tvDriverRating: TextView? = null
    private var tvCarPlate: TextView? = null
    private var tvCarMake: TextView? = null
    private var tvCarModel: TextView? = null

    private var tvStart: TextView? = null
    private var tvEndLocation: TextView? = null
    private var tvPaymentMethod: TextView? = null
    private var tvCurrency: TextView? = null
    private var tvPrice: TextView? = null
    private var tvNotes: TextView? = null
    private var imvEndLocation: TextView? = null

    private var imvDriverAvatar: RoundedImageView? = null
    private var imvDriverGender: ImageView? = null
    private var imvPayment: ImageView? = null
    private var btnTrack: ImageView? = null

    private var lyNotes: LinearLayout? = null
    private var vwStop1: View? = null
    private var lyRydeHireDescription: LinearLayout? = null
    private var lyFareMayChange: LinearLayout? = null
    private var tabLayout: TabLayout? = null
    private var tbTitle: TextView? = null


    private var rvStops: RecyclerView? = null

    private var startLocationInfo: LocationInfo? = null
    private var endLocationInfo: LocationInfo? = null
    private var additionalStopInfo: ArrayList<AdditionalStopInfo>? = null
    private var deliveryInfo: DeliveryDetailInfo? = null
    private var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null

    /**
     * tripDetailInfo must be set before this runs, because later steps read it with !! and would
     * throw on null.
     */
    fun setData() {
        tbTitle?.text = "Trip Details"
        driverInfo = tripDetailInfo?.driverInfo
        riderInfo = tripDetailInfo?.riderInfo
        startLocationInfo = tripDetailInfo?.startLocation
        endLocationInfo = tripDetailInfo?.endLocation
        additionalStopInfo = tripDetailInfo?.additionalStops
        deliveryInfo = tripDetailInfo?.deliveryDetail
        multipleDeliveryDetails = tripDetailInfo?.multipleDeliveryDetails

        if (driverInfo?.avatar != null) {
            Utils.loadImage(driverInfo?.avatar, imvDriverAvatar)
        }
        if (driverInfo?.gender != null) {
            // imvDriverGender must be bound whenever the driver has a gender.
            setDriverGender(driverInfo!!.gender, imvDriverGender!!)
        }
        if (tvDriverName != null)
            tvDriverName!!.text = driverInfo?.firstName
        if (tvDriverRating != null)
            // Shows rating and review count, e.g. "4.8 (120)". A null driver or missing values
            // print as "null".
            tvDriverRating!!.text = String.format(
                "%s (%s)",
                driverInfo?.rating.toString(),
                driverInfo?.reviewCount.toString()
            )
        if (tvCarPlate != null)
            tvCarPlate!!.text = driverInfo?.carPlateNumber
        if (tvCarMake != null)
            tvCarMake!!.text = driverInfo?.carMake
        if (tvCarModel != null)
            tvCarModel!!.text = driverInfo?.carModel
        if (tvStart != null)
            tvStart!!.text = startLocationInfo?.address?.trim()

        // The "RH" trip type has no end point or stops, so those views are hidden. Other types
        // build the stop list instead.
        if (tripDetailInfo!!.tripType.equals("RH")) {//ryde hire case
            imvEndLocation?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
            lyRydeHireDescription?.visibility = View.VISIBLE
            vwStop1?.visibility = View.GONE
            rvStops?.visibility = View.GONE

        } else { // normal or sharing case
            lyRydeHireDescription?.visibility = View.GONE
            initRecyclerView()
        }


        imvPayment?.visibility = View.VISIBLE
        if (tripDetailInfo!!.paymentType == 0) { // cash
            imvPayment?.setImageResource(R.drawable.ic_cash)
            tvPaymentMethod?.text = "Cash"

        } else { // case card
            // Only Alipay is matched ignoring case; Visa, Master, Apple Pay and Google Pay must
            // match exactly. Kotlin's equals on a null String returns false, so a null or
            // unmatched cardType shows the coins icon and "Coins".
            if (tripDetailInfo?.cardType != null && tripDetailInfo!!.cardType.equals(
                    "Visa"
                )
            ) { // visa
                imvPayment?.setImageResource(R.drawable.ic_visa_blue)
                tvPaymentMethod?.text = tripDetailInfo!!.last4
            } else if (tripDetailInfo!!.cardType.equals("Master")) { // master
                imvPayment?.setImageResource(R.drawable.v5_ic_master_card)
                tvPaymentMethod?.text = tripDetailInfo!!.last4
            } else if (tripDetailInfo!!.cardType.equals("Apple Pay")) {//case applepay
                imvPayment?.setImageResource(R.drawable.ic_apple_pay)
                tvPaymentMethod?.text = "Apple Pay"
            } else if (tripDetailInfo!!.cardType.equals("Google Pay")) { //case Google pay
                imvPayment?.setImageResource(R.drawable.ic_googlepay_nopadding)
                tvPaymentMethod?.text = "Google Pay"
            } else if (tripDetailInfo!!.cardType.equals("Alipay", ignoreCase = true)) {//case alipay
                imvPayment?.setImageResource(R.drawable.ic_alipay)
                tvPaymentMethod?.text = "Alipay"
            } else {//rydecoin payment
                imvPayment?.setImageResource(R.drawable.ic_rydecoinpayment)
                tvPaymentMethod?.text = "Coins"
            }
        }


        if (tvCurrency != null)
            tvCurrency!!.text = tripDetailInfo!!.currency

        // Only price type 13 can show a range. With lowerBoundPrice 12.5 and price 18, this shows
        // "12.50 - 18.00"; if the two are equal, it shows a single value.
        if (tripDetailInfo!!.priceType != 13) {
            if (tvPrice != null)
                tvPrice!!.text = String.format("%.2f", tripDetailInfo!!.price)
        } else {
            if (tripDetailInfo!!.price == tripDetailInfo!!.lowerBoundPrice) {
                if (tvPrice != null)
                    tvPrice!!.text = String.format("%.2f", tripDetailInfo!!.price)
            } else {
                if (tvPrice != null)
                    tvPrice!!.text =
                        String.format(
                            "%.2f - %.2f",
                            tripDetailInfo!!.lowerBoundPrice,
                            tripDetailInfo!!.price
                        )
            }

        }


        setPriceType(tripDetailInfo!!.priceType, tripDetailInfo!!.pax)

        // The notes block is hidden for both null and empty notes.
        if (tripDetailInfo?.note == null || tripDetailInfo!!.note!!.isEmpty()) {
            lyNotes?.visibility = View.GONE
        } else {
            lyNotes?.visibility = View.VISIBLE
            tvNotes?.text = tripDetailInfo!!.note
        }

        setDeliveryData(tripDetailInfo!!.priceType)


        // Tapping track clears the delayed-zoom flag and hides the button before zooming the map.
        btnTrack?.setOnClickListener {
            delayDriverZoomMap = false
            btnTrack?.visibility = View.GONE
            setZoomMap()
        }

        // Opens the review screen after 500 ms. This needs the driver's id, first name and avatar
        // to be non-null.
        if (accessReview) {
            Handler().postDelayed({
                mActivity.addFragmentFullScreen(
                    TripReviewFragment.newInstance(
                        tripDetailInfo!!.id, tripDetailInfo!!.priceType.toString(),
                        tripDetailInfo!!.driverInfo!!.id,
                        tripDetailInfo!!.driverInfo?.firstName!!,
                        tripDetailInfo!!.driverInfo!!.avatar!!, true, true
                    )
                    , true
                )
            }, 500)
        }

        // Price types 12, 11 and 9 hide the fare-may-change note; every other type shows it.
        if (tripDetailInfo!!.priceType == 12
            || tripDetailInfo!!.priceType == 11
            || tripDetailInfo!!.priceType == 9
        ) {
            lyFareMayChange?.visibility = View.GONE
        } else {
            lyFareMayChange?.visibility = View.VISIBLE
        }

        tabLayout?.visibility = View.GONE


    }

    /**
     * Events are received only while resumed; this registration pairs with the unregister in
     * onPause.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)

        // The trip is refetched on every resume except while isFirstLoad is true.
        if (!isFirstLoad) {
            requestTripDetail()
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        System.gc()
    }

}
