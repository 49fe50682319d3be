/*
 * Main reward row, tagged ITEM. Its nine fields are parcelled in one fixed order: enums as
 * constant names, StringLanguage fields as nested Parcelables, and the two dates as nullable
 * strings.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class RewardItem(
    val id: String,
    val status: RewardStatus,
    val count: Long,
    val name: StringLanguage,
    val imageUrl: String,
    val detail: StringLanguage,
    val type: RewardType,
    val expireDate: String?,
    val end_date: String?
) : RewardModel(RewardListItemType.ITEM), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardItem> {
            // Each read must follow the write order in writeToParcel, since Parcel fields carry no
            // names.
            override fun createFromParcel(parcel: Parcel) = RewardItem(
                parcel.readString()!!,
                    RewardStatus.valueOf(parcel.readString()!!),
                parcel.readLong(),
                parcel.readParcelable(RewardItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readParcelable(RewardItem::class.java.classLoader)!!,
                    RewardType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<RewardItem?>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(status.name)
        out.writeLong(count)
        out.writeParcelable(name, flags)
        out.writeString(imageUrl)
        out.writeParcelable(detail, flags)
        out.writeString(type.name)
        out.writeString(expireDate)
        out.writeString(end_date)
    }
}
