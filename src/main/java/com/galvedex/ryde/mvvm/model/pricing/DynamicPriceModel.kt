/*
 * Holds a price quote and implements Parcelable by hand. Parcel is read in sequence and carries no
 * field names, so writeToParcel and createFromParcel must handle fields in the same order. Nested
 * objects go through writeSerializable rather than Parcelable.
 */
package com.galvedex.ryde.mvvm.model.pricing

import android.os.Parcel
import android.os.Parcelable

class DynamicPriceModel(
    var directions: DirectionModel? = null,
    var currency: String? = null,
    var price: ArrayList<PriceModel>? = null,
    var priceRange: PriceRangeModel? = null,
    var toll: Double = 0.0,
    var priceID: String? = null,
    var boosted: Boolean = false,
    var expiredAt: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(directions)
        parcel.writeString(currency)
        // Presence flag, then size and each element as Serializable
        val price = this.price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(price.size)
            for (item in price) {
                parcel.writeSerializable(item)
            }
        }
        parcel.writeSerializable(priceRange)
        parcel.writeDouble(toll)
        parcel.writeString(priceID)
        // A Boolean is written as an int, 1 for true; the reader treats any nonzero value as true.
        parcel.writeInt(if (boosted) 1 else 0)
        parcel.writeString(expiredAt)
    }

    /**
     * Kotlin turns a companion named CREATOR into the static CREATOR field that Parcelable lookup
     * needs.
     */
    companion object CREATOR : Parcelable.Creator<DynamicPriceModel> {

        override fun createFromParcel(parcel: Parcel): DynamicPriceModel {
            return DynamicPriceModel(
                directions = parcel.readSerializable() as DirectionModel?,
                currency = parcel.readString(),
                price = if (parcel.readInt() == 0) {
                    null
                } else {
                    // For example, a two-item list is read as flag 1, size 2, then two
                    // Serializable reads.
                    val size = parcel.readInt()
                    val list = ArrayList<PriceModel>(size)
                    for (i in 0 until size) {
                        list.add(parcel.readSerializable() as PriceModel)
                    }
                    list
                },
                priceRange = parcel.readSerializable() as PriceRangeModel?,
                toll = parcel.readDouble(),
                priceID = parcel.readString(),
                boosted = parcel.readInt() != 0,
                expiredAt = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DynamicPriceModel?> {
            // Returns a null-filled array of the requested size.
            return arrayOfNulls(size)
        }
    }
}
