/*
 * Backs a saved-address screen that creates, updates, lists and deletes favourite addresses, loads
 * address tag definitions from Firestore, and resolves the device's current location. Each web
 * request passes this view model as its callback. onWebServiceSuccess then branches on the service
 * type and signals each outcome on its own LiveData, while server errors go to the inherited
 * _errorResponseInfo. The tag list is fetched separately from Firestore, parsed from JSON, sorted
 * by position and published on _tagAddressList. Location results arrive through onProcessAddress
 * and are also written to RDApplication.currentAddress.
 */
package com.galvedex.ryde.mvvm.viewmodel.savedaddress

import android.app.Application
import android.content.Context
import android.location.Location
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.firestore.DocumentSnapshot
import com.google.gson.Gson
import com.quarano.ryde.RDApplication
import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.ErrorResponseModel
import com.galvedex.ryde.data.model.RDLocation
import com.galvedex.ryde.define.AppConstant
import com.galvedex.ryde.mvvm.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.FavouriteInfoModel
import com.galvedex.ryde.mvvm.model.FavouriteModel
import com.galvedex.ryde.mvvm.model.TagAddressModel
import com.galvedex.ryde.proxy.RDServiceConfig
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.location.ProcessAddressHelper
import com.galvedex.ryde.v5.webservices.WebServiceCalls

import org.json.JSONArray
import org.json.JSONObject

class SavedAddressDetailsViewModel(application: Application) : BaseViewModel(application), ProcessAddressHelper.ProcessAddressListener {
    var _favourite = MutableLiveData<List<FavouriteInfoModel>>()
    var _favouriteModel = MutableLiveData<FavouriteModel>()
    var _savedAddressCreated = MutableLiveData<FavouriteInfoModel>()
    var _savedAddressUpdated = MutableLiveData<Boolean>()
    var _savedAddressDeleted = MutableLiveData<Boolean>()
    /**
     * Replaced with a fresh list on each load that finds tags, so a list handed out earlier
     * through _tagAddressList is not changed by later loads.
     */
    var tagAddressList = ArrayList<TagAddressModel>()
    var _tagAddressList = MutableLiveData<ArrayList<TagAddressModel>>()

    var processAddressHelper = ProcessAddressHelper(this)
    var currentLocation = RDLocation()
    var _currentLocation = MutableLiveData<RDLocation>()

    fun getCurrentLocationData(context: Context, location: Location?) {
        processAddressHelper.processAddress(context, location)
    }

    fun createFavourite(
        location: RDLocation,
        type: Int,
        tagName: String?,
        deliveryDetailInfo: DeliveryDetailInfo?
    ) {
        WebServiceCalls.createMemberFavouriteAddresses(
            location,
            type,
            tagName,
            deliveryDetailInfo,
            this
        )
    }

    fun updateFavourite(
        id: String?,
        location: RDLocation,
        type: Int,
        tagName: String?,
        deliveryDetailInfo: DeliveryDetailInfo?,
        existingAddressId: String?
    ) {
        WebServiceCalls.updateMemberFavourite(
            id,
            location,
            type,
            tagName,
            deliveryDetailInfo,
            existingAddressId,
            this
        )
    }

    fun getFavourite(location: RDLocation?, page: Int) {
        WebServiceCalls.getMemberFavouriteAddresses(location, page, this)
    }

    fun deleteFavourite(id: String) {
        WebServiceCalls.deleteMemberFavourite(id, this)
    }

    /**
     * Reads the FAVOURITE_ADDRESS_TAG document in the APP_SETTINGS collection. Both listeners run
     * after the fetch completes, not during this call. The non-null assertion throws if
     * fireStoreDb was never set.
     */
    fun getTagAddresses() {
        val favouritesTagRef =
            RDApplication.fireStoreDb!!.collection(AppConstant.APP_SETTINGS)
                .document(AppConstant.FAVOURITE_ADDRESS_TAG)
        favouritesTagRef.get().addOnSuccessListener { documentSnapshot: DocumentSnapshot ->
            try {
                // The document holds a "tags" array of JSON-encoded tag entries
                val jsonElement = Gson().toJson(documentSnapshot.data)
                // Gson turns the snapshot's data map into JSON text so that org.json can read it.
                // getString on "tags" then yields the array's text, which is parsed a second time.
                val jsonObject = JSONObject(jsonElement)
                val tags = jsonObject.getString("tags")
                val jsonArray = JSONArray(tags)
                // An empty tags array publishes nothing, so observers keep whatever list they last
                // received.
                if (jsonArray.length() > 0) {
                    tagAddressList = ArrayList()
                    for (i in 0 until jsonArray.length()) {
                        // Each element is itself a string that is parsed into an object. A missing
                        // key makes getInt or getString throw. The catch below then stops the
                        // loop, so the field is left holding a partial list that is never
                        // published.
                        val tagText = jsonArray.getString(i)
                        val tagJson = JSONObject(tagText)
                        val tag = tagJson.getInt("tag")
                        val name = tagJson.getString("name")
                        val iconUrl = tagJson.getString("iconUrl")
                        val iconUrlActive = tagJson.getString("iconUrlActive")
                        val position = tagJson.getInt("position")
                        tagAddressList.add(
                            TagAddressModel(
                                tag,
                                name,
                                iconUrl,
                                iconUrlActive,
                                false,
                                position
                            )
                        )
                    }
                    // sortBy is stable, so positions 3, 1, 2 become 1, 2, 3, and entries with
                    // equal positions keep their order from the document.
                    tagAddressList.sortBy { it.position }
                    _tagAddressList.value = tagAddressList
                }
            } catch (e: Exception) {
                // Parse failures and fetch failures are only logged under the tag "firestore". No
                // error reaches the LiveData, so the UI sees no change.
                Log.e("firestore", e.toString())
            }
        }.addOnFailureListener { e: Exception ->
            Log.e("firestore", e.toString())
        }
    }

    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)
        when (type) {
            RDServiceConfig.ServiceConfigType.CREATE_MAP_FAVOURITE -> {
                val model = objectResult as FavouriteModel
                if (model.status) {
                    // A create counts as successful only when status is true and error is null. It
                    // then publishes the first result entry. A null or empty result list would
                    // throw here.
                    if (model.error == null) {
                        _savedAddressCreated.value = model.result!![0]
                    } else {
                        errorResponseInfo = model.error
                        _errorResponseInfo.value = errorResponseInfo
                    }
                } else {
                    errorResponseInfo = model.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            RDServiceConfig.ServiceConfigType.UPDATE_MAP_FAVOURITE -> {
                // The update response is read as a plain BaseResponseJSM, so only a true flag is
                // published and no updated record is returned.
                val model = objectResult as BaseResponseJSM
                if (model.status) {
                    if (model.error == null) {
                        _savedAddressUpdated.value = true
                    } else {
                        errorResponseInfo = model.error
                        _errorResponseInfo.value = errorResponseInfo
                    }
                } else {
                    errorResponseInfo = model.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            RDServiceConfig.ServiceConfigType.GET_MAP_FAVOURITE -> {
                val model = objectResult as FavouriteModel
                if (model.status) {
                    // Unlike create and update, a true status here publishes the result list
                    // without checking error.
                    _favourite.value = model.result
                } else {
                    errorResponseInfo = model.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }

            RDServiceConfig.ServiceConfigType.DELETE_MAP_FAVOURITE -> {
                // Delete checks only status. A true status signals deletion even if an error
                // object is also present.
                val model = objectResult as BaseResponseJSM
                if (model.status) {
                    _savedAddressDeleted.value = true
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
        // The address is stored globally before it is published, so observers reading
        // RDApplication.currentAddress already see it.
        currentLocation = venue!!
        RDApplication.currentAddress = currentLocation
        _currentLocation.value = currentLocation
    }
}
