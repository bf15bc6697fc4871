/*
 * Holds one ordered item's photo, name and quantity as a Parcelable: writeToParcel flattens the
 * fields in declaration order, and CREATOR rebuilds them through the Parcel constructor.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

data class OrderItemInfo(
    val photo: String?,
    val name: String?,
    val quantity: Int
) : Parcelable {
    /**
     * Reads must match writeToParcel in order and type, or fields get the wrong values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(photo)
        writeString(name)
        writeInt(quantity)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderItemInfo> = object : Parcelable.Creator<OrderItemInfo> {
            override fun createFromParcel(source: Parcel): OrderItemInfo = OrderItemInfo(source)
            override fun newArray(size: Int): Array<OrderItemInfo?> = arrayOfNulls(size)
        }
    }
}
