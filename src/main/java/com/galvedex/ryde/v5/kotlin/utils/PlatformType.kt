/*
 * Three fixed platform kinds, with no data or behaviour attached.
 */
package com.galvedex.ryde.v5.kotlin.utils

enum class PlatformType {
    HMS, GMS, OTHER
}
