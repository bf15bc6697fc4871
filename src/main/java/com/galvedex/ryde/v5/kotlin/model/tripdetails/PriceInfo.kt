/*
 * Carries a price breakdown as a Parcelable so it can travel in Intents or Bundles, with
 * writeToParcel and the Parcel constructor agreeing on field order.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

data class PriceInfo(
    val currency: String?,
    val original: Double,
    val additionalStop: Int,
    val total: Double
) : Parcelable {
    /**
     * Order is String, Double, Int, Double; additionalStop is an Int between two Doubles, so
     * reading it with readDouble would shift every later value.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readDouble(),
        source.readInt(),
        source.readDouble()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(currency)
        writeDouble(original)
        writeInt(additionalStop)
        writeDouble(total)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceInfo> = object : Parcelable.Creator<PriceInfo> {
            override fun createFromParcel(source: Parcel): PriceInfo = PriceInfo(source)
            override fun newArray(size: Int): Array<PriceInfo?> = arrayOfNulls(size)
        }
    }
}
