/*
 * Wraps one optional drop-off location as a Serializable object.
 */
package com.galvedex.ryde.mvvm.model.trip

import com.galvedex.ryde.data.model.RDLocation

import java.io.Serializable

class DropOffModel(var location: RDLocation? = null) : Serializable
