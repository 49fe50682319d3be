/*
 * Describes one privilege detail item with an id, name, price, quantity limits and a mutable
 * chosen qty. It writes itself to, and rebuilds itself from, an Android Parcel, putting a presence
 * marker before each nullable int.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class PrivilegeDetailItemModel (val id: String? = null,
                                     val default_qty: Int? = null,
                                     val max_qty: Int? = null,
                                     val min_qty: Int? = null,
                                     val name: StringLanguage? = null,
                                     val price: Int? = null,
                                     var qty: Int = 1): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // A nullable int is written as a 0 marker for null, or as a 1 marker followed by the
        // value; a max_qty of 5 writes 1 then 5.
        if(default_qty == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(default_qty)
        }
        if(max_qty == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(max_qty)
        }
        if(min_qty == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(min_qty)
        }
        // name is nested as a Parcelable and is read back with this class's class loader.
        out.writeParcelable(name, flags)
        if(price == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(price)
        }
        out.writeInt(qty)
    }

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<PrivilegeDetailItemModel> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Each marker is read first, and the value follows only when the marker is
                // nonzero, so this order must match writeToParcel; qty has no marker.
                PrivilegeDetailItemModel (
                        readString(),
                        if(readInt() == 0) null else readInt(),
                        if(readInt() == 0) null else readInt(),
                        if(readInt() == 0) null else readInt(),
                        readParcelable(PrivilegeDetailItemModel::class.java.classLoader),
                        if(readInt() == 0) null else readInt(),
                        readInt()
                )
            }

            override fun newArray(size: Int): Array<PrivilegeDetailItemModel?> = arrayOfNulls(size)
        }
    }
}
