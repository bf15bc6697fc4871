/*
 * Base response whose nullable result holds a payment intent id and a client secret, both
 * nullable.
 */
package com.galvedex.ryde.mvvm.model.rydeplus

import com.galvedex.ryde.data.model.BaseResponseJSM
import java.io.Serializable

class RydePlusRegisterModel : BaseResponseJSM() {
    var result: RydePlusRegisterInfo? = null


    inner class RydePlusRegisterInfo(var paymentIntentId: String?, var clientSecret: String?) : Serializable
}
