/*
 * Describes one extra stop on a job, with its address, coordinates, receiver contact and delivery
 * details, and turns it into an Android Parcel and back. The Parcel constructor and writeToParcel
 * mirror each other field by field, and CREATOR hands that constructor to the framework.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable

data class AdditionalStopInfo(
    var id: Int = 0,
    var jobId: Int = 0,
    var dropOff: Int = 0,
    var address: String? = null,
    var latitude : Double = 0.0,
    var longitude: Double = 0.0,
    var receiverName: String? = null,
    var receiverCountryCode: String? = "65",
    var receiverMobileNumber: String? = null,
    var receiverFloor: String? = null,
    var receiverUnit: String? = null,
    var deliveryNote: String? = null,
    var proofOfDelivery: String? = null,
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * Reads values in the exact order writeToParcel writes them; if a field is added, dropped or
     * moved in one place, the other must change the same way.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readDouble(),
        source.readDouble(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readByte().toInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(jobId)
        writeInt(dropOff)
        writeString(address)
        writeDouble(latitude)
        writeDouble(longitude)
        writeString(receiverName)
        writeString(receiverCountryCode)
        writeString(receiverMobileNumber)
        writeString(receiverFloor)
        writeString(receiverUnit)
        writeString(deliveryNote)
        writeString(proofOfDelivery)
        // The flag is sent as a byte, and the constructor reads any non-zero byte back as true.
        writeByte((if (isSelected) 1 else 0).toByte())
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalStopInfo> = object : Parcelable.Creator<AdditionalStopInfo> {
            override fun createFromParcel(source: Parcel): AdditionalStopInfo = AdditionalStopInfo(source)
            override fun newArray(size: Int): Array<AdditionalStopInfo?> = arrayOfNulls(size)
        }
    }
}
