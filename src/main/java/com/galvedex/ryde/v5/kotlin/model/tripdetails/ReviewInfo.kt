/*
 * A Parcelable pair of an integer rating and optional review text, written and read as Int then
 * String.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

data class ReviewInfo(
    val rating: Int,
    val text: String?
) : Parcelable {

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(rating)
        writeString(text)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewInfo> = object : Parcelable.Creator<ReviewInfo> {
            override fun createFromParcel(source: Parcel): ReviewInfo = ReviewInfo(source)
            override fun newArray(size: Int): Array<ReviewInfo?> = arrayOfNulls(size)
        }
    }
}
