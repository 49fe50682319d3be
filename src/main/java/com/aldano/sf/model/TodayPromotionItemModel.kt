/*
 * Holds one promotion row; every field except its type may be null.
 */
package com.aldano.sf.model

data class TodayPromotionItemModel(
    val type: TodayPromotionType,
    val id: String?,
    val title: StringLanguage?,
    val image: String?,
    val link: String?,
    val movieKey: String?
)
