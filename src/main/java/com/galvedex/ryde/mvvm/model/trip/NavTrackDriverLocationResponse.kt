/*
 * Data class wrapping a single Result while extending BaseResponseJSM.
 */
package com.galvedex.ryde.mvvm.model.trip

import com.galvedex.ryde.data.model.BaseResponseJSM

data class NavTrackDriverLocationResponse(
    val result: Result
) : BaseResponseJSM()
