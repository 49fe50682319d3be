/*
 * Immutable holder of a user's profile fields, each of which may be null.
 */
package com.aldano.sf.util

import android.net.Uri

data class UserInfo (
    val uid: String?,
    val providerId: String?,
    val displayName: String?,
    val photoUrl: Uri?,
    val email: String?
)
