/*
 * Carries a footer ad's url and link_url through Android Parcels by hand. writeToParcel and
 * Creator must handle the same fields in the same order.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class FooterAds(
    val url: String? = null,
    val link_url: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FooterAds> {


        /**
         * Reads fields in the order writeToParcel wrote them; null strings come back as null.
         */
        override fun createFromParcel(parcel: Parcel): FooterAds = FooterAds(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<FooterAds?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeString(link_url)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FooterAds> = Creator()
    }
}
