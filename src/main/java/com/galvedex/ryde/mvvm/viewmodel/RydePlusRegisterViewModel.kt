/*
 * Sends subscription opt-in and opt-out requests through WebServiceCalls, passing itself as the
 * callback, and turns opt-in replies into LiveData. A successful opt-in reply is stored in
 * optInModel and pushed to _optInModel. A failed one copies its error into the shared error
 * LiveData inherited from BaseViewModel.
 */
package com.galvedex.ryde.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class RydePlusRegisterViewModel (application: Application) : BaseViewModel(application)  {
    //model
    lateinit var optInModel : BaseResponseJSM
    var _optInModel : MutableLiveData<BaseResponseJSM> = MutableLiveData()

    //send register request to server
    fun optInRydePlusSubscription(
        sourceId : String,
        priceId : String, gender : Int,
        dob : String,
        isResubscribe : Boolean){
        WebServiceCalls.optInRydePlusSubscription(sourceId, priceId, gender, dob, isResubscribe, this)
    }

    //send opt out
    fun optOutRydePlusSubscription(){
        WebServiceCalls.optOutRydePlusSubscription(this);
    }

    /**
     * The base handling runs first. After that only OPT_IN_RYDE_PLUS replies are read here, and
     * every other type, opt-out included, reaches the empty branch.
     */
    override fun onWebServiceSuccess(type: ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)

        when (type) {

            ServiceConfigType.OPT_IN_RYDE_PLUS ->{
                var jsonResponse = objectResult as BaseResponseJSM

                if(jsonResponse.status){
                    optInModel = jsonResponse

                    // Setting value directly needs the main thread, and observers receive the same
                    // object stored just above.
                    _optInModel.value = jsonResponse!!
                }else{
                    errorResponseInfo = jsonResponse.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            else -> {}

        }
    }

    /**
     * Adds nothing beyond the base error handling.
     */
    override fun onWebServiceError(errorResponseModel: ErrorResponseModel) {
        super.onWebServiceError(errorResponseModel)
    }

}
