package com.galvedex.ryde.v5.kotlin.pages.TripFragments

import android.graphics.Typeface
import android.widget.TextView
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.adapter.TripDetailAddressAdapter
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.v5.basecomponent.BaseFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.rydehelp.RydeHelpTopicAdapter
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

open class NewTripDetailslBaseFragment : BaseFragment(),
    RydeHelpTopicAdapter.HelpTopicAdapterCallback, TripDetailAddressAdapter.AdditionalStopsCallback {

    private var tvStart: TextView? = null
    private var tvTripStatus: TextView? = null

    lateinit var adapter: TripDetailAddressAdapter

    private var locations: ArrayList<AdditionalStopInfo>? = ArrayList()
    private var tripDetailInfo: TripDetailInfo? = null

    fun getLayout(): Int {
        return R.layout.fragment_tripdetail
    }

    // Updates the status line and the highlighted address for the given trip status code.
    fun setAddressStatus(status: Int, isRydeSENDRequest: Boolean) {
        // Status codes not listed here leave both views unchanged.
        when (status) {
            31, 32, 33, 34, 35 -> {
                var no: Int = 0
                var stopText = ""
                // 31–35 each bold two neighbouring rows, e.g. 33 gives setBoldAddress(2, 3) with
                // "4th stop".
                when (status) {
                    31 -> { no = 0; stopText = "In transit towards 2nd stop" }
                    32 -> { no = 1; stopText = "In transit towards 3rd stop" }
                    33 -> { no = 2; stopText = "In transit towards 4th stop" }
                    34 -> { no = 3; stopText = "In transit towards 5th stop" }
                    35 -> { no = 4; stopText = "In transit towards 6th stop" }
                }

                tvStart?.setTypeface(null, Typeface.NORMAL)
                // Trips that are not RydeSEND show "Trip started" for every code from 31 to 35.
                if (isRydeSENDRequest) {
                    tvTripStatus?.text = stopText
                } else {
                    tvTripStatus?.text = "Trip started"
                }
                // adapter is lateinit, so statuses 13, 31–35 and 7 throw if it has not been
                // assigned yet.
                adapter.setBoldAddress(no, no + 1)
            }
            21 -> {
                tvStart?.setTypeface(null, Typeface.BOLD)
                if (isRydeSENDRequest) {
                    tvTripStatus?.text = getString(R.string.courier_on_the_way)
                } else {
                    tvTripStatus?.text = getString(R.string.driver_on_the_way)
                }
            }
            18 -> {
                tvStart?.setTypeface(null, Typeface.NORMAL)
                if (isRydeSENDRequest) {
                    tvStart?.setTypeface(null, Typeface.BOLD)
                    tvTripStatus?.text = getString(R.string.courier_arrived_pickup)
                } else {
                    tvTripStatus?.text = getString(R.string.driver_arrived)
                }
            }
            22 -> {
                tvStart?.setTypeface(null, Typeface.NORMAL)
                if (isRydeSENDRequest) {
                    tvTripStatus?.text = getString(R.string.courier_arrived_dropoff)
                } else {
                    tvTripStatus?.text = "Driver arrived at dropoff"
                }
            }
            13 -> {

                tvStart?.setTypeface(null, Typeface.NORMAL)
                if (isRydeSENDRequest) {
                    tvTripStatus?.text = "In transit towards 1st stop"
                } else {
                    tvTripStatus?.text = "Trip started"
                }
                adapter.setBoldAddress(0, 0)

            }

            7 -> {

                tvStart?.setTypeface(null, Typeface.NORMAL)
                val startTime = tripDetailInfo?.startTime
                // startTime is in seconds and is turned into milliseconds, e.g. 1 becomes 1000.
                // The !! throws when tripDetailInfo or startTime is null.
                val dateVal = startTime!!.toLong() * 1000
                val dt = Date(dateVal)
                // Locale.ENGLISH keeps day, month and AM/PM names in English whatever the device
                // language.
                val sdf = SimpleDateFormat("EEE \u2022 dd MMM yyyy \u2022 hh:mm aa", Locale.ENGLISH)
                val currentDateTime = sdf.format(dt)
                tvTripStatus?.text = currentDateTime
                // Bolds the last location. An empty list passes -1 and 0.
                adapter.setBoldAddress(locations!!.size - 1, locations!!.size)

            }

            1 -> {
                tvStart?.setTypeface(null, Typeface.BOLD)
                if (isRydeSENDRequest) {
                    tvTripStatus?.text = "We found you a courier"
                } else {
                    tvTripStatus?.text = "We found you a driver"
                }
                tvTripStatus?.setTypeface(null, Typeface.NORMAL)

            }
        }
    }

    protected fun requestDriverLocation(status: Int, tripType: String): Boolean {
        // True for every status except 0, 1, 6 and 7. tripType is not read.
        return status != 1 && status != 0 && status != 7 && status != 6
    }


    // Blends each ARGB channel linearly from startValue towards endValue by the given fraction.
    private fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
        // The 0xff mask keeps one channel after the shift, even for negative colours. Channels
        // stay within 0–255 only while fraction is within 0–1.
        val alpha_a = startValue shr 24 and 0xff
        val red_a = startValue shr 16 and 0xff
        val green_a = startValue shr 8 and 0xff
        val blue_a = startValue and 0xff

        val alpha_b = endValue shr 24 and 0xff
        val red_b = endValue shr 16 and 0xff
        val green_b = endValue shr 8 and 0xff
        val blue_b = endValue and 0xff

        val alpha =
            alpha_a + ((alpha_b - alpha_a) * fraction).toInt()
        // toInt() truncates, so red going from 0x00 to 0xFF at fraction 0.5 gives 127.
        val red = red_a + ((red_b - red_a) * fraction).toInt()
        val green =
            green_a + ((green_b - green_a) * fraction).toInt()
        val blue = blue_a + ((blue_b - blue_a) * fraction).toInt()

        return alpha shl 24 or (red shl 16) or (green shl 8) or blue
    }

    fun registerCallMaskingRydeSend(tripId: Int, deliveryId: Int) {
        // Throws ClassCastException unless the subclass implements RDBaseService.IBaseService.
        WebServiceCalls.registerCallMaskingTripDetailRydeSend(tripId, deliveryId, this as RDBaseService.IBaseService)
    }

    open fun updateUI() {}

}
