/*
 * Carries one bonus offer's terms and the rider's progress toward it as a flat Parcelable of ints,
 * doubles and nullable strings. The secondary constructor reads the fields back in exactly the
 * order writeToParcel emits them, because a Parcel stores no field names.
 */
package com.galvedex.ryde.v5.kotlin.model.bonus

import android.os.Parcel
import android.os.Parcelable

data class BonusInfoModel(
    val id: Int,
    val title: String?,
    val description: String?,
    val completedTrips: Int,
    val requiredTrips: Int,
    val redeemCount: Int,
    val amount: Double,
    val minRating: Double,
    val minFare: Double,
    val maxCancellationRate: Double,
    val maxRedeemTimes: Int,
    val paymentType: Int,
    val priceType: Int,
    val promotionType: String?
) : Parcelable {
    /**
     * Each read must match the write at the same position in both type and order. Adding a field
     * to one list but not the other shifts every later value; for instance, minRating would then
     * be read from where amount was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(completedTrips)
        parcel.writeInt(requiredTrips)
        parcel.writeInt(redeemCount)
        parcel.writeDouble(amount)
        parcel.writeDouble(minRating)
        parcel.writeDouble(minFare)
        parcel.writeDouble(maxCancellationRate)
        parcel.writeInt(maxRedeemTimes)
        parcel.writeInt(paymentType)
        parcel.writeInt(priceType)
        parcel.writeString(promotionType)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as a static field of that name, which
     * Android looks up and BonusModel passes to createTypedArrayList.
     */
    companion object CREATOR : Parcelable.Creator<BonusInfoModel> {
        override fun createFromParcel(parcel: Parcel): BonusInfoModel {
            return BonusInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<BonusInfoModel?> {
            return arrayOfNulls(size)
        }
    }

}
