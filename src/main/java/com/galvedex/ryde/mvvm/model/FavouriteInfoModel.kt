package com.galvedex.ryde.mvvm.model

import com.galvedex.ryde.data.model.RDLocation
import java.io.Serializable

/**
 * One saved address of GET map/favourite; passed to the detail screen through a Bundle.
 */
data class FavouriteInfoModel(
    var id: String? = null,
    var tagName: String? = null,
    var location: RDLocation? = null,
    var floor: String? = null,
    var unit: String? = null,
    var contactName: String? = null,
    var mobileNumber: String? = null
) : Serializable
