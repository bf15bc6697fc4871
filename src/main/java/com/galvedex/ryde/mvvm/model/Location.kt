package com.galvedex.ryde.mvvm.model

/**
 * An element of ReverseGeocodeModel.result; only the country code is read.
 */
class Location(var countryCode: String? = null)
