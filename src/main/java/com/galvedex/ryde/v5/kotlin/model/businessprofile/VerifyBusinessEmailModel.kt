package com.galvedex.ryde.v5.kotlin.model.businessprofile

import com.galvedex.ryde.data.model.BaseResponseJSM

/**
 * Response wrapper; result holds a VerifyBusinessEmailInfo, null by default.
 */
class VerifyBusinessEmailModel : BaseResponseJSM() {
    var result: VerifyBusinessEmailInfo? = null
}
