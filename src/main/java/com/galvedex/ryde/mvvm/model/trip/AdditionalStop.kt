/*
 * One extra trip stop, with address, coordinates and a drop-off flag.
 */
package com.galvedex.ryde.mvvm.model.trip

data class AdditionalStop(
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val dropOff: Boolean
)
