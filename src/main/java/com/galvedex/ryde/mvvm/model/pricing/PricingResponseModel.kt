/*
 * Extends the base response with a nullable dynamic price result.
 */
package com.galvedex.ryde.mvvm.model.pricing

import com.galvedex.ryde.data.model.BaseResponseJSM

class PricingResponseModel : BaseResponseJSM() {
    var result: DynamicPriceModel? = null
}
