/*
 * Holds one upcoming trip's server fields and classifies it by comparing the integer `status`
 * against status codes declared on each instance. Each predicate reads only `status` or `tripType`
 * and returns a Boolean, so callers can use them in any order without side effects. Most
 * predicates test one exact code. `isTripTaxiCancelled` is the exception: it also tests a numeric
 * range, so it depends on the order of the code values.
 */
package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

import android.text.TextUtils

/**
 * The code constants are declared in the class body, so they are left out of the generated equals,
 * hashCode, toString and copy; only the nine constructor values decide equality.
 */
data class UpcomingTrip(val id: Int, val time: Int, val driverName: String, val status: Int,
                        val priceType: Int, val tripType: String, val isAdvanceRequest: Boolean,
                        val driverId: Int, val driverAvatar: String)
{
    /**
     * Status code 0 is the only one `isTripTaxiPending` matches. Its setter is private, so only
     * code inside this class can change it.
     */
    var JOB_STATUS_PENDING = 0
        private set
    val JOB_STATUS_ACCEPTED = 1
    private val JOB_STATUS_DRIVER_CANCEL = 2
    private val JOB_STATUS_NO_MATCH = 3
    private val JOB_STATUS_RIDER_CANCEL = 4
    val JOB_STATUS_FINISHED = 5
    val JOB_STATUS_RIDER_FINISHED = 6
    val JOB_STATUS_DRIVER_FINISHED = 7
    private val JOB_STATUS_DRIVER_DECLINED = 8
    /**
     * The codes are not declared in numeric order. The range test in `isTripTaxiCancelled` uses
     * their values, not their position here.
     */
    val JOB_STATUS_DRIVER_ON_THE_WAY = 21
    val JOB_STATUS_DRIVER_ARRIVED = 18
    val JOB_STATUS_TRIP_STARTED = 13
    val JOB_STATUS_DRIVER_CANCELLED_PRE_TRIP = 14
    val JOB_STATUS_DRIVER_CANCELLED_POST_TRIP = 17
    val JOB_STATUS_RIDER_CANCELLED_PRE_TRIP = 16
    val JOB_STATUS_DRIVER_AT_DROPOFF = 22

    val PRICE_PER_TRIP = 1
    val PRICE_PER_PAX = 2
    val PRICE_RYDE_PET = 5
    val PRICE_RYDE_X = 6
    val PRICE_RYDE_EXEC = 7
    val PRICE_RYDE_XL = 8
    val PRICE_RYDE_SEND_CAR = 9
    val PRICE_TAXI_FLAT_FARE = 3
    val PRICE_TAXI_METERED_FARE = 4
    val PRICE_RYDE_HIRE_4_SEATER = 11
    val PRICE_RYDE_HIRE_6_SEATER = 12
    val PRICE_METERED_TAXI = 13

    fun isTripTaxiCancelled(): Boolean {
        var status = 0
        try {
            status = this.status
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        // `&&` binds tighter than `||`, so this is true for 3, or for any status from 14 to 17.
        // For example, 16 (rider cancelled pre-trip) gives true, while 13 (trip started) and 18
        // (driver arrived) give false. Codes 2 and 4 also give false.
        return status == JOB_STATUS_NO_MATCH || status > JOB_STATUS_TRIP_STARTED &&
                status <= JOB_STATUS_DRIVER_CANCELLED_POST_TRIP
    }

    /**
     * True only for 7 (driver finished), the same test as `isTripDriverCompleted`; 5 and 6 return
     * false here.
     */
    fun isTripTaxiCompleted(): Boolean {
        var isCompleted = false
        try {
            if (status == JOB_STATUS_DRIVER_FINISHED)
                isCompleted = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isCompleted
    }

    /**
     * True only when `status` equals `JOB_STATUS_PENDING`, which starts at 0.
     */
    fun isTripTaxiPending(): Boolean {
        var isPending = false
        try {
            if (status == JOB_STATUS_PENDING)
                isPending = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isPending
    }

    /**
     * Gives the same result as `isTripAccepted`: true only for code 1.
     */
    fun isTaxiAccepted(): Boolean {
        var isAccepted = false
        try {
            val jobStatus = status
            if (jobStatus == JOB_STATUS_ACCEPTED)
                isAccepted = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return isAccepted
    }

    /**
     * Gives the same result as `isDriverArrived`: true only for code 18.
     */
    fun isTaxiArrived(): Boolean {
        var isArrived = false
        try {
            if (status == JOB_STATUS_DRIVER_ARRIVED)
                isArrived = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isArrived
    }

    /**
     * Gives the same result as `isTripStarted`: true only for code 13.
     */
    fun isTaxiTripStarted(): Boolean {
        var isStarted = false
        try {
            if (status == JOB_STATUS_TRIP_STARTED)
                isStarted = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isStarted
    }

    fun isTripTypeTaxi(): Boolean {
        // The empty check returns false before the comparison, so only the exact value "TX" gives
        // true.
        return !TextUtils.isEmpty(tripType) && tripType == "TX"
    }

    /**
     * True only for code 21, which is numerically higher than the arrived code 18.
     */
    fun isDriverOnTheWay(): Boolean {
        var isAccepted = false

        try {
            if (status == JOB_STATUS_DRIVER_ON_THE_WAY)
                isAccepted = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isAccepted
    }

    fun isTripAccepted(): Boolean {
        var isAccepted = false
        try {
            if (this.status == JOB_STATUS_ACCEPTED)
                isAccepted = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isAccepted
    }

    fun isDriverArrived(): Boolean {
        var isDriverArrived = false
        try {
            if (this.status == JOB_STATUS_DRIVER_ARRIVED)
                isDriverArrived = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isDriverArrived
    }

    fun isTripStarted(): Boolean {
        var isTripStarted = false
        try {
            if (this.status == JOB_STATUS_TRIP_STARTED)
                isTripStarted = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isTripStarted
    }

    /**
     * Matches only the pre-trip (14) and post-trip (17) driver cancellations; the plain
     * driver-cancel code 2 returns false.
     */
    fun isTripDriverCancelled(): Boolean {
        var isTripDriverCancelled = false
        try {
            if (this.status == JOB_STATUS_DRIVER_CANCELLED_PRE_TRIP ||
                    this.status == JOB_STATUS_DRIVER_CANCELLED_POST_TRIP)
                isTripDriverCancelled = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isTripDriverCancelled
    }

    /**
     * Matches only code 16; the plain rider-cancel code 4 returns false.
     */
    fun isTripRiderCancelled(): Boolean {
        var isTripRiderCancelled = false

        try {
            if (this.status == JOB_STATUS_RIDER_CANCELLED_PRE_TRIP)
                isTripRiderCancelled = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isTripRiderCancelled
    }

    /**
     * True only for code 6, not for 5 or 7.
     */
    fun isTripRiderCompleted(): Boolean {
        var isRiderCompleted = false

        try {
            if (this.status == JOB_STATUS_RIDER_FINISHED)
                isRiderCompleted = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return isRiderCompleted
    }

    fun isTripDriverCompleted(): Boolean {
        var isDriverCompleted = false

        try {
            if (this.status == JOB_STATUS_DRIVER_FINISHED)
                isDriverCompleted = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isDriverCompleted
    }

    /**
     * True only for code 22.
     */
    fun isTripDriverArrivedAtDropoff(): Boolean {
        var isArrivedAtDropoff = false

        try {
            if (this.status == JOB_STATUS_DRIVER_AT_DROPOFF)
                isArrivedAtDropoff = true
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }

        return isArrivedAtDropoff
    }


}
