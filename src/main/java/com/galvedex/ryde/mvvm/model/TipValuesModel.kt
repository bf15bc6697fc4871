/*
 * Response type extending BaseResponseJSM that carries tip values as RydeCreditTopUpValuesModel
 * under data rather than result.
 */
package com.galvedex.ryde.mvvm.model

import com.galvedex.ryde.data.model.BaseResponseJSM
import com.galvedex.ryde.data.model.RydeCreditTopUpValuesModel

class TipValuesModel : BaseResponseJSM() {
    var data: RydeCreditTopUpValuesModel? = null
}
