/*
 * Destination-edit confirmation response: extends BaseResponseJSM with a nullable result.
 */
package com.galvedex.ryde.mvvm.model.trip

import com.galvedex.ryde.data.model.BaseResponseJSM

data class EditDestinationConfirmModel(
    val result: EditDestinationResult?
): BaseResponseJSM()
