package com.galvedex.ryde.v5.kotlin.model.tracking

import android.os.Parcel
import android.os.Parcelable

data class TrackingLocationModel(val status:String,val result: TrackingLocationInfo) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // status is written before result, so anything reading this parcel must read them in that
        // order.
        dest.writeString(this.status)
        dest.writeParcelable(this.result, flags)
    }

    override fun describeContents() = 0
}
