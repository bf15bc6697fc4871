/*
 * Holds an address, a QR image string and an amount for one coin, and flattens them into a Parcel
 * as two strings followed by a double.
 */
package com.galvedex.ryde.v5.kotlin.model.payment

import android.os.Parcel
import android.os.Parcelable

data class BitcoinResultModel(
    var address: String?,
    var qrImg: String?,
    var amount: Double): Parcelable{
    /**
     * The reads must follow writeToParcel's order of address, qrImg, then amount; either string
     * may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(qrImg)
        parcel.writeDouble(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BitcoinResultModel> {
        override fun createFromParcel(parcel: Parcel): BitcoinResultModel {
            return BitcoinResultModel(parcel)
        }

        override fun newArray(size: Int): Array<BitcoinResultModel?> {
            return arrayOfNulls(size)
        }
    }


}
