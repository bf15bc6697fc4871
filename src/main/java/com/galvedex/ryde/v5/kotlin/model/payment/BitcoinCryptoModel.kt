/*
 * Pairs a charge identifier with a CryptosModel so that both can be passed between Android
 * components as a Parcelable. The parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.galvedex.ryde.v5.kotlin.model.payment

import android.os.Parcel
import android.os.Parcelable

data class BitcoinCryptoModel(
    var cryptos: CryptosModel?,
    var chargeId: String?): Parcelable{
    /**
     * Reads cryptos before chargeId, in the same order writeToParcel writes them; either field may
     * come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CryptosModel::class.java.classLoader),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(cryptos, flags)
        parcel.writeString(chargeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BitcoinCryptoModel> {
        override fun createFromParcel(parcel: Parcel): BitcoinCryptoModel {
            return BitcoinCryptoModel(parcel)
        }

        override fun newArray(size: Int): Array<BitcoinCryptoModel?> {
            return arrayOfNulls(size)
        }
    }


}
