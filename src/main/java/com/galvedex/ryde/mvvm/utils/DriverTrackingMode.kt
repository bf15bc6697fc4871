/*
 * Choices for how driver tracking is done: gRPC, API, or none.
 */
package com.galvedex.ryde.mvvm.utils

enum class DriverTrackingMode {
    GRPC,
    API,
    NONE
}
