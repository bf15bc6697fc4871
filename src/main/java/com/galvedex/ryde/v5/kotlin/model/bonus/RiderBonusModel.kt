/*
 * Parcels a rider's rating and cancellation rate as two raw doubles.
 */
package com.galvedex.ryde.v5.kotlin.model.bonus

import android.os.Parcel
import android.os.Parcelable

data class RiderBonusModel(
    val rating: Double,
    val cancellationRate: Double
) : Parcelable {
    /**
     * Both values are untagged doubles, so reading them in a different order than writeToParcel
     * would silently swap rating and cancellation rate instead of failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(rating)
        parcel.writeDouble(cancellationRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RiderBonusModel> {
        override fun createFromParcel(parcel: Parcel): RiderBonusModel {
            return RiderBonusModel(parcel)
        }

        override fun newArray(size: Int): Array<RiderBonusModel?> {
            return arrayOfNulls(size)
        }
    }
}
