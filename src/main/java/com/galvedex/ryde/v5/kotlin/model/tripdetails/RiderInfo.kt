/*
 * Bundles a rider's profile (id, name, rating, trip count, avatar and phone details) into a
 * Parcelable that Android can copy between screens or processes, rebuilt through CREATOR.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

data class RiderInfo(
    val id: Int,
    val firstName: String?,
    val rating: Double,
    val gender: Int,
    val tripCount: Int,
    val avatar: String?,
    val phone: String?,
    val countryCode: String?
) : Parcelable {
    /**
     * The eight reads mirror writeToParcel: Int, String, Double, Int, Int, then three Strings;
     * null strings come back as null.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readDouble(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(firstName)
        writeDouble(rating)
        writeInt(gender)
        writeInt(tripCount)
        writeString(avatar)
        writeString(phone)
        writeString(countryCode)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RiderInfo> = object : Parcelable.Creator<RiderInfo> {
            override fun createFromParcel(source: Parcel): RiderInfo = RiderInfo(source)
            override fun newArray(size: Int): Array<RiderInfo?> = arrayOfNulls(size)
        }
    }
}
