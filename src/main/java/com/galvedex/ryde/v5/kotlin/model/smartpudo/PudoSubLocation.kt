/*
 * Holds one pickup/drop-off sub-location with coordinates, optional labels and optional distances,
 * and passes it through an Android Parcel. The secondary constructor and writeToParcel must keep
 * the same field order. CREATOR rebuilds instances from that order, and distanceKm turns the metre
 * distance into a display string.
 */
package com.galvedex.ryde.v5.kotlin.model.smartpudo

import android.os.Parcel
import android.os.Parcelable

data class PudoSubLocation(
    val subName: String?,
    val subDescription: String?,
    val latitude: Double,
    val longitude: Double,
    val type: String?,
    val id: String?,
    val name: String?,
    val distance: Double?,
    val pinDistance: Double?
) : Parcelable {

    /**
     * Fields are read back in exactly the order writeToParcel wrote them. The two distances use
     * readValue so that a null written by writeValue comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subName)
        parcel.writeString(subDescription)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeValue(distance)
        parcel.writeValue(pinDistance)
    }

    override fun describeContents(): Int = 0

    /**
     * Divides metres by 1000 and keeps two decimals, so 1500.0 gives "1.50 km". A null, zero or
     * negative distance falls back to "0.0 km", which has only one decimal.
     */
    val distanceKm: String
        get() = distance?.takeIf { it > 0.0 }?.let {
            "%.2f km".format(it / 1000)
        } ?: "0.0 km"

    /**
     * Android looks up the companion by the name CREATOR to rebuild instances, and it delegates to
     * the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PudoSubLocation> {
        override fun createFromParcel(parcel: Parcel): PudoSubLocation {
            return PudoSubLocation(parcel)
        }

        override fun newArray(size: Int): Array<PudoSubLocation?> {
            return arrayOfNulls(size)
        }
    }
}
