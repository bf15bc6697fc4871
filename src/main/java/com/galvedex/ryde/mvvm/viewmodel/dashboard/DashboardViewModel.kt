/*
 * Sends the dashboard's web requests through WebServiceCalls, passing this view model as the
 * callback, and sorts each reply in onWebServiceSuccess by service type into one of its
 * MutableLiveData fields for the screen to observe. Request methods return at once and results
 * arrive later through the callback. Trip-detail and job-info replies each share one service type
 * across several request methods, so the isBookAgain and isBoostTrip flags, set at request time
 * and read at reply time, decide which LiveData gets the reply. Failed replies for favourites,
 * referral, upcoming trips and user detail go to the error LiveData. The lost-item trip request
 * uses its own anonymous callback instead of the shared dispatcher.
 */
package com.galvedex.ryde.mvvm.viewmodel.dashboard

import android.app.Application
import android.content.Context
import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfo
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.data.model.LoginResponseJSM
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PaymentSourcesResponseModel
import com.galvedex.ryde.data.model.PromoBannerModel
import com.galvedex.ryde.data.model.PromoBannerResponseModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.DeviceTokenModel
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel
import com.galvedex.ryde.mvvm.model.FavouriteModel
import com.galvedex.ryde.mvvm.model.callMasking.CallMaskingModel
import com.galvedex.ryde.mvvm.model.pricing.PricingResponseModel
import com.galvedex.ryde.mvvm.model.rydehelp.RydeHelpModel
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.model.trip.TripResult
import com.galvedex.ryde.mvvm.model.trip.UpcomingPendingTripModel
import com.galvedex.ryde.proxy.RDBaseService
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.proxy.RDServiceHelper
import com.galvedex.ryde.v5.kotlin.model.firebasetoken.FirebaseTokenModel
import com.galvedex.ryde.v5.kotlin.model.referral.ReferralModel
import com.galvedex.ryde.v5.kotlin.model.rydehelp.LostItemsUnreadModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailModel
import com.galvedex.ryde.v5.kotlin.model.upcomingpast.PastTripModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.util.ArrayList

class DashboardViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The application context is kept rather than an Activity, so holding it here does not keep a
     * screen alive after it is destroyed.
     */
    var context : Context = application.applicationContext

    var firebaseTokenModel : MutableLiveData<FirebaseTokenModel> = MutableLiveData()
    var referralModel: MutableLiveData<ReferralModel> = MutableLiveData()
    var recentTripModel : MutableLiveData<PastTripModel> = MutableLiveData()
    var promoBannerResponseModel : MutableLiveData<ArrayList<PromoBannerModel>> =
        MutableLiveData()
    var rideSmartBannerResponseModel : MutableLiveData<ArrayList<PromoBannerModel>> =
        MutableLiveData()
    var rydeAttractionsBannerResponseModel : MutableLiveData<ArrayList<PromoBannerModel>> =
        MutableLiveData()
    var bookAgainTripDetailResponseModel : MutableLiveData<TripDetailInfo> = MutableLiveData()
    var tripDetailInfo: MutableLiveData<TripDetailInfo> = MutableLiveData()
    var tripDetailInfoRydeSend: MutableLiveData<TripDetailInfo> = MutableLiveData()
    var bookAgainTripDetailRydeSendResponseModel : MutableLiveData<JobInfo?> = MutableLiveData()
    var rydeHelpModel: MutableLiveData<RydeHelpModel> = MutableLiveData()
    var latestTripModel: MutableLiveData<ArrayList<TripResult?>?> =
        MutableLiveData<ArrayList<TripResult?>?>()

    var favouriteModel: MutableLiveData<ArrayList<FavouriteInfoModel?>?> =
        MutableLiveData<ArrayList<FavouriteInfoModel?>?>()
    var userDetailModel: MutableLiveData<MemberInfo?> =
        MutableLiveData<MemberInfo?>()
    var paymentSourceModel: MutableLiveData<PaymentSourcesResponseModel?> =
        MutableLiveData<PaymentSourcesResponseModel?>()
    var lostItemsUnreadModel: MutableLiveData<LostItemsUnreadModel?> =
        MutableLiveData<LostItemsUnreadModel?>()

    var boostTripInfo: MutableLiveData<JobInfo?> =
        MutableLiveData<JobInfo?>()

    /**
     * Routing flag for GET_NEW_TRIP_DETAIL and GET_TRIP_INFO replies; it is shared state between
     * request and reply, so a later request of the same kind changes where an earlier, still
     * pending reply goes.
     */
    var isBookAgain: Boolean = false
    /**
     * Routing flag for GET_TRIP_INFO replies only; it is set by getTripDetailForBoost and cleared
     * by getTripDetailForRydeSendForRebook or by a GET_TRIP_INFO reply whose status is true.
     */
    var isBoostTrip: Boolean = false
    var dynamicPricingModel: MutableLiveData<PricingResponseModel?> =
        MutableLiveData<PricingResponseModel?>()

    /**
     * The current location is read twice, once for latitude and once for longitude; the
     * GET_RECENT_TRIP reply is stored in recentTripModel with no status check.
     */
    fun getRecentTrip() {
        WebServiceCalls.getRecentTrip(
            RDApplication.getCurrentLocation().latitude,
            RDApplication.getCurrentLocation().longitude, this
        )
    }

    fun getPromoBanners() {
        WebServiceCalls.getPromoBanner(this)
    }

    fun getRideSmartBanners() {
        WebServiceCalls.getRideSmartBanner(this)
    }
    fun getRydeAttractions() {
        WebServiceCalls.getRydeAttractions(this)
    }
    /**
     * Sets isBookAgain so a GET_NEW_TRIP_DETAIL reply goes to bookAgainTripDetailResponseModel;
     * that branch never clears the flag, so it stays true until getTripDetail,
     * getTripDetailForRydeSend or getTripDetailForBoost is called, or a GET_TRIP_INFO reply with
     * status true arrives.
     */
    fun getTripDetailForRebook(tripId:Int) {
        isBookAgain = true
        WebServiceCalls.requestTripDetail(context, tripId, this)
    }
    /**
     * Clears isBookAgain so a GET_NEW_TRIP_DETAIL reply goes to tripDetailInfo; isBoostTrip is
     * left as it is.
     */
    fun getTripDetail(tripId:Int) {
        isBookAgain = false
        WebServiceCalls.requestTripDetail(context, tripId, this)
    }
    /**
     * Also clears isBookAgain, which affects where a pending GET_NEW_TRIP_DETAIL reply goes even
     * though this request uses requestTripDetailRydeSend.
     */
    fun getTripDetailForRydeSend(tripId:Int) {
        isBookAgain = false
        WebServiceCalls.requestTripDetailRydeSend(context, tripId, this)
    }
    /**
     * GET_TRIP_INFO clears both flags only when the reply has status true. After a failed reply
     * they stay set until the next GET_TRIP_INFO request, which clears the other request's flag.
     */
    fun getTripDetailForRydeSendForRebook(tripId:Int) {
        isBookAgain = true
        isBoostTrip = false
        WebServiceCalls.requestJobData(tripId.toString(), this)
    }
    /**
     * isBookAgain is cleared here, so a rebook request left flagged by a failed reply does not
     * take this reply into bookAgainTripDetailRydeSendResponseModel as well.
     */
    fun getTripDetailForBoost(tripId:Int) {
        isBoostTrip = true
        isBookAgain = false
        WebServiceCalls.requestJobData(tripId.toString(), this)
    }

    fun authRydeHelp(serviceType: String?, ticketId: String?, tripId: String?) {
        WebServiceCalls.authRydeHelp(serviceType, ticketId, tripId, this)
    }

    fun authFirebaseToken() {
        WebServiceCalls.authFirebaseToken(context, this)
    }

    /**
     * The uuid is passed through getTrtcUuid first, so non-production builds send a suffixed
     * value; an UPDATE_DEVICE_TOKEN reply sets userSig.
     */
    fun updateDeviceToken(uuid: String) {
        WebServiceCalls.updateDeviceToken(context, getTrtcUuid(uuid), this)
    }

    fun getWalletBalance() {
        WebServiceCalls.getAvailablePaymentSource(this)
    }

    // Get LostItem's unread message count
    fun getLostItemUnread() {
        WebServiceCalls.getLostItemsUnread(context, this)
    }

    /**
     * A null location still sends a request, with an RDLocation whose latitude and longitude are
     * both null; page is passed through unchanged.
     */
    fun getSavedAddress(location: Location?, page: Int) {
        val mRDLocation = RDLocation()
        mRDLocation.latitude = location?.latitude
        mRDLocation.longitude = location?.longitude
        WebServiceCalls.getMemberFavouriteAddresses(
            mRDLocation,
            page,
            this
        )
    }

    fun grantReferralReward(referralLink:String) {
        WebServiceCalls.grantReferralReward(null,referralLink, this)
    }

    fun getUpcomingPendingTrip(pageNumber: Int) {
        WebServiceCalls.upcomingPendingTrip(pageNumber, this)
    }

    fun getUserDetail() {
        WebServiceCalls.getUserDetail(this)
    }

    /**
     * Filled only by requestTripDetailForLostItem's own callback, one for each accepted action
     * value.
     */
    var lostItemCallTripDetailInfo : MutableLiveData<TripDetailInfo> = MutableLiveData()
    var lostItemChatTripDetailInfo : MutableLiveData<TripDetailInfo> = MutableLiveData()

    /**
     * Because the service gets an anonymous callback, this reply never reaches onWebServiceSuccess
     * below, so the isBookAgain routing does not apply to it. The context parameter shadows the
     * context field inside this method. Any exception thrown while setting up or starting the
     * request, including a failed cast of the service, is printed and swallowed, and no LiveData
     * changes.
     */
    fun requestTripDetailForLostItem(context: Context, jobId: String, action: String) {
        try {
            val getTripDetailService = RDServiceHelper.getServiceByType(
                RDServiceConfig.ServiceConfigType.GET_NEW_TRIP_DETAIL,
                object : RDBaseService.IBaseService {
                    override fun onWebServiceSuccess(
                        type: RDServiceConfig.ServiceConfigType,
                        objectResult: Any
                    ) {
                        // Unlike the GET_NEW_TRIP_DETAIL branch of the shared dispatcher, status
                        // is not checked here, so a failed reply still posts its result.
                        val tripDetailModel = objectResult as TripDetailModel
                        // Only the exact strings "call" and "chat" are matched; any other action
                        // drops the result.
                        if (action =="call") {
                            lostItemCallTripDetailInfo.value = tripDetailModel.result
                        } else if (action =="chat") {
                            lostItemChatTripDetailInfo.value = tripDetailModel.result
                        }
                    }

                    // Errors and offline mode are ignored here, so an observer of the lost-item
                    // LiveData gets no signal when the request fails.
                    override fun onWebServiceError(
                        type: RDServiceConfig.ServiceConfigType,
                        objectResult: Any,
                        isProductionError: Boolean
                    ) {

                    }

                    override fun onWebServiceOfflineMode(
                        type: RDServiceConfig.ServiceConfigType,
                        errorObj: Any
                    ) {

                    }
                }) as RDBaseService.GetTripDetailService
            // The URL must be set before connect, since connect starts the request; jobId is
            // appended as the last path segment.
            getTripDetailService.setUrl(AppConstant.BASE_URL_MS + "trip/detail/rider/" + jobId)
            getTripDetailService.setInfo()
            getTripDetailService.connect(context, TripDetailModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the first three drop-offs are used, and dropOffs must not be empty, because element 0
     * is read with no size check.
     */
    fun getBoostPrice(
        startLocation: RDLocation, dropOffs: ArrayList<DropOffModel>,
        priceId: String?, tripId: String?, fwdEnabled: Boolean, specialRequest: Array<String?>?,
        uuid: String?
    ) {

        var jobId = 0
        // A null tripId, the string "null", or a value that parses to 0 leaves jobId at 0; "42"
        // gives 42. A non-numeric string makes toInt throw NumberFormatException, which is not
        // caught in this method.
        if (tripId != null && tripId != "null" && tripId.toInt() != 0) {
            jobId = tripId.toInt()
        }
        val vehicleType = IntArray(0)
        var dropLoc3: RDLocation? = null
        // Size 1 gives dropLoc2 = null and dropLoc3 = null; size 2 gives dropLoc2 = dropOffs[1];
        // size 3 gives dropOffs[1] and dropOffs[2]. Four or more also falls to the else branch, so
        // both stay null.
        var dropLoc2 = if(dropOffs.size==2){
            dropOffs[1].location
        }else if(dropOffs.size==3){
            dropLoc3 = dropOffs[2].location
            dropOffs[1].location
        }else{
            null
        }
        val timeParam = LongArray(0)
        // An empty list throws IndexOutOfBoundsException here, and a first drop-off with no
        // location throws NullPointerException from the !!.
        val dropLoc = dropOffs[0].location!!

        WebServiceCalls.getBoostedPrice(
            timeParam,
            startLocation,
            dropLoc,
            dropLoc2,
            dropLoc3,
            vehicleType,
            jobId,
            priceId,
            fwdEnabled,
            specialRequest,
            uuid,
            this
        )
    }
    var callMaskingInfo : MutableLiveData<CallMaskingModel?> = MutableLiveData()
    //Add call masking
    fun initiateCallMasking(tripId: Int) {
        WebServiceCalls.registerCallMasking(tripId, this)
    }

    /**
     * Each branch casts objectResult to the model class expected for its type, so a reply of a
     * different class would throw ClassCastException. Types not listed fall to else and are
     * ignored.
     */
    override fun onWebServiceSuccess(
        type: RDServiceConfig.ServiceConfigType,
        objectResult: Any
    ) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.AUTH_FIREBASE_TOKEN -> {
                val firebaseTokenModel = objectResult as FirebaseTokenModel
                if (firebaseTokenModel.status) {
                    this.firebaseTokenModel.value = firebaseTokenModel
                }
            }

            RDServiceConfig.ServiceConfigType.GET_RECENT_TRIP -> {
                val pastTripModel = objectResult as PastTripModel
                recentTripModel.value = pastTripModel
            }

            RDServiceConfig.ServiceConfigType.GET_PROMO_BANNER -> {
                val promoBannerModel = objectResult as PromoBannerResponseModel
                // status is a string, and parseBoolean returns true only for "true" in any letter
                // case; null or anything else counts as failure. On failure this branch posts
                // null, while the ride-smart and attraction branches keep their previous value.
                if (java.lang.Boolean.parseBoolean(promoBannerModel.status)) {
                    promoBannerResponseModel.value = promoBannerModel.result
                } else {
                    promoBannerResponseModel.value = null
                }
            }

            RDServiceConfig.ServiceConfigType.GET_RIDE_SMART -> {
                val rideSmartBannerModel = objectResult as PromoBannerResponseModel
                if (java.lang.Boolean.parseBoolean(rideSmartBannerModel.status)) {
                    rideSmartBannerResponseModel.value = rideSmartBannerModel.result
                }
            }

            RDServiceConfig.ServiceConfigType.GET_RYDE_ATTRACTIONS -> {
                val bannerModel = objectResult as PromoBannerResponseModel
                if (java.lang.Boolean.parseBoolean(bannerModel.status)) {
                    rydeAttractionsBannerResponseModel.value = bannerModel.result
                }
            }

            RDServiceConfig.ServiceConfigType.GET_NEW_TRIP_DETAIL -> {
                val tripDetailModel = objectResult as TripDetailModel
                // A failed reply changes neither trip-detail LiveData, and isBookAgain is not
                // reset in this branch.
                if (tripDetailModel.status) {
                    if (isBookAgain) {
                        bookAgainTripDetailResponseModel.value = tripDetailModel.result
                    }else{
                        tripDetailInfo.value = tripDetailModel.result
                    }
                }
            }

            RDServiceConfig.ServiceConfigType.GET_NEW_TRIP_DETAIL_RYDESEND -> {
                val tripDetailModel = objectResult as TripDetailModel
                if (tripDetailModel.status) {
                      tripDetailInfoRydeSend.value = tripDetailModel.result
                }
            }

            RDServiceConfig.ServiceConfigType.GET_TRIP_INFO -> {
                val jobInfoResponseModel = objectResult as JobInfoResponseModel
                if (jobInfoResponseModel.status) {
                    // The two checks are independent: getTripDetailForRebook sets isBookAgain
                    // without clearing isBoostTrip, so if both flags are true the same data is
                    // posted to both LiveData.
                    if (isBookAgain) {
                        bookAgainTripDetailRydeSendResponseModel.value = jobInfoResponseModel.data
                    }
                    if (isBoostTrip) {
                        boostTripInfo.value = jobInfoResponseModel.data
                    }
                    isBookAgain = false
                    isBoostTrip = false
                }
            }

            RDServiceConfig.ServiceConfigType.AUTH_RYDEHELP -> {
                val model = objectResult as RydeHelpModel
                if (model.status) {
                    rydeHelpModel.value = model
                }
            }

            RDServiceConfig.ServiceConfigType.GET_MAP_FAVOURITE -> {
                val mapFavouriteJSM = objectResult  as FavouriteModel
                if (mapFavouriteJSM.status) {
                    // The result is cast without a check on its element type; a list of another
                    // element type would only fail when an element is read.
                    favouriteModel.value = mapFavouriteJSM.result as ArrayList<FavouriteInfoModel?>?
                }  else {
                    run {
                        val error = mapFavouriteJSM.error
                        errorResponseInfo = error
                        // errorResponseInfo is filled first, and that value is
                        // then pushed to the shared error LiveData. The same two-step order is
                        // used in the other error branches.
                        _errorResponseInfo.value = errorResponseInfo
                    }
                }
            }

            RDServiceConfig.ServiceConfigType.GRANT_REFERRAL_REWARD -> {
                val referralModel = objectResult as ReferralModel
                if (referralModel.status) {
                    this.referralModel.value = referralModel
                } else {
                    val error = referralModel.error
                    errorResponseInfo = error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            RDServiceConfig.ServiceConfigType.GET_UPCOMING_PENDING -> {
                val upcomingPendingTripModel = objectResult  as UpcomingPendingTripModel
                if (upcomingPendingTripModel.status) {
                    // A null or empty result posts null, so observers see null for "no trips",
                    // while a false status posts an error and leaves latestTripModel unchanged.
                    if (upcomingPendingTripModel.result != null && upcomingPendingTripModel.result!!.size>0) {
                        latestTripModel.value = (upcomingPendingTripModel.result) as ArrayList<TripResult?>
                    } else {
                        latestTripModel.value = null
                    }
                } else {

                        val error = upcomingPendingTripModel.error
                        errorResponseInfo = error
                        _errorResponseInfo.value = errorResponseInfo

                }
            }

            RDServiceConfig.ServiceConfigType.USER_DETAIL -> {
                val loginResponseJSM = objectResult  as LoginResponseJSM
                if (loginResponseJSM.status) {
                    // On success only the nested memberInfo is kept, not the full login response.
                    userDetailModel.value = loginResponseJSM.data.memberInfo
                }  else {
                    run {
                        val error = loginResponseJSM.error
                        errorResponseInfo = error
                        _errorResponseInfo.value = errorResponseInfo
                    }
                }
            }

            RDServiceConfig.ServiceConfigType.GET_AVAILABLE_PAYMENT_SOURCE -> {
                val model = objectResult as PaymentSourcesResponseModel
                if (model.status) {
                    paymentSourceModel.value = model
                }
            }

            RDServiceConfig.ServiceConfigType.GET_LOST_ITEMS_UNREAD -> {
                val model = objectResult as LostItemsUnreadModel
                if (model.status) {
                    lostItemsUnreadModel.value = model
                }
            }
            
            RDServiceConfig.ServiceConfigType.GET_NEW_DYNAMIC_PRICE -> {
                val model = objectResult as PricingResponseModel
                // Posted without a status check, so observers must read the model's own status.
                dynamicPricingModel.value = model
            }

            RDServiceConfig.ServiceConfigType.REGISTER_CALL_MASKING -> {
                // The local value takes the same name as the CallMaskingModel class, so inside
                // this branch the name refers to the value.
                val CallMaskingModel = objectResult  as CallMaskingModel
                if (CallMaskingModel.status) {
                    callMaskingInfo.value = CallMaskingModel
                }
            }

            RDServiceConfig.ServiceConfigType.UPDATE_DEVICE_TOKEN -> {
                val model = objectResult as DeviceTokenModel
                // userSig is posted only when status is true and both result and result.userSig
                // are non-null; every other case posts null, so observers always get an answer to
                // the request.
                if(model.status && model.result!=null && model.result?.userSig!=null) {
                    userSig.value = model.result?.userSig
                } else {
                    userSig.value = null
                }
            }

            else -> {}
        }
    }

    /**
     * Adds nothing to the base handling; this overload takes an ErrorResponseModel, unlike the
     * three-argument error callback used in requestTripDetailForLostItem.
     */
    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    override fun onWebServiceOfflineMode(
        type: RDServiceConfig.ServiceConfigType,
        errorObj: Any?
    ) {
        super.onWebServiceOfflineMode(type, errorObj)
    }
    /**
     * With isProductionBuild false, "abc" becomes "abc-dev"; production builds return the uuid
     * unchanged.
     */
    fun getTrtcUuid(uuid: String): String {
        return if (!AppConstant.isProductionBuild) uuid + "-dev" else uuid
    }
    var deviceToken: MutableLiveData<BaseResponseJSM> = MutableLiveData()
    /**
     * Set only in the UPDATE_DEVICE_TOKEN branch, with null meaning that the token update failed
     * or returned no signature.
     */
    var userSig : MutableLiveData<String?> = MutableLiveData()
}
