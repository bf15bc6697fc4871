/*
 * Shows a full-width dialog announcing a matched driver or courier, filled from the TripDetailInfo
 * given at construction. The init block finds the views first and then fills them, and tapping the
 * card calls the optional delegate. Callers then set the arrival line, either with an ETA through
 * setDriverOnDemandArriving or with the scheduled start through setJobTime. A trip type of "RS"
 * switches the wording from driver to courier.
 */
package com.galvedex.ryde.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.makeramen.roundedimageview.RoundedImageView
import com.nostra13.universalimageloader.core.ImageLoader
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.ui.BaseActivity
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MatchDialogFoundFragment(
    activity: BaseActivity, info: TripDetailInfo,
    private val delegate: MatchDialogFoundDelegate?
) :
    RDBaseDialog(activity, R.layout.dialog_match_found) {
    private var tvDriverName: TextView? = null
    private var tvCar: TextView? = null
    private var tvCarPlate: TextView? = null
    private var tvMatchTitle: TextView? = null
    private var tvTitle: TextView? = null
    private var imvCarPhoto: RoundedImageView? = null
    private var imvDriverAvatar: RoundedImageView? = null
    private var cvMatch: CardView? = null
    private var tvDriverETA: TextView? = null
    private var imvNext: ImageView? = null
    private var tvTripType: TextView? = null
    private var tvPickUp: TextView? = null
    private val mActivity: Context
    private var tvPriceType: TextView? = null
    private var info: TripDetailInfo? = null
    private var driver: DriverInfo? = null
    private val imageLoader: ImageLoader

    /**
     * Order matters here: initView must assign the view fields before setDataForView dereferences
     * them with !!, otherwise a NullPointerException is thrown.
     */
    init {
        imageLoader = ImageLoader.getInstance()
        mActivity = activity
        setWidthForDialog(1f)
        this.info = info
        initView()
        setDataForView()
    }

    private fun initView() {
        tvMatchTitle = findViewById<View>(R.id.tv_match_title) as TextView
        tvDriverName = findViewById<View>(R.id.tv_driver_name) as TextView
        imvDriverAvatar = findViewById<View>(R.id.imv_driver_avatar) as RoundedImageView
        tvCar = findViewById<View>(R.id.tv_car_make) as TextView
        tvCarPlate = findViewById<View>(R.id.tv_car_plate) as TextView
        imvCarPhoto = findViewById<View>(R.id.imv_car_photo) as RoundedImageView
        tvPriceType = findViewById<View>(R.id.tv_priceType) as TextView
        cvMatch = findViewById<View>(R.id.cv) as CardView
        tvDriverETA = findViewById<View>(R.id.tv_driver_eta) as TextView
        imvNext = findViewById<View>(R.id.imv_next) as ImageView
        // With a null delegate the tap does nothing, and this code does not dismiss the dialog
        // itself.
        cvMatch!!.setOnClickListener {
            delegate?.onOKClick()
        }
    }

    private fun setDataForView() {
        // Copying the property into a local lets the non-null smart cast hold inside the block.
        val info = info
        if (info != null) {
            val driver = info.driverInfo
            this.driver = driver
            // Without driver info, the name, car and photo views keep their layout defaults, but
            // the price type and the title are still set.
            if (driver != null) {
                imvDriverAvatar?.bringToFront()
                tvDriverName!!.text = driver.firstName
                imageLoader.displayImage(driver.avatar, imvDriverAvatar!!,
                    RDApplication.getDisplayGrayBgImageOptions()
                )
                tvCar!!.text = String.format("%s %s", driver.carMake, driver.carModel)
                tvCarPlate!!.text = driver.carPlateNumber
                imageLoader.displayImage(driver.carPhoto, imvCarPhoto!!,
                    RDApplication.getDisplayGrayBgImageOptions()
                )
            }
            tvPriceType!!.bringToFront()
            // JobInfo.getTripType turns the price type code into display text, using the activity
            // context.
            tvPriceType!!.text = JobInfo.getTripType(mActivity, info.priceType)

            if(info.tripType == "RS"){
                tvMatchTitle!!.text = "We found you a courier!"
            }
        }
    }

    fun setDriverOnDemandArriving(eta: String) {
        // The eta text is shown as given, so "5 mins" becomes "Driver will arrive in 5 mins", or
        // "Courier will arrive in 5 mins" for "RS".
        if(info!!.tripType == "RS"){
            tvDriverETA?.text = "Courier will arrive in $eta"
        }else{
            tvDriverETA?.text = "Driver will arrive in $eta"
        }
    }

    fun setJobTime() {
        val startTime = info!!.startTime!!
        // Create a date formatter for displaying the date in the specified format.
        val sdf = SimpleDateFormat("dd MMM, hh:mm aa", Locale.ENGLISH)
        // startTime is read as seconds and multiplied by 1000 to give the milliseconds Date
        // expects, so "90" becomes 90000. Text that is not a number throws NumberFormatException,
        // and a null startTime throws at the !! above.
        val milliseconds = java.lang.Long.parseLong(startTime) * 1000
        // Locale.ENGLISH keeps month names and the AM/PM marker in English whatever the device
        // locale, while the time zone is the device default.
        val date = sdf.format(Date(milliseconds))
        if(info!!.tripType == "RS"){
            tvDriverETA?.text = "Courier will arrive on $date"
        }else{
            tvDriverETA?.text = "Driver will arrive on $date"
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda for the card tap.
     */
    fun interface MatchDialogFoundDelegate {
        fun onOKClick()
    }
}
