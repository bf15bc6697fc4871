/*
 * Response model whose nullable result holds a DIDNumber; CallMaskingInfo is an inner class, so
 * each instance keeps a reference to its outer model.
 */
package com.galvedex.ryde.mvvm.model.callMasking

import com.galvedex.ryde.data.model.BaseResponseJSM
import java.io.Serializable

class CallMaskingModel : BaseResponseJSM() {

    var result: CallMaskingInfo? = null

    inner class CallMaskingInfo(var DIDNumber: String?) : Serializable

}
