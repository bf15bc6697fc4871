/*
 * Wraps one page of upcoming trips with the same Page counters and a status flag.
 */
package com.galvedex.ryde.v5.kotlin.model.upcomingpast

data class UpcomingTripModel(
    val page: Page,
    val result: MutableList<UpcomingTripResult>,
    val status: Boolean
)
