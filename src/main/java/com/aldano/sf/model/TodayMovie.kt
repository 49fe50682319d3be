/*
 * Movie record in which every field has a default, so TodayMovie() builds one with all fields null
 * except score.
 */
package com.aldano.sf.model

data class TodayMovie(
    val id: String? = null,
    val name: StringLanguage? = null,
    val image_url: String? = null,
    val showtime_start_date: String? = null,
    val youtube_id: String? = null,
    val cinema_array: List<String>? = null,
    val genre_array: List<String>? = null,
    var score: Float? = 0f
)
