/*
 * Holds one popup task (its type, media and link URLs, skip and duration settings, policy and
 * consent flags, image URL list and sponsored flag) and writes it to and rebuilds it from an
 * Android Parcel. The write and read sides must keep the same field order.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * With every argument left out, strings and the image list are null, flags are false, duration is
 * zero and skip is true.
 */
data class PopupTask (val type: String? = null,
                      val url: String? = null,
                      val link_url: String? = null,
                      val skip: Boolean = true,
                      val duration: Int = 0,
                      val customer_policy: Boolean = false,
                      val member_policy: Boolean = false,
                      val cookie_policy: Boolean = false,
                      val sf_consent: Boolean = false,
                      val partner_consent: Boolean = false,
                      val other_consent: Boolean = false,
                      val img_url: ArrayList<String>? = null,
                      val isSponsored: Boolean = false): Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Fields are written in declaration order and createFromParcel reads them back in that same
     * order, so changing one side alone shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        out.writeString(type)
        out.writeString(url)
        out.writeString(link_url)
        // Booleans travel as ints, 1 for true and 0 for false.
        out.writeInt(if(skip) 1 else 0)
        out.writeInt(duration)
        out.writeInt(if(customer_policy) 1 else 0)
        out.writeInt(if(member_policy) 1 else 0)
        out.writeInt(if(cookie_policy) 1 else 0)
        out.writeInt(if(sf_consent) 1 else 0)
        out.writeInt(if(partner_consent) 1 else 0)
        out.writeInt(if(other_consent) 1 else 0)
        // A null list is recorded distinctly, so createStringArrayList returns null rather than an
        // empty list.
        out.writeStringList(img_url)
        out.writeInt(if(isSponsored) 1 else 0)
        // Makes the with block yield Unit, matching the overridden return type.
        Unit
    }

    companion object {
        @JvmField val CREATOR = object: Parcelable.Creator<PopupTask> {
            // Any nonzero int reads as true, mirroring the 1/0 encoding; a stored 1 for skip gives
            // true.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                PopupTask(
                        readString(),
                        readString(),
                        readString(),
                        readInt() != 0,
                        readInt(),
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        createStringArrayList(),
                        readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PopupTask?> = arrayOfNulls(size)
        }
    }
}
