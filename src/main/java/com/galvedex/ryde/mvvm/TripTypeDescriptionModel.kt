/*
 * Holds a list of trip service descriptions and looks one up by name or by id, returning the first
 * match or null.
 */
package com.galvedex.ryde.mvvm

import java.io.Serializable

class TripTypeDescriptionModel : Serializable {
    var services: ArrayList<TripTypeDescription>? = null

    /**
     * Linear scan that returns the first entry whose name equals tripType, so later duplicates are
     * never reached. It returns null when services is null, empty or has no match.
     */
    fun getServiceDescription(tripType: String): TripTypeDescription? {
        if (services != null) {
            for (serviceDescription in services!!) {
                if (tripType == serviceDescription.name) {
                    return serviceDescription
                }
            }
        }
        return null
    }

    /**
     * Same scan keyed on id. Because id defaults to 0, a lookup of 0 also matches entries whose id
     * was never set.
     */
    fun getServiceDescription(type: Int): TripTypeDescription? {
        if (services != null) {
            for (serviceDescription in services!!) {
                if (type == serviceDescription.id) {
                    return serviceDescription
                }
            }
        }
        return null
    }
}
