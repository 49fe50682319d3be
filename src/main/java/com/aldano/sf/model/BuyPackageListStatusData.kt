/*
 * Holds an id and a status string; both are nullable and default to null.
 */
package com.aldano.sf.model

data class BuyPackageListStatusData(
        val id: String? = null,
        val status: String? = null,
)
