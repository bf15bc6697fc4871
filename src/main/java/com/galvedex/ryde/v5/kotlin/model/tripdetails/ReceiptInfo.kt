/*
 * Models one receipt row of four nullable strings, which writeToParcel flattens and CREATOR
 * rebuilds in the same order.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

data class ReceiptInfo(
    val key: String?,
    val value: String?,
    val actualValue: String?,
    val uuid: String?
) : Parcelable {

    /**
     * All four fields are strings, so a read order that differs from writeToParcel fails silently,
     * for example putting value into key, and does not throw.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(key)
        writeString(value)
        writeString(actualValue)
        writeString(uuid)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReceiptInfo> = object : Parcelable.Creator<ReceiptInfo> {
            override fun createFromParcel(source: Parcel): ReceiptInfo = ReceiptInfo(source)
            override fun newArray(size: Int): Array<ReceiptInfo?> = arrayOfNulls(size)
        }
    }
}
