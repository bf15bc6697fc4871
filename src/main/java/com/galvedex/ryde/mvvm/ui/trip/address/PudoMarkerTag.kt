/*
 * Two tag kinds for map markers, letting a marker tap tell a main location from an indexed
 * sub-location.
 */
package com.galvedex.ryde.mvvm.ui.trip.address

import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoLocationInfo
import com.galvedex.ryde.v5.kotlin.model.smartpudo.PudoSubLocation

/**
 * Sealed class for PUDO marker tags
 */
sealed class PudoMarkerTag {
    data class MainPudo(val data: PudoLocationInfo) : PudoMarkerTag()
    data class SubPudo(val index: Int, val data: PudoSubLocation) : PudoMarkerTag()
}
