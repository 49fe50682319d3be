/*
 * Pairs a service type string with a StringLanguage description and parcels both in a fixed order
 * that ServiceDetail also relies on when it writes these items inline.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class ServiceDetailItem(
        val service_type :String? = null,
        val service_desc : StringLanguage? = null

) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(ServiceDetailItem::class.java.classLoader)) {
    }

    /**
     * This order must match the Parcel constructor, since the fields are read back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(service_type)
        parcel.writeParcelable(service_desc, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceDetailItem> {
        override fun createFromParcel(parcel: Parcel): ServiceDetailItem {
            return ServiceDetailItem(parcel)
        }

        override fun newArray(size: Int): Array<ServiceDetailItem?> {
            return arrayOfNulls(size)
        }
    }

}
