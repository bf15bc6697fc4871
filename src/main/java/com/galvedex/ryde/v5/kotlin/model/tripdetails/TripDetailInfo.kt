/*
 * Carries the full details of one trip (times, fares, payment, the people and places involved, and
 * optional extras) and lets it pass between Android components as a Parcel. The secondary
 * constructor rebuilds an instance by reading values in exactly the order writeToParcel writes
 * them. CREATOR is the entry point the framework uses to call that constructor. Nested objects and
 * lists are handled by their own Parcelable implementations. Any field that is added, removed or
 * reordered must be changed in both the constructor call and writeToParcel, or every later value
 * is read from the wrong position.
 */
package com.galvedex.ryde.v5.kotlin.model.tripdetails

import android.os.Parcel
import android.os.Parcelable
import com.galvedex.ryde.mvvm.model.trip.SpecialRequestModel

/**
 * Several properties are var, so id, status, price and the payment and waiting-fee values can be
 * updated in place. Because this is a data class, those changes also change equals and hashCode,
 * so an instance should not be mutated while it serves as a map key or set member. Parameters with
 * defaults sit between required ones, so Kotlin callers that skip them must pass the later
 * arguments by name.
 */
data class TripDetailInfo(var id: Int, val startTime: String?,
                          val endTime: String?,
                          val cancelTime: String?,
                          val freeCancellationTime: String?,
                          val distance: String?,
                          val pax: Int,
                          val note: String?,
                          var status: Int,
                          val country: Int,
                          val paymentType: Int,
                          val priceType: Int,
                          val code: String?,
                          val shareUrl: String?,
                          val hireDuration: Double,
                          val currency: String?,
                          val tripType: String?,
                          val lowerBoundPrice: Double,
                          var price: Double,
                          val mapRoute: String?,
                          val carIcon: String?,
                          val isRydeSendFood: String?,
                          val review: ReviewInfo?,
                          val receipt: ArrayList<ReceiptInfo>?,
                          val driverInfo: DriverInfo?,
                          val riderInfo: RiderInfo?,
                          val startLocation: LocationInfo?,
                          val endLocation: LocationInfo?,
                          val additionalStops: ArrayList<AdditionalStopInfo>?,
                          val multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>?,
                          val deliveryDetail: DeliveryDetailInfo?,
                          val cardType: String?,
                          val last4: String?,
                          val downloadUrl: String?,
                          val boosted: String?,
                          val rydeSafeEnabled: String?,
                          val isAdvanceRequest: Boolean = false,
                          val specialRequests: ArrayList<SpecialRequestModel>?,
                          val tag: Int,
                          val companyId: String?,
                          val fwdFee: Double?,
                          val paymentToken: String?,
                          var tipAmount: Double = 0.0,
                          var paymentTransactionFeeStatus: Boolean = false,
                          var cancellationFareWithTxnFee: Double = 0.0,
                          var totalPaid: Double = 0.0,
                          var isEditDestinationInProgress: Boolean = false,
                          var isEditDestinationEligible: Boolean = false,
                          var freeWaitingTime: String?,
                          var waitingTimeFee: Double = 0.0,
                          var isWaitingFeeChargeable: Boolean = false): Parcelable {
    // Arguments here map one to one, by position, onto the primary constructor, so a single read
    // of the wrong type shifts every following field. Booleans stored as ints come back true only
    // for exactly 1. A null fwdFee comes back as 0.0 because writeToParcel stores 0.0 in its
    // place.
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readDouble(),
        source.readString(),
        source.readString(),
        source.readDouble(),
        source.readDouble(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<ReviewInfo>(ReviewInfo::class.java.classLoader),
        source.createTypedArrayList(ReceiptInfo.CREATOR),
        source.readParcelable<DriverInfo>(DriverInfo::class.java.classLoader),
        source.readParcelable<RiderInfo>(RiderInfo::class.java.classLoader),
        source.readParcelable<LocationInfo>(LocationInfo::class.java.classLoader),
        source.readParcelable<LocationInfo>(LocationInfo::class.java.classLoader),
        source.createTypedArrayList(AdditionalStopInfo.CREATOR),
        source.createTypedArrayList(DeliveryDetailInfo.CREATOR),
        source.readParcelable<DeliveryDetailInfo>(DeliveryDetailInfo::class.java.classLoader),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readBoolean(),
        source.createTypedArrayList(SpecialRequestModel.CREATOR),
        source.readInt(),
        source.readString(),
        source.readDouble(),
        source.readString(),
        source.readDouble(),
        1 == source.readInt(),
        source.readDouble(),
        source.readDouble(),
        1 == source.readInt(),
        1 == source.readInt(),
        source.readString(),
        source.readDouble(),
        1 == source.readInt()
    )

    // Each write must match the read at the same position in the Parcel constructor. The flags
    // argument is not forwarded; nested Parcelables are always written with 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.startTime)
        dest.writeString(this.endTime)
        dest.writeString(this.cancelTime)
        dest.writeString(this.freeCancellationTime)
        dest.writeString(this.distance)
        dest.writeInt(this.pax)
        dest.writeString(this.note)
        dest.writeInt(this.status)
        dest.writeInt(this.country)
        dest.writeInt(this.paymentType)
        dest.writeInt(this.priceType)
        dest.writeString(this.code)
        dest.writeString(this.shareUrl)
        dest.writeDouble(this.hireDuration)
        dest.writeString(this.currency)
        dest.writeString(this.tripType)
        dest.writeDouble(this.lowerBoundPrice)
        dest.writeDouble(this.price)
        dest.writeString(this.mapRoute)
        dest.writeString(this.carIcon)
        dest.writeString(this.isRydeSendFood)
        // writeParcelable records the class name before the object, so a null review is written as
        // a null marker and readParcelable returns null for it.
        dest.writeParcelable(this.review, 0)
        // writeTypedList stores the size first and writes -1 for a null list, so
        // createTypedArrayList gives back null rather than an empty list, while an empty list
        // round-trips as empty.
        dest.writeTypedList<ReceiptInfo>(this.receipt)
        dest.writeParcelable(this.driverInfo, 0)
        dest.writeParcelable(this.riderInfo, 0)
        dest.writeParcelable(this.startLocation, 0)
        dest.writeParcelable(this.endLocation, 0)
        dest.writeTypedList<AdditionalStopInfo>(this.additionalStops)
        dest.writeTypedList<DeliveryDetailInfo>(this.multipleDeliveryDetails)
        dest.writeParcelable(this.deliveryDetail, 0)
        dest.writeString(this.cardType)
        dest.writeString(this.last4)
        dest.writeString(this.downloadUrl)
        dest.writeString(this.boosted)
        dest.writeString(this.rydeSafeEnabled)
        // Written as 1 or 0; the constructor reads it with readBoolean, which treats any nonzero
        // int as true.
        dest.writeInt((if (this.isAdvanceRequest) 1 else 0))
        // Read back through SpecialRequestModel.CREATOR, so that type must stay Parcelable with a
        // CREATOR that reads what it writes.
        dest.writeTypedList<SpecialRequestModel>(this.specialRequests)
        dest.writeInt(this.tag)
        dest.writeString(this.companyId)
        // The reader always expects a double here
        dest.writeDouble(this.fwdFee ?: 0.0)
        dest.writeString(this.paymentToken)
        dest.writeDouble(this.tipAmount)
        // Uses the same 1/0 encoding as the other flags below; the constructor decodes each one by
        // comparing with 1.
        dest.writeInt(if (this.paymentTransactionFeeStatus) 1 else 0)
        dest.writeDouble(this.cancellationFareWithTxnFee)
        dest.writeDouble(this.totalPaid)
        dest.writeInt(if (this.isEditDestinationInProgress) 1 else 0)
        dest.writeInt(if (this.isEditDestinationEligible) 1 else 0)
        dest.writeString(this.freeWaitingTime)
        dest.writeDouble(this.waitingTimeFee)
        dest.writeInt(if (this.isWaitingFeeChargeable) 1 else 0)
    }

    // Returns 0, the value that marks no file-descriptor contents for this object.
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripDetailInfo> = object : Parcelable.Creator<TripDetailInfo> {
            // Delegates to the Parcel constructor, which consumes the values in write order.
            override fun createFromParcel(source: Parcel): TripDetailInfo {
                return TripDetailInfo(source)
            }

            // Used when unparcelling arrays of trips; every slot starts as null and is filled by
            // the caller afterwards.
            override fun newArray(size: Int): Array<TripDetailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
