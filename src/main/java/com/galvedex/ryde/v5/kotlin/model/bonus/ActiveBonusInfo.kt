/*
 * Bundles an optional rider snapshot with an optional BonusModel so both travel as one Parcelable,
 * each nested object written with writeParcelable and rebuilt with readParcelable in the same
 * order.
 */
package com.galvedex.ryde.v5.kotlin.model.bonus

import android.os.Parcel
import android.os.Parcelable

data class ActiveBonusInfo(
    val rider: RiderBonusModel?,
    val bonus: BonusModel?
) : Parcelable {
    /**
     * Reads rider before bonus to mirror writeToParcel; a null written on either side comes back
     * as null.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<RiderBonusModel>(RiderBonusModel::class.java.classLoader),
        source.readParcelable<BonusModel>(BonusModel::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(rider, 0)
        writeParcelable(bonus, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActiveBonusInfo> =
            object : Parcelable.Creator<ActiveBonusInfo> {
                override fun createFromParcel(source: Parcel): ActiveBonusInfo =
                    ActiveBonusInfo(source)

                override fun newArray(size: Int): Array<ActiveBonusInfo?> = arrayOfNulls(size)
            }
    }
}
