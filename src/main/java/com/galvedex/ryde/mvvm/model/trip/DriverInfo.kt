/*
 * Driver identity and car details; only avatar, plate and car photo may be null.
 */
package com.galvedex.ryde.mvvm.model.trip

data class DriverInfo(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val avatar: String?,
    val carPlateNumber: String?,
    val carMake: String,
    val carModel: String,
    val carPhoto: String?
)
