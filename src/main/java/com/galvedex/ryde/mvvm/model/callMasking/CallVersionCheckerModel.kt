/*
 * Groups the driver and rider version records, each holding ios and android strings.
 */
package com.galvedex.ryde.mvvm.model.callMasking

data class CallVersionCheckerModel(
    val driver: DriverVersions,
    val rider: RiderVersions
)
