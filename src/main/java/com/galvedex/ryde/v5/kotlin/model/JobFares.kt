package com.galvedex.ryde.v5.kotlin.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Written identifier first, then amount. Reading must use the same order.
 */
data class JobFares(val identifier: String?, val amount: Double) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }
}
