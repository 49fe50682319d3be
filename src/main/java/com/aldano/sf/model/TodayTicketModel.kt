/*
 * Holds one ticket as a TodayType.TICKET entry; only theaterName may be null, and date, time,
 * seats and ticketType are plain strings.
 */
package com.aldano.sf.model

import com.aldano.sf.ui.main.mainscreen.today.TodayType

data class TodayTicketModel(
    val image: ImageUrl,
    val name: StringLanguage,
    val cinemaName: StringLanguage,
    val theaterName: StringLanguage?,
    val date: String,
    val time: String,
    val seats: String,
    val ticketType: String,
) : TodayModel(TodayType.TICKET)
