package com.galvedex.ryde.mvvm.viewmodel.rydeplus

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusRegisterModel
import com.galvedex.ryde.mvvm.model.vouchercode.VoucherCodeVerifyModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.webservices.WebServiceCalls

/**
 * Opt-in and voucher replies arrive through onWebServiceSuccess because this view model is passed
 * as the callback.
 */
class RydePlusRegisterViewModel(application: Application) : BaseViewModel(application) {
    /**
     * These are only assigned on a reply, so reading one first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var optInModel: RydePlusRegisterModel
    lateinit var voucherCodeModel: VoucherCodeVerifyModel
    var _optInModel: MutableLiveData<RydePlusRegisterModel> = MutableLiveData()
    var _voucherCodeModel: MutableLiveData<VoucherCodeVerifyModel> = MutableLiveData()

    fun optInRydePlusSubscription(
        sourceId: String,
        priceId: String,
        gender: Int,
        dob: String,
        isResubscribe: Boolean,
        voucherCode: String?,
    ) {
        WebServiceCalls.optInRydePlusSubscription(
            sourceId,
            priceId,
            gender,
            dob,
            isResubscribe,
            voucherCode,
            this,
        )
    }

    fun verifuVoucherCode(planType: String, voucherCode: String?) {
        WebServiceCalls.verifyVoucherCode(
            planType,
            voucherCode,
            this,
        )
    }

    /**onWebServiceSuccess
     * common webService success method - used to return the result of any service call to the point of the actual method call
     * @param type : Calling service type
     * @param objectResult : detail response in object
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.OPT_IN_RYDE_PLUS -> {

                val result: RydePlusRegisterModel = objectResult as RydePlusRegisterModel
                if (result.status) {
                    // This is only assigned when status is true, so a failed opt-in keeps any
                    // earlier model.
                    optInModel = result
                    _optInModel.value = optInModel
                } else {
                    errorResponseInfo = result.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            RDServiceConfig.ServiceConfigType.VOUCHER_VERIFY -> {
                // Status is not checked in this branch. Every voucher reply, valid or not, is
                // posted to _voucherCodeModel, and observers must read its status themselves.
                voucherCodeModel = objectResult as VoucherCodeVerifyModel
                _voucherCodeModel.value = voucherCodeModel
            }
            else -> {
            }
        }
    }

    /**
     * onWebServiceError
     * common webService error method - used to return error of any service call from the point the actual method call
     * @param errorResponseModel :error details
     */
    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    fun optOutRydePlusSubscription() {
        WebServiceCalls.optOutRydePlusSubscription(this)
    }
}
