/*
 * Describes a selectable seat promotion with optional quantity limits and price, parcelled by
 * hand. Every nullable Int is stored as a presence flag followed by the value only when present,
 * so the reader must check the flag before reading the number.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class SeatPromotionItem(
    val id: String? = null,
    val default_qty: Int? = null,
    val max_qty: Int? = null,
    val min_qty: Int? = null,
    val name: StringLanguage? = null,
    val price: Int? = null
) :Parcelable {

    /**
     * Kotlin evaluates these arguments left to right, so each flag read is immediately followed by
     * its own value read, mirroring writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readParcelable(SeatPromotionItem::class.java.classLoader),
        if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)

        // For example, default_qty = 3 writes 1 then 3, while null writes just 0, which the
        // constructor turns back into null without consuming a second int.
        if(null == default_qty){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(default_qty)
        }

        if(null == max_qty){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(max_qty)
        }

        if(null == min_qty){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(min_qty)
        }

        parcel.writeParcelable(name, flags)

        if(null == price){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(price)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeatPromotionItem> {
        override fun createFromParcel(parcel: Parcel): SeatPromotionItem {
            return SeatPromotionItem(parcel)
        }

        override fun newArray(size: Int): Array<SeatPromotionItem?> {
            return arrayOfNulls(size)
        }
    }

}
