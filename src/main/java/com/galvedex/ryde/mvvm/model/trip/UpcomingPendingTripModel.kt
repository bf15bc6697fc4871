/*
 * Wraps a page and a nullable list of trips in a BaseResponseJSM response.
 */
package com.galvedex.ryde.mvvm.model.trip

import com.galvedex.ryde.data.model.BaseResponseJSM

data class UpcomingPendingTripModel(
        val page: Page,
        val result: ArrayList<TripResult>?)
    : BaseResponseJSM()
