/*
 * Loads Ryde Plus subscription data and settings, sends opt-out requests, and reads the
 * cancellation reasons. Service requests go through WebServiceCalls with the view model as the
 * handler. onWebServiceSuccess posts successful replies to their LiveData and sends failures to
 * the shared error LiveData. Cancellation reasons are read directly from a Firestore document,
 * parsed through Gson and org.json, sorted by position and posted. rydePlusModel and optOutModel
 * are lateinit and assigned only by successful replies, so reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package com.galvedex.ryde.mvvm.viewmodel.rydeplus

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.CancellationReason
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusModel
import com.galvedex.ryde.mvvm.model.rydeplus.RydePlusSubscriptionSettings
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import org.json.JSONArray
import org.json.JSONObject

class RydePlusViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Assigned only when a RYDEPLUS_SUBSCRIPTION reply has status true.
     */
    lateinit var rydePlusModel: RydePlusModel
    /**
     * Assigned only when an OPT_OUT_RYDE_PLUS reply has status true.
     */
    lateinit var optOutModel: BaseResponseJSM
    var _rydePlusModel: MutableLiveData<RydePlusModel> = MutableLiveData()
    var _optOutModel: MutableLiveData<BaseResponseJSM> = MutableLiveData()
    var _rydePlusSubscriptionSettingModel: MutableLiveData<RydePlusSubscriptionSettings> = MutableLiveData()

    /**
     * getCancellationReasons clears this list and refills it on each load that returns reasons.
     */
    var cancellationReasons: ArrayList<CancellationReason> = ArrayList()
    /**
     * Receives the same list instance as cancellationReasons, so a later clear also changes the
     * list that observers already hold.
     */
    var _cancellationReasons: MutableLiveData<ArrayList<CancellationReason>> = MutableLiveData()


    fun getRydePlusSubscription() {
        WebServiceCalls.getRydePlusSubscription(this)
    }

    /**
     * reason may be null and is passed through unchanged.
     */
    fun optOutRydePlusSubscription(reason: String?) {
        WebServiceCalls.optOutRydePlusSubscription(reason, this)
    }

    fun getRydePlusSubscriptionSetting() {
        WebServiceCalls.getRydePlusSubscriptionSetting(this)
    }

    //for Ryde Plus
    fun getCancellationReasons() {
        // fireStoreDb must already be set; if it is null, the !! throws before any read starts.
        val db: FirebaseFirestore = RDApplication.fireStoreDb!!
        val docRef =
            db.collection(AppConstant.APP_SETTINGS).document(AppConstant.CANCELLATION_REASONS_RYDEPLUS)
        // The read is asynchronous, and the result is handled only in the listeners below.
        val task: Task<DocumentSnapshot> = docRef.get()
        task.addOnSuccessListener { value ->
            try {
                // The snapshot's field map is serialized to JSON text and parsed again into a
                // JSONObject. Missing data serializes to "null", which JSONObject rejects, and the
                // catch below absorbs that error.
                val jsonObject = JSONObject(Gson().toJson(value.data))
                // The document needs a "reasons" field holding an array.
                val jsonArray = JSONArray(jsonObject.getString("reasons"))
                // An empty array leaves both the previous list and the LiveData untouched.
                if (jsonArray.length() > 0) {
                    cancellationReasons.clear()
                    for (i in 0 until jsonArray.length()) {
                        // Each element must have id, position and reason. A missing key throws,
                        // the LiveData is not posted for this load, and the list is left with the
                        // entries parsed so far.
                        val reasons = JSONObject(jsonArray.getString(i))
                        val reason =
                            CancellationReason(reasons.getInt("id"), reasons.getInt("position"),
                                reasons.getString("reason"), false)
                        cancellationReasons.add(reason)
                    }
                    if (cancellationReasons.size > 1) {
                        // Sorts ascending by position, so positions 3, 1, 2 become 1, 2, 3.
                        cancellationReasons.sortBy { it.position }
                    }
                    // Assigning value requires the main thread, which is where Task success
                    // listeners run by default.
                    _cancellationReasons.value = cancellationReasons
                }
            } catch (e: Exception) {
            }
        }.addOnFailureListener { exception ->

        }
    }

    /**onWebServiceSuccess
     * common webService success method - used to return the result of any service call to the point of the actual method call
     * @param type : Calling service type
     * @param objectResult : detail response in object
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        // The base handling runs before the type-specific branches.
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.RYDEPLUS_SUBSCRIPTION -> {

                // An unexpected object type here would throw ClassCastException.
                val result: RydePlusModel = objectResult as RydePlusModel
                if (result.status) {
                    rydePlusModel = result
                    _rydePlusModel.value = rydePlusModel
                } else {
                    errorResponseInfo = result.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            RDServiceConfig.ServiceConfigType.RYDEPLUS_SUBSCRIPTION_SETTINGS -> {
                // The settings are posted directly and not kept in a field.
                val result: RydePlusSubscriptionSettings =
                    objectResult as RydePlusSubscriptionSettings
                if (result.status) {
                    _rydePlusSubscriptionSettingModel.value = result
                } else {
                    errorResponseInfo = result.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            RDServiceConfig.ServiceConfigType.OPT_OUT_RYDE_PLUS -> {

                // A status of false sends the error to _errorResponseInfo, and optOutModel keeps
                // its earlier value.
                val result: BaseResponseJSM = objectResult as BaseResponseJSM
                if (result.status) {
                    optOutModel = result
                    _optOutModel.value = optOutModel
                } else {
                    errorResponseInfo = result.error
                    _errorResponseInfo.value = errorResponseInfo
                }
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
        // Error handling is left entirely to the base class.
        super.onWebServiceError(errorResponseModel)
    }
}
