/*
 * Holds a bonus screen title and whether the sign-up cashback has been claimed, parcelled as a
 * string followed by a single byte.
 */
package com.galvedex.ryde.v5.kotlin.model.bonus

import android.os.Parcel
import android.os.Parcelable

data class BonusOverviewModel(
    val title: String?,
    val signUpCashbackClaimed: Boolean = false
) : Parcelable {

    /**
     * The flag reads as true only for byte 1, matching the 1 or 0 written below; the false default
     * applies to Kotlin callers, not to this path.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() == 1.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeByte(if (signUpCashbackClaimed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BonusOverviewModel> {
        override fun createFromParcel(parcel: Parcel): BonusOverviewModel {
            return BonusOverviewModel(parcel)
        }

        override fun newArray(size: Int): Array<BonusOverviewModel?> {
            return arrayOfNulls(size)
        }
    }

}
