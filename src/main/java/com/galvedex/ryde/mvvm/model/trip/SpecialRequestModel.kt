/*
 * Parcelable data class carrying a title, identifier and amount so instances can travel inside an
 * Android Parcel.
 */
package com.galvedex.ryde.mvvm.model.trip

import android.os.Parcel
import android.os.Parcelable

data class SpecialRequestModel(val title: String?, val identifier: String? , val amount: Double = 0.0) : Parcelable {
    /**
     * Reads two strings then a double, matching writeToParcel's order exactly; changing either
     * order alone would scramble the fields.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString(), source.readDouble())
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(identifier)
        writeDouble(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecialRequestModel> = object : Parcelable.Creator<SpecialRequestModel> {
            override fun createFromParcel(source: Parcel): SpecialRequestModel = SpecialRequestModel(source)
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<SpecialRequestModel?> = arrayOfNulls(size)
        }
    }
}
