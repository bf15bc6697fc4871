/*
 * Describes one suggested place by name, address, coordinates, distance and timestamp, and makes
 * it Parcelable. writeToParcel and the Parcel constructor share one fixed field order, and CREATOR
 * builds instances from that order.
 */
package com.galvedex.ryde.v5.kotlin.model.smartpudo

import android.os.Parcel
import android.os.Parcelable

data class SuggestionInfo(
    val name: String?,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    val distance: Double,
    val timestamp: String?
):Parcelable {
    /**
     * The read order mirrors writeToParcel. Distance is a non-null Double, so it uses readDouble
     * rather than readValue.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(address)
        writeDouble(latitude)
        writeDouble(longitude)
        writeDouble(distance)
        writeString(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuggestionInfo> {
        override fun createFromParcel(parcel: Parcel): SuggestionInfo {
            return SuggestionInfo(parcel)
        }

        override fun newArray(size: Int): Array<SuggestionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
