/*
 * Holds the state for an address search and PUDO screen. Each request method passes this view
 * model to WebServiceCalls or ProcessAddressHelper as the callback, so results come back later
 * through onWebServiceSuccess, onWebServiceError or onProcessAddress. onWebServiceSuccess casts
 * each result to the model type for its branch and publishes it to a MutableLiveData; a response
 * whose status is false is published as errorResponseInfo instead. Separately, marker clicks
 * update the PUDO selection held in three LiveData fields, which stay consistent only when changed
 * through the setter methods.
 */
package com.galvedex.ryde.mvvm.viewmodel.trip

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.data.model.RouteResponseModel
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel
import com.galvedex.ryde.mvvm.model.FavouriteModel
import com.galvedex.ryde.mvvm.model.pricing.DynamicPriceModel
import com.galvedex.ryde.mvvm.model.pricing.PricingResponseModel
import com.galvedex.ryde.mvvm.model.trip.DropOffModel
import com.galvedex.ryde.mvvm.ui.trip.address.PudoMarkerTag
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.searchautocomplete.SearchAutoCompleteModel
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoLocationInfo
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoLocationModel
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoSubLocation
import com.galvedex.ryde.v5.location.ProcessAddressHelper
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class SearchAddressViewModel(application: Application) : BaseViewModel(application),
    ProcessAddressHelper.ProcessAddressListener {

    /**
     * Reassigned on each SEARCH_AUTOCOMPLETE result together with _searchAutoCompleteModel, so the
     * field and the LiveData hold the same object.
     */
    var searchAutoCompleteModel = SearchAutoCompleteModel()
    var _searchAutoCompleteModel = MutableLiveData<SearchAutoCompleteModel>()

    /**
     * Overwritten by onProcessAddress before _location is set, so observers that read this field
     * see the new address.
     */
    var location = RDLocation()
    var _location = MutableLiveData<RDLocation>()

    /**
     * Built with this view model as its listener, so each processAddress call made below ends in
     * onProcessAddress.
     */
    var processAddressHelper = ProcessAddressHelper(this)

    var _favourite = MutableLiveData<List<FavouriteInfoModel>>()

    var _dynamicPricingModel = MutableLiveData<DynamicPriceModel>()
    var _routeResponseModel = MutableLiveData<RouteResponseModel>()
    var _nearbyPudoModel = MutableLiveData<PudoLocationModel>()

    // Selected PUDO location
    var _currentLocation = MutableLiveData<PudoLocationInfo?>()
    /**
     * Holds the same MutableLiveData instance as _currentLocation, so a value set through either
     * name reaches the same observers unless this var is reassigned.
     */
    var currentLocation: MutableLiveData<PudoLocationInfo?> = _currentLocation

    // Selected sub-location
    var _currentSelectedSubLocation = MutableLiveData<PudoSubLocation?>()
    var currentSelectedSubLocation: MutableLiveData<PudoSubLocation?> = _currentSelectedSubLocation

    // Index of the selected sub-location
    var _currentSelectedSubLocationIndex = MutableLiveData<Int>()
    var currentSelectedSubLocationIndex: MutableLiveData<Int> = _currentSelectedSubLocationIndex

    /**
     * The resolved address arrives later through onProcessAddress, not as a return value.
     */
    fun setLocationData(context: Context, location: Location?) {
        processAddressHelper.processAddress(context, location)
    }

    /**
     * The response is handled in the GET_MAP_FAVOURITE branch of onWebServiceSuccess.
     */
    fun getFavourite(location: RDLocation?, page: Int) {
        WebServiceCalls.getMemberFavouriteAddresses(location, page, this)
    }

    fun searchAutoComplete(location_id: String) {
        WebServiceCalls.searchAutoCompleteAPI(location_id, this)
    }

    /**
     * Index 0 of dropOffs is the destination and indexes 1 and 2 become stops; with 3 drop-offs
     * both stops are set, and with 2 only stop1 is set. With 1 or more than 3, both stops stay
     * null and extra entries are ignored. An empty list, or a null location at index 0, throws
     * before any request is sent.
     */
    fun getPrice(startLocation: RDLocation, dropOffs: ArrayList<DropOffModel>, fwdEnabled: Boolean, uuid: String?) {
        var stop1: RDLocation? = null
        var stop2: RDLocation? = null

        if (dropOffs.size == 2) {
            stop1 = dropOffs.get(1).location
            stop2 = null
        } else if (dropOffs.size == 3) {
            stop1 = dropOffs.get(1).location
            stop2 = dropOffs.get(2).location
        }

        WebServiceCalls.getNewPrice(
            longArrayOf(),
            startLocation,
            dropOffs.get(0).location!!,
            stop1,
            stop2,
            intArrayOf(),
            fwdEnabled,
            null,
            uuid,
            this
        );


    }

    /**
     * Only the latitude and longitude of startLocation are sent, while the whole dropOffs list is
     * passed on.
     */
    fun getRoute(startLocation: RDLocation, dropOffs: ArrayList<DropOffModel>) {
        WebServiceCalls.getRoute(startLocation.latitude, startLocation.longitude, dropOffs, this);
    }

    /**
     * Wraps the coordinates in an android Location so the request follows the same
     * ProcessAddressHelper path as setLocationData. It uses the application context, so it does
     * not depend on any Activity.
     */
    fun getReverseGeocode(latitude: Double, longitude: Double) {
        val location = Location("gps").apply {
            this.latitude = latitude
            this.longitude = longitude
        }
        processAddressHelper.processAddress(getApplication<Application>(), location)
    }

    fun getNearbyPudo(latitude: Double, longitude: Double, isPickUp: Boolean) {
        // 1 for pickup, 2 for dropoff
        val listingType = if (isPickUp) 1 else 2
        WebServiceCalls.getNearbyPudoV2(
            getApplication<Application>(),
            latitude,
            longitude,
            listingType,
            this
        )
    }

    // Set the currently selected PUDO location (main pudo)
    fun setCurrentLocation(location: PudoLocationInfo?) {
        // LiveData.setValue must run on the main thread, as must every setter below.
        _currentLocation.value = location
    }

    // Set the currently selected sub-location with its index
    fun setCurrentSelectedSubLocation(subLocation: PudoSubLocation?, index: Int = -1) {
        _currentSelectedSubLocation.value = subLocation
        _currentSelectedSubLocationIndex.value = index
    }

    // Clear all selections
    fun clearSelection() {
        _currentLocation.value = null
        _currentSelectedSubLocation.value = null
        _currentSelectedSubLocationIndex.value = -1
    }

    // Update which pudo is selected based on marker click
    fun handleMarkerClick(markerTag: PudoMarkerTag?) {
        // Picking a main PUDO resets the sub-location so a stale one from another PUDO is not
        // kept. Picking a sub-PUDO leaves the main location unchanged, and a null or unknown tag
        // clears everything.
        when (markerTag) {
            is PudoMarkerTag.MainPudo -> {
                setCurrentLocation(markerTag.data)
                setCurrentSelectedSubLocation(null, -1)
            }
            is PudoMarkerTag.SubPudo -> {
                setCurrentSelectedSubLocation(markerTag.data, markerTag.index)
            }
            else -> {
                clearSelection()
            }
        }
    }

    override fun onWebServiceSuccess(
        type: RDServiceConfig.ServiceConfigType,
        objectResult: Any
    ) {
        // The base handling runs first, then this method dispatches on type; types not listed fall
        // into the empty else and are ignored.
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.SEARCH_AUTOCOMPLETE -> {
                // Each branch casts objectResult without checking, so a result of the wrong class
                // throws ClassCastException.
                searchAutoCompleteModel = objectResult as SearchAutoCompleteModel
                _searchAutoCompleteModel.value = searchAutoCompleteModel
            }
            RDServiceConfig.ServiceConfigType.GET_MAP_FAVOURITE -> {
                val favouriteResponse = objectResult as FavouriteModel
                // When status is false, the error model from the response is stored in
                // errorResponseInfo and pushed to its LiveData, and _favourite keeps its old
                // value.
                if (favouriteResponse.status) {
                    _favourite.value = favouriteResponse.result
                } else {
                    val errorResponse = favouriteResponse.error
                    errorResponseInfo = errorResponse
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            RDServiceConfig.ServiceConfigType.GET_NEW_DYNAMIC_PRICE -> {
                val pricingResponse = objectResult as PricingResponseModel
                if (pricingResponse.status) {
                    _dynamicPricingModel.value = pricingResponse.result
                } else {
                    val errorResponse = pricingResponse.error
                    errorResponseInfo = errorResponse
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            RDServiceConfig.ServiceConfigType.GET_ROUTE -> {
                val routeResult = objectResult as RouteResponseModel
                if (routeResult.status) {
                    _routeResponseModel.value = routeResult
                } else {
                    // The route error is copied field by field into a new ErrorResponseModel
                    // before it is stored in errorResponseInfo.
                    val errorResponse = ErrorResponseModel()
                    errorResponse.title = routeResult.error.title
                    errorResponse.message = routeResult.error.message
                    errorResponse.code = routeResult.error.code
                    errorResponseInfo = errorResponse
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            // A failed response carries no error details here, so a fixed title and message with
            // code 0 are published instead.
            RDServiceConfig.ServiceConfigType.MAP_REVERSE_GEOCODE_V2 -> {
                val pudoResponse = objectResult as PudoLocationModel
                if (pudoResponse.status) {
                    _nearbyPudoModel.value = pudoResponse
                } else {
                    val errorResponse = ErrorResponseModel()
                    errorResponse.title = "PUDO Error"
                    errorResponse.message = "Unable to fetch nearby PUDO points"
                    errorResponse.code = 0
                    errorResponseInfo = errorResponse
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            else -> {
            }
        }
    }

    /**
     * Adds nothing beyond the base class handling.
     */
    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    override fun onProcessAddress(venue: RDLocation?) {
        // A null venue throws here, before either the shared or the local address is updated.
        location = venue!!
        // Also stores the address on RDApplication, where it stays visible outside this view
        // model.
        RDApplication.currentAddress = venue
        _location.value = location
    }

}
