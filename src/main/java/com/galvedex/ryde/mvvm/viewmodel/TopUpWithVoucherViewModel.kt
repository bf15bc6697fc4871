/*
 * Supports topping up credit with a voucher code. It finds the RYDE credit entry among the payment
 * sources from PaymentSourcesResponseModel.getAvailablePayments. Through WebServiceCalls, with
 * itself as the callback, it also asks the server for a voucher's value, redeems a voucher, and
 * fetches the available payment sources. Successes are routed by service type to handlers that
 * publish the parsed model on a LiveData when its status is true. A false status on the voucher
 * calls fills the shared error fields directly. A false payment-source status is sent through
 * onWebServiceError instead.
 */
package com.galvedex.ryde.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.vouchercode.VoucherCodeInfo
import com.galvedex.ryde.v5.kotlin.model.vouchercode.VoucherCodeModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.util.ArrayList

class TopUpWithVoucherViewModel(application: Application) : BaseViewModel(application) {

    var paymentSourceModelArray  : ArrayList<PaymentSourceModel> = arrayListOf()
    var voucherCodeInfo: VoucherCodeInfo = VoucherCodeInfo()
    var voucherViewModel: VoucherCodeModel = VoucherCodeModel()
    var paymentSourceModel: PaymentSourcesResponseModel = PaymentSourcesResponseModel()
    var _paymentSourceModel: MutableLiveData<PaymentSourcesResponseModel> = MutableLiveData()
    var _voucherCodeInfo: MutableLiveData<VoucherCodeInfo> = MutableLiveData()
    var _voucherCodeModel: MutableLiveData<VoucherCodeModel> = MutableLiveData()
    var _rydeCredits: MutableLiveData<PaymentSourceModel> = MutableLiveData()

    /**
     * Scans the returned list for the first entry whose brand is exactly "RYDE". Because forEach
     * is inline, the return exits this whole method right after publishing that match. With no
     * match or an empty list, _rydeCredits keeps its previous value.
     */
    fun getRydeCreditPaymentSource() {
        paymentSourceModelArray = PaymentSourcesResponseModel.getAvailablePayments(getApplication<Application>())
        if (paymentSourceModelArray.size > 0) {

            paymentSourceModelArray?.let {
                it.forEach {
                    if (it.brand == "RYDE"){
                        _rydeCredits.value = it
                        return
                    }
                }
            }
        }
    }

    /**
     * Top UP With Voucher Code
     * @param voucherCode
     */
    fun topUpWithVoucherCode(voucherCode: String) {
        WebServiceCalls.topUpWithVoucherCode(voucherCode, this)
    }

    /**
     * Retrieve Voucher Code Value
     * @param voucherCode
     */
    fun getVoucherCodeValue(voucherCode: String) {
        WebServiceCalls.getVoucherCodeValue(voucherCode, this)
    }

    /**
     * Get Available Payment Source
     */
    fun getAvailablePaymentSource() {
        WebServiceCalls.getAvailablePaymentSource(this)
    }

    /**
     * OnWebservice Success
     * @param type
     * @param objectResult
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.GET_VOUCHER_VALUE -> onGetVoucherValueSuccess(objectResult as VoucherCodeModel)
            RDServiceConfig.ServiceConfigType.TOP_UP_WITH_VOUCHER -> onTopUpWithVoucherSuccess(objectResult as VoucherCodeModel)
            RDServiceConfig.ServiceConfigType.GET_AVAILABLE_PAYMENT_SOURCE -> onAvailablePaymentSuccess(objectResult as PaymentSourcesResponseModel)
            else -> {
            }
        }
    }

    /**
     * Get Voucher Value
     * @param voucherCodeModel
     */
    private fun onGetVoucherValueSuccess(voucherCodeModel: VoucherCodeModel) {
        if (voucherCodeModel.status) {
            // A true status with a null result publishes nothing and sets no error, so
            // voucherCodeInfo keeps the previous voucher's info.
            if (voucherCodeModel.result != null) {
                voucherCodeInfo = voucherCodeModel.result!!
                _voucherCodeInfo.value = voucherCodeInfo
            }
        } else {
            errorResponseInfo = voucherCodeModel.error
            _errorResponseInfo.value = errorResponseInfo
        }
    }

    /**
     * Top up voucher code Success
     * @param voucherCodeModel
     */
    private fun onTopUpWithVoucherSuccess(voucherCodeModel: VoucherCodeModel) {
        if (voucherCodeModel.status) {
            // The whole response model is published rather than its result, and no field here
            // caches it.
            _voucherCodeModel.value = voucherCodeModel
        } else {
            errorResponseInfo = voucherCodeModel.error
            _errorResponseInfo.value = errorResponseInfo
        }
    }

    /**
     * Get Available Payment Source
     * @param paymentSourcesResponseModel
     */
    private fun onAvailablePaymentSuccess(paymentSourcesResponseModel: PaymentSourcesResponseModel) {
        if (paymentSourcesResponseModel.status) {
            paymentSourceModel = paymentSourcesResponseModel
            _paymentSourceModel.value = paymentSourceModel
        } else {
            // Unlike the voucher handlers, this goes through the overridden onWebServiceError,
            // which forwards to the base class, so a false status is handled like an error
            // reported by the web layer.
            onWebServiceError(paymentSourcesResponseModel.error)
        }
    }

    /**
     * OnWebservice Error
     * @param errorResponseModel
     */
    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }
}
