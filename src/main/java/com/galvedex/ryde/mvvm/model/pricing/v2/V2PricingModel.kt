/*
 * Base response carrying a nullable pricing info result for version two pricing.
 */
package com.galvedex.ryde.mvvm.model.pricing.v2

import com.galvedex.ryde.data.model.BaseResponseJSM

class V2PricingModel : BaseResponseJSM() {
    var result: PricingModelInfo? = null
}
