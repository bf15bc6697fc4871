/*
 * Wraps a single non-null TaxiResult in a type extending BaseResponseJSM.
 */
package com.galvedex.ryde.v5.kotlin.model.rydetaxi

import com.galvedex.ryde.data.model.BaseResponseJSM

 data class MeteredTaxiModel(
     val result: TaxiResult
 ): BaseResponseJSM()
