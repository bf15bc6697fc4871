/*
 * Plain holder of a title and a description, both null until set.
 */
package com.galvedex.ryde.mvvm.model

class TripDescription {
    var title: String? = null
    var description: String? = null
}
