package com.galvedex.ryde.mvvm.model.rydesafe

/**
 * The links of an insurance provider, read from its bundled JSON.
 */
data class BenefitModel(
    var privacyUrl: String? = null,
    var termsUrl: String? = null,
    var coverageUrl: String? = null
)
