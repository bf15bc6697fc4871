/*
 * Value holder for one stop: address, float coordinates, drop-off flag.
 */
package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

data class AdditionalStops(var address:String,var latitude:Float,var longitude:Float,var dropOff:Boolean)
