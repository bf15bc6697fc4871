/*
 * Voucher value in the given currency; amount defaults to 0.0.
 */
package com.galvedex.ryde.v5.kotlin.model.vouchercode

class VoucherCodeInfo {
    var currency: String? = null
    var amount: Double = 0.0
}
