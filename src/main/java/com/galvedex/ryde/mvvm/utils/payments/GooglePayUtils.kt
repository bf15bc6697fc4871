/*
 * Formats a cent amount as a two-decimal string by dividing by PaymentsUtil.CENTS and rounding
 * half-even.
 */
package com.galvedex.ryde.mvvm.utils.payments

import java.math.BigDecimal
import java.math.RoundingMode

fun Long.centsToString() : String =
    BigDecimal(this).divide(PaymentsUtil.CENTS).setScale(2, RoundingMode.HALF_EVEN).toString()
