package com.galvedex.ryde.mvvm.model.vouchercode

/**
 * A verified voucher: its messages, the plan price and the price after the voucher.
 */
class VoucherCodeModel {
    var msg: String? = null
    var msg2: String? = null
    var amount: Double = 0.0
    var newAmount: Double? = null
}
