/*
 * Carries a brand's id, image URL, StringLanguage name and order, each nullable and defaulting to
 * null.
 */
package com.aldano.sf.model

data class PromotionBrandApi(
    val id: String? = null,
    val image_url: String? = null,
    val name: StringLanguage? = null,
    val order: Long? = null
)
