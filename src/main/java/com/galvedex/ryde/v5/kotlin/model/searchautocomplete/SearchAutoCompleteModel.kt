package com.galvedex.ryde.v5.kotlin.model.searchautocomplete

import com.galvedex.ryde.data.model.BaseResponseJSM
import com.google.gson.annotations.SerializedName

/**
 * Reply of map/geocode/placeDetail: the coordinates of the picked place.
 */
class SearchAutoCompleteModel : BaseResponseJSM() {
    @SerializedName("result")
    var data: PlaceDetail? = null

    class PlaceDetail(var latitude: Double = 0.0, var longitude: Double = 0.0)
}
