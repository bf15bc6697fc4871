/*
 * Backs a trip map screen: each public method either fills a LiveData field directly or starts a
 * WebServiceCalls request with this view model as the callback. Results come back through
 * onWebServiceSuccess, which switches on the ServiceConfigType, casts the result to the matching
 * model and publishes it on one field. Responses whose status flag is false are stored in the
 * inherited errorResponseInfo and pushed to _errorResponseInfo. Observers register on the fields
 * and then call the request methods. Some paths read or change the member info held by the
 * UserManager singleton, which other screens share.
 */
package com.galvedex.ryde.mvvm.viewmodel.trip

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.galvedex.ryde.data.UserManager
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.CreateTripModel
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.JobInfoResponseModel
import com.galvedex.ryde.data.model.LoginResponseJSM
import com.galvedex.ryde.data.model.MemberInfo
import com.galvedex.ryde.data.model.PaymentSourceModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RouteModel
import com.galvedex.ryde.data.model.RouteResponseModel
import com.galvedex.ryde.define.RemoteConfigUtils
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.business.BusinessCorporateModel
import com.galvedex.ryde.mvvm.model.pricing.PricingResponseModel
import com.galvedex.ryde.mvvm.model.pricing.v2.V2PricingModel
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.model.trip.NavTrackDriverLocationResponse
import com.galvedex.ryde.mvvm.model.triptype.TripTypeDescription
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.map.Place
import com.galvedex.ryde.v5.kotlin.model.tracking.TrackingLocationInfo
import com.galvedex.ryde.v5.kotlin.model.tracking.TrackingLocationModel
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import java.util.ArrayList

class TripMapViewModel(
        application: Application
) :
        BaseViewModel(application) {

    /**
     * Set only from a GET_NEW_DYNAMIC_PRICE success, and never cleared here, so observers keep the
     * last price until a new one arrives.
     */
    var _dynamicPricingModel = MutableLiveData<PricingResponseModel>()
    /**
     * Filled by getServiceTypeDesc with eight entries in a fixed order; observers can rely on that
     * order, not on lookup by id.
     */
    var tripTypeDescription: MutableLiveData<ArrayList<TripTypeDescription>> = MutableLiveData<ArrayList<TripTypeDescription>>()
    /**
     * Both payment fields are built by the same PaymentSourceModel.getPaymentMethod call; they
     * differ only in which method the caller uses, so one can hold the current choice and the
     * other the default.
     */
    var _paymentSource = MutableLiveData<PaymentSourceModel>()
    var _defaultPaymentSource = MutableLiveData<PaymentSourceModel>()
    var _businessCorporateListModel = MutableLiveData<ArrayList<BusinessCorporateModel>>()
    /**
     * Written only when getPresentBusinessProfile finds a matching company id; otherwise it keeps
     * its previous value.
     */
    var _selectedBusinessCorporateModel = MutableLiveData<BusinessCorporateModel>()
    var _jobInfoResponseModel = MutableLiveData<JobInfoResponseModel>()
    var memberInfoModel = MutableLiveData<MemberInfo>()
    /**
     * Holds only the data part of a route response whose status is true; failed route lookups
     * leave it unchanged and raise no error.
     */
    var routeResponseModel = MutableLiveData<RouteModel>()
    /**
     * Updated only when a tracking response carries a non-null result.
     */
    var trackingLocationModel: MutableLiveData<TrackingLocationInfo> =
            MutableLiveData<TrackingLocationInfo>()
    /**
     * This class only ever sets this to true, on a successful opt-in; opting out does not reset
     * it.
     */
    var isRydeSafeOptIn: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Pricing for changing the destination of a trip already underway, kept apart from
     * v2PricingModel so the two flows never see each other's quotes.
     */
    var editDestinationPricingModel: MutableLiveData<V2PricingModel> =
            MutableLiveData<V2PricingModel>()
    var v2PricingModel: MutableLiveData<V2PricingModel> =
            MutableLiveData<V2PricingModel>()
    /**
     * Receives both successful and failed edit-destination responses, so observers must check
     * status.
     */
    var createEditDestinationModel: MutableLiveData<BaseResponseJSM> =
            MutableLiveData<BaseResponseJSM>()
    /**
     * Receives every GET_NAV_TRACK_DRIVER_LOCATION response as-is, with no status check.
     */
    var getDriverLastLocationModel: MutableLiveData<NavTrackDriverLocationResponse> =
            MutableLiveData<NavTrackDriverLocationResponse>()

    /**
     * Each description is a JSON string from remote config, looked up by trip type id and key and
     * parsed with Gson. Malformed JSON throws from Gson here and is not caught. The list is
     * published once, after all eight parses.
     */
    fun getServiceTypeDesc() {
        val descriptions = ArrayList<TripTypeDescription>()

        // Order of ids added: 1, 6, 8, 2, 5, 13, 7, 15; the list index follows this order, not the
        // id value.
        var description: TripTypeDescription = Gson().fromJson(
                RemoteConfigUtils.ServiceTypeDescription.getServiceDescription(
                        1, "rydeflash"
                ), TripTypeDescription::class.java
        )
        descriptions.add(description)

        description = Gson().fromJson(
                RemoteConfigUtils.ServiceTypeDescription.getServiceDescription(
                        6, "rydex"
                ), TripTypeDescription::class.java
        )
        descriptions.add(description)

        description = Gson().fromJson(
                RemoteConfigUtils.ServiceTypeDescription.getServiceDescription(
                        8, "rydexl"
                ), TripTypeDescription::class.java
        )
        descriptions.add(description)

        description = Gson().fromJson(
                RemoteConfigUtils.ServiceTypeDescription.getServiceDescription(
                        2, "rydepool"
                ), TripTypeDescription::class.java
        )
        descriptions.add(description)

        description = Gson().fromJson(
                RemoteConfigUtils.ServiceTypeDescription.getServiceDescription(
                        5, "rydepet"
                ), TripTypeDescription::class.java
        )
        descriptions.add(description)

        description = Gson().fromJson(
                RemoteConfigUtils.ServiceTypeDescription.getServiceDescription(
                        13, "rydetaxi"
                ), TripTypeDescription::class.java
        )
        descriptions.add(description)

        description = Gson().fromJson(
                RemoteConfigUtils.ServiceTypeDescription.getServiceDescription(
                        7, "rydeluxe"
                ), TripTypeDescription::class.java
        )
        descriptions.add(description)

        description = Gson().fromJson(
                RemoteConfigUtils.ServiceTypeDescription.getServiceDescription(
                        15, "rydeluxexl"
                ), TripTypeDescription::class.java
        )
        descriptions.add(description)

        // Setting value requires the main thread, as with every direct value assignment in this
        // class.
        tripTypeDescription.value = descriptions
    }

    /**
     * Parses one trip type description the same way each step of getServiceTypeDesc does.
     */
    private fun getServiceDesc(tripTypeId: Int, tripType: String): TripTypeDescription {
        return Gson().fromJson(
                RemoteConfigUtils.ServiceTypeDescription.getServiceDescription(
                        tripTypeId, tripType
                )
                , TripTypeDescription::class.java
        )
    }


    /**
     * Resolution is synchronous, so the field is set before this call returns.
     */
    fun getPaymentMethod(context: Context, paymentToken: String?) {
        _paymentSource.value = PaymentSourceModel.getPaymentMethod(context, paymentToken)
    }

    fun getDefaultPaymentMethod(context: Context, paymentToken: String?) {
        _defaultPaymentSource.value = PaymentSourceModel.getPaymentMethod(context, paymentToken)
    }


    fun getBusinessCorporateProfiles() {
        // Reads the business profiles straight from the shared member info; a null list is
        // published as null.
        val busineessCorporateList = UserManager.getInstance().memberInfo.businessProfiles
        _businessCorporateListModel.value = busineessCorporateList
    }

    /**
     * Picks the first profile whose companyId equals the stored business company id. For example,
     * if profiles have ids 3 and 7 and the stored id is 7, the second becomes selected. A null or
     * empty list, or no match, leaves the selection untouched.
     */
    fun getPresentBusinessProfile(businessCorporateListModel: ArrayList<BusinessCorporateModel>?) {
        if (businessCorporateListModel == null ||
                businessCorporateListModel.size <= 0
        ) return
        val loadBusinessCompanyId = UserManager.getInstance().loadBusinessCompanyId()
        for (business in businessCorporateListModel) {
            if (business.companyId == loadBusinessCompanyId) {
                _selectedBusinessCorporateModel.value = business
                break
            }
        }
    }

    /**
     * dropOffs must hold at least one entry with a non-null location at index 0, or the !! and
     * index access throw. Lists of size 1 or of size 4 and more send no extra stops.
     */
    fun getPrice(
            tripTime: LongArray,
            startLocation: RDLocation,
            dropOffs: ArrayList<DropOffModel>,
            fwdEnabled: Boolean,
            specialRequest: Array<String>?,
            uuid: String?
    ) {
        // dropOffs[0] is the final destination; entries 1 and 2 are extra stops
        var destination1: RDLocation? = null
        var destination2: RDLocation? = null

        // For a size-2 list, the second entry becomes destination1 only when its location is set.
        if (dropOffs.size == 2 && dropOffs[1].location != null) {
            destination1 = dropOffs[1].location

        } else if (dropOffs.size == 3) {
            if (dropOffs[1].location != null) {
                destination1 = dropOffs[1].location
            }
            if (dropOffs[2].location != null) {
                destination2 = dropOffs[2].location
            }
        }
        // An empty int array is always passed in the sixth position; the response arrives through
        // the callback methods below.
        WebServiceCalls.getNewPrice(
                tripTime,
                startLocation,
                dropOffs[0].location!!,
                destination1,
                destination2,
                intArrayOf(),
                fwdEnabled,
                specialRequest,
                uuid,
                this
        )
    }

    fun createBookingRequest(model: CreateTripModel) {
        WebServiceCalls.riderCarpoolRequest(model, this)
    }

    /**
     * Success sets isRydeSafeOptIn; a false status goes to the error LiveData.
     */
    fun optInRydeSafe(userDob: String?, userGender: Int) {
        WebServiceCalls.optInFWDInsurance(userDob, userGender, this)
    }

    fun getUserDetail() {
        WebServiceCalls.getUserDetail(this)
    }

    /**
     * Changes the shared singleton's member info in place, so every reader of UserManager sees the
     * opt-out at once. No null check is made on memberInfo.
     */
    fun setOptOutMemberInfo() {
        UserManager.getInstance().memberInfo.fwdOptIn = false
    }

    /**
     * With a null end no request is sent and nothing is emitted, so observers get no signal.
     */
    fun getRoute(start: Place, end: Place?, tripStatus: Int) {
        end?.let {
            WebServiceCalls.getRoute(
                    start.lat,
                    start.lng,
                    it.lat,
                    it.lng,
                    tripStatus,
                    this
            )
        }
    }

    fun getNavTrackDriverLocation(
            userId: Int, driverId: Int, tripId: Int,
            destLat: Double, destLng: Double
    ) {
        WebServiceCalls.getNavTrackDriverLocation(
                getApplication(), userId, driverId, tripId,
                destLat, destLng, this
        )
    }

    /**
     * Uses the getV2Pricing overload that takes a trip id and the driver's location, for repricing
     * a trip in progress.
     */
    fun getEditDestinationPricing(
            tripId: String?,
            driverLocation: RDLocation?,
            dropOffs: java.util.ArrayList<DropOffModel>,
            paymentSource: String?,
    ) {

        WebServiceCalls.getV2Pricing(
                getApplication(),
                tripId,
                driverLocation,
                dropOffs,
                paymentSource,
                this,
        )
    }

    /**
     * Uses the getV2Pricing overload that takes a trip time, start location, price id and source,
     * for quoting a new trip.
     */
    fun getV2Pricing(
            tripTime: LongArray?,
            startLocation: RDLocation,
            dropOffs: java.util.ArrayList<DropOffModel>,
            fwdEnabled: Boolean,
            specialRequest: Array<String>?,
            priceId: String?,
            source: String?,
    ) {
        WebServiceCalls.getV2Pricing(
                getApplication(),
                tripTime,
                startLocation,
                dropOffs,
                fwdEnabled,
                specialRequest,
                priceId,
                source,
                this,
        )
    }

    fun createEditDestination(
            oldTripId: Int,
            priceId: String?,
            displayPrice: Double,
            paymentType: Int,
            paymentToken: String?,
            driverLocation: RDLocation?,
            dropOffs: java.util.ArrayList<DropOffModel>,
    ) {
        WebServiceCalls.createEditDestination(
                getApplication(),
                oldTripId,
                priceId,
                displayPrice,
                paymentType,
                paymentToken,
                driverLocation,
                dropOffs,
                this,
        )
    }

    /**
     * The base handler runs first. Each branch casts objectResult to the model for that type, so a
     * result of another type throws ClassCastException.
     */
    override fun onWebServiceSuccess(
            type: RDServiceConfig.ServiceConfigType,
            objectResult: Any
    ) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {

            RDServiceConfig.ServiceConfigType.GET_NEW_DYNAMIC_PRICE -> {
                // The cast is non-null, so model is never null despite its declared type.
                val model: PricingResponseModel? = objectResult as PricingResponseModel
                _dynamicPricingModel.setValue(model)
            }

            RDServiceConfig.ServiceConfigType.JOB_CREATE -> {
                val model: JobInfoResponseModel? = objectResult as JobInfoResponseModel
                _jobInfoResponseModel.setValue(model)
            }

            // On success only the local member info is changed; isRydeSafeOptIn keeps whatever it
            // held.
            RDServiceConfig.ServiceConfigType.POST_OPT_OUT_FWD -> {
                val jsm = objectResult as BaseResponseJSM
                if (jsm.status) {
                    setOptOutMemberInfo()
                } else {
                    // The inherited field is set before the LiveData, so code reading
                    // errorResponseInfo later sees the same error that was emitted.
                    errorResponseInfo = jsm.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            RDServiceConfig.ServiceConfigType.USER_DETAIL -> {
                val jsm = objectResult as LoginResponseJSM
                if (jsm.status) {
                    memberInfoModel.value = jsm.data.memberInfo
                } else {
                    errorResponseInfo = jsm.error
                    _errorResponseInfo.value = errorResponseInfo

                }
            }

            RDServiceConfig.ServiceConfigType.GET_ROUTE -> {
                val routeResponse = objectResult as RouteResponseModel
                // A false status is dropped silently here, unlike most other branches.
                if (routeResponse.status) {
                    routeResponseModel.value = routeResponse.data
                }
            }

            RDServiceConfig.ServiceConfigType.GET_NEW_TRACKING_LOCATION -> {
                val trackingResponse = objectResult as TrackingLocationModel
                val result = trackingResponse.result
                result?.let {
                    trackingLocationModel.value = it
                }
            }
            RDServiceConfig.ServiceConfigType.POST_OPT_IN_FWD -> {
                val jsm = objectResult as BaseResponseJSM
                if (jsm.status) {
                    isRydeSafeOptIn.value = true
                } else {
                    errorResponseInfo = jsm.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            // Both pricing branches parse the same model type but publish to separate fields, so
            // each flow only sees its own quotes.
            RDServiceConfig.ServiceConfigType.GET_EDIT_DESTINATION_PRICING -> {
                val model = objectResult as V2PricingModel
                if (model.status) {
                    editDestinationPricingModel.value = model
                } else {
                    errorResponseInfo = model.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            RDServiceConfig.ServiceConfigType.GET_V2_PRICING -> {
                val model = objectResult as V2PricingModel
                if (model.status) {
                    v2PricingModel.value = model
                } else {
                    errorResponseInfo = model.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            // Published without a status check; failures also land here from onWebServiceError.
            RDServiceConfig.ServiceConfigType.CREATE_EDIT_DESTINATION -> {
                val jsm = objectResult as BaseResponseJSM
                createEditDestinationModel.value = jsm
            }

            RDServiceConfig.ServiceConfigType.GET_NAV_TRACK_DRIVER_LOCATION -> {
                val response = objectResult as NavTrackDriverLocationResponse
                getDriverLastLocationModel.value = response
            }

            else -> {}
        }
    }

    /**
     * Only delegates to the base class; this class adds no handling for this error form.
     */
    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    override fun onWebServiceError(
            type: RDServiceConfig.ServiceConfigType,
            error: Any?,
            isException: Boolean
    ) {
        // Base handling runs for every type; only CREATE_EDIT_DESTINATION gets extra handling
        // here.
        super.onWebServiceError(type, error, isException)
        when (type) {
            // A failed edit-destination call still emits on createEditDestinationModel, so
            // observers get success and failure on the same LiveData and must check status. A null
            // error becomes the text "null", which Gson reads as null, so null can be emitted.
            // Text that is not valid JSON also emits null.
            RDServiceConfig.ServiceConfigType.CREATE_EDIT_DESTINATION -> {
                val jsm: BaseResponseJSM? = try {
                    Gson().fromJson(error.toString(), BaseResponseJSM::class.java)
                } catch (e: JsonParseException) {
                    null
                }
                createEditDestinationModel.value = jsm
            }

            else -> {}
        }
    }

    /**
     * Offline mode is left to the base class; no field here is updated.
     */
    override fun onWebServiceOfflineMode(type: RDServiceConfig.ServiceConfigType, error: Any?) {
        super.onWebServiceOfflineMode(type, error)
    }
}
