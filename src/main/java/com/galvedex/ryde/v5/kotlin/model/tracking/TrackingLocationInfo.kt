/*
 * Parcels latitude then longitude as doubles, and createFromParcel reads them back in that order.
 */
package com.galvedex.ryde.v5.kotlin.model.tracking

import android.os.Parcel
import android.os.Parcelable

/**
 * The driver's last known position.
 */
data class TrackingLocationInfo(val latitude: Double, val longitude: Double) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
    }

    override fun describeContents() = 0

    /**
     * A companion object named CREATOR yields the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<TrackingLocationInfo> {
        override fun createFromParcel(source: Parcel) = TrackingLocationInfo(source.readDouble(), source.readDouble())
        override fun newArray(size: Int): Array<TrackingLocationInfo?> = arrayOfNulls(size)
    }
}
