/*
 * Immutable latitude/longitude pair, with equality and hashing generated by the data class.
 */
package com.galvedex.ryde.v5.kotlin.model.map

data class Place(val lat : Double,val lng : Double)
