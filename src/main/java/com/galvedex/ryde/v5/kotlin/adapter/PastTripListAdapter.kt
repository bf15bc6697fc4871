/*
 * Renders each PastTripResult in `past` as a trip card in a RecyclerView and sends user actions
 * back through PastTripCallback. onBindViewHolder builds the whole card from one record: the
 * business or personal tag, the date header, the rating area, distance, time, destination,
 * price-type badge, payment, boost label and swipe state, and on row 0 an animated swipe tooltip.
 * The `past` list is shared by getItemCount and binding, so addAll and clear both change it and
 * then redraw every row. The `showSlideToolTip` flag is also shared: the first swipe or tap that
 * dismisses the tooltip on row 0 sets it to false, and later binds of row 0 then hide the tooltip.
 * A nested touch listener reports single taps on child views with their adapter positions.
 */
package com.galvedex.ryde.v5.kotlin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.utils.swipelayout.SwipeItemLayout
import com.galvedex.ryde.utils.CustomRatingBarSmall
import com.galvedex.ryde.utils.Utils
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripResult
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * `past` holds the caller's list by reference. `mContext` supplies colours, drawables, strings and
 * the tourist status. `isRydeSendBookAgain` switches every card to book-again mode, which hides
 * the tag and price badge, shows the book-again layout and turns swiping off. `showSlideToolTip`
 * is a var because the swipe and click listeners clear it once the tooltip is dismissed.
 */
class PastTripListAdapter(
    var mContext: Context,
    var past: MutableList<PastTripResult>,
    var callback: PastTripCallback?,
    var isRydeSendBookAgain: Boolean,
    var showSlideToolTip: Boolean
) : RecyclerView.Adapter<PastTripListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every row uses the same layout. attachToRoot is false because RecyclerView attaches the
        // view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_past_trip, parent, false)

        return ViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(past: MutableList<PastTripResult>) {
        // Replaces the backing list rather than appending to it, so the adapter now holds the
        // caller's list and a later clear() empties that same list.
        this.past = past
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // Empties the current list in place, then forces every visible row to rebind. Any stored
        // click positions then point past the end of the list.
        past.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return past.size
    }

    /**
     * Holders are recycled, so every view this method touches is set explicitly on each branch.
     * Order matters: the book-again block later overrides tag, badge and rating visibility set
     * above, and the priceType cases 11 and 12 override the destination text set earlier.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Add personal/business
        var drawable: GradientDrawable = GradientDrawable()
        // Resets to a default of badge shown and tag pill hidden, since the holder may still show
        // the state of a previous trip.
        holder.priceType.visibility = View.VISIBLE
        holder.tv_tag_type.visibility = View.GONE
        // The interactive toggle is considered only when the member has at least one business
        // profile and the trip status is 5 or 7. Every other trip falls to the static tag pill in
        // the else branch.
        if (UserManager.getInstance().memberInfo.businessProfiles != null && UserManager.getInstance().memberInfo.businessProfiles.size > 0
            && (this.past?.get(position)?.status == 5
                    || this.past?.get(position)?.status == 7)
        ) {
            if (isRydeSendBookAgain) {
                holder.tv_toggle_business.visibility = View.GONE
                holder.priceType.visibility = View.GONE
            } else {
                // The toggle is also hidden for tourists and whenever AppConstant.CURRENT_COUNTRY
                // is not "SG". In those cases the price badge is hidden as well.
                val touristStatus = RDApplication.getTouristStatus(mContext)
                if (touristStatus || !AppConstant.CURRENT_COUNTRY.equals("SG")) {
                    holder.tv_toggle_business.visibility = View.GONE
                    holder.priceType.visibility = View.GONE
                } else {
                    holder.tv_toggle_business.visibility = View.VISIBLE
                    // Tag 1 gets the hollow "Personal" style. Any other tag gets the filled style
                    // with businessName, falling back to "Business" when the name is null or
                    // empty.
                    if (this.past?.get(position)?.tag == 1) {
                        holder.tv_toggle_business.text = "Personal"
                        holder.tv_toggle_business.background =
                            mContext?.getDrawable(R.drawable.button_rounded_corner_hollow_black)
                        holder.tv_toggle_business.setTextColor(ContextCompat.getColor(mContext, R.color.colorText))
                        holder.tv_toggle_business.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_expand_more_24, 0)
                    } else {
                        if (this.past?.get(position)?.businessName.isNullOrEmpty()) {
                            holder.tv_toggle_business.text = "Business"
                        } else {
                            holder.tv_toggle_business.text = this.past?.get(position)?.businessName
                        }
                        holder.tv_toggle_business.background =
                            mContext?.getDrawable(R.drawable.button_rounded_corners_black)
                        holder.tv_toggle_business.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        holder.tv_toggle_business.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_expand_more_white_24, 0)
                    }

                    // The listener is attached only in this branch. It passes the item at the
                    // position captured when the row was bound.
                    holder.tv_toggle_business.setOnClickListener {
                        if (callback != null) {
                            callback?.onTagClicked(past?.get(position)!!)
                        }
                    }
                }
            }
        } else {
            holder.tv_toggle_business.visibility = View.GONE
            // Statuses 17, 14 and 16, which the rating block below labels "Cancelled", get no tag
            // pill at all.
            if(this.past?.get(position)?.status != 17 && this.past?.get(position)?.status != 14 && this.past?.get(position)?.status != 16) {
                holder.tv_tag_type.visibility = View.VISIBLE
                if (this.past?.get(position)?.tag == 1) {
                    // Builds a pill from a fresh GradientDrawable with corner radius 50: an
                    // outline with dark text for Personal, a solid fill with white text for
                    // Business.
                    drawable = GradientDrawable()
                    drawable.cornerRadius = 50F
                    drawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorText))
                    holder.tv_tag_type.setTextColor(ContextCompat.getColor(mContext, R.color.colorText))
                    holder.tv_tag_type.background = drawable
                    holder.tv_tag_type.text = "Personal"
                } else {
                    drawable = GradientDrawable()
                    drawable.cornerRadius = 50F
                    drawable.setColor(ContextCompat.getColor(mContext, R.color.colorText))
                    holder.tv_tag_type.background = drawable
                    holder.tv_tag_type.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                    holder.tv_tag_type.text = "Business"
                }
            } else {
                holder.tv_tag_type.visibility = View.GONE
            }
        }

        // Add Header

        val currentDate: String
        // Produces today's date in the pattern "yyyy dd MMM". API 26 and above use java.time;
        // older devices use SimpleDateFormat with an English locale. The result is compared as a
        // string with Utils date output, so "Today" appears only when both texts match exactly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val today = LocalDateTime.now()
            val formatter = DateTimeFormatter.ofPattern("yyyy dd MMM");
            currentDate = today.format(formatter)
        } else {
            val date = Date()
            val formatter = SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH)
            currentDate = formatter.format(date)
        }

        // Trip times are treated as seconds and scaled to milliseconds. For example, 1700000000
        // becomes 1700000000000 before the Utils helpers format it.
        val fullDate = Utils.convertMilisecondsToFullDate(this.past?.get(position)?.time.toString().toLong() * 1000)
        val dateWithoutTime = Utils.convertMilisecondsToDateNotTimeStringWithYear(this.past?.get(position)?.time.toString().toLong() * 1000)

        if (fullDate.equals(currentDate)) {
            holder.header.text = "Today"
        } else {
            holder.header.text = dateWithoutTime
        }

        // Builds date-group headers. A row shows its header on position 0 or when its full date
        // differs from the previous row's, so rows 3 and 4 on the same day show a header only on
        // row 3. This works only if `past` keeps same-day trips next to each other.
        var beforeDate: String? = null
        if (position > 0) {
            beforeDate =
                Utils.convertMilisecondsToFullDate(this.past?.get(position - 1)?.time.toString().toLong() * 1000)
        }
        if (position > 0 && beforeDate == fullDate) {
            holder.header.visibility = View.GONE
        } else {
            holder.header.visibility = View.VISIBLE
        }

        // control visibility of the rate trip
        drawable = GradientDrawable()
        val drawable_rating = GradientDrawable()
        if (this.past?.get(position)?.status != null) {
            // Statuses 14, 17 and 16 all hide every rating view and show "Cancelled" in
            // tripStatus. The book-again block may later rewrite this text for 14 and 17.
            if ((this.past?.get(position)?.status == 14) || (this.past?.get(position)?.status == 17)) {
                holder.rateThisTrip.visibility = View.GONE
                holder.customRatingBar.visibility = View.GONE
                holder.rateLabel.visibility = View.GONE
                holder.ly_ratingBar.visibility = View.GONE
                holder.tripStatus.visibility = View.VISIBLE
                holder.tripStatus.text = "Cancelled"

            } else if ((this.past?.get(position)?.status == 16)) {
                holder.rateThisTrip.visibility = View.GONE
                holder.customRatingBar.visibility = View.GONE
                holder.rateLabel.visibility = View.GONE
                holder.ly_ratingBar.visibility = View.GONE
                holder.tripStatus.visibility = View.VISIBLE
                holder.tripStatus.text = "Cancelled"
            } else {
                holder.tripStatus.visibility = View.GONE
                // A rating of 0 means the trip has not been rated and shows the red "Rate this
                // trip" pill. Any other value shows the outlined box with "You Rated" and the
                // stars.
                if (this.past?.get(position)?.rating == 0) {
                    holder.rateThisTrip.visibility = View.VISIBLE
                    holder.customRatingBar.visibility = View.GONE
                    holder.rateLabel.visibility = View.GONE
                    holder.ly_ratingBar.visibility = View.GONE
                    drawable.cornerRadius = 30f
                    drawable.setColor(ContextCompat.getColor(mContext, R.color.colorAlertRed))
                    holder.rateThisTrip.background = drawable
                    holder.rateThisTrip.text = "Rate this trip"
                } else {
                    drawable_rating.cornerRadius = 30f
                    drawable_rating.setStroke(2, ContextCompat.getColor(mContext, R.color.divider))
                    holder.rateThisTrip.visibility = View.GONE
                    holder.customRatingBar.visibility = View.VISIBLE
                    holder.rateLabel.visibility = View.VISIBLE
                    holder.ly_ratingBar.visibility = View.VISIBLE
                    holder.ly_ratingBar.background = drawable_rating
                    holder.rateLabel.text = "You Rated"
                    try {
                        // If setPosition throws for this rating value, only the label and stars
                        // are hidden. The outlined ly_ratingBar box stays visible.
                        holder.customRatingBar.setPosition(this.past[position].rating)
                    } catch (e: Exception) {
                        holder.rateLabel.visibility = View.GONE
                        holder.customRatingBar.visibility = View.GONE
                    }
                }
            }
        }

        // show distance
        val d: Double = if (TextUtils.isEmpty(this.past?.get(position)?.distance.toString())) {
            0.0
        } else {
            this.past?.get(position)?.distance.toString().toDouble()
        }
        holder.distance.text = String.format(Locale.US, "Trip Distance %.2f km", ((d / 1000)))

        // display trip time
        var time = ""
        if (this.past?.get(position)?.status != null) {
            if (this.past?.get(position)?.status == 17 || this.past?.get(position)?.status == 14 || this.past?.get(position)?.status == 16) {
                time = this.past?.get(position)?.cancelTime.toString()
            } else {
                time = this.past?.get(position)?.time.toString()
            }
        }
        val fullDateForTripTime = Utils.convertMilisecondsToFullDate(time.toLong() * 1000)
        val dateWithoutTimeForTripTime =
            Utils.convertMilisecondsToDateNotTimeStringWithYear(time.toLong() * 1000)
        // Uses a 12-hour clock with an AM/PM marker, so a line reads like "Today • 09:15 PM" or
        // the date followed by " • " and the time.
        val timeOnly = Utils.convertMilisecondsToString(time.toLong() * 1000, "hh:mm a")

        if (fullDateForTripTime.equals(currentDate)) {
            holder.time.text = "Today" + " \u2022 " + timeOnly
        } else {
            holder.time.text = dateWithoutTimeForTripTime + " \u2022 " + timeOnly
        }

        // show the start and end
        holder.startPlace.text = this.past?.get(position)?.startPlace
        if (!this.past?.get(position)?.additionalStops.isNullOrEmpty()) {
            val add = this.past?.get(position)?.additionalStops
            // Only the first stop's address decides the multi-stop display. An empty
            // additionalStops counts as no stops. The count includes the drop-off: 2 extra stops
            // give "Multiple Stops (3 stops)".
            val additionalStops = add?.get(0)
            val additionalStopsAddress = additionalStops?.address
            if (!additionalStopsAddress.equals("")) {
                holder.endPlace.text = "Multiple Stops (" + (this.past?.get(position)?.additionalStops!!.size + 1) + " stops)"
                holder.endPlace.setTextColor(ContextCompat.getColor(mContext, R.color.v5_pink))
                holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
            } else {
                // Restores the normal drop-off icon and text colour, because a recycled holder may
                // still carry the pink multi-stop style.
                holder.imvEndLocation.setImageResource(R.drawable.ic_drop_off)
                holder.endPlace.setTextColor(ContextCompat.getColor(mContext, R.color.colorText))
                holder.endPlace.text = this.past?.get(position)?.endPlace
            }
        } else {
            holder.imvEndLocation.setImageResource(R.drawable.ic_drop_off)
            holder.endPlace.setTextColor(ContextCompat.getColor(mContext, R.color.colorText))
            holder.endPlace.text = this.past?.get(position)?.endPlace
        }

        // set rydesend params
        if (isRydeSendBookAgain) {
            holder.tv_tag_type.visibility = View.GONE
            holder.priceType.visibility = View.GONE
            holder.lyBookAgain.visibility = View.VISIBLE
            if ((this.past?.get(position)?.status == 14) || (this.past?.get(position)?.status == 17)) {
                holder.rateThisTrip.visibility = View.GONE
                holder.customRatingBar.visibility = View.GONE
                holder.rateLabel.visibility = View.GONE
                holder.ly_ratingBar.visibility = View.GONE
                holder.tripStatus.visibility = View.VISIBLE
                holder.tripStatus.text = "Driver Cancelled"
            }

        } else {
            holder.lyBookAgain.visibility = View.GONE
        }

        // set the cost
        holder.price.text =
            this.past?.get(position)?.currencySymbol + " " + String.format("%.2f", this.past?.get(position)?.price)

        // style the pricetype
        when (this.past?.get(position)?.priceType) {
            1 -> {
                drawable = GradientDrawable()
                drawable.cornerRadius = 50F
                drawable.setStroke(2, ContextCompat.getColor(mContext, R.color.v5_pink))
                holder.priceType.background = drawable
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.v5_pink))
                holder.priceType.text = mContext?.getString(R.string.ryde_flash)
            }
            2 -> {
                drawable = GradientDrawable()
                drawable.cornerRadius = 50F
                drawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorPerPax))
                holder.priceType.background = drawable
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorPerPax))
                holder.priceType.text = mContext?.getString(R.string.ryde_pool)
            }
            3, 13 -> {
                drawable = GradientDrawable()
                drawable.cornerRadius = 50F
                drawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.background = drawable
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.text = mContext?.getString(R.string.ryde_taxi)
            }
            9 -> {
                drawable = GradientDrawable()
                drawable.cornerRadius = 50F
                drawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.background = drawable
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                holder.priceType.text = mContext?.getString(R.string.ryde_send)
            }
            5 -> {
                drawable = GradientDrawable()
                drawable.cornerRadius = 50F
                drawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydePet))
                holder.priceType.background = drawable
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydePet))
                holder.priceType.text = mContext?.getString(R.string.ryde_pet)
            }
            6 -> {
                drawable = GradientDrawable()
                drawable.cornerRadius = 50F
                drawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeX))
                holder.priceType.background = drawable
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeX))
                holder.priceType.text = mContext?.getString(R.string.ryde_x)
            }
            7 -> {
                drawable = GradientDrawable()
                drawable.cornerRadius = 50F
                drawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.background = drawable
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.text = mContext?.getString(R.string.ryde_exec)
            }
            15 -> {
                drawable = GradientDrawable()
                drawable.cornerRadius = 50F
                drawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.background = drawable
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeExec))
                holder.priceType.text = mContext?.getString(R.string.ryde_luxe_xl)
            }
            8 -> {
                drawable = GradientDrawable()
                drawable.cornerRadius = 50F
                drawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeXL))
                holder.priceType.background = drawable
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeXL))
                holder.priceType.text = mContext?.getString(R.string.ryde_xl)
            }
            11, 12 -> {
                // Codes 11 and 12 also overwrite the destination set earlier with "Multiple
                // Stops", without a stop count. Swiping is disabled for these codes further down.
                holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
                holder.endPlace.setTextColor(ContextCompat.getColor(mContext, R.color.v5_pink))
                holder.endPlace.text = "Multiple Stops"

                drawable = GradientDrawable()
                drawable.cornerRadius = 50F
                drawable.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeHire))
                holder.priceType.background = drawable
                holder.priceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeHire))
                holder.priceType.text = mContext?.getString(R.string.ryde_hire)
            }
            else -> {
            }
        }

        // display payment type
        holder.imvPayment.visibility = View.VISIBLE
        // paymentType 0 shows cash. Otherwise cardType is matched case-insensitively against fixed
        // names: the two card brands show last4, and the wallet types show their own names. An
        // unmatched or null cardType falls back to the "Coins" icon and text.
        if (past?.get(position)?.paymentType == 0) {

            holder.imvPayment.setImageResource(R.drawable.ic_cash_faded)
            holder.tvPayment.text = "Cash"
        } else if (past?.get(position)?.cardType != null) {

            when {
                past?.get(position)?.cardType.equals("Visa", ignoreCase = true) -> {

                    holder.imvPayment.setImageResource(R.drawable.ic_visa_faded)
                    holder.tvPayment.text = past?.get(position)?.last4
                }
                past?.get(position)?.cardType.equals("Master", ignoreCase = true) -> {

                    holder.imvPayment.setImageResource(R.drawable.ic_master_faded)
                    holder.tvPayment.text = past?.get(position)?.last4
                }
                past?.get(position)?.cardType.equals("Apple Pay", ignoreCase = true) -> {

                    holder.imvPayment.setImageResource(R.drawable.ic_apple_pay)
                    holder.tvPayment.text = "Apple Pay"
                }
                past?.get(position)?.cardType.equals("Google Pay", ignoreCase = true) -> {

                    holder.imvPayment.setImageResource(R.drawable.ic_googlepay_faded_nopadding)
                    holder.tvPayment.text = "Google Pay"
                }
                past?.get(position)?.cardType.equals("Alipay", ignoreCase = true) -> {

                    holder.imvPayment.setImageResource(R.drawable.ic_alipay)
                    holder.tvPayment.text = "Alipay"
                }
                else -> {

                    holder.imvPayment.setImageResource(R.drawable.ic_rydecoinpayment_faded)
                    holder.tvPayment.text = "Coins"
                }
            }
        } else {

            holder.imvPayment.setImageResource(R.drawable.ic_rydecoinpayment_faded)
            holder.tvPayment.text = "Coins"
        }

        // Shows the boost label only when `boosted` is true. The `!!` needs the field to be
        // non-null for every trip.
        if(past?.get(position)?.boosted!!) {
            holder.imvBoostedLabel.visibility = View.VISIBLE
        } else {
            holder.imvBoostedLabel.visibility = View.GONE
        }


        // Swiping, which reveals the book-again menu, is turned off for priceType 11 or 12, in
        // book-again mode, or when the country is not "SG". Otherwise it is enabled subject to the
        // view-type check.
        if (this.past?.get(position)?.priceType ==11 || this.past?.get(position)?.priceType ==12 || isRydeSendBookAgain || !AppConstant.CURRENT_COUNTRY.equals("SG")) {
            holder.mSwipeItemLayout!!.setSwipeEnable(false);
        } else {
            holder.mSwipeItemLayout!!.setSwipeEnable(getItemViewType(position) != 6);
        }

        // Only onTouchSlide acts. The first slide on row 0 while the tooltip is visible fades it
        // out over 800 ms and saves the dismissal through UserManager. It also clears
        // showSlideToolTip so later binds keep the tooltip hidden.
        holder.mSwipeItemLayout.setListener(object : SwipeItemLayout.SwipeListenerCallback {
            override fun onSwipeOpen() { }
            override fun onSwipeClose() {}
            override fun onTouchSlide() {
                if (position == 0 && holder.lyToolTip?.visibility == View.VISIBLE) {
                    val animationFade = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_out)
                    animationFade.duration = 800
                    holder.lyToolTip?.animation = animationFade
                    holder.lyToolTip?.visibility = View.GONE
                    UserManager.getInstance().saveFirstLoadBookAgainTooltip(false)
                    showSlideToolTip = false
                }
            }
        })

        // bind the click listener
        if (this.callback != null) {
            holder.mSwipeItemLayout.setOnClickListener {
                // On row 0, a tap while the tooltip shows only dismisses and saves the tooltip.
                // The trip opens on the next tap.
                if (position == 0 && holder.lyToolTip?.visibility == View.VISIBLE) {
                    holder.lyToolTip?.visibility = View.GONE
                    UserManager.getInstance().saveFirstLoadBookAgainTooltip(false)
                    showSlideToolTip = false
                    return@setOnClickListener
                } else {
                    // An IndexOutOfBoundsException is swallowed, which covers a captured position
                    // that no longer exists in `past`, for example after clear().
                    try {
                        if (callback != null) {
                            callback?.onTripCardClicked(past?.get(position)!!)
                        }
                    } catch (e: IndexOutOfBoundsException) {
                    }
                }
            }

            // bind the rydesend book again listener
            if (holder.mRightMenu != null) {
                // The right menu, revealed by swiping, reports the trip through onBookAgainClicked
                // and then closes the swipe layout.
                holder.mRightMenu?.setOnClickListener {
                    if (callback != null) {
                        callback?.onBookAgainClicked(past?.get(position)!!)
                    }
                    holder.mSwipeItemLayout.close();
                }
            }
        }

        // The tooltip is shown only on row 0, and only while showSlideToolTip is true and the
        // country is "SG". Every other case hides it, because a recycled holder may still show it.
        if (showSlideToolTip && AppConstant.CURRENT_COUNTRY.equals("SG")) {
            if (position == 0) {
                val animationFade = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in)
                animationFade.duration = 800
                holder.lyToolTip?.animation = animationFade
                holder.lyToolTip?.visibility = View.VISIBLE

                // The gesture icon slides 280 px left, and repeatCount 1 makes it play twice, for
                // 1600 ms in all.
                val animTrans = TranslateAnimation(0f, -280f, 0f, 0f)
                animTrans.duration = 800
                animTrans.repeatCount = 1

                animTrans.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    // Each time the slide ends, a new identical slide with this same listener is
                    // posted 2500 ms later. The cycle therefore repeats with about 4.1 s per loop.
                    // Handler() uses the looper of the current thread, here the main thread.
                    override fun onAnimationEnd(animation: Animation?) {
                        val handler = Handler()
                        handler.postDelayed( {
                            val animTrans = TranslateAnimation(0f, -280f, 0f, 0f)
                            animTrans.duration = 800
                            animTrans.repeatCount = 1
                            animTrans.setAnimationListener(this)
                            holder.imvSlideGesture?.startAnimation(animTrans)
                        }, 2500)
                    }

                    override fun onAnimationStart(animation: Animation) {
                    }
                })
                holder.imvSlideGesture?.startAnimation(animTrans)

                // The dotted line fades from opaque to transparent twice, with the same 800 ms
                // timing as the slide.
                val animAlpha = AlphaAnimation(1.0f, 0.0f)
                animAlpha.duration = 800
                animAlpha.repeatCount = 1
                animAlpha.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }

                    // Restarts the fade after the same 2500 ms pause with this same listener,
                    // which keeps the line's loop in step with the gesture icon.
                    override fun onAnimationEnd(animation: Animation?) {
                        val handler = Handler()
                        handler.postDelayed( {
                            val animAlpha = AlphaAnimation(1.0f, 0.0f)
                            animAlpha.duration = 800
                            animAlpha.repeatCount = 1
                            animAlpha.setAnimationListener(this)
                            holder.imvDottedLine?.startAnimation(animAlpha)
                        }, 2500)
                    }

                    override fun onAnimationStart(animation: Animation?) {
                    }
                })
                holder.imvDottedLine!!.startAnimation(animAlpha)
            } else {
                holder.lyToolTip?.visibility = View.GONE
            }
        } else {
            holder.lyToolTip?.visibility = View.GONE
        }
    }

    /**
     * Looks up every child view once per holder. The tooltip, gesture icon, dotted line, right
     * menu and swipe layout are declared nullable, and binding reaches them through `?.` or `!!`.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val distance: TextView = itemView.findViewById(R.id.tv_distance)!!
        val endPlace: TextView = itemView.findViewById(R.id.tv_endPlace)!!
        val imvPayment: ImageView = itemView.findViewById(R.id.imv_payment)!!
        val tvPayment: TextView = itemView.findViewById(R.id.tv_payment)!!
        val price: TextView = itemView.findViewById(R.id.tv_price)!!
        val priceType: TextView = itemView.findViewById(R.id.tv_priceType)!!
        val startPlace: TextView = itemView.findViewById(R.id.tv_startPlace)!!
        val time: TextView = itemView.findViewById(R.id.tv_time)!!
        var rateLabel: TextView = itemView.findViewById(R.id.tv_rate_label)!!
        var rateThisTrip: TextView = itemView.findViewById(R.id.tv_rateThisTrip)!!
        var tripStatus: TextView = itemView.findViewById(R.id.tv_tripStatus)!!
        var customRatingBar: CustomRatingBarSmall = itemView.findViewById(R.id.myRatingBar)
        var ly_ratingBar: LinearLayout = itemView.findViewById(R.id.ly_ratingBar)
        var header: TextView = itemView.findViewById(R.id.tv_header)!!
        var tv_tag_type: TextView = itemView.findViewById(R.id.tv_tag_type)!!
        var imvEndLocation: ImageView = itemView.findViewById(R.id.imvEndLocation)!!
        var cv_trip: CardView = itemView.findViewById(R.id.cv_trip)
        var tv_toggle_business: TextView = itemView.findViewById(R.id.tv_toggle_business)!!
        val imvBoostedLabel: ImageView = itemView.findViewById(R.id.imv_boosted_label)
        val lyBookAgain: LinearLayout = itemView.findViewById(R.id.ly_book_again)
        val lyToolTip: LinearLayout? = itemView.findViewById(R.id.ly_tooltip)
        val imvSlideGesture: ImageView? = itemView.findViewById(R.id.imv_slide_gesture)
        val imvDottedLine: ImageView? = itemView.findViewById(R.id.imv_dotted_line)
        val mRightMenu: View? = itemView.findViewById(R.id.right_menu)
        val mSwipeItemLayout: SwipeItemLayout? = itemView.findViewById(R.id.swipe_layout)
    }

    /**
     * An item touch listener that reports single taps on RecyclerView children. It always returns
     * false from interception, so scrolling and the children's own click handling still receive
     * every event.
     */
    class RecyclerItemClickListenr(
        context: Context,
        recyclerView: RecyclerView,
        private val mListener: OnItemClickListener?
    ) : RecyclerView.OnItemTouchListener {
        private var mGestureDetector: GestureDetector

        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)
            fun onItemLongClick(view: View?, position: Int)
        }

        /**
         * Every intercepted event is fed to the detector, which returns true only on a single
         * tap-up. onItemClick therefore fires once per tap, with the child view and
         * getChildAdapterPosition, which can be RecyclerView.NO_POSITION for a child being
         * removed. Any exception thrown here is swallowed.
         */
        override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
            try {
                val childView = view.findChildViewUnder(e.x, e.y)
                if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                    mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
                }
            } catch (ex: Exception) {
            }
            return false
        }

        override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        /**
         * The detector is created in init because it needs the constructor's context.
         */
        init {
            mGestureDetector = GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Returning true makes GestureDetector.onTouchEvent report the tap, which is
                    // the condition onInterceptTouchEvent checks.
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }

                    override fun onLongPress(e: MotionEvent) {
                    }
                })
        }
    }

    /**
     * The adapter calls each method only when `callback` is non-null, always passing the
     * PastTripResult at the bound position. onTagClicked comes from the business toggle,
     * onTripCardClicked from a card tap and onBookAgainClicked from the swipe menu.
     */
    interface PastTripCallback {
        fun onTagClicked(pastTripResult: PastTripResult)

        fun onTripCardClicked(pastTripResult: PastTripResult)

        fun onBookAgainClicked(pastTripResult: PastTripResult)
    }
}
