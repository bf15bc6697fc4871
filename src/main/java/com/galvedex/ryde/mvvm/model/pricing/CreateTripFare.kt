/*
 * Gson maps the JSON keys "1", "2", "5" through "9" and "13" onto named fare-detail fields. A key
 * that is missing from the JSON leaves its field null.
 */
package com.galvedex.ryde.mvvm.model.pricing

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CreateTripFare : Serializable {
    /**
     * Gson matches the annotated key exactly, so a property can be renamed freely but its key
     * string must stay as it is.
     */
    @SerializedName("1")
    var perTrip: PriceDetailModel? = null // 1

    @SerializedName("2")
    var perPax: PriceDetailModel? = null // 2

    @SerializedName("5")
    var rydePet: PriceDetailModel? = null // 5

    @SerializedName("6")
    var rydeX: PriceDetailModel? = null // 6

    @SerializedName("7")
    var rydeExec: PriceDetailModel? = null // 7

    @SerializedName("8")
    var rydeXL: PriceDetailModel? = null // 8

    @SerializedName("9")
    var rydeSend: PriceDetailModel? = null // 9

    @SerializedName("13")
    var rydeTaxi: PriceDetailModel? = null // 13
}
