/*
 * Starts business-email, business-profile deletion and job-tagging requests through
 * WebServiceCalls and turns their replies into LiveData updates. Each request method hands the
 * view model itself to the call, and onWebServiceSuccess later routes each reply by its service
 * type. A reply whose status is true goes to the matching LiveData. Otherwise its error is copied
 * into errorResponseInfo and posted on the inherited _errorResponseInfo.
 */
package com.galvedex.ryde.mvvm.viewmodel.businessprofile

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.businessprofile.JobTaggingModel
import com.galvedex.ryde.v5.kotlin.model.businessprofile.SendBusinessEmailModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class BusinessProfileViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set only by a SEND_BUSINESS_EMAIL reply with status true, so a failed reply leaves the last
     * successful value in place.
     */
    var _businessEmailResponseModel: MutableLiveData<SendBusinessEmailModel> = MutableLiveData()
    /**
     * Set only by a DELETE_BUSINESS_PROFILE reply whose status is true.
     */
    var _deleteBusinessProfileStatus: MutableLiveData<BaseResponseJSM> = MutableLiveData()
    /**
     * Set only by a JOB_TAGGING reply whose status is true.
     */
    var _jobTagging: MutableLiveData<JobTaggingModel> = MutableLiveData()

    fun sendBusinessEmail(context: Context, email: String) {
        WebServiceCalls.sendBusinessEmail(context, email.trim(), this)
    }

    fun sendBusinessEmailAndName(context: Context, email: String, businessName: String) {
        // Only the email is trimmed; businessName is passed as given.
        WebServiceCalls.sendBusinessEmail(context, email.trim(), businessName, this)
    }

    fun deleteBusinessProfile(context: Context, email: String?, companyId: String?, profileType: Int) {
        // email must not be null: the !! throws NullPointerException before any request starts,
        // while companyId may be null.
        WebServiceCalls.deleteBusinessProfile(context, email!!.trim(), companyId, profileType, this)
    }

    fun setJobTagging(tripId: Int, tagId: Int, tagDescription: String?, companyId: String?) {
        // The nullable description and company id are passed through unchanged.
        WebServiceCalls.setJobTagging(
            tripId,
            tagId,
            tagDescription,
            companyId,
            this,
        )
    }

    /**onWebServiceSuccess
     * common webService success method - used to return the result of any service call to the point of the actual method call
     * @param type : Calling service type
     * @param objectResult : detail response in object
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        // The base handling runs before the type-specific branches below.
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.SEND_BUSINESS_EMAIL -> {
                // An object of another type under this service type would throw
                // ClassCastException.
                val response: SendBusinessEmailModel = objectResult as SendBusinessEmailModel
                if (response.status) {
                    _businessEmailResponseModel.value = response
                }else {
                    // The error is stored in errorResponseInfo and then posted, so a later read of
                    // the field matches what observers received.
                    errorResponseInfo = response.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            RDServiceConfig.ServiceConfigType.DELETE_BUSINESS_PROFILE -> {
                val response: BaseResponseJSM = objectResult as BaseResponseJSM
                if (response.status) {
                    _deleteBusinessProfileStatus.value = response
                }else {
                    errorResponseInfo = response.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            RDServiceConfig.ServiceConfigType.JOB_TAGGING -> {
                val response: JobTaggingModel = objectResult as JobTaggingModel
                if (response.status) {
                    _jobTagging.value = response
                }else {
                    errorResponseInfo = response.error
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
