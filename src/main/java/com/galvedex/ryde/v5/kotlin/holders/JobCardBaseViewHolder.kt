/*
 * Binds one pending trip to a job card row in a RecyclerView. loadData fills in the date, time,
 * price, ride type label, start place and either the hire-hour section or the end place. It also
 * sets the tap callback. Rows are reused, so each call sets again every view it uses.
 * TripItemClickListener receives the trip when the card is tapped.
 */
package com.galvedex.ryde.v5.kotlin.holders

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.PendingTrip
import java.text.DecimalFormat

/**
 * The listener may be null; then taps on the card do nothing.
 */
class JobCardBaseViewHolder(view: View, private val listener: TripItemClickListener?) : RecyclerView.ViewHolder(view) {
    // start place
    var tvStartPlace: TextView = view.findViewById(R.id.tvStartLocation)

    // end place
    private val lyEnd: View = view.findViewById(R.id.ly_end)
    var tvEndPlace: TextView = view.findViewById(R.id.tvEndLocation)
    var imvEndLocation: ImageView = view.findViewById(R.id.imv_end_location)

    // hire hour
    private val lyRydeHireHour: View = view.findViewById(R.id.ly_ryde_hire)

    // price, price type
    var tvPrice: TextView = view.findViewById(R.id.tvPrice)
    var tvPriceType: TextView = view.findViewById(R.id.tvPriceType)

    // start date
    var tvStartDate: TextView = view.findViewById(R.id.startDate)

    // start time
    var tvStartTime: TextView = view.findViewById(R.id.tvStartTime)

    // job waiting
    var tvJobWaiting: TextView = view.findViewById(R.id.tv_job_waiting)

    private val df: DecimalFormat = DecimalFormat("#.#")

    /**
     * Call this on each bind. Any view it leaves alone keeps what it showed for the trip it held
     * before.
     */
    fun loadData(context: Context, pendingTrip: PendingTrip) {
        val startTime = pendingTrip.time.toString()
        // time is in seconds and is scaled to milliseconds, so 1000 becomes 1000000 ms. Both
        // toString and toLong fail if time is not a whole number.
        val strDate = RDApplication.convertMilisecondsToDateNotTimeString(startTime.toLong() * 1000)
        val strTime = RDApplication.convertMilisecondsToString(startTime.toLong() * 1000, "hh:mm a")
        Utils.setPrice(tvPrice, pendingTrip.price, pendingTrip.currencySymbol)
        tvStartDate.text = strDate
        tvStartTime.text = strTime
        // Sets the ride type label and its color from priceType. Any value not listed leaves
        // tvPriceType as it was.
        when (pendingTrip.priceType) {
            1 -> {
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.v5_pink))
                tvPriceType.setText(R.string.ryde_flash)
            }

            2 -> {
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorPerPax))
                tvPriceType.setText(R.string.ryde_pool)
            }

            5 -> {
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydePet))
                tvPriceType.setText(R.string.ryde_pet)
            }

            6 -> {
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeX))
                tvPriceType.setText(R.string.ryde_x)
            }

            7 -> {
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeExec))
                tvPriceType.setText(R.string.ryde_exec)
            }

            8 -> {
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeXL))
                tvPriceType.setText(R.string.ryde_xl)
            }

            9 -> {
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeSend))
                tvPriceType.setText(R.string.ryde_send)
            }

            11, 12 -> {
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeHire))
                tvPriceType.setText(R.string.ryde_hire)
            }

            13 -> {
                tvPriceType.setTextColor(ContextCompat.getColor(context, R.color.colorRydeTaxi))
                tvPriceType.setText(R.string.ryde_taxi)
                // For taxi trips, the price set by Utils.setPrice above is replaced. With "$", a
                // low fare of 10.0 and a price of 15.5, the text is "$10.00 - $15.50". If both
                // amounts are exactly equal, only "$15.50" is shown.
                if (pendingTrip.price == pendingTrip.rydeTaxiLowFare) tvPrice.text = String.format("%s%.2f", pendingTrip.currencySymbol, pendingTrip.price) else tvPrice.text =
                    String.format("%s%.2f - %s%.2f", pendingTrip.currencySymbol, pendingTrip.rydeTaxiLowFare, pendingTrip.currencySymbol, pendingTrip.price)
            }
        }
        tvStartPlace.text = pendingTrip.startPlace
        // A new listener is set on every bind, so a tap always reports the trip bound now.
        itemView.setOnClickListener { listener?.onItemClick(pendingTrip) }

        // RH trips show the hire-hour section in place of the end place and stop here.
        if (pendingTrip.tripType == "RH") {
            // The return below skips the end place views, which stay hidden.
            lyRydeHireHour.visibility = View.VISIBLE
            lyEnd.visibility = View.GONE
            return
        }

        // Both visibilities are reset here because the row may last have shown an RH trip.
        lyRydeHireHour.visibility = View.GONE
        lyEnd.visibility = View.VISIBLE

        // A null stop list counts as zero. One extra stop shows "2 stops". Two or more show "3
        // stops".
        if ((pendingTrip.additionalStops?.size ?: 0) > 0) {
            if ((pendingTrip.additionalStops?.size ?: 0) >= 2) {
                tvEndPlace.text = "Multiple Stops (3 stops)"
                tvEndPlace.setTextColor(ContextCompat.getColor(context, R.color.v5_pink))
                imvEndLocation.setImageResource(R.drawable.v5_ic_additional_stop_request)
            } else {
                tvEndPlace.text = "Multiple Stops (2 stops)"
                tvEndPlace.setTextColor(ContextCompat.getColor(context, R.color.v5_pink))
                imvEndLocation.setImageResource(R.drawable.v5_ic_additional_stop_request)
            }
        } else {
            // The color and icon are reset here because a multi-stop bind may have changed them.
            tvEndPlace.setTextColor(ContextCompat.getColor(context, R.color.v5_common_text_color))
            imvEndLocation.setImageResource(R.drawable.v5_ic_dropoff)

            // TextUtils.isEmpty is true for both null and "", so either one shows the na string.
            if (!TextUtils.isEmpty(pendingTrip.endPlace)) {
                tvEndPlace.text = pendingTrip.endPlace
            } else {
                tvEndPlace.setText(R.string.na)
            }
        }
    }

    /**
     * Called with the trip bound to the card that was tapped.
     */
    interface TripItemClickListener {
        fun onItemClick(pendingTrip: PendingTrip)
    }
}
