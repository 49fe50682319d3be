/*
 * Converts the nearest user ticket into an Observable that emits once, either a TodayTicketModel
 * built from the ticket's movie, cinema, showtime and seats, or null when there is no ticket.
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.aldano.sf.model.TodayTicketModel
import com.aldano.sf.model.UserTicketModel
import com.aldano.sf.util.CollectionBindingUtil
import rx.Observable
import timber.log.Timber

class NewNearestTicketObservable(): (UserTicketModel?) -> Observable<out TodayTicketModel?> {

    override fun invoke(ticket: UserTicketModel?): Observable<out TodayTicketModel?> {
        return if(ticket==null) {
            Timber.d("TodayPresenter newNearestTicketObservable null")
            Observable.just(null)
        } else {
            // Only the "theater" entry of the formatted showtime tags is used; if that entry is
            // absent, the theatre name passed on is null.
            val formattedTheatre=CollectionBindingUtil.formatTheaterName(ticket.showtime.tags, null)["theater"]
            // Seats are joined with commas, so ["A1", "A2"] becomes "A1,A2", and a null ticket
            // type falls back to "normal".
            val todayTicket = TodayTicketModel(
                ticket.movie.image,
                ticket.movie.name,
                ticket.cinema.name,
                formattedTheatre?.name,
                ticket.showtime.date,
                ticket.showtime.time_text,
                ticket.select_seat.joinToString(","),
                ticket.type ?: "normal"
            )
            Timber.d("TodayPresenter newNearestTicketObservable ${ticket.movie.name.en}")
            Observable.just(todayTicket)
        }
    }
}
