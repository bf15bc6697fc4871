package com.galvedex.ryde.v5.kotlin.model.businessprofile

import android.os.Parcel
import android.os.Parcelable

/**
 * timerDuration is the wait in seconds before the code may be sent again; reuseRegisterEmail is
 * true when the address is the account's own, which needs no code.
 */
data class SendBusinessEmailInfo(var timerDuration: Int = 0, var reuseRegisterEmail: Boolean = false) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(timerDuration)
        dest.writeInt(if (reuseRegisterEmail) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SendBusinessEmailInfo> {
        override fun createFromParcel(source: Parcel) = SendBusinessEmailInfo(source.readInt(), source.readInt() != 0)
        override fun newArray(size: Int): Array<SendBusinessEmailInfo?> = arrayOfNulls(size)
    }
}
