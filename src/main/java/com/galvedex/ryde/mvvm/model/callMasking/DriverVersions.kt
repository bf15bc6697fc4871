/*
 * Immutable driver version record with non-null ios and android strings.
 */
package com.galvedex.ryde.mvvm.model.callMasking

data class DriverVersions(
    val ios: String,
    val android: String
)
