/*
 * Serializable holder of four cashback totals (average, current month, last month and lifetime),
 * each starting at 0.0.
 */
package com.galvedex.ryde.mvvm.model

import java.io.Serializable

class RydePlusCashback : Serializable {
    var average: Double = 0.0
    var currentMonth: Double = 0.0
    var lastMonth: Double = 0.0
    var lifetime: Double = 0.0
}
