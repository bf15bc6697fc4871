/*
 * Holds the pagination counters shared by the past and upcoming trip responses.
 */
package com.galvedex.ryde.v5.kotlin.model.upcomingpast

data class Page(
    val currentPage: Int,
    val perPage: Int,
    val total: Int,
    val totalPage: Int
)
