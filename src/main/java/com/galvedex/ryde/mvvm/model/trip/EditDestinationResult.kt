/*
 * Immutable data class holding the values returned for an edited trip destination, with generated
 * equality, copy and toString.
 */
package com.galvedex.ryde.mvvm.model.trip

data class EditDestinationResult(
    val id: Int,
    val uuid: String,
    val price_type: Int,
    val trip_type: String,
    val isAdvanceRequest: Int,
    val price: Double,
    val erp: Int,
    val shareLink: String,
    val totalPaid: Double,
    val title: String,
    val message: String,
    val timestamp: Long
)
