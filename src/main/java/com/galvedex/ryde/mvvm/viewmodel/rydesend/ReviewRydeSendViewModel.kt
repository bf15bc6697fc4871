/*
 * Backs the RydeSEND review step. It loads the chosen payment source, requests plain, boosted or
 * v2 prices, and sends the trip creation request, posting each outcome through MutableLiveData.
 * Every web request passes this view model as its callback, so onWebServiceSuccess sorts the
 * results by type. For a plain price reply it also takes the first price entry's RydeSEND detail,
 * adds the reply's currency and price id to it, and keeps it in priceDetailModel. A failed status
 * for pricing or trip creation posts the reply's error through the inherited _errorResponseInfo.
 */
package com.galvedex.ryde.mvvm.viewmodel.rydesend

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.galvedex.ryde.data.model.CreateTripRydeSendModel
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.pricing.v2.V2PricingModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.model.NewDynamicPriceModel
import com.galvedex.ryde.v5.model.NewPriceDetailModel
import com.galvedex.ryde.v5.model.NewPricingResponseModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.util.ArrayList
import java.util.Calendar

class ReviewRydeSendViewModel(application: Application) : BaseViewModel(application) {
    var _paymentSource = MutableLiveData<PaymentSourceModel>()
    var _jobInfoResponseModel = MutableLiveData<JobInfoResponseModel>()
    /**
     * Holds the latest RydeSEND price detail; each successful plain pricing reply replaces it
     * rather than updating it.
     */
    var priceDetailModel = NewPriceDetailModel()
    var _priceDetailModel = MutableLiveData<NewPriceDetailModel>()
    var _dynamicPricingModel = MutableLiveData<NewDynamicPriceModel>()
    var v2PricingModel = MutableLiveData<V2PricingModel>()

    fun getPaymentMethod(context: Context, paymentToken : String?) {
        _paymentSource.value = PaymentSourceModel.getPaymentMethod(context, paymentToken)
    }

    /**
     * Looks up the stored card without a token and posts to the same _paymentSource that
     * getPaymentMethod uses, so the call that ran last decides the value.
     */
    fun getCreditCard(context: Context) {
        _paymentSource.value = PaymentSourceModel.getCreditCard(context)
    }

    /**
     * The reply arrives as JOB_CREATE_RYDE_SEND in onWebServiceSuccess, where a true status posts
     * the JobInfoResponseModel to _jobInfoResponseModel.
     */
    fun createRydeSendRequest(context: Context, model: CreateTripRydeSendModel) {
        WebServiceCalls.rydeSendRequest(context, model, this)
    }

    /**
     * A zero or negative scheduleTime becomes the current clock time, which is sent in whole
     * seconds (90500 ms becomes 90). Nothing is sent without a start and a first stop location.
     */
    fun getPrice(scheduleTime: Long, start: DeliveryDetailInfo?, stops: ArrayList<DeliveryDetailInfo>) {
        //if schedule time is not set then use current time
        val tripTime = if ((scheduleTime <= 0L)) Calendar.getInstance().timeInMillis else scheduleTime

        if (start == null || stops[0].location == null) return

        WebServiceCalls.getRydeSendPrice(
            longArrayOf(tripTime / 1000), start, stops,
            intArrayOf(9), this
        )
    }

    fun getBoostedPrice(scheduleTime: Long, start: DeliveryDetailInfo?, stops: ArrayList<DeliveryDetailInfo>, tripId: Int, priceId: String) {
        //if schedule time is not set then use current time
        val tripTime = if ((scheduleTime <= 0L)) Calendar.getInstance().timeInMillis
        else scheduleTime

        if (start == null || stops[0].location == null) return

        WebServiceCalls.getRydeSendBoostedPrice(longArrayOf(tripTime / 1000),
            start, stops, intArrayOf(9), tripId, priceId, this)
    }

    fun getV2Pricing(tripTime: LongArray,
        start: DeliveryDetailInfo?, stops : ArrayList<DeliveryDetailInfo>, paymentSource: String?) {
        WebServiceCalls.getV2PricingRydeSend(getApplication(),
            tripTime, start, stops, paymentSource, this)
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when(type){
            RDServiceConfig.ServiceConfigType.PRICING_RYDE_SEND -> {
                val pricingResponse = objectResult as NewPricingResponseModel
                if (!pricingResponse.status) {
                    errorResponseInfo = pricingResponse.error
                    _errorResponseInfo.value = errorResponseInfo
                    // Returning here means no price detail is read from a failed reply, and the
                    // pricing LiveData keep their earlier values.
                    return
                }
                // Only the first entry of the price list is used. The result-level currency and
                // price id are copied onto its RydeSEND detail, and then both the full result and
                // the detail are posted.
                priceDetailModel = pricingResponse.result.price[0].detail.rydeSend
                priceDetailModel.currency = pricingResponse.result.currency
                priceDetailModel.priceId = pricingResponse.result.priceID
                _dynamicPricingModel.value = pricingResponse.result
                _priceDetailModel.value = priceDetailModel
            }
            RDServiceConfig.ServiceConfigType.JOB_CREATE_RYDE_SEND -> {
                val responseModel = objectResult as JobInfoResponseModel
                if(responseModel.status){
                    _jobInfoResponseModel.value = responseModel
                }else{
                    errorResponseInfo = responseModel.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            RDServiceConfig.ServiceConfigType.GET_V2_PRICING_RYDESEND -> {
                val pricingModel = objectResult as V2PricingModel
                if (pricingModel.status) {
                    v2PricingModel.value = pricingModel
                } else {
                    errorResponseInfo = pricingModel.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            else -> {

            }
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }
}
