/*
 * Groups optional payment details for four coins, each held as a BitcoinResultModel, and makes the
 * group Parcelable by writing each nested model in turn.
 */
package com.galvedex.ryde.v5.kotlin.model.payment

import android.os.Parcel
import android.os.Parcelable

data class CryptosModel(
    var bitcoin: BitcoinResultModel?,
    var ethereum: BitcoinResultModel?,
    var litecoin: BitcoinResultModel?,
    var bitcoincash: BitcoinResultModel?): Parcelable{
    /**
     * All four slots share one type, so only their position tells them apart: the reads must
     * follow writeToParcel's order of bitcoin, ethereum, litecoin, bitcoincash.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(BitcoinResultModel::class.java.classLoader),
        parcel.readParcelable(BitcoinResultModel::class.java.classLoader),
        parcel.readParcelable(BitcoinResultModel::class.java.classLoader),
        parcel.readParcelable(BitcoinResultModel::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null coin is written as a null entry and comes back as null in the parcel constructor.
        parcel.writeParcelable(bitcoin, flags)
        parcel.writeParcelable(ethereum, flags)
        parcel.writeParcelable(litecoin, flags)
        parcel.writeParcelable(bitcoincash, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CryptosModel> {
        override fun createFromParcel(parcel: Parcel): CryptosModel {
            return CryptosModel(parcel)
        }

        override fun newArray(size: Int): Array<CryptosModel?> {
            return arrayOfNulls(size)
        }
    }


}
