/*
 * Wraps a nullable list of trip type descriptions and finds one by name or by numeric id. It
 * parcels the list as a presence flag, then a count, then each entry in turn.
 */
package com.galvedex.ryde.mvvm.model.triptype

import android.os.Parcel
import android.os.Parcelable

class TripTypeDescriptionModel(
    var services: ArrayList<TripTypeDescription>? = null
) : Parcelable {
    /**
     * A 0 flag restores a null list. Otherwise it reads the count and then that many entries, so
     * an empty list comes back empty rather than null.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<TripTypeDescription>(size).apply {
                repeat(size) { add(TripTypeDescription.createFromParcel(parcel)) }
            }
        }
    )

    /**
     * Linear scan that returns the first entry whose name equals tripType. If two entries share a
     * name, the earlier one wins. Returns null when the list is null or nothing matches.
     */
    fun getServiceDescription(tripType: String): TripTypeDescription? {
        services?.let {
            for (description in it) {
                if (tripType == description.name)
                    return description
            }
        }
        return null
    }

    /**
     * The same scan, matching by id. Entries left at the default id of 0 all match a type of 0,
     * and the first of them is returned.
     */
    fun getServiceDescription(type: Int): TripTypeDescription? {
        services?.let {
            for (description in it) {
                if (type == description.id)
                    return description
            }
        }
        return null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val services = this.services
        if (services == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The count goes before the entries so the reader knows how many to read.
            parcel.writeInt(services.size)
            services.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripTypeDescriptionModel> {
        override fun createFromParcel(parcel: Parcel): TripTypeDescriptionModel {
            return TripTypeDescriptionModel(parcel)
        }

        override fun newArray(size: Int): Array<TripTypeDescriptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
