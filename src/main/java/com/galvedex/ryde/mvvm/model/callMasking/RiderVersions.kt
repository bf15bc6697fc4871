/*
 * Immutable rider version record with non-null ios and android strings.
 */
package com.galvedex.ryde.mvvm.model.callMasking

data class RiderVersions(
    val ios: String,
    val android: String
)
