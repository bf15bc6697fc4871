/*
 * Carries a status flag and optional unread-items info, and implements Parcelable by hand so the
 * pair can be written to and rebuilt from a Parcel.
 */
package com.galvedex.ryde.v5.kotlin.model.rydehelp

import android.os.Parcel
import android.os.Parcelable
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LostItemsUnreadInfo

data class LostItemsUnreadModel(
    val status: Boolean,
    val result: LostItemsUnreadInfo?
) :
    Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; any nonzero byte becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(LostItemsUnreadInfo::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean goes as one byte, 1 for true and 0 for false; a null result is written as
        // null and read back as null.
        dest.writeByte(if (status) 1 else 0)
        dest.writeParcelable(result, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LostItemsUnreadModel> = object : Parcelable.Creator<LostItemsUnreadModel> {
            override fun createFromParcel(source: Parcel): LostItemsUnreadModel {
                return LostItemsUnreadModel(source)
            }

            override fun newArray(size: Int): Array<LostItemsUnreadModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
