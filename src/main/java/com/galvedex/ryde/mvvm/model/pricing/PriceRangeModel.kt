/*
 * Holds optional lower/upper bound pairs that Gson reads from JSON keys named by digits rather
 * than by property names; any key absent from the payload leaves its field null.
 */
package com.galvedex.ryde.mvvm.model.pricing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PriceRangeModel : Serializable {
    @SerializedName("1")
    var perTrip: LowerUpperBoundModel? = null
    @SerializedName("2")
    var perPax: LowerUpperBoundModel? = null

    @SerializedName("5")
    var rydePet: LowerUpperBoundModel? = null
    @SerializedName("6")
    var rydeX: LowerUpperBoundModel? = null

    @SerializedName("7")
    var rydeExec: LowerUpperBoundModel? = null

    @SerializedName("8")
    var rydeXL: LowerUpperBoundModel? = null
}
