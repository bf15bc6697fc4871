/*
 * Loads cancellation reasons from a Firestore app-settings document and cancels trips through the
 * web service, publishing both results through LiveData. getCancellationReasons picks the document
 * by trip type and turns the snapshot map into JSON with Gson. It parses the "reasons" array,
 * rebuilds cancellationReasons sorted by position and posts it to _cancellationReasons. cancelTrip
 * passes this view model as the callback, so the server's answer arrives in onWebServiceSuccess,
 * which posts its status to _cancelSuccess.
 */
package com.galvedex.ryde.mvvm.viewmodel

import android.app.Application
import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.CancellationReason
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.webservices.WebServiceCalls
import org.json.JSONArray
import org.json.JSONObject

class CancellationViewModel(application: Application) : BaseViewModel(application) {

    var cancellationReasons: ArrayList<CancellationReason> = ArrayList()
    var cancelSuccess: Boolean = false

    // Class Reactive Variables
    // Live Observable Data
    var _cancellationReasons: MutableLiveData<ArrayList<CancellationReason>> = MutableLiveData()
    var _cancelSuccess: MutableLiveData<Boolean> = MutableLiveData()



    fun getCancellationReasons(isRydeSendTrip:Boolean){
        val appSettingsField = if(isRydeSendTrip) AppConstant.CANCELLATION_REASONS_RYDE_SEND else AppConstant.CANCELLATION_REASONS

        // The !! throws if RDApplication.fireStoreDb has not been set before this call.
        val fireStoreDb = RDApplication.fireStoreDb!!
        val document = fireStoreDb.collection(AppConstant.APP_SETTINGS).document(appSettingsField)

        document.get().addOnSuccessListener { docSnap ->
            try {
                // Firestore returns null data when the document does not exist. That exception,
                // like any parse error below, is swallowed by the empty catch, so nothing is
                // posted.
                val data: MutableMap<String, Any> = docSnap.data!!
                val gson = Gson()
                // The map is serialized with Gson so org.json can read it. getString on the array
                // value returns its JSON text, which is parsed again.
                val json = gson.toJson(data)
                val jsonObj = JSONObject(json)
                val reasons = JSONArray(jsonObj.getString("reasons"))

                // An empty array leaves both the earlier list and the LiveData unchanged.
                if (reasons.length() > 0) {
                    cancellationReasons.clear()
                    for (i in 0 until reasons.length()) {
                        val reasonObj = JSONObject(reasons.getString(i))
                        // The list is cleared first, so repeated calls replace entries from
                        // earlier calls.
                        cancellationReasons.add(
                                CancellationReason(
                                        reasonObj.getInt("id"),
                                        reasonObj.getInt("position"),
                                        reasonObj.getString("reason"),
                                        false
                                )
                        )
                    }
                    if (cancellationReasons.size > 1)
                        // Entries arrive in document order and are reordered by their position
                        // field, ascending.
                        cancellationReasons.sortBy { it.position }

                    // Firestore success listeners run on the main thread by default, which
                    // setValue requires.
                    _cancellationReasons.value = cancellationReasons
                }
            } catch (e: Exception) {
            }
        }.addOnFailureListener {

        }
    }

    fun cancelTrip(tripId: String, location: Location, reason: String, cancellationFee:Double) {
        // The response comes back through onWebServiceSuccess with type CANCEL_TRIP.
        WebServiceCalls.cancel(tripId, location, reason, cancellationFee, this)
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)

        when (type) {
            RDServiceConfig.ServiceConfigType.CANCEL_TRIP -> {
                val cancelTripJSM = objectResult as BaseResponseJSM
                // The status is posted as is, so observers receive false as well as true.
                _cancelSuccess.value = cancelTripJSM.status
            }
            else -> {}
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

}
