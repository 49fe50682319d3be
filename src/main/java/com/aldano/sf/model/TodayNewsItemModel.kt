/*
 * Holds one news entry's title, date, image URL, link and an optional movie key.
 */
package com.aldano.sf.model

data class TodayNewsItemModel(
    val id: String,
    val title: StringLanguage,
    val date: StringLanguage,
    val imageUrl: String,
    val link: String,
    val movieKey: String?
)
