/*
 * Header row of the reward list. It tags itself HEADER and holds a point count plus start and end
 * date strings, parcelled as one int followed by two strings.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class RewardHeader(
    val point: Int,
    val startDate: String,
    val endDate: String
) : RewardModel(RewardListItemType.HEADER), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardHeader> {
            // Reads in the same order writeToParcel writes: point, startDate, endDate. Reordering
            // either side alone would swap the two dates or misread the int.
            override fun createFromParcel(parcel: Parcel) = RewardHeader(
                    parcel.readInt(), parcel.readString()!!, parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<RewardHeader?>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(point)
        out.writeString(startDate)
        out.writeString(endDate)
    }
}
