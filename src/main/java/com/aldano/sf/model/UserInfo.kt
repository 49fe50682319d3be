/*
 * Holds a user's uid, birthday string and integer category fields.
 */
package com.aldano.sf.model

/**
 * Only uid is mutable, and each Int field defaults to 0.
 */
data class UserInfo(
    var uid: String? = null,

    val birthday: String? = null,

    val male: Int = 0,

    val female: Int = 0,

    val employee: Int = 0,

    val freelance: Int = 0,

    val officer: Int = 0,

    val owner: Int = 0,

    val scholar: Int = 0,

    val student: Int = 0,

    val unemployed: Int = 0
)
