/*
 * Wraps one page of past trips with its paging counters and a status flag.
 */
package com.galvedex.ryde.v5.kotlin.model.upcomingpast

/**
 * result is a MutableList, so trips can be added or removed after parsing.
 */
data class PastTripModel(
    val page: Page,
    val result: MutableList<PastTripResult>,
    val status: Boolean
)
