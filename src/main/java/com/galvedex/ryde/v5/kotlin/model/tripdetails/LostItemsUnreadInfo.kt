/*
 * Parcels count as an int and chatActivated as a single byte, 1 or 0.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

/**
 * Count of unread lost-item messages and whether lost-item chat is on.
 */
data class LostItemsUnreadInfo(val count: Int, val chatActivated: Boolean) : Parcelable {
    /**
     * Any nonzero byte reads back as true, so a written 1 gives true and 0 gives false.
     */
    constructor(source: Parcel) : this(source.readInt(), source.readByte() != 0.toByte())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeByte(if (chatActivated) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LostItemsUnreadInfo> = object : Parcelable.Creator<LostItemsUnreadInfo> {
            override fun createFromParcel(source: Parcel): LostItemsUnreadInfo = LostItemsUnreadInfo(source)
            override fun newArray(size: Int): Array<LostItemsUnreadInfo?> = arrayOfNulls(size)
        }
    }
}
