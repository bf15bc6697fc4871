/*
 * Pairs a provider and header with a list of benefit entries; every field defaults to null.
 */
package com.galvedex.ryde.mvvm.model.rydesafe

import java.util.ArrayList

data class ProviderBenefitsModel(
    var provider: String? = null,
    var header: String? = null,
    var benefits: ArrayList<BenefitInfo>? = null
) {
    /**
     * Each benefit has a name, amount and description.
     */
    data class BenefitInfo(
        var name: String? = null,
        var amount: String? = null,
        var desc: String? = null
    )
}
