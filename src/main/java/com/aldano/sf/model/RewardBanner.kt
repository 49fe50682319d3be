/*
 * Banner row of the reward list. It tags itself BANNER through RewardModel and parcels its single
 * URL as one string.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class RewardBanner(
    val url: String
) : RewardModel(RewardListItemType.BANNER), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardBanner> {
            // The !! throws if a null string is read. That cannot come from writeToParcel, since
            // url is non-null.
            override fun createFromParcel(parcel: Parcel) = RewardBanner(
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<RewardBanner?>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }
}
