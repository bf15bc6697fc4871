/*
 * Gson maps a response's "result" object onto data; data, and its nested qrcode string, stay null
 * when the JSON omits them.
 */
package com.galvedex.ryde.v5.kotlin.model.referral

import com.google.gson.annotations.SerializedName
import com.galvedex.ryde.data.model.BaseResponseJSM
import java.io.Serializable

class ReferralModel : BaseResponseJSM() {
    @SerializedName("result")
    var data: ReferralModel_2? = null

    class ReferralModel_2 : Serializable {
        @SerializedName("qrcode")
        var qrcode: String? = null
    }
}
