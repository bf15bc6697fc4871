/*
 * Holds an optional int array, an index into it, two int limits and two optional messages, and
 * implements Parcelable by hand so an instance can be written to a Parcel and rebuilt from it.
 */
package com.galvedex.ryde.v5.kotlin.model.payment

import android.os.Parcel
import android.os.Parcelable

data class TopUpDefaultOption(
    var options: IntArray?,
    var defaultOptionIndex: Int,
    var min: Int,
    var max: Int,
    var minMessage: String?,
    var maxMessage: String?

) :
    Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so reordering only one side shifts every value.
     */
    constructor(parcel: Parcel) : this(
        parcel.createIntArray(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeIntArray(options)
        parcel.writeInt(defaultOptionIndex)
        parcel.writeInt(min)
        parcel.writeInt(max)
        parcel.writeString(minMessage)
        parcel.writeString(maxMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR, because Android looks it up by that name when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<TopUpDefaultOption> {
        override fun createFromParcel(parcel: Parcel): TopUpDefaultOption {
            return TopUpDefaultOption(parcel)
        }

        override fun newArray(size: Int): Array<TopUpDefaultOption?> {
            return arrayOfNulls(size)
        }
    }


}
