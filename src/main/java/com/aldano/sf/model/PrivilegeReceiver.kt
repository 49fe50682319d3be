/*
 * Holds an optional image URL and name and writes them to a Parcel as two strings, with no CREATOR
 * built here.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable

data class PrivilegeReceiver(
    val img_url: String? = null,
    val name: String? = null
) : Parcelable {
    companion object {
        // Assigned from outside through setCREATOR before unparceling.
        lateinit var CREATOR: Parcelable.Creator<PrivilegeReceiver>
    }
    override fun describeContents() = 0
    /**
     * Writes img_url before name, so whatever CREATOR is assigned must read the two strings back
     * in that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(img_url)
        out.writeString(name)
    }
}
