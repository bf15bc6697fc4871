/*
 * Immutable pagination counts: total items, page size, current page and total pages.
 */
package com.galvedex.ryde.mvvm.model.trip

data class Page(
    val total: Int,
    val perPage: Int,
    val currentPage: Int,
    val totalPage: Int
)
