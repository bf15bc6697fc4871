/*
 * Binds a list of upcoming trips to rows inflated from list_upcoming_trip, and supplies a touch
 * listener that reports taps on those rows. onCreateViewHolder inflates a row, and ViewHolder
 * looks up its views once. onBindViewHolder then fills every field of a reused holder from the
 * trip at that position, comparing each trip's timestamp with today's date and with the previous
 * trip's timestamp to set the day header. The adapter holds the list by reference: addAll swaps in
 * the caller's list, clear empties whatever list is held, and both then ask the RecyclerView to
 * rebind every row. RecyclerItemClickListenr is separate from the adapter; it is attached to a
 * RecyclerView, where a GestureDetector decides which touches count as taps.
 */
package com.galvedex.ryde.v5.kotlin.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.UpcomingTripResult
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * mContext resolves colors and strings during binding, and upcoming is the list that getItemCount
 * and onBindViewHolder read by position. Both are public vars, so assigning upcoming directly
 * skips the notify call that addAll makes.
 */
class UpcomingTripListAdapter(var mContext: Context, var upcoming: MutableList<UpcomingTripResult>) : RecyclerView.Adapter<UpcomingTripListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_upcoming_trip, parent, false)
        return ViewHolder(view)
    }

    /**
     * Keeps the given list itself rather than a copy, so later edits by the caller reach the
     * adapter but are drawn only after another notify call. notifyDataSetChanged rebinds all rows
     * without item animations.
     */
    fun addAll(upcoming: MutableList<UpcomingTripResult>) {
        this.upcoming = upcoming
        notifyDataSetChanged()
    }

    /**
     * Empties the held list in place. After addAll this is the caller's own list, so the caller's
     * list is cleared too.
     */
    fun clear() {
        upcoming.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return upcoming.size
    }

    /**
     * Today's date is recomputed on every bind, so a list left open past midnight updates its
     * Today labels only when rows are rebound.
     */
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val currentDate: String
        val tripdates: String?
        val dateWithoutTime: String
        val beforeDate: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val dateStringFormat = "yyyy dd MMM"
            currentDate = LocalDateTime.now().format(DateTimeFormatter.ofPattern(dateStringFormat))
        } else {
            val dateStringFormat = "yyyy dd MMM"
            currentDate = SimpleDateFormat(dateStringFormat, Locale.ENGLISH).format(Date())
        }
        // time is read as seconds and scaled to milliseconds, so 1700000000 becomes 1700000000000.
        // tripdates must come out in the same text pattern as currentDate for the Today check to
        // match. dateWithoutTime is the header label used on any other day.
        tripdates = Utils.convertMilisecondsToFullDate(upcoming[i].time.toString().toLong() * 1000)
        dateWithoutTime = Utils.convertMilisecondsToDateNotTimeStringWithYear(upcoming[i].time.toString().toLong() * 1000)
        if (tripdates == currentDate) {
            holder.header.text = "Today"
        } else {
            holder.header.text = dateWithoutTime
        }
        // beforeDate is the previous trip's day in the same format. Because only adjacent trips
        // are compared, the header groups a day correctly only when the list is ordered by time;
        // otherwise a day's header repeats.
        if (i > 0) {
            beforeDate = Utils.convertMilisecondsToFullDate(upcoming[i-1].time.toString().toLong() * 1000)
        } else {
            beforeDate = null
        }
        // Show the date header only on the first trip of each day
        if (i > 0 && beforeDate == tripdates) {
            holder.header.visibility = View.GONE
        } else {
            holder.header.visibility = View.VISIBLE
        }
        // The profile photo is hidden on every row; nothing in this adapter shows it.
        holder.profilePhoto.visibility = View.GONE
        holder.name.text = upcoming[i].name
        // Empty distance text gives 0.0. Otherwise the text is parsed as a number and divided by
        // 1000 below, so 2500 shows as "Trip Distance 2.50 km".
        val distance: Double = if (TextUtils.isEmpty(upcoming[i].distance.toString())) {
            0.0
        } else {
            upcoming[i].distance.toString().toDouble()
        }

        // Locale.US keeps the decimal point a dot whatever the device locale is.
        holder.distance.text =
            String.format(Locale.US, "Trip Distance %.2f km", distance / 1000)

        // sdate and date repeat tripdates and dateWithoutTime for the time line. The hh:mm a
        // pattern gives a 12-hour time with an AM/PM marker, so a trip today reads like "Today •
        // 07:05 PM".
        val sdate = Utils.convertMilisecondsToFullDate(upcoming[i].time.toString().toLong() * 1000)
        val date = Utils.convertMilisecondsToDateNotTimeStringWithYear(upcoming[i].time.toString().toLong() * 1000)
        val time = Utils.convertMilisecondsToString(upcoming[i].time.toString().toLong() * 1000, "hh:mm a")
        if (sdate == currentDate) {
            holder.time.text = "Today • $time"
        } else {
            holder.time.text = "$date • $time"
        }
        holder.startPlace.text = upcoming[i].startPlace
        // The multiple-stops label replaces the drop-off only when the first additional stop has a
        // non-empty address. The count is one more than the list size, so two additional stops
        // read "Multiple Stops (3 stops)". Each branch sets the icon, color and text, so a reused
        // holder never keeps the other branch's styling.
        if (upcoming[i].additionalStops != null && upcoming[i].additionalStops!!.isNotEmpty() && upcoming[i].additionalStops!![0].address != "") {
            val stopCount = upcoming[i].additionalStops!!.size + 1
            holder.endPlace.text = "Multiple Stops ($stopCount stops)"
            holder.endPlace.setTextColor(ContextCompat.getColor((mContext), R.color.v5_pink))
            holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
        } else {
            holder.imvEndLocation.setImageResource(R.drawable.ic_drop_off)
            holder.endPlace.setTextColor(ContextCompat.getColor((mContext), R.color.colorText))
            holder.endPlace.text = upcoming[i].endPlace
        }
        // Type 13 can show a price range. If rydeTaxiLowFare equals price exactly, one amount is
        // shown, such as "$ 12.00". Otherwise both are shown, as in "$10.00 - $15.00", with no
        // space after either symbol.
        if (upcoming[i].priceType == 13) {
            upcoming[i].rydeTaxiLowFare
            if (upcoming[i].rydeTaxiLowFare == upcoming[i].price){
                holder.price.text = upcoming[i].currencySymbol + " " + String.format(
                    "%.2f",
                    upcoming[i].price
                )
            }
            else {
                holder.price.text = upcoming[i].currencySymbol + String.format(
                    "%.2f",
                    upcoming[i].rydeTaxiLowFare
                ) + " - " + upcoming[i].currencySymbol + String.format(
                    "%.2f",
                    upcoming[i].price
                )
            }
        } else {
            // Every other type shows a single amount with a space after the symbol. These price
            // strings are formatted in the device's default locale, unlike the distance line.
            holder.price.text = upcoming[i].currencySymbol + " " + String.format(
                "%.2f",
                upcoming[i].price
            )
        }
            // Fresh drawables are made on each bind, so the badge backgrounds set below are never
            // shared between rows. shape_round fills the passengers or duration badge, and
            // gradientDrawable outlines the type label with a 2-pixel stroke in the same color.
            val gradientDrawable = GradientDrawable()
        val shape_round = GradientDrawable()
        // Holders are reused, so a view that a branch leaves untouched keeps whatever the previous
        // row set. Every case below sets the visibility of passengers and rydeHireDuration. A
        // priceType with no case keeps the old badges entirely.
        when (upcoming[i].priceType) {
            // Only type 1 reads the trip's passenger count. The other types show fixed badge text
            // such as "1 Pax", "4 Pax" or "Flat".
            1 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                shape_round.cornerRadius = 50f
                shape_round.setColor(ContextCompat.getColor(mContext, R.color.v5_pink))
                holder.passengers.setBackground(shape_round)
                holder.passengers.text = upcoming[i].passengers.toString() + " Pax"
                gradientDrawable.cornerRadius = 50f
                gradientDrawable.setStroke(2, ContextCompat.getColor(mContext, R.color.v5_pink))
                holder.priceType.setBackground(gradientDrawable)
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.v5_pink))
                holder.priceType.text = mContext.getString(R.string.ryde_flash)
            }
            2 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                shape_round.cornerRadius = 50f
                shape_round.setColor(ContextCompat.getColor(mContext, R.color.colorPerPax))
                holder.passengers.setBackground(shape_round)
                holder.passengers.text = "1 Pax"
                gradientDrawable.cornerRadius = 50f
                gradientDrawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorPerPax))
                holder.priceType.setBackground(gradientDrawable)
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorPerPax))
                holder.priceType.text = mContext.getString(R.string.ryde_pool)
            }
            3 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                shape_round.setColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                shape_round.cornerRadius = 50f
                holder.passengers.setBackground(shape_round)

                holder.passengers.text = "Flat"

                gradientDrawable.cornerRadius = 50f
                gradientDrawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.setBackground(gradientDrawable)
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.text = mContext.getString(R.string.ryde_taxi)
            }
            5 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                shape_round.cornerRadius = 50f
                shape_round.setColor(ContextCompat.getColor(mContext, R.color.colorRydePet))
                holder.passengers.setBackground(shape_round)
                holder.passengers.text = "4 Pax"
                gradientDrawable.cornerRadius = 50f
                gradientDrawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydePet))
                holder.priceType.setBackground(gradientDrawable)
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydePet))
                holder.priceType.text = mContext.getString(R.string.ryde_pet)
            }
            6 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                shape_round.cornerRadius = 50f
                shape_round.setColor(ContextCompat.getColor(mContext, R.color.colorRydeX))
                holder.passengers.setBackground(shape_round)
                holder.passengers.text = "4 Pax"
                gradientDrawable.cornerRadius = 50f
                gradientDrawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeX))
                holder.priceType.setBackground(gradientDrawable)
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeX))
                holder.priceType.text = mContext.getString(R.string.ryde_x)
            }
            7 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                shape_round.cornerRadius = 50f
                shape_round.setColor(ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.passengers.setBackground(shape_round)
                holder.passengers.text = "4 Pax"
                gradientDrawable.cornerRadius = 50f
                gradientDrawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.setBackground(gradientDrawable)
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.text = mContext.getString(R.string.ryde_exec)
            }
            8 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                shape_round.cornerRadius = 50f
                shape_round.setColor(ContextCompat.getColor(mContext, R.color.colorRydeXL))
                holder.passengers.setBackground(shape_round)
                holder.passengers.text = "6 Pax"
                gradientDrawable.cornerRadius = 50f
                gradientDrawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeXL))
                holder.priceType.setBackground(gradientDrawable)
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeXL))
                holder.priceType.text = mContext.getString(R.string.ryde_xl)
            }
            // Type 9 shows a Food badge only when isRydeSendFood is non-null and converts to true;
            // otherwise the passengers badge is hidden. The type label uses the same color as type
            // 3.
            9 -> {
                holder.rydeHireDuration.visibility = View.GONE
                if (upcoming[i].isRydeSendFood !== null && upcoming[i].isRydeSendFood!!.toBoolean()) {
                    holder.passengers.visibility = View.VISIBLE
                    shape_round.cornerRadius = 50f
                    shape_round.setColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                    holder.passengers.setBackground(shape_round)
                    holder.passengers.text = "Food"
                } else {
                    holder.passengers.visibility = View.GONE
                }
                gradientDrawable.cornerRadius = 50f
                gradientDrawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.setBackground(gradientDrawable)
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.text = mContext.getString(R.string.ryde_send)
            }
            // Types 11 and 12 swap the passengers badge for the duration badge, so a duration of 3
            // shows "3 Hrs". They also overwrite the end place text, icon and color set earlier
            // with "Multiple Stops". This override holds only because the when block runs after
            // the stops block.
            11,12 -> {
                holder.passengers.visibility = View.GONE
                holder.rydeHireDuration.visibility = View.VISIBLE
                shape_round.cornerRadius = 50f
                shape_round.setColor(ContextCompat.getColor(mContext, R.color.colorRydeHire))
                holder.rydeHireDuration.setBackground(shape_round)
                holder.rydeHireDuration.text = upcoming[i].rydeHireDuration.toString() + " Hrs"
                holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
                holder.endPlace.setTextColor(ContextCompat.getColor((mContext), R.color.v5_pink))
                holder.endPlace.text = "Multiple Stops"
                gradientDrawable.cornerRadius = 50f
                gradientDrawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeHire))
                holder.priceType.setBackground(gradientDrawable)
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeHire))
                holder.priceType.text = mContext.getString(R.string.ryde_hire)
            }
            // Type 13 uses the same color and label text as type 3 and differs only in the
            // "Metered" badge. Its price was already formatted as a possible range above.
            13 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                shape_round.setColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                shape_round.cornerRadius = 50f
                holder.passengers.setBackground(shape_round)

                holder.passengers.text = "Metered"

                gradientDrawable.cornerRadius = 50f
                gradientDrawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.setBackground(gradientDrawable)
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.text = mContext.getString(R.string.ryde_taxi)
            }
            // Type 15 reuses the type 7 color, with a six-passenger badge and its own label.
            15 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                shape_round.cornerRadius = 50f
                shape_round.setColor(ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.passengers.setBackground(shape_round)
                holder.passengers.text = "6 Pax"
                gradientDrawable.cornerRadius = 50f
                gradientDrawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.setBackground(gradientDrawable)
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.text = mContext.getString(R.string.ryde_luxe_xl)
            }
        }
        // The payment icon is made visible on every bind, and every branch below sets both the
        // icon and the text.
        holder.imvPayment.visibility = View.VISIBLE
        // paymentType 0 is shown as cash; any other value is labelled from cardType. Matching is
        // exact and case-sensitive, so "visa" falls through to Coins, as does a null cardType.
        // Visa and Master rows show last4 as their text.
        if (upcoming[i].paymentType == 0) {
            holder.imvPayment.setImageResource(R.drawable.ic_cash)
            holder.tvPayment.text = "Cash"
        } else {
            if (upcoming[i].cardType !== null) {
                if (upcoming[i].cardType.equals("Visa", ignoreCase = false)) {
                    holder.imvPayment.setImageResource(R.drawable.ic_visa_blue)
                    holder.tvPayment.text = upcoming[i].last4
                } else if (upcoming[i].cardType.equals("Master", ignoreCase = false)) {
                    holder.imvPayment.setImageResource(R.drawable.v5_ic_master_card)
                    holder.tvPayment.text = upcoming[i].last4
                } else if (upcoming[i].cardType.equals("Apple Pay", ignoreCase = false)) {
                    holder.imvPayment.setImageResource(R.drawable.ic_apple_pay)
                    holder.tvPayment.text = "Apple Pay"
                }
                else if (upcoming[i].cardType.equals("Google Pay", ignoreCase = false)) {
                    holder.imvPayment.setImageResource(R.drawable.ic_googlepay_nopadding)
                    holder.tvPayment.text = "Google Pay"
                }
                else {
                    holder.imvPayment.setImageResource(R.drawable.ic_rydecoinpayment)
                    holder.tvPayment.text = "Coins"
                }
            } else {
                holder.imvPayment.setImageResource(R.drawable.ic_rydecoinpayment)
                holder.tvPayment.text = "Coins"
            }
        }

        // boosted must not be null here: !! throws a NullPointerException and ends the bind.
        if (upcoming[i].boosted!!) {
            holder.imvBoostedLabel.visibility = View.VISIBLE
        }
        else {
            holder.imvBoostedLabel.visibility = View.GONE
        }


    }

    /**
     * Reports a tap on a row to mListener, passing the row view and its adapter position. A null
     * listener makes every touch pass through with no callback.
     */
    class RecyclerItemClickListenr(context: Context, recyclerView: RecyclerView, private val mListener: OnItemClickListener?) : RecyclerView.OnItemTouchListener {
        private val mGestureDetector: GestureDetector

        interface OnItemClickListener {
            fun onItemClick(view: View, pos: Int)
            fun onItemLongClick(view: View?, pos: Int)
        }

        /**
         * Because && short-circuits, the detector sees only events that land on a child while a
         * listener is set. It returns true only on a single tap-up, and only then is onItemClick
         * called.
         */
        override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
            val childView = view.findChildViewUnder(e.x, e.y)

            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while the
                // adapter is changing, so listeners should check pos before using it.
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
            }
            // Returning false never claims the gesture. As a result, onTouchEvent here is never
            // called, and the rows and scrolling still receive every event.
            return false
        }

        override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(b: Boolean) {}

        init {
            // onSingleTapUp returning true is what makes onTouchEvent report a tap. onLongPress
            // does nothing, so a long press triggers no callback.
            mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }

                override fun onLongPress(e: MotionEvent) {}
            })
        }
    }

    /**
     * Holds a row's views, found once per inflated row so that binding does no lookups. Each id
     * must exist in list_upcoming_trip with a view of the declared type, or creating the holder
     * fails.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView
        val distance: TextView
        val endPlace: TextView
        val imvPayment: ImageView
        val passengers: TextView
        val tvPayment: TextView
        val price: TextView
        val priceType: TextView
        val profilePhoto: ImageView
        val rydeHireDuration: TextView
        val startPlace: TextView
        val time: TextView
        val header: TextView
        val imvBoostedLabel: ImageView
        val imvEndLocation:ImageView

        init {
            name = itemView.findViewById(R.id.tv_name)
            distance = itemView.findViewById(R.id.tv_distance)
            endPlace = itemView.findViewById(R.id.tv_endPlace)
            passengers = itemView.findViewById(R.id.tv_passenger)
            imvPayment = itemView.findViewById(R.id.imv_payment)
            tvPayment = itemView.findViewById(R.id.tv_payment)
            price = itemView.findViewById(R.id.tv_price)
            priceType = itemView.findViewById(R.id.tv_priceType)
            profilePhoto = itemView.findViewById(R.id.iv_profilePhoto)
            rydeHireDuration = itemView.findViewById(R.id.tv_rydeHireDuration)
            startPlace = itemView.findViewById(R.id.tv_startPlace)
            time = itemView.findViewById(R.id.tv_time)
            header = itemView.findViewById(R.id.tv_header)
            imvEndLocation = itemView.findViewById(R.id.imvEndLocation)
            imvBoostedLabel = itemView.findViewById(R.id.imv_boosted_label)
        }
    }
}
