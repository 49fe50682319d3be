/*
 * Immutable value holding one ecommerce entry's id, title, image URL and link.
 */
package com.aldano.sf.model

data class TodayEcommerceItemModel(
    val id: String,
    val title: StringLanguage,
    val imageUrl: String,
    val link: String
)
