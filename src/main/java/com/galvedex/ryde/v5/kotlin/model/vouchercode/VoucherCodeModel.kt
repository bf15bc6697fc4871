/*
 * A response model extending BaseResponseJSM whose mutable result starts null until set.
 */
package com.galvedex.ryde.v5.kotlin.model.vouchercode

import com.galvedex.ryde.data.model.BaseResponseJSM

class VoucherCodeModel : BaseResponseJSM() {
    var result: VoucherCodeInfo? = null


}
