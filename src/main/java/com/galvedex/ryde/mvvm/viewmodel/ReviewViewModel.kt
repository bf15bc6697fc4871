/*
 * Drives the end of a trip: fetching suggested tip values, posting a trip review, posting a rated
 * user review with a tip, and ending the trip, each through WebServiceCalls with itself as the
 * callback. The success callback casts the result by service type and hands it to a handler. On a
 * true status, the handler stores the model in a field and pushes it to its paired LiveData.
 * Failed review and end-trip responses go to the shared error fields instead, while a failed tip
 * lookup is dropped silently. The requests are independent, and nothing here forces an order
 * between them.
 */
package com.galvedex.ryde.mvvm.viewmodel

import android.app.Application
import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.ReviewModel
import com.galvedex.ryde.mvvm.model.TipValuesModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.webservices.WebServiceCalls

/**
 * Review ViewModel
 */
class ReviewViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Becomes true after a successful end-trip response and is never set back to false in this
     * class.
     */
    var endTrip: Boolean = false
    var tipValues: TipValuesModel = TipValuesModel()
    var _tipValues: MutableLiveData<TipValuesModel> = MutableLiveData()
    var addUserReview: ReviewModel = ReviewModel()
    var _addUserReview: MutableLiveData<ReviewModel> = MutableLiveData()
    var addJobReview: ReviewModel = ReviewModel()
    var _addJobReview: MutableLiveData<ReviewModel> = MutableLiveData()
    var _endTrip: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Get Tip Values
     */
    fun getTipValue(driverId: String, priceType: Int) {
        WebServiceCalls.getTipValues(driverId, priceType, this)
    }

    /**
     * Review Trip
     */
    fun reviewTrip(tripId: String, review: String) {
        WebServiceCalls.reviewTrip(tripId, review, this)
    }

    /**
     * Review Trip
     */
    fun reviewTripUser(tripId: String, reviewId: String, rating: Int, review: String, tipAmount: Double) {
        WebServiceCalls.reviewTripUser(tripId, reviewId, rating, review, tipAmount, this)
    }

    fun endTrip(tripId: String, location: Location) {
        WebServiceCalls.endTrip(tripId, location, this)
    }

    /**
     * OnWebservice Success
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        // Each branch casts objectResult to the model that service type returns; a mismatched type
        // throws ClassCastException before any handler runs.
        when (type) {
            RDServiceConfig.ServiceConfigType.GET_TIP_VALUES ->
                onGetTipValuesSuccess(objectResult as TipValuesModel)
            RDServiceConfig.ServiceConfigType.ADD_USER_REVIEW ->
                onAddUserReviewSuccess(objectResult as ReviewModel)
            RDServiceConfig.ServiceConfigType.ADD_JOB_REVIEW ->
                onAddJobReviewSuccess(objectResult as ReviewModel)
            RDServiceConfig.ServiceConfigType.JOB_END_TRIP ->
                onEndTripSuccess(objectResult as BaseResponseJSM)
            else -> {
            }
        }
    }

    /**
     * Get Tip Values Success
     */
    private fun onGetTipValuesSuccess(tipValuesModel: TipValuesModel) {
        // Only a true status is published; a false one sets no error and gives _tipValues no new
        // value, so observers receive nothing.
        if (tipValuesModel.status) {
            this.tipValues = tipValuesModel
            _tipValues.value = this.tipValues
        }
    }

    /**
     * Add User Review Success
     */
    private fun onAddUserReviewSuccess(reviewModel: ReviewModel) {
        if (reviewModel.status) {
            this.addUserReview = reviewModel
            _addUserReview.value = reviewModel
        } else {
            errorResponseInfo = reviewModel.error
            _errorResponseInfo.value = errorResponseInfo
        }
    }

    /**
     * Add Job Review Success
     */
    private fun onAddJobReviewSuccess(reviewModel: ReviewModel) {
        if (reviewModel.status) {
            this.addJobReview = reviewModel
            _addJobReview.value = reviewModel
        } else {
            errorResponseInfo = reviewModel.error
            _errorResponseInfo.value = errorResponseInfo
        }
    }

    private fun onEndTripSuccess(baseResponseJSM: BaseResponseJSM) {
        if (baseResponseJSM.status) {
            // The flag and the LiveData are set together, so code that reads endTrip directly
            // agrees with what observers were sent.
            endTrip = true
            _endTrip.value = true
        } else {
            errorResponseInfo = baseResponseJSM.error
            _errorResponseInfo.value = errorResponseInfo
        }
    }

    /**
     * OnWebservice Error
     */
    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

}
