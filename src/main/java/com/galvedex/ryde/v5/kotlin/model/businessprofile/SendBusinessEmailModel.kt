package com.galvedex.ryde.v5.kotlin.model.businessprofile

import com.galvedex.ryde.data.model.BaseResponseJSM

/**
 * Response wrapper; result holds a SendBusinessEmailInfo, null by default.
 */
class SendBusinessEmailModel : BaseResponseJSM() {
    var result: SendBusinessEmailInfo? = null
}
