/*
 * Serializable description of one trip service that holds display text, a passenger field,
 * cashback flags and optional pricing and fare data, each of which may be null.
 * TripTypeDescriptionModel finds an instance by its name or id.
 */
package com.galvedex.ryde.mvvm

import com.galvedex.ryde.mvvm.model.pricing.LowerUpperBoundModel
import com.galvedex.ryde.mvvm.model.pricing.PriceDetailModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo
import java.io.Serializable

/**
 * Java serialization of an instance also writes every non-null field, so the pricing and fare
 * types must be serializable as well for it to succeed.
 */
class TripTypeDescription : Serializable {
    var id: Int = 0
    var name: String? = null
    var description: ArrayList<String>? = null
    var title: String? = null
    var service_description: String? = null
    var short_description: String? = null
    var pax: String? = null
    var hasFasterLabel: Boolean = false
    var isCashbackEligible: Boolean = false
    var cashbackPaymentType: Int = 0

    var priceRange: LowerUpperBoundModel? = null

    var priceDetail: PriceDetailModel? = null

    var upperBoundPriceDetail: PriceDetailModel? = null

    var fareDetail: PricingModelInfo.FareDetail? = null

    var fareRangeDetail: PricingModelInfo.FareRangeDetail? = null
}
