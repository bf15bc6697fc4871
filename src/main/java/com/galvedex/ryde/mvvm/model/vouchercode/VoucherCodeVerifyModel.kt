/*
 * Response body for a voucher code check, carrying the parsed voucher in result.
 */
package com.galvedex.ryde.mvvm.model.vouchercode

import com.galvedex.ryde.data.model.BaseResponseJSM

class VoucherCodeVerifyModel : BaseResponseJSM() {
    var result: VoucherCodeModel? = null
}
