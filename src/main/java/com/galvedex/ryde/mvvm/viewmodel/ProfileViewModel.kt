/*
 * Requests member details, the member's own reviews and logout through WebServiceCalls, with this
 * view model as the callback. onWebServiceSuccess dispatches on the service type, caches each
 * result in a lateinit field and posts it to the matching LiveData. For detail and logout
 * responses, a false status instead copies the response error into errorResponseInfo and
 * _errorResponseInfo, inherited from BaseViewModel. Reading a lateinit field before its response
 * has arrived throws UninitializedPropertyAccessException.
 */
package com.galvedex.ryde.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.LoginResponseJSM
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.UserReviewInfo
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class ProfileViewModel(application: Application) : BaseViewModel(application) {
    // Class Getter Variables
    lateinit var memberInfo: MemberInfo
    /**
     * Set only on GET_OWN_REVIEW and LOGOUT responses, and kept until the next response of the
     * same type.
     */
    lateinit var userReviewInfo: UserReviewInfo
    lateinit var logoutResponse:BaseResponseJSM


    // Class Reactive Variables
    // Live Observable Data
    var _memberInfo: MutableLiveData<MemberInfo> = MutableLiveData()
    var _userReviewInfo: MutableLiveData<UserReviewInfo> = MutableLiveData()
    var _logoutResponse: MutableLiveData<BaseResponseJSM> = MutableLiveData()


    // Class Event Methods

    fun getMemberDetail() {
        WebServiceCalls.getUserDetail(null, this)
    }

    fun getMemberReview(numOfReviews: Int, page: Int) {
        // The pair of arguments selects a page of reviews, and the result arrives as
        // GET_OWN_REVIEW.
        WebServiceCalls.getOwnReview(null, this, numOfReviews, page)
    }

    fun logOutMember(){
        WebServiceCalls.logOut(null, this)
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)

        when (type) {
            RDServiceConfig.ServiceConfigType.USER_DETAIL -> {
                val resultJSM = (objectResult as LoginResponseJSM)
                val memberInfoTemp = resultJSM.data.memberInfo
                if (resultJSM.status) {
                    // memberInfo is assigned only on success, so a failed refresh keeps the
                    // previously loaded member.
                    memberInfo = memberInfoTemp
                    _memberInfo.value = memberInfo
                }else{
                    errorResponseInfo = resultJSM.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            RDServiceConfig.ServiceConfigType.GET_OWN_REVIEW ->{
                // Reviews are cast and posted with no status check, unlike the other two
                // responses.
                userReviewInfo = (objectResult as UserReviewInfo)
                _userReviewInfo.value = userReviewInfo
            }
            RDServiceConfig.ServiceConfigType.LOGOUT ->{
                logoutResponse = objectResult as BaseResponseJSM
                // Only a successful logout reaches _logoutResponse, and failures go to the shared
                // error LiveData instead.
                if (logoutResponse.status){
                    _logoutResponse.value = logoutResponse
                }else{
                    errorResponseInfo = logoutResponse.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            else -> {}
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

}
