/*
 * Groups a trip id, its list of drop-offs and the driver's location; every field starts as null.
 */
package com.galvedex.ryde.mvvm.model.trip

import com.galvedex.ryde.data.model.RDLocation

import java.io.Serializable
import java.util.ArrayList

class EditDestinationPendingConfirmation(
    var tripId: String? = null,
    var dropOffArray: ArrayList<DropOffModel>? = null,
    var driverLocation: RDLocation? = null
) : Serializable
