/*
 * Backs an address-details screen in three ways: it turns a device Location into an RDLocation
 * through ProcessAddressHelper, loads favourite-address tags from a Firestore settings document,
 * and creates or updates saved favourites through web service calls. The view model registers
 * itself as the listener for both the helper and the web calls, so the results arrive later in
 * onProcessAddress and onWebServiceSuccess rather than as return values. Each result is posted to
 * a MutableLiveData field for observers: _location, _tagAddressList, _savedAddressCreated or
 * _savedAddressUpdated, and errors go to the base class's _errorResponseInfo.
 */
package com.galvedex.ryde.mvvm.viewmodel.rydesend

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

class AddressDetailsViewModel(application: Application) : BaseViewModel(application), ProcessAddressHelper.ProcessAddressListener {

    /**
     * Holds an empty RDLocation from init until onProcessAddress replaces it with the processed
     * venue.
     */
    lateinit var location: RDLocation
    var _location = MutableLiveData<RDLocation>()

    var _savedAddressCreated = MutableLiveData<FavouriteInfoModel>()
    var _savedAddressUpdated = MutableLiveData<Boolean>()

    var processAddressHelper: ProcessAddressHelper = ProcessAddressHelper(this)

    init {
        location = RDLocation()
    }

    /**
     * Returns nothing itself; the processed address arrives later through onProcessAddress.
     */
    fun setLocationData(context: Context, location: Location) {
        processAddressHelper.processAddress(context, location)
    }

    /**
     * The same list instance is posted to _tagAddressList, so a later clear and refill changes the
     * list that observers already hold.
     */
    var tagAddressList = ArrayList<TagAddressModel>()
    var _tagAddressList = MutableLiveData<ArrayList<TagAddressModel>>()


    fun createFavourite(location: RDLocation, tagType: Int, tagName: String?, navigationLoc: DeliveryDetailInfo?) {
        WebServiceCalls.createMemberFavouriteAddresses(location, tagType, tagName, navigationLoc, this)
    }

    fun updateFavourite(id: String?, location: RDLocation, tagType: Int, tagName: String?, navigationLoc: DeliveryDetailInfo?, existingAddressId: String?) {
        WebServiceCalls.updateMemberFavourite(id,location, tagType, tagName, navigationLoc, existingAddressId, this)

    }

    fun getTagAddresses() {
        val docRef = RDApplication.fireStoreDb!!.collection(AppConstant.APP_SETTINGS).document(AppConstant.FAVOURITE_ADDRESS_TAG)
        docRef.get().addOnSuccessListener { documentSnapshot: DocumentSnapshot? ->
            try{
                // The snapshot's data map is turned into JSON with Gson and read back with
                // org.json. "tags" is read as a string holding an array, and each element is
                // parsed again as an object, for example
                // {"tag":1,"name":"Home","iconUrl":"a","iconUrlActive":"b","position":2}.
                val json = Gson().toJson(documentSnapshot!!.data)

                val response = JSONObject(json)
                val tagList = response.getString("tags")

                val tagArray = JSONArray(tagList)

                // An empty array skips both the clear and the post, so observers keep the previous
                // tags. A missing key part-way through the loop leaves the list cleared and partly
                // filled, but it is not posted.
                if (tagArray.length() > 0) {
                    tagAddressList.clear()
                    for (i in 0 until tagArray.length()) {
                        val tagText = tagArray.getString(i)
                        val tagJson = JSONObject(tagText)
                        // Entries are added to the existing list, which is cleared before this
                        // loop, so repeated calls replace earlier results.
                        tagAddressList!!.add(
                            TagAddressModel(
                                tagJson.getInt("tag"),
                                tagJson.getString("name"),
                                tagJson.getString("iconUrl"),
                                tagJson.getString("iconUrlActive"),
                                false,
                                tagJson.getInt("position")))
                    }
                    tagAddressList?.let {
                        if (it!!.size > 1) {
                            // Sorts ascending in place, so positions 3, 1, 2 become 1, 2, 3. Every
                            // entry starts unselected.
                            it.sortBy { it.position }
                        }
                    }

                    _tagAddressList.value = tagAddressList
                }

            }catch (e: Exception){
                // Parse and Firestore failures are only logged, and no LiveData is updated.
                Log.e("firestore", e.toString())
            }

        }.addOnFailureListener {
            Log.e("firestore", it.toString())
        }
    }


    override fun onWebServiceSuccess(type: RDServiceConfig.ServiceConfigType, objectResult: Any) {
        super.onWebServiceSuccess(type, objectResult)

        when (type) {
            // Only the first element of result is published, and an empty result list throws here.
            RDServiceConfig.ServiceConfigType.CREATE_MAP_FAVOURITE -> {
                val response = objectResult as FavouriteModel
                if (response.status) {
                    // A response with status true still counts as a failure when it carries an
                    // error.
                    if(response.error != null) {
                        errorResponseInfo = response.error
                        _errorResponseInfo.value = errorResponseInfo
                    } else {
                        _savedAddressCreated.value = response.result!![0]
                    }
                } else {
                    errorResponseInfo = response.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            RDServiceConfig.ServiceConfigType.UPDATE_MAP_FAVOURITE -> {
                val response = objectResult as BaseResponseJSM
                if (response.status) {
                    _savedAddressUpdated.value = true
                } else {
                    errorResponseInfo = response.error
                    _errorResponseInfo.value = errorResponseInfo
                }
            }
            else -> {}
        }
    }

    override fun onWebServiceError(errorResponseModel: ErrorResponseModel?) {
        super.onWebServiceError(errorResponseModel)
    }

    /**
     * The venue is also stored in RDApplication.currentAddress, so it is visible outside this view
     * model. A null venue throws here.
     */
    override fun onProcessAddress(venue: RDLocation?) {
        location = venue!!
        RDApplication.currentAddress = venue
        _location.value = location
    }
}
