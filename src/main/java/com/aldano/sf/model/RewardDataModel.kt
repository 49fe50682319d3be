/*
 * Holds a reward's id, status and expiry, each nullable and defaulting to null.
 */
package com.aldano.sf.model

data class RewardDataModel(
    val id: Long? = null,
    val status: String? = null,
    val expiry: String? = null
)
