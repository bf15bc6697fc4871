package com.galvedex.ryde.mvvm.model.pricing

import java.io.Serializable

/**
 * One entry of DynamicPriceModel.price; callers only pass the list on.
 */
class PriceModel : Serializable
