/*
 * Sorts DeliveryDetailInfo items by ascending locationOrder; any other element type fails the
 * cast.
 */
package com.galvedex.ryde.mvvm.ui.rydesend

import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo

internal class DeliveryLocationOrderComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(
            (first as DeliveryDetailInfo).locationOrder,
            (second as DeliveryDetailInfo).locationOrder
        )
    }
}
