/*
 * Holds one trip type's display text, numeric id, price and fare details and cashback settings,
 * and lets it travel between Android components as a Parcelable. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so any field added, removed or moved must
 * change in both places. The three price models travel as Java serializables. The two fare details
 * are nested parcelables, each preceded by a 0/1 marker that says whether it is present.
 */
package com.galvedex.ryde.mvvm.model.triptype

import android.os.Parcel
import android.os.Parcelable
import com.galvedex.ryde.mvvm.model.pricing.LowerUpperBoundModel
import com.galvedex.ryde.mvvm.model.pricing.PriceDetailModel
import com.galvedex.ryde.mvvm.model.pricing.v2.PricingModelInfo

class TripTypeDescription(
    var name: String? = null,
    var title: String? = null,
    var description: ArrayList<String>? = null,
    var pax: String? = null,
    var short_description: String? = null,
    var service_description: String? = null,
    var hasFasterLabel: Boolean = false,
    var id: Int = 0,
    var priceDetail: PriceDetailModel? = null,
    var upperBoundPriceDetail: PriceDetailModel? = null,
    var priceRange: LowerUpperBoundModel? = null,
    var fareDetail: PricingModelInfo.FareDetail? = null,
    var fareRangeDetail: PricingModelInfo.FareRangeDetail? = null,
    var isCashbackEligible: Boolean = false,
    var cashbackPaymentType: Int = 0,
    var iconUrl : String?=null
) : Parcelable {
    /**
     * Mirrors writeToParcel step for step; one read out of order shifts every later field. Nonzero
     * ints become true. For each fare detail, a 0 marker gives null and its payload is skipped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readSerializable() as PriceDetailModel?,
        parcel.readSerializable() as PriceDetailModel?,
        parcel.readSerializable() as LowerUpperBoundModel?,
        if (parcel.readInt() == 0) null else PricingModelInfo.FareDetail.CREATOR.createFromParcel(
            parcel
        ),
        if (parcel.readInt() == 0) null else PricingModelInfo.FareRangeDetail.CREATOR.createFromParcel(
            parcel
        ),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeStringList(description)
        parcel.writeString(pax)
        parcel.writeString(short_description)
        parcel.writeString(service_description)
        // Booleans are stored as ints, 1 for true and 0 for false, and read back as "nonzero means
        // true".
        parcel.writeInt(if (hasFasterLabel) 1 else 0)
        parcel.writeInt(id)
        // writeSerializable means these model types must be Serializable, and the constructor
        // casts them back on read.
        parcel.writeSerializable(priceDetail)
        parcel.writeSerializable(upperBoundPriceDetail)
        parcel.writeSerializable(priceRange)
        // Copying the property into a local lets the null check smart-cast it. The 0 or 1 written
        // first is the marker the constructor tests before reading the payload.
        val fareDetail = this.fareDetail
        if (fareDetail == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            fareDetail.writeToParcel(parcel, flags)
        }
        val fareRangeDetail = this.fareRangeDetail
        if (fareRangeDetail == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            fareRangeDetail.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isCashbackEligible) 1 else 0)
        parcel.writeInt(cashbackPaymentType)
        parcel.writeString(iconUrl)

    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, the static field Android looks up to rebuild instances from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<TripTypeDescription> {
        override fun createFromParcel(parcel: Parcel): TripTypeDescription {
            return TripTypeDescription(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<TripTypeDescription?> {
            return arrayOfNulls(size)
        }
    }
}
