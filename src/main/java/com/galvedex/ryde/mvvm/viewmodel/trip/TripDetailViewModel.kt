/*
 * Sends trip-related requests through WebServiceCalls, passing this view model as the callback,
 * and routes each success back by service type in onWebServiceSuccess into a matching LiveData for
 * the screen to observe. Responses whose status is false are not published to their own LiveData;
 * their error is stored in errorResponseInfo and pushed to _errorResponseInfo from BaseViewModel
 * instead. Tip options are read synchronously from remote config, and the accepting driver's app
 * version and device type come from a Firestore user document. The device token is suffixed
 * outside production builds before upload, and the returned signature lands in userSig.
 */
package com.galvedex.ryde.mvvm.viewmodel.trip

import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.DeviceTokenInfo
import com.galvedex.ryde.mvvm.model.DeviceTokenModel
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingModel
import com.galvedex.ryde.mvvm.model.firestore.AppInfo
import com.galvedex.ryde.mvvm.model.rydehelp.RydeHelpModel
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType.*
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class TripDetailViewModel(application: Application) : BaseViewModel(application) {
    var _pastTrips = MutableLiveData<PastTripModel>()
    var _tripDetail = MutableLiveData<TripDetailModel>()
    var _jobInfo = MutableLiveData<JobInfo>()
    var cancelTrip = MutableLiveData<BaseResponseJSM>()
    var cancelPendingTrip = MutableLiveData<BaseResponseJSM>()
    var callMaskingModel = MutableLiveData<CallMaskingModel>()
    var rydeHelpModel = MutableLiveData<RydeHelpModel>()
    var tipOptionModel = MutableLiveData<RydeCreditTopUpValuesModel>()
    var jobInfo = MutableLiveData<JobInfoResponseModel>()
    var tipDriver = MutableLiveData<BaseResponseJSM>()
    /**
     * Holds null when the Firestore read fails, so observers must handle a missing value as well
     * as a populated AppInfo.
     */
    var userAppInfo = MutableLiveData<AppInfo?>()
    var deviceToken = MutableLiveData<BaseResponseJSM?>()
    /**
     * Set only by the UPDATE_DEVICE_TOKEN result, and null unless the call succeeded and the
     * result carries a signature.
     */
    var userSig = MutableLiveData<String?>()

    fun getPastTrip(currentPage: Int, memberType: Int) {
        // The fixed "rydeSend" text is passed as given along with the page and member type; the
        // response returns through this view model's onWebServiceSuccess.
        WebServiceCalls.getPastTripList(currentPage, memberType, "rydeSend", this)
    }

    fun getTripDetail(tripId: Int) {
        WebServiceCalls.requestTripDetail(null, tripId, this)
    }

    fun registerForCallMasking(jobId: Int) {
        WebServiceCalls.registerCallMasking(jobId, this)
    }

    fun cancelPendingTrip(tripId: Int) {
        // The trip id is sent as text, and the outcome arrives as a BaseResponseJSM that fills
        // cancelPendingTrip only on success.
        WebServiceCalls.deleteTrip(tripId.toString(), this)
    }

    fun cancelTrip(tripId: Int, cancelReason: String) {
        // The device's current location at the moment of cancelling is sent along with the reason.
        WebServiceCalls.cancel(
            tripId.toString(), RDApplication.getCurrentLocation(), cancelReason, this
        )
    }


    fun reportRydeHelpAccident(requestType: String, tripId: String) {
        WebServiceCalls.authRydeHelpForAccident(requestType, tripId, true, this)
    }

    fun getTipOptions() {
        // No network call: the values come straight from remote config, and setValue means this
        // must be called on the main thread.
        this.tipOptionModel.setValue(RemoteConfigUtils.TipOption.getRydeCreditTopUpValues())
    }

    fun getDriverProfile(jobId: String) {
        WebServiceCalls.requestJobData(jobId, this)
    }

    fun tipDriver(jobId: String, tipAmount:Double){
        // jobId is converted with toInt, so a non-numeric id throws NumberFormatException before
        // any request is made.
        WebServiceCalls.addTipDriver(jobId.toInt(),tipAmount,this)
    }


    fun updateDeviceToken(deviceToken: String) {
        // The token goes through getTrtcUuid first, so non-production builds register a suffixed
        // id.
        WebServiceCalls.updateDeviceToken(getTrtcUuid(deviceToken),this)
    }

    fun getUserVersion(acceptDriver: String) {
        // Reads the document keyed by the accepting driver's id inside the users collection named
        // by AppConstant.FS_USERS.
        val docRef = RDApplication.fireStoreDb!!.collection(AppConstant.FS_USERS).document(acceptDriver)
        docRef.get().addOnSuccessListener { documentSnapshot ->
            if (documentSnapshot != null) {
                val appInfo = AppInfo()
                // A missing field or missing data map yields the text "null" here, because
                // toString on a null value returns that string.
                val deviceType = documentSnapshot.data?.get("deviceType").toString()
                val version = documentSnapshot.data?.get("version").toString()
                appInfo.version = version
                appInfo.deviceType = deviceType
                // postValue is used because the Firestore listener may not run on the main thread.
                userAppInfo.postValue(appInfo)
            } else {
                userAppInfo.postValue(null)
                Log.d("Firestore", "No such document")
            }
        }.addOnFailureListener { exception ->
            userAppInfo.postValue(null)
            Log.d("Firestore Error", "get failed with ", exception)
        }
    }


    override fun onWebServiceSuccess(
        serviceType: ServiceConfigType,
        objectResult: Any
    ) {
        // Base handling runs first, before the result is routed to this class's LiveData.
        super.onWebServiceSuccess(serviceType, objectResult)

        when(serviceType){
            GET_PAST_TRIP ->{
                // Each branch casts to the model expected for its service type; a different
                // runtime type throws ClassCastException.
                val response = objectResult as PastTripModel
                _pastTrips.setValue(response)
            }

            GET_NEW_TRIP_DETAIL ->{
                val response = objectResult as TripDetailModel
                _tripDetail.setValue(response)
            }

            REGISTER_CALL_MASKING ->{
                val response = objectResult as CallMaskingModel
                // Only a true status publishes the model; otherwise the error is copied to the
                // shared error fields so a single observer handles failures.
                if (response.status){
                    callMaskingModel.value = response
                }else{
                    errorResponseInfo = response.error
                    _errorResponseInfo.setValue(errorResponseInfo)
                }

            }

            RECALL_ADVANCE_REQUEST ->{
                val response = objectResult as BaseResponseJSM
                if (response.status){
                    cancelPendingTrip.value = response
                }else{
                    errorResponseInfo = response.error
                    _errorResponseInfo.setValue(errorResponseInfo)
                }
            }

            CANCEL_TRIP ->{
                val response = objectResult as BaseResponseJSM
                if (response.status){
                    cancelTrip.value = response
                }else{
                    errorResponseInfo = response.error
                    _errorResponseInfo.setValue(errorResponseInfo)
                }
            }

            AUTH_RYDEHELP -> {
                val response = objectResult as RydeHelpModel?
                if (response?.status == true) {
                    rydeHelpModel.value = response
                } else {
                    errorResponseInfo = response!!.error
                    _errorResponseInfo.setValue(errorResponseInfo)
                }
            }


            GET_TRIP_INFO -> {
                val response = objectResult as JobInfoResponseModel?
                if (response?.status == true) {
                    jobInfo.value = response
                } else {
                    errorResponseInfo = response!!.error
                    _errorResponseInfo.setValue(errorResponseInfo)
                }
            }



            ADD_TIP_DRIVER -> {
                val response = objectResult as BaseResponseJSM?
                if (response?.status == true) {
                    tipDriver.value = response
                } else {
                    errorResponseInfo = response!!.error
                    _errorResponseInfo.setValue(errorResponseInfo)
                }
            }


            UPDATE_DEVICE_TOKEN -> {
                val response = objectResult as DeviceTokenModel
                val result:DeviceTokenInfo? = response.result
                // Both a true status and a non-null result are required; every other case clears
                // userSig to null so observers still get an update.
                if (response.status && result != null){
                    if (result.userSig != null){
                        userSig.value = result.userSig
                    }else{
                        userSig.value = null
                    }
                }else{
                    userSig.value = null
                }
            }
            else -> {

            }
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        // Adds nothing beyond the base class's error handling.
        super.onWebServiceError(errorResponseModel)
    }



    /**
     * For example, token "abc" becomes "abc-dev" when AppConstant.isProductionBuild is false, and
     * stays "abc" in production.
     */
    fun getTrtcUuid(deviceToken:String):String{
        return if (!AppConstant.isProductionBuild){
            "$deviceToken-dev"
        }else{
            deviceToken
        }
    }
}
