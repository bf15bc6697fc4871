/*
 * A hand-written Parcelable for a trip's driver. writeToParcel puts the fifteen fields in
 * declaration order, and the Parcel constructor, used by CREATOR, reads them back in that same
 * order with matching types. Adding, removing or reordering a field means changing both lists
 * alike, or later values are read from the wrong positions.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

/**
 * The driver of a trip. favouriteId and blockId are 0 when the rider has not favourited or
 * blocked the driver.
 */
data class DriverInfo(
    val id: Int,
    val firstName: String?,
    val avatar: String?,
    val rating: Double,
    val reviewCount: Int,
    val gender: Int,
    val carMake: String?,
    val carModel: String?,
    val carPlateNumber: String?,
    val carPhoto: String?,
    val countryCode: String?,
    val phoneNumber: String?,
    val uuid: String?,
    var favouriteId: Long,
    var blockId: Long
) : Parcelable {
    /**
     * Arguments are evaluated left to right, so each read takes the next value. Null strings
     * round-trip as null through writeString and readString.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readDouble(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readLong(),
        source.readLong()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(firstName)
        writeString(avatar)
        writeDouble(rating)
        writeInt(reviewCount)
        writeInt(gender)
        writeString(carMake)
        writeString(carModel)
        writeString(carPlateNumber)
        writeString(carPhoto)
        writeString(countryCode)
        writeString(phoneNumber)
        writeString(uuid)
        // favouriteId and blockId are mutable, and a changed value is parcelled like any other
        // field; both travel as longs, last.
        writeLong(favouriteId)
        writeLong(blockId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DriverInfo> = object : Parcelable.Creator<DriverInfo> {
            override fun createFromParcel(source: Parcel): DriverInfo = DriverInfo(source)
            override fun newArray(size: Int): Array<DriverInfo?> = arrayOfNulls(size)
        }
    }
}
