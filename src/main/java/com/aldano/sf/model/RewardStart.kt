/*
 * Start row of the reward list, tagged START. It holds one URL, parcelled as a single string.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class RewardStart(
    val url: String
) : RewardModel(RewardListItemType.START), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardStart> {
            override fun createFromParcel(parcel: Parcel) = RewardStart(
                parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<RewardStart?>(size)
        }
    }
    override fun describeContents() = 0
    /**
     * The whole payload is this one string, so createFromParcel reads exactly one string back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(url)
}
