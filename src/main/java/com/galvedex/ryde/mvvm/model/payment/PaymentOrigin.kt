/*
 * Declares string constants for payment origins. The interface itself has no members; the values
 * are compile-time constants in its companion object.
 */
package com.galvedex.ryde.mvvm.model.payment

interface PaymentOrigin {
    companion object{
        const val ADD_CARD = "addcard"
        const val TOP_UP = "topup"
        const val BOOKING = "booking"
        const val BOOKING_RYDESEND = "bookingRydeSend"
        const val EDIT_DESTINATION = "editDestination"
    }
}
