/*
 * How the map picker treats a nearby result: polygon, plain list, or nothing found.
 */
package com.galvedex.ryde.mvvm.ui.trip.address

enum class PudoMode {
    WITH_POLYGON,
    NO_POLYGON,
    NOT_FOUND
}
