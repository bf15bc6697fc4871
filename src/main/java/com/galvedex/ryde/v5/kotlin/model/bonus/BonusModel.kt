/*
 * Groups bonus offers into an eligible list and an other list, both nullable, and parcels each one
 * with the typed-list helpers driven by BonusInfoModel.CREATOR.
 */
package com.galvedex.ryde.v5.kotlin.model.bonus

import android.os.Parcel
import android.os.Parcelable

data class BonusModel(
    val eligible: ArrayList<BonusInfoModel>?,
    val other: ArrayList<BonusInfoModel>?
) : Parcelable {
    /**
     * A null list is written as a length of -1, and createTypedArrayList turns that back into
     * null, so absent and empty lists stay distinct after the round trip.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(BonusInfoModel.CREATOR),
        source.createTypedArrayList(BonusInfoModel.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(eligible)
        writeTypedList(other)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BonusModel> = object : Parcelable.Creator<BonusModel> {
            override fun createFromParcel(source: Parcel): BonusModel = BonusModel(source)
            override fun newArray(size: Int): Array<BonusModel?> = arrayOfNulls(size)
        }
    }
}
