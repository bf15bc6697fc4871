/*
 * Binds a list of trips into RecyclerView rows, each showing a date header, start and end places,
 * a price-type chip, a passenger chip, a status line and a pickup time. onCreateViewHolder
 * inflates a row and ViewHolder caches its child views. onBindViewHolder then reads the TripResult
 * at that position, converts its seconds timestamp, and compares it with today and with the
 * previous row to style the header. It then calls setTripTime and setTripStatusData; for the
 * stop-progress statuses, the latter goes on through showHideDriverInfoAfterTripMatched,
 * getStopPositionText, getDropOffPosition and getStopPositionTextInPosition. The upcoming list is
 * the only shared state: addAll replaces it and clear empties it. RecyclerItemClickListenr is a
 * separate touch listener that reports single taps on rows together with their adapter position.
 */
package com.galvedex.ryde.mvvm.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.model.trip.TripResult
import com.galvedex.ryde.utils.Utils
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds the trip list by reference, plus the context used for colors and strings. Every bind reads
 * upcoming directly, so the list's order decides how date headers group.
 */
class UpcomingPendingTripListAdapter (var mContext: Context, var upcoming: MutableList<TripResult>) :
RecyclerView.Adapter<UpcomingPendingTripListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_upcoming_pending_trip, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Stores the given list object itself rather than copying it into the current one, then
     * redraws every row. Later changes to that caller list appear on the next bind.
     */
    fun addAll(upcoming: MutableList<TripResult>) {
        this.upcoming = upcoming
        this.notifyDataSetChanged()
    }

    /**
     * Empties the stored list in place. That is the same object passed to the constructor or to
     * addAll, so the caller's list is emptied too.
     */
    fun clear() {
        upcoming!!.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return upcoming.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Trip times are stored in seconds and multiplied by this to get milliseconds for the
        // Utils formatters, e.g. 1700000000 becomes 1700000000000.
        val milliSecond: Long = 1000
        val current_time: String
        // Today's date as text, used for the "Today" check. On API 26 and above the month name
        // follows the default locale; below that, SimpleDateFormat is pinned to English.
        current_time =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy dd MMM")).toString() else {
                    val date = Date()

                    SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH).format(date)
                }

        val trip_time_milisecond = upcoming!![position].time.toString().toLong() * milliSecond
        val tripTime = Utils.convertMilisecondsToFullDate(trip_time_milisecond)
        val header2 =
                Utils.convertMilisecondsToDateNotTimeStringWithYear(upcoming!![position].time.toString().toLong() * milliSecond)

        // "Today" is chosen only when the trip's full-date string from Utils is
        // character-for-character equal to current_time. Otherwise the Utils date-with-year text
        // is used.
        if (tripTime == current_time) {
            holder.header.text = "Today"
        } else {
            holder.header.text = header2
        }

        var currentHeader: String? = null

        // Row 0 has no predecessor, so currentHeader stays null and its header is always shown.
        if (position > 0) {
            val previous_time = Utils.convertMilisecondsToFullDate(upcoming!![position - 1].time.toString().toLong() * milliSecond)
            currentHeader =  previous_time
        }

        // Consecutive rows with the same full-date string show the header only on the first row of
        // the run. For example, three trips on one date in a row produce one visible header, on
        // the first of them.
        if (position > 0 && currentHeader == tripTime) {
            holder.header.visibility = View.GONE
        } else {
            holder.header.visibility = View.VISIBLE
        }

        // The time text is blank for "OD" trips and a clock time otherwise.
        setTripTime(holder.time, upcoming!![position].tripType, upcoming!![position].time)
        holder.startPlace.text = upcoming!![position].startPlace

        // The multiple-stops label needs a non-empty stop list whose first address is not the
        // empty string. The count adds one for the end place, so two extra stops read "(3 stops)".
        if (!upcoming!![position].additionalStops.isNullOrEmpty()){
            if (upcoming!![position].additionalStops!![0]!!.address != "") {
                val mStopCount = upcoming!![position].additionalStops!!.size + 1
                holder.endPlace.text = "Multiple Stops" + " (" + mStopCount + " stops" + ")"
                holder.endPlace.setTextColor(ContextCompat.getColor(mContext, R.color.v5_pink))
                holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
            }else{
                // Icon, color and text are reset in both fallback branches because RecyclerView
                // reuses holders, and an earlier row may have left the pink multi-stop styling.
                holder.imvEndLocation.setImageResource(R.drawable.ic_drop_off)
                holder.endPlace.setTextColor(ContextCompat.getColor(mContext, R.color.colorText))
                holder.endPlace.text = upcoming!![position].endPlace
            }
        } else{
            holder.imvEndLocation.setImageResource(R.drawable.ic_drop_off)
            holder.endPlace.setTextColor(ContextCompat.getColor(mContext, R.color.colorText))
            holder.endPlace.text = upcoming!![position].endPlace
        }



        // New drawables are made on every bind, so each row's chips get their own background
        // objects rather than sharing one mutable drawable.
        val priceTypeBackground = GradientDrawable()
        val passengersBackground = GradientDrawable()

        // Each listed price type gives the passenger chip a filled pill (corner radius 50 px) and
        // the type chip a 2 px outlined pill in the same color. Only type 1 shows the trip's own
        // passenger count; the others use fixed labels. Types without a branch, such as 4, leave
        // both chips as they were before this bind.
        when (upcoming!![position].priceType) {
            1 -> {
                holder.passengers.visibility = View.VISIBLE
                passengersBackground.cornerRadius = 50f
                passengersBackground.setColor(ContextCompat.getColor(mContext, R.color.v5_pink))
                holder.passengers.background = passengersBackground
                holder.passengers.text = upcoming!![position].passengers.toString() + " Pax"

                priceTypeBackground.cornerRadius = 50f
                priceTypeBackground.setStroke(2, ContextCompat.getColor(mContext, R.color.v5_pink))
                holder.priceType.background = priceTypeBackground
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.v5_pink))
                holder.priceType.text = mContext.getString(R.string.ryde_flash)
            }
            2 -> {
                holder.passengers.visibility = View.VISIBLE
                passengersBackground.cornerRadius = 50f
                passengersBackground.setColor(ContextCompat.getColor(mContext, R.color.colorPerPax))
                holder.passengers.background = passengersBackground
                holder.passengers.text = "1 Pax"

                priceTypeBackground.cornerRadius = 50f
                priceTypeBackground.setStroke(2, ContextCompat.getColor(mContext, R.color.colorPerPax))
                holder.priceType.background = priceTypeBackground
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorPerPax))
                holder.priceType.text = mContext.getString(R.string.ryde_pool)
            }
            3 -> {
                holder.passengers.visibility = View.VISIBLE
                passengersBackground.setColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                passengersBackground.cornerRadius = 50f
                holder.passengers.background = passengersBackground
                holder.passengers.text = "Flat"

                priceTypeBackground.cornerRadius = 50f
                priceTypeBackground.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.background = priceTypeBackground
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.text = mContext.getString(R.string.ryde_taxi)
            }
            5 -> {
                holder.passengers.visibility = View.VISIBLE
                passengersBackground.cornerRadius = 50f
                passengersBackground.setColor(ContextCompat.getColor(mContext, R.color.colorRydePet))
                holder.passengers.background = passengersBackground
                holder.passengers.text = "4 Pax"

                priceTypeBackground.cornerRadius = 50f
                priceTypeBackground.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydePet))
                holder.priceType.background = priceTypeBackground
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydePet))
                holder.priceType.text = mContext.getString(R.string.ryde_pet)
            }
            6 -> {
                holder.passengers.visibility = View.VISIBLE
                passengersBackground.cornerRadius = 50f
                passengersBackground.setColor(ContextCompat.getColor(mContext, R.color.colorRydeX))
                holder.passengers.background = passengersBackground
                holder.passengers.text = "4 Pax"

                priceTypeBackground.cornerRadius = 50f
                priceTypeBackground.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeX))
                holder.priceType.background = priceTypeBackground
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeX))
                holder.priceType.text = mContext.getString(R.string.ryde_x)
            }
            7 -> {
                holder.passengers.visibility = View.VISIBLE
                passengersBackground.cornerRadius = 50f
                passengersBackground.setColor(ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.passengers.background = passengersBackground
                holder.passengers.text = "4 Pax"

                priceTypeBackground.cornerRadius = 50f
                priceTypeBackground.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.background = priceTypeBackground
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.text = mContext.getString(R.string.ryde_exec)
            }
            8 -> {
                holder.passengers.visibility = View.VISIBLE
                passengersBackground.cornerRadius = 50f
                passengersBackground.setColor(ContextCompat.getColor(mContext, R.color.colorRydeXL))
                holder.passengers.background = passengersBackground
                holder.passengers.text = "6 Pax"

                priceTypeBackground.cornerRadius = 50f
                priceTypeBackground.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeXL))
                holder.priceType.background = priceTypeBackground
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeXL))
                holder.priceType.text = mContext.getString(R.string.ryde_xl)
            }
            9 -> {
                // For type 9 the passenger chip becomes a "Food" tag only when isRydeSendFood is
                // true; otherwise it is hidden. The type chip still reads ryde_send in both cases.
                if (upcoming!![position].isRydeSendFood) {
                    holder.passengers.visibility = View.VISIBLE
                    passengersBackground.cornerRadius = 50f
                    passengersBackground.setColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                    holder.passengers.background = passengersBackground
                    holder.passengers.text = "Food"


                } else {
                    holder.passengers.visibility = View.GONE
                }

                priceTypeBackground.cornerRadius = 50f
                priceTypeBackground.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.background = priceTypeBackground
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.text = mContext.getString(R.string.ryde_send)
            }
            // Type 13 shares the taxi color and label with type 3 and differs only in the chip
            // text: "Metered" instead of "Flat".
            13 -> {
                holder.passengers.visibility = View.VISIBLE
                passengersBackground.setColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                passengersBackground.cornerRadius = 50f
                holder.passengers.background = passengersBackground
                holder.passengers.text = "Metered"

                priceTypeBackground.cornerRadius = 50f
                priceTypeBackground.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.background = priceTypeBackground
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.text = mContext.getString(R.string.ryde_taxi)
            }
            15 -> {
                holder.passengers.visibility = View.VISIBLE
                passengersBackground.cornerRadius = 50f
                passengersBackground.setColor(ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.passengers.background = passengersBackground
                holder.passengers.text = "6 Pax"

                priceTypeBackground.cornerRadius = 50f
                priceTypeBackground.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.background = priceTypeBackground
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.text = mContext.getString(R.string.ryde_luxe_xl)
            }
        }

        // Fills the status line first. Status 7 has no branch there, so its text ends up blank and
        // the review layout below takes its place.
        setTripStatusData(holder.tripStatus, holder.lyReviewDriver, upcoming!![position])

        // Status 7 swaps the time for the review-driver layout. Every other status hides the
        // review layout again, which matters when a recycled row previously showed it.
        if (upcoming!![position].status == 7) {
            holder.lyReviewDriver.visibility = View.VISIBLE
            holder.time.visibility = View.GONE
        } else {
            holder.lyReviewDriver.visibility = View.GONE
            holder.time.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets properties.
     * Each id must exist in list_upcoming_pending_trip, because a null lookup cannot be stored in
     * these non-null properties and holder construction fails.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tripStatus: TextView = itemView.findViewById(R.id.tv_trip_status)
        val endPlace: TextView
        val passengers: TextView
        val priceType: TextView
        val startPlace: TextView
        val time: TextView
        val header: TextView
        val imvEndLocation: ImageView
        val lyReviewDriver: LinearLayout

        init {
            endPlace = itemView.findViewById(R.id.tv_endPlace)
            passengers = itemView.findViewById(R.id.tv_passenger)
            priceType = itemView.findViewById(R.id.tv_priceType)
            startPlace = itemView.findViewById(R.id.tv_startPlace)
            time = itemView.findViewById(R.id.tv_trip_time)
            header = itemView.findViewById(R.id.tv_header)
            imvEndLocation = itemView.findViewById(R.id.imvEndLocation)
            lyReviewDriver = itemView.findViewById(R.id.ly_review_driver)
        }
    }

     /**
      * Turns single taps on RecyclerView children into onItemClick calls that carry the tapped
      * view and its adapter position.
      */
     class RecyclerItemClickListenr(context: Context, recyclerView: RecyclerView, private val mListener: OnItemClickListener?) : RecyclerView.OnItemTouchListener {

        private val mGestureDetector: GestureDetector

        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)

            fun onItemLongClick(view: View, position: Int)
        }

        init {
            // onSingleTapUp returning true is what makes mGestureDetector.onTouchEvent report true
            // on a tap's up event. The scroll and fling callbacks keep their default false, so
            // dragging the list fires no click.
            mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }

                override fun onLongPress(e: MotionEvent) {

                }
            })
        }

        override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {

            // Finds the row under the touch point. The result is null when the touch lands between
            // rows or past the last one.
            val childView = view.findChildViewUnder(e.x, e.y)

            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) while adapter
                // updates are pending, so a listener has to check the position before indexing a
                // list with it.
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
            }

            // Returning false never claims the gesture, so the RecyclerView keeps scrolling and
            // children still receive touches. Because of this, RecyclerView does not route events
            // to this listener's onTouchEvent.
            return false
        }

        override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }

    /**
     * tripTime is in seconds, like TripResult.time. "OD" trips get an empty string; any other type
     * gets a clock time.
     */
    fun setTripTime(tvTripTime: TextView, tripType: String, tripTime: Long) {
        if (tripType == "OD") {
            tvTripTime.text = ""
        } else {
            tvTripTime.text = getTriptime(tripTime * 1000)
        }
    }

    fun getTriptime(time: Long): String {
        val now = System.currentTimeMillis()
        val calendarNow = Calendar.getInstance()
        calendarNow.timeInMillis = now
        val calendarTime = Calendar.getInstance()
        calendarTime.timeInMillis = time

        if (calendarNow.get(Calendar.DAY_OF_YEAR) == calendarTime.get(Calendar.DAY_OF_YEAR)
            && calendarNow.get(Calendar.YEAR) == calendarTime.get(Calendar.YEAR)
        ) {
        }
        // Formats only the clock part, on a 12-hour clock with an AM/PM marker in the device
        // locale; e.g. 13:05 shows as "01:05 PM". The row header carries the date.
        return SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(time))
    }

    /**
     * Status 1, 21 or 18 dereferences driverInfo with !!, so a trip in any of those states must
     * carry driver info or binding throws.
     */
    fun setTripStatusData(tvTripStatus: TextView, lyReviewDriver: LinearLayout, tripData: TripResult)  {


        // Statuses not listed clear the status text.
        when (tripData.status) {
            0 -> tvTripStatus.text = "Looking for driver"

            1 -> tvTripStatus.text = tripData.driverInfo!!.firstName + " has accepted"

            21 -> tvTripStatus.text = tripData.driverInfo!!.firstName + " is on the way"

            18 -> tvTripStatus.text = tripData.driverInfo!!.firstName + " has arrived"

            // Statuses 13, 22 and 31 to 35 describe progress through the stops. Statuses 13 and 22
            // map to drop-off position 0, so with one or more extra stops they read "In transit
            // toward 1st stop".
            13 -> tvTripStatus.text = showHideDriverInfoAfterTripMatched(tripData, tripData.status)

            22 -> tvTripStatus.text = showHideDriverInfoAfterTripMatched(tripData, tripData.status)

            31 -> tvTripStatus.text = showHideDriverInfoAfterTripMatched(tripData, tripData.status)

            32 -> tvTripStatus.text = showHideDriverInfoAfterTripMatched(tripData, tripData.status)

            33 -> tvTripStatus.text = showHideDriverInfoAfterTripMatched(tripData, tripData.status)

            34 -> tvTripStatus.text = showHideDriverInfoAfterTripMatched(tripData, tripData.status)

            35 -> tvTripStatus.text = showHideDriverInfoAfterTripMatched(tripData, tripData.status)

            else -> tvTripStatus.text = ""
        }
    }

    /**
     * Passes straight through to getStopPositionText with the status unchanged.
     */
    fun showHideDriverInfoAfterTripMatched(tripData: TripResult, tripStatus: Int): String? {
        return getStopPositionText(tripData, tripStatus)

    }

    /**
     * Builds the route as the extra stops in order followed by the end place, so stopPoints.size
     * is the extra-stop count plus one, then compares the drop-off position with it. With two
     * extra stops (size 3), status 32 gives 2 + 1 = 3 and reads "In transit toward last stop".
     * Status 31 gives 2 and reads "In transit toward 2nd stop".
     */
    fun getStopPositionText(tripData: TripResult, tripStatus: Int): String? {
        var stopPos: String? = ""
        var stopPoints = java.util.ArrayList<RDLocation>()
        if (tripData.additionalStops != null) {
            for (i in tripData.additionalStops!!) {
                val rdLocation = RDLocation()
                rdLocation.formattedAddress = i.address
                stopPoints.add(rdLocation)
            }
        }

        val rdLocation = RDLocation()
        rdLocation.formattedAddress = tripData.endPlace
        stopPoints.add(rdLocation);

        // A null stop list returns "Trip started" whatever the status. An empty but non-null list
        // counts only the end place, so 0 + 1 equals its size of 1 and it reads as the last stop.
        if (tripData.additionalStops == null) {
            stopPos = "Trip started"
        } else if (getDropOffPosition(tripStatus) + 1 == stopPoints.size) {
            stopPos = "In transit toward last stop"
        } else {
            stopPos = getStopPositionTextInPosition(tripStatus)
        }
        return stopPos
    }

    fun getStopPositionTextInPosition(tripStatus: Int): String? {
        var stopPos: String? = ""
        // The target is one past the drop-off position, so it ranges from 1 to 6. Only the "st",
        // "nd" and "rd" suffixes for 1 to 3 and the default "th" are reached; e.g. status 33 gives
        // 4, hence "4th".
        val position =  getDropOffPosition(tripStatus) + 1

        val mod10 = position % 10
        var suffix = "th"
        if (mod10 == 1) {
            suffix = "st"
        } else if (mod10 == 2) {
            suffix = "nd"
        } else if (mod10 == 3) {
            suffix = "rd"
        }

        stopPos = "In transit toward " + position + suffix + " stop"

        return stopPos
    }

    // Drop-off statuses 31..35 map to stop positions 1..5
    fun getDropOffPosition(tripStatus: Int): Int {
        // Any status outside 31 to 35, including 13 and 22, yields 0.
        return when (tripStatus) {
            31 -> 1
            32 -> 2
            33 -> 3
            34 -> 4
            35 -> 5
            else -> 0
        }
    }

}
