/*
 * Describes an event or campaign: URLs, a campaign id, names and agenda URLs in StringLanguage
 * form, option flags, payment entries, and movies keyed by string. Every field is nullable and
 * defaults to null, so a partly filled object leaves fields null.
 */
package com.aldano.sf.model

data class EventMovie(
    val action_key: String? = null,
    val action_url: String? = null,
    val agenda_url: StringLanguage? = null,
    val banner_url: String? = null,
    val campaign_id: String? = null,
    val image_url: String? = null,
    val movies: Map<String, EventMovieItem>? = null,
    val name: StringLanguage? = null,
    val opt_no_seat_plan: Boolean? = null,
    val opt_restrict_payment: Boolean? = null,
    val opt_voucher_only: Boolean? = null,
    val type: String? = null,
    val payments: List<String>? = null,
    val opt_sf_privilege: Boolean? = null
)
