/*
 * Base response carrying a nullable subscription details result.
 */
package com.galvedex.ryde.mvvm.model.rydeplus

import com.galvedex.ryde.data.model.BaseResponseJSM

class RydePlusModel : BaseResponseJSM() {
    var result: RydePlusSubscriptionModel? = null
}
