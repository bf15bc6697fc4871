/*
 * A compound view for confirming an edited destination: it shows the drop-off list, the chosen
 * payment method and the fare, and passes taps on its controls to a Listener. Construction
 * inflates the layout, binds the child views and shows skeleton placeholders for the fare and the
 * payment. Those placeholders stay up until setPrice and showSelectedPayment run. Callers should
 * call setTripDetail before setPrice or the pre-auth getters, because the fare lookup reads the
 * trip's price type, passenger count and boosted flag. paymentType is shared state: the fare
 * getters write it and isCashTrip reads it.
 */
package com.galvedex.ryde.mvvm.ui.trip.booking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.faltenreich.skeletonlayout.SkeletonLayout
import com.kusu.loadingbutton.LoadingButton
import com.quarano.ryde.R
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.mvvm.adapter.trip.EditDestinationDropOffAdapter
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import java.util.ArrayList

class EditDestination: LinearLayout, View.OnClickListener {

    /**
     * Receives the three tappable actions; the view itself does not book, cancel or change
     * payment.
     */
    interface Listener {
        fun confirmBook()
        fun cancelEditDestination()
        fun selectPayment()
    }

    /**
     * Bound in attachAssetToView during construction, so these are ready once any constructor
     * returns.
     */
    lateinit var btnConfirm: LoadingButton
    lateinit var tvPrice: TextView
    lateinit var tvInitialPrice: TextView
    lateinit var btnCancel: Button
    lateinit var rvDropOff: RecyclerView
    lateinit var lyOptionPayment: LinearLayout
    lateinit var imvPayment: ImageView
    lateinit var tvBalance: TextView
    lateinit var skeletonFare: SkeletonLayout
    lateinit var skeletonPayment: SkeletonLayout
    private var listener: Listener?=null
    private var dropOffAdapter : EditDestinationDropOffAdapter ?=null
    private var dropOffArray= arrayListOf<DropOffModel>()
    private var serviceType = 0

    private var hostContext: Context?=null
    private var view: View?=null
    /**
     * 0 means cash and any other value means card (see isCashTrip); setPrice and getTripPrice
     * overwrite it on each call.
     */
    var paymentType = 0
    /**
     * isBoostedTrip and the per-passenger lookups dereference this with !!, so it must be set
     * before any fare getter runs.
     */
    private var tripDetail:TripDetailInfo?=null

    constructor(context: Context) : super(context){
        init(context)

    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * All three constructors call this, so the view is populated however it is created, whether
     * from code or from XML.
     */
    private fun init(context:Context) {
        this.hostContext=context

        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, the inflated layout is added as a child of this LinearLayout,
        // and findViewById on the result reaches its children.
        this.view = layoutInflater.inflate(R.layout.layout_edit_destination_confirm, this, true)
        attachAssetToView(view!!)
    }
    private fun attachAssetToView(view: View){
        this.btnConfirm=view.findViewById(R.id.btn_confirm)
        this.btnCancel=view.findViewById(R.id.btn_cancel)
        this.rvDropOff=view.findViewById(R.id.rv_drop_off)
        this.tvPrice=view.findViewById(R.id.tv_price)
        this.tvInitialPrice=view.findViewById(R.id.tv_initial_fare)
        this.lyOptionPayment=view.findViewById(R.id.ly_option_payment)
        this.imvPayment=view.findViewById(R.id.imv_payment)
        this.tvBalance=view.findViewById(R.id.tv_balance)
        this.skeletonFare=view.findViewById(R.id.skeleton_fare)
        this.skeletonPayment=view.findViewById(R.id.skeleton_payment)
        btnConfirm.setOnClickListener(this)
        lyOptionPayment.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        // Each placeholder is removed only by showOriginal, in setPrice for the fare and in
        // showSelectedPayment for the payment row.
        skeletonFare.showSkeleton()
        skeletonPayment.showSkeleton()

    }

    /**
     * Views are told apart by id, so the same listener instance serves all three controls.
     */
    override fun onClick(v: View?) {
        if(v!=null){
            when (v.id) {
                R.id.btn_cancel -> {
                    listener?.cancelEditDestination()
                }
                R.id.btn_confirm -> {
                    listener?.confirmBook()

                }
                R.id.ly_option_payment ->{
                    listener!!.selectPayment()
                }
            }
        }
    }
    fun setListener(listener:Listener) {
        this.listener=listener
    }
    fun setType(serviceType: Int){
        this.serviceType=serviceType
    }
    /**
     * Each call builds a new adapter and layout manager from the given list instead of updating
     * the old adapter.
     */
    fun setDropOffAddresses(dropOffModel: ArrayList<DropOffModel>){
        this.dropOffArray=dropOffModel
        setDropOffAdapter()
    }
    private var pricingModel: PricingModelInfo? = null
    /**
     * Holds either a PerTripPriceDetail or a PriceDetail, depending on the trip's price type, so
     * it is typed as Any.
     */
    private var priceDetail :Any? = null
    fun setTripDetail(tripDetail: TripDetailInfo) {
        this.tripDetail = tripDetail
    }

    /**
     * The payment row is revealed even when paymentSource is null or its brand matches nothing;
     * the icon and label then keep their previous values. "Cash" and "RYDE" are matched
     * case-sensitively and the rest ignore case, so "visa" shows the Visa icon but "cash" matches
     * nothing. Card brands show last4 instead of a name, and each matched brand logs an analytics
     * event.
     */
    fun showSelectedPayment(paymentSource: PaymentSourceModel?){
        skeletonPayment.showOriginal()
        if (paymentSource != null) {
                if (paymentSource.brand.equals("Cash")){
                    RDApplication.firebaseLogEvents("selected_payment_type", "type", "cash")
                    this.imvPayment.setImageResource(R.drawable.ic_trip_cash)
                    this.tvBalance.text = "Cash"
                }else if (paymentSource.brand.equals("RYDE")){
                    RDApplication.firebaseLogEvents("selected_payment_type", "type", "rydecoins")
                    this.imvPayment.setImageResource(R.drawable.ic_rydecoinpayment)
                    this.tvBalance.text = "RydeCoins"
                }else if (paymentSource.brand.equals("GooglePay", true)){
                    RDApplication.firebaseLogEvents("selected_payment_type", "type", "googlepay")
                    this.imvPayment.setImageResource(R.drawable.ic_googlepay_nopadding)
                    this.tvBalance.text = "Google Pay"
                }else if (paymentSource.brand.equals("MasterCard", true)){
                    RDApplication.firebaseLogEvents("selected_payment_type", "type", "card")
                    this.imvPayment.setImageResource(R.drawable.v5_ic_master_card)
                    this.tvBalance.text = paymentSource.last4
                }else if (paymentSource.brand.equals("Visa", true)){
                    RDApplication.firebaseLogEvents("selected_payment_type", "type", "card")
                    this.imvPayment.setImageResource(R.drawable.v5_ic_visa)
                    this.tvBalance.text = paymentSource.last4
                }else if (paymentSource.brand.equals("Alipay", true)){
                    RDApplication.firebaseLogEvents("selected_payment_type", "type", "alipay")
                    this.imvPayment.setImageResource(R.drawable.ic_alipay)
                    this.tvBalance.text = "Alipay"
                }
        }
    }
    /**
     * Returns the amount it displays, or 0.0 with both price labels untouched when no trip detail
     * is set. Example: priceType 2, paymentType 0, not boosted, currency "$" and cashFare 12.5
     * give "$12.50".
     */
    fun setPrice(pricingModel: PricingModelInfo, paymentType: Int): Double {
        skeletonFare.showOriginal()
        this.pricingModel=pricingModel
        this.paymentType=paymentType
        var amount = 0.0
        if(this.tripDetail!=null){
            val formattedInitialPrice = String.format("%s%.2f", pricingModel.currency, tripDetail!!.price)
            tvInitialPrice.text = "Initial Fare $formattedInitialPrice"
            // price type 1 is priced per passenger count
            if(tripDetail!!.priceType==1){
                // Only the first entry of pricingModel.price is read. The cast must agree with
                // what getPriceDetail returns for this price type.
                this.priceDetail=pricingModel.price[0].detail
                    .getPriceDetail(tripDetail!!.priceType) as PricingModelInfo.PerTripPriceDetail
                amount=this.getRydeFlashTripPrice(priceDetail as PricingModelInfo.PerTripPriceDetail,paymentType)
            }else{
                this.priceDetail=pricingModel.price[0].detail
                    .getPriceDetail(tripDetail!!.priceType) as PricingModelInfo.PriceDetail
                amount=this.getTripPrice(priceDetail as PricingModelInfo.PriceDetail,paymentType)
            }
            // %.2f uses the default locale, so the decimal separator follows the device settings.
            val formattedPrice = String.format("%s%.2f", pricingModel.currency, amount)
            tvPrice.text=formattedPrice.toString()
        }
        return amount
    }
    fun setDropOffAdapter(){

        dropOffAdapter= EditDestinationDropOffAdapter(dropOffArray)
        rvDropOff.layoutManager=LinearLayoutManager(hostContext)
        rvDropOff.adapter=dropOffAdapter
    }
    /**
     * Chooses among four fares by two flags: cash or card from paymentType, and boosted or not
     * from the trip detail. For example, paymentType 1 on a boosted trip returns boostedCardFare.
     */
    fun getTripPrice(priceDetail: PricingModelInfo.PriceDetail,paymentType: Int): Double {
        this.paymentType=paymentType
        if (this.isCashTrip()) {
            return if (this.isBoostedTrip()) {
                priceDetail.boostedCashFare
            } else {
                priceDetail.cashFare
            }
        } else {
            return if (this.isBoostedTrip()) {
                priceDetail.boostedCardFare
            } else {
                priceDetail.cardFare
            }
        }
    }
    fun getRydeFlashTripPrice(priceDetail: PricingModelInfo.PerTripPriceDetail,paymentType: Int): Double {
        // Picks the price entry for the trip's passenger count; the !! below throws if no entry
        // exists for that count.
        val perTripPriceDetail=priceDetail.perTripPrices.getPriceDetail(tripDetail!!.pax)
        this.paymentType=paymentType
        if (this.isCashTrip()) {
            return if (this.isBoostedTrip()) {
                perTripPriceDetail!!.boostedCashFare
            } else {
                perTripPriceDetail!!.cashFare
            }
        } else {
            return if (this.isBoostedTrip()) {
                perTripPriceDetail!!.boostedCardFare
            } else {
                perTripPriceDetail!!.cardFare
            }
        }
    }
    /**
     * The pre-auth amount depends only on the price type and the boosted flag, not on the payment
     * type. It also overwrites priceDetail and returns 0.0 when no trip detail is set.
     */
    fun getPreAuthPrice(pricingModel: PricingModelInfo): Double {
        return if (tripDetail!=null){
            if(tripDetail!!.priceType==1){
                this.priceDetail=pricingModel.price[0].detail
                    .getPriceDetail(tripDetail!!.priceType) as PricingModelInfo.PerTripPriceDetail
                this.getRydeFlashTripPreAuthPrice(priceDetail as PricingModelInfo.PerTripPriceDetail)
            }else{
                this.priceDetail=pricingModel.price[0].detail
                    .getPriceDetail(tripDetail!!.priceType) as PricingModelInfo.PriceDetail
                this.getTripPreAuthPrice(priceDetail as PricingModelInfo.PriceDetail)
            }
        }else 0.0
    }

    fun getRydeFlashTripPreAuthPrice(priceDetail: PricingModelInfo.PerTripPriceDetail): Double {
        val perTripPriceDetail=priceDetail.perTripPrices.getPriceDetail(tripDetail!!.pax)
        this.paymentType=paymentType
        return if(this.isBoostedTrip()) {
            perTripPriceDetail!!.boostedPreAuthFare
        } else {
            perTripPriceDetail!!.preAuthFare
        }
    }
    fun getTripPreAuthPrice(priceDetail: PricingModelInfo.PriceDetail): Double {
        return if(this.isBoostedTrip()) {
            priceDetail.boostedPreAuthFare
        } else {
            priceDetail.preAuthFare
        }
    }
    /**
     * Any non-zero code counts as a card trip.
     */
    fun isCashTrip(): Boolean {
        return this.paymentType==0
    }
    /**
     * The boosted value is converted with toBoolean; for a string, only "true" in any letter case
     * gives true.
     */
    fun isBoostedTrip() = tripDetail!!.boosted.toBoolean()

    /**
     * Confirm is disabled while loading so it cannot be tapped again until loading is cleared.
     */
    fun setLoading(isLoading:Boolean){
        if(isLoading == true){
            btnConfirm.showLoading()
            btnConfirm.isEnabled=false
        }else{
            btnConfirm.hideLoading()
            btnConfirm.isEnabled=true
        }
    }

}
