/*
 * Immutable driver summary: avatar, first name, rating and review count.
 */
package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

data class TripListDriverInfo(
    val avatar: String,
    val firstName: String,
    val rating: Double,
    val reviewCount: Int
)
