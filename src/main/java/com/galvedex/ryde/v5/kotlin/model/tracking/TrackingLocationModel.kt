/*
 * Carries a tracking status and optional location info through a Parcel; writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.galvedex.ryde.v5.kotlin.model.tracking

import android.os.Parcel
import android.os.Parcelable

data class TrackingLocationModel(val status:String?,val result: TrackingLocationInfo?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.status)
        dest.writeParcelable(this.result, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TrackingLocationModel> {
        /**
         * The nested info is read with its own class's loader, and a null result reads back as
         * null.
         */
        override fun createFromParcel(source: Parcel) = TrackingLocationModel(source.readString(), source.readParcelable(TrackingLocationInfo::class.java.classLoader))
        override fun newArray(size: Int): Array<TrackingLocationModel?> = arrayOfNulls(size)
    }
}
