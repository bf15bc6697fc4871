/*
 * Holds distance and duration, both 0.0 by default, and a nullable geometry string.
 */
package com.galvedex.ryde.mvvm.model.pricing

import java.io.Serializable

class DirectionModel : Serializable {
    var distance: Double = 0.0
    var duration: Double = 0.0
    var geometry: String? = null
}
