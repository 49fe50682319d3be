/*
 * Pairs a result string with a description; both nullable and default to null.
 */
package com.aldano.sf.model

data class EventSkipRes(
    val result: String? = null,
    val description: String? = null,
)
