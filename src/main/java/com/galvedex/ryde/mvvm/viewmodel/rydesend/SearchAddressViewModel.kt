/*
 * Resolves a device location into an RDLocation through ProcessAddressHelper and fetches favourite
 * addresses and autocomplete results through WebServiceCalls, publishing each result through its
 * own MutableLiveData. The view model passes itself as the callback in every request. Web results
 * come back through onWebServiceSuccess, which branches on the service type. Address results come
 * back through onProcessAddress, which also stores the address in RDApplication.currentAddress.
 */
package com.galvedex.ryde.mvvm.viewmodel.rydesend

import android.app.Application
import android.content.Context
import android.location.Location

import androidx.lifecycle.MutableLiveData

import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel
import com.galvedex.ryde.mvvm.model.FavouriteModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.searchautocomplete.SearchAutoCompleteModel
import com.galvedex.ryde.v5.location.ProcessAddressHelper
import com.galvedex.ryde.v5.webservices.WebServiceCalls

class SearchAddressViewModel(application: Application) : BaseViewModel(application), ProcessAddressHelper.ProcessAddressListener {
    var searchAutoCompleteModel = SearchAutoCompleteModel()
    var _searchAutoCompleteModel = MutableLiveData<SearchAutoCompleteModel>()
    var location = RDLocation()
    var _location = MutableLiveData<RDLocation>()

    /**
     * The helper is built with this view model as its listener, so each processAddress call
     * finishes in onProcessAddress.
     */
    var processAddressHelper = ProcessAddressHelper(this)

    fun setLocationData(context: Context, location: Location?) {
        processAddressHelper.processAddress(context, location)
    }

    fun getFavourite(location: RDLocation?, page: Int) {
        WebServiceCalls.getMemberFavouriteAddresses(location, page, this)
    }

    fun searchAutoComplete(location_id: String) {
        WebServiceCalls.searchAutoCompleteAPI(location_id, this)
    }

    var _favourite = MutableLiveData<List<FavouriteInfoModel>>()

    /**
     * The service type decides how objectResult is cast, so a result of a different class than the
     * type implies would throw ClassCastException. Types other than these two are ignored after
     * the base class has handled them.
     */
    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.SEARCH_AUTOCOMPLETE -> {
                searchAutoCompleteModel = (objectResult as SearchAutoCompleteModel)
                // LiveData.setValue must run on the main thread, so this branch relies on the
                // callback arriving there.
                _searchAutoCompleteModel.value = searchAutoCompleteModel

            }
            RDServiceConfig.ServiceConfigType.GET_MAP_FAVOURITE -> {
                val model = objectResult as FavouriteModel
                // When status is false, the server error goes to the errorResponseInfo fields
                // inherited from BaseViewModel instead, and _favourite keeps its previous list.
                if (model.status) {
                    _favourite.value = model.result
                } else {
                    errorResponseInfo = model.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            else -> {

            }
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    override fun onProcessAddress(venue: RDLocation?) {
        // The non-null assertion throws NullPointerException if the helper reports a null venue.
        location = venue!!
        RDApplication.currentAddress = location
        _location.value = location
    }
}
