/*
 * Immutable record of a driver's coordinates plus route, distance and duration values.
 */
package com.galvedex.ryde.mvvm.model.trip

data class Result(
    val driverId: Int,
    val latitude: Double,
    val longitude: Double,
    val route: String,
    val distance: Double,
    val duration: Double
)
