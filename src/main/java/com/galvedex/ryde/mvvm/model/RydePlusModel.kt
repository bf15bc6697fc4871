/*
 * Response envelope: the status and error read by the view model come from BaseResponseJSM, and
 * result may stay null.
 */
package com.galvedex.ryde.mvvm.model

import com.galvedex.ryde.data.model.BaseResponseJSM

class RydePlusModel : BaseResponseJSM() {
    var result: RydePlusSubscriptionModel? = null
}
