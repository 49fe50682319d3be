/*
 * Reads each child of a user-ticket snapshot as a UserTicketModel and emits the movie ids of the
 * tickets whose status is not "cancel".
 */
package com.aldano.sf.ui.main.mainscreen.today

import com.google.firebase.database.DataSnapshot
import com.aldano.sf.model.UserTicketModel
import rx.Observable

/**
 * User Tickets DataSnapshot => Movie Id List
 */
object MovieSeenIdMapper : (DataSnapshot) -> Observable<out List<String>> {
    /**
     * Children that fail to convert and tickets with a null movie id are left out, and the order
     * follows the snapshot's children.
     */
    override fun invoke(userTicketSnapshot: DataSnapshot): Observable<out List<String>> {
        return userTicketSnapshot
                .children
                .mapNotNull { it.getValue(UserTicketModel::class.java) }
                .filterNot { ticket -> ticket.status == "cancel" } // skip cancelled tickets
                .mapNotNull { ticket -> ticket.movie.id }
                .let { Observable.just(it) }
    }
}
