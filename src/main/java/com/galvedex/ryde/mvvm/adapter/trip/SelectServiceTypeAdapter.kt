/*
 * Shows a RecyclerView list of trip service types, each with an icon, name, description, seat
 * count and a price string. The price depends on the adapter's own state: the passenger count, the
 * boost flag, the payment type, the currency and whether this is a multi-trip advance booking.
 * onBindViewHolder decides whether a row is visible, then hands the price text to
 * setAdvanceTripPrice, setTripPrice or setTaxiPrice, which read fare fields through the
 * per-passenger helpers. addAll, clear and setTripPax change that state and rebind every row. A
 * row tap reports its position and model to SelectServiceTypeCallback.
 */
package com.galvedex.ryde.mvvm.adapter.trip

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarano.ryde.R
import com.galvedex.ryde.mvvm.model.pricing.LowerUpperBoundModel
import com.galvedex.ryde.mvvm.model.pricing.PerTripPriceModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription
import java.util.ArrayList

/**
 * Every constructor value is a mutable var read again on each bind. selectedId marks the service
 * to highlight, perTripPax picks the fare column, and isAdvanceTrip with advanceTripSize above 1
 * switches rows to fare ranges.
 */
class SelectServiceTypeAdapter(var mContext: Context, var currency: String?, var selectedId: Int,
                               var list: ArrayList<TripTypeDescription>, var isBoosted:Boolean, var perTripPax:Int, var isAdvanceTrip:Boolean, var advanceTripSize:Int, var rydeSafePrice:Double, var specialRequestPrice:Double?, var isRevenueEnabled:Boolean, var paymentType:Int,
                               var callback: SelectServiceTypeCallback):RecyclerView.Adapter<SelectServiceTypeAdapter.ViewHolder>() {

    /**
     * These ids are compared with TripTypeDescription.id. RYDEFLASH is the only type priced per
     * passenger count, and RYDETAXI is the only type shown as a low/high range and never given the
     * boost label.
     */
    private interface SERVICE_TYPE{
        companion object {
            const val RYDEFLASH = 1
            const val RYDEPOOL = 2
            const val RYDEPET = 5
            const val RYDEX = 6
            const val RYDELUXE = 7
            const val RYDEXL = 8
            const val RYDESEND = 9
            const val RYDETAXI = 13
        }
    }

    /**
     * One row layout serves all service types, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_service_trip_type, parent,
            false)
        return ViewHolder(view)
    }

    /**
     * The adapter keeps the passed list itself, not a copy, so later changes to that list show up
     * on the next rebind.
     */
    fun addAll(list: ArrayList<TripTypeDescription>) {
        this.list = list
        notifyDataSetChanged()
    }

    fun clear() {
        // A new empty list makes getItemCount return 0, so all rows disappear.
        this.list = ArrayList()
        notifyDataSetChanged()
    }

    fun setTripPax(perTripPax:Int){
        // Prices are worked out at bind time from perTripPax, so every visible row must be rebound
        // for the new count to change its price text.
        this.perTripPax = perTripPax
        notifyDataSetChanged()
    }

    /**
     * Method to get the trip price depending on the number of passengers
     */
    private fun getPerTripPrice(tripPax: Int, priceModel: PerTripPriceModel): Double {
        // Any count other than 2, 3 or 4 falls back to onePax, including 0, negatives and counts
        // above 4; for example, tripPax 5 gives onePax.
        return when(tripPax){
            2 -> priceModel.twoPax
            3 -> priceModel.threePax
            4 -> priceModel.fourPax
            else -> {
                priceModel.onePax
            }
        }
    }

    /**
     * Method to get the lower trip price range depending on the number of passengers
     */
    private fun getPerTripPriceRangeLower(tripPax: Int, priceModel: PricingModelInfo.FareRangeDetail): Double {
        // Same fallback to onePax as the plain price helper; the !! throws NullPointerException if
        // the chosen pax entry or its lowerBoundFare is null.
        return when(tripPax){
            2 -> priceModel.twoPax!!.lowerBoundFare!!
            3 -> priceModel.threePax!!.lowerBoundFare!!
            4 -> priceModel.fourPax!!.lowerBoundFare!!
            else -> {
                priceModel.onePax!!.lowerBoundFare!!
            }
        }
    }

    /**
     * Method to get the upper trip price range depending on the number of passengers
     */
    private fun getPerTripPriceRangeUpper(tripPax: Int, priceModel: PricingModelInfo.FareRangeDetail): Double {
        // Mirrors the lower-bound helper but reads upperBoundFare, with the same onePax fallback
        // and the same NullPointerException on a missing entry.
        return when(tripPax){
            2 -> priceModel.twoPax!!.upperBoundFare!!
            3 -> priceModel.threePax!!.upperBoundFare!!
            4 -> priceModel.fourPax!!.upperBoundFare!!
            else -> {
                priceModel.onePax!!.upperBoundFare!!
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val serviceModel = list[position]

        if (serviceModel.name == null) {
            // A row with no name collapses to nothing but still counts in getItemCount.
            holder.lyService.visibility = View.GONE
        } else {
            /*
                * the selected service is only shown when it is the first item
            * */
            if (selectedId == serviceModel.id && position != 0) {
                // The selected service appears only at position 0. If selectedId is 6 and id 6 is
                // at positions 0 and 3, the row at 3 is hidden so the selection is not listed
                // twice.
                holder.lyService.visibility = View.GONE
            } else {
                holder.lyService.visibility = View.VISIBLE
                // Range pricing applies only when isAdvanceTrip is true and advanceTripSize is
                // above 1; an advance trip of size 1 uses the single-fare branch.
                if (isAdvanceTrip && advanceTripSize > 1){
                    if (serviceModel.fareRangeDetail != null ){
                        holder.lyService.visibility = View.VISIBLE
                        setAdvanceTripPrice(holder.tvPrice, serviceModel)
                    }else{
                        holder.lyService.visibility = View.GONE
                    }
                }else {
                    /**
                     * set service price if the fareDetail object is not empty
                     * hide if there is no data for the pax
                     */
                    if (serviceModel.id != SERVICE_TYPE.RYDETAXI) {
                        // Non-taxi rows need fareDetail; without it the row is hidden. The code
                        // below still sets its texts, listener and icon.
                        if (serviceModel.fareDetail!=null) {
                            setTripPrice(holder.tvPrice, serviceModel)
                        }else{
                            holder.lyService.visibility = View.GONE
                        }
                    }else{
                        // A taxi row needs both lowFare and highFare, because it always prints a
                        // range or a single value built from the two.
                        if (serviceModel.fareDetail !=null && serviceModel.fareDetail!!.lowFare!=null && serviceModel.fareDetail!!.highFare!=null){
                            setTaxiPrice(holder.tvPrice, currency ?: "$", serviceModel.fareDetail!!.lowFare!!, serviceModel.fareDetail!!.highFare!!)
                        }else{
                            holder.lyService.visibility = View.GONE
                        }
                    }
                }
                // Holders are recycled, so a holder once bound at position 0 keeps the pink
                // colour. Every other position resets the background from the state saved when the
                // holder was created; newDrawable gives that row its own drawable instance.
                if (position == 0) {
                    val color = ContextCompat.getColor(mContext, R.color.highlight_pink)
                    holder.lyService.setBackgroundColor(color)
                    holder.imvInfo.visibility = View.VISIBLE
                } else {
                    holder.lyService.background = holder.defaultBackground?.newDrawable()
                    holder.imvInfo.visibility = View.GONE
                }

                // The click passes the position and model captured at this bind; the callback
                // decides what selecting means.
                holder.lyService.setOnClickListener {
                    callback.onSelectServiceType(position, serviceModel)
                }
                // Glide loads the remote iconUrl asynchronously and ties the request to mContext.
                Glide.with(mContext).load(serviceModel.iconUrl).into(holder.imvService)
                holder.tvServiceName.text = serviceModel.name
                holder.tvServiceShortDesc.text = serviceModel.short_description
                holder.tvPax.text = serviceModel.pax

                // When boosted, every service except the taxi shows the boost label.
                if(isBoosted && serviceModel.id != SERVICE_TYPE.RYDETAXI){
                    holder.imvBoostLabel.visibility = View.VISIBLE
                }else{
                    holder.imvBoostLabel.visibility = View.GONE
                }

                if(serviceModel.hasFasterLabel){
                    holder.imvFasterLabel.visibility = View.VISIBLE
                }else{
                    holder.imvFasterLabel.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up each row view once so binds avoid repeated findViewById calls.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val lyService: LinearLayout = itemView.findViewById(R.id.ly_service)
        val defaultBackground: Drawable.ConstantState? = lyService.background?.constantState
        val imvService: ImageView = itemView.findViewById(R.id.imv_service)
        val tvServiceName: TextView = itemView.findViewById(R.id.tv_service)
        val imvInfo: ImageView = itemView.findViewById(R.id.imv_info)
        val tvServiceShortDesc: TextView = itemView.findViewById(R.id.tv_service_desc)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        val tvPax: TextView = itemView.findViewById(R.id.tv_service_pax)
        val imvBoostLabel: ImageView = itemView.findViewById(R.id.imv_boosted_label)
        val imvFasterLabel: ImageView = itemView.findViewById(R.id.imv_faster)
    }

    /**
     * Maps a service id to a bundled drawable; any id not listed in SERVICE_TYPE returns null.
     */
    fun getServiceDrawable(serviceType:Int):Drawable?{
        return when (serviceType) {
            SERVICE_TYPE.RYDEFLASH -> mContext.resources.getDrawable(R.drawable.v5_ic_rydeflash)
            SERVICE_TYPE.RYDEPOOL -> mContext.resources.getDrawable(R.drawable.v5_ic_carpool)
            SERVICE_TYPE.RYDEPET -> mContext.resources.getDrawable(R.drawable.ic_rydepet)
            SERVICE_TYPE.RYDEX -> mContext.resources.getDrawable(R.drawable.v5_ic_rydex)
            SERVICE_TYPE.RYDELUXE -> mContext.resources.getDrawable(R.drawable.ic_ryde_black)
            SERVICE_TYPE.RYDEXL -> mContext.resources.getDrawable(R.drawable.v5_ic_ryde_xl)
            SERVICE_TYPE.RYDESEND -> mContext.resources.getDrawable(R.drawable.ic_rydesend_icon)
            SERVICE_TYPE.RYDETAXI -> mContext.resources.getDrawable(R.drawable.v5_ic_ryde_taxi)
            else -> {
                null
            }
        }
    }
    /**
     * This function sets the trip price
     */
    private fun setTripPrice(view: TextView, serviceModel: TripTypeDescription) {
        // RYDEFLASH prices come from the per-passenger fare entry; all other types use one fare
        // chosen by getTripFare. With currency "$" and a price of 12.5, the text is "$12.50".
        val price = if(serviceModel.id == SERVICE_TYPE.RYDEFLASH){
            getRydeFlashTripFare(perTripPax, serviceModel.fareDetail!!)
        }else{
            getTripFare(serviceModel.fareDetail!!)
        }

        val currency = currency ?: "$"
        // String.format uses the default locale, so the decimal separator can be a comma on some
        // devices.
        val amount = String.format("%s%.2f", currency, price)
        view.text = amount
    }

    private fun setAdvanceTripPrice(view: TextView, serviceModel: TripTypeDescription) {
        var priceLower: Double
        var priceUpper: Double
        // Both bounds come per passenger for RYDEFLASH and from the top-level range for others.
        // Equal bounds such as 10.0 and 10.0 print "$10.00"; 10.0 and 14.5 print "$10.00 - 14.50",
        // with the currency shown once.
        priceLower = if (serviceModel.id == SERVICE_TYPE.RYDEFLASH){
            getPerTripPriceRangeLower(perTripPax, serviceModel.fareRangeDetail!!)
        }else{
            // The ?. followed by !! still throws if fareRangeDetail or the bound is null; the bind
            // calls this only after checking fareRangeDetail.
            serviceModel.fareRangeDetail?.lowerBoundFare!!
        }
        priceUpper= if (serviceModel.id == SERVICE_TYPE.RYDEFLASH){
            getPerTripPriceRangeUpper(perTripPax, serviceModel.fareRangeDetail!!)
        }else{
            serviceModel.fareRangeDetail?.upperBoundFare!!
        }
        val currency = currency ?: "$"
        if (priceLower == priceUpper){
            val fare = String.format("%s%.2f",currency, priceLower)
            view.text = fare
        }else {
            val fare = String.format("%s%.2f - %.2f",currency, priceLower, priceUpper)
            view.text = fare
        }
    }

    /**
     * Formats the same way as the advance range but takes the currency as a parameter; the bind
     * passes "$" when currency is null.
     */
    fun setTaxiPrice(view: TextView, currency:String, lowerBoundPrice:Double, upperBoundPrice:Double) {
        if (lowerBoundPrice == upperBoundPrice){
            val fare = String.format("%s%.2f",currency, lowerBoundPrice)
            view.text = fare
        }else {
            val fare = String.format("%s%.2f - %.2f",currency, lowerBoundPrice, upperBoundPrice)
            view.text = fare
        }
    }

       /**
     * Method to get the trip transaction fee depending on the number of passengers
     */
    private fun getPerTripTransactionFee(tripPax: Int, priceModel: PerTripPriceModel): Double {
        // no fee unless revenue is enabled and the payment type is 1 or above
        if (!isRevenueEnabled || paymentType < 1) return 0.0

        // Reached only when revenue is enabled and paymentType is 1 or above; counts other than 2,
        // 3 or 4 use the one-passenger fee.
        return when(tripPax){
            2 -> priceModel.twoPaxTransactionFee
            3 -> priceModel.threePaxTransactionFee
            4 -> priceModel.fourPaxTransactionFee
            else -> {
                priceModel.onePaxTransactionFee
            }
        }
    }

    fun getTransactionFee(transactionFee : Double?): Double {
        // A null fee, revenue disabled or a paymentType below 1 all give 0.0, so callers can add
        // the result to a fare directly.
        if (!isRevenueEnabled || transactionFee == null || paymentType < 1) return 0.0

        return transactionFee
    }

    /**
     * Method to get the lower trip price range transaction fee depending on the number of passengers
     */
    private fun getPerTripPriceRangeLowerTransactionFee(tripPax: Int, priceModel: LowerUpperBoundModel): Double {
        // The gate returns 0.0 before any !! runs, so null fee fields are harmless while revenue
        // is off and throw only once it is on.
        if (!isRevenueEnabled || paymentType < 1) return 0.0

        return when(tripPax){
            2 -> priceModel.lowerBoundTwoPaxTransactionFee!!
            3 -> priceModel.lowerBoundThreePaxTransactionFee!!
            4 -> priceModel.lowerBoundFourPaxTransactionFee!!
            else -> {
                priceModel.lowerBoundOnePaxTransactionFee!!
            }
        }
    }

    /**
     * Method to get the upper trip price range transaction fee depending on the number of passengers
     */
    private fun getPerTripPriceRangeUpperTransactionFee(tripPax: Int, priceModel: LowerUpperBoundModel): Double {
        // Same gate and fallback as the lower-bound fee, reading the upper-bound fields.
        if (!isRevenueEnabled || paymentType < 1) return 0.0

        return when(tripPax){
            2 -> priceModel.upperBoundTwoPaxTransactionFee!!
            3 -> priceModel.upperBoundThreePaxTransactionFee!!
            4 -> priceModel.upperBoundFourPaxTransactionFee!!
            else -> {
                priceModel.upperBoundOnePaxTransactionFee!!
            }
        }
    }

    fun getTripFare(fareDetail: PricingModelInfo.FareDetail): Double {
        // A boosted fare takes precedence over the payment type. When not boosted, paymentType 0
        // gives baseFare and any other value gives fare; for example, 2 or -1 gives fare.
        if (isBoosted) return fareDetail.boostedFare!!
        return if (paymentType == 0) fareDetail.baseFare!! else fareDetail.fare!!
    }

    private fun getRydeFlashTripFare(tripPax: Int, fareDetail: PricingModelInfo.FareDetail): Double {
        // Same precedence as getTripFare, applied to the entry for the passenger count: boosted
        // first, then baseFare for paymentType 0, otherwise fare.
        if (isBoosted){
            return when(tripPax){
                2 -> fareDetail.twoPax!!.boostedFare!!
                3 -> fareDetail.threePax!!.boostedFare!!
                4 -> fareDetail.fourPax!!.boostedFare!!
                else -> {
                    fareDetail.onePax!!.boostedFare!!
                }
            }
        }
        // Each branch falls back to onePax for counts other than 2, 3 or 4 and throws if the
        // chosen entry or field is null.
        if (paymentType == 0){
            return when(tripPax){
                2 -> fareDetail.twoPax!!.baseFare!!
                3 -> fareDetail.threePax!!.baseFare!!
                4 -> fareDetail.fourPax!!.baseFare!!
                else -> {
                    fareDetail.onePax!!.baseFare!!
                }
            }
        }else{
            return when(tripPax){
                2 -> fareDetail.twoPax!!.fare!!
                3 -> fareDetail.threePax!!.fare!!
                4 -> fareDetail.fourPax!!.fare!!
                else -> {
                    fareDetail.onePax!!.fare!!
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the list; businessProfile receives the tapped row's
     * TripTypeDescription.
     */
    interface SelectServiceTypeCallback {
        fun onSelectServiceType(position: Int, businessProfile: TripTypeDescription)
    }
}
