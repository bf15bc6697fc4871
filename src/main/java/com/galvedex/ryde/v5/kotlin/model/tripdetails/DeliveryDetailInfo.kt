/*
 * Holds one delivery stop's sender and receiver contacts, notes, order items and location, and
 * makes it Parcelable so it can travel between Android components. writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * entry point Android uses to rebuild instances. displayAddress sits outside the primary
 * constructor, so equals, copy and parcelling all ignore it.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable
import com.galvedex.ryde.data.model.RDLocation

/**
 * Both country codes default to "65" only when the caller omits them; passing null explicitly
 * keeps null.
 */
data class DeliveryDetailInfo(var id: Int = 0, var jobId: Int = 0, var senderName: String? = null, var senderCountryCode:String? = "65",var senderMobileNumber:String?=null,
                              var senderFloor: String? = null, var senderUnit: String? = null, var receiverName: String? = null, var receiverCountryCode : String? = "65",
                              var receiverMobileNumber: String? = null,
                              var receiverFloor: String? = null, var receiverUnit: String? = null, var deliveryNote: String? = null,
                              var proofOfDelivery: String? = null, var orderItems: ArrayList<OrderItemInfo>? = null,var riderNote:String?=null,
                              var pictureProof:String?=null, var locationOrder:Int=0,
                              var location: RDLocation?=null): Parcelable {

    /** The chosen stop's address as shown while booking; not parcelled. */
    var displayAddress: String? = null

    /**
     * Each read must match writeToParcel's order and type exactly; adding a field means inserting
     * it at the same position in both, or every later value is misread.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.createTypedArrayList(OrderItemInfo.CREATOR),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readSerializable() as RDLocation?)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(jobId)
        writeString(senderName)
        writeString(senderCountryCode)
        writeString(senderMobileNumber)
        writeString(senderFloor)
        writeString(senderUnit)
        writeString(receiverName)
        writeString(receiverCountryCode)
        writeString(receiverMobileNumber)
        writeString(receiverFloor)
        writeString(receiverUnit)
        writeString(deliveryNote)
        writeString(proofOfDelivery)
        // Paired with createTypedArrayList, so a null list round-trips as null.
        writeTypedList(orderItems)
        writeString(riderNote)
        writeString(pictureProof)
        writeInt(locationOrder)
        // Written last to match the final constructor argument; a null location reads back as
        // null, which the nullable cast accepts.
        writeSerializable(location)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryDetailInfo> = object : Parcelable.Creator<DeliveryDetailInfo> {
            override fun createFromParcel(source: Parcel): DeliveryDetailInfo =
                    DeliveryDetailInfo(source)

            override fun newArray(size: Int): Array<DeliveryDetailInfo?> =
                    arrayOfNulls(size)
        }
    }
}
