package com.galvedex.ryde.v5.kotlin.model.smartpudo

import com.galvedex.ryde.data.model.BaseResponseJSM

/**
 * Pick-up/drop-off points near a position (map reverse geocode v2).
 */
class PudoLocationModel : BaseResponseJSM() {
    var result: ArrayList<PudoLocationInfo>? = null
}
