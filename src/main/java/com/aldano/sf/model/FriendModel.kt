/*
 * Carries a friend entry through an Android Parcel by hand. writeToParcel writes id, name,
 * imageUrl and the type's name, and Creator reads them back in that same order, so adding a field
 * means changing both.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class FriendModel(
        val id: String,
        val name: String,
        val imageUrl: String?,
        val type: FriendType
) : Parcelable {

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FriendModel> {


        /**
         * id and name must be non-null in the parcel, or !! throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): FriendModel = FriendModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                FriendType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<FriendModel?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(imageUrl)
        out.writeString(type.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FriendModel> = Creator()
    }
}
