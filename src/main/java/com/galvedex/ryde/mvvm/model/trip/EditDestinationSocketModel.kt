/*
 * Mutable Serializable holder: tripId defaults to null, status defaults to false but accepts null.
 */
package com.galvedex.ryde.mvvm.model.trip

import java.io.Serializable

class EditDestinationSocketModel (
    var tripId: String? = null,
    var status: Boolean? = false,
) : Serializable
