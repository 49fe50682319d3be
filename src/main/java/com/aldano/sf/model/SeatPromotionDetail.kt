/*
 * Carries one seat promotion's display text, status, quantity, promo code and quota counts, and
 * flattens it into an Android Parcel so it can pass between components. writeToParcel and the
 * Parcel constructor must keep the same field order, because a Parcel is read back by position
 * with no field names. CREATOR is what the platform calls to rebuild instances from a parcel or to
 * allocate arrays of them.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class SeatPromotionDetail(
    val desc : StringLanguage = StringLanguage(),
    val image_url: String? = null,
    val status: String = "",
    val title: StringLanguage = StringLanguage(),
    val type: String = "",
    val qty: Int = 1,

    val pps_type: String? = null,
    val promo_code: String? = null,
    val end_date: String? = null,
    val quota_total: Int = 0,
    val quota_total_bal: Int = 0,
    val bank: String? = null
) :Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The !! on desc, status, title
     * and type throws a NullPointerException if those slots hold null, which this class never
     * writes because those properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SeatPromotionDetail::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readParcelable(SeatPromotionDetail::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt(),

        parcel.readString(),
        parcel.readString(),

        parcel.readString(),

        parcel.readInt(),
        parcel.readInt(),

        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(desc, flags)
        parcel.writeString(image_url)
        parcel.writeString(status)
        parcel.writeParcelable(title, flags)
        parcel.writeString(type)
        parcel.writeInt(qty)

        parcel.writeString(pps_type)
        parcel.writeString(promo_code)
        parcel.writeString(end_date)
        parcel.writeInt(quota_total)
        parcel.writeInt(quota_total_bal)
        parcel.writeString(bank)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeatPromotionDetail> {
        override fun createFromParcel(parcel: Parcel): SeatPromotionDetail {
            return SeatPromotionDetail(parcel)
        }

        override fun newArray(size: Int): Array<SeatPromotionDetail?> {
            return arrayOfNulls(size)
        }
    }

}
