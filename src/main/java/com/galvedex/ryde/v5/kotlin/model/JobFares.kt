/*
 * A fare entry with a nullable identifier and an amount, made Parcelable so it can be sent in a
 * Bundle or Intent.
 */
package com.galvedex.ryde.v5.kotlin.model

import android.os.Parcel
import android.os.Parcelable

data class JobFares(val identifier: String?, val amount: Double) : Parcelable {
    /**
     * The fields must be read in the same order writeToParcel writes them: first the string, then
     * the double.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readDouble()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(identifier)
        dest.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobFares> {
        override fun createFromParcel(parcel: Parcel): JobFares {
            return JobFares(parcel)
        }

        override fun newArray(size: Int): Array<JobFares?> {
            return arrayOfNulls(size)
        }
    }
}
