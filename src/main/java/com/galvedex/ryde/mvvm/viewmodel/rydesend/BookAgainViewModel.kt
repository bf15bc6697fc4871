/*
 * Loads data for a "book again" flow: a page of past rydeSend trips, one trip's details by numeric
 * id, and job info by string id. Each request passes this view model as the listener.
 * onWebServiceSuccess casts the result according to its service type and posts it to the matching
 * LiveData, while errors are left to the base class.
 */
package com.galvedex.ryde.mvvm.viewmodel.rydesend

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class BookAgainViewModel(application: Application) : BaseViewModel(application) {

    var _pastTrips = MutableLiveData<PastTripModel?>()
    var _tripDetail = MutableLiveData<TripDetailModel?>()
    var _jobInfo = MutableLiveData<JobInfo?>()

    fun getPastTrip(pageIndex: Int, memberType: Int) {
        // The "rydeSend" argument is fixed. pageIndex and memberType are passed through unchanged.
        WebServiceCalls.getPastTripList(pageIndex, memberType, "rydeSend", this)
    }

    fun getTripDetail(tripId: Int){
        WebServiceCalls.requestTripDetail(null, tripId, this)
    }

    fun getJobInfo(id: String) {
        WebServiceCalls.requestJobData(null, id, this)
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when (type){
            RDServiceConfig.ServiceConfigType.GET_PAST_TRIP -> {
                val pastTripModel = objectResult as PastTripModel
                _pastTrips.value = pastTripModel
            }
            RDServiceConfig.ServiceConfigType.GET_NEW_TRIP_DETAIL -> {
                val tripDetail= objectResult as TripDetailModel
                _tripDetail.value = tripDetail
            }
            // Only the response's data field is posted, so observers may receive null.
            RDServiceConfig.ServiceConfigType.GET_TRIP_INFO -> {
                val jobInfoResponse = objectResult as JobInfoResponseModel
                _jobInfo.value = jobInfoResponse.data
            }
            else -> {}
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }
}
