/*
 * Parcels the coordinates as two doubles, then name and address as nullable strings. The Parcel
 * constructor reads them in the same order and CREATOR wraps it, so both places must keep an
 * identical order.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

/**
 * The pick-up or drop-off place of a trip.
 */
data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val name: String?,
    val address: String?
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readDouble(),
        source.readDouble(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeDouble(latitude)
        writeDouble(longitude)
        writeString(name)
        writeString(address)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationInfo> = object : Parcelable.Creator<LocationInfo> {
            override fun createFromParcel(source: Parcel): LocationInfo = LocationInfo(source)
            override fun newArray(size: Int): Array<LocationInfo?> = arrayOfNulls(size)
        }
    }
}
