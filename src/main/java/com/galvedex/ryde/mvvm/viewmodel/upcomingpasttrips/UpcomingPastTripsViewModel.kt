/*
 * Holds the data for the trip screens. Each request method hands its arguments and this view model
 * to a WebServiceCalls function. Successful replies come back through onWebServiceSuccess, which
 * uses the reply's ServiceConfigType to pick which LiveData to update. Screens observe the public
 * MutableLiveData fields. Failed job-tagging or pending-trip replies are sent to the error
 * LiveData inherited from BaseViewModel, and other reply types are ignored after the base class
 * has seen them.
 */
package com.galvedex.ryde.mvvm.viewmodel.upcomingpasttrips

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.trip.UpcomingPendingTripModel
import com.galvedex.ryde.proxy.RDServiceConfig.ServiceConfigType
import com.galvedex.ryde.v5.kotlin.model.businessprofile.JobTaggingModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripModel
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.UpcomingTripModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class UpcomingPastTripsViewModel(application: Application) : BaseViewModel(application) {
    var _upcomingTrips = MutableLiveData<UpcomingTripModel>()

    var _pastTrips = MutableLiveData<PastTripModel>()

    var _businessTrips = MutableLiveData<PastTripModel>()

    var _tripDetail = MutableLiveData<TripDetailModel>()

    var _jobTagging = MutableLiveData<JobTaggingModel>()

    var _jobInfo = MutableLiveData<JobInfo>()

    var _upcomingPendingTrips = MutableLiveData<UpcomingPendingTripModel>()

    fun getUpcomingTrips(page: Int, memberType: Int) {
        WebServiceCalls.getUpcomingTripList(page, memberType, this)
    }

    fun getPastTrips(page: Int, memberType: Int) {
        WebServiceCalls.getPastTripList(page, memberType, this)
    }

    fun getBusinessTrips(page: Int, memberType: Int) {
        WebServiceCalls.getBusinessTrips(page,memberType,this)
    }

    fun getTripDetail(id:Int)
    {
        WebServiceCalls.requestTripDetail(null,id,this)
    }

    fun setJobTagging(tripId:Int,tag:Int,description:String?)
    {
        WebServiceCalls.setJobTagging(tripId,tag,description,this)
    }

    fun getJobInfo(id: String) {
        WebServiceCalls.requestJobData(null, id, this)
    }

    fun getUpcomingPendingTrip(pageNumber: Int)
    {
        WebServiceCalls.upcomingPendingTrip(pageNumber, this)
    }

    override fun onWebServiceSuccess(
        type: ServiceConfigType,
        objectResult: Any
    ) {
        // Base handling runs first, so anything it does with the reply happens before the LiveData
        // below change.
        super.onWebServiceSuccess(type, objectResult)

        when(type)
        {
            ServiceConfigType.GET_UPCOMING_TRIP->
            {
                // Each branch casts the result to the model its service type returns, and a reply
                // of any other class throws ClassCastException here.
                val model = objectResult as UpcomingTripModel
                // Assigning value calls LiveData.setValue, which has to run on the main thread.
                _upcomingTrips.value = model
            }

            ServiceConfigType.GET_PAST_TRIP->
            {
                val model = objectResult as PastTripModel
                _pastTrips.value = model
            }

            ServiceConfigType.JOB_TAGGING->
            {
                val model = objectResult as JobTaggingModel
                // Only a reply with a true status reaches the tagging observers. A false status
                // copies the reply's error into the base class's error field and error LiveData
                // instead.
                if(model.status)
                {
                    _jobTagging.value = model
                }
                else
                {
                     errorResponseInfo = model.error
                    _errorResponseInfo.value = errorResponseInfo
                }

            }
            ServiceConfigType.GET_NEW_TRIP_DETAIL->
            {
                val model = objectResult as TripDetailModel
                _tripDetail.value = model
            }

            ServiceConfigType.GET_TRIP_INFO->
            {
                val model = objectResult as JobInfoResponseModel
                // The response wrapper is dropped, so observers receive only its data object.
                _jobInfo.value = model.data
            }

            ServiceConfigType.GET_UPCOMING_PENDING->
            {
                val model = objectResult as UpcomingPendingTripModel
                // Uses the same status split as job tagging: success feeds the pending-trips
                // observers, and failure feeds the shared error LiveData.
                if(model.status)
                {
                    _upcomingPendingTrips.value = model
                }
                else
                {
                     errorResponseInfo = model.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            else -> {}
        }
    }

    /**
     * Adds nothing beyond the base class, so error replies are handled there alone.
     */
    override fun onWebServiceError(model: ErrorResponseModel?) {
        super.onWebServiceError(model)
    }
}
