/*
 * Carries a status flag and a BitcoinCryptoModel result between Android components as a
 * Parcelable, writing status as a single byte and then the nested result.
 */
package com.galvedex.ryde.v5.kotlin.model.payment

import android.os.Parcel
import android.os.Parcelable

data class BitcoinModel(
    var status: Boolean,
    var result: BitcoinCryptoModel
): Parcelable{
    /**
     * Any nonzero byte reads as true. result is declared non-null, so writeToParcel always writes
     * one, and the !! asserts it on read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(BitcoinCryptoModel::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (status) 1 else 0)
        parcel.writeParcelable(result, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BitcoinModel> {
        override fun createFromParcel(parcel: Parcel): BitcoinModel {
            return BitcoinModel(parcel)
        }

        override fun newArray(size: Int): Array<BitcoinModel?> {
            return arrayOfNulls(size)
        }
    }


}
