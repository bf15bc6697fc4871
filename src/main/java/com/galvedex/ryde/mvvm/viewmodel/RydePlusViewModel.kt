/*
 * Loads the subscription details and sends opt-out requests, and handles both replies in one
 * callback. Each reply is cast according to its service type and then routed by its status flag.
 * True stores the reply in the matching lateinit field and LiveData. False copies its error into
 * the error LiveData inherited from BaseViewModel, so callers must observe both paths.
 */
package com.galvedex.ryde.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.RydePlusModel
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class RydePlusViewModel(application: Application): BaseViewModel(application) {

    /**
     * Readable only after a successful RYDE_PLUS_SUBSCRIPTION reply; reading it earlier throws.
     */
    lateinit var rydePlusModel: RydePlusModel
    var _rydePlusModel : MutableLiveData<RydePlusModel> = MutableLiveData()

    /**
     * Set only by a successful OPT_OUT_RYDE_PLUS reply; reading it earlier throws.
     */
    lateinit var optOutModel: BaseResponseJSM
    var _optOutModel : MutableLiveData<BaseResponseJSM> = MutableLiveData()

    fun getRydePlusSubscription(){
        WebServiceCalls.getRydePlusSubscription(this)
    }

    //send opt out
    fun optOutRydePlusSubscription(){
        WebServiceCalls.optOutRydePlusSubscription(this);
    }

    /**
     * Each cast must match the service type, because a reply of another class for these types
     * would throw ClassCastException.
     */
    override fun onWebServiceSuccess(type: ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {

            ServiceConfigType.RYDE_PLUS_SUBSCRIPTION ->{
                var jsonResponse = objectResult as RydePlusModel

                if(jsonResponse.status){
                    rydePlusModel = jsonResponse

                    // Only the envelope status is checked, so the result inside may still be null
                    // and observers must test it.
                    _rydePlusModel.value = jsonResponse!!
                }else{
                    errorResponseInfo = jsonResponse.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            ServiceConfigType.OPT_OUT_RYDE_PLUS -> {
                var jsonResponse = objectResult as BaseResponseJSM

                if(jsonResponse.status){
                    optOutModel = jsonResponse

                    _optOutModel.value = jsonResponse!!
                }else{
                    errorResponseInfo = jsonResponse.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            else -> {}
        }
    }

    /**
     * Defers entirely to the error handling in BaseViewModel.
     */
    override fun onWebServiceError(errorResponseModel: ErrorResponseModel) {
        super.onWebServiceError(errorResponseModel)
    }

}
