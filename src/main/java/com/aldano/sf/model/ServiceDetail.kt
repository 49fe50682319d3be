package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class ServiceDetail(
        val name :StringLanguage? = null,
        val items :List<ServiceDetailItem>? = null
) :Parcelable{
    /**
     * The list is stored as a presence flag, then the size, then each item inline, which keeps a
     * null list distinct from an empty one.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ServiceDetail::class.java.classLoader),
            if(parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Items are rebuilt in order straight from the same parcel, so each
                // ServiceDetailItem must read exactly what it wrote.
                val itemArray = MutableList<ServiceDetailItem>(size,
                        { _ -> ServiceDetailItem.CREATOR.createFromParcel(parcel) })
                itemArray
            }else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(name, flags)

        // An empty list still writes the flag 1 and a size of 0.
        if(items != null){
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (i in items){
                i.writeToParcel(parcel, flags)
            }
        }else{
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceDetail> {
        override fun createFromParcel(parcel: Parcel): ServiceDetail {
            return ServiceDetail(parcel)
        }

        override fun newArray(size: Int): Array<ServiceDetail?> {
            return arrayOfNulls(size)
        }
    }


}
