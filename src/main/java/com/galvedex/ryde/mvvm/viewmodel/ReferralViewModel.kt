/*
 * Requests referral data and referral-link updates through WebServiceCalls, with itself as the
 * callback, and routes each success by service type to a handler. Each handler caches the parsed
 * model in a plain field and mirrors it into a paired LiveData. Fetched data is published without
 * checking any status. A link update is published only when its status is true; otherwise its
 * error goes to the shared error fields.
 */
package com.galvedex.ryde.mvvm.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.ReferralResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.referral.ReferralModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

/**
 * Referral ViewModel
 */
class ReferralViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Last fetched referral data, readable without observing; it stays an empty model until the
     * first GET_REFERRAL_DATA success.
     */
    var referralResponseModel: ReferralResponseModel = ReferralResponseModel()
    var _referralResponseModel: MutableLiveData<ReferralResponseModel> = MutableLiveData()

    var referralModel: ReferralModel = ReferralModel()
    var _referralModel: MutableLiveData<ReferralModel> = MutableLiveData()

    fun getReferralData() {
        WebServiceCalls.requestReferralData(this)
    }

    fun updateReferralLink(referralLink: String) {
        WebServiceCalls.updateReferralLink(referralLink, this)
    }

    /**
     * OnWebservice Success
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)

        when (type) {
            RDServiceConfig.ServiceConfigType.GET_REFERRAL_DATA -> onGetReferralDataSuccess(objectResult)
            RDServiceConfig.ServiceConfigType.UPDATE_REFERRAL_LINK -> onUpdateReferralLinkSuccess(objectResult)
            else -> {
            }
        }
    }

    /**
     * Webservice Success
     * @param objectResult
     */
    private fun onGetReferralDataSuccess(objectResult: Any?) {
        referralResponseModel = objectResult as (ReferralResponseModel)
        _referralResponseModel.value = referralResponseModel
    }

    private fun onUpdateReferralLinkSuccess(objectResult: Any?) {
        val responseModel = objectResult as ReferralModel
        if (responseModel.status) {
            referralModel = responseModel
            _referralModel.value = referralModel
        } else {
            // A rejected update leaves referralModel and _referralModel unchanged, so their
            // observers see only the error.
            errorResponseInfo = responseModel.error
            _errorResponseInfo.value = errorResponseInfo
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
