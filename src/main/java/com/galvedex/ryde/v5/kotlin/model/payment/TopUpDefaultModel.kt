/*
 * Wraps a status flag and an optional TopUpDefaultOption result as a Parcelable, writing status as
 * a byte followed by the nested result.
 */
package com.galvedex.ryde.v5.kotlin.model.payment

import android.os.Parcel
import android.os.Parcelable

data class TopUpDefaultModel(
    var status: Boolean,
    var result:TopUpDefaultOption?
): Parcelable {
    /**
     * Reads status and then result, in the same order writeToParcel writes them; a nonzero byte
     * means true, and a missing result stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(TopUpDefaultOption::class.java.classLoader)
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (status) 1 else 0)
        parcel.writeParcelable(result, flags)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<TopUpDefaultModel> {
        override fun createFromParcel(parcel: Parcel): TopUpDefaultModel {
            return TopUpDefaultModel(parcel)
        }
        override fun newArray(size: Int): Array<TopUpDefaultModel?> {
            return arrayOfNulls(size)
        }
    }


}
