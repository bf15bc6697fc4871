/*
 * Wraps a trip detail result and a success flag for parceling, nesting TripDetailInfo as its own
 * Parcelable with its class loader.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable
import com.galvedex.ryde.data.model.ErrorResponseModel

data class TripDetailModel(
    val result: TripDetailInfo?,
    val status: Boolean,
    var error: ErrorResponseModel? = null
) : Parcelable {

    /**
     * error is never written, so a rebuilt model always has error null; status is true only when
     * the stored int is 1.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<TripDetailInfo>(TripDetailInfo::class.java.classLoader),
        1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null result is written as null and reads back as null.
        writeParcelable(result, 0)
        writeInt((if (status) 1 else 0))
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDetailModel> = object : Parcelable.Creator<TripDetailModel> {
            override fun createFromParcel(source: Parcel): TripDetailModel = TripDetailModel(source)
            override fun newArray(size: Int): Array<TripDetailModel?> = arrayOfNulls(size)
        }
    }
}
